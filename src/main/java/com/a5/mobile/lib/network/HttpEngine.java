/*
 * Sets up the shared HTTP layer. The constructor builds an OkHttp client and registers it as
 * engine 1; in debug builds it also registers a mock engine as engine 2, a host-to-address
 * override and a logging interceptor. A timing interceptor on engine 1 logs responses slower than
 * 5000 ms to the network monitor log. Static helpers build GET, form POST and body POST
 * StringRequests and URL-encode query maps. executeInternal unwraps each reply in two passes,
 * running the outer BaseBean's data through SNumberUtils.decrypt and parsing the result again,
 * then routes it to a CallBack and enqueues the request on the engine picked by the cache flag.
 */
package com.a5.mobile.lib.network;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.util.Log;

import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.R;
import com.a5.mobile.lib.network.monitor.NetworkMonitorLogCache;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.NetworkUtil;
import com.a5.mobile.lib.network.utils.ResponseCode;
import com.a5.mobile.lib.network.utils.SNumberUtils;
import com.lorrevo.network.BaseRequest;
import com.lorrevo.network.IHttpEngine;
import com.lorrevo.network.NetworkEngineCancelListener;
import com.lorrevo.network.NetworkEngineListener;
import com.lorrevo.network.RequestInterceptor;
import com.lorrevo.network.impl.JsonRequestBody;
import com.lorrevo.network.impl.StringRequest;
import com.lorrevo.network.impl.StringRequestBody;
import com.lorrevo.network.impl.mock.MockHttpEngine;
import com.lorrevo.network.impl.okhttp.OkHttpEngine;
import com.lorrevo.network.internal.BaseResponse;
import com.lorrevo.network.internal.NetworkError;
import com.lorrevo.network.serialize.factory.SerializeToolFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class HttpEngine {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PriorityDef {

    }

    public interface Priority {
        /**
         * {@link #PRIORITY_LOWEST} < {@link #PRIORITY_LOW} < {@link #PRIORITY_HIGH} < {@link #PRIORITY_HIGHEST}
         */
        int PRIORITY_LOWEST = 0;
        int PRIORITY_LOW = 1;
        int PRIORITY_HIGH = 2;
        int PRIORITY_HIGHEST = 3;

    }

    /**
     * Result hooks for executeInternal. onSuccess fires only when the decrypted envelope's code
     * equals ResponseCode.SUCCESS, onError fires for any other code or for an unreadable or empty
     * decrypted payload, and onException fires for a NetworkError from the engine. The tag passed
     * in is the request's tag, so one callback can serve several requests.
     */
    public interface CallBack<T> {
        void onSuccess(String tag, BaseBean bean, T data);

        void onError(String tag, BaseBean bean);

        void onException(String tag, Exception e);
    }

    /**
     * Receives the original request tag when the engine reports a cancellation, rather than the
     * engine's request object.
     */
    public interface CancelCallBack {
        void onCancel(String tag);
    }

    /**
     * No-op CallBack, so callers can override only the outcomes they care about.
     */
    public static class SimpleCallBack<T> implements CallBack<T> {

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {

        }

        @Override
        public void onError(String tag, BaseBean bean) {

        }

        @Override
        public void onException(String tag, Exception e) {

        }
    }

    public static final String REQUEST_TIME_RECORD_TAG = "RequestTimeRecord";

    private static final String TAG = HttpEngine.class.getSimpleName();
    /**
     * Method codes shared with httpMethodName and the request methods; GET is written as a literal
     * 0 throughout.
     */
    private static final int METHOD_POST = 1;
    private static final int METHOD_PUT = 2;

    protected final Context context;

    /**
     * Host-to-address overrides filled by bindHostAddress and read by the debug-only Dns below on
     * OkHttp's worker threads, hence the synchronized wrapper; in non-debug builds entries are
     * stored but no lookup reads them.
     */
    private final Map<String, InetAddress> hostAddresses = Collections.synchronizedMap(new ArrayMap<String, InetAddress>());

    /**
     * Package-private, so only code in this package, such as HttpEngineWrap, creates it; the
     * application context is kept so that a passed Activity is not retained.
     */
    HttpEngine(Context context, boolean isDebug) {
        this.context = context.getApplicationContext();

        //create okhttp client
        Dispatcher dispatcher = new Dispatcher();
        // Raises OkHttp's per-host limit from its default of 5; calls built by HttpEngineWrap all
        // go to base/call.do on a shared host, so this cap bounds how many run at once.
        dispatcher.setMaxRequestsPerHost(15);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .dispatcher(dispatcher);

        // Keeps up to 10 idle connections, each alive for 5 minutes before eviction.
        builder.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));

        if (isDebug) {

            // Debug-only resolver: an address bound through bindHostAddress wins, otherwise the
            // system resolver answers; a bound host gets exactly one address, so OkHttp has no
            // second route to try for it.
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    InetAddress address = hostAddresses.get(hostname);
                    return address == null ? Dns.SYSTEM.lookup(hostname) : Collections.singletonList(address);
                }
            });
        }

        //register the normal network engine
        IHttpEngine.registerEngine(1, new OkHttpEngine(isDebug, builder.build()));

        //record request times and report slow API responses
        RequestInterceptor timeRecordInterceptor = new RequestInterceptor() {
            // Start times keyed by the tag's hash code, filled when each request is intercepted.
            private final SparseArrayCompat<Long> requestTimes = new SparseArrayCompat<>();

            @Override
            public void interceptRequest(BaseRequest request) {
                requestTimes.append(request.getTag().hashCode(), System.currentTimeMillis());
            }

            @Override
            public BaseResponse interceptResponse(BaseRequest request, BaseResponse response) {
                try {
                    // Timing comes from these two response headers, not from requestTimes; if
                    // either header is missing, the response passes through untouched.
                    String requestSendTime = (String) response.getHeaders().get("Request_Sent_Time");
                    if (TextUtils.isEmpty(requestSendTime)) return response;
                    String responseReceiveTime = (String) response.getHeaders().get("Response_Received_Time");
                    if (TextUtils.isEmpty(responseReceiveTime)) return response;

                    long requestSendTimeMillis = Long.parseLong(requestSendTime);
                    long responseReceiveTimeMillis = Long.parseLong(responseReceiveTime);
                    long start = requestTimes.get(request.getTag().hashCode(), Long.valueOf(-1l));
                    // GET requests (method 0) drop everything after '?', so base/call.do?data=X is
                    // logged as base/call.do without the encrypted query; other methods keep the
                    // full URL.
                    String api = request.getMethod() == 0 ? request.getUrl().split("[?]")[0] : request.getUrl();
                    // The slow threshold is 5 * 1000 ms between the two header timestamps.
                    boolean apiSlow = ApiUtils.isElapsedAtLeast(requestSendTimeMillis, responseReceiveTimeMillis, 5 * 1000);
                    if (apiSlow && response.getBody() != null) {
                        BaseBean baseBean;
                        try {
                            // The log entry needs only the envelope's code, message and trace id;
                            // a body that won't parse is logged under CODE_9999 with the
                            // parse-error text instead.
                            baseBean = SerializeToolFactory.getSerializeTool().deserialize(response.getBody(), BaseBean.class);
                        } catch (Exception e) {
                            baseBean = new BaseBean(ResponseCode.CODE_9999, HttpEngine.this.context.getString(R.string.parse_data_error_tips));
                        }
                        NetworkMonitorLogCache.getInstance().addLogWithTrace(
                                "net_api_res_slow",
                                requestSendTimeMillis,
                                responseReceiveTimeMillis,
                                api,
                                NetworkUtil.getNetworkTypeName(HttpEngine.this.context),
                                baseBean.getCode(),
                                baseBean.getMsg(),
                                baseBean.getTraceId()
                        );
                    }
                } catch (Exception ignored) {
                }

                // Any failure while parsing or logging is swallowed above, so monitoring never
                // changes or blocks the response.
                return response;
            }
        };
        // Timing is attached only to engine 1, so requests routed to the mock engine are not
        // measured.
        getHttpEngine().addInterceptor(timeRecordInterceptor);

        if (isDebug) {
            // Engine 2 exists only in debug builds; executeInternal routes requests whose cache
            // flag is set to it.
            IHttpEngine.registerEngine(2, new MockHttpEngine(this.context));
            RequestInterceptor loggingInterceptor = new RequestInterceptor() {

                @Override
                public void interceptRequest(final BaseRequest request) {
                    StringBuilder sb = new StringBuilder()
                            .append("start request:\n")
                            .append(" Tag -----> ").append(request.getTag())
                            .append('\n').append("Method -----> ").append(httpMethodName(request.getMethod()))
                            .append('\n').append("URL -----> ").append(request.getUrl());
                    // Only POST bodies are logged; PUT and other bodies are left out.
                    if (request.getMethod() == METHOD_POST && request.getBody() != null) {
                        sb.append("\n").append(request.getBody().toString());
                    }
                    Log.d(TAG, sb.toString());
                }

                @Override
                public BaseResponse interceptResponse(final BaseRequest request, BaseResponse response) {
                    StringBuilder sb = new StringBuilder()
                            .append("receive response:")
                            .append('\n').append("Code -----> ").append(response.getStatusCode());
                    // Body bytes are decoded with the platform default charset for logging only; a
                    // missing body prints as null.
                    String content = response.getBody() == null ? "null" : new String(response.getBody());
                    sb.append('\n').append("Content -----> ").append(content);
                    Log.d(TAG, sb.toString());
                    return response;
                }
            };
            getHttpEngine().addInterceptor(loggingInterceptor);
            // One logger instance serves both engines, so mock traffic is logged in the same
            // format.
            getMockEngine().addInterceptor(loggingInterceptor);
        }
    }

    /**
     * Maps the integer method codes 0 to 7 to lower-case names, e.g. 1 gives post; any other value
     * gives unknown.
     */
    public static String httpMethodName(int method) {
        String methodName = "unknown";
        switch (method) {
            case 0:
                methodName = "get";
                break;
            case METHOD_POST:
                methodName = "post";
                break;
            case METHOD_PUT:
                methodName = "put";
                break;
            case 3:
                methodName = "delete";
                break;
            case 4:
                methodName = "head";
                break;
            case 5:
                methodName = "options";
                break;
            case 6:
                methodName = "trace";
                break;
            case 7:
                methodName = "patch";
                break;
        }
        return methodName;
    }

    /**
     * The body depends on its type: a CharSequence is sent as text as-is, any other non-null
     * object is serialized to JSON, and null sends no body. Caller headers are copied with putAll,
     * so later changes to that map don't reach the request.
     */
    public static StringRequest buildRequest(String baseUrl, Object body, Map<String, String> headers, int retryCount, Object tag, boolean useCache) {
        StringRequest request = new StringRequest(baseUrl, METHOD_POST);
        request.setPriority(retryCount);
        request.setTag(tag);
        request.setUseCache(useCache);
        if (headers != null) {
            request.getHeaders().putAll(headers);
        }
        if (body instanceof CharSequence) {
            request.setBody(new StringRequestBody("application/text; charset=utf-8", body.toString()));
        } else if (body != null) {
            request.setBody(new JsonRequestBody(SerializeToolFactory.getSerializeTool().serialize(body)));
        }
        request.setUseCache(useCache);
        return request;
    }

    /**
     * Builds a url-encoded form POST. params must be non-null because encodeParams reads its key
     * set; each key and value is encoded before joining, e.g. {data=a b} gives the body data=a+b.
     */
    public static StringRequest buildFormPostRequest(String url, Map<String, String> params, Map<String, String> headers, int retryCount, Object tag) {
        StringRequest request = new StringRequest(url, METHOD_POST);
        request.setPriority(retryCount);
        request.setTag(tag);
        StringRequestBody body = new StringRequestBody("application/x-www-form-urlencoded; charset=UTF-8", toQueryString(encodeParams(params)));
        request.setBody(body);
        if (headers != null) {
            request.getHeaders().putAll(headers);
        }
        return request;
    }

    /**
     * Appends the encoded params to the URL as a query string and sends a GET (method code 0);
     * params must be non-null for the same reason as in the form builder.
     */
    public static StringRequest buildGetRequest(String baseUrl, Map<String, String> params, Map<String, String> headers, int retryCount, Object tag) {
        StringRequest request = new StringRequest(appendQuery(baseUrl, encodeParams(params)), 0);
        request.setTag(tag);
        request.setPriority(retryCount);
        if (headers != null) {
            request.getHeaders().putAll(headers);
        }
        return request;
    }

    /**
     * URL-encodes each key and value with URLEncoder's single-argument form, which uses the
     * platform default charset. A null value makes encode throw, and because the result is a
     * HashMap, entry order is not kept.
     */
    public static Map<String, String> encodeParams(Map<String, String> params) {
        Set<String> keys = params.keySet();
        Map<String, String> results = new HashMap<>(params.size());
        for (String key : keys) {
            results.put(URLEncoder.encode(key), URLEncoder.encode(params.get(key)));
        }
        return results;
    }

    /**
     * Joins entries as key=value pairs separated by '&' in the map's iteration order, without
     * encoding. The trailing '&' is cut, so {a=1, b=2} gives a=1&b=2 or b=2&a=1; null or empty
     * input gives an empty string.
     */
    public static String toQueryString(Map<String, String> params) {
        String query = "";
        if (params != null && params.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            query = sb.toString();
        }
        return query;
    }

    /**
     * Adds the query after '?', or after '&' if the URL already has a '?': x/call.do plus {data=Q}
     * gives x/call.do?data=Q, while x?v=1 gives x?v=1&data=Q. An empty map leaves the URL
     * unchanged.
     */
    public static String appendQuery(String action, Map<String, String> params) {
        if (params != null && params.size() != 0) {
            String query = toQueryString(params);
            if (action.contains("?")) {
                action += "&" + query;
            } else {
                action += "?" + query;
            }
        }
        return action;
    }


    /**
     * Ids match the constructor's registrations: 1 for OkHttp and 2 for the debug-only mock
     * engine.
     */
    public IHttpEngine getHttpEngine() {
        return IHttpEngine.getEngine(1);
    }

    public IHttpEngine getMockEngine() {
        return IHttpEngine.getEngine(2);
    }

    /**
     * Cancels by tag on both engines, since a request may have been queued on either one depending
     * on its cache flag.
     */
    public void cancelRequest(Object tag) {
        if (getHttpEngine() != null) {
            getHttpEngine().cancel(tag);
        }
        if (getMockEngine() != null) {
            getMockEngine().cancel(tag);
        }
    }

    /**
     * Parses a dotted IPv4 literal or a full eight-group IPv6 literal by hand into bytes, so
     * InetAddress.getByAddress builds the address without any DNS lookup. Anything malformed,
     * including a non-numeric group that makes Integer.valueOf throw, is dropped silently and
     * leaves any earlier binding in place.
     */
    public void bindHostAddress(String host, String address) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(address)) return;
        try {
            String actualAddress = address.trim();
            if (actualAddress.length() < 7) {
                return;
            }

            if (actualAddress.contains(".")) {
                // IPv4: 四段式,由十进制表示, 由符号"."分隔开
                String[] groups = actualAddress.split("\\.");
                if (groups.length != 4) return;
                byte[] bytes = new byte[4];
                for (int i = 0; i < groups.length; i++) {
                    // Each octet must be 0 to 255; values above 127 still fit because the cast
                    // keeps the low 8 bits, e.g. 200 becomes byte -56, which getByAddress reads
                    // back as 200.
                    int octet = Integer.valueOf(groups[i]);
                    if (octet < 0 || octet > 255) return;
                    bytes[i] = (byte) octet;
                }
                hostAddresses.put(host, InetAddress.getByAddress(bytes));
            } else if (actualAddress.contains(":")) {
                // IPv6: 八段式,由十六进制表示, 由符号":"分隔开
                String[] groups = actualAddress.split(":");
                //IPV6 还有省略的地址类型,需要分情况处理,这里不考虑
                if (groups.length != 8) return;
                // Each hex group fills two bytes, high byte first, e.g. fe80 gives 0xfe then 0x80;
                // an empty group, as in 1::2:3:4:5:6:7, passes the count check but makes
                // Integer.valueOf throw, and the catch swallows it.
                byte[] bytes = new byte[16];
                for (int i = 0; i < 8; i++) {
                    int temp = Integer.valueOf(groups[i], 16);
                    bytes[i * 2] = (byte) (temp >> 8 & 0xFF);
                    bytes[i * 2 + 1] = (byte) (temp & 0xFF);
                }
                hostAddresses.put(host, InetAddress.getByAddress(bytes));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds each entry in turn; bindHostAddress skips a bad entry without stopping the rest.
     */
    public void bindHostAddresses(Map<String, String> hostAddresses) {
        if (hostAddresses == null || hostAddresses.isEmpty()) return;
        for (Map.Entry<String, String> entry : hostAddresses.entrySet()) {
            bindHostAddress(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Cancels on both engines for the same reason as cancelRequest.
     */
    public void cancelAll() {
        if (getHttpEngine() != null) {
            getHttpEngine().cancelAll();
        }
        if (getMockEngine() != null) {
            getMockEngine().cancelAll();
        }
    }

    /**
     * The two overloads differ only in how the response type is given; both reach executeInternal,
     * which takes either one as Object.
     */
    public <T> String execute(StringRequest request, Class<? extends T> responseClass, CallBack<T> callBack, CancelCallBack cancelCallBack, boolean useCache) {
        return executeInternal(request, responseClass, callBack, cancelCallBack, useCache);
    }

    public <T> String execute(StringRequest request, Type responseType, CallBack<T> callBack, CancelCallBack cancelCallBack, boolean useCache) {
        return executeInternal(request, responseType, callBack, cancelCallBack, useCache);
    }

    /**
     * Wires the listeners onto the request, enqueues it and returns its tag at once, and results
     * arrive later through the listener. With no callBack, no listener is set and the response is
     * not handed to anyone.
     */
    private <T> String executeInternal(StringRequest request, Object responseType, CallBack<T> callBack, CancelCallBack cancelCallBack, boolean cache) {
        final String tag = request.getTag();
        if (callBack != null) {
            request.setListener(new NetworkEngineListener<String>() {
                @Override
                public void onResponse(String response) {
                    String data = null;
                    try {
                        // In the first pass, the raw body is read as BaseBean and its data string
                        // is decrypted into the JSON that holds the real result. Any failure here
                        // is only printed and leaves data null, which is then reported as an empty
                        // result.
                        data = SNumberUtils.decrypt((String) SerializeToolFactory.getSerializeTool().deserialize(response.getBytes(), BaseBean.class).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(data)) {
                        BaseBean baseBean = null;
                        try {
                            // The second pass reads the decrypted JSON as BaseBean for its code;
                            // if it won't parse, the caller gets CODE_9999 with the parse-error
                            // text and nothing else runs.
                            baseBean = SerializeToolFactory.getSerializeTool().deserialize(data.getBytes(), BaseBean.class);
                        } catch (Exception e) {
                            baseBean = new BaseBean(ResponseCode.CODE_9999, context.getString(R.string.parse_data_error_tips));
                            callBack.onError(tag, baseBean);
                            return;
                        }

                        T responseData = null;
                            // The typed payload comes from the inner data member, read as an
                            // object if present and otherwise as an array. A Class goes through
                            // the Class overload and a generic Type, such as a list type, through
                            // the Type overload; a failed parse only logs, so the callback still
                            // runs with null data.
                            if (responseType != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    Object subData;
                                    if (jsonObject.optJSONObject("data") != null) {
                                        subData = jsonObject.optJSONObject("data");
                                    } else {
                                        subData = jsonObject.optJSONArray("data");
                                    }
                                    if (subData != null) {
                                        if (responseType instanceof Class) {
                                            responseData = (T) SerializeToolFactory.getSerializeTool().deserialize(subData.toString().getBytes(), (Class<?>) responseType);
                                        } else {
                                            responseData = (T) SerializeToolFactory.getSerializeTool().deserialize(subData.toString().getBytes(), (Type) responseType);
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    Log.e(TAG, "parse API data error", e);
                                }
                            }
                         // The payload is also stored on the bean, so callers can read it from
                         // either argument; only an exact ResponseCode.SUCCESS code counts as
                         // success.
                         baseBean.setData(responseData);
                         if (!TextUtils.equals(baseBean.getCode(), ResponseCode.SUCCESS)) {
                              callBack.onError(tag, baseBean);
                         } else {
                              callBack.onSuccess(tag, baseBean, responseData);
                         }
                    } else {
                        // Reached when decryption failed or produced an empty string, and reported
                        // as CODE_9998 with the empty-result text.
                        BaseBean baseBean = new BaseBean(ResponseCode.CODE_9998, context.getString(R.string.network_result_empty_tips));
                        callBack.onError(tag, baseBean);
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    // Transport failures skip all parsing and go straight to onException with the
                    // engine's NetworkError.
                    callBack.onException(tag, error);
                }
            });
        }

        if (cancelCallBack != null) {
            request.setCancelListener(new NetworkEngineCancelListener<String>() {
                @Override
                public void onCancel(BaseRequest<String> request) {
                    // Hands back the tag captured at setup rather than the request object.
                    cancelCallBack.onCancel(tag);
                }
            });
        }

        // The cache flag selects engine 2, the mock engine registered only in debug builds,
        // instead of the OkHttp engine.
        IHttpEngine httpEngine = cache ? getMockEngine() : getHttpEngine();
        httpEngine.enqueue(request);
        return tag;
    }
}
