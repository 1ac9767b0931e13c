/* Stand-in for the maker's UI framework: told how a dialog ended; true lets it close. */
package com.lanretec.framework.ui;

public abstract class DialogListener {
    public abstract boolean onComplete(int type, Object obj);
}
