package com.lorrevo.network;

import com.lorrevo.network.internal.BaseResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A request handed to an {@link IHttpEngine}. Method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD,
 * 5 OPTIONS, 6 TRACE, 7 PATCH. Every request has a tag; without one set it gets a unique one.
 */
public abstract class BaseRequest<T> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String url;
    private final int method;
    private final Map<String, String> headers = new HashMap<>();
    private String tag;
    private int priority;
    private boolean useCache;
    private boolean gzipEnabled;
    private NetRequestBody body;
    private NetworkEngineListener<T> listener;
    private NetworkEngineCancelListener<T> cancelListener;

    public BaseRequest(String url, int method) {
        this.url = url;
        this.method = method;
        this.tag = "request_" + SEQUENCE.incrementAndGet();
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getTag() {
        return tag;
    }

    /**
     * A null tag keeps the current one.
     */
    public void setTag(Object tag) {
        if (tag != null) {
            this.tag = tag.toString();
        }
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public void setGzipEnabled(boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    public NetRequestBody getBody() {
        return body;
    }

    public void setBody(NetRequestBody body) {
        this.body = body;
    }

    public NetworkEngineListener<T> getListener() {
        return listener;
    }

    public void setListener(NetworkEngineListener<T> listener) {
        this.listener = listener;
    }

    public NetworkEngineCancelListener<T> getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(NetworkEngineCancelListener<T> cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Turns the raw response into the request's result type.
     */
    public abstract T parseResponse(BaseResponse response);

    /**
     * Hook run on the parsed result before delivery; returns it unchanged by default.
     */
    public T processResult(T result) {
        return result;
    }
}
