/* Stand-in for the maker's layout renderer: brings an item's alpha to a value over a time. */
package com.lanretec.framework.ui.layout;

public class AlphaAnimation {
    public long startTime;
    final long duration;
    final int alpha;
    final AnimationInterpolator interpolator;

    public AlphaAnimation(long startTime, long duration, int alpha, AnimationInterpolator interpolator) {
        this.startTime = startTime;
        this.duration = duration;
        this.alpha = alpha;
        this.interpolator = interpolator;
    }
}
