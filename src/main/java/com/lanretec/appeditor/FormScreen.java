package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.os.impl.Platform;
import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.AlphaAnimation;
import com.lanretec.framework.ui.layout.LayoutAnimationItem;
import com.lanretec.framework.ui.layout.LayoutButtonItem;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutEngine;
import com.lanretec.framework.ui.layout.LayoutItem;
import com.lanretec.framework.ui.layout.LayoutListItem;
import com.lanretec.framework.ui.layout.LayoutListener;
import com.lanretec.framework.ui.layout.LayoutRollerItem;
import com.lanretec.framework.ui.layout.LayoutTextEditItem;
import com.lanretec.framework.ui.layout.LayoutTextItem;
import com.lanretec.framework.util.TextUtils;
import com.lanretec.resource.TextResources;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The screen manager: starts the login and home screens, shows panels (login, web page, form) in
 * place of the screen, and dialogs, menus, notes and the wait above it.
 */
public class FormScreen {
    static final int LOGIN_SCREEN = 0;
    static final int HOME_SCREEN = 1;
    /** Form fields that may be left empty; every other field is required. */
    static final String OPTIONAL_FIELDS = " address2 state zip phone email remarks latitude longitude ";
    /**
     * The last FormScreen made. getInstance returns it, or null before the first.
     */
    static FormScreen instance;

    final Languages session;
    final Countries countries = new Countries();
    /** Handlers of form items whose value arrives later, by key. */
    final Hashtable items = new Hashtable();
    LayoutContainerItem currentPanel;
    LayoutContainerItem layoutRoot;
    LayoutContainerItem screenRoot;
    LayoutContainerItem note;
    AppEditor editor;

    FormScreen(Languages session) {
        this.session = session;
        instance = this;
    }

    static FormScreen getInstance() { return instance; }

    public static void main(String[] args) throws InterruptedException {
        // A cached SESSION entry goes straight to home. The process exits once run returns.
        new FormScreen(new Languages()).startScreen(Cache.get("SESSION") != null ? HOME_SCREEN : LOGIN_SCREEN, null);
        LayoutEngine.getInstance().run(System.in);
        System.exit(0);
    }

    /**
     * Home is refreshed from the server as it starts.
     */
    void startScreen(int screen, Object param) {
        if (screen == HOME_SCREEN) {
            showHome();
            // Home is shown from the session's current data first, then refreshed with no
            // callback.
            session.refresh(null);
        } else
            showLogin();
    }

    void restartScreen(int screen, Object param) {
        // Any open menu goes first so it doesn't stay over the new screen.
        closeMenu();
        startScreen(screen, param);
    }

    void showLogin() {
        // With editor null, closeMenu leaves the title alone.
        editor = null;
        LayoutContainerItem panel = showPanel("login");
        // The login panel's layout becomes the screen that resetPanel returns to.
        screenRoot = layoutRoot;
        panel.setListener(new CustomerLoginListener(this, (LayoutTextEditItem) panel.findItem("name_edit"),
                (LayoutButtonItem) panel.findItem("verify_email"), (LayoutTextEditItem) panel.findItem("verify_code"),
                (LayoutTextEditItem) panel.findItem("email_edit"), panel,
                new SuccessFailureListener(this, new ShowHomeRunnable(this), null)));
    }

    /**
     * Home in the app's language; an app older than LATEST_CUST_VERSION is offered the upgrade.
     */
    void showHome() {
        // Set before AppEditor is built so its texts are in the app's language.
        TextResources.setLanguage(session.getAppInfo().getLocale());
        editor = new AppEditor(this);
        // Home is itself the screen, with no panel over it.
        currentPanel = null;
        screenRoot = layoutRoot = editor.root;
        LayoutEngine.getInstance().show(screenRoot, true);
        // Any mismatch offers the upgrade, not only an older version.
        if (!AppSettings.getString("LATEST_CUST_VERSION", "").equals(session.getAppInfo().getCustVersion()))
            new UpgradeRequestRunnable(this).run();
    }

    /**
     * Shows a layout in place of the screen; its "dialog" container is the current panel.
     */
    LayoutContainerItem showPanel(String layout) {
        // layoutRoot follows the shown layout, and screenRoot is kept to come back to.
        layoutRoot = LayoutEngine.getInstance().load(layout);
        currentPanel = (LayoutContainerItem) layoutRoot.findItem("dialog");
        LayoutEngine.getInstance().show(layoutRoot, true);
        return currentPanel;
    }

    /**
     * Closes the current panel, back in its first state, and shows the screen again.
     */
    void resetPanel(boolean animate) {
        // Put back in state null before it is dropped, so it opens in its first state next time.
        if (currentPanel != null)
            currentPanel.switchState(null, 0, null);
        currentPanel = null;
        layoutRoot = screenRoot;
        LayoutEngine.getInstance().show(screenRoot, animate);
    }

