/*
 * Implements PersistentStorage over the app's private files directory, keeping each key's value in
 * its own file whose name is derived from the key. Whole-value reads and writes go through
 * FileUtil, while existence checks, deletion and renaming use Context and File directly. String
 * values are stored as bytes in the platform default charset and decoded the same way.
 */
package lib.rmad.io;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.rmad.io.file.FileUtil;

public class InternalStorage implements PersistentStorage {
	private Context context;

	public InternalStorage(Context context) {
		this.context = context;
	}

	@Override
	public String getString(String key) {
		String value = null;
		byte[] valueData = getByteArray(key);
		if (valueData != null) {
			value = new String(getByteArray(key));
		}
		return value;
	}

	@Override
	public byte[] getByteArray(String key) {
		return FileUtil.getBtyeArray(getFilePath(key));
	}

	@Override
	public boolean put(String key, String value) {
		return (value != null) ? put(key, value.getBytes()) : put(key, (byte[]) null);
	}

	@Override
	public boolean put(String key, byte[] value) {
		// A null value removes the entry, and the result is true when the file was deleted or was
		// already absent: null for a missing key gives remove false and containsKey false, so
		// true.
		return (value != null) ? FileUtil.putBtyeArray(getFilePath(key), value) : (remove(key) || !containsKey(key));
	}

	@Override
	public boolean containsKey(String key) {
		return context.getFileStreamPath(getFileName(key)).exists();
	}

	@Override
	public boolean remove(String key) {
		boolean result = false;
		if (containsKey(key) == true) {
			result = context.deleteFile(getFileName(key));;
		}
		return result;
	}

	@Override
	public boolean move(String oldkey, String newkey) {
		File oldFile = context.getFileStreamPath(getFileName(oldkey));
		File newFile = context.getFileStreamPath(getFileName(newkey));
		return oldFile.renameTo(newFile);
	}

	@Override
	public InputStream getInputStream(String key)
			throws IOException {
		return new FileInputStream(getFilePath(key));
	}

	@Override
	public FileOutputStream getOutputStream(String key)
			throws IOException {
		return new FileOutputStream(getFilePath(key));
	}

	@Override
	public Uri getUri(String key) {
		return Uri.parse(getFilePath(key));
	}

	private String getFilePath(String key) {
		return getFile(key).getAbsolutePath();
	}

	private File getFile(String key) {
		return context.getFileStreamPath(getFileName(key));
	}

	/**
	 * The file name is the decimal hashCode of the key, so key "a" is stored as "97"; keys with
	 * equal hash codes map to the same file.
	 */
	private String getFileName(String key) {
		return String.valueOf(key.hashCode());
	}
}
