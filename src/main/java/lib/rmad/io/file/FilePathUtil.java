/*
 * Resolves File objects for the application obtained from RmadContext: named files in its private
 * files directory, hash-named files there, and temporary files in its cache directory.
 */
package lib.rmad.io.file;

import android.app.Application;

import java.io.File;
import java.io.IOException;

import lib.rmad.app.RmadContext;

public class FilePathUtil {
	public static File getFile(String relativePath) {
		Application app = RmadContext.getApplication();
		File file = app.getFileStreamPath(relativePath);
		return file;
	}

	public static String getAbsolutePath(String relativePath) {
		File file = getFile(relativePath);
		return file.getAbsolutePath();
	}

	public static File getUniqueFile(String key) {
		return getUniqueFile(key, "");
	}

	public static File getUniqueFile(String key, String ext) {
		Application app = RmadContext.getApplication();
		// The name is the key's decimal hashCode plus ext, so key "a" with ".png" gives "97.png",
		// matching InternalStorage's naming when ext is empty.
		File file = app.getFileStreamPath(getUniqueFileName(key) + ext);
		return file;
	}

	public static File getTempFile(String prefix, String ext) {
		Application app = RmadContext.getApplication();
		File dir = app.getCacheDir();

		File tempFile = null;
		try {
			// Returns null if the temp file cannot be created.
			tempFile = File.createTempFile(prefix, ext, dir);
		} catch (IOException e) {
		}
		return tempFile;
	}

	public static String getUniquePath(String key) {
		return getUniqueFile(key).getAbsolutePath();
	}

	private static String getUniqueFileName(String key) {
		return String.valueOf(key.hashCode());
	}
}
