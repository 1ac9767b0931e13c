/*
 * Wraps an address DataMap, reading each field by its key, and format joins the fields into a
 * multi-line block of text for display.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

public class AddressInfo {
    final Languages app;
    /**
     * Not final, so the wrapped address map can be replaced after construction.
     */
    DataMap info;

    AddressInfo (Languages app, DataMap info) {
        this.app = app;
        this.info = info;
    }

    /**
     * Lines come in this order: name, address1, address2 if any, city, state if any, then country
     * with the zip on the same line, then remarks after a line break. Optional parts are skipped
     * when null or empty, so with no address2, state or remarks the result is "N\nA1\nC\nK 123".
     * Name, address1, city and country have no check, and Java string concatenation writes a
     * missing one as "null".
     */
    public String format() {
        StringBuilder b = new StringBuilder();
        b.append(getName() + "\n");
        b.append(getAddress1() + "\n");
        if (getAddress2() != null && getAddress2().length() > 0)
            b.append(getAddress2() + "\n");
        b.append(getCity() + "\n");
        if (getState() != null && getState().length() > 0)
            b.append(getState() + "\n");
        b.append(getCountry());
        if (getZip() != null && getZip().length() > 0)
            b.append(" " + getZip());
        if (getRemarks() != null && getRemarks().length() > 0)
            b.append("\n" + getRemarks());

        return b.toString();
    }

    public String getName() { return info.getString("name"); }
    public String getAddress1() { return info.getString("address1");}
    public String getAddress2() { return info.getString("address2");}
    public String getCity() { return info.getString("city");}
    public String getState() { return info.getString("state");}
    public String getCountry() { return info.getString("country");}
    public String getZip() { return info.getString("zip");}
    public String getPhone() { return info.getString("phone");}
    public String getEmail() { return info.getString("email");}
    public String getRemarks() { return info.getString("remarks");}
}
