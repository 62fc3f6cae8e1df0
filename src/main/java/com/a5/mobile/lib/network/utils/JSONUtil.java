/*
 * Converts objects to and from JSON text through one static Gson instance that all three methods
 * share; fromJsonList needs a full generic Type so that Gson knows the list's element type.
 */
package com.a5.mobile.lib.network.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON through one shared Gson.
 */
public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Type listType) {
        return GSON.fromJson(json, listType);
    }
}
