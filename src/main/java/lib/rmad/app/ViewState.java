package lib.rmad.app;

import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

/***
 * Utility class to store state, identified by a key, in memory. This class
 * exists to provide persistence across changes to the state of the view i.e.
 * configuration changes, but does not persist state across application restore.
 */
public class ViewState {
    /**
     * Static, so entries survive view recreation but are lost when the process ends.
     */
    protected static Hashtable<String, Object> mMap = new Hashtable<String, Object>();

    public static <T> T get(String key, Class<T> classOfT) {
        // A missing key gives null. A stored value of another type throws ClassCastException.
        return classOfT.cast(mMap.get(key));
    }

    @SuppressWarnings("unchecked")
	public static <T> T get(String key, Type typeOfT) {
        // Unchecked: a wrong type only fails later, where the caller uses the result.
        return (T)mMap.get(key);
    }

    public static Object put(String key, Object value) {
        // Hashtable rejects null values, so putting null removes the key. Either way the previous
        // value is returned.
        return value != null ? mMap.put(key, value) : mMap.remove(key);
    }

    public static Object remove(String key) {
        return mMap.remove(key);
    }

    public static boolean containsKey(String key) {
        return mMap.containsKey(key);
    }

    public static Enumeration<String> keys() {
        return mMap.keys();
    }
    
    public static Set<String> keySet() {
        return mMap.keySet();
    }

}
