package com.lanretec.appeditor;

class ShowHomeRunnable
        implements Runnable {
    final FormScreen screen;

    ShowHomeRunnable(FormScreen fs) {
        this.screen = fs;
    }

    @Override
    public void run() {
        screen.showHome();
    }
}
