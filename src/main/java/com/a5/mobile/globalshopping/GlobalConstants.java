package com.a5.mobile.globalshopping;

import android.graphics.drawable.Drawable;

/**
 * Values shared by the global buy screens. publisherIcon is the mark drawn after the name of an
 * article whose publisher is a buyer (publisher type 1); none is drawn while it is null.
 */
public class GlobalConstants {
    public static Drawable publisherIcon;
}
