/*
 * Stand-in for the maker's layout renderer: a list of rows, 40 px each, ten shown at a time from
 * its offset; typed "tap ID/ROW" picks a row.
 */
package com.lanretec.framework.ui.layout;

import com.lanretec.framework.core.ObjectListener;
import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.resource.TextResources;

import java.util.Vector;

public class LayoutListItem extends LayoutItem {
    static final int ROW = 40, PAGE = 10;
    Vector rows = new Vector();
    ActionHandler listener;
    ObjectListener builder;
    int selected = -1;

    public void setRows(Vector rows) {
        this.rows = rows;
        updateLayout();
    }
    public void setListener(ActionHandler listener) { this.listener = listener; }
    /** The builder fills the rows again on each rebuild. */
    public void setBuilder(ObjectListener builder) { this.builder = builder; }
    public void rebuild() {
        if (builder != null)
            builder.onEvent(this);
    }
    public void setSelectedIndex(int index) { selected = index; }
    public int getBaseOffset() { return 0; }
    public int getFirstVisible() { return rows.isEmpty() ? -1 : Math.min(Math.max(offsetY - getBaseOffset(), 0) / ROW, rows.size() - 1); }
    public int getLastVisible() { return rows.isEmpty() ? -1 : Math.min(getFirstVisible() + PAGE, rows.size()) - 1; }
    public void scrollTo(int index) { offsetY = getBaseOffset() + index * ROW; }
    public void updateLayout() { height = Math.min(rows.size(), PAGE) * ROW; }

    /** A row goes to the list's listener, or else its String data goes up as a tap event. */
    void tap(int index) {
        ListRow row = (ListRow) rows.elementAt(index);
        if (listener != null)
            listener.onAction(index, row);
        else if (row.data instanceof String)
            LayoutEngine.getInstance().fire(this, (String) row.data, 2);
    }

    void describe(StringBuilder out) {
        for (int i = getFirstVisible(); i >= 0 && i <= getLastVisible(); i++) {
            out.append(id).append('/').append(i).append(':');
            for (String column : ((ListRow) rows.elementAt(i)).columns)
                out.append(' ').append(column == null ? "" : LayoutEngine.glyphs(TextResources.resolve(column))).append(" |");
            out.setLength(out.length() - 2);
            out.append(i == selected ? " (selected)\n" : "\n");
        }
    }
}
