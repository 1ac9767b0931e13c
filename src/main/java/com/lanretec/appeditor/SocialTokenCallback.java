/*
 * Finishes a social login once the server has checked the token: it hides the wait indicator and
 * drops the login panel if it is current, then reports 0 on success or shows the type's error
 * alert, whose runnable reports 1.
 */
package com.lanretec.appeditor;

class SocialTokenCallback
        implements ResultCallback {
    final SocialLoginCallback owner;

    SocialTokenCallback(SocialLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result) {
        owner.owner.screen.hideWait();
        if (owner.owner.screen.currentPanel == owner.owner.loginPanel) {
            owner.owner.screen.resetPanel(true);
        }
        if (result == 0) {
            owner.owner.onResult.onComplete(0, null);
        } else {
            owner.owner.screen.showAlert(owner.loginType == 1 ? "!TXT_FB_LOGIN_ERROR" : "!TXT_TW_LOGIN_ERROR", null, new SocialLoginErrorRunnable(this));
        }
    }
}
