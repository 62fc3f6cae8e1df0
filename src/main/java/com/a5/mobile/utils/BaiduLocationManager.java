/*
 * Fetches the device position once through the Baidu location SDK and writes latitude and
 * longitude into the application object. startLocation builds and starts a client. The listener
 * stops that client after its first callback, whether or not a location arrived.
 */
package com.a5.mobile.utils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.Utils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationManager {

    private static BaiduLocationManager instance;
    private LocationClient locationClient;
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (Utils.isNotNull(location)) {
                BaseApplication.getInstance().latitude = location.getLatitude();
                BaseApplication.getInstance().longitude = location.getLongitude();
            }
            // Stop runs even when the result is null, so a failed attempt is not retried until
            // startLocation is called again.
            locationClient.stop();
        }
    };

    public static BaiduLocationManager getInstance() {
        if (instance == null) {
            instance = new BaiduLocationManager();
        }
        return instance;
    }

    public void startLocation() {
        // A new client is created on every call; the listener stops whichever client is in the
        // field, which is the latest one.
        locationClient = new LocationClient(BaseApplication.getInstance().getApp());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(0);
        option.setPriority(2);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }
}
