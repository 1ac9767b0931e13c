/*
 * Callback for a single int result code; the callbacks in this package treat 0 as success.
 */
package com.lanretec.appeditor;

public interface ResultCallback {
    void onResult(int result);
}
