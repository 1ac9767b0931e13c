/*
 * Stand-in for the maker's text resources: texts from texts.properties shipped with the main code,
 * overlaid by texts_<language>.properties for the language set; the key itself where none is given.
 */
package com.lanretec.resource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TextResources {
    static Properties texts = load("en", null);

    static Properties load(String language, Properties defaults) {
        Properties p = new Properties(defaults);
        String name = defaults == null ? "/texts.properties" : "/texts_" + language + ".properties";
        try (InputStream in = TextResources.class.getResourceAsStream(name)) {
            if (in != null)
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    public static void setLanguage(String language) { texts = load(language, load("en", null)); }

    public static String getText(String key) { return texts.getProperty(key, key); }

    /** A text starting with '!' names a key; any other text is shown as it is. */
    public static String resolve(String text) { return text != null && text.startsWith("!") ? getText(text.substring(1)) : text; }
}
