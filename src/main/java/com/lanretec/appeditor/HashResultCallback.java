/*
 * Callback for a result code plus the reply headers; implementations here treat 0 as success.
 */
package com.lanretec.appeditor;

import java.util.Hashtable;

public interface HashResultCallback {
    void onResponse(int result, Hashtable headers);
}
