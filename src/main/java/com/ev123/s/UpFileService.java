package com.ev123.s;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UpFileService {

	/** Posts the file at path to url as multipart field "file"; returns the reply, "" on failure. */
	public static String upFile(String url, String path) {
		File file = new File(path);
		// The part is always labelled image/jpeg, whatever the file holds.
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("image/jpeg"), file))
				.build();
		// Uses the same client and the same rule as getMessage: "" on failure.
		return GetMessageService.call(new Request.Builder().url(url).post(body).build());
	}
}
