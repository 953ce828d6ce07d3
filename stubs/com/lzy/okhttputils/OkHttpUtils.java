/*
 * Stand-in for okhttputils (not served by any registry): the request is done with okhttp3 and
 * the answer handed back on the main thread.
 */
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;

public class OkHttpUtils {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
