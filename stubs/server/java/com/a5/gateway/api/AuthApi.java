/*
 * Issues session tokens and trades a stored refresh token for newly issued tokens.
 */
package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;

import java.util.Collections;
import java.util.Map;

/**
 * Session token and access token refresh (gateway stand-in).
 */
public class AuthApi implements GatewayArea {
    @Override
    public void register(Gateway gateway) {
        gateway.addOpen("/auth/session_token/get", call -> Collections.singletonMap("session_token", call.state.newSession()));
        gateway.addOpen("/auth/access_token/refresh", call -> {
            String userId = call.state.refreshTokens.remove(call.require("refresh_token"));
            if (userId == null) {
                throw new ApiError("50004", "please log in again");
            }
            call.state.accessTokens.remove(call.param("access_token"));
            Map<String, String> tokens = call.state.issueTokens(userId);
            return tokens;
        });
    }
}
