/*
 * Dialog listener that runs onConfirm only for completion type 0 and ignores every other type;
 * onConfirm must be non-null, and each result is consumed by returning true.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.DialogListener;

class ConfirmDialogListener
        extends DialogListener {
    final FormScreen screen;
    final Runnable onConfirm;

    ConfirmDialogListener(FormScreen screen, Runnable onConfirm) {
        this.screen = screen;
        this.onConfirm = onConfirm;
    }

    @Override
    public boolean onComplete(int type, Object obj) {
        if (type == 0) {
            onConfirm.run();
        }
        return true;
    }
}
