/*
 * Saves a Bitmap as a JPEG under the external storage root. saveBitmap2SD adds a trailing slash to
 * the directory, creates the directory and file relative to SD_CARD_PATH, compresses into a
 * stream, and closes it through closeIO. Failures are printed, and the method returns null instead
 * of throwing.
 */
package com.ev123.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareFileUtils {
	/**
	 * This path is resolved once, when the class loads.
	 */
	public static final String SD_CARD_PATH = Environment
			.getExternalStorageDirectory().toString();

	public static String saveBitmap2SD(String dirPath, String imageName,
			Bitmap bitmap) {
		return saveBitmap2SD(dirPath, imageName, bitmap, 100);
	}

	public static String saveBitmap2SD(String dirPath, String imageName,
			Bitmap bitmap, int quality) {
		FileOutputStream fos = null;
		String filePath = null;
		// For example, "pics" and "a.jpg" give "pics/a.jpg"; without the slash the file would be
		// "picsa.jpg".
		if (!dirPath.endsWith("/")) {
			dirPath = dirPath + "/";
		}
		try {
			creatSDDir(dirPath);
			File imageFile = creatSDFile(dirPath + imageName);
			fos = new FileOutputStream(imageFile.getPath());
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			// filePath is set only after compress returns, so any exception leaves the result
			// null.
			filePath = imageFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeIO(fos);
		}
		return filePath;
	}

	public static File creatSDFile(String fileRelativePath) throws IOException {
		File file = new File(SD_CARD_PATH + java.io.File.separator
				+ fileRelativePath);
		// An existing file is kept, and the FileOutputStream then truncates it.
		file.createNewFile();
		return file;
	}

	public static File creatSDDir(String dirRelativePath) {
		File file = new File(SD_CARD_PATH + java.io.File.separator
				+ dirRelativePath);
		// The result of mkdirs is ignored; a failure shows up when creatSDFile throws.
		file.mkdirs();
		return file;
	}

	public static void closeIO(Closeable... closeables) {
		if (null == closeables || closeables.length <= 0) {
			return;
		}
		for (Closeable cb : closeables) {
			try {
				if (null == cb) {
					continue;
				}
				cb.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