    /**
     * null stays null. Items are trimmed and blank ones dropped, e.g. "a, ,b " gives [a, b].
     */
    static Vector toVector(String list) {
        if (list == null)
            return null;
        Vector v = new Vector();
        for (String s : list.split(","))
            if (s.trim().length() > 0)
                v.addElement(s.trim());
        return v;
    }

    /**
     * Added under the name "wait", which hideWait removes. A null text keeps the layout's own
     * text.
     */
    void showWait(String text) {
        LayoutContainerItem wait = LayoutEngine.getInstance().load("wait");
        if (text != null)
            wait.findItem("wait_text").setText(text);
        LayoutEngine.getInstance().addOverlay("wait", wait);
    }

    void hideWait() { LayoutEngine.getInstance().removeOverlay("wait"); }

    void showMessage(String text) { showMessage(text, null, null); }

    void showMessage(String text, String title, Runnable onClose) { showAlert(text, title, onClose); }

    /**
     * onClose runs when the alert's OK closes it.
     */
    void showAlert(String text, String title, Runnable onClose) {
        // Without onClose the handler is null, and a null handler always closes.
        dialog("alert", title, text, null, null, 0, new String[] {"!TXT_OK"}, onClose != null ? new ConfirmDialogListener(this, onClose) : null);
    }

    void showMessageBox(String text, String button0, String button1, String button2, ActionHandler handler) {
        dialog("message", null, text, null, null, 0, new String[] {button0, button1, button2}, handler);
    }

    void showChoice(String text, String yes, String no, String title, DialogListener listener) {
        dialog("choice", title, text, null, null, 0, new String[] {yes, no}, listener);
    }

    void showDialog(String id, String title, String text, String button0, String button1, String button2, DialogListener listener) {
        dialog(id, title, text, null, null, 0, new String[] {button0, button1, button2}, listener);
    }

    /**
     * One text field holding text, or with texts one field for each of them, which are filled
     * with what is typed; the handler is given the typed text, or texts.
     */
    void showInputDialog(String[] texts, String title, String desc, String text, String hint, int maxLength, boolean multiline, String ok, String cancel, ActionHandler handler) {
        // With texts the fields are input0, input1, ... and the handler gets the array. Without
        // texts there is one field, "input", and the handler gets its String.
        dialog("input", title, desc, texts != null ? texts : new String[] {text}, texts, maxLength, new String[] {ok, cancel}, handler);
    }

    /**
     * Shows a dialog overlay; button i closes it and goes to the handler (a DialogListener's
     * onComplete or an ActionHandler's onAction), which keeps it open by answering false. A panel
     * under it is shown again once it closes.
     */
    void dialog(final String name, String title, String text, final String[] inputs, final String[] texts, int maxLength, String[] buttons, final Object handler) {
        final LayoutContainerItem box = LayoutEngine.getInstance().load("dialog");
        box.findItem("title").setText(title);
        box.findItem("title").setVisible(title != null);
        box.findItem("text").setText(text);
        box.findItem("text").setVisible(text != null);
        final LayoutContainerItem fields = (LayoutContainerItem) box.findItem("inputs");
        for (int i = 0; inputs != null && i < inputs.length; i++) {
            LayoutTextEditItem field = (LayoutTextEditItem) LayoutEngine.create("edit", texts != null ? "input" + i : "input");
            field.setText(inputs[i]);
            field.setMaxLength(maxLength);
            fields.add(field);
        }
        // Only three button slots exist. Buttons past index 2 are never shown, and a null or empty
        // label hides its slot.
        for (int i = 0; i < 3; i++) {
            LayoutItem button = box.findItem("button" + i);
            button.setText(i < buttons.length ? buttons[i] : null);
            button.setVisible(i < buttons.length && buttons[i] != null && buttons[i].length() > 0);
        }
        box.setListener(new LayoutListener() {
            public boolean onEvent(String cmd, int type) {
                if (type != 2 || !cmd.startsWith("button"))
                    return false;
                // The digit after "button", giving ids 0 to 2 here.
                int id = cmd.charAt(6) - '0';
                Object value = null;
                // All fields are read back before the overlay goes. With texts, the typed values
                // overwrite the caller's array.
                for (int i = 0; inputs != null && i < inputs.length; i++) {
                    value = ((LayoutItem) fields.findItem(texts != null ? "input" + i : "input")).getText();
                    if (texts != null)
                        texts[i] = (String) value;
                }
                // Removed before the handler runs. A false answer puts this same box back under
                // the same name.
                LayoutEngine.getInstance().removeOverlay(name);
                // A null handler closes.
                boolean close = handler instanceof DialogListener ? ((DialogListener) handler).onComplete(id, texts != null ? texts : value)
                        : handler == null || ((ActionHandler) handler).onAction(id, texts != null ? texts : value);
                // RestoreDialogRunnable runs only when a panel is under the closed dialog.
                if (!close)
                    LayoutEngine.getInstance().addOverlay(name, box);
                else if (currentPanel != null)
                    new RestoreDialogRunnable(FormScreen.this).run();
                return true;
            }
        });
        LayoutEngine.getInstance().addOverlay(name, box);
    }

