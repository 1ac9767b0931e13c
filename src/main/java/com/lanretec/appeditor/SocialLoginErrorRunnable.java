/*
 * Reports failure, type 1, to the login listener's onResult, reached through SocialTokenCallback
 * and SocialLoginCallback.
 */
package com.lanretec.appeditor;

class SocialLoginErrorRunnable
        implements Runnable {
    final SocialTokenCallback owner;

    SocialLoginErrorRunnable(SocialTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.onResult.onComplete(1, null);
    }
}
