/*
 * Shows the current panel's layout again with root touch disabled, so that the dialog can fade in
 * from nothing.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.LayoutEngine;

class RefreshDialogTask
        implements Runnable {
    final FormScreen screen;

    RefreshDialogTask(FormScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        LayoutEngine.getInstance().getRoot().setTouchEnabled(false);
        LayoutEngine.getInstance().show(screen.currentPanel.getLayout(), true);
        // Alpha 0 comes before the fade, so the "dialog" item rises from transparent to 255 over
        // duration 250.
        screen.currentPanel.setAlpha(0);
        LayoutEngine.getInstance().getRoot().fadeItem("dialog", 255, 250L);
    }
}
