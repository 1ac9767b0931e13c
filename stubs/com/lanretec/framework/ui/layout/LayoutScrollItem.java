/* Stand-in for the maker's layout renderer: a scrolling container; typed "scroll ID DY" drags it. */
package com.lanretec.framework.ui.layout;

public class LayoutScrollItem extends LayoutContainerItem {
    int contentOffset;
    boolean dragging;

    public int getContentOffset() { return contentOffset; }
    public int getViewOffset() { return 0; }
    public boolean isDragging() { return dragging; }
    public boolean isFlinging() { return false; }

    public void refresh() {
        updateLayout();
        if (handler != null)
            handler.onUpdate();
    }

    /** The handler hears the drag, then the scroll settling. */
    void scroll(int dy) {
        contentOffset = Math.max(0, contentOffset + dy);
        dragging = true;
        if (handler != null)
            handler.onScroll();
        dragging = false;
        if (handler != null)
            handler.onScroll();
    }

    void describe(StringBuilder out) {
        if (contentOffset != 0)
            out.append(id).append(" (scrolled ").append(contentOffset).append(")\n");
        super.describe(out);
    }
}
