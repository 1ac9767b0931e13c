/*
 * Covers the login screen: when submit is enabled, the emailed-code login, a refused email, social
 * sign-in answers and starting from a saved session. The code login reads the mail text the server
 * prints, pulls out its four-digit code, and types a wrong code before the right one. The
 * saved-session tests set Cache.entries to null and then build new objects. That shows the
 * session, email and app details come back after the in-memory entries are dropped.
 */
package com.lanretec.appeditor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends EditorCase {
    @Test
    public void submitIsEnabledByANameAndAnEmailWithAnAt() {
        // The rejected emails have no '@', an empty part before it, and an empty part after it.
        // Clearing the name also disables the button.
        screen.startScreen(FormScreen.LOGIN_SCREEN, null);
        type("tap emaillogin", "type email_edit dana@example.com", "type name_edit Dana");
        assertTrue(shown().contains("[verify_email] Send me a code\n"));
        for (String email : new String[] {"dana.example.com", "@example.com", "dana@"}) {
            type("type email_edit " + email);
            assertTrue(email, shown().contains("[verify_email] Send me a code (disabled)"));
        }
        type("type email_edit dana@example.com", "type name_edit ");
        assertTrue(shown().contains("[verify_email] Send me a code (disabled)"));
    }

    @Test
    public void theEmailedCodeLogsInAndTheSessionIsKept() {
        screen.startScreen(FormScreen.LOGIN_SCREEN, null);
        type("tap emaillogin", "type email_edit " + EMAIL, "type name_edit Dana");
        // serverPrints returns what the server prints while the tap runs. The regex keeps the four
        // digits after "code is".
        String mail = serverPrints("tap verify_email");
        String code = mail.replaceAll("(?s).*code is (\\d{4}).*", "$1");
        // Called directly, customerLogin reports 3 to keep(), and the code screen text is still on
        // show.
        session.customerLogin(3, null, EMAIL, "Dana", keep());
        engine.drain();
        assertEquals(3, result);
        assertTrue(shown().contains("We have emailed you"));
        // Picks 0000, or 0001 when the real code is 0000, so the typed code is sure to be wrong.
        // The screen stays on login.
        type("tap button0", "type verify_code " + (code.equals("0000") ? "0001" : "0000"));
        assertTrue(shown().contains("That is not the code we emailed you."));
        assertTrue(shown().startsWith("== login =="));
        type("tap button0", "type verify_code " + code);
        assertTrue(shown(), shown().startsWith("== home ==\ntitle: Dana's Bakery"));
        // Dropping the in-memory entries makes the new Languages find the email and app name
        // without them.
        Cache.entries = null;
        Languages again = new Languages();
        assertEquals(EMAIL, again.getEmail());
        assertEquals("Dana's Bakery", again.getAppInfo().getName());
    }

    @Test
    public void anEmailTheServerRefusesShowsTheAuthAlert() {
        screen.startScreen(FormScreen.LOGIN_SCREEN, null);
        type("tap emaillogin", "type email_edit nobody@example.com", "type name_edit Nobody");
        String code = serverPrints("tap verify_email").replaceAll("(?s).*code is (\\d{4}).*", "$1");
        type("tap button0", "type verify_code " + code);
        assertTrue(shown().contains("You could not be logged in with this email."));
        type("tap button0");
        assertTrue(shown().startsWith("== login =="));
        // A refused login leaves no SESSION entry.
        assertEquals(null, Cache.get("SESSION"));
    }

    @Test
    public void socialSignInAnswers() {
        screen.startScreen(FormScreen.LOGIN_SCREEN, null);
        type("tap fblogin");
        assertTrue(said().contains("social sign-in for appeditor-fb asks read [email, public_profile], write [publish_actions]"));
        // A negative social result only removes the wait overlay, with no alert.
        type("social -5");
        assertFalse(shown().contains("-- wait --"));
        type("tap twlogin", "social 3");
        assertTrue(shown().contains("Logging in with Twitter failed."));
        // A result of 0 with a token the server does not know still fails. The next test token
        // reaches home.
        type("tap button0", "tap fblogin", "social 0 unknown-token");
        assertTrue(shown().contains("Logging in with Facebook failed."));
        type("tap button0", "tap twlogin", "social 0 tw-dana");
        assertTrue(shown().startsWith("== home ==\ntitle: Dana's Bakery"));
    }

    @Test
    public void aSavedSessionStartsAtHomeFromTheCacheThenRefreshes() {
        home();
        ((Flyer) session.flyers.elementAt(0)).like();
        engine.drain();
        app().addProperty("name", "Dana's New Bakery");
        Cache.entries = null;
        // The start screen is chosen by whether a SESSION entry is cached. The cached name shows
        // first, and the server's new name appears after drain().
        new FormScreen(new Languages()).startScreen(Cache.get("SESSION") != null ? FormScreen.HOME_SCREEN : FormScreen.LOGIN_SCREEN, null);
        assertTrue(shown().startsWith("== home ==\ntitle: Dana's Bakery"));
        engine.drain();
        assertTrue(shown().startsWith("== home ==\ntitle: Dana's New Bakery"));
        Flyer flyer = (Flyer) FormScreen.getInstance().session.flyers.elementAt(0);
        // The like made before the restart is still reported by the new instance's flyer.
        assertTrue(flyer.isLikedByUser());
    }
}
