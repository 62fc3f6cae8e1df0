/*
 * Wraps JSON bytes that are already encoded as a request body. The array is stored as given, not
 * copied, so later changes to it also change what getContent returns.
 */
package com.lorrevo.network.impl;

import com.lorrevo.network.NetRequestBody;

import java.nio.charset.Charset;

/**
 * A JSON body (application/json, UTF-8).
 */
public class JsonRequestBody implements NetRequestBody {
    private final byte[] content;

    public JsonRequestBody(byte[] content) {
        this.content = content;
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Decodes with UTF-8 to match the declared charset; null content gives an empty string.
        return content == null ? "" : new String(content, Charset.forName("UTF-8"));
    }
}
