/*
 * Path helpers: a regular-file check, and file creation with parent directories.
 */
package com.ev123.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	public static boolean isExistFile(String path) {
		return new File(path).isFile();
	}

	public static File createFile(String path) {
		File file = new File(path);
		try {
			// An existing file is left as it is; an IOException is printed and the File is still
			// returned.
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
