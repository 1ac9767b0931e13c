/*
 * Tests the session's data and requests: flyer counts, deletes and fields, app edits, a pending
 * edit resent after a restart, app details and the address, logout, account requests and
 * cancelling a subscription. flyer(i) reads the session's local list, and serverFlyer(i) reads the
 * server's JSON. Each test queues work and then calls engine.drain() before checking both sides.
 * keep() stores a request's result in result for the checks.
 */
package com.lanretec.appeditor;

import com.google.gson.JsonObject;
import com.lanretec.framework.core.ObjectListener;
import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.data.StringValue;
import com.lanretec.framework.ui.impl.ImageCache;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SessionTest extends EditorCase {
    Flyer flyer(int i) { return (Flyer) session.flyers.elementAt(i); }

    JsonObject serverFlyer(int i) { return app().getAsJsonArray("flyers").get(i).getAsJsonObject(); }

    @Test
    public void opensAndLikesCountOncePerDevice() {
        home();
        // Two opens and two likes count once each. The first flyer goes from 12 to 13 opens and
        // from 3 to 4 likes, here and on the server, and LIKED_FLYERS marks f-1.
        flyer(0).open();
        flyer(0).open();
        flyer(0).like();
        flyer(0).like();
        engine.drain();
        assertEquals(13, flyer(0).getOpened());
        assertEquals(4, flyer(0).getLiked());
        assertEquals(13, serverFlyer(0).get("opened").getAsInt());
        assertEquals(4, serverFlyer(0).get("liked").getAsInt());
        assertTrue(((DataMap) Cache.get("LIKED_FLYERS")).getBoolean("f-1"));
    }

    @Test
    public void aRefusedOpenOrLikeIsUndone() {
        home();
        // Only the server loses the first flyer, so the local flyer(0) is still f-1. Its open and
        // like are refused and rolled back to 12 and 3, and the cached like flag is cleared.
        app().getAsJsonArray("flyers").remove(0);
        flyer(0).open();
        flyer(0).like();
        engine.drain();
        assertEquals(12, flyer(0).getOpened());
        assertEquals(3, flyer(0).getLiked());
        assertFalse(flyer(0).isLikedByUser() || flyer(0).isOpenedByUser());
        assertFalse(((DataMap) Cache.get("LIKED_FLYERS")).getBoolean("f-1"));
    }

    @Test
    public void deletingAFlyer() {
        home();
        // The delete is applied locally before drain(): one flyer remains and the post count drops
        // to 1. The server then agrees, leaving f-2.
        flyer(0).delete();
        assertEquals(1, session.flyers.size());
        assertEquals(1, session.getAppInfo().getPosts());
        engine.drain();
        assertEquals(1, app().getAsJsonArray("flyers").size());
        assertEquals("f-2", flyer(0).getId());
        assertEquals(1, session.flyers.size());
    }

    @Test
    public void flyersReadWhatTheServerSent() {
        home();
        Flyer first = flyer(0), second = flyer(1);
        assertEquals("Buy", first.getBuyButton().getTitle());
        assertNull(second.getBuyButton());
        // Adding an empty buy_button map makes getBuyButton non-null, so the button is read from
        // the live flyer data on each call.
        second.getFlyerData().put("buy_button", new DataMap());
        assertNotNull(second.getBuyButton());
        assertNotNull(first.getShipping(0));
        assertNull(first.getShipping(1));
        assertNull(first.getPreference(0));
        assertTrue(first.equalsFlyer(first));
        assertFalse(first.equalsFlyer(second));
        assertEquals(1767225600000L, first.getTimestamp());
        assertEquals(1767600000000L, second.getTimestamp());
    }

    @Test
    public void editsAreSentAndSavedOnTheServer() {
        home();
        AppInfo app = session.getAppInfo();
        // The image is first cached under the key that setPic names. The edits are held in
        // APP_EDITED_PROPS until drain() sends them.
        app.setName("Bread & Co");
        app.getBranch(0).addPhone("04-000");
        ImageCache.getInstance().addImage("LOGO", new ByteArrayInputStream(new byte[] {1, 2, 3}));
        app.setPic("LOGO", "image/png");
        assertNotNull(Cache.get("APP_EDITED_PROPS"));
        engine.drain();
        assertEquals("Bread & Co", app().get("name").getAsString());
        assertEquals("04-000", app().getAsJsonArray("branches").get(0).getAsJsonObject().getAsJsonArray("phones").get(0).getAsString());
        assertEquals("image/png", app().get("pic_mime").getAsString());
        // pic_size 3 is the byte count given to the image cache. After a save, the pending changes
        // and the cached edits are cleared and APP_DETAILS holds the new name.
        assertEquals(3, app().get("pic_size").getAsInt());
        assertNull(session.changes);
        assertNull(Cache.get("APP_EDITED_PROPS"));
        assertEquals("Bread & Co", ((DataMap) Cache.get("APP_DETAILS")).getString("name"));
    }

    @Test
    public void aRefusedEditStaysInTheCacheAndIsSentAtTheNextStart() {
        home();
        // An expired session id makes the save fail. The key stays in APP_EDITED_PROPS and the
        // server keeps the old text.
        session.baseRequest.put("session_id", "expired");
        session.getAppInfo().setAbout("Open late");
        engine.drain();
        assertEquals("about", ((DataMap) Cache.get("APP_EDITED_PROPS")).getString("about"));
        assertEquals("Fresh bread every morning.", app().get("about").getAsString());
        // With the in-memory entries dropped, a new Languages resends the kept edit and clears it.
        Cache.entries = null;
        new Languages();
        engine.drain();
        assertEquals("Open late", app().get("about").getAsString());
        assertNull(Cache.get("APP_EDITED_PROPS"));
    }

    @Test
    public void appDetailsTemplatesAndAddress() {
        home();
        AppInfo app = session.getAppInfo();
        assertArrayEquals(new String[] {"Credit card"}, app.getSupportedVendors());
        assertTrue(app.getPurchaseUrl(0).endsWith("/purchase?app_id=app-1&vendor_id=card"));
        assertEquals(100, app.getCurrencyCents());
        assertEquals(1250, app.getPendingCredit());
        // Markup characters are escaped and each newline becomes <br>. For example "<b> & " turns
        // into "&lt;b&gt; &amp; ".
        app.setAbout("Rye <b> & wheat\nDaily");
        assertEquals("Rye &lt;b&gt; &amp; wheat<br>Daily", app.getHtmlAbout());
        assertEquals("12 Harbor Road, Haifa", app.getBranchById("b-1").getAddress());
        // A new branch raises the count to 2 and can be found by its own id. An AppInfo with empty
        // data has no branches.
        Branch added = app.addBranch();
        assertEquals(2, app.getBranchCount());
        assertNotNull(app.getBranchById(added.getBranchId()));
        assertNull(new AppInfo(session, new DataMap()).getBranchById("b-1"));
        Template template = (Template) session.templates.elementAt(0);
        assertEquals("t-1", template.getTemplateId());
        assertEquals(40, template.getItem(0).getMaxLength());
        assertTrue(template.isColorUsed("red"));
        session.loadAddress(keep());
        engine.drain();
        assertEquals("Dana Levi\n12 Harbor Road\nHaifa\nIsrael 3303", session.address.format());
    }

    @Test
    public void logoutUnregistersEachAppThenLogsOutOnce() {
        home();
        // With one app id in the session's list, a single request is pending before drain().
        session.session.getList("apps").add(new StringValue("app-1"));
        final Vector heard = new Vector();
        session.logout(r -> heard.addElement(r));
        assertEquals(1, session.pending.size());
        engine.drain();
        // The logout listener hears once, with 0, and the pending queue empties. A refresh after
        // logout reports 9.
        assertEquals(1, heard.size());
        assertEquals(0, heard.elementAt(0));
        assertTrue(session.pending.isEmpty());
        session.refresh(keep());
        engine.drain();
        assertEquals(9, result);
        session.clearSession();
        assertNull(Cache.get("SESSION"));
        assertNull(session.getEmail());
    }

    @Test
    public void accountRequestsReachTheServer() {
        home();
        final Vector heard = new Vector();
        // The registered listener is told once over all the requests that follow.
        session.register((ObjectListener) heard::addElement, null, null, 0);
        session.setFbSync(true, keep());
        session.setCustomerId("AFF-1", keep());
        session.changeLanguage("es", keep());
        session.requestUpgrade(keep());
        engine.drain();
        // Turning on Facebook sync shows up as is_do_polling on both the server record and the app
        // info.
        assertTrue(app().get("is_do_polling").getAsBoolean() && session.getAppInfo().isDoPolling());
        assertEquals("AFF-1", session.getAppInfo().getAffiliateId());
        assertEquals("es", app().get("locale").getAsString());
        assertEquals("2.0", app().get("upgrade_requested").getAsString());
        // An empty email is refused with 3 and the old email is kept.
        session.changeEmail("", keep());
        engine.drain();
        assertEquals(3, result);
        assertEquals(EMAIL, session.getEmail());
        session.changeEmail("dana@bakery.example", keep());
        engine.drain();
        assertEquals("dana@bakery.example", session.getEmail());
        app().addProperty("restriction", "unpaid invoice");
        session.refresh(keep());
        engine.drain();
        assertEquals("unpaid invoice", session.getRestriction());
        assertEquals(1, heard.size());
    }

    @Test
    public void cancellingTheSubscriptionNeedsAPaidPlan() {
        home();
        // On the starting plan the cancel is refused with 3. After the plan is set to 2 it
        // succeeds, and a cancellation is recorded.
        session.cancelApp(keep());
        engine.drain();
        assertEquals(3, result);
        server.setPlan("app-1", 2);
        session.cancelApp(keep());
        engine.drain();
        assertEquals(0, result);
        assertNotNull(session.getAppInfo().getCancellation());
        assertEquals(2, session.getAppInfo().getPlanId());
    }
}
