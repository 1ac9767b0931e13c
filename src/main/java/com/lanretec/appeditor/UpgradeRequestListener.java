/*
 * On completion type 0 from the upgrade choice, shows the wait indicator and sends the upgrade
 * request, and UpgradeSentCallback hides the indicator again; other types do nothing.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.ui.DialogListener;

class UpgradeRequestListener
        extends DialogListener {
    final UpgradeRequestRunnable owner;

    UpgradeRequestListener(UpgradeRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onComplete(int type, Object obj) {
        if (type == 0) {
            owner.screen.showWait(null);
            owner.screen.session.requestUpgrade(new UpgradeSentCallback(this));
        }
        return true;
    }
}
