/*
 * Stand-in for okhttputils (not served by any registry): the request is done with okhttp3 and
 * the answer handed back on the main thread.
 */
package com.lzy.okhttputils.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {
    /** Called on the main thread with the reply's body. */
    public abstract void onResponse(boolean isFromCache, String s, Request request, Response response);
}
