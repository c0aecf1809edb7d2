/*
 * Drains an InputStream fully, into a byte array or into text, and closes the stream afterwards
 * whether or not reading failed; a null stream yields null.
 */
package lib.rmad.io;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStreamUtil {
	public static byte[] getByteArray(InputStream is) {
		byte[] data = null;
		if (is != null) {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int n;
				byte[] b = new byte[1024];
				// Copies in 1024-byte chunks until read returns -1; if any read fails, data stays
				// null rather than holding a partial result.
				while ((n = is.read(b)) != -1) {
					bos.write(b, 0, n);
				}
				data = bos.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}

	public static String getString(InputStream is) {
		return getString(is, "UTF-8");
	}

	public static String getString(InputStream is, String charsetName) {
		String str = null;
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			try {
				String data;
				boolean isFirst = true;
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, charsetName));
				// readLine strips terminators, so lines are rejoined with "\n" only between them:
				// "a\r\nb\n" becomes "a\nb".
				while ((data = reader.readLine()) != null) {
					if (isFirst) {
						sb.append(data);
						isFirst = false;
					} else {
						sb.append("\n" + data);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Built after the finally block, so an IOException mid-read still returns the lines
			// gathered so far, and an empty stream returns "".
			str = sb.toString();
		}
		return str;
	}
}
