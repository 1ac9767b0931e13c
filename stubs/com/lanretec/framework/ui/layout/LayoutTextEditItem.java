/* Stand-in for the maker's layout renderer: a text field; typed "type ID TEXT" fills it. */
package com.lanretec.framework.ui.layout;

public class LayoutTextEditItem extends LayoutItem {
    int maxLength;

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    void describe(StringBuilder out) {
        out.append(id).append(": \"").append(text != null ? text : "").append('"')
                .append(isEnabled() ? "" : " (disabled)").append(extras()).append('\n');
    }
}
