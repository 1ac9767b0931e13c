/*
 * Stand-in for the maker's data framework (com.lanretec.framework.data), which no registry serves:
 * plain maps, lists and strings with the members the editor calls, and JSON text in and out
 * (handed on to Gson) for the api client and the cache.
 */
package com.lanretec.framework.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public abstract class DataValue {
    public abstract DataValue copy();

    abstract JsonElement toJson();

    public String toString() { return toJson().toString(); }

    public static boolean areEqual(DataValue a, DataValue b) { return a == null ? b == null : a.equals(b); }

    /** JSON text in: an object gives a DataMap, an array a DataList, a string a StringValue. */
    public static DataValue parse(String json) { return wrap(fromJson(JsonParser.parseString(json))); }

    static DataValue wrap(Object value) {
        return value instanceof DataValue || value == null ? (DataValue) value : new StringValue(value.toString());
    }

    static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            DataMap map = new DataMap();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
                map.put(entry.getKey(), fromJson(entry.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            DataList list = new DataList();
            for (JsonElement item : e.getAsJsonArray())
                list.add(wrap(fromJson(item)));
            return list;
        }
        if (e.isJsonNull())
            return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean())
            return p.getAsBoolean();
        if (p.isNumber())
            return number(p.getAsString());
        return p.getAsString();
    }

    static JsonElement toJson(Object value) {
        if (value instanceof DataValue)
            return ((DataValue) value).toJson();
        if (value instanceof Boolean)
            return new JsonPrimitive((Boolean) value);
        if (value instanceof Number)
            return new JsonPrimitive((Number) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    /** Whole numbers are kept as Long and the rest as Double, so equal values compare equal. */
    static Object normalize(Object value) {
        if (value instanceof Float)
            return Double.valueOf(value.toString());
        if (value instanceof Double)
            return value;
        if (value instanceof Number)
            return ((Number) value).longValue();
        if (value instanceof StringValue)
            return ((StringValue) value).getValue();
        return value;
    }

    static Number number(Object value) {
        if (value instanceof Number)
            return (Number) value;
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                return s.matches("-?\\d+") ? (Number) Long.valueOf(s) : (Number) Double.valueOf(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
