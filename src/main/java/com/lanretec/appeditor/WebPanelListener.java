/*
 * Handles the web panel's toolbar commands: close_web, back_web and forward_web drive the platform
 * web view, and dispose closes the view when the panel goes away.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.Platform;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutListener;

class WebPanelListener extends LayoutListener {
    final FormScreen screen;
    final boolean closeDisabled;
    final DialogListener callback;
    final LayoutContainerItem panel;

    WebPanelListener(FormScreen screen, boolean closeDisabled, DialogListener callback, LayoutContainerItem panel) {
        this.screen = screen;
        this.closeDisabled = closeDisabled;
        this.callback = callback;
        this.panel = panel;
    }

    @Override
    public boolean onEvent(String cmd, int type) {
        if (type == 2) {
            if (cmd.equals("close_web")) {
                // With closeDisabled set, close_web is not consumed here and falls through to the
                // base listener.
                if (!closeDisabled) {
                    // The callback gets type 1 and can keep the view open by returning false; the
                    // event is consumed either way.
                    if (callback == null || callback.onComplete(1, null)) {
                        Platform.closeWebView();
                        if (panel == screen.currentPanel) {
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
        // Called after the base dispose, so the native web view is shut along with the panel.
        Platform.closeWebView();
    }
}
