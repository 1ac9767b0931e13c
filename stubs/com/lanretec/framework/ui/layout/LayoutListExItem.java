/* Stand-in for the maker's layout renderer: the list kind with rows of several parts. */
package com.lanretec.framework.ui.layout;

public class LayoutListExItem extends LayoutListItem {
}
