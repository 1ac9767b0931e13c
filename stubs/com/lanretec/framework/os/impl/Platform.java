/*
 * Stand-in for the device (and, for socialLogin, the social sign-in service): what the device
 * would do is printed. The web view prints its URL and takes typed "web URL"; the media picker
 * takes typed "pick PATH"; social sign-in takes the typed answer "social RESULT [TOKEN]".
 */
package com.lanretec.framework.os.impl;

import com.lanretec.framework.ui.layout.LayoutEngine;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

public class Platform {
    static WebViewListener web;
    static MediaPickerListener picker;
    static SocialLoginListener social;

    static void say(String text) { LayoutEngine.getInstance().say(text); }

    public static void openUrl(String url) { say("browser opens " + url); }
    public static void dialNumber(String number, int flags) { say("dials " + number); }
    public static void sendMessage(int type, String to, String subject, String text, Object attachment, Object listener) {
        SystemIntents.launch(type, to, subject, text, attachment, listener);
    }

    public static void openWebView(String url, WebViewListener listener) {
        web = listener;
        load(url);
    }
    static void load(String url) {
        say("web view loads " + url);
        web.onPageStarted(url);
        web.onPageFinished(url);
    }
    public static void closeWebView() {
        if (web != null)
            say("web view closed");
        web = null;
    }
    public static void setWebViewBounds(int left, int top, int width, int height) {
        say("web view at " + left + "," + top + " size " + width + "x" + height);
    }
    public static void webGoBack() { say("web view goes back"); }
    public static void webGoForward() { say("web view goes forward"); }

    public static void pickMedia(MediaPickerListener listener) {
        picker = listener;
        say("media picker open: type pick PATH");
    }

    public static void socialLogin(String appId, Vector read, Vector write, SocialLoginListener listener) {
        social = listener;
        say("social sign-in for " + appId + " asks read " + read + ", write " + write + ": type social RESULT [TOKEN]");
    }

    /** The device's typed commands; false when the line is none of them. */
    public static boolean command(String line) {
        String[] w = line.split("\\s+");
        if (w[0].equals("web") && w.length > 1) {
            if (web == null)
                say("no web view is open");
            else if (!web.shouldOverrideUrl(w[1]))
                load(w[1]);
        } else if (w[0].equals("pick") && w.length > 1) {
            if (picker == null) {
                say("no media picker is open");
                return true;
            }
            MediaPickerListener listener = picker;
            picker = null;
            Path path = Paths.get(w[1]);
            try (OutputStream out = listener.openOutput()) {
                byte[] bytes = Files.readAllBytes(path);
                out.write(bytes);
                listener.onPicked(path.getFileName().toString(), bytes);
            } catch (IOException e) {
                say("cannot read " + w[1]);
                listener.onCanceled();
            }
        } else if (w[0].equals("social") && w.length > 1) {
            if (social == null) {
                say("no social sign-in is open");
                return true;
            }
            SocialLoginListener listener = social;
            social = null;
            int result = Integer.parseInt(w[1]);
            listener.onLoginResult(result, "social", w.length > 2 ? w[2] : null, result == 0 ? null : "sign-in failed");
        } else
            return false;
        return true;
    }
}
