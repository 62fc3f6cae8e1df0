package com.a5.mobile.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks "Test" + the manifest's Application by itself. Fresco's SoLoader needs the
 * native library dir that Robolectric leaves unset: put it in test mode before BaseApplication
 * initialises Fresco.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
