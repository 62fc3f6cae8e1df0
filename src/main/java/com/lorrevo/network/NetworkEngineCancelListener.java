package com.lorrevo.network;

/**
 * Told on the main thread when a request was cancelled before its result was delivered.
 */
public interface NetworkEngineCancelListener<T> {
    void onCancel(BaseRequest<T> request);
}
