/*
 * Declares the session-token and access-token-refresh endpoint paths through @Domains annotations
 * on fields that are themselves null.
 */
package com.a5.mobile.lib.network;

import com.lorrevo.network.annotations.Domains;

public class BaseUrl {

    @Domains(
            path = "/auth/session_token/get"
    )
    public static final String SESSION_TOKEN_PATH = null;

    @Domains(
            path = "/auth/access_token/refresh"
    )
    public static final String ACCESS_TOKEN_REFRESH_PATH = null;

}
