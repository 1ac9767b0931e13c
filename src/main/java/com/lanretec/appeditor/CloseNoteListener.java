package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutListener;

class CloseNoteListener extends LayoutListener {
    final FormScreen screen;
    final LayoutContainerItem note;
    final Runnable onClose;

    CloseNoteListener(FormScreen fs, LayoutContainerItem n, Runnable r) {
        this.screen = fs;
        this.note = n;
        this.onClose = r;
    }

    @Override
    public boolean onEvent(String cmd, int type) {
        if (type == 2 && cmd.equals("close_note")) {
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
