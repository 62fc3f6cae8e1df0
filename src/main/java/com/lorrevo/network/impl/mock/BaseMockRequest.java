package com.lorrevo.network.impl.mock;

import com.lorrevo.network.impl.StringRequest;

import java.io.InputStream;

/**
 * A request that carries its own mock response stream for MockHttpEngine.
 */
public abstract class BaseMockRequest extends StringRequest {

    public BaseMockRequest(String url, int method) {
        super(url, method);
    }

    public abstract InputStream getMockStream();
}
