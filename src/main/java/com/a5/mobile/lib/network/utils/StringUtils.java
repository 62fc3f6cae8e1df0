/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns 32
 * lowercase hex characters. When hashing throws, which includes a null input, it logs the failure
 * and returns null.
 */
package com.a5.mobile.lib.network.utils;

import android.util.Log;

import java.security.MessageDigest;

public class StringUtils {

    private final static String TAG = StringUtils.class.getSimpleName();

    public static String md5(String str){
        char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String md5 = null;
        try {
            byte[] btToCon = str.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(btToCon);
            byte[] resultBT = md.digest();

            int k;
            char[] resultCH = new char[resultBT.length * 2];
            int index = 0;
            for (byte byt : resultBT) {
                // byt is sign-extended to int, so >>> 4 & 0xf isolates the high nibble: byte 0xAB
                // (-85) gives 0xA, then byt & 0xf gives 0xB.
                k = byt >>> 4 & 0xf;
                resultCH[index++] = HEX[k];
                k = byt & 0xf;
                resultCH[index++] = HEX[k];
            }
            md5 = new String(resultCH).toLowerCase();
        } catch (Exception e) {
            Log.e(TAG, "fail to get md5 of " + str, e);
        }
        return  md5;
    }

}
