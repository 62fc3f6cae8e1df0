/*
 * Serves requests from local byte streams instead of the network, on a pool sized to the processor
 * count. executeAsync runs request interceptors on the caller's thread, then hands the request to
 * a MockTask on that pool. The task gets a stream either from the request itself or from the
 * adapter, reads it fully, and turns the bytes into a BaseResponse through the adapter. It then
 * stamps timing headers, passes the response through the interceptors and parses it with the
 * request. Results and failures both go out through the inherited delivery.
 */
package com.lorrevo.network.impl.mock;

import android.content.Context;
import android.os.AsyncTask;

import com.lorrevo.network.BaseRequest;
import com.lorrevo.network.IHttpEngine;
import com.lorrevo.network.RequestInterceptor;
import com.lorrevo.network.internal.BaseResponse;
import com.lorrevo.network.internal.EngineAdapter;
import com.lorrevo.network.internal.NetworkError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Http engine that answers requests with mock data instead of network calls.
 */
public class MockHttpEngine extends IHttpEngine {

    /**
     * Tasks are started with executeOnExecutor on this pool, so mock requests run in parallel
     * rather than on AsyncTask's default serial queue.
     */
    final ExecutorService executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());

    final EngineAdapter<InputStream, byte[]> adapter;

    public MockHttpEngine(Context context) {
        super(true);
        adapter = new MockHttpEngineAdapter(context);
        initialize();
    }

    public MockHttpEngine(EngineAdapter<InputStream, byte[]> adapter) {
        super(true);
        this.adapter = adapter;
        initialize();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void shutdown() {
        // Only the first call shuts the pool down; tasks already queued still run, but a later
        // executeAsync fails when the pool rejects the new task.
        if (!executor.isShutdown() && !executor.isTerminated()) {
            executor.shutdown();
        }
    }

    @Override
    public <T> void executeAsync(final BaseRequest<T> request) {
        // Request interceptors run synchronously here, in list order, before the task is queued,
        // so they can still modify the request.
        if (getInterceptors() != null && !getInterceptors().isEmpty()) {
            for (RequestInterceptor interceptor : getInterceptors()) {
                interceptor.interceptRequest(request);
            }
        }
        new MockTask<T>().executeOnExecutor(executor, request);
    }

    @Override
    public void cancelRequest(BaseRequest request) {

    }

    @Override
    public void cancelAll(Object tag) {

    }

    @Override
    public <T> BaseResponse executeSync(BaseRequest<T> request) {
        return null;
    }

    protected class MockTask<T> extends AsyncTask<BaseRequest<T>, Object, T> {
        @Override
        protected T doInBackground(BaseRequest<T>... params) {
            // Captured before any reading, so the gap between the sent and received times covers
            // stream reading and adapting.
            long requestTime = System.currentTimeMillis();
            BaseRequest<T> request = null;
            if (null != params && 0 < params.length) {
                request = params[0];
            }
            if (null != request) {
                InputStream inputStrean = null;
                // Mock requests carry their own stream; any other request is converted by the
                // adapter, and an IOException there is delivered as an error without entering the
                // cleanup block below.
                if (request instanceof BaseMockRequest) {
                    inputStrean = ((BaseMockRequest) request).getMockStream();
                } else {
                    try {
                        inputStrean = adapter.adaptRequest(request);
                    } catch (IOException e) {
                        delivery.deliverError(request, new NetworkError(e));
                        return null;
                    }
                }

                ByteArrayOutputStream byteArrayOutputStream = null;
                byte[] data = null;
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[10 * 1024];
                    int len;
                    // read returns -1 at end of stream, ending the loop; a null stream throws here
                    // and the catch delivers that as an error.
                    while ((len = inputStrean.read(buffer)) > 0) {
                        byteArrayOutputStream.write(buffer, 0, len);
                    }
                    byteArrayOutputStream.flush();
                    data = byteArrayOutputStream.toByteArray();
                    BaseResponse baseResponse = adapter.adaptResponse(data);
                    long responseTime = System.currentTimeMillis();
                    if (null != baseResponse) {
                        baseResponse.addHeader("Request_Sent_Time", String.valueOf(requestTime));
                        baseResponse.addHeader("Response_Received_Time", String.valueOf(responseTime));
                    }

                    // Each interceptor receives the previous one's output, so the last one's
                    // result is what gets parsed.
                    if (getInterceptors() != null && !getInterceptors().isEmpty()) {
                        for (RequestInterceptor interceptor : getInterceptors()) {
                            baseResponse = interceptor.interceptResponse(request, baseResponse);
                        }
                    }

                    T response = request.parseResponse(baseResponse);
                    T content = request.processResult(response);
                    delivery.deliverResult(request, content);
                    return content;
                } catch (final Exception e) {
                    delivery.deliverError(request, new NetworkError(e));
                } finally {
                    // Both streams are closed whether parsing succeeded or failed; failures while
                    // closing are ignored.
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                            //Do nothing
                        }
                    }
                    if (inputStrean != null) {
                        try {
                            inputStrean.close();
                        } catch (IOException e) {
                            //Do nothing
                        }
                    }
                }
            }
            return null;
        }
    }

}
