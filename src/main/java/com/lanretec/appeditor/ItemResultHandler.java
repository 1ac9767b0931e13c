/*
 * Applies an asynchronous result to one layout item: it drops the pending key from the screen's
 * items map, then on success writes the value or the stored index into the item and runs onDone.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.layout.LayoutButtonItem;
import com.lanretec.framework.ui.layout.LayoutImageItem;
import com.lanretec.framework.ui.layout.LayoutItem;
import com.lanretec.framework.ui.layout.LayoutListExItem;
import com.lanretec.framework.ui.layout.LayoutListItem;

class ItemResultHandler implements ResultHandler {
    final FormScreen screen;
    final String key;
    final LayoutItem item;
    final int index;
    final Runnable onDone;

    ItemResultHandler(FormScreen screen, String key, LayoutItem item, int index, Runnable onDone) {
        this.screen = screen;
        this.key = key;
        this.item = item;
        this.index = index;
        this.onDone = onDone;
    }

    @Override
    public void onResult(int result, String value) {
        // Removed before the result is checked, so the entry is cleared on failure as well as on
        // success.
        screen.items.remove(key);
        if (result == 0 && item != null) {
            // Image and button items take the returned string, while list items ignore it and take
            // the index fixed at construction. An item of another kind is left unchanged, but
            // onDone still runs.
            if (item instanceof LayoutImageItem) {
                ((LayoutImageItem) item).setValue(value);
            } else if (item instanceof LayoutButtonItem) {
                ((LayoutButtonItem) item).setValue(value);
            } else if (item instanceof LayoutListItem) {
                ((LayoutListItem) item).setSelectedIndex(index);
            } else if (item instanceof LayoutListExItem) {
                ((LayoutListExItem) item).setSelectedIndex(index);
            }
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
