/*
 * Turns the response body into a String using UTF-8, whatever charset the server declares. A
 * missing response or body gives null, not an empty string.
 */
package com.lorrevo.network.impl;

import com.lorrevo.network.BaseRequest;
import com.lorrevo.network.internal.BaseResponse;

import java.nio.charset.Charset;

/**
 * A request whose result is the response body as UTF-8 text.
 */
public class StringRequest extends BaseRequest<String> {

    public StringRequest(String url, int method) {
        super(url, method);
    }

    @Override
    public String parseResponse(BaseResponse response) {
        if (response == null || response.getBody() == null) {
            return null;
        }
        // Invalid UTF-8 sequences become the replacement character instead of throwing.
        return new String(response.getBody(), Charset.forName("UTF-8"));
    }
}
