package com.a5.mobile.lib.network.bean;

import java.io.Serializable;

/**
 * Answer of the session token and access token refresh calls.
 */
public class SessionBean implements Serializable {
    private String session_token;
    private String access_token;
    private String refresh_token;

    public String getSessionToken() {
        return session_token;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }
}
