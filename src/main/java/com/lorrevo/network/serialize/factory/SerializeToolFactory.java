package com.lorrevo.network.serialize.factory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.serialize.SerializeTool;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Gives the shared serializer: JSON through Gson, UTF-8 bytes. The items of a raw list (a list
 * class asked for without its item type) stay JSON elements, whose toString() is their JSON.
 */
public class SerializeToolFactory {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final SerializeTool GSON_TOOL = new SerializeTool() {
        private final Gson gson = new Gson();

        @Override
        public byte[] serialize(Object object) {
            return gson.toJson(object).getBytes(UTF_8);
        }

        @Override
        public <T> T deserialize(byte[] data, Class<T> clazz) {
            if (List.class.isAssignableFrom(clazz) && clazz.getTypeParameters().length == 1) {
                return deserialize(data, TypeToken.getParameterized(clazz, JsonElement.class).getType());
            }
            return gson.fromJson(new String(data, UTF_8), clazz);
        }

        @Override
        public <T> T deserialize(byte[] data, Type type) {
            return gson.fromJson(new String(data, UTF_8), type);
        }
    };

    public static SerializeTool getSerializeTool() {
        return GSON_TOOL;
    }
}
