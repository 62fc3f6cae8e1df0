/*
 * Turns app-level API calls into encrypted, signed requests and retries once after a session-token
 * fetch. A call URL such as x/v1-user.info is split at '-'. The API parameters get common fields
 * and a signature, are wrapped with the API name in DataBean2, serialized, passed through
 * SNumberUtils.encrypt and sent as the single data parameter to x/v1/call.do. Replies with code
 * 50001 or 50002 trigger fetchSessionToken, which stores the new token in the NetworkConfig and
 * replays the call. init must run before getInstance, and the config supplies the tokens and extra
 * fields read on every call.
 */
package com.a5.mobile.lib.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.bean.SessionBean;
import com.a5.mobile.lib.network.datamodellib.DataBean2;
import com.a5.mobile.lib.network.datamodellib.R;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.ResponseCode;
import com.a5.mobile.lib.network.utils.SNumberUtils;
import com.lorrevo.nativelib.NativeSigner;
import com.lorrevo.network.NetworkHelper;
import com.lorrevo.network.impl.StringRequest;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HttpEngineWrap extends HttpEngine {

    static {
        // Runs once when the class loads, handing BaseUrl's @Domains declarations to NetworkHelper
        // before any instance exists.
        NetworkHelper.registerDomains(BaseUrl.class);
    }

    private static HttpEngineWrap instance;

    /**
     * Each call replaces the singleton with a new instance, which reruns the HttpEngine
     * constructor and so builds and registers a new OkHttp client and interceptors.
     */
    public static void init(Context context, boolean isDebug, NetworkConfig config) {
        instance = new HttpEngineWrap(context, isDebug, config);
    }

    public static HttpEngineWrap getInstance() {
        if (instance == null) {
            throw new NullPointerException("You should call init method first");
        }
        return instance;
    }

    private NetworkConfig config;

    /**
     * Config is required because addCommonParams and the token handlers read it on every request.
     */
    private HttpEngineWrap(Context context, boolean isDebug, NetworkConfig config) {
        super(context, isDebug);
        this.config = config;
        if (this.config == null) {
            throw new NullPointerException("Config should not be null");
        }
    }

    /**
     * Describes the device by Android release, brand and model, manufacturer and the fixed a5
     * suffix. Non-ASCII characters are stripped because OkHttp rejects header values outside
     * ASCII, so a model name with an accented letter loses that letter.
     */
    public static String buildUserAgent() {
        String userAgent = "Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL
                + "; rom " + Build.MANUFACTURER
                + "; a5";
        return userAgent.replaceAll("[^\\x00-\\x7F]", "");
    }

    /**
     * Each convenience method builds a RequestBuilder for GET or POST with the given headers and
     * response class or type, then runs it through executeBuilder, so the same URL split,
     * encryption and one-shot token fetch apply.
     */
    public <T> String getRequest(final String url, Map<String, String> headers, Class<? extends T> responseClass, final CallBack<T> callBack) {
        return executeBuilder(new RequestBuilder(url)
                .useGet()
                .addHeaders(headers)
                .setResponseClass(responseClass)
                .setCallBack(callBack));
    }

    public <T> String getRequest(final String url, Map<String, String> headers, Type responseType, final CallBack<T> callBack) {
        return executeBuilder(new RequestBuilder(url)
                .useGet()
                .addHeaders(headers)
                .setResponseType(responseType)
                .setCallBack(callBack));
    }

    public <T> String postRequest(final String url, Map<String, String> headers, Class<? extends T> responseClass, final CallBack<T> callBack) {
        return executeBuilder(new RequestBuilder(url)
                .usePost()
                .addHeaders(headers)
                .setResponseClass(responseClass)
                .setCallBack(callBack));
    }

    public <T> String postRequest(final String url, Map<String, String> headers, Type responseType, final CallBack<T> callBack) {
        return executeBuilder(new RequestBuilder(url)
                .usePost()
                .addHeaders(headers)
                .setResponseType(responseType)
                .setCallBack(callBack));
    }

    /**
     * A response class, when set, takes precedence over a generic type. Refresh is enabled, and
     * the builder's tag is passed as retryTag while the explicit tag stays null, so the built
     * request carries the builder's tag.
     */
    public <T> String executeBuilder(RequestBuilder<T> builder) {
        Type responseType = builder.responseClass == null ? builder.responseType : builder.responseClass;
        return doRequest(builder.method == 0, true, builder.url, null, builder.tag, builder.headers, builder.params, responseType, builder.retryCount, builder.callBack, builder.cancelCallBack, builder.cache);
    }

    /**
     * The map passed as headers becomes the encrypted API parameters, and the map passed as params
     * becomes the HTTP headers beside User-Agent. When tag is non-null it overrides the request's
     * tag; replays pass the first request's tag, so the caller's tag stays valid for cancelRequest
     * and callbacks.
     */
    private <T> String doRequest(boolean forGet, boolean tryRefreshToken, String url, String tag, Object retryTag, Map<String, String> headers, Map<String, String> params, Object responseType, int retryCount, final CallBack<T> callBack, CancelCallBack cancelCallBack, boolean cache) {
        //API parameters, sent encrypted as the `data` field
        final Map<String, String> data;
        if (headers != null) {
            // Copied so that the common fields and signature added next never change the caller's
            // map.
            data = new HashMap<>(headers);
        } else {
            data = new ArrayMap<>();
        }
        prepareParams(data);

        // Capacity is the header-map size plus one for User-Agent.
        final int headerCount = params == null ? 1 : params.size() + 1;
        final Map<String, String> allHeaders = new ArrayMap<>(headerCount);
        allHeaders.put("User-Agent", buildUserAgent());

        if (params != null) {
            // These entries are added after User-Agent, so a User-Agent key in the map replaces
            // the built one.
            allHeaders.putAll(params);
        }

        // Splits at every '-' and uses only the first two parts: x/v1-user.info gives base x/v1
        // and API user.info, a-b-c gives API b, and a '-' in the host name splits there too. With
        // no '-', the call fails at once with CODE_9998 and a null tag, and nothing is sent.
        String[] api = url.split("-");
        if (api.length <= 1) {
            if (callBack != null) {
                callBack.onError(null, new BaseBean(ResponseCode.CODE_9998, context.getString(R.string.network_result_empty_tips)));
            }
            return null;
        }
        final String baseRequestApi = api[0];
        final String requestApi = api[1];

        String json = JSONUtil.toJson(new DataBean2(requestApi, data));
        Map<String, String> encryptedParams = new HashMap<>();
        try {
            // If encryption throws, the exception is only printed and the request is still sent
            // with no data parameter.
            encryptedParams.put("data", SNumberUtils.encrypt(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both methods target the same base/call.do path: GET puts the encrypted data in the query
        // string and POST puts it in a form body, and in both cases retryTag becomes the request's
        // tag.
        StringRequest request = forGet ? buildGetRequest(baseRequestApi + "/call.do", encryptedParams, allHeaders, retryCount, retryTag)
                : buildFormPostRequest(baseRequestApi + "/call.do", encryptedParams, allHeaders, retryCount, retryTag);

        if (tag != null) {
            request.setTag(tag);
        }

        return execute(request, responseType instanceof Class ? (Class) responseType : (Type) responseType, new CallBack<T>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, T data) {
                if (callBack != null) {
                    callBack.onSuccess(tag, bean, data);
                }
            }

            @Override
            public void onError(String tag, BaseBean bean) {
                if (bean != null) {
                    // Only codes 50001 and 50002 qualify, and only while tryRefreshToken is true;
                    // since the token request and the replay both pass false, a second such reply
                    // reaches the caller rather than looping.
                    if ((TextUtils.equals(ResponseCode.CODE_50001, bean.getCode()) ||
                            TextUtils.equals(ResponseCode.CODE_50002, bean.getCode())) &&
                            tryRefreshToken) {
                        // fetch a new session token, then repeat the request without another refresh
                        fetchSessionToken(forGet, url, tag, retryTag, headers, params, responseType, retryCount, callBack, cancelCallBack, cache, bean);
                        return;
                    }
                    if (TextUtils.equals(ResponseCode.CODE_50004, bean.getCode())) {
                        // On 50004 the app is notified by broadcast, and the error still reaches
                        // the caller below.
                        context.sendBroadcast(new Intent("access_token_expired"));
                    }
                }
                if (callBack != null) {
                    callBack.onError(tag, bean);
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                if (callBack != null) {
                    callBack.onException(tag, e);
                }
            }
        }, cancelCallBack, cache);
    }

    private <T> void fetchSessionToken(boolean forGet, String baseRequestApi, String tag, Object retryTag, Map<String, String> headers, Map<String, String> params, Object responseType, int retryCount, final CallBack<T> callBack, CancelCallBack cancelCallBack, boolean cache, BaseBean errorMsg) {
        // The token is requested as a GET with empty maps and 3 as retryCount, and with refresh
        // disabled so this request never leads to another fetch.
        String targetUrl = BaseUrl.SESSION_TOKEN_PATH;
        Map<String, String> params2 = Collections.emptyMap();
        Map<String, String> headers2 = Collections.emptyMap();
        // The cancel callback is wrapped so that a cancelled token request reports the original
        // call's tag, not the token request's.
        CancelCallBack sessionCancelCallBack = cancelCallBack == null ? null : new CancelCallBack() {
            @Override
            public void onCancel(String s) {
                cancelCallBack.onCancel(tag);
            }
        };
        doRequest(true, false, targetUrl, null, retryTag, params2, headers2, SessionBean.class, 3, new CallBack<SessionBean>() {
            @Override
            public void onSuccess(String tag2, BaseBean bean, SessionBean data) {
                if (null != data) {
                    // Stores the token through config.setBaseUrl, which addCommonParams reads back
                    // with getBaseUrl as session_token, then replays the original call with its
                    // tag.
                    config.setBaseUrl(data.getSessionToken());
                    doRequest(forGet, false, baseRequestApi, tag, retryTag, headers, params, responseType, retryCount, callBack, cancelCallBack, cache);
                }
                else
                {
                    if(callBack != null)
                    {
                        // Without token data, the caller receives the original 50001 or 50002 bean
                        // rather than anything from the token request.
                        callBack.onError(tag, errorMsg);
                    }
                }
            }

            @Override
            public void onError(String tag2, BaseBean bean)
            {
                if(callBack != null)
                {
                    // Failures of the token request are also reported with the original error
                    // bean, so the caller sees the code that started the fetch.
                    callBack.onError(tag, errorMsg);
                }
            }

            @Override
            public void onException(String s, Exception e)
            {
                // Transport failures are folded into onError, which ignores its arguments and
                // reports the original bean.
                onError(s,null);
            }

        }, sessionCancelCallBack, cache);
    }

    private <T> void refreshAccessToken(boolean forGet, String baseRequestApi, String tag, Object retryTag, Map<String, String> headers, Map<String, String> params, Object responseType, int retryCount, final CallBack<T> callBack, CancelCallBack cancelCallBack, boolean cache, BaseBean errorMsg) {
        Map<String, String> params2 = new ArrayMap<>(2);
        params2.put("access_token", config.getToken());
        params2.put("refresh_token", config.getUserId());

        String targetUrl = BaseUrl.ACCESS_TOKEN_REFRESH_PATH;
        Map<String, String> headers2 = Collections.emptyMap();
        CancelCallBack refreshCancelCallBack = cancelCallBack == null ? null : new CancelCallBack() {
            @Override
            public void onCancel(String s) {
                cancelCallBack.onCancel(tag);
            }
        };
        doRequest(false, false, targetUrl, null, retryTag, params2, headers2, SessionBean.class, 3, new CallBack<SessionBean>() {
            @Override
            public void onSuccess(String tag2, BaseBean bean, SessionBean data) {
                if (null != data) {
                    config.setUserId(data.getAccessToken());
                    config.setToken(data.getRefreshToken());
                    doRequest(forGet, false, baseRequestApi, tag, retryTag, headers, params, responseType, retryCount, callBack, cancelCallBack, cache);
                } else {
                    if(callBack != null)
                    {
                        callBack.onError(tag, errorMsg);
                    }
                }
            }

            @Override
            public void onError(String tag2, BaseBean bean)
            {
                if(callBack != null)
                {
                    callBack.onError(tag, errorMsg);
                }
            }

            @Override
            public void onException(String s, Exception e)
            {
                onError(s,null);
            }

        }, refreshCancelCallBack, cache);
    }

    /**
     * Order matters: common fields are added first, null values are removed next, and
     * NativeSigner.sign runs last on the finished map, so signing sees exactly the fields that are
     * sent.
     */
    private Map<String, String> prepareParams(Map<String, String> params) {
        addCommonParams(params);

        ApiUtils.filterNullValues(params);

        //generate sign
        NativeSigner.sign(params);

        return params;
    }

    /**
     * Fills the fixed fields every call carries, with a fresh millisecond timestamp each time.
     * Config extras are merged after the fixed fields, so they can replace them, but before the
     * tokens, so tokens win over extras.
     */
    public Map<String, String> addCommonParams(Map<String, String> params) {
        params.put("format", "json");
        params.put("version", ApiUtils.getAppVersionName(context));
        params.put("version_code", ApiUtils.getAppVersionCode(context));
        params.put("device_id", ApiUtils.getDeviceId(context));
        params.put("plat", "android");
        params.put("app_channel", config.getLanguage());
        params.put("server_version", config.getDeviceId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));

        params.putAll(config.getExtraHeaders(params));

        String accessToken = config.getToken();
        // access_token is sent only when a token exists and config.isSessionValid() returns false.
        if (!TextUtils.isEmpty(accessToken) && !config.isSessionValid()) {
            params.put("access_token", accessToken);
        }
        String sessionToken = config.getBaseUrl();
        // session_token is read from config.getBaseUrl and sent only when it is non-empty and
        // config.isLoggedIn() returns false.
        if (!TextUtils.isEmpty(sessionToken) && !config.isLoggedIn()) {
            params.put("session_token", sessionToken);
        }
        // run_ent_id comes from shared preferences and is added only when non-empty.
        String runEntId = PreferencesUtils.getString("run_ent_id", (String) null);
        if (!TextUtils.isEmpty(runEntId)) {
            params.put("run_ent_id", runEntId);
        }
        return params;
    }
}
