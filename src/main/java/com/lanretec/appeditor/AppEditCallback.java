/*
 * Handles the reply to an app edit request by removing the name, about, branches and
 * external_links entries from app.changes. Only when no other entry is left does it clear the
 * cached edited properties and save the app again, handing on the listener. If entries remain,
 * nothing more happens here. On a failure code the listener gets that code.
 */
package com.lanretec.appeditor;

import java.util.Hashtable;

class AppEditCallback implements HashResultCallback {
    final Languages app;
    final ResultCallback listener;

    AppEditCallback(Languages app, ResultCallback listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onResponse(int result, Hashtable headers) {
        if (result == 0) {
            app.changes.remove("name");
            app.changes.remove("about");
            app.changes.remove("branches");
            app.changes.remove("external_links");
            if (app.changes.size() == 0) {
                Cache.remove("APP_EDITED_PROPS");
                Cache.flush();
                app.changes = null;
                app.saveApp(false, listener);
            }
        } else
            listener.onResult(result);
    }
}
