/*
 * Asks the user whether to request an upgrade, with the message filled from the
 * LATEST_CUST_VERSION setting, and passes the answer to UpgradeRequestListener.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.util.TextUtils;

class UpgradeRequestRunnable implements Runnable {
    final FormScreen screen;

    UpgradeRequestRunnable(FormScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        String msg = TextUtils.format("!TXT_UPGRADE_REQUEST_MSG", new Object[]{AppSettings.getString("LATEST_CUST_VERSION", null)});
        screen.showChoice(msg, "!TXT_UPGRADE_REQUEST_YES", "!TXT_UPGRADE_REQUEST_NO", null, new UpgradeRequestListener(this));
    }
}
