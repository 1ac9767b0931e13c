/* Stand-in for the maker's utilities: number padding and text formatting. */
package com.lanretec.framework.util;

import com.lanretec.framework.core.Localization;

public class TextUtils {
    public static String padNumber(int value, int digits) { return String.format("%0" + digits + "d", value); }

    public static String format(String text, Object[] args) { return Localization.format(text, args); }
}
