/* Stand-in for the maker's device layer: the system's share (type 0) and mail (type 4) intents, printed. */
package com.lanretec.framework.os.impl;

import com.lanretec.framework.ui.layout.LayoutEngine;

public class SystemIntents {
    public static void launch(int type, String to, String subject, String text, Object attachment, Object listener) {
        LayoutEngine.getInstance().say((type == 4 ? "mail to " + to : "share") + (subject != null ? ", subject: " + subject : "") + (text != null ? ", text: " + text : ""));
    }
}
