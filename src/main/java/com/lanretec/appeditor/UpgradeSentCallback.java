/*
 * Hides the wait indicator after an upgrade request; only result 0 shows the sent message, and any
 * other result ends silently.
 */
package com.lanretec.appeditor;

class UpgradeSentCallback
        implements ResultCallback {
    final UpgradeRequestListener owner;

    UpgradeSentCallback(UpgradeRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result) {
        owner.owner.screen.hideWait();
        if (result == 0) {
            owner.owner.screen.showMessage("!TXT_UPGRADE_REQUEST_SENT");
        }
    }
}
