package com.lanretec.appeditor;

import com.lanretec.framework.core.ObjectListener;
import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.data.DataValue;
import com.lanretec.framework.data.StringValue;
import com.lanretec.framework.ui.impl.ImageCache;
import com.lanretec.framework.ui.layout.LayoutEngine;

import java.time.Instant;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;
import java.util.Vector;

/**
 * The session and the loaded app: the customer's login, the selected app's details, flyers and
 * templates, the per-device like and open flags and the pending edits. All are kept in the cache
 * and sent to the server through the api client.
 */
public class Languages {
    /**
     * The languages the editor offers, and the text keys of their names, in the same order.
     */
    static final String[] codes = {"en", "es"};
    static final String[] names = {"TXT_LANGUAGE_EN", "TXT_LANGUAGE_ES"};
    /**
     * Flyer search is not offered, so searchFlyers stays null.
     */
    static boolean searchEnabled = false;
    /**
     * The fields sendChanges puts in one edit_app request, read from appInfo.data. The pictures
     * are not in this list because each goes in its own request.
     */
    static final String[] EDIT_KEYS = {"name", "about", "branches", "external_links"};

    /**
     * Built once, so SERVER_URL is read only when this object is made.
     */
    final ApiClient api = new ApiClient(AppSettings.getString("SERVER_URL", null));
    /** Groups of callbacks waiting together, by the listener that hears once for them all. */
    final Hashtable pending = new Hashtable();
    /**
     * ObjectListeners told of each refresh, each at most once. clearSession empties this list.
     */
    final Vector listeners = new Vector();
    final AddressInfo address = new AddressInfo(this, new DataMap());
    /**
     * cached never gives null, so session, likedFlyers and openedFlyers always hold a map. A null
     * changes means no edits are pending.
     */
    DataMap session, baseRequest, changes, likedFlyers, openedFlyers;
    AppInfo appInfo;
    /**
     * True from the moment markChanged posts sendChanges until that send runs, so one event posts
     * only one send.
     */
    boolean sendPosted;
    Vector flyers, searchFlyers, templates = new Vector();

    Languages() {
        session = cached("SESSION");
        likedFlyers = cached("LIKED_FLYERS");
        openedFlyers = cached("OPENED_FLYERS");
        // The device id is made on the first run only and then kept, so it stays the same across
        // runs.
        if (Cache.get("DEVICE_ID") == null)
            saveCache(this, "DEVICE_ID", new StringValue(UUID.randomUUID().toString()));
        // baseRequest holds what every request carries: the device, the session and the selected app.
        baseRequest = new DataMap();
        baseRequest.put("device_id", Cache.get("DEVICE_ID"));
        baseRequest.put("session_id", session.getString("session_id"));
        baseRequest.put("app_id", session.getString("app_id"));
        DataMap details = (DataMap) Cache.get("APP_DETAILS");
        // The cached copy of branches_map no longer shares its maps with the branches list.
        if (details != null)
            details.remove("branches_map");
        // On a first run details is null, and AppInfo is given that null as it is.
        appInfo = new AppInfo(this, details);
        // A missing FLYERS entry casts to null, and setFlyers turns that into an empty list.
        setFlyers((DataList) Cache.get("FLYERS"));
        // Edits kept from an earlier run are sent again.
        changes = (DataMap) Cache.get("APP_EDITED_PROPS");
        // Stores the edits again and posts a send to run after the current event.
        if (changes != null)
            markChanged();
    }

    /**
     * Returns the cached map for key. If there is none, it returns a new empty map that is not
     * stored until something saves it.
     */
    static DataMap cached(String key) {
        DataMap map = (DataMap) Cache.get(key);
        return map != null ? map : new DataMap();
    }

    /**
     * Flushes after every put, so each stored key is written out straight away rather than
     * batched.
     */
    static void saveCache(Languages app, String key, DataValue value) {
        Cache.put(key, value);
        Cache.flush();
    }

