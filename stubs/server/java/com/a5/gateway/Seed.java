package com.a5.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * The seed catalogue (stubs/server/data/catalogue.json): goods, categories, brands, stores,
 * regions, operation positions, the navigation bar, TMS pages, the global config and the app
 * version. Areas read it; it is not changed at run time.
 */
public class Seed {
    public final JsonObject root;

    Seed(File file) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), Charset.forName("UTF-8"))) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("can not read seed " + file, e);
        }
    }

    public JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    public JsonArray array(String name) {
        JsonElement e = root.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    /**
     * The element of the array whose field key has the given value, or null.
     */
    public JsonObject find(String arrayName, String key, String value) {
        for (JsonElement e : array(arrayName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
