package com.a5.gateway;

/**
 * An error answer: the envelope's code and msg.
 */
public class ApiError extends Exception {
    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
