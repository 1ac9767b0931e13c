/* Stand-in for the maker's data framework: a map of strings, numbers, booleans, maps and lists. */
package com.lanretec.framework.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataMap extends DataValue {
    final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public static DataMap parse(String json) { return (DataMap) DataValue.parse(json); }

    public Object get(String key) { return map.get(key); }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        if (value == null)
            map.remove(key);
        else
            map.put(key, normalize(value));
    }

    public void remove(String key) { map.remove(key); }
    public int size() { return map.size(); }
    public Enumeration keys() { return Collections.enumeration(map.keySet()); }

    public String getString(String key) { return getString(key, null); }
    public String getString(String key, String def) {
        Object v = map.get(key);
        return v == null || v instanceof DataValue ? def : v.toString();
    }
    public int getInt(String key) { return getInt(key, 0); }
    public int getInt(String key, int def) {
        Number n = number(map.get(key));
        return n != null ? n.intValue() : def;
    }
    public long getLong(String key, long def) {
        Number n = number(map.get(key));
        return n != null ? n.longValue() : def;
    }
    public float getFloat(String key, float def) {
        Number n = number(map.get(key));
        return n != null ? n.floatValue() : def;
    }
    public boolean getBoolean(String key) { return getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) {
        Object v = map.get(key);
        return v instanceof Boolean ? (Boolean) v : v instanceof String ? Boolean.parseBoolean((String) v) : def;
    }
    public DataMap getMap(String key) {
        Object v = map.get(key);
        return v instanceof DataMap ? (DataMap) v : null;
    }
    public DataList getList(String key) {
        Object v = map.get(key);
        return v instanceof DataList ? (DataList) v : null;
    }

    public DataValue copy() {
        DataMap copy = new DataMap();
        for (Map.Entry<String, Object> e : map.entrySet())
            copy.map.put(e.getKey(), e.getValue() instanceof DataValue ? ((DataValue) e.getValue()).copy() : e.getValue());
        return copy;
    }

    JsonElement toJson() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : map.entrySet())
            o.add(e.getKey(), toJson(e.getValue()));
        return o;
    }

    public boolean equals(Object o) { return o instanceof DataMap && map.equals(((DataMap) o).map); }
    public int hashCode() { return map.hashCode(); }
}
