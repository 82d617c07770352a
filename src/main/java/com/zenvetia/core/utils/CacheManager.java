/*
 * One process-wide map, reached through getInstance: a screen puts an object under a string key
 * and another reads it back; a repeat put replaces the value, and an absent key reads as null.
 */
package com.zenvetia.core.utils;

import java.util.HashMap;
import java.util.Map;

/** Objects handed between screens in memory, by key. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> values = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
