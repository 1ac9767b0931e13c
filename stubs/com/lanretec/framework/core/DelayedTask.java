/*
 * Stand-in for the maker's core framework: a real timer that calls its listener's onEvent on the
 * renderer's event thread (LayoutEngine.postDelayed) once the delay has passed.
 */
package com.lanretec.framework.core;

import com.lanretec.framework.ui.layout.LayoutEngine;

import java.util.TimerTask;

public class DelayedTask {
    final ObjectListener listener;
    TimerTask pending;

    public DelayedTask(ObjectListener listener) { this.listener = listener; }

    public void schedule(long ms) { scheduleWith(ms, null); }

    /** A new schedule replaces the one still waiting. */
    public void scheduleWith(long ms, final Object reference) {
        cancel();
        pending = LayoutEngine.getInstance().postDelayed(() -> listener.onEvent(reference), ms);
    }

    public void cancel() {
        if (pending != null)
            pending.cancel();
        pending = null;
    }
}
