package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

/**
 * Wraps one preference map of a flyer.
 */
public class Preference {
    /**
     * The map passed in, not a copy, so changes to either show in both.
     */
    DataMap data;

    Preference (DataMap data) {
        this.data = data;
    }
}
