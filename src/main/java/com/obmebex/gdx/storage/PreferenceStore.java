/*
 * Reads, writes and removes named entries in one libGDX Preferences store. Each access locks the
 * shared Preferences object, and every change is flushed at once.
 */
package com.obmebex.gdx.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.obmebex.gdx.storage.json.JsonSerializer;

/**
 * 数据经JsonSerializer序列化为字符串后存入Preferences
 */
public class PreferenceStore {
    final static String PREFS_NAME = "preference";
    /**
     * Created when the class is first used, so Gdx.app must already be set by then.
     */
    private static Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);

    public static <T> T get(String name, Class<T> classOfT, T defVal) {
        T t = get(name, classOfT);
        // defVal covers a missing key, a value that fails to parse, and a stored value that
        // deserializes to null.
        return t == null ? defVal : t;
    }

    public static <T> T get(String name, Class<T> classOfT) {
        T data = null;
        synchronized (prefs) {
            // A parse failure is swallowed, so the caller sees null just as for an absent key.
            if (prefs.contains(name)) {
                try {
                    String json = prefs.getString(name);
                    data = JsonSerializer.deserialize(json, classOfT);
                } catch (Exception e) {

                }
            }
        }
        return data;
    }

    public static boolean put(String name, Object obj) {
        synchronized (prefs) {
            try {
                String json = JsonSerializer.serialize(obj);
                prefs.putString(name, json);
                // Flushing on every put writes each change to disk straight away.
                prefs.flush();
                return true;
            } catch (Exception e) {

            }
            // Reached when serializing or storing throws.
            return false;
        }
    }

    public static boolean remove(String name) {
        synchronized (prefs) {
            boolean result = false;
            // An absent key returns false without a flush.
            if (prefs.contains(name)) {
                prefs.remove(name);
                prefs.flush();
                result = true;
            }
            return result;
        }
    }

    public static boolean contains(String name) {
        synchronized (prefs) {
            return prefs.contains(name);
        }
    }


}
