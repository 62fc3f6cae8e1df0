/*
 * Wraps one shared Gson, created in the static initializer, to convert objects to and from JSON
 * text, lists, generic maps and org.json JSONObject. Each method returns null without converting
 * when gson is null.
 */
package com.a5.mobile.lib.base.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    private static Gson gson = null;
    static {
        if (null == gson) {
            gson = new Gson();
        }
    }

    private JSONUtil() {
    }

    /**
     * Gson writes a null object as the text "null".
     */
    public static String toJson(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    @SuppressWarnings({"serial", "unchecked"})
    public static <T> List<T> fromJsonToList(String gsonString, TypeToken<List<T>> tt) {
        List<T> t = null;
        if (gson != null) {
            Type type = tt.getType();

            t = gson.fromJson(gsonString, type);
        }
        return t;
    }

    /**
     * @param type 如 new TypeToken<List<Map<String, AppMenu>>>(){}.getType() 或者 helpList.getClass()
     */
    @SuppressWarnings("unchecked")
    public static List<?> fromJsonToTypedList(String gsonString, Type type) {
        List<?> t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, type);
        }
        return t;
    }

    @SuppressWarnings({"unchecked", "serial"})
    public static Map<?, ?> fromJsonToMap(String gsonString) {
        Map<?, ?> t = null;
        if (gson != null) {
            // With wildcard types Gson builds generic values: numbers as Double, nested objects as
            // maps and arrays as lists.
            Type type = new TypeToken<Map<?, ?>>() {}.getType();
            t = gson.fromJson(gsonString, type);
        }
        return t;
    }

    public static JSONObject toJsonObject(Map<?, ?> toJson) {
        if (gson != null) {
            Type type = new TypeToken<Map<?, ?>>() {}.getType();
            // The map becomes JSON text and is parsed again by JSONObject. A parse failure is
            // printed and gives null; for example, a null map becomes the text "null", which
            // JSONObject rejects.
            String json = gson.toJson(toJson, type);

            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
