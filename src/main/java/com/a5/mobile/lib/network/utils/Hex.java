/*
 * Converts between bytes and lower-case hex, with each byte becoming two characters, high nibble
 * first. decodeHex accepts either case and throws on odd lengths or non-hex characters.
 */
package com.a5.mobile.lib.network.utils;

/**
 * Lower-case hex encoding of bytes, and its decoding.
 */
public class Hex {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static char[] encodeHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // & 0xF after the shift drops the sign bits of a negative byte: -91 >> 4 is -6, and -6
            // & 0xF is 10, giving 'a'.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0xF];
            out[i * 2 + 1] = DIGITS[data[i] & 0xF];
        }
        return out;
    }

    public static byte[] decodeHex(char[] data) {
        if ((data.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(data[i * 2], 16);
            int low = Character.digit(data[i * 2 + 1], 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + i * 2);
            }
            // Example: "a5" gives high 10 and low 5, (10 << 4) | 5 = 165, and the cast to byte
            // gives -91.
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
