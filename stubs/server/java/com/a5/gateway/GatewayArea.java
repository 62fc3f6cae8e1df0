package com.a5.gateway;

/**
 * An area's part of the gateway stand-in: a public class with a no-argument constructor in the
 * package com.a5.gateway.api that adds its uris in register. Gateway finds such classes by itself.
 */
public interface GatewayArea {
    void register(Gateway gateway);
}
