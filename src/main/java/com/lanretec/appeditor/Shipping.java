package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

/**
 * Wraps one shipping option map of a flyer.
 */
public class Shipping {
    final Languages app;
    /**
     * Holds the same map the caller passed. No copy is made.
     */
    DataMap data;

    Shipping (Languages app, DataMap data) {
        this.app = app;
        this.data = data;
    }
}
