/*
 * Abstract contract an app implements to give the network layer its base URL, device id, language,
 * token and user-id state, and session actions such as logout and refresh. Only getExtraHeaders
 * has a body.
 */
package com.a5.mobile.lib.network;

import java.util.Collections;
import java.util.Map;

public abstract class NetworkConfig {

    public abstract String getBaseUrl();

    public abstract String getDeviceId();

    public abstract String getLanguage();

    public abstract void logout();

    public abstract boolean isSessionValid();

    public abstract String getToken();

    public abstract void refreshToken();

    public abstract String getUserId();

    public abstract void setUserId(String userId);

    public abstract void clearSession();

    public abstract boolean isLoggedIn();

    public abstract void setToken(String token);

    public abstract void setBaseUrl(String baseUrl);

    /**
     * Ignores the headers passed in and returns an immutable empty map, so a caller that puts into
     * the result fails unless a subclass overrides this.
     */
    public Map<String, String>  getExtraHeaders(Map<String, String> headers) {
        return Collections.emptyMap();
    }
}
