package com.a5.mobile.lib.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Values that every API call carries (app version, device id, client ip) and small helpers of the
 * request code. The device id is kept in the "api_settings" preferences; at first use it is made
 * from the hash of the WLAN MAC address, or from ANDROID_ID and the time when that address is hidden.
 */
public class ApiUtils {
    private static final String SETTINGS_NAME = "api_settings";
    private static final String DEVICE_ID_KEY = "device_id";

    public static void filterNullValues(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getKey() == null || entry.getValue() == null) {
                it.remove();
            }
        }
    }

    public static boolean isElapsedAtLeast(long start, long end, long millis) {
        return end - start >= millis;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSetting(Context context, String key, String defaultValue) {
        return settings(context).getString(key, defaultValue);
    }

    public static void putSetting(Context context, String key, String value) {
        settings(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences settings(Context context) {
        return context.getApplicationContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        String deviceId = getSetting(context, DEVICE_ID_KEY, null);
        if (deviceId == null) {
            String mac = getWlanMacAddress(context);
            deviceId = "02:00:00:00:00:00".equals(mac)
                    ? generateDeviceId(context) : generateHexString(32, mac.hashCode());
            setDeviceId(context, deviceId);
        }
        return deviceId;
    }

    public static void setDeviceId(Context context, String deviceId) {
        putSetting(context, DEVICE_ID_KEY, deviceId);
    }

    /**
     * A new id that does not depend on the MAC address: from ANDROID_ID and the current time.
     */
    public static String generateDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return generateHexString(32, (androidId + System.nanoTime()).hashCode());
    }

    /**
     * length lower-case hex digits drawn from a Random seeded with seed: the same seed gives the
     * same string.
     */
    public static String generateHexString(int length, int seed) {
        Random random = new Random(seed);
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    public static String getWlanMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            if (mac != null && !"02:00:00:00:00:00".equals(mac)) {
                return mac;
            }
        } catch (Exception ignored) {
        }
        return readWlanMacAddress();
    }

    /**
     * The MAC address of wlan0 as the system files give it; "02:00:00:00:00:00" when unknown.
     */
    public static String readWlanMacAddress() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            String line = reader.readLine();
            if (line != null && line.trim().length() > 0) {
                return line.trim();
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The first IPv4 address of this device that is not loopback, or "".
     */
    public static String getClientIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
