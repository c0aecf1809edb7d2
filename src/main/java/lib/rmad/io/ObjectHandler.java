/*
 * Stores and loads objects through a PersistentStorage, choosing the encoding by type: Parcelable
 * values go through ParcelableSerializer as bytes, everything else through StringSerializer as
 * JSON text. Each get first checks containsKey and returns null for an absent key. A value must be
 * read back with the get overload matching the encoding it was written with.
 */
package lib.rmad.io;

import android.os.Parcelable;

import java.lang.reflect.Type;

import lib.rmad.io.serializer.ParcelableSerializer;
import lib.rmad.io.serializer.StringSerializer;

public class ObjectHandler {
	private PersistentStorage mStorage;

	public ObjectHandler(PersistentStorage persistentStorage) {
		mStorage = persistentStorage;
	}

	public <T> T get(String key, Class<T> classOfT) {
		T object = null;
		if (mStorage.containsKey(key) == true) {
			String data = mStorage.getString(key);
			object = StringSerializer.deserialize(data, classOfT);
		}
		return object;
	}

	public <T> T get(String key, Type typeOfT) {
		T object = null;
		if (mStorage.containsKey(key) == true) {
			String data = mStorage.getString(key);
			object = StringSerializer.deserialize(data, typeOfT);
		}
		return object;
	}

	public <T> T get(String key, Parcelable.Creator<T> creator) {
		T object = null;
		if (mStorage.containsKey(key) == true) {
			byte[] data = mStorage.getByteArray(key);
			object = ParcelableSerializer.deserialize(data, creator);
		}
		return object;
	}

	public boolean put(String key, Object value) {
		boolean result = false;
		// A null value is not Parcelable, so it is serialized to a null String and passed to
		// put(key, String).
		if (value instanceof Parcelable) {
			byte[] data = ParcelableSerializer.serialize((Parcelable) value);
			result = mStorage.put(key, data);
		} else {
			String data = StringSerializer.serialize(value);
			result = mStorage.put(key, data);
		}
		return result;
	}

	public boolean remove(String key) {
		return mStorage.remove(key);
	}

	public boolean containsKey(String key) {
		return mStorage.containsKey(key);
	}

	public boolean isInitialized() {
		return (mStorage != null);
	}
}
