package com.a5.gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gateway's in-memory state: session tokens, users and their access/refresh tokens, the kept
 * log uploads, and one state object per area class (area(MyState.class) makes it at first use).
 * Handlers run one at a time, under the gateway's lock.
 */
public class GatewayState {
    public final Set<String> sessions = new HashSet<>();
    /** user id -> user fields (mobile, password digest, nick name ...), filled by the account uris */
    public final Map<String, Map<String, String>> users = new HashMap<>();
    public final Map<String, String> accessTokens = new HashMap<>();
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** every log and statistics upload: {"uri": ..., "params": ...} */
    public final List<Map<String, Object>> logs = new ArrayList<>();
    /** path -> the bytes of a file the app's upload client put there (photos), served back by GET */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public String newSession() {
        String token = "st" + UUID.randomUUID().toString().replace("-", "");
        sessions.add(token);
        return token;
    }

    /**
     * Gives the user a new access and refresh token: {access_token, refresh_token}.
     */
    public Map<String, String> issueTokens(String userId) {
        Map<String, String> tokens = new HashMap<>();
        String access = "at" + UUID.randomUUID().toString().replace("-", "");
        String refresh = "rt" + UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        tokens.put("access_token", access);
        tokens.put("refresh_token", refresh);
        return tokens;
    }

    public String userOf(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** An area's state, made at its first use; a test's thread may ask beside a handler's. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        Object value = areas.get(type);
        if (value == null) {
            try {
                value = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, value);
        }
        return (T) value;
    }
}
