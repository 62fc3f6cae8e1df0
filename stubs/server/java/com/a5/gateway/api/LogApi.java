package com.a5.gateway.api;

import com.a5.gateway.Api;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;

import java.util.HashMap;
import java.util.Map;

/**
 * Log and statistics uploads (gateway stand-in): accepted and kept in state.logs.
 */
public class LogApi implements GatewayArea {
    @Override
    public void register(Gateway gateway) {
        Api keep = call -> {
            Map<String, Object> log = new HashMap<>();
            log.put("uri", call.uri);
            log.put("params", call.params);
            call.state.logs.add(log);
            return null;
        };
        for (String uri : new String[]{"/applog", "/v1/applog", "/app/trace", "/app/debug", "/apptrace", "/log/app/start"}) {
            gateway.addOpen(uri, keep);
        }
    }
}
