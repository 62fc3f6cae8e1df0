/*
 * Server result codes as strings: SUCCESS is final, while the other codes are non-final static
 * fields that any code can reassign at runtime.
 */
package com.a5.mobile.lib.network.utils;

public class ResponseCode {
    public static final String SUCCESS = "10000";
    public static String CODE_50001 = "50001";
    public static String CODE_50002 = "50002";
    public static String CODE_50003 = "50003";
    public static String CODE_50004 = "50004";
    public static String CODE_50005 = "50005";
    public static String CODE_50006 = "50006";
    public static String CODE_9999 = "9999";
    public static String CODE_9998 = "9998";

}
