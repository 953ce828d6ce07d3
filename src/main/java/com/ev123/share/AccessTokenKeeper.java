/*
 * Stores and rebuilds a Weibo access token under one key of a private preferences file.
 */
package com.ev123.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // Only the token string is written, and commit writes synchronously.
        prefs(context).edit().putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        // With nothing saved, the token is built from an empty string.
        return new Oauth2AccessToken(prefs(context).getString(KEY_ACCESS_TOKEN, ""));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
