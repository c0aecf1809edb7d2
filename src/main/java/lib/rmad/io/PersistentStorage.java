/*
 * Key-value contract for persisted values, read and written whole as strings or byte arrays, or as
 * streams; InternalStorage implements it with one file per key.
 */
package lib.rmad.io;

import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * PersistentStorage을 사용하는 코드의 인터페이스
 */
public interface PersistentStorage {
	String getString(String key);

	byte[] getByteArray(String key);

	boolean put(String key, String value);

	boolean put(String key, byte[] value);

	boolean containsKey(String key);

	boolean remove(String key);

	boolean move(String oldkey, String newkey);

	InputStream getInputStream(String key)
			throws IOException;

	FileOutputStream getOutputStream(String key)
			throws IOException;

	Uri getUri(String key);
}
