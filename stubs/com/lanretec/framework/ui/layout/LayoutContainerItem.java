/* Stand-in for the maker's layout renderer: a container of items with a state, a listener and a handler. */
package com.lanretec.framework.ui.layout;

import java.util.Vector;

public class LayoutContainerItem extends LayoutItem {
    final Vector<LayoutItem> children = new Vector<>();
    String containerState;
    LayoutListener listener;
    LayoutEventHandler handler;
    boolean touchEnabled = true;

    public void add(LayoutItem item) {
        item.parent = this;
        children.addElement(item);
        updateLayout();
    }

    public LayoutItem findItem(String id) {
        for (LayoutItem child : children) {
            if (id.equals(child.id))
                return child;
            LayoutItem found = child instanceof LayoutContainerItem ? ((LayoutContainerItem) child).findItem(id) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    public void setListener(LayoutListener listener) { this.listener = listener; }
    public void setHandler(LayoutEventHandler handler) { this.handler = handler; }

    /** The state changes at once; the Runnable then runs. */
    public void switchState(String state, long ms, Runnable onDone) {
        containerState = state;
        if (onDone != null)
            onDone.run();
    }

    public void applyState(String state, long ms, Runnable onDone) { switchState(state, ms, onDone); }

    /** Touch is not simulated: typed input always reaches the items shown. */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void fadeItem(String id, int alpha, long ms) { findItem(id).setAlpha(alpha); }

    public LayoutContainerItem getLayout() { return parent == null ? this : parent.getLayout(); }

    /** Items are stacked one under the other. */
    public void updateLayout() {
        int top = 0;
        for (LayoutItem child : children) {
            child.y = top;
            child.updateLayout();
            top += child.height;
        }
        height = top;
    }

    void dispose() {
        if (listener != null)
            listener.dispose();
        for (LayoutItem child : children)
            if (child instanceof LayoutContainerItem)
                ((LayoutContainerItem) child).dispose();
    }

    void describe(StringBuilder out) {
        if (offsetX != 0 || offsetY != 0)
            out.append(id).append(extras()).append('\n');
        for (LayoutItem child : children)
            if (child.shown())
                child.describe(out);
    }
}
