/*
 * Handles the code check. Result 3 only shows a code error and leaves the panel up for another
 * try. Any other result drops the panel if it is current, then 0 reports success and anything else
 * shows an alert whose runnable reports 1.
 */
package com.lanretec.appeditor;

class EmailVerifyCallback
        implements ResultCallback {
    final CustomerLoginListener owner;

    EmailVerifyCallback(CustomerLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result) {
        owner.screen.hideWait();
        if (result == 3) {
            owner.screen.showMessage("!TXT_EMAIL_VERIFICATION_CODE_ERROR");
            return;
        }
        if (owner.screen.currentPanel == owner.loginPanel) {
            owner.screen.resetPanel(true);
        }
        if (result == 0) {
            owner.onResult.onComplete(0, null);
        } else {
            owner.screen.showAlert("!TXT_EMAIL_VERIFICATION_AUTH_FAILED", null, new EmailVerifyRetryRunnable(this));
        }
    }
}
