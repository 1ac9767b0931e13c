/*
 * Drives the account menu the way a user would, against the stub server, starting each test logged
 * in through home(). Rows are tapped by typing console commands. The rendered screen, the platform
 * calls the engine records and the app JSON the server holds are then checked. Many tests change
 * that JSON or the plan on the server and call refreshed(), then reopen a row to see the editor
 * follow the server's copy.
 */
package com.lanretec.appeditor;

import com.google.gson.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends EditorCase {
    /**
     * Positions of the account menu rows, so row(LANGUAGE) types "tap menu/3"; settings rows come
     * and go with the app's state, which is why settingsRow finds them by label instead.
     */
    static final int PROMOTE = 0, SHARE = 1, SETTINGS = 2, LANGUAGE = 3, TERMS = 4, CONTACT = 5, SUPPORT = 6, AFFILIATE = 7, REFRESH = 8;

    void row(int row) { type("tap account", "tap menu/" + row); }

    void settingsRow(String label) {
        row(SETTINGS);
        // Cutting at the menu keeps the search to its rows, e.g. "menu/3: Sync with Facebook | [
        // ]".
        String menu = shown().substring(shown().indexOf("-- menu --"));
        // The regex swaps the whole menu text for the row number before the label, so the label
        // "Sync with Facebook" gives "3" and the command "tap menu/3"; the label is read as a
        // regex.
        type("tap menu/" + menu.replaceAll("(?s).*menu/(\\d+): " + label + ".*", "$1"));
    }

    /** The app as the server now has it, loaded again. */
    void refreshed() {
        // refresh goes through load(true, ...), so registered screens hear of the reload; draining
        // lets the get_app answer be handled before the test goes on.
        session.refresh(null);
        engine.drain();
    }

    @Test
    public void promoteShowsThePromoData() {
        home();
        row(PROMOTE);
        assertTrue(shown().contains("-- promote --\ntitle: Promote your app\ntext: Show this app at the counter for a free coffee.\n"));
        type("tap button0");
        // Without promo_data on the server, the promote row shows its fallback text after the
        // reload.
        app().remove("promo_data");
        refreshed();
        row(PROMOTE);
        assertTrue(shown().contains("text: There is nothing to promote yet."));
    }

    @Test
    public void sharingNeedsAPublishedApp() {
        home();
        row(SHARE);
        assertTrue(said().endsWith("share, subject: Get the Dana's Bakery app, text: Get the Dana's Bakery app at http://localhost:8765/get/app-1"));
        // A published app opens the share call directly, with no menu left on screen.
        assertFalse(shown().contains("-- menu --"));
        app().addProperty("status", 0);
        refreshed();
        row(SHARE);
        assertTrue(shown().contains("-- app_unpublished --\ntitle: Not published yet"));
        type("tap button0");
        // The status is still 0 here, yet the restriction note is what appears, so the restriction
        // wins over the unpublished notice.
        app().addProperty("restriction", "unpaid invoice");
        refreshed();
        row(SHARE);
        assertTrue(shown().contains("-- note --\nnote_text: Your account is restricted: unpaid invoice\n[close_note] Close"));
    }

    @Test
    public void termsContactAndSupport() {
        home();
        row(TERMS);
        assertTrue(said().endsWith("web view loads http://localhost:" + server.port() + "/tnc.html\nweb view at 0,160 size 320x40"));
        type("tap close_web");
        row(CONTACT);
        assertTrue(said().endsWith("mail to support@appeditor.example"));
        row(SUPPORT);
        assertTrue(said().contains("web view loads http://localhost:" + server.port() + "/support?topic=account"));
        type("web http://example.com");
        assertTrue(said().endsWith("web view loads http://example.com\nweb view at 0,160 size 320x40"));
        type("web support://status=done");
        assertTrue(shown().startsWith("== home =="));
        app().addProperty("restriction", "unpaid invoice");
        refreshed();
        row(CONTACT);
        assertTrue(shown().contains("Your account is restricted"));
        assertTrue(said().endsWith("web view closed"));
    }

    @Test
    public void theAffiliateIdIsSaved() {
        home();
        row(AFFILIATE);
        // Seventy characters are typed but sixty-four are stored.
        type("type input " + "A".repeat(70), "tap button0");
        assertEquals("A".repeat(64), app().get("affiliate_id").getAsString());
        assertTrue(shown().contains("note_text: Your affiliate id was saved."));
        assertFalse(shown().contains("-- wait --"));
        // With a session id the server does not know, the save fails; sendAppValue only copies the
        // value into the app on success, so the earlier id stays.
        session.baseRequest.put("session_id", "expired");
        row(AFFILIATE);
        type("type input B7", "tap button0");
        assertTrue(shown().contains("-- alert --\ntext: Your affiliate id could not be saved."));
        assertEquals("A".repeat(64), session.getAppInfo().getAffiliateId());
    }

    @Test
    public void refreshReloadsTheEditor() {
        home();
        app().addProperty("name", "Dana's Bagels");
        row(REFRESH);
        assertTrue(shown().startsWith("== home ==\ntitle: Dana's Bagels"));
        assertFalse(shown().contains("-- wait --") || shown().contains("-- menu --"));
        // With the server down, the refresh row reports its failure instead of reloading.
        server.stop();
        row(REFRESH);
        assertTrue(shown().contains("text: Your app could not be refreshed."));
    }

    @Test
    public void aNewLanguageRestartsHomeInIt() {
        home();
        row(LANGUAGE);
        assertTrue(shown().contains("menu/0: English | (current)\nmenu/1: Spanish | \n"));
        // Choosing the current language just closes the menu.
        type("tap menu/0");
        assertFalse(shown().contains("-- menu --"));
        row(LANGUAGE);
        type("tap menu/1");
        assertEquals("es", app().get("locale").getAsString());
        type("tap account");
        assertTrue(shown().contains("menu/0: Promocionar tu app"));
        // Row 3 is the language row, row 0 English, so this switches back and the English label
        // returns.
        type("tap menu/3", "tap menu/0");
        assertTrue(shown().contains("[account] Account"));
    }

    @Test
    public void accountSettingsRows() {
        home();
        row(SETTINGS);
        assertTrue(shown().contains("title: Account settings\n"));
        assertTrue(shown().contains("menu/0: Withdrawal settings\nmenu/1: Change email\nmenu/2: Revenues\nmenu/3: Sync with Facebook | [ ]\nmenu/4: Subscribe\nmenu/5: Log out\n"));
        // Row 2 is Revenues; its message lists the pending, cleared and transferred sums.
        type("tap menu/2");
        assertTrue(shown().contains("text: Pending: $12.50\nCleared: $40.00\nTransferred: $100.00"));
        type("tap button0");
        app().addProperty("restriction", "unpaid invoice");
        refreshed();
        row(SETTINGS);
        assertTrue(shown().contains("Your account is restricted"));
        assertFalse(shown().contains("-- menu --"));
    }

    @Test
    public void withdrawalSettingsAreSaved() {
        home();
        settingsRow("Withdrawal settings");
        assertTrue(shown().contains("bank_text: \"Harbor Bank\""));
        type("type bank_text Sea Bank", "tap positive");
        assertEquals("Sea Bank", app().getAsJsonObject("withdrawal_data").get("bank").getAsString());
        assertTrue(shown().contains("Your withdrawal settings were saved."));
        settingsRow("Withdrawal settings");
        // An empty bank field keeps the form open with the required-fields notice.
        type("type bank_text ", "tap positive");
        assertTrue(shown().contains("required: Please fill in the marked fields."));
    }

    @Test
    public void theEmailIsChanged() {
        home();
        settingsRow("Change email");
        assertTrue(shown().contains("input: \"dana@example.com\""));
        type("type input dana@bakery.example", "tap button0");
        assertTrue(shown().contains("Your email was changed."));
        assertEquals("dana@bakery.example", session.getEmail());
        settingsRow("Change email");
        // The empty address is refused, and changeEmail only updates the session on success, so
        // the previous email remains.
        type("type input ", "tap button0");
        assertTrue(shown().contains("-- message --\ntext: Your email could not be changed."));
        assertEquals("dana@bakery.example", session.getEmail());
    }

    @Test
    public void facebookSyncTogglesInPlace() {
        home();
        settingsRow("Sync with Facebook");
        // settingsRow taps the row it finds, so this opening already turned sync on in place; the
        // tap below turns it off again.
        assertTrue(shown().contains("menu/3: Sync with Facebook | [x]"));
        assertTrue(app().get("is_do_polling").getAsBoolean());
        type("tap menu/3");
        assertTrue(shown().contains("menu/3: Sync with Facebook | [ ]"));
        assertFalse(app().get("is_do_polling").getAsBoolean());
        // An unpublished app no longer offers the sync row.
        app().addProperty("status", 0);
        refreshed();
        row(SETTINGS);
        assertFalse(shown().contains("Sync with Facebook"));
    }

    @Test
    public void subscribingReachesThePurchasePageButStaysUnpaid() {
        home();
        settingsRow("Subscribe");
        // button1 leaves the subscribe dialog without a message; button0 goes on to the billing
        // address form and then the purchase page.
        type("tap button1");
        assertFalse(shown().contains("-- message --"));
        settingsRow("Subscribe");
        type("tap button0");
        assertTrue(shown().contains("form_title: Your billing address"));
        type("tap positive");
        assertTrue(said().contains("web view loads http://localhost:" + server.port() + "/purchase?app_id=app-1&vendor_id=card"));
        type("web purchase://done");
        // Finishing the purchase page alone does not change the plan the server holds, so
        // Subscribe stays until the server sets plan 2.
        refreshed();
        row(SETTINGS);
        assertTrue(shown().contains("Subscribe"));
        server.setPlan("app-1", 2);
        refreshed();
        row(SETTINGS);
        assertFalse(shown().contains("Subscribe"));
    }

    @Test
    public void logoutReturnsToTheLogin() {
        home();
        settingsRow("Log out");
        type("tap button1");
        assertTrue(shown().startsWith("== home =="));
        settingsRow("Log out");
        // Confirming logout unregisters, logs out and drops the cached session.
        type("tap button0");
        assertTrue(shown().startsWith("== login =="));
        assertNull(Cache.get("SESSION"));
    }

    @Test
    public void theSubscriptionIsCancelledOnlyOnAPaidPlan() {
        home();
        row(SETTINGS);
        // The cancel row is absent on the starting plan and appears after the server sets plan 2.
        assertFalse(shown().contains("Cancel subscription"));
        server.setPlan("app-1", 2);
        refreshed();
        settingsRow("Cancel subscription");
        type("tap button1");
        assertFalse(app().has("cancellation"));
        settingsRow("Cancel subscription");
        // After cancelling, the server records the cancellation and cancelApp refreshes, which
        // removes the row again.
        type("tap button0");
        assertTrue(shown().contains("Your subscription was cancelled."));
        JsonObject app = app();
        assertTrue(app.has("cancellation"));
        row(SETTINGS);
        assertFalse(shown().contains("Cancel subscription"));
    }
}
