/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and hex-encodes the ciphertext;
 * decrypt reverses this by hex-decoding before deciphering. Both paths build a fresh Cipher
 * through getCipher, keyed with the UTF-8 bytes of the string NativeSigner returns.
 */
package com.a5.mobile.lib.network.utils;

import com.lorrevo.nativelib.NativeSigner;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SNumberUtils {

    public static String encrypt(String resource) throws Exception {
        Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
        // getBytes and new String use the platform default charset, so both ends must share it for
        // non-ASCII text to round-trip.
        return new String(Hex.encodeHex(cipher.doFinal(resource.getBytes())));
    }

    public static String decrypt(String resource) throws Exception {
        Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
        return new String(cipher.doFinal(Hex.decodeHex(resource.toCharArray())));
    }

    private static Cipher getCipher(int mode) throws Exception {
        byte key[] = NativeSigner.getKey().getBytes("utf-8");// 提供AES密钥 (the native DataBase.getadc is not part of the sources)
        Cipher cipher = null;
        Key keySpec = new SecretKeySpec(key, "AES");
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, keySpec);
        return cipher;
    }


}
