/*
 * Holds a content type and a text, and hands the text out as freshly encoded UTF-8 bytes on each
 * getContent call.
 */
package com.lorrevo.network.impl;

import com.lorrevo.network.NetRequestBody;

import java.nio.charset.Charset;

/**
 * A text body with the given content type, encoded as UTF-8.
 */
public class StringRequestBody implements NetRequestBody {
    private final String contentType;
    private final String content;

    public StringRequestBody(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public byte[] getContent() {
        // A null text gives null bytes, not an empty array, while toString returns the raw text.
        return content == null ? null : content.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String toString() {
        return content;
    }
}
