/*
 * Provides a static key-value store that fronts ObjectHandler on RmadContext's persistent storage,
 * with an optional Hashtable cache. Each typed get checks the cache first when caching is on;
 * otherwise it loads from the handler, caches the result and turns any load failure into null. The
 * three-argument forms substitute a default when the result is null. put and remove update the
 * cache and the handler together, and every access except setCacheEnabled and join locks on mMap.
 */
package lib.rmad.app;

import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.Hashtable;

import lib.rmad.io.ObjectHandler;

/***
 * PersistentViewState: a wrapper class that uses ObjectHandler to provide
 * persistent storage. By default, in-memory caching is enabled.
 */
public class PersistentViewState {
	private static boolean sIsCacheEnabled = true;
	protected static Hashtable<String, Object> mMap = new Hashtable<String, Object>();
	/**
	 * Built when the class loads, from whatever storage RmadContext holds at that moment; only put
	 * rebuilds it when it is not initialized.
	 */
	private static ObjectHandler mObjectHandler = new ObjectHandler(RmadContext.getPersistentStorage());

	public static <T> T get(String key, Class<T> classOfT, T defaultValue) {
		T result = get(key, classOfT);
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, Class<T> classOfT) {
		synchronized (mMap) {
			T o = null;
			if (sIsCacheEnabled && mMap.containsKey(key)) {
				o = (T) mMap.get(key);
			} else if (mObjectHandler.containsKey(key)) {
				try {
					o = mObjectHandler.get(key, classOfT);
					if (sIsCacheEnabled) {
						mMap.put(key, o);
					}
				} catch (Exception e) {
					// Any exception from loading or caching yields null, so a broken entry looks
					// the same to callers as a missing one.
					o = null;
				}
			}
			return o;
		}
	}

	public static <T> T get(String key, Type typeOfT, T defaultValue) {
		T result = get(key, typeOfT);
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, Type typeOfT) {
		synchronized (mMap) {
			T o = null;
			if (sIsCacheEnabled && mMap.containsKey(key)) {
				o = (T) mMap.get(key);
			} else if (mObjectHandler.containsKey(key)) {
				try {
					o = mObjectHandler.get(key, typeOfT);
					if (sIsCacheEnabled) {
						mMap.put(key, o);
					}
				} catch (Exception e) {
					o = null;
				}
			}
			return o;
		}		
	}

	public static <T> T get(String key, Parcelable.Creator<T> creator, T defaultValue) {
		T result = get(key, creator);
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, Parcelable.Creator<T> creator) {
		synchronized (mMap) {
			T o = null;
			if (sIsCacheEnabled && mMap.containsKey(key)) {
				o = (T) mMap.get(key);
			} else if (mObjectHandler.containsKey(key)) {
				try {
					o = mObjectHandler.get(key, creator);
					if (sIsCacheEnabled) {
						mMap.put(key, o);
					}
				} catch (Exception e) {
					o = null;
				}
			}
			return o;
		}
	}

	public static boolean put(String key, Object value) {
		synchronized (mMap) {
			if (sIsCacheEnabled) {
				// Hashtable rejects null values, so putting null with caching on throws
				// NullPointerException before anything is written to storage.
				mMap.put(key, value);
			}
			if (!mObjectHandler.isInitialized()) {
				mObjectHandler = new ObjectHandler(RmadContext.getPersistentStorage());
			}
			return mObjectHandler.put(key, value);
		}
	}

	public static boolean remove(String key) {
		synchronized (mMap) {
			if (sIsCacheEnabled) {
				mMap.remove(key);
			}
			return mObjectHandler.remove(key);
		}
	}

	public static boolean containsKey(String key) {
		synchronized (mMap) {
			// The cache is checked even when caching is off, so entries cached earlier still count
			// as present.
			return mMap.containsKey(key) || mObjectHandler.containsKey(key);
		}
	}

	/**
	 * Joins keys with a plus sign, so join("a", "b", "c") gives "a+b+c", and a single key is
	 * returned unchanged.
	 */
	public static String join(String... keys) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < keys.length; i++) {
			if (i != 0) {
				buffer.append("+");
			}
			buffer.append(keys[i]);
		}
		return buffer.toString();
	}

	/***
	 * Enables/disables in-memory caching. If in-memory caching is enabled and a
	 * value is requested from PersistentViewState that is contained in both the in-memory
	 * cache and the disk, the in-memory copy is returned. Cache is enabled by default.
	 */
	public static void setCacheEnabled(boolean isCacheEnabled) {
		// Disabling does not clear mMap; later gets skip it, but containsKey still sees its
		// entries.
		sIsCacheEnabled = isCacheEnabled;
	}

	/***
	 * Save all objects in memory to disk on a background thread.
	 */
	@Deprecated
	public static void saveAll() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (mMap) {
					for (String key : mMap.keySet()) {
						mObjectHandler.put(key, mMap.get(key));
					}
				}
			}
		});
		thread.start();
	}
}