    /**
     * Tapping row i goes to handler.onAction(i, row); true closes the menu, false keeps it with
     * the rows as they now are.
     */
    void showMenu(Vector rows, final ActionHandler handler) {
        LayoutContainerItem menu = LayoutEngine.getInstance().load("menu");
        LayoutListItem list = (LayoutListItem) menu.findItem("menu");
        list.setRows(rows);
        list.setListener(new ActionHandler() {
            public boolean onAction(int nId, Object reference) {
                // Always answers true to the list. Only the handler's answer decides whether the
                // menu closes.
                if (handler.onAction(nId, reference))
                    closeMenu();
                return true;
            }
        });
        LayoutEngine.getInstance().addOverlay("menu", menu);
    }

    /**
     * The editor's title bar shows the app's name again.
     */
    void closeMenu() {
        LayoutEngine.getInstance().removeOverlay("menu");
        if (editor != null)
            editor.titleBar.setTitle(editor.app.getName());
    }

    LayoutContainerItem showNote(String text) {
        // Only the latest note is held, and closeNote closes that one.
        note = LayoutEngine.getInstance().load("note");
        note.findItem("note_text").setText(text);
        LayoutEngine.getInstance().addOverlay("note", note);
        return note;
    }

    /**
     * A note that fades out after three seconds.
     */
    void showToast(String text) {
        LayoutContainerItem toast = showNote(text);
        toast.startAnimation(new AlphaAnimation(System.currentTimeMillis(), 3000, 0, new NoteFadeAnimation(this, toast, null)));
    }

    /**
     * A note, with a close item, that the session is restricted.
     */
    void showRestrictionNotice() {
        LayoutContainerItem notice = showNote(TextUtils.format("!TXT_RESTRICTION_NOTICE", new Object[] {session.getRestriction()}));
        notice.findItem("close_note").setVisible(true);
        notice.setListener(new CloseNoteListener(this, notice, null));
    }

    void closeNote() {
        // Does nothing when no note has been shown.
        if (note != null)
            note.applyState("closing", 250, new CloseNoteRunnable(this, note));
    }

    void openPage(String url, String prefix, DialogListener callback) { openPage(url, prefix, true, callback); }

    /**
     * A web page panel; a path is on the server. A link starting with prefix goes to the callback.
     */
    void openPage(String url, String prefix, boolean allowExternal, DialogListener callback) {
        // A path gets SERVER_URL in front, and a full URL is used as it is.
        if (url.startsWith("/"))
            url = AppSettings.getString("SERVER_URL", null) + url;
        LayoutContainerItem panel = showPanel("web");
        panel.setListener(new WebPanelListener(this, false, callback, panel));
        Platform.openWebView(url, new WebLinkHandler(this, panel, allowExternal, (LayoutAnimationItem) panel.findItem("loading"), prefix, callback));
    }

