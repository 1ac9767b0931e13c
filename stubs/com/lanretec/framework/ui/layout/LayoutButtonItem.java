/* Stand-in for the maker's layout renderer: a button, disabled in state 2; typed "tap ID" presses it. */
package com.lanretec.framework.ui.layout;

public class LayoutButtonItem extends LayoutItem {
    public String getLabel() { return text; }

    void describe(StringBuilder out) {
        out.append('[').append(id).append("] ").append(text != null ? shownText() : "")
                .append(isEnabled() ? "" : " (disabled)").append(extras()).append('\n');
    }
}
