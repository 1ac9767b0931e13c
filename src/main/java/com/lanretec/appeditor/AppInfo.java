/*
 * Wraps the app's details DataMap, with getters that read keys with defaults and setters that
 * write into the map. The setters for name, about, pictures, external links and branches also
 * record their key in app.changes and call app.markChanged; setPosts and setDoPolling only write
 * locally. Branches live as a list under "branches". getBranchById caches a lookup map under
 * "branches_map", and addBranch and removeBranch drop that map so it gets rebuilt. HTML made from
 * the about text is cached under "html_about", and setAbout clears it.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataList;
import com.lanretec.framework.data.DataMap;

import java.util.Enumeration;

public class AppInfo {
    final Languages app;
    DataMap data;

    /**
     * A null map is replaced by an empty one, so data is non-null after construction and the
     * getters read from an empty map instead of failing.
     */
    AppInfo (Languages app, DataMap data) {
        this.app = app;
        if (data != null)
            this.data = data;
        else
            this.data = new DataMap();
    }

    /**
     * get supported vendors info for the app
     *
     * @return array of vendor names, or null if there are no purchase options
     */
    public String[] getSupportedVendors() {
        // The array index matches the index in supported_vendors, so the same index can be passed
        // to getPurchaseUrl. When purchase_options exists, the list is expected to exist too.
        DataMap options = data.getMap("purchase_options");
        if (options != null) {
            DataList supportedVendors = options.getList("supported_vendors");
            String vendors[] = new String [supportedVendors.size()];
            for (int i = 0; i < vendors.length; i++) {
                DataMap vendor = (DataMap)supportedVendors.get(i);
                vendors[i] = vendor.getString("name");
            }
            return vendors;
        }
        return null;
    }

    /**
     * -1 when the key is absent, which keeps it apart from a stored 0.
     */
    public int getWithdrawalType() { return data.getInt("withdrawal_type", -1); }
    public DataMap getWithdrawalData() { return data.getMap("withdrawal_data"); }
    public int getLicenseType() { return data.getInt("license_type", 0); }
    public boolean isTest() { return data.getBoolean("is_test"); }
    public DataMap getPromoData() { return data.getMap("promo_data"); }
    public String getDownloadLink() { return data.getString("download_link");}
    public String getCustVersion() { return data.getString("cust_version");}
    public String getAffiliateId() { return data.getString("affiliate_id");}
    public String getName() { return data.getString("name", " "); }
    public void setPosts (int value) { data.put("posts", value); }
    public void setExternalLinks (DataList value) {
        data.put("external_links", value);

        // app.changes is created on first use; every setter that records a change repeats this
        // check.
        if (app.changes == null)
            app.changes = new DataMap();

        // Each changed key is stored mapped to itself, so app.changes works as a set of edited
        // keys.
        app.changes.put("external_links", "external_links");
        app.markChanged();
    }
    public void setName (String value) {
        data.put("name", value);

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("name", "name");
        app.markChanged();
    }
    public void setPic (String value, String mime) {
        data.put("pic", value);
        data.put("pic_mime", mime);

        if (app.changes == null)
            app.changes = new DataMap();

        // Both keys are recorded, because the picture and its type are written together.
        app.changes.put("pic", "pic");
        app.changes.put("pic_mime", "pic_mime");
        app.markChanged();
    }
    public void setDoPolling (boolean value) { data.put("is_do_polling", value); }
    public Branch getBranch(int index) {
        DataList branches = data.getList("branches");
        // An index past the end, or a missing branch list, gives null.
        if (branches != null && index < branches.size())
            return new Branch(app, (DataMap)branches.get(index));
        return null;
    }
    public String getPic() { return data.getString("pic"); }
    public void setAbout (String value) {
        data.put("about", value);
        // Removing the cached HTML makes getHtmlAbout rebuild it from the new text.
        data.remove("html_about");

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("about", "about");
        app.markChanged();
    }
    public void setCoverPic (String value, String mime) {
        data.put("cover_pic", value);
        data.put("cover_pic_mime", mime);

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("cover_pic", "cover_pic");
        app.changes.put("cover_pic_mime", "cover_pic_mime");
        app.markChanged();
    }
    public Branch getBranchById(String branchId) {
        DataMap branches_map = data.getMap("branches_map");
        // The map is built on the first lookup. For branches [{branch_id:"b1"}, {branch_id:"b2"}]
        // it maps "b1" and "b2" to the two branch maps.
        if (branches_map == null) {
            branches_map = new DataMap();
            DataList branches = data.getList("branches");
            // An app without a branches list gets an empty map.
            for (Enumeration e = branches != null ? branches.elements() : new DataList().elements(); e.hasMoreElements(); ) {
                DataMap branch = (DataMap)e.nextElement();
                branches_map.put(branch.getString("branch_id"), branch);
            }
            // The cache stays valid only while the branch list is unchanged, which is why
            // addBranch and removeBranch remove this key.
            data.put("branches_map", branches_map);
        }

        DataMap branch_data = branches_map.getMap(branchId);
        if (branch_data != null)
            return new Branch(app, branch_data);
        return null;
    }
    public String getPicMime() { return data.getString("pic_mime"); }
    public void removeBranch (int index) {
        DataList branches = data.getList("branches");
        // An index out of range is ignored, but the branch list is still marked as changed below.
        if (branches != null && index < branches.size())
            branches.remove(index);

        // Drops the lookup map, so its indexes do not go stale.
        data.remove("branches_map");

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("branches", "branches");
        app.markChanged();
    }
    public String getCoverPic() { return data.getString("cover_pic"); }
    /**
     * Appends the vendor id to the template URL. For a template "u?x=1" and vendor id "7" the
     * result is "u?x=1&vendor_id=7". The index follows getSupportedVendors.
     */
    public String getPurchaseUrl (int index) {
        DataMap options = data.getMap("purchase_options");
        if (options != null) {
            DataList supported_vendors = options.getList("supported_vendors");
            DataMap vendor = (DataMap)supported_vendors.get(index);
            return options.getString("purchase_template_url") + "&vendor_id=" + vendor.getString("id");
        }
        return null;
    }
    public String getCoverPicMime() { return data.getString("cover_pic_mime"); }
    public int getStatus() { return data.getInt("status", 0); }
    public boolean isBrandsSigned() {return data.getBoolean("is_brands_signed", false); }
    public String getAbout() { return data.getString("about"); }
    public DataList getExternalLinks() {
        DataList links = data.getList("external_links");
        // The new list is stored in data, so items a caller adds are kept; this does not mark a
        // change, while setExternalLinks does.
        if (links == null) {
            // create the list
            links = new DataList();
            data.put("external_links", links);
        }
        return links;
    }
    public String getLocale() { return data.getString("locale"); }
    public String getHtmlAbout() {
        String html = data.getString("html_about");
        // The converted HTML is cached until setAbout clears it.
        if (html == null) {
            html = Languages.toHtml(app, getAbout());
            data.put("html_about", html);
        }
        return html;
    }
    public boolean isDoPolling() { return data.getBoolean("is_do_polling", false); }
    public int getInstalls() { return data.getInt("installs", 0);}
    public int getPosts() { return data.getInt("posts", 0);}
    public int getPurchased() { return data.getInt("purchased", 0);}
    public String getCountry() { return data.getString("country");}
    public int getBranchCount() {
        DataList branches = data.getList("branches");
        // 0 when the app has no branch list.
        return branches != null ? branches.size() : 0; }
    DataList getBranches () { return data.getList("branches"); }
    /**
     * The new branch gets an id from app.newBranchId and goes at the end of the list, so its index
     * is getBranchCount() - 1 after the call.
     */
    public Branch addBranch() {
        // create a new branch
        Branch branch = new Branch(app, new DataMap());
        branch.data.put("branch_id", app.newBranchId());

        DataList branches = data.getList("branches");
        if (branches == null) {
            branches = new DataList();
            data.put("branches", branches);
        }

        branches.add(branch.data);
        data.remove("branches_map");

        if (app.changes == null)
            app.changes = new DataMap();

        app.changes.put("branches", "branches");
        app.markChanged();

        return branch;
    }
    /**
     * These defaults apply only when the keys are absent from data.
     */
    public String getCurrencyChar() { return data.getString("currency_char", "$"); }
    public int getCurrencyCents() { return data.getInt("currency_cents", 100); }
    public int getCurrencyMaxValue() { return data.getInt("currency_max_value", 1000); }
    public int getCurrencyMinValue() { return data.getInt("currency_min_value", 10); }
    public long getPendingCredit () { return data.getLong("pending_credit", 0); }
    public long getClearedCredit () { return data.getLong("cleared_credit", 0); }
    public long getTransferredCredit () { return data.getLong("transferred_credit", 0); }
    /**
     * 0 when the app is on no paid plan.
     */
    public int getPlanId() { return data.getInt("plan_id", 0); }
    public String getCancellation() { return data.getString("cancellation"); }
    public boolean isCancellable() { return data.getBoolean("is_cancellable", false); }
}
