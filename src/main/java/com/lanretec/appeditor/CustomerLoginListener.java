/*
 * Drives the customer login panel. Type 2 commands switch between views, move focus, clear fields,
 * send an emailed code and submit it, or start an fblogin or twlogin social login. Type 3 edit
 * events revalidate the name and email. Server and platform work goes to EmailSendCallback,
 * EmailVerifyCallback and SocialLoginCallback, which reach back into this listener's screen,
 * fields, panel and onResult. Each request first shows the screen's wait indicator, and those
 * callbacks hide it again.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.Platform;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.LayoutButtonItem;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutListener;
import com.lanretec.framework.ui.layout.LayoutTextEditItem;

import java.util.Vector;

class CustomerLoginListener
        extends LayoutListener {
    final FormScreen screen;
    final LayoutTextEditItem nameField;
    final LayoutButtonItem submitButton;
    final LayoutTextEditItem codeField;
    final LayoutTextEditItem emailField;
    final LayoutContainerItem loginPanel;
    /**
     * Receives the outcome: 0 after a successful login, and 1 on cancel or from an error alert's
     * runnable.
     */
    final DialogListener onResult;

    CustomerLoginListener(FormScreen screen, LayoutTextEditItem nameField, LayoutButtonItem submitButton, LayoutTextEditItem codeField, LayoutTextEditItem emailField, LayoutContainerItem loginPanel, DialogListener onResult) {
        this.screen = screen;
        this.nameField = nameField;
        this.submitButton = submitButton;
        this.codeField = codeField;
        this.emailField = emailField;
        this.loginPanel = loginPanel;
        this.onResult = onResult;
    }

    @Override
    public boolean onEvent(String cmd, int type) {
        switch (type) {
            case 2: {
                if (cmd.equals("close")) {
                    // Cancel logs the event and drops the panel only if it is still current, then
                    // reports 1 when a listener was given.
                    screen.session.logEvent("customer login canceled", 1);
                    if (screen.currentPanel == loginPanel) {
                        screen.resetPanel(true);
                    }
                    if (onResult != null) {
                        onResult.onComplete(1, null);
                    }
                    return true;
                }
                if (cmd.equals("emaillogin")) {
                    // Switches the panel to its showemail state with duration 250; back passes
                    // null to return to the default state.
                    loginPanel.switchState("showemail", 250L, null);
                    return true;
                }
                if (cmd.equals("back")) {
                    loginPanel.switchState(null, 250L, null);
                    return true;
                }
                if (cmd.equals("edit_email")) {
                    emailField.setFocused(true);
                    return true;
                }
                if (cmd.equals("email_edit") || cmd.equals("edit_name")) {
                    nameField.setFocused(true);
                    return true;
                }
                if (cmd.equals("name_edit")) {
                    nameField.setFocused(false);
                    return true;
                }
                if (cmd.equals("clear_email")) {
                    emailField.setValue(null);
                    return true;
                }
                if (cmd.equals("clear_name")) {
                    nameField.setValue(null);
                    return true;
                }
                // Nothing is sent unless both email and name are non-empty, and the event is
                // consumed either way; EmailSendCallback enables the code field when the send
                // succeeds.
                if (cmd.equals("verify_email")) {
                    String email = emailField.getText();
                    String name = nameField.getText();
                    if (email != null && email.length() > 0 && name != null && name.length() > 0) {
                        screen.showWait(null);
                        screen.session.sendEmailCode(email, name, new EmailSendCallback(this));
                    }
                    return true;
                }
                if (cmd.equals("verify_code")) {
                    String code = codeField.getText();
                    String email = emailField.getText();
                    String name = nameField.getText();
                    // The server checks the code it emailed; EmailVerifyCallback tells a wrong one.
                    screen.showWait(null);
                    screen.session.customerLogin(3, code, email, name, new EmailVerifyCallback(this));
                    return true;
                }
                if (cmd.equals("fblogin") || cmd.equals("twlogin")) {
                    screen.session.logEvent("customer login tapped " + cmd, 1);
                    // loginType is 1 for fblogin and 2 for twlogin; it picks the settings read
                    // here, and later the server login kind and the error text.
                    int loginType = cmd.equals("fblogin") ? 1 : 2;
                    String appId = null;
                    Vector read = null;
                    Vector write = null;
                    if (loginType == 1) {
                        // Only fblogin reads the read and write permission lists; for twlogin both
                        // stay null, and only the application id is passed.
                        appId = AppSettings.getString("FB_APPLICATION", null);
                        read = FormScreen.toVector(AppSettings.getString("FB_CUST_READ_PERMISSIONS", null));
                        write = FormScreen.toVector(AppSettings.getString("FB_CUST_WRITE_PERMISSIONS", null));
                    } else {
                        appId = AppSettings.getString("TW_APPLICATION", null);
                    }
                    screen.showWait("!TXT_PLEASE_WAIT");
                    Platform.socialLogin(appId, read, write, new SocialLoginCallback(this, loginType));
                }
                break;
            }
            case 3: {
                // On each edit, an empty name, or an email whose '@' is missing, first or last,
                // sets the submit button to state 2 and disables the code field. For example, "a@"
                // has '@' at index 1, which equals length-1, so it fails; "@b" fails at index 0;
                // "a@b" passes and sets state 0. Passing leaves the code field as it was.
                if (cmd.equals("email_edit") || cmd.equals("name_edit")) {
                    String name = nameField.getText();
                    if (name == null || name.length() == 0) {
                        submitButton.setState(2);
                        codeField.setEnabled(false);
                        return true;
                    }
                    String email = emailField.getText();
                    if (email == null || email.length() == 0 || email.indexOf('@') <= 0 || email.indexOf('@') == email.length() - 1) {
                        submitButton.setState(2);
                        codeField.setEnabled(false);
                        return true;
                    }
                    submitButton.setState(0);
                    return true;
                }
                break;
            }
        }
        return super.onEvent(cmd, type);
    }
}
