package com.lorrevo.nativelib;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's signer, in Java (its native library is not part of the sources): the AES key of the
 * gateway's "data" field, the "sign" parameter of each API call, and the one-way digest of
 * passwords and upload names.
 */
public class NativeSigner {
    private static final String KEY = "a5gwDataKey2024!";

    /**
     * The 16-character AES key that the gateway and the app share.
     */
    public static String getKey() {
        return KEY;
    }

    /**
     * Adds "sign": MD5 of the parameters sorted by key as k=v joined by '&', followed by the key.
     */
    public static void sign(Map<String, String> params) {
        params.remove("sign");
        params.put("sign", signOf(params));
    }

    public static String signOf(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append(KEY);
        return a(sb.toString());
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; null stays null.
     */
    public static String a(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
