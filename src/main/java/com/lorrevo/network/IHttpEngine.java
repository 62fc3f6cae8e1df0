/*
 * Base for HTTP engines. It holds a static registry keyed by int id, a per-engine interceptor
 * list, and a count of in-flight requests per tag. enqueue raises the tag's count before handing
 * the request to the subclass's executeAsync. Each Delivery method lowers the count before posting
 * the outcome to the main thread. cancelAll() walks a snapshot of the tags still counted.
 * Subclasses provide the transport, synchronous execution and tag-based cancelling.
 */
package com.lorrevo.network;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.lorrevo.network.internal.BaseResponse;
import com.lorrevo.network.internal.NetworkError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A network engine. Engines are registered under an id (registerEngine) and looked up by it
 * (getEngine). An engine runs each request's interceptors and hands results, errors and cancels to
 * the request's listeners on the main thread through {@link #delivery}.
 */
public abstract class IHttpEngine {
    private static final SparseArray<IHttpEngine> ENGINES = new SparseArray<>();

    /**
     * Registering a different engine under a used id shuts the old one down. Re-registering the
     * same instance, or using a new id, shuts nothing down.
     */
    public static synchronized void registerEngine(int id, IHttpEngine engine) {
        IHttpEngine old = ENGINES.get(id);
        if (old != null && old != engine) {
            old.shutdown();
        }
        ENGINES.put(id, engine);
    }

    public static synchronized IHttpEngine getEngine(int id) {
        return ENGINES.get(id);
    }

    private final boolean logEnabled;
    private final List<RequestInterceptor> interceptors = new ArrayList<>();
    /**
     * Requests in flight, counted by tag.
     */
    private final Map<Object, Integer> pendingTags = new HashMap<>();
    /**
     * Delivery is an inner class, so its finish method can lower this engine's pendingTags counts.
     */
    protected final Delivery delivery = new Delivery();

    public IHttpEngine(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public abstract void initialize();

    public abstract void shutdown();

    /**
     * Sends the request asynchronously; the outcome comes through {@link #delivery}.
     */
    public abstract <T> void executeAsync(BaseRequest<T> request);

    /**
     * Cancels the given request if it is still in flight.
     */
    public abstract void cancelRequest(BaseRequest request);

    /**
     * Cancels every request in flight under the tag.
     */
    public abstract void cancelAll(Object tag);

    public abstract <T> BaseResponse executeSync(BaseRequest<T> request);

    /**
     * Only enqueue counts requests; calling executeAsync or executeSync directly leaves
     * pendingTags untouched. Example: two requests tagged "list" give a count of 2; the first
     * delivery drops it to 1, and the second removes the key. The lock guards only the map, so
     * executeAsync runs outside it.
     */
    public <T> void enqueue(BaseRequest<T> request) {
        synchronized (pendingTags) {
            Integer count = pendingTags.get(request.getTag());
            pendingTags.put(request.getTag(), count == null ? 1 : count + 1);
        }
        executeAsync(request);
    }

    /**
     * The tag is passed as its String, matching the String tags that BaseRequest.setTag stores.
     */
    public void cancel(Object tag) {
        if (tag != null) {
            cancelAll(tag.toString());
        }
    }

    public void cancelAll() {
        // The tags are copied under the lock and cancelled outside it, so finish can change the
        // map while the cancels run.
        List<Object> tags;
        synchronized (pendingTags) {
            tags = new ArrayList<>(pendingTags.keySet());
        }
        for (Object tag : tags) {
            cancelAll(tag);
        }
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public List<RequestInterceptor> getInterceptors() {
        return interceptors;
    }

    public void addInterceptor(RequestInterceptor interceptor) {
        // A null interceptor, or one already present by equals, is ignored; others keep the order
        // in which they were added.
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void removeInterceptor(RequestInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    /**
     * Only http and https URLs are sent.
     */
    public boolean isProtocolSupported(BaseRequest request) {
        String url = request.getUrl();
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Posts a request's outcome to its listeners on the main thread.
     */
    protected class Delivery {
        /**
         * Bound to the main looper, so listeners run on the UI thread whatever thread delivered
         * the outcome.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public <T> void deliverResult(final BaseRequest<T> request, final T result) {
            // finish runs on the delivering thread before posting, so the tag's count drops even
            // when no listener is set, and before any callback runs.
            finish(request);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the posted task runs, so one cleared in between
                    // receives nothing.
                    if (request.getListener() != null) {
                        request.getListener().onResponse(result);
                    }
                }
            });
        }

        public <T> void deliverError(final BaseRequest<T> request, final NetworkError error) {
            finish(request);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (request.getListener() != null) {
                        request.getListener().onError(error);
                    }
                }
            });
        }

        public <T> void deliverCancel(final BaseRequest<T> request) {
            finish(request);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancels reach only the cancel listener; the NetworkEngineListener gets no
                    // onError for them.
                    if (request.getCancelListener() != null) {
                        request.getCancelListener().onCancel(request);
                    }
                }
            });
        }

        private void finish(BaseRequest request) {
            synchronized (pendingTags) {
                Integer count = pendingTags.get(request.getTag());
                // An absent count or a count of 1 removes the tag; finishing a request that was
                // never enqueued removes nothing.
                if (count != null && count > 1) {
                    pendingTags.put(request.getTag(), count - 1);
                } else {
                    pendingTags.remove(request.getTag());
                }
            }
        }
    }
}
