/* Stand-in for the maker's device layer: hears the web view. */
package com.lanretec.framework.os.impl;

public interface WebViewListener {
    /** True when the listener handled the URL, so the web view does not load it. */
    boolean shouldOverrideUrl(String url);
    void onPageStarted(String url);
    void onPageFinished(String url);
    void onPageError(String errorMessage);
}
