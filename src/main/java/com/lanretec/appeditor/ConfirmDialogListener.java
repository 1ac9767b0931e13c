package com.lanretec.appeditor;

import com.lanretec.framework.ui.DialogListener;

class ConfirmDialogListener
        extends DialogListener {
    final FormScreen screen;
    final Runnable onConfirm;

    ConfirmDialogListener(FormScreen fs, Runnable r) {
        this.screen = fs;
        this.onConfirm = r;
    }

    @Override
    public boolean onComplete(int type, Object obj) {
        if (type == 0) {
            onConfirm.run();
        }
        return true;
    }
}
