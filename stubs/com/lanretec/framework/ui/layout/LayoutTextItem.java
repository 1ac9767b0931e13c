/* Stand-in for the maker's layout renderer: a text line. */
package com.lanretec.framework.ui.layout;

public class LayoutTextItem extends LayoutItem {
    public void setTitle(String title) { setText(title); }
}
