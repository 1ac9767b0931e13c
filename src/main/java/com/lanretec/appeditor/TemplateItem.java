/*
 * A read-only view of one template item map. Position and size are read with getInt and returned
 * as float, while BuyButton reads its own with getFloat. The value step defaults to 1 and the
 * other numbers to 0.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

public class TemplateItem {
    DataMap data;

    TemplateItem (DataMap data) {
        this.data = data;
    }

    public String getItemId() { return data.getString("item_id"); }
    public int getItemType() { return data.getInt("item_type"); }
    public float getLeft() { return data.getInt("left", 0); }
    public float getTop() { return data.getInt("top", 0); }
    public float getWidth() { return data.getInt("width", 0); }
    public float getHeight() { return data.getInt("height", 0); }
    public String getValueDefault() { return data.getString("value_default"); }
    public int getMaxLength() { return data.getInt("max_length", 0); }
    public int getValueMax() { return data.getInt("value_max", 0); }
    public int getValueMin() { return data.getInt("value_min", 0); }
    public int getValueStep() { return data.getInt("value_step", 1); }
    public boolean isOptional() { return data.getBoolean("is_optional", false); }
}
