package com.lanretec.appeditor;

/**
 * Callback given a result code, zero for success, and the value that arrived with it.
 */
public interface ResultHandler {
    /**
     * The callers shown read value only when result is 0.
     */
    void onResult(int result, String value);
}
