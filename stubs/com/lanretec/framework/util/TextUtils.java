/* Stand-in for the maker's utilities: text formatting. */
package com.lanretec.framework.util;

import com.lanretec.framework.core.Localization;

public class TextUtils {
    public static String format(String text, Object[] args) { return Localization.format(text, args); }
}
