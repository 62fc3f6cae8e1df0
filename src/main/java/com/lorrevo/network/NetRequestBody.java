package com.lorrevo.network;

/**
 * The body of a request: its content type and its bytes.
 */
public interface NetRequestBody {
    String getContentType();

    byte[] getContent();
}
