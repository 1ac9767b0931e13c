package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.Platform;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutListener;

class WebPanelListener extends LayoutListener {
    final FormScreen screen;
    final boolean closeDisabled;
    final DialogListener callback;
    final LayoutContainerItem note;

    WebPanelListener(FormScreen fs, boolean closeDisabled, DialogListener callback, LayoutContainerItem n) {
        this.screen = fs;
        this.closeDisabled = closeDisabled;
        this.callback = callback;
        this.note = n;
    }

    @Override
    public boolean onEvent(String cmd, int type) {
        if (type == 2) {
            if (cmd.equals("close_web")) {
                if (!closeDisabled) {
                    if (callback == null || callback.onComplete(1, null)) {
                        Platform.closeWebView();
                        if (note == screen.currentPanel) {
                            screen.resetPanel(true);
                        }
                    }
                    return true;
                }
            } else if (cmd.equals("back_web")) {
                Platform.webGoBack();
                return true;
            } else if (cmd.equals("forward_web")) {
                Platform.webGoForward();
                return true;
            }
        }
        return super.onEvent(cmd, type);
    }

    @Override
    public void dispose() {
        super.dispose();
        Platform.closeWebView();
    }
}
