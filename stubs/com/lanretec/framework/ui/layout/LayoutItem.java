/*
 * Stand-in for the maker's layout renderer (com.lanretec.framework.ui.layout): an item that keeps
 * its state (text, image, visible, alpha, enabled, focus, state, position, size, offset) and is
 * shown as one line of the text console by LayoutEngine.
 */
package com.lanretec.framework.ui.layout;

import com.lanretec.resource.TextResources;

public class LayoutItem {
    String id, text, image;
    /** Shown only while the parent container is in this state ("" for its first state). */
    String inState;
    LayoutContainerItem parent;
    boolean visible = true, enabled = true;
    int alpha = 255, state, x, y, width = 320, height = 40, offsetX, offsetY;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setValue(String value) { setText(value); }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled && state != 2; }
    public void setState(int state) { this.state = state; }
    public void setFocused(boolean focused) { LayoutEngine.getInstance().focus(this, focused); }
    /** The console prints the whole screen after each event, so nothing is kept for a redraw. */
    public void invalidate() { }
    public void setPosition(int x, int y) { this.x = x; this.y = y; }
    public void setOffset(int x, int y) { offsetX = x; offsetY = y; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getLeft() { return x + offsetX; }
    public int getTop() { return y + offsetY; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void updateLayout() { }

    /** The animation ends on a timer; its interpolator hears the end (progress 1) and the alpha is set. */
    public void startAnimation(final AlphaAnimation animation) {
        LayoutEngine.getInstance().postDelayed(() -> {
            if (animation.interpolator != null)
                animation.interpolator.interpolate(1.0f);
            setAlpha(animation.alpha);
        }, animation.startTime + animation.duration - System.currentTimeMillis());
    }

    boolean shown() {
        return visible && alpha > 0 && (inState == null || parent == null
                || inState.equals(parent.containerState == null ? "" : parent.containerState));
    }

    String shownText() { return LayoutEngine.glyphs(TextResources.resolve(text)); }

    String extras() {
        String s = offsetX != 0 || offsetY != 0 ? " (offset " + offsetX + "," + offsetY + ")" : "";
        return s + (LayoutEngine.getInstance().focus == this ? " (focus)" : "");
    }

    /** The item's console lines. */
    void describe(StringBuilder out) { out.append(id).append(text != null ? ": " + shownText() : "").append(extras()).append('\n'); }
}
