package com.lorrevo.network.serialize.factory;

import com.google.gson.Gson;
import com.lorrevo.network.serialize.SerializeTool;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Gives the shared serializer: JSON through Gson, UTF-8 bytes.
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
