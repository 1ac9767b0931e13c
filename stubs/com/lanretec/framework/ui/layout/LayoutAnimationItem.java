/* Stand-in for the maker's layout renderer: a loading animation. */
package com.lanretec.framework.ui.layout;

public class LayoutAnimationItem extends LayoutItem {
    boolean animating;

    public void start() { animating = true; }
    public void stop() { animating = false; }
    public boolean isAnimating() { return animating; }

    void describe(StringBuilder out) { out.append(id).append(animating ? ": loading...\n" : "\n"); }
}
