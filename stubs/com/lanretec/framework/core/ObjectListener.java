/* Stand-in for the maker's core framework: a listener told of an object. */
package com.lanretec.framework.core;

public interface ObjectListener {
    void onEvent(Object reference);
}
