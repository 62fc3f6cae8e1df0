/*
 * Regenerates the stored device id when the current one equals either of two fixed values, then
 * records a flag setting so that later calls skip regeneration.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.a5.mobile.lib.network.utils.ApiUtils;

public class VersionCompat {
    private static final String FIXED_DEVICE_ID_KEY = "has_fixed_device_id";

    public static void fixDeviceIdIfNeeded(Context context) {
        String macAddress = ApiUtils.readWlanMacAddress();
        String deviceId = ApiUtils.getDeviceId(context);
        // && binds tighter than ||. The id is replaced if the MAC equals the literal and the id
        // equals the hex string derived from that literal's hash, or if the id equals the second
        // literal whatever the MAC is.
        if ("02:00:00:00:00:00".equalsIgnoreCase(macAddress) && TextUtils.equals(deviceId, ApiUtils.generateHexString(32, "02:00:00:00:00:00".hashCode()))
                || TextUtils.equals(deviceId, "3e7ac880408fed3347b513d38e8e2721")) {
            String tmpSetting = ApiUtils.getSetting(context, FIXED_DEVICE_ID_KEY, null);
            if (TextUtils.isEmpty(tmpSetting)) {
                ApiUtils.setDeviceId(context, ApiUtils.generateDeviceId(context));
                ApiUtils.putSetting(context, FIXED_DEVICE_ID_KEY, "fixed");
            }
        }
    }
}
