package com.ev123.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/** Longest side of a compressed photo, in pixels. */
	private static final int MAX_SIDE = 1280;

	/**
	 * Writes a smaller JPEG of the photo at src to dest and returns the dest File.
	 */
	public static File compressFile(String src, String dest) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		options.inSampleSize = 1;
		// Halves until the longer side fits. For example, 4000 × 3000 stops at 4, giving 1000 ×
		// 750.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		// Null when src cannot be decoded. dest is then returned without being written.
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		File file = new File(dest);
		if (bitmap == null) {
			return file;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 70. The stream is closed and the bitmap freed in finally, even if the write
			// fails.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ShareFileUtils.closeIO(out);
			bitmap.recycle();
		}
		return file;
	}
}
