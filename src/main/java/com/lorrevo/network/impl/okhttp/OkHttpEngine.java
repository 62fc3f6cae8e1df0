/*
 * Sends requests through a supplied OkHttpClient, converting them to and from OkHttp types with an
 * OkHttpEngineAdapter. executeAsync applies request interceptors, enqueues the call and records it
 * in pendingCalls under the request's tag. The callback applies response interceptors and delivers
 * a result for 2xx or 304 statuses, an error otherwise, or a cancel if the call was cancelled,
 * then drops the record. cancelRequest and cancelAll look up those records to cancel calls in
 * flight, while executeSync runs the call on the calling thread and returns the adapted response
 * without delivery.
 */
package com.lorrevo.network.impl.okhttp;

import android.os.Looper;
import android.util.Log;

import com.lorrevo.network.BaseRequest;
import com.lorrevo.network.IHttpEngine;
import com.lorrevo.network.RequestInterceptor;
import com.lorrevo.network.internal.BaseResponse;
import com.lorrevo.network.internal.EngineAdapter;
import com.lorrevo.network.internal.NetworkError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class OkHttpEngine extends IHttpEngine {
    /**
     * executeAsync, executeSync, shutdown and initialize throw IllegalStateException while this is
     * null; being public, it can be replaced after construction.
     */
    public OkHttpClient client;

    private EngineAdapter<okhttp3.Request, okhttp3.Response> adapter;

    private static final String TAG = OkHttpEngine.class.getSimpleName();
    // calls in flight, grouped by request tag
    private Map<Object, List<Map.Entry<BaseRequest, Call>>> pendingCalls = new HashMap<>();

    /**
     * The adapter is always an OkHttpEngineAdapter; initialize only verifies that the client is
     * non-null, so passing null fails right here.
     */
    public OkHttpEngine(boolean logEnabled, OkHttpClient client) {
        super(logEnabled);
        this.adapter = new OkHttpEngineAdapter();
        this.client = client;
        initialize();
    }

    @Override
    public void initialize() {
        checkInitialized();
    }

    @Override
    public void shutdown() {
        checkInitialized();
        // Stops the dispatcher's executor with shutdownNow, so calls running on it are interrupted
        // and it accepts no new work; every other user of the same client is affected too.
        client.dispatcher().executorService().shutdownNow();
    }

    @Override
    public <T> void executeAsync(final BaseRequest<T> request) {
        checkInitialized();

        if (request != null && isProtocolSupported(request)) {
            if (getInterceptors() != null && !getInterceptors().isEmpty()) {
                for (RequestInterceptor interceptor : getInterceptors()) {
                    interceptor.interceptRequest(request);
                }
            }
        } else {
            // IllegalAccessError is an Error, so callers that only catch Exception will not catch
            // it.
            throw new IllegalAccessError("request can not be null or current protocol is not support");
        }

        try {
            okhttp3.Request okRequest = adapter.adaptRequest(request);
            Call call = client.newCall(okRequest);
            // Registered before enqueue so cancelRequest and cancelAll can reach the call while it is in
            // flight; both callbacks remove it again.
            addCall(request, call);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call currentCall, IOException e) {
                    // A cancelled call reports a cancel instead of an error; in both cases the
                    // record is removed afterwards.
                    if (!currentCall.isCanceled()) {
                        delivery.deliverError(request, new NetworkError(e));
                    } else {
                        delivery.deliverCancel(request);
                    }
                    OkHttpEngine.this.removeCall(request, currentCall);
                }

                @Override
                public void onResponse(Call currentCall, okhttp3.Response response) throws IOException {
                    if (!currentCall.isCanceled()) {
                        // adaptResponse reads the whole body and closes it, so the OkHttp response
                        // cannot be read again after this.
                        BaseResponse baseResponse = adapter.adaptResponse(response);
                        if (getInterceptors() != null && !getInterceptors().isEmpty()) {
                            for (RequestInterceptor interceptor : getInterceptors()) {
                                baseResponse = interceptor.interceptResponse(request, baseResponse);
                            }
                        }

                        // Example: 204 and 304 are parsed and delivered as results, while 301 or
                        // 404 become a NetworkError built from the response.
                        if (null != response && ((baseResponse.getStatusCode() >= 200 && baseResponse.getStatusCode() <= 299) || HttpURLConnection.HTTP_NOT_MODIFIED == baseResponse.getStatusCode())) {
                            T content = request.parseResponse(baseResponse);
                            content = request.processResult(content);
                            delivery.deliverResult(request, content);
                        } else {
                            delivery.deliverError(request, new NetworkError(baseResponse));
                        }
                    } else {
                        delivery.deliverCancel(request);
                    }
                    removeCall(request, currentCall);
                }
            });
        } catch (IOException e) {
            // When adapting fails, nothing is enqueued or registered; the error is logged and
            // delivered.
            if (isLogEnabled()) {
                Log.e(TAG, e.toString());
            }
            delivery.deliverError(request, new NetworkError(e));
        }
    }

    /**
     * Removes every entry whose request equals the given one, walking backwards so removals don't
     * shift entries not yet visited; an emptied tag list is dropped from the map.
     */
    private void removeCall(BaseRequest request, Call call) {
        Object tag = request.getTag();
        List<Map.Entry<BaseRequest, Call>> tagCalls = pendingCalls.get(tag);
        if (tagCalls != null) {
            synchronized (this) {
                for (int i = tagCalls.size() - 1; i >= 0; i--) {
                    if (request.equals(tagCalls.get(i).getKey())) {
                        tagCalls.remove(i);
                    }
                }
                if (tagCalls.isEmpty()) {
                    pendingCalls.remove(tag);
                }
            }
        }
    }

    /**
     * Creates the tag's list on first use; list changes happen under the engine's monitor, the
     * same lock held by cancelRequest and cancelAll.
     */
    private void addCall(BaseRequest request, Call call) {
        Object tag = request.getTag();
        List<Map.Entry<BaseRequest, Call>> tagCalls = pendingCalls.get(tag);
        synchronized (this) {
            if (tagCalls == null) {
                tagCalls = new ArrayList<>();
                pendingCalls.put(tag, tagCalls);
            }
            tagCalls.add(new AbstractMap.SimpleEntry<BaseRequest, Call>(request, call));
        }
    }


    @Override
    public synchronized void cancelRequest(BaseRequest request) {
        if (null != request) {
            Object tag = request.getTag();
            List<Map.Entry<BaseRequest, Call>> tagCalls = pendingCalls.get(tag);

            if (tagCalls != null && !tagCalls.isEmpty()) {
                // Only cancels; the entry stays until the call's callback removes it. Requests
                // compare by equals, so every pending call for an equal request is cancelled.
                for (Map.Entry<BaseRequest, Call> call : tagCalls) {
                    if (request.equals(call.getKey())) {
                        call.getValue().cancel();
                    }
                }
            }
        }
    }

    @Override
    public synchronized void cancelAll(Object tag) {
        // A null tag is a valid HashMap key, so cancelAll(null) cancels the calls whose requests
        // have no tag.
        List<Map.Entry<BaseRequest, Call>> tagCalls = pendingCalls.get(tag);

        if (tagCalls != null && !tagCalls.isEmpty()) {
            for (Map.Entry<BaseRequest, Call> call : tagCalls) {
                call.getValue().cancel();
            }
        }
    }

    @Override
    public <T> BaseResponse executeSync(BaseRequest<T> request) {
        checkInitialized();

        // Same checks and request interceptors as executeAsync. Response interceptors are not applied
        // here.
        if (request != null && isProtocolSupported(request)) {
            if (getInterceptors() != null && !getInterceptors().isEmpty()) {
                for (RequestInterceptor interceptor : getInterceptors()) {
                    interceptor.interceptRequest(request);
                }
            }
        } else {
            throw new IllegalAccessError("request can not be null or current protocol is not support");
        }

        // Stays null when adapting or executing throws IOException; no error is delivered and the
        // status is not checked, so callers must inspect both.
        BaseResponse baseResponse = null;
        try {
            okhttp3.Request okRequest = adapter.adaptRequest(request);
            okhttp3.Response okResponse = client.newCall(okRequest).execute();
            baseResponse = adapter.adaptResponse(okResponse);
        } catch (IOException e) {
            if (isLogEnabled()) {
                Log.e(TAG, e.toString());
            }
        }
        return baseResponse;
    }


    private void checkInitialized() {
        if (client == null) {
            throw new IllegalStateException("Http Engine has not initial!");
        }
    }

    private void checkUiThread() {
        // Throws unless the current thread is the main looper's thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalAccessError("Current method can only be called in ui thread!");
        }
    }
}
