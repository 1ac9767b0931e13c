/*
 * Handles the result of sending the email code: it hides the wait indicator, and on 0 shows the
 * verification notice, enables the code field and sets the button to state 2; any other result
 * shows the email error.
 */
package com.lanretec.appeditor;

class EmailSendCallback
        implements ResultCallback {
    final CustomerLoginListener owner;

    EmailSendCallback(CustomerLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result) {
        owner.screen.hideWait();
        if (result == 0) {
            owner.screen.showMessage("!TXT_EMAIL_VERIFICATION_DESC");
            owner.codeField.setEnabled(true);
            owner.submitButton.setState(2);
        } else {
            owner.screen.showMessage("!TXT_EMAIL_VERIFICATION_EMAIL_ERROR");
        }
    }
}
