/*
 * Reads and writes string values in a private preferences file named PREFS_NAME. The file is
 * opened on first use and cached in a static field shared by all callers.
 */
package com.ev123.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    public static final String USER_NAME = "userName";
    public static final String PASS_WORD = "passCode";
    public static final String PREFS_NAME = "USER_SHARE";
    private static SharedPreferences sp;

    private static void initShared(Context context) {
        // Only the Context from the first call is used; later contexts are ignored.
        if (sp == null) {
            sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void putString(Context context, String key, String value) {
        initShared(context);
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        initShared(context);
       // A missing key returns an empty string rather than null.
       return sp.getString(key, "");
    }
}
