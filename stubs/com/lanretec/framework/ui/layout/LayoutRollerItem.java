/* Stand-in for the maker's layout renderer: a roller of names; typed "tap ID/ROW" picks one. */
package com.lanretec.framework.ui.layout;

import java.util.Vector;

public class LayoutRollerItem extends LayoutListItem {
    public void setItems(String[] names) {
        Vector rows = new Vector();
        for (String name : names)
            rows.addElement(new ListRow(name, new String[] {name}));
        setRows(rows);
    }

    /** The roller turns to the selected name. */
    public void setSelectedIndex(int index, boolean animate) {
        setSelectedIndex(index);
        scrollTo(index);
    }
}
