/*
 * Adapts an enumeration of opening-hours maps so that each nextElement builds a new
 * OpeningHoursItem, using the branch's app, over the next map. Both methods pass straight through
 * to the inner enumeration.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

import java.util.Enumeration;

class OpeningHoursEnumeration implements Enumeration {
    final Branch branch;
    final Enumeration enumeration;
    OpeningHoursEnumeration (Branch branch, Enumeration enumeration) {
        this.branch = branch;
        this.enumeration = enumeration;
    }
    public boolean hasMoreElements() { return enumeration.hasMoreElements(); }
    public Object nextElement() { return new OpeningHoursItem(branch.app, (DataMap)enumeration.nextElement()); }
}
