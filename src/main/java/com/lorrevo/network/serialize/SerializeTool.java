package com.lorrevo.network.serialize;

import java.lang.reflect.Type;

/**
 * Turns objects into bytes and back (JSON).
 */
public interface SerializeTool {
    byte[] serialize(Object object);

    <T> T deserialize(byte[] data, Class<T> clazz);

    <T> T deserialize(byte[] data, Type type);
}
