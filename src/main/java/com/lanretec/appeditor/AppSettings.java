package com.lanretec.appeditor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings file (settings.properties) shipped with the program; a -D system property of the
 * same name overrides a setting.
 */
class AppSettings {
    static final Properties settings = new Properties();

    static {
        // Should the file be unreadable, the class fails to initialize and every setting is lost.
        try (InputStream in = AppSettings.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String getString(String key, String defaultValue) {
        // Order: system property, then the file, then defaultValue.
        return System.getProperty(key, settings.getProperty(key, defaultValue));
    }
}
