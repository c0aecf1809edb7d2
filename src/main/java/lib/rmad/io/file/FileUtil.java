/*
 * Reads and writes whole files by path and reports free space on a file system. The read helpers
 * return null and the write helper returns false when an exception they catch occurs, instead of
 * passing it to the caller.
 */
package lib.rmad.io.file;

import android.os.Build;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileUtil {
	public static String getString(String filePath) {
		StringBuffer strBuff;
		String value = null;
		try {
			strBuff = new StringBuffer(1000);
			BufferedReader reader = new BufferedReader(new FileReader(filePath));
			String line;
			// Lines are appended with no separator, so a file holding "a\nb" is read as "ab".
			while ((line = reader.readLine()) != null) {
				strBuff.append(line);
			}
			reader.close();
			value = strBuff.toString();
		} catch (Exception e) {
		}
		return value;
	}

	public static byte[] getBtyeArray(String filePath) {
		byte[] value;
		try {
			BufferedInputStream is = new BufferedInputStream(
					new FileInputStream(new File(filePath)));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int n;
			byte[] b = new byte[1024];
			while ((n = is.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			value = bos.toByteArray();
			is.close();
			bos.close();
		} catch (Exception e) {
			value = null;
		}
		return value;
	}

	public static boolean putBtyeArray(String filePath, byte[] value) {
		boolean result = false;
		try {
			FileOutputStream fos = new FileOutputStream(new File(filePath));
			fos.write(value);
			fos.close();
			result = true;
		} catch (IOException e) {
		}
		return result;
	}

	public static long getAvailableSpace(String filePath) {
		long availableSize = -1L;
		StatFs stat = new StatFs(filePath);
		// getAvailableBytes exists from API 18; on older versions, or when it gives zero or less,
		// the size falls back to available blocks times block size, e.g. 1000 blocks of 4096 bytes
		// is 4,096,000.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				availableSize = stat.getAvailableBytes();
			}
			catch (NoSuchMethodError e) {
			}
		}
		if (availableSize <= 0) {
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			availableSize = availableBlocks * blockSize;
		}
		return availableSize;
	}
}
