/*
 * Shared constants: a -1 sentinel and three string values; the private constructor blocks
 * instantiation.
 */
package com.a5.mobile.activity;

public class Constants {
    public static final int INVALID_VALUE = -1;

    public static final String TITLE = "title";

    public static final String FRAGMENT = "fragment";

    public static final String ARGS = "args";

    private Constants() { }
}
