/* Stand-in for the maker's layout renderer: hears the events of a container's items. */
package com.lanretec.framework.ui.layout;

public class LayoutListener {
    /** Type 2 is a tap or a finished edit, 3 a changed text; true when handled. */
    public boolean onEvent(String cmd, int type) { return false; }

    /** Called when the container's layout leaves the screen. */
    public void dispose() { }
}
