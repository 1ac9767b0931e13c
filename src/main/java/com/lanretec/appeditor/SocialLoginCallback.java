/*
 * Handles the platform's social login result for the type chosen in CustomerLoginListener. On 0 it
 * sends the token to the server's customer login and leaves the wait indicator for
 * SocialTokenCallback to hide. Result -5 only logs and hides it. Any other result logs a failure,
 * hides it and shows the type's error alert.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.SocialLoginListener;

class SocialLoginCallback
        implements SocialLoginListener {
    final CustomerLoginListener owner;
    final int loginType;

    SocialLoginCallback(CustomerLoginListener owner, int loginType) {
        this.owner = owner;
        this.loginType = loginType;
    }

    @Override
    public void onLoginResult(int result, String from, String token, String error) {
        switch (result) {
            case 0: {
                owner.screen.session.logEvent("customer login succeeded", 1);
                owner.screen.session.customerLogin(loginType, token, null, null, new SocialTokenCallback(this));
                break;
            }
            case -5: {
                owner.screen.session.logEvent("customer login canceled", 1);
                owner.screen.hideWait();
                break;
            }
            default: {
                owner.screen.session.logEvent("customer login failed", 1);
                owner.screen.hideWait();
                owner.screen.showAlert(loginType == 1 ? "!TXT_FB_LOGIN_ERROR" : "!TXT_TW_LOGIN_ERROR", null, new SocialLoginFailRunnable(this));
            }
        }
    }
}
