/*
 * A read-only view of a template map: its ids, URLs, format strings and used colors, plus a list
 * of item maps wrapped as TemplateItem on demand. The buy button is optional and checked for null.
 * Items and used_colors are read without a check, so getItem, getItemCount and isColorUsed need
 * those keys to be present.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;

public class Template {
    DataMap data;

    Template (DataMap data) {
        this.data = data;
    }

    public TemplateItem getItem(int index) {
        DataList items = data.getList("items");
        // The index must lie inside the items list; each call makes a new wrapper around the same
        // map.
        return new TemplateItem((DataMap) items.get(index));
    }

    public String getTemplateId() { return data.getString("template_id"); }
    public boolean isColorUsed(String color) {
        DataMap colors = data.getMap("used_colors");
        // false for a color that is not listed.
        return colors.getBoolean(color, false);
    }

    public String getDescription() { return data.getString("description"); }
    public String getTemplateUrl() { return data.getString("template_url"); }
    public String getTemplate() { return data.getString("template"); }
    public String getThumbnailUrl() { return data.getString("thumbnail_url"); }
    public int getTypes() { return data.getInt("types"); }
    public DataMap getUsedColors() { return data.getMap("used_colors"); }
    public int getItemCount() {
        DataList items = data.getList("items");
        return items.size(); }
    public String getNotifFormat() { return data.getString("notif_format"); }
    public String getTitleFormat() { return data.getString("title_format"); }
    public DataMap getBuyButtonData () { return data.getMap("buy_button"); }
    /**
     * null when the template has no buy button; getBuyButtonData returns the same map unwrapped.
     */
    public BuyButton getBuyButton () {
        // get the Buy Button data, if it exists
        DataMap buyData = data.getMap("buy_button");
        if (buyData != null) {
            return new BuyButton(buyData);
        }
        return null;
    }
}
