/* Stand-in for the maker's layout renderer: an image, shown by its name in the image cache. */
package com.lanretec.framework.ui.layout;

public class LayoutImageItem extends LayoutItem {
    public void setImage(String name) { image = name; }
    public void setValue(String value) { setImage(value); }

    void describe(StringBuilder out) { out.append(id).append(": image ").append(image != null ? image : "(none)").append(extras()).append('\n'); }
}
