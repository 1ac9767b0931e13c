/* Stand-in for the maker's core framework: texts with their {0}, {1}, ... filled in. */
package com.lanretec.framework.core;

import com.lanretec.resource.TextResources;

public class Localization {
    /** A text starting with '!' is looked up in the texts file first. */
    public static String format(String text, Object[] args) {
        String s = TextResources.resolve(text);
        for (int i = 0; args != null && i < args.length; i++)
            s = s.replace("{" + i + "}", String.valueOf(args[i]));
        return s;
    }
}
