/*
 * Interpolator for the note fade that also serves as its end hook: at progress 1.0 it removes the
 * note overlay if that note is still current, and it runs onClose.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.AnimationInterpolator;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutEngine;

class NoteFadeAnimation
        implements AnimationInterpolator {
    final FormScreen screen;
    final LayoutContainerItem note;
    final Runnable onClose;

    NoteFadeAnimation(FormScreen screen, LayoutContainerItem note, Runnable onClose) {
        this.screen = screen;
        this.note = note;
        this.onClose = onClose;
    }

    @Override
    public float interpolate(float progress) {
        if (progress == 1.0f) {
            if (screen.note == note) {
                LayoutEngine.getInstance().removeOverlay("note");
                screen.note = null;
            }
            // onClose runs even when another note has replaced this one.
            if (onClose != null) {
                onClose.run();
            }
        }
        // Holds at zero for the first 70%, then eases in cubically.
        if (progress < 0.7) {
            return 0.0f;
        }
        // Remaps 0.7..1.0 onto 0..1 and cubes the result: progress 0.85 gives x = 0.5 and output
        // 0.125, and progress 1.0 gives 1.
        float x = (progress - 0.7f) / 0.3f;
        return x * x * x;
    }
}
