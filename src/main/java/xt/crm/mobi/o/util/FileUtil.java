/*
 * Directory helpers by path; createDirs returns false when the directory already exists or cannot
 * be made.
 */
package xt.crm.mobi.o.util;

import java.io.File;

public class FileUtil {

	public static boolean isExistDir(String path) {
		return new File(path).isDirectory();
	}

	public static boolean createDirs(String path) {
		return new File(path).mkdirs();
	}
}
