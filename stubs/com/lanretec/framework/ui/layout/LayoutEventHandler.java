/* Stand-in for the maker's layout renderer: hears a container's item events first, and its scrolling. */
package com.lanretec.framework.ui.layout;

public class LayoutEventHandler {
    public boolean onItemEvent(String id, int state) { return false; }
    public void onUpdate() { }
    public void onScroll() { }
}