    /**
     * A form panel of one text field for each of the values' keys (a country button for
     * "country"); a summary of the values is shown above when not editing. On positive, once
     * every required field is filled, the handler is given the values (button 0); negative gives
     * it button 1.
     */
    static void showForm(final FormScreen owner, String title, final DataMap values, boolean editing, String positive, String negative, final ActionHandler handler) {
        // showPanel sets owner.layoutRoot, which is read next.
        LayoutContainerItem panel = owner.showPanel("form");
        LayoutContainerItem root = owner.layoutRoot;
        root.findItem("form_title").setText(title);
        root.findItem("summary").setText(new AddressInfo(owner.session, values).format());
        root.findItem("summary").setVisible(!editing);
        root.findItem("positive").setText(positive);
        root.findItem("negative").setText(negative);
        root.findItem("negative").setVisible(negative != null && negative.length() > 0);
        LayoutContainerItem fields = (LayoutContainerItem) root.findItem("fields");
        // One field per key, in the order values.keys() gives them.
        String[] fieldNames = new String[values.size()];
        boolean[] required = new boolean[fieldNames.length];
        // Stays true only when none of the fields is optional.
        boolean requireAll = true;
        Hashtable fieldIndexes = new Hashtable();
        LayoutButtonItem countryButton = null;
        Enumeration keys = values.keys();
        for (int i = 0; i < fieldNames.length; i++) {
            String name = fieldNames[i] = (String) keys.nextElement();
            fieldIndexes.put(name, i);
            // Matched with spaces around it so "address" doesn't match inside "address2". E.g.
            // "zip" is optional and "city" is required.
            required[i] = OPTIONAL_FIELDS.indexOf(" " + name + " ") < 0;
            requireAll &= required[i];
            // The box is the field's labelled frame, flashed when a required field is empty.
            LayoutItem box = LayoutEngine.create("item", name + "_box");
            box.setText("!TXT_FIELD_" + name.toUpperCase());
            fields.add(box);
            // country gets a button named country_but. Every other key gets a text field named
            // NAME_text.
            LayoutItem field = LayoutEngine.create(name.equals("country") ? "button" : "edit", name.equals("country") ? "country_but" : name + "_text");
            field.setText(values.getString(name));
            fields.add(field);
            if (name.equals("country"))
                countryButton = (LayoutButtonItem) field;
        }
        panel.setHandler(new CountryFieldHandler(owner, (LayoutRollerItem) root.findItem("roller"), (LayoutContainerItem) root.findItem("countries"),
                root, (LayoutTextItem) root.findItem("required"), fieldIndexes, requireAll, fieldNames, countryButton,
                (LayoutContainerItem) root.findItem("roller_panel"), required, values));
        panel.setListener(new LayoutListener() {
            public boolean onEvent(String cmd, int type) {
                if (type != 2 || !(cmd.equals("positive") || cmd.equals("negative")))
                    return false;
                // The panel closes before the handler runs. Positive passes values, negative
                // passes null.
                owner.resetPanel(true);
                handler.onAction(cmd.equals("positive") ? 0 : 1, cmd.equals("positive") ? values : null);
                return true;
            }
        });
    }

    /**
     * A form of the app's withdrawal data, saved on the server.
     */
    void showWithdrawalSettings() {
        DataMap data = session.getAppInfo().getWithdrawalData();
        // The form edits values, which is what saveWithdrawal is given on save.
        final DataMap values = data != null ? (DataMap) data.copy() : new DataMap();
        showForm(this, "!TXT_WITHDRAWAL_TITLE", values, true, "!TXT_SAVE", "!TXT_CANCEL", new ActionHandler() {
            public boolean onAction(int nId, Object reference) {
                if (nId == 0) {
                    showWait(null);
                    session.saveWithdrawal(values, result -> {
                        hideWait();
                        if (result == 0)
                            showToast("!TXT_WITHDRAWAL_SAVED");
                        else
                            showMessage("!TXT_WITHDRAWAL_ERROR");
                    });
                }
                return true;
            }
        });
    }

    /**
     * The pending, cleared and transferred credit, in the app's currency.
     */
    void showRevenues(DialogListener listener) {
        AppInfo app = session.getAppInfo();
        showDialog("revenues", "!TXT_REVENUES_TITLE", TextUtils.format("!TXT_REVENUES_TEXT", new Object[] {
                money(app, app.getPendingCredit()), money(app, app.getClearedCredit()), money(app, app.getTransferredCredit())}),
                "!TXT_OK", null, null, listener);
    }

    static String money(AppInfo app, long credit) {
        // The number of decimal places is the digit count of getCurrencyCents minus one. E.g.
        // cents 100 and credit 12345 give 123.45 after the currency char, and cents 1 gives 12345.
        return app.getCurrencyChar() + BigDecimal.valueOf(credit).movePointLeft(String.valueOf(app.getCurrencyCents()).length() - 1).toPlainString();
    }

    /**
     * Plan id 0 means no subscription.
     */
    boolean isSubscribed() { return session.getAppInfo().getPlanId() != 0; }

    /**
     * The subscribe popup; going on asks for the billing address, then opens the purchase page.
     */
    void showSubscribe(final ActionHandler listener) {
        showMessageBox("!TXT_SUBSCRIBE_TEXT", "!TXT_SUBSCRIBE_YES", "!TXT_SUBSCRIBE_NO", null, new ActionHandler() {
            public boolean onAction(int nId, Object reference) {
                if (nId == 0) {
                    showWait(null);
                    // The third argument is true when the session's address has no name yet. The
                    // purchase page opens after the address step.
                    session.loadAddress(new AddressCallback(FormScreen.this, session.address, session.address.getName() == null,
                            () -> openPage(session.getAppInfo().getPurchaseUrl(0), "purchase://", null)));
                }
                // Every button, including 0, goes on to the listener, whose answer decides whether
                // the popup closes.
                return listener.onAction(nId, reference);
            }
        });
    }
}
