package com.ev123.s;

import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetMessageService {

	/**
	 * One client shared by UpFileService and VersionService, so all calls share its connection
	 * pool.
	 */
	static final OkHttpClient client = new OkHttpClient();

	/** The reply to a GET of url, or "" when the server can't be reached. */
	public static String getMessage(String url) {
		return call(new Request.Builder().url(url).build());
	}

	static String call(Request request) {
		// Try-with-resources closes the response. The body of a non-2xx reply is returned as is.
		try (Response response = client.newCall(request).execute()) {
			return response.body().string();
		} catch (IOException | IllegalArgumentException e) {
			Log.e("GetMessageService", request.url() + " failed", e);
			return "";
		}
	}
}
