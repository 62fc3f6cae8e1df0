/*
 * Shared log tag and debug switch for the video widgets.
 */
package com.a5.mobile.widget.video;

public class Constants {
    public static final String TAG = "VideoManager";
    public static final boolean DEBUG = true;
}
