package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

/**
 * One opening hours entry of a branch: its days and hours, e.g. "Mon-Fri" and "09:00-17:00".
 */
public class OpeningHoursItem {
    final Languages app;
    DataMap data;

    OpeningHoursItem (Languages app, DataMap data) {
        this.app = app;
        this.data = data;
    }

    /**
     * A missing days or hours prints as empty. For example, hours alone gives " 09:00-17:00".
     */
    public String toString() { return data.getString("days", "") + " " + data.getString("hours", ""); }
}
