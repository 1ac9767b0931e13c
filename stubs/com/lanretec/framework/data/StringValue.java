/* Stand-in for the maker's data framework: a string held in a data list. */
package com.lanretec.framework.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.Objects;

public class StringValue extends DataValue {
    final String value;

    public StringValue(String value) { this.value = value; }

    public String getValue() { return value; }
    public DataValue copy() { return this; }
    JsonElement toJson() { return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value); }
    public boolean equals(Object o) { return o instanceof StringValue && Objects.equals(value, ((StringValue) o).value); }
    public int hashCode() { return Objects.hashCode(value); }
}
