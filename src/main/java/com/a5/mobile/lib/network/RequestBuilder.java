/*
 * Collects the settings of one HTTP request through chained setters that each return this. The
 * settings are a fixed URL, GET or POST, parameters, headers, a response class or type, a cache
 * flag, a retry count, a tag and callbacks. The builder only stores these values, and its fields
 * are protected so subclasses and code in this package can read them.
 */
package com.a5.mobile.lib.network;

import android.support.v4.util.ArrayMap;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestBuilder<T> {
    protected final String url;

    protected HttpEngine.CallBack<T> callBack;
    protected HttpEngine.CancelCallBack cancelCallBack;

    /**
     * Both this and responseType can be set, and nothing here checks that the two agree.
     */
    protected Class<? extends T> responseClass;
    protected Type responseType;
    protected Object tag;
    protected int retryCount;
    protected boolean cache;
    protected Map<String, String> params;

    /**
     * 0 stands for GET and 1 for POST, as written by useGet and usePost, and a new builder starts
     * at 0.
     */
    protected int method = 0;
    protected Map<String,String> headers;

    /**
     * Starts with empty maps, one retry and caching off, so the add methods can merge into the
     * maps without null checks.
     */
    public RequestBuilder(String url) {
        this.params = new ArrayMap<>();
        this.retryCount = 1;
        this.headers = new ArrayMap<>();
        this.cache = false;

        this.url = url;
    }

    public RequestBuilder<T> useGet() {
        this.method = 0;
        return this;
    }

    public RequestBuilder<T> usePost() {
        this.method = 1;
        return this;
    }

    //region Params
    public RequestBuilder<T> addParams(Map<String, String> params) {
        // A null map is skipped instead of failing, and a key that is already present is
        // overwritten by the new value.
        if (params != null){
            this.params.putAll(params);
        }
        return this;
    }

    public RequestBuilder<T> addParam(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    //region Headers
    public RequestBuilder<T> addHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public RequestBuilder<T> addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    //region others
    public RequestBuilder<T> setResponseClass(Class<? extends T> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public RequestBuilder<T> setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    public RequestBuilder<T> setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public RequestBuilder<T> setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public RequestBuilder<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder<T> setCallBack(HttpEngine.CallBack<T> callBack) {
        this.callBack = callBack;
        return this;
    }

    public RequestBuilder<T> setCancelCallBack(HttpEngine.CancelCallBack cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
        return this;
    }
}
