/* Stand-in for the maker's UI framework: told which button or row was chosen; true closes. */
package com.lanretec.framework.ui;

public abstract class ActionHandler {
    public abstract boolean onAction(int nId, Object reference);
}
