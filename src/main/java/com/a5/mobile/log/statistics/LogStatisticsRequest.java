/*
 * Sends client log batches to the log service. sendArrayLog, sendArrayLogWithRunInfo and
 * sendListLog put the entries under "data" beside app and device parameters. buildRequest then
 * wraps that map with a method name taken from the URL, encrypts it with SNumberUtils and sends it
 * as one form field to the endpoint's call.do. sendTextLog and postJsonBody skip that wrapping and
 * send plain parameters or a raw JSON body. The parameter helpers read stored user and channel
 * values from PreferencesUtils and device data through StatisticsNewService.context, which must be
 * set first.
 */
package com.a5.mobile.log.statistics;

import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataBean;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SNumberUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.NetworkHelper;
import com.lorrevo.network.impl.JsonRequestBody;
import com.lorrevo.network.impl.StringRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LogStatisticsRequest {

    private final static String TAG = LogStatisticsRequest.class.getSimpleName();

    private static final String VERSION_KEY = "version";

    static  {
        // Runs once on class initialization, registering the LogUrl domains with NetworkHelper
        // before any request to those paths is built.
        NetworkHelper.registerDomains(LogUrl.class);
    }


    public static void sendArrayLog(JSONArray data, HttpEngine.CallBack callBack) {

        HashMap<String, Object> dataMap = new HashMap<>();
        // Round-trips the array through its JSON text into plain maps via Gson, which reads
        // untyped numbers as Double, so an entry value of 3 is sent as 3.0.
        List<Map<String, Object>> list = parseListJson(data.toString());
        dataMap.put("data", list);
        Map<String, String> commonParams = HttpEngineWrap.getInstance().addCommonParams(new ArrayMap<String, String>());
        commonParams.put("usertype", "a5");
        dataMap.putAll(commonParams);
        // commonParams() is merged after HttpEngineWrap's common parameters, so where both set the
        // same key its value replaces theirs; usertype stays because commonParams() never sets it.
        dataMap.putAll(commonParams());

        Map<String, String> headers = new ArrayMap<>(1);
        String value = HttpEngineWrap.buildUserAgent();
        headers.put("User-Agent", value);


        StringRequest request = null;

        request =
                buildRequest(LogUrl.APPLOG_PATH, false, dataMap, headers, 0, TAG);

        HttpEngineWrap.getInstance().execute(request, (Type) null , callBack, null,false);
    }

    public static void sendArrayLogWithRunInfo(JSONArray data, HttpEngine.CallBack callBack) {

        HashMap<String, Object> dataMap = new HashMap<>();
        List<Map<String, Object>> list = parseListJson(data.toString());
        dataMap.put("data", list);
        // Unlike sendArrayLog, only extendedParams() is merged here, with no HttpEngineWrap common
        // parameters or usertype, and the batch goes to APPLOG_V1_PATH.
        dataMap.putAll(extendedParams());



        Map<String, String> headers = new ArrayMap<>(1);
        String value = HttpEngineWrap.buildUserAgent();
        headers.put("User-Agent", value);


        StringRequest request = null;

        request =
                buildRequest(LogUrl.APPLOG_V1_PATH, false, dataMap, headers, 0, TAG);

        HttpEngineWrap.getInstance().execute(request, (Type) null , callBack, null,false);
    }

    /**
     * Takes already-built maps, so no Gson conversion happens, and adds only plat and version
     * beside data.
     */
    public static void sendListLog(List<Map<String, Object>> list, HttpEngine.CallBack callBack) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", list);
        Map<String, String> headers = new ArrayMap<>(1);
        String value = HttpEngineWrap.buildUserAgent();
        headers.put("User-Agent", value);

        dataMap.put("plat", "android");
        dataMap.put(VERSION_KEY, ApiUtils.getAppVersionName(StatisticsNewService.context));
        StringRequest request =
                buildRequest(LogUrl.APP_TRACE_PATH, false, dataMap, headers, 0, TAG);

        HttpEngineWrap.getInstance().execute(request, (Type) null , callBack, null,false);

    }

    /**
     * 创建通用请求体
     *
     * @param useGet true 使用get； false 使用post
     */
    public static StringRequest buildRequest(String url, boolean useGet, HashMap<String, Object> params, Map<String, String> headers, int requestCode, String tag) {
        // The URL is split on "-": the first piece is the base for call.do and the second becomes
        // the method name inside the DataBean. So "base-method" goes to base/call.do and "a-b-c"
        // keeps only a and b. A URL without "-" returns null and builds nothing.
        String[] path = url.split("-");
        StringRequest request = null;
        if (path.length > 1) {
            DataBean dataBean = new DataBean(path[1], params);
            String resource = JSONUtil.toJson(dataBean);

            Map<String, String> formData = new HashMap<>();
            try {
                // The encrypted JSON of the DataBean is the only form field; if encryption throws,
                // the exception is printed and the request is still built with no data field.
                String aesedata = SNumberUtils.encrypt(resource);
                formData.put("data", aesedata);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (useGet) {
                request = HttpEngine.buildGetRequest(path[0] + "/call.do", formData, headers, requestCode, tag);
            } else {
                request = HttpEngine.buildFormPostRequest(path[0] + "/call.do", formData, headers, requestCode, tag);
            }

        }
        return request;
    }
    private static List<Map<String, Object>> parseListJson(String json) {
        Type type = new TypeToken<List<Map<String, Object>>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Posts version and text as plain parameters through HttpEngineWrap.postRequest, without
     * buildRequest's DataBean wrapping and encryption.
     */
    public static void sendTextLog(String version, String txt, HttpEngine.CallBack callBack) {
        HashMap<String, String> params  = new HashMap<>();
        params.put("version", version);
        params.put("text", txt);

        HttpEngineWrap.getInstance().postRequest(LogUrl.APP_DEBUG_PATH,
                params,
                (Type) null, callBack);

    }

    public static void postJsonBody(String jsonBody, HttpEngine.CallBack callBack) {
        JsonRequestBody body = new JsonRequestBody(jsonBody.getBytes());
        // Sends the caller's JSON string as the raw request body with a User-Agent header, and
        // execute parses the response as BaseBean.
        StringRequest request = new StringRequest(LogUrl.APP_NETWORK_TRACE_PATH, 1);
        request.setBody(body);
        request.addHeader("User-Agent", HttpEngineWrap.buildUserAgent());
        HttpEngineWrap.getInstance().execute(request, BaseBean.class, callBack, null, false);
    }


    /**
     * Parameters for sendArrayLog: user_id is added only when a non-empty value is stored, while
     * plat, version, device id, channel, IP and app_type are set on every call.
     */
    private static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        String userId = PreferencesUtils.getString("user_id", null);
        if (!TextUtils.isEmpty(userId)) {
            params.put(LogParamsKeys.USER_ID, userId);
        }
        params.put("plat", "android");
        params.put(VERSION_KEY, ApiUtils.getAppVersionName(StatisticsNewService.context));
        params.put(LogParamsKeys.DEVICE_ID, ApiUtils.getDeviceId(StatisticsNewService.context));
        params.put(LogParamsKeys.APP_CHANNEL, AndroidUtils.getChannel(StatisticsNewService.context));
        params.put(LogParamsKeys.IP, ApiUtils.getClientIp());
        params.put("app_type", "app");
        return params;
    }


    /**
     * Parameters for sendArrayLogWithRunInfo: the stored user_id, run_ent_id and ad_channel_key
     * are added only when non-empty, the last under the short key "f". The rest describe OS, app
     * version, device, network and user agent, with log_ver fixed at 1.0 and app_id at 3.
     */
    private static Map<String, String> extendedParams() {
        Map<String, String> params = new HashMap<>();
        String userId = PreferencesUtils.getString("user_id", null);
        if (!TextUtils.isEmpty(userId)) {
            params.put(LogParamsKeys.USER_ID, userId);
        }
        String deviceId = PreferencesUtils.getString("run_ent_id", null);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("run_ent_id", deviceId);
        }
        String rid = PreferencesUtils.getString("ad_channel_key", null);
        if (!TextUtils.isEmpty(rid)) {
            params.put("f", rid);
        }
        params.put(LogParamsKeys.OS, "android");
        params.put(VERSION_KEY, ApiUtils.getAppVersionName(StatisticsNewService.context));
        params.put(LogParamsKeys.DEVICE_ID, ApiUtils.getDeviceId(StatisticsNewService.context));
        params.put(LogParamsKeys.APP_CHANNEL, AndroidUtils.getChannel(StatisticsNewService.context));
        params.put(LogParamsKeys.IP, ApiUtils.getClientIp());
        params.put(LogParamsKeys.LOG_VER, "1.0");
        params.put(LogParamsKeys.APP_ID, "3");
        params.put(LogParamsKeys.OS_VERSION, Build.VERSION.RELEASE);
        params.put(LogParamsKeys.MODEL, Build.MODEL);
        params.put(LogParamsKeys.UA, HttpEngineWrap.buildUserAgent());
        params.put(LogParamsKeys.IMEI, ApiUtils.generateDeviceId(StatisticsNewService.context));
        params.put(LogParamsKeys.MAC, ApiUtils.getWlanMacAddress(StatisticsNewService.context));
        return params;
    }

}
