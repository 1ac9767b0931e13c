package com.lanretec.appeditor;

class EmailVerifyRetryRunnable
        implements Runnable {
    final EmailVerifyCallback owner;

    EmailVerifyRetryRunnable(EmailVerifyCallback e) {
        this.owner = e;
    }

    @Override
    public void run() {
        owner.owner.onResult.onComplete(1, null);
    }
}
