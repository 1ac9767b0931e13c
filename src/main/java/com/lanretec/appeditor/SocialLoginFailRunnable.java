/*
 * Reports failure, type 1, to the login listener's onResult, reached through its
 * SocialLoginCallback.
 */
package com.lanretec.appeditor;

class SocialLoginFailRunnable
        implements Runnable {
    final SocialLoginCallback owner;

    SocialLoginFailRunnable(SocialLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.onResult.onComplete(1, null);
    }
}
