/*
 * Listener interface with a single method, onConfirm, which takes no arguments.
 */
package com.lanretec.appeditor;

public interface SimpleListener {
    void onConfirm();
}
