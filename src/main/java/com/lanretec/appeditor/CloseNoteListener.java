/*
 * Handles the close_note command for one note container: if the screen still shows that same note,
 * it has the screen close it and then runs the optional onClose hook.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutListener;

class CloseNoteListener extends LayoutListener {
    final FormScreen screen;
    final LayoutContainerItem note;
    final Runnable onClose;

    CloseNoteListener(FormScreen screen, LayoutContainerItem note, Runnable onClose) {
        this.screen = screen;
        this.note = note;
        this.onClose = onClose;
    }

    @Override
    public boolean onEvent(String cmd, int type) {
        if (type == 2 && cmd.equals("close_note")) {
            // A stale listener whose note has since been replaced does nothing, but it still
            // consumes the event.
            if (screen.note == note) {
                screen.closeNote();
                if (onClose != null) {
                    onClose.run();
                }
            }
            return true;
        }
        return super.onEvent(cmd, type);
    }
}
