/* Stand-in for the maker's data framework: a list of data values. */
package com.lanretec.framework.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Enumeration;
import java.util.Vector;

public class DataList extends DataValue {
    final Vector<DataValue> items = new Vector<>();

    public void add(DataValue value) { items.addElement(value); }
    public DataValue get(int index) { return items.elementAt(index); }
    public void remove(int index) { items.removeElementAt(index); }
    public int size() { return items.size(); }
    public Enumeration elements() { return items.elements(); }

    public DataValue copy() {
        DataList copy = new DataList();
        for (DataValue v : items)
            copy.add(v == null ? null : v.copy());
        return copy;
    }

    JsonElement toJson() {
        JsonArray a = new JsonArray();
        for (DataValue v : items)
            a.add(toJson(v));
        return a;
    }

    public boolean equals(Object o) { return o instanceof DataList && items.equals(((DataList) o).items); }
    public int hashCode() { return items.hashCode(); }
}
