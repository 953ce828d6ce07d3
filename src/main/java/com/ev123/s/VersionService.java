package com.ev123.s;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionService {

	/** What downapk tells its handler: done (obj = the File) or failed. */
	public static final int DOWN_DONE = 1, DOWN_FAILED = 2;

	/** The version reply as JSON; empty when the server can't be reached or the reply isn't JSON. */
	public static JSONObject chkVer(String url) {
		try {
			return new JSONObject(getNewVersion(url));
		} catch (JSONException e) {
			// An empty object rather than null, so callers' optInt/optString read 0 and "".
			return new JSONObject();
		}
	}

	public static String getNewVersion(String url) {
		return GetMessageService.getMessage(url);
	}

	/** Downloads url into dir/name. */
	public static void downapk(Handler handler, String url, String dir, String name) {
		File file = new File(dir, name);
		// Makes dir if needed. It does not matter whether it already existed.
		file.getParentFile().mkdirs();
		try (Response response = GetMessageService.client.newCall(new Request.Builder().url(url).build()).execute()) {
			// Thrown so that an error page is never saved and then offered to the installer.
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks until read returns -1 at the end of the body.
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			}
			// Sent only after both streams have closed, so the file is complete when the installer
			// opens it.
			handler.obtainMessage(DOWN_DONE, file).sendToTarget();
		} catch (IOException | IllegalArgumentException e) {
			Log.e("VersionService", url + " not downloaded", e);
			// Every I/O or url failure ends here, so the handler hears back once either way.
			handler.sendEmptyMessage(DOWN_FAILED);
		}
	}
}
