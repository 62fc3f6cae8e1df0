/*
 * A mutable result that an engine adapter fills in. The status code starts at 0 and the body at
 * null until they are set, and headers build up in a map.
 */
package com.lorrevo.network.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * An engine-neutral response: status code, headers and body bytes.
 */
public class BaseResponse {
    private int statusCode;
    private final Map<String, Object> headers = new HashMap<>();
    private byte[] body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The live map is returned, so changes made by callers show in this response.
     */
    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
