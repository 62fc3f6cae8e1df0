/*
 * Wraps another request body. The content type passes through unchanged, while each getContent
 * call compresses the wrapped body's bytes into a new gzip array.
 */
package com.lorrevo.network.internal;

import com.lorrevo.network.NetRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Wraps a body and gzips its content; the content type stays the wrapped one.
 */
public class GzipNetRequestBody implements NetRequestBody {
    private final NetRequestBody body;

    public GzipNetRequestBody(NetRequestBody body) {
        this.body = body;
    }

    @Override
    public String getContentType() {
        return body == null ? null : body.getContentType();
    }

    @Override
    public byte[] getContent() {
        // A missing body or missing content gives null. The wrapped getContent runs twice, once
        // here and once for the write.
        if (body == null || body.getContent() == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(body.getContent());
            // Closing writes the gzip trailer, so it has to come before toByteArray.
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
