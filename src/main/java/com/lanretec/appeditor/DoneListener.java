/*
 * Listener interface with a single method, onCancel, which takes no arguments.
 */
package com.lanretec.appeditor;

public interface DoneListener {
    void onCancel();
}
