/*
 * Named store of integer values by key, with removal, insert-if-absent and increment by a step
 * count.
 */
package com.obmebex.gdx.service;

/**
 * 键值对存储
 */
public interface KeyValueStore {
    String getName();

    void setName(String fileName);

    void putInt(String key, int value);

    void remove(String key);

    void putIntIfAbsent(String key, int value);

    void increment(String key, int steps);
}
