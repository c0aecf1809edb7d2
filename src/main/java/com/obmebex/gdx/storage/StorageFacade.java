/*
 * Stores named objects as JSON text through a StorageBackend in the local "storage" directory, and
 * can keep the live objects in an in-memory table. Each operation locks that table, so the cache
 * check and the file access happen as one step per call.
 */
package com.obmebex.gdx.storage;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.storage.json.JsonSerializer;
import com.obmebex.gdx.storage.backend.FileStorage;
import com.obmebex.gdx.storage.backend.StorageBackend;

import java.util.Hashtable;

public class StorageFacade {
    final static String STORAGE_NAME = "storage";

    /**
     * 是否开始内存缓存
     */
    public static boolean cacheEnabled = false;

    /**
     * 内存缓存
     */
    protected static Hashtable<String, Object> cache = new Hashtable<String, Object>();

    /**
     * 文件存储后台
     */
    private static StorageBackend backend = new FileStorage(Gdx.files.local(STORAGE_NAME));

    public static <T> T get(String name, Class<T> classOfT, T defVal) {
        T t = get(name, classOfT);
        return t == null ? defVal : t;
    }

    public static <T> T get(String name, Class<T> classOfT) {
        T data = null;
        synchronized (cache) {
            if (cacheEnabled && cache.containsKey(name)) {
                // A cache hit returns the very object given to put or read earlier; because the
                // cast is unchecked, a type mismatch only shows up at the caller.
                data = (T) cache.get(name);
            } else if (backend.exists(name)) {
                try {
                    // The file is read only on a cache miss, and any read or parse error yields
                    // null.
                    String json = backend.readString2(name);
                    data = JsonSerializer.deserialize(json, classOfT);
                    // cache
                    if (cacheEnabled) {
                        cache.put(name, data);
                    }
                } catch (Exception e) {
                    data = null;
                }
            }
        }
        return data;
    }

    public static boolean put(String name, Object obj) {
        synchronized (cache) {
            // cache
            if (cacheEnabled) {
                // The object is cached before the write, so it stays cached even when writeString2
                // returns false.
                cache.put(name, obj);
            }
            // serialize
            String json = JsonSerializer.serialize(obj);
            return backend.writeString2(name, json);
        }
    }

    public static boolean remove(String name) {
        synchronized (cache) {
            // cache
            if (cacheEnabled) {
                cache.remove(name);
            }
            return backend.delete2(name);

        }
    }

    public static boolean contains(String name) {
        synchronized (cache) {
            // The cache is checked even when caching is disabled, so entries left from an enabled
            // period still count.
            return cache.containsKey(name) || backend.exists(name);
        }
    }

}
