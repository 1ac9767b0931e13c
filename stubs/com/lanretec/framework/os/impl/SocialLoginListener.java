/* Stand-in for the maker's device layer: hears a social sign-in's result (0 signed in, -5 cancelled). */
package com.lanretec.framework.os.impl;

public interface SocialLoginListener {
    void onLoginResult(int result, String from, String token, String error);
}
