/*
 * Deferred action that asks its screen to show the home view when it runs.
 */
package com.lanretec.appeditor;

class ShowHomeRunnable
        implements Runnable {
    final FormScreen screen;

    ShowHomeRunnable(FormScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.showHome();
    }
}
