/*
 * Wraps one branch map from the app's branch list and registers itself with app when constructed.
 * Its setters write into the map and put "branches" in app.changes, so editing any branch counts
 * as editing the whole branch list. Phones are kept as a list, but only its first element is
 * written or read. Opening hours are stored as a list of item maps and read back as
 * OpeningHoursItem objects through OpeningHoursEnumeration.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.data.DataValue;
import com.lanretec.framework.data.StringValue;

import java.util.Enumeration;
import java.util.Vector;

public class Branch {
    final Languages app;
    DataMap data;

    Branch (Languages app, DataMap data) {
        this.app = app;
        this.data = data;

        app.register(this, null, null, 0);
    }

    public String getBranchId() { return data.getString("branch_id"); }

    public void addPhone (String phone) {
        // create a new phones array
        DataList phones = new DataList();
        phones.add(new StringValue(phone));
        data.put("phones", phones);

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("branches", "branches");
        app.markChanged();
    }
    public void setLocation (String address, float latitude, float longitude) {
        data.put("address", address);
        data.put("longitude", longitude);
        data.put("latitude", latitude);

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("branches", "branches");
        app.markChanged();
    }
    /**
     * set the Opening Hours of the branch
     * @param openingHours list of OpeningHoursItem objects
     */
    public void setOpeningHours (Vector openingHours) {
        // An empty vector removes the key, so getOpeningHours then returns null. Every element
        // must be an OpeningHoursItem, or the cast below fails.
        if (openingHours.size() == 0)
            data.remove("opening_hours");    // remove the opening hours
        else {
            DataList oh = new DataList();
            for (Enumeration e = openingHours.elements(); e.hasMoreElements(); )
                oh.add(((OpeningHoursItem)e.nextElement()).data);
            data.put("opening_hours", oh);
        }

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("branches", "branches");
        app.markChanged();
    }
    public String getAddress() { return data.getString("address"); }
    public float getLongitude() { return data.getFloat("longitude", 0); }
    public float getLatitude() { return data.getFloat("latitude", 0); }
    public String getPhone() {
        DataList phones = data.getList("phones");
        if (phones != null && phones.size() > 0) {
            DataValue phone = phones.get(0);
            // A first element that is not a StringValue gives null.
            if (phone instanceof StringValue)
                return ((StringValue)phone).getValue();
        }
        return null;
    }

    public Enumeration getOpeningHours () {
        DataList openingHours = data.getList("opening_hours");
        // Returns null rather than an empty enumeration, so callers must check for null.
        if (openingHours != null && openingHours.size() > 0) {
            Enumeration e = openingHours.elements();
            return new OpeningHoursEnumeration(this, e);
        }
        return null;
    }

    /**
     * The address, which is null when none is set.
     */
    public String toString() { return getAddress(); }
}
