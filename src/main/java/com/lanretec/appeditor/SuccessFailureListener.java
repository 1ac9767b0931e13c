/*
 * Splits a dialog result in two: type 0 runs onSuccess, which must be non-null, and any other type
 * runs onFailure if one was given. The result is always consumed.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.DialogListener;

class SuccessFailureListener
        extends DialogListener {
    final FormScreen screen;
    final Runnable onSuccess;
    final Runnable onFailure;

    SuccessFailureListener(FormScreen screen, Runnable success, Runnable failure) {
        this.screen = screen;
        this.onSuccess = success;
        this.onFailure = failure;
    }

    @Override
    public boolean onComplete(int type, Object obj) {
        if (type == 0) {
            onSuccess.run();
        } else if (onFailure != null) {
            onFailure.run();
        }
        return true;
    }
}
