/*
 * Loads "native-lib" when the class is first used and declares five native methods that are
 * implemented in that library.
 */
package com.a5.mobile.lib.network.datamodellib.tms;

public class DataBase {

    static {
        System.loadLibrary("native-lib");
    }

    public native String getadc();

    public native String encode(String str, int length);

    public native String decode(String str, int length);

    public native int[] encodeArray(int[] source);

    public native void pArray(int[] source);
}
