/*
 * Reports failure, type 1, to the login listener's onResult through the owning
 * EmailVerifyCallback.
 */
package com.lanretec.appeditor;

class EmailVerifyRetryRunnable
        implements Runnable {
    final EmailVerifyCallback owner;

    EmailVerifyRetryRunnable(EmailVerifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.onResult.onComplete(1, null);
    }
}