    /**
     * Plain text as HTML: markup characters escaped and line breaks kept.
     */
    static String toHtml(Languages app, String text) {
        // A null text gives an empty string, not "null".
        if (text == null)
            return "";
        // & is replaced first so the & of the entities added later is not escaped again. For
        // example, "a<b\nc" gives "a&lt;b<br>c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    /**
     * A time in milliseconds since 1970, sent as that number or as an ISO-8601 instant.
     */
    static long getTimeValue(DataMap data, String key) {
        Object value = data.get(key);
        // A string must be ISO-8601, or Instant.parse throws. For example, "1970-01-01T00:00:01Z"
        // gives 1000.
        if (value instanceof String)
            return Instant.parse((String) value).toEpochMilli();
        // Any other value, or no value, is read with getLong using 0 as the default.
        return data.getLong(key, 0);
    }

    /**
     * Each request adds its own fields to this result, never to baseRequest.
     */
    DataMap request() { return (DataMap) baseRequest.copy(); }

    /**
     * Sends a request of one value; on success onSuccess runs before the listener hears.
     */
    void send(String cmd, String key, Object value, final Runnable onSuccess, final ResultCallback listener) {
        DataMap request = request();
        request.put(key, value);
        api.send(cmd, request, (ResultCallback) result -> {
            // Result 0 is success. onSuccess runs only on success, and either callback may be
            // null.
            if (result == 0 && onSuccess != null)
                onSuccess.run();
            if (listener != null)
                listener.onResult(result);
        });
    }

    /**
     * Registered ObjectListeners hear of each refresh; other objects are not kept.
     */
    void register(Object listener, Object key, Object reference, int flags) {
        // A listener registered again is not added twice.
        if (listener instanceof ObjectListener && !listeners.contains(listener))
            listeners.addElement(listener);
    }

    String newBranchId() { return UUID.randomUUID().toString(); }
    AppInfo getAppInfo() { return appInfo; }
    String getEmail() { return session.getString("email"); }
    String getRestriction() { return appInfo.data.getString("restriction"); }

    void logEvent(String event, int level) {
        DataMap request = request();
        request.put("event", event);
        request.put("level", level);
        // No callback is given, so nothing waits on the outcome of a log.
        api.send("log_event", request, null);
    }

    /** The server makes the code and emails it; customerLogin hands it back for the server to check. */
    void sendEmailCode(String email, String name, ResultCallback listener) {
        DataMap request = request();
        request.put("email", email);
        request.put("name", name);
        api.send("send_email_code", request, listener);
    }

    /**
     * Logs in by email (type 3, the token is the emailed code) or a social token (1 Facebook,
     * 2 Twitter), keeps the session in the cache and selects the customer's first app.
     */
    void customerLogin(int type, String token, String email, String name, final ResultCallback listener) {
        DataMap request = request();
        request.put("type", type);
        request.put("token", token);
        request.put("email", email);
        request.put("name", name);
        // listener must not be null: it is called on both failure and success.
        api.send("customer_login", request, (ResultHandler) (result, json) -> {
            if (result != 0) {
                listener.onResult(result);
                return;
            }
            // The whole reply, less its result field, becomes the session.
            session = DataMap.parse(json);
            session.remove("result");
            baseRequest.put("session_id", session.getString("session_id"));
            saveCache(this, "SESSION", session);
            DataList apps = session.getList("apps");
            // With no apps, appId is null and select_app is still sent with that null.
            String appId = apps != null && apps.size() > 0 ? ((StringValue) apps.get(0)).getValue() : null;
            DataMap select = request();
            select.put("app_id", appId);
            api.send("select_app", select, new SelectAppCallback(this, appId, listener));
        });
    }

    /**
     * Makes appId the app of the session and of every later request, and caches it.
     */
    void selectApp(String appId) {
        session.put("app_id", appId);
        baseRequest.put("app_id", appId);
        saveCache(this, "SESSION", session);
    }

    /**
     * Same as refresh, but the registered listeners are not told.
     */
    void reload(ResultCallback listener) { load(false, listener); }

    /**
     * Reloads from the server; the registered listeners hear of it.
     */
    void refresh(ResultCallback listener) { load(true, listener); }

    void load(final boolean notify, final ResultCallback listener) {
        api.send("get_app", request(), (ResultHandler) (result, json) -> {
            // On failure nothing already loaded is replaced.
            if (result != 0) {
                if (listener != null)
                    listener.onResult(result);
                return;
            }
            DataMap answer = DataMap.parse(json);
            appInfo = new AppInfo(this, answer.getMap("app"));
            setFlyers(answer.getList("flyers"));
            saveFlyers();
            // Templates are not cached, so after a restart they stay empty until the next load.
            templates = new Vector();
            DataList list = answer.getList("templates");
            for (int i = 0; list != null && i < list.size(); i++)
                templates.addElement(new Template((DataMap) list.get(i)));
            saveApp(notify, listener);
        });
    }

    /**
     * Stores the app in the cache; with notify the registered listeners hear of it.
     */
    void saveApp(boolean notify, ResultCallback listener) {
        saveCache(this, "APP_DETAILS", appInfo.data);
        // When notify is false the loop runs zero times.
        for (int i = 0; notify && i < listeners.size(); i++)
            ((ObjectListener) listeners.elementAt(i)).onEvent(this);
        if (listener != null)
            listener.onResult(0);
    }

    /**
     * Replaces all flyers. A null list leaves the flyers empty.
     */
    void setFlyers(DataList list) {
        flyers = new Vector();
        for (int i = 0; list != null && i < list.size(); i++)
            flyers.addElement(new Flyer(this, (DataMap) list.get(i)));
    }

    void saveFlyers() {
        DataList list = new DataList();
        for (Enumeration e = flyers.elements(); e.hasMoreElements(); )
            list.add(((Flyer) e.nextElement()).data);
        saveCache(this, "FLYERS", list);
    }

    void reloadFlyers(final ResultCallback listener) {
        api.send("get_flyers", request(), (ResultHandler) (result, json) -> {
            // On failure the flyers stay as they were.
            if (result == 0) {
                setFlyers(DataMap.parse(json).getList("flyers"));
                saveFlyers();
            }
            if (listener != null)
                listener.onResult(result);
        });
    }

    /**
     * Keeps the pending edits (and the edited app) in the cache and sends them once the event that
     * made them is over, so the edits of one event go together.
     */
    void markChanged() {
        // Edits are cached before sending, so any edits a failed or interrupted send leaves are
        // sent again on the next start.
        saveCache(this, "APP_EDITED_PROPS", changes);
        saveCache(this, "APP_DETAILS", appInfo.data);
        if (!sendPosted) {
            sendPosted = true;
            LayoutEngine.getInstance().post(this::sendChanges);
        }
    }

    /**
     * The edited fields go in one request, each picture in its own.
     */
    void sendChanges() {
        // Cleared first, so an edit made during this send posts a new send.
        sendPosted = false;
        if (changes == null)
            return;
        DataMap edit = request();
        boolean edited = false;
        for (String key : EDIT_KEYS) {
            // Only marked keys are sent, each with its current value from appInfo.data and not the
            // value held in changes.
            if (changes.get(key) != null) {
                edit.put(key, appInfo.data.get(key));
                edited = true;
            }
        }
        if (edited)
            api.send("edit_app", edit, new AppEditCallback(this, this::editResult));
        // Pictures are sent even when no field was edited.
        sendPicture("pic");
        sendPicture("cover_pic");
    }

    void sendPicture(final String key) {
        if (changes.get(key) == null)
            return;
        DataMap request = request();
        request.put("field", key);
        request.put("mime", appInfo.data.getString(key + "_mime"));
        // With no image for the value under key, data is sent as null.
        byte[] image = ImageCache.getInstance().getImage(appInfo.data.getString(key));
        // Encoded with the standard Base64 alphabet.
        request.put("data", image != null ? Base64.getEncoder().encodeToString(image) : null);
        api.send("set_pic", request, (ResultCallback) result -> {
            if (result != 0) {
                editResult(result);
                return;
            }
            // Only this picture's marks are cleared. Other pending edits stay.
            changes.remove(key);
            changes.remove(key + "_mime");
            if (changes.size() == 0) {
                Cache.remove("APP_EDITED_PROPS");
                Cache.flush();
                changes = null;
                // editResult is given 0 here and logs nothing.
                saveApp(false, this::editResult);
            }
        });
    }

    /**
     * Edits the server refused stay pending, in the cache, and go again with the next edit or start.
     */
    void editResult(int result) {
        // Only failures are logged, at level 1.
        if (result != 0)
            logEvent("app edits not saved: " + result, 1);
    }

    /**
     * Unregisters this device from each of the customer's apps, then logs out.
     */
    void logout(final ResultCallback listener) {
        // listener must not be null. logout is sent only after every unregister has succeeded.
        ResultCallback unregistered = result -> {
            if (result == 0)
                api.send("logout", request(), listener);
            else
                listener.onResult(result);
        };
        DataList apps = session.getList("apps");
        Vector group = new Vector();
        for (int i = 0; apps != null && i < apps.size(); i++)
            group.addElement(new UnregisterCallback(this, unregistered));
        if (group.isEmpty()) {
            // With no apps there is nothing to unregister, so logout goes straight away.
            unregistered.onResult(0);
            return;
        }
        pending.put(unregistered, group);
        // apps is not null here, since an empty group returned above.
        for (int i = 0; i < apps.size(); i++) {
            DataMap request = request();
            request.put("app_id", ((StringValue) apps.get(i)).getValue());
            // The callback at index i belongs to app i.
            api.send("unregister", request, group.elementAt(i));
        }
    }

    /**
     * Forgets the session, app, flyers and pending edits, both in the cache and in memory.
     * DEVICE_ID and the liked and opened flags stay.
     */
    void clearSession() {
        for (String key : new String[] {"SESSION", "APP_DETAILS", "FLYERS", "APP_EDITED_PROPS"})
            Cache.remove(key);
        Cache.flush();
        session = new DataMap();
        baseRequest.remove("session_id");
        baseRequest.remove("app_id");
        appInfo = new AppInfo(this, null);
        flyers = new Vector();
        changes = null;
        // A screen hears of refreshes again only after registering again.
        listeners.removeAllElements();
    }

    /**
     * Sends one value of the app; on success the app keeps it.
     */
    void sendAppValue(String cmd, final String key, final Object value, ResultCallback listener) {
        // The app takes the value only once the server has accepted it, and the app is then cached
        // without telling listeners.
        send(cmd, key, value, () -> {
            appInfo.data.put(key, value);
            saveApp(false, null);
        }, listener);
    }

    void setFbSync(boolean enabled, ResultCallback listener) { sendAppValue("set_fb_sync", "is_do_polling", enabled, listener); }

    void setCustomerId(String customerId, ResultCallback listener) { sendAppValue("set_affiliate_id", "affiliate_id", customerId, listener); }

    void changeLanguage(String code, ResultCallback listener) { sendAppValue("change_language", "locale", code, listener); }

    void saveWithdrawal(DataMap values, ResultCallback listener) { sendAppValue("set_withdrawal", "withdrawal_data", values, listener); }

    void changeEmail(final String email, ResultCallback listener) {
        // The email is kept only once the server has accepted it.
        send("change_email", "email", email, () -> {
            session.put("email", email);
            saveCache(this, "SESSION", session);
        }, listener);
    }

    void requestUpgrade(ResultCallback listener) {
        // version is the LATEST_CUST_VERSION setting, or null when it is unset.
        send("request_upgrade", "version", AppSettings.getString("LATEST_CUST_VERSION", null), null, listener);
    }

    /**
     * Cancels the app's subscription, then refreshes so the editor shows it.
     */
    void cancelApp(final ResultCallback listener) {
        api.send("cancel_app", request(), (ResultCallback) result -> {
            // On success the listener hears from the refresh, so a failed refresh can follow a
            // successful cancel.
            if (result == 0)
                refresh(listener);
            else if (listener != null)
                listener.onResult(result);
        });
    }

    /**
     * Loads the customer's billing address into address.
     */
    void loadAddress(final ResultCallback listener) {
        api.send("get_address", request(), (ResultHandler) (result, json) -> {
            // listener must not be null. On failure address.info keeps its old value.
            if (result == 0)
                address.info = DataMap.parse(json).getMap("address");
            listener.onResult(result);
        });
    }
}
