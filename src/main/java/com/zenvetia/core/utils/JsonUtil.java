/*
 * Converts objects to and from JSON with one shared Gson instance.
 */
package com.zenvetia.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Returns null when the text does not map to the class. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            // Only syntax errors are caught here; Gson also returns null for null or empty text.
            return null;
        }
    }
}
