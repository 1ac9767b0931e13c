/*
 * Wraps one flyer map and the user's actions on it. open and like each send a request through
 * app.api, mark the flyer id in a per-device map that is saved to the cache, and raise the local
 * count by one. OpenFlyerCallback and LikeFlyerCallback undo all three steps when the reply fails.
 * delete sends delete_flyer, then at once removes the flyer from the local lists, lowers the post
 * count and saves the app details and flyers. HTML made from the details is cached under
 * "html_details".
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.data.DataValue;

public class Flyer {
    final Languages app;
    DataMap data;

    Flyer (Languages app, DataMap data) {
        this.app = app;
        this.data = data;
    }

    public boolean isLikedByUser () {
        // check if liked on this device
        return app.likedFlyers.getBoolean(getId(), false);
    }

    public boolean isOpenedByUser () {
            return app.openedFlyers.getBoolean(getId(), false);
    }

    /**
     * The local steps run right after the request is sent, not in its callback;
     * DeleteFlyerCallback only reloads the flyers on success.
     */
    public void delete () {
        // delete from Application Info
        {
            // app.request() starts from a copy of the base request, so the shared one is not
            // changed.
            DataMap request = app.request();
            request.put("flyer_id", getId());
            app.api.send("delete_flyer", request, new DeleteFlyerCallback(this));
        }

        // delete locally
        app.flyers.removeElement(this);
        if (Languages.searchEnabled && app.searchFlyers != null)
            app.searchFlyers.removeElement(this);
        // Lowers the post count by one with no floor; the saved APP_DETAILS cache then holds the
        // new count.
        app.appInfo.setPosts(app.appInfo.getPosts() - 1);

        Languages.saveCache(app,"APP_DETAILS", app.appInfo.data);
        app.saveFlyers();
    }
    /**
     * "all" when the flyer does not name its pickup branches.
     */
    public String getPickupBranches() { return data.getString("pickup_branches", "all"); }
    public int getShippingCount() {
        DataList shippings = data.getList("shippings");
        return shippings != null ? shippings.size() : 0;
    }
    DataList getShippings () { return data.getList("shippings"); }
    public int getPreferenceCount() {
        DataList prefs = getPreferences();
        return prefs != null ? prefs.size() : 0;
    }
    DataList getPreferences () { return data.getList("preferences"); }
    public DataMap getFlyerData () {
        DataMap flyerData = data.getMap("flyer_data");
        // Never returns null, so the check in getBuyButton always passes. The empty map is stored
        // under "flyer_data", so edits to it are kept.
        if (flyerData == null) {
            flyerData = new DataMap();
            data.put("flyer_data", flyerData);
        }
        return flyerData;
    }
    public DataList getMorePics () {
        // The new list is stored in data, so pictures a caller adds to it are kept.
        DataList morePics = data.getList("more_pics");
        if (morePics == null) {
            // create the list
            morePics = new DataList();
            data.put("more_pics", morePics);
        }
        return morePics;
    }

    public BuyButton getBuyButton () {
        // first get flyer data
        DataMap flyerData = getFlyerData();
        if (flyerData != null) {
            // get Buy Button - if it exists
            DataMap buyButton = flyerData.getMap("buy_button");
            if (buyButton != null)
                return new BuyButton(buyButton);
        }
        return null;
    }

    public Shipping getShipping(int index) {
        DataList shippings = data.getList("shippings");
        // An index past the end, or no shippings list, gives null.
        if (shippings != null && index < shippings.size())
            return new Shipping(app, (DataMap) shippings.get(index));
        return null;
    }

    /**
     * returns the flyer id
     */
    public String getId() { return data.getString("flyer_id"); }

    /**
     * compare the offer properties of the flyers
     */
    public boolean equalsFlyer (Flyer other) {
        // Compares only the offer terms, not the id, title, picture or counters. equals is called
        // on this flyer's item name, currency id and theme, so those must be non-null here.
        return getType() == other.getType() &&
                getBogoBuy() == other.getBogoBuy() &&
                getBogoGet() == other.getBogoGet() &&
                getDiscount() == other.getDiscount() &&
                getItemName().equals(other.getItemName()) &&
                getItemPrice() == other.getItemPrice() &&
                getPrice() == other.getPrice() &&
                getCurrencyId().equals(other.getCurrencyId()) &&
                DataValue.areEqual(getShippings(), other.getShippings()) &&
                DataValue.areEqual(getPreferences(), other.getPreferences()) &&
                getTheme().equals(other.getTheme());
    }

    public Preference getPreference(int index) {
        DataList prefs = getPreferences();
        if (prefs != null && index < prefs.size())
            return new Preference((DataMap) prefs.get(index));
        return null;
    }

    public String getTitle() { return data.getString("title");}
    public String getDetails() {
        return data.getString("details"); }
    public String getHtmlDetails() {
        String html = data.getString("html_details");
        // Cached on first use; no method in this class clears it when details change.
        if (html == null) {
            html = Languages.toHtml(app, getDetails());
            data.put("html_details", html);
        }
        return html;
    }
    public String getPic() { return data.getString("pic");}
    public long getTimestamp () { return Languages.getTimeValue(data, "timestamp"); }

    /**
     * returns the link to open when the flyer is clicked
     * @return null if there is no link
     */
    public String getLink() { return data.getString("link");}

    public int getOpened() { return data.getInt("opened", 0); }
    public int getLiked() { return data.getInt("liked", 0); }
    public int getType() { return data.getInt("type", 0); }
    public String getItemName() { return data.getString("item_name"); }
    public long getItemPrice() { return data.getLong("item_price", 0); }
    public long getPrice () { return data.getLong("price", 0); }
    public String getCurrencyId () { return data.getString("currency_id"); }
    public int getBogoBuy () { return data.getInt("bogo_buy", 0); }
    public int getBogoGet () { return data.getInt("bogo_get", 0); }
    public int getDiscount () { return data.getInt("discount", 0); }
    public long getExpireTime () { return Languages.getTimeValue(data, "expire_time"); }
    public int getLimit () { return data.getInt("limit", 0); }
    public int getPurchased () { return data.getInt("purchased", 0); }
    public int getRedeemed () { return data.getInt("redeemed", 0); }
    public long getTotalPaid () { return data.getLong("total_paid", 0); }
    public boolean isDeleted () { return data.getBoolean("is_deleted", false); }
    public String getTheme() { return data.getString("theme");}

    public void open () {
        // open a flyer the 1st time by this user
        if (!isOpenedByUser()) {
            DataMap request = app.request();
            request.put("flyer_id", getId());
            app.api.send("open_flyer", request, new OpenFlyerCallback(this));
            // Marked before the reply arrives, so a second open in the meantime does nothing; the
            // callback clears the mark on failure.
            app.openedFlyers.put(getId(), true); // set it as opened
            Languages.saveCache(app,"OPENED_FLYERS", app.openedFlyers);
            data.put("opened", getOpened() + 1); // add 1 to the number of opens
        }
    }
    public void like () {
        // Same pattern as open: it acts once per device, and LikeFlyerCallback reverts the mark,
        // the cache and the count if the request fails.
        if (!isLikedByUser()) {
            DataMap request = app.request();
            request.put("flyer_id", getId());
            app.api.send("like_flyer", request, new LikeFlyerCallback(this));
            app.likedFlyers.put(getId(), true); // set it as liked
            Languages.saveCache(app,"LIKED_FLYERS", app.likedFlyers);
            data.put("liked", getLiked() + 1); // add 1 to the number of likes
        }
    }
}
