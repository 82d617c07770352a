/*
 * Converts between JSON text and a string-keyed map with one shared Gson instance.
 */
package com.zenvetia.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** The JSON object as a map, or null when the text is empty. */
    public static Map<String, Object> jsonToMap(String json) {
        // Gson fills an Object-typed map with its default types, so {"n":1} gives the Double 1.0
        // and nested objects become maps; malformed text throws JsonSyntaxException.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
    }

    public static String mapToJson(Map<String, Object> map) {
        return GSON.toJson(map);
    }
}
