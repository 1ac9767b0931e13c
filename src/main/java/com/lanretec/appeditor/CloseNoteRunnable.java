/*
 * Removes the "note" overlay from the layout engine and clears the screen's note reference, but
 * only while that note is still the one this runnable was built for.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutEngine;

class CloseNoteRunnable
        implements Runnable {
    final FormScreen screen;
    final LayoutContainerItem note;

    CloseNoteRunnable(FormScreen screen, LayoutContainerItem note) {
        this.screen = screen;
        this.note = note;
    }

    @Override
    public void run() {
        if (screen.note == note) {
            LayoutEngine.getInstance().removeOverlay("note");
            screen.note = null;
        }
    }
}
