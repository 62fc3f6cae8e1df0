package com.a5.gateway;

/**
 * Answers one uri: returns the envelope's data (any object Gson can write, or null), or throws
 * ApiError for an error envelope.
 */
public interface Api {
    Object handle(Call call) throws ApiError;
}
