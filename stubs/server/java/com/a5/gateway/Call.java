package com.a5.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * One decoded API call: its uri, its parameters (strings, or JSON values for log uploads), the
 * gateway's state and seed.
 */
public class Call {
    public final String uri;
    public final Map<String, Object> params;
    public final GatewayState state;
    public final Seed seed;

    Call(String uri, Map<String, Object> params, GatewayState state, Seed seed) {
        this.uri = uri;
        this.params = params;
        this.state = state;
        this.seed = seed;
    }

    /**
     * The parameter as text, or null.
     */
    public String param(String name) {
        Object value = params.get(name);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The parameter as text; an error envelope (code 40001) when it is missing or empty.
     */
    public String require(String name) throws ApiError {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError("40001", "missing parameter " + name);
        }
        return value;
    }

    /**
     * The id of the user whose access_token the call carries; 50004 (login expired) without one.
     */
    public String requireUser() throws ApiError {
        String userId = state.userOf(param("access_token"));
        if (userId == null) {
            throw new ApiError("50004", "please log in");
        }
        return userId;
    }

    /**
     * The text as a whole number, or the fallback when it is missing or no number.
     */
    public static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The text as JSON; an error envelope (code 40001) when it is no JSON.
     */
    public static JsonElement json(String text) throws ApiError {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            throw new ApiError("40001", "bad parameter");
        }
    }
}
