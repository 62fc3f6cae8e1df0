// Stand-in for the Baidu search SDK's GeoCoder. Baidu's geocoding service cannot be had here, so
// every address is answered "not found" (RESULT_NOT_FOUND), on the main thread as the SDK answers.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetGeoCodeResult(new GeoCodeResult());
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
