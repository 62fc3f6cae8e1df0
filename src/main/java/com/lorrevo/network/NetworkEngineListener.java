package com.lorrevo.network;

import com.lorrevo.network.internal.NetworkError;

/**
 * Receives the parsed result of a request, or the transport error, on the main thread.
 */
public interface NetworkEngineListener<T> {
    void onResponse(T response);

    void onError(NetworkError error);
}
