/*
 * Stand-in for okhttputils (not served by any registry): the request is done with okhttp3 and
 * the answer handed back on the main thread.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private static final OkHttpClient client = new OkHttpClient();

    private final HttpUrl.Builder url;
    private Object tag;

    public GetRequest(String url) {
        // A bare "?" at the end would leave an empty first parameter.
        this.url = HttpUrl.get(url.endsWith("?") ? url.substring(0, url.length() - 1) : url).newBuilder();
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest params(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    public void execute(final StringCallback callback) {
        final Request request = new Request.Builder().url(url.build()).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is only logged here and the callback never hears of it, while the
                // real okhttputils reports failures to the callback's error method.
                Log.e("GetRequest", request.url() + " failed", e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(false, body, request, response);
                    }
                });
            }
        });
    }
}
