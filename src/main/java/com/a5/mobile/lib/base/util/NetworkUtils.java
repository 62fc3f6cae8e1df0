/*
 * Answers connectivity questions by asking the system ConnectivityManager for its mobile and Wi-Fi
 * NetworkInfo entries, and builds request parameter maps that carry the stored location codes.
 * isNetworkAvailable combines the two isConnected checks, while the *State variants compare the
 * reported state with CONNECTED instead. addLocationParams reads the province and city codes from
 * PreferencesUtils and works on a copy of the caller's map.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.util.Map;

public final class NetworkUtils {

    public final static int TYPE_NONE = -1;
    public final static int TYPE_MOBILE = 0;
    public final static int TYPE_WIFI = 1;
    public final static String NET_WIFI = "wifi";
    public final static String NET_2G = "2G";
    public final static String NET_4G = "4G";
    public final static String NET_3G = "3G";
    public final static String NET_UNKNOWN = "unknow";

    /**
     * True when either the mobile or the Wi-Fi check reports a connection; a null context gives
     * false without querying anything.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (context != null) {
            boolean mobileConnected = isMobileConnected(context);
            boolean wifiConnected = isWifiConnected(context);
            if (mobileConnected || wifiConnected) {
                available = true;
            }
        }

        return available;
    }

    public static boolean isMobileConnected(Context context) {
        if (context == null) {
            return false;
        } else {
            // A missing system service and a device with no mobile network entry both fall through
            // to false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                }
            }

            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        } else {
            // Same lookup as isMobileConnected, but for the Wi-Fi entry; a null manager or null
            // info gives false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null) {
                    return networkInfo.isConnected();
                }
            }

            return false;
        }
    }

    /**
     * Reports connected only when the Wi-Fi entry's state is exactly CONNECTED; a missing entry
     * gives false.
     */
    public static boolean isWifiConnectedState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(wifiInfo != null){
            return wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    public static boolean isMobileConnectedState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(mobileInfo != null){
            return mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    /**
     * Returns a new ArrayMap and leaves originParams untouched; null input starts from an empty
     * map. The codes are added only when both stored values are non-empty, and they replace any
     * same-named keys from the input. For example, {page=1} with stored codes 11 and 1101 yields
     * {page=1, city_code=1101, province_code=11}, while an empty city code yields just {page=1}.
     */
    public static Map<String, String> addLocationParams(Map<String, String> originParams) {
        Map<String, String> params = new ArrayMap<>();
        if (originParams != null) {
            params.putAll(originParams);
        }
        String provinceCode = PreferencesUtils.getString("province_code", "");
        String cityCode = PreferencesUtils.getString("city_code", "");
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
            params.put("city_code", cityCode);
            params.put("province_code", provinceCode);
        }
        return params;
    }
}
