/*
 * Exercises the screen's overlays: wait messages, alerts and dialogs, the input dialog, menus,
 * timed notes, the web page panel, the address form and the upgrade offer. The heard vector
 * records each callback in order, and Vector.toString turns that order into a string the tests
 * compare. handler(close) logs "id:reference" and returns close. The input dialog test shows the
 * result matters: with false the dialog stays open after a button. listener() logs "type:obj" and
 * returns true.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.ui.ActionHandler;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.ListRow;
import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FormScreenTest extends EditorCase {
    /**
     * Shared by every callback in a test, so the string comparisons check how many callbacks ran
     * and in which order.
     */
    final Vector heard = new Vector();

    ActionHandler handler(final boolean close) {
        return new ActionHandler() {
            public boolean onAction(int nId, Object reference) {
                heard.addElement(nId + ":" + reference);
                return close;
            }
        };
    }

    DialogListener listener() {
        return new DialogListener() {
            public boolean onComplete(int type, Object obj) {
                heard.addElement(type + ":" + obj);
                return true;
            }
        };
    }

    @Test
    public void waitMessagesAndDialogs() {
        home();
        // With a null text, the wait overlay shows its default "Please wait..." line.
        screen.showWait(null);
        assertTrue(shown().contains("-- wait --\nwait_text: Please wait..."));
        screen.hideWait();
        assertFalse(shown().contains("-- wait --"));
        // A text starting with '!' is a key resolved to its sentence. The Runnable runs when OK is
        // tapped.
        screen.showAlert("!TXT_PURCHASE_ERROR", null, () -> heard.addElement("closed"));
        assertTrue(shown().contains("-- alert --\ntext: The purchase can't be made now.\n[button0] OK"));
        type("tap button0");
        assertEquals("[closed]", heard.toString());
        // The message box reports button1 as "1:null" and the choice reports button0 as "0:null".
        // showDialog is given no listener, so it adds nothing. The expected log therefore holds
        // three entries.
        screen.showMessageBox("!TXT_LOGOUT_QUERY", "!TXT_LOGOUT_YES", "!TXT_LOGOUT_NO", null, handler(true));
        type("tap button1");
        screen.showChoice("?", "!TXT_OK", "!TXT_CANCEL", null, listener());
        type("tap button0");
        screen.showDialog("app_unpublished", "!TXT_CANTSHARE_TITLE", "!TXT_CANTSHARE_TEXT", "!TXT_CANTSHARE_OK", null, null, null);
        assertTrue(shown().contains("-- app_unpublished --\ntitle: Not published yet"));
        type("tap button0");
        assertEquals("[closed, 1:null, 0:null]", heard.toString());
        // No "--" overlay marker is left once every dialog has been answered.
        assertFalse(shown().contains("--"));
    }

    @Test
    public void theInputDialogKeepsItsMaxLength() {
        home();
        // The initial text "ab" is shown quoted, and the maximum length is 5. handler(false) keeps
        // the dialog open.
        screen.showInputDialog(null, "!TXT_AFFILIATE_CUSTOMER_ID", null, "ab", null, 5, false, "!TXT_OK", "!TXT_CANCEL", handler(false));
        assertTrue(shown().contains("input: \"ab\""));
        // Eight typed characters are cut to "abcde". The dialog is still open after button0
        // because the handler returned false.
        type("type input abcdefgh", "tap button0");
        assertEquals("[0:abcde]", heard.toString());
        assertTrue(shown().contains("-- input --"));
        // button1 reports the same kept text with id 1.
        type("tap button1");
        assertEquals("[0:abcde, 1:abcde]", heard.toString());
    }

    @Test
    public void menuRowsCloseOrStayWithTheirChangedColumns() {
        home();
        final ListRow row = new ListRow(null, new String[] {"Sync", "\uf096"});
        Vector rows = new Vector();
        rows.addElement(row);
        rows.addElement(new ListRow(null, new String[] {"Other"}));
        // For the first row the handler returns false (reference == row), so the menu stays open
        // and redraws the replaced glyph as "[x]". The second row returns true and closes the
        // menu. Both taps log their index.
        screen.showMenu(rows, new ActionHandler() {
            public boolean onAction(int nId, Object reference) {
                heard.addElement(nId);
                row.columns[1] = "\uf046";
                return reference != row;
            }
        });
        type("tap menu/0");
        assertTrue(shown().contains("menu/0: Sync | [x]"));
        type("tap menu/1");
        assertFalse(shown().contains("-- menu --"));
        assertEquals("[0, 1]", heard.toString());
    }

    @Test
    public void notesFadeOrCloseAndOnlyTheCurrentOneIsClosed() throws InterruptedException {
        home();
        screen.showRestrictionNotice();
        // The listener is built with the restriction note that is showing now. The toast then
        // replaces that note, so the stale close event must leave the new toast alone.
        CloseNoteListener stale = new CloseNoteListener(screen, screen.note, null);
        screen.showToast("!TXT_EMAIL_SUCCESS");
        stale.onEvent("close_note", 2);
        assertTrue(shown().contains("note_text: Your email was changed."));
        // After about 3.3 seconds the toast has faded, and the screen's note field is back to
        // null.
        sleep(3300);
        assertFalse(shown().contains("-- note --"));
        assertNull(screen.note);
        screen.showRestrictionNotice();
        // The restriction note stays until close_note is tapped.
        type("tap close_note");
        assertFalse(shown().contains("-- note --"));
    }

    @Test
    public void theWebPagePanel() {
        home();
        // A relative path is loaded from the test server's localhost port. The panel is placed at
        // 0,160 with size 320x40.
        screen.openPage("/tnc.html", "done://", listener());
        assertTrue(said().contains("web view loads http://localhost:" + server.port() + "/tnc.html"));
        assertTrue(said().contains("web view at 0,160 size 320x40"));
        // mailto:, tel: and other http links are handed to mail, the dialer and the browser, not
        // loaded in the panel.
        type("web mailto:help@example.com", "web tel:0455", "web http://example.com/x");
        assertTrue(said().contains("mail to help@example.com"));
        assertTrue(said().contains("dials 0455"));
        assertTrue(said().contains("browser opens http://example.com/x"));
        // A URL starting with the given end prefix is reported to the listener as type 0 with the
        // URL, and the panel closes back to home.
        type("web done://ok");
        assertEquals("[0:done://ok]", heard.toString());
        assertTrue(shown().startsWith("== home =="));
        // With no end prefix and the false flag, an http link loads inside the panel. back_web
        // goes back, and close_web closes the panel and reports "1:null".
        screen.openPage("http://localhost/page", null, false, listener());
        type("web http://example.com/y");
        assertTrue(said().endsWith("web view loads http://example.com/y\nweb view at 0,160 size 320x40"));
        type("tap back_web", "tap close_web");
        assertEquals("[0:done://ok, 1:null]", heard.toString());
        assertTrue(said().contains("web view goes back\nweb view closed"));
    }

    @Test
    public void formsAskForTheRequiredFieldsAndPickACountry() throws InterruptedException {
        home();
        DataMap values = new DataMap();
        values.put("name", "");
        values.put("city", "Haifa");
        values.put("country", "Israel");
        values.put("zip", "");
        // Name and zip start empty, and the form uses the ordered DataMap as its values.
        FormScreen.showForm(screen, "!TXT_ADDRESS_TITLE", values, true, "!TXT_OK", "", handler(true));
        // Submitting with the name empty shows the required-fields line instead of closing the
        // form.
        type("tap positive");
        assertFalse(shown().contains("name_box"));
        assertTrue(shown().contains("required: Please fill in the marked fields."));
        // Typing the name clears the warning and moves focus to the city field. Editing the city
        // then moves focus to the empty zip field.
        type("type name_text Dana");
        assertFalse(shown().contains("required:"));
        assertTrue(shown().contains("city_text: \"Haifa\" (focus)"));
        type("type city_text Akko");
        assertTrue(shown().contains("zip_text: \"\" (focus)"));
        type("tap country_but");
        // The country roller opens on the current value at index 108. Tapping 109 picks the next
        // country, and the roller closes by itself within 400 ms.
        assertTrue(shown().contains("roller/108: Israel (selected)"));
        type("tap roller/109");
        assertTrue(shown().contains("[country_but] Italy"));
        sleep(400);
        assertFalse(shown().contains("roller/"));
        type("tap positive");
        assertTrue(shown().startsWith("== home =="));
        // The handler gets id 0 and the values as JSON in their insertion order. The empty zip did
        // not block the submit.
        assertEquals("0:{\"name\":\"Dana\",\"city\":\"Akko\",\"country\":\"Italy\",\"zip\":\"\"}", heard.elementAt(0));
    }

    @Test
    public void theBillingAddressFormBeforeAPurchase() {
        home();
        // A result of -1 shows the purchase error alert.
        new AddressCallback(screen, session.address, true, () -> heard.addElement("done")).onResult(-1);
        assertTrue(shown().contains("The purchase can't be made now."));
        type("tap button0");
        session.loadAddress(new AddressCallback(screen, session.address, false, () -> heard.addElement("done")));
        engine.drain();
        // The summary joins the saved address into lines: name, street, city, then country with
        // zip.
        assertTrue(shown().contains("summary: Dana Levi\n12 Harbor Road\nHaifa\nIsrael 3303"));
        type("type address1_text 3 Port Street", "tap positive");
        engine.drain();
        assertEquals("[done]", heard.toString());
        // Clearing the local info and loading again proves the new street was stored by the
        // server, not only kept on the device.
        session.address.info = new DataMap();
        session.loadAddress(keep());
        engine.drain();
        assertEquals("3 Port Street", session.address.getAddress1());
    }

    @Test
    public void anOlderAppIsOfferedTheUpgrade() {
        // The newer version is set before home() so the offer appears as the home screen opens.
        // Its confirm stores that version as upgrade_requested.
        System.setProperty("LATEST_CUST_VERSION", "3.0");
        home();
        assertTrue(shown().contains("-- choice --\ntext: Version 3.0 of your app is out."));
        type("tap button0");
        assertEquals("3.0", app().get("upgrade_requested").getAsString());
        assertTrue(shown().contains("Your upgrade request was sent."));
    }
}
