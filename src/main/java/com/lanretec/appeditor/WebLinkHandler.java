/*
 * Web view listener bound to one panel; each callback acts only while that panel is the screen's
 * current one. Clicked links are routed by scheme to the platform browser, message sender or
 * dialer, and a URL that starts with the prefix ends the web session through the callback. Page
 * start and finish drive a loading animation, and a finished page also sizes the native web view
 * to the layout's "web" item.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.os.impl.Platform;
import com.lanretec.framework.os.impl.WebViewListener;
import com.lanretec.framework.ui.DialogListener;
import com.lanretec.framework.ui.layout.LayoutAnimationItem;
import com.lanretec.framework.ui.layout.LayoutContainerItem;
import com.lanretec.framework.ui.layout.LayoutItem;

class WebLinkHandler
        implements WebViewListener {
    final FormScreen screen;
    final LayoutContainerItem panel;
    final boolean allowExternal;
    final LayoutAnimationItem animation;
    final String prefix;
    final DialogListener callback;

    WebLinkHandler(FormScreen screen, LayoutContainerItem panel, boolean allowExternal, LayoutAnimationItem animation, String prefix, DialogListener callback) {
        this.screen = screen;
        this.panel = panel;
        this.allowExternal = allowExternal;
        this.animation = animation;
        this.prefix = prefix;
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        boolean handled = false;
        if (panel == screen.currentPanel) {
            // The scheme tests lower-case the URL, but the prefix match is case-sensitive. An http
            // URL refused here, because external links are off or the animation is running, can
            // still match the prefix branch below.
            if (url.toLowerCase().startsWith("http") && allowExternal && !animation.isAnimating()) {
                Platform.openUrl(url);
                handled = true;
            } else if (url.toLowerCase().startsWith("mailto:")) {
                // Strips the scheme by its length, so "MAILTO:x" passes "x".
                Platform.sendMessage(4, url.substring("mailto:".length()), "", "", null, null);
                handled = true;
            } else if (url.toLowerCase().startsWith("tel:")) {
                Platform.dialNumber(url.substring("tel:".length()), 0);
                handled = true;
            } else if (prefix != null && url.startsWith(prefix)) {
                // The callback gets type 0 with the URL and can return false to keep the web view
                // open; with no callback the view closes, and the URL counts as handled either
                // way.
                if (callback == null || callback.onComplete(0, url)) {
                    Platform.closeWebView();
                    if (panel == screen.currentPanel) {
                        screen.resetPanel(true);
                    }
                }
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onPageStarted(String url) {
        if (panel == screen.currentPanel) {
            animation.start();
            animation.setVisible(true);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (panel == screen.currentPanel) {
            animation.stop();
            animation.setVisible(false);
            animation.invalidate();
            LayoutItem web = screen.currentPanel.findItem("web");
            // Bounds are taken from the "web" item after each page load, so the native view lines
            // up with the layout.
            Platform.setWebViewBounds(web.getLeft(), web.getTop(), web.getWidth(), web.getHeight());
        }
    }

    @Override
    public void onPageError(String errorMessage) {
        if (panel == screen.currentPanel) {
            animation.stop();
            animation.setVisible(false);
            animation.invalidate();
        }
    }
}
