/*
 * Drives the home editor through text commands given to type(), then checks both the screen
 * rendered as text by shown() and the JSON app record from app(). That record is what a refresh
 * reads back: in the refresh test, edits made to it appear on screen after session.refresh and
 * engine.drain. Each test starts with home(). Edits are checked in both places: the screen row and
 * the matching JSON field.
 */
package com.lanretec.appeditor;

import com.google.gson.JsonObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EditorTest extends EditorCase {
    /**
     * The first element of the app record's "branches" array, read again on each call so it
     * reflects the latest save.
     */
    JsonObject branch() { return app().getAsJsonArray("branches").get(0).getAsJsonObject(); }

    @Test
    public void homeShowsTheApp() {
        home();
        // shown() is also the assertion message, so a failure prints the whole screen. The
        // expected prefix covers the header, the image slots, info rows 0 to 5 and the flyer
        // table, whose rows give each flyer's opens and likes.
        assertTrue(shown(), shown().startsWith("== home ==\ntitle: Dana's Bakery\n[account] Account\ncover: image (none)\nlogo: image (none)\n"
                + "info/0: Name | Dana's Bakery\ninfo/1: About | Fresh bread every morning. | (link) Our menu\n"
                + "info/2: Address | 12 Harbor Road, Haifa\ninfo/3: Phone | 04-555-1234\n"
                + "info/4: Opening hours | Sun-Thu 07:00-19:00; Fri 07:00-14:00\ninfo/5: Delete this branch\n"
                + "flyers/0: Flyers | Opens | Likes\nflyers/1: Two loaves for one | 12 | 3\nflyers/2: Coffee at half price | 5 | 1\n"));
    }

    @Test
    public void theAboutLinkIsEditedAndRemoved() {
        home();
        // input0 holds the link title and input1 its URL, and button0 confirms. The new title
        // appears in the About row, and the URL is stored under external_links[0].url.
        type("tap info/1", "type input0 Full menu", "type input1 http://x.example/menu", "tap button0");
        assertTrue(shown().contains("info/1: About | Fresh bread every morning. | (link) Full menu"));
        assertEquals("http://x.example/menu", app().getAsJsonArray("external_links").get(0).getAsJsonObject().get("url").getAsString());
        // Only the URL is cleared and the title is left as it was. An empty URL alone is enough to
        // drop the link: the row ends after "| " and external_links becomes empty.
        type("tap info/1", "type input1 ", "tap button0");
        assertTrue(shown().contains("info/1: About | Fresh bread every morning. | \n"));
        assertEquals(0, app().getAsJsonArray("external_links").size());
    }

    @Test
    public void branchEditsAreShownAndSaved() {
        home();
        type("tap info/3", "type input 04-777", "tap button0");
        assertTrue(shown().contains("info/3: Phone | 04-777"));
        assertEquals("04-777", branch().getAsJsonArray("phones").get(0).getAsString());
        // An emptied phone is kept as a JSON null at phones[0], not removed from the array.
        type("tap info/3", "type input ", "tap button0");
        assertTrue(shown().contains("info/3: Phone | \n"));
        assertTrue(branch().getAsJsonArray("phones").get(0).isJsonNull());
        // Only the street and longitude are typed, and the address dialog confirms with
        // "positive". The untouched latitude is expected to read 32.82.
        type("tap info/2", "type address_text 3 Port Street", "type longitude_text 35.5", "tap positive");
        assertTrue(shown().contains("info/2: Address | 3 Port Street"));
        assertEquals(35.5, branch().get("longitude").getAsDouble(), 0);
        assertEquals(32.82, branch().get("latitude").getAsDouble(), 0.0001);
        // The hours text is split at ";" into opening_hours entries. So "Mon-Fri 08:00-16:00; Sat
        // 09:00-12:00" gives two entries, and the second has days "Sat".
        type("tap info/4", "type input Mon-Fri 08:00-16:00; Sat 09:00-12:00", "tap button0");
        assertTrue(shown().contains("info/4: Opening hours | Mon-Fri 08:00-16:00; Sat 09:00-12:00"));
        assertEquals("Sat", branch().getAsJsonArray("opening_hours").get(1).getAsJsonObject().get("days").getAsString());
        // Unlike the phone, emptied hours remove the opening_hours key entirely.
        type("tap info/4", "type input ", "tap button0");
        assertFalse(branch().has("opening_hours"));
        // button1 declines the delete, so one branch remains. button0 then confirms it: the branch
        // rows vanish and the array empties.
        type("tap info/5", "tap button1");
        assertEquals(1, app().getAsJsonArray("branches").size());
        type("tap info/5", "tap button0");
        assertFalse(shown().contains("info/2"));
        assertEquals(0, app().getAsJsonArray("branches").size());
    }

    @Test
    public void pickedLogoAndCoverReachTheServerWithTheirMimeType() throws Exception {
        home();
        // The contents are four arbitrary bytes. The test expects a mime type of image/png for the
        // .png name and a pic_size of 4, the number of bytes written.
        Path logo = Files.createTempFile("logo", ".png");
        Files.write(logo, new byte[] {1, 2, 3, 4});
        type("tap logo", "pick " + logo);
        assertTrue(shown().contains("logo: image LOGO_IMAGE"));
        assertEquals("image/png", app().get("pic_mime").getAsString());
        assertEquals(4, app().get("pic_size").getAsInt());
        Path cover = Files.createTempFile("cover", ".jpg");
        Files.write(cover, new byte[] {5, 6});
        type("tap cover", "pick " + cover);
        assertTrue(shown().contains("cover: image COVER_IMAGE"));
        assertEquals("image/jpeg", app().get("cover_pic_mime").getAsString());
        // A path that cannot be read is only reported through said(), as its last line.
        type("tap logo", "pick /no/such/file.png");
        assertTrue(said().endsWith("cannot read /no/such/file.png"));
    }

    @Test
    public void scrollingMovesTheHeaderThenSettles() throws InterruptedException {
        home();
        // The header moves with the scroll, 50 down giving offset -50, and the flyer table header
        // row is out of view. After a 300 ms pause the header settles at -80.
        type("scroll main 50");
        assertTrue(shown().contains("header (offset 0,-50)"));
        assertFalse(shown().contains("flyers/0"));
        sleep(300);
        assertTrue(shown().contains("header (offset 0,-80)"));
        // Scrolling back 20 shows the header at -30. After the next pause no offset is drawn at
        // all, and the top flyer is recorded as f-1.
        type("scroll main -20");
        assertTrue(shown().contains("header (offset 0,-30)"));
        sleep(300);
        assertFalse(shown().contains("header (offset"));
        assertEquals("f-1", screen.editor.topFlyerId);
    }

    @Test
    public void aRefreshReloadsTheEditorKeepingTheTopFlyerInView() throws InterruptedException {
        home();
        type("scroll main 80");
        sleep(300);
        assertEquals("f-2", screen.editor.topFlyerId);
        // A copy of the second flyer gets a new id and title and is appended to the record, and
        // the app is renamed. refresh(null) then reloads, and drain() runs the queued work.
        JsonObject fresh = app().getAsJsonArray("flyers").get(1).getAsJsonObject().deepCopy();
        fresh.addProperty("flyer_id", "f-0");
        fresh.addProperty("title", "New bagels");
        app().getAsJsonArray("flyers").add(fresh);
        app().addProperty("name", "Dana's Bagels");
        session.refresh(null);
        engine.drain();
        assertTrue(shown().contains("title: Dana's Bagels"));
        // The appended flyer shows as the third data row, yet the flyer that was scrolled to the
        // top, f-2, is still the first visible one.
        assertTrue(shown().contains("flyers/3: New bagels"));
        assertEquals("f-2", screen.editor.firstVisibleFlyerId());
    }

    @Test
    public void theAccountButtonOpensTheAccountMenu() {
        home();
        // The account button opens a ten-row menu. Its last row, menu/9, cancels it and returns to
        // the home screen.
        type("tap account");
        assertTrue(shown().contains("title: Account\n"));
        assertTrue(shown().contains("-- menu --\nmenu/0: Promote your app\n"));
        assertTrue(shown().contains("menu/9: Cancel\n"));
        type("tap menu/9");
        assertFalse(shown().contains("-- menu --"));
        assertTrue(shown().contains("title: Dana's Bakery"));
    }
}
