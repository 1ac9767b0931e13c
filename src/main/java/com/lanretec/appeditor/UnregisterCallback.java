/*
 * Each instance is one of several callbacks grouped under a listener in app.pending. Each success
 * removes this callback, and once the group is empty the listener gets 0 once. The first failure
 * drops the group and passes the code on, so later replies find no group and do nothing.
 */
package com.lanretec.appeditor;

import java.util.Vector;

class UnregisterCallback implements ResultCallback {
    final Languages app;
    final ResultCallback listener;
    UnregisterCallback (Languages app, ResultCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    public void onResult (int result) {
        Vector pending = (Vector)app.pending.get(listener);
        if (pending != null) {
            if (result == 0) {
                // remove 1 callback from pending
                pending.removeElement(this);
                if (pending.size() == 0) {
                    app.pending.remove(listener);
                    listener.onResult(0);
                }
            } else {
                app.pending.remove(listener);
                listener.onResult(result);  // return error
            }
        }
    }
}
