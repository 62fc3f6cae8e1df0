/*
 * Parameter names sent with log uploads. LogStatisticsRequest puts USER_ID, DEVICE_ID, APP_CHANNEL
 * and IP in both of its parameter maps, and OS, LOG_VER, APP_ID, OS_VERSION, MODEL, UA, IMEI and
 * MAC only in the extended one.
 */
package com.a5.mobile.log.statistics;

public class LogParamsKeys {
    public static final String LOG_VER = "log_ver";
        public static final String APP_ID = "app_id";
        public static final String USER_ID = "user_id";
        public static final String DEVICE_ID = "device_id";
    public static final String VERSION = "version";
    public static final String OS = "os";
        public static final String OS_VERSION = "os_version";
        public static final String MODEL = "model";
        public static final String UA = "ua";
        public static final String IMEI = "imei";
        public static final String MAC = "mac";
    public static final String IP = "ip";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    public static final String APP_CHANNEL = "app_channel";
}
