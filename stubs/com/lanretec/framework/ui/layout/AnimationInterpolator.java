/* Stand-in for the maker's layout renderer: maps an animation's progress (0 to 1). */
package com.lanretec.framework.ui.layout;

public interface AnimationInterpolator {
    float interpolate(float progress);
}
