/*
 * On a successful reply, selects appId and then reloads, passing the listener on to reload even
 * when it is null. On a failure code the listener gets that code, but only if one was given.
 */
package com.lanretec.appeditor;

import java.util.Hashtable;

class SelectAppCallback implements HashResultCallback {
    final Languages app;
    final String appId;
    final ResultCallback listener;

    SelectAppCallback(Languages app, String appId, ResultCallback listener) {
        this.app = app;
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void onResponse(int result, Hashtable headers) {
        if (result == 0) {
            app.selectApp(appId);
            app.reload(listener);
        } else if (listener != null)
            listener.onResult(result);
    }
}
