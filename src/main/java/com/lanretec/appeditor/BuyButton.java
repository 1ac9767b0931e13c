/*
 * A read-only view of a buy button map. Position, size and font factor are floats, defaulting to 0
 * for position and size and to 1 for the font factor; colors and title are strings.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

public class BuyButton {
    DataMap data;

    BuyButton (DataMap data) {
        this.data = data;
    }

    public float getLeft() {return data.getFloat("left", 0); }
    public float getTop() {return data.getFloat("top", 0); }
    public float getWidth() { return data.getFloat("width", 0); }
    public float getHeight() { return data.getFloat("height", 0); }
    public String getBgColor() { return data.getString("bg_color"); }
    public String getTitleColor() { return data.getString("title_color"); }
    public String getTitle() { return data.getString("title"); }
    public float getFontFactor() { return data.getFloat("font_factor", 1); }
}
