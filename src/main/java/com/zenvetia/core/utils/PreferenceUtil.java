/*
 * Wraps one private SharedPreferences file in a process-wide instance: typed getters read with the
 * caller's default, and each put or remove applies its own edit. All values share one namespace,
 * so reading a key with another type than it was written with throws ClassCastException.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value store: one SharedPreferences file. */
public class PreferenceUtil {
    private static final String FILE_NAME = "zenvetia_preferences";
    private static PreferenceUtil instance;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The file is looked up again on each call, which the platform answers from its per-process
     * cache, so the instance is normally reused; synchronized stops two threads from both building
     * one.
     */
    public static synchronized PreferenceUtil getInstance(Context context) {
        SharedPreferences current = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (instance == null || instance.preferences != current) {
            // The application context is kept, never an activity, so the instance outlives any
            // screen.
            instance = new PreferenceUtil(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * After removal the getters return the default passed to them.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
