/* Stand-in for the maker's layout renderer: one row of a list, with its columns. */
package com.lanretec.framework.ui.layout;

public class ListRow {
    /** What the row stands for; a String is the event that tapping the row sends. */
    public final Object data;
    public final String[] columns;

    public ListRow(Object data, String[] columns) {
        this.data = data;
        this.columns = columns;
    }
}
