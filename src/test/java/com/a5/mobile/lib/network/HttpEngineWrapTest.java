/*
 * Sends requests through HttpEngineWrap and OperationPositionCenter to a Gateway started for the
 * test application, and checks which CallBack method each request ends in: onSuccess, onError or
 * onException. setUp initialises DataModellib, starts the gateway and then initialises
 * HttpEngineWrap with a WSSettingConfig kept in a field, so a test can change that same config
 * before it calls. Each test hands a Result to one request and blocks in Result.await, which pumps
 * the main looper until a callback has fired; the asserts then read the fields that callback
 * filled.
 */
package com.a5.mobile.lib.network;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.ApiError;
import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.lorrevo.network.NetworkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpEngineWrapTest {
    private Gateway gateway;
    /**
     * The same object handed to HttpEngineWrap.init, so a change made in a test is seen by the
     * engine.
     */
    private WSSettingConfig config;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        config = new WSSettingConfig(app);
        HttpEngineWrap.init(app, false, config);
    }

    @Test
    public void operationPositionReachesCallBackParsed() {
        Result<OperationResponse> result = new Result<>();
        // OperationPositionCenter delivers to the same CallBack type, so one Result serves both
        // direct engine calls and this data-model call.
        OperationPositionCenter.queryByCode("home_bar", null, null, result);
        result.await();
        // On success bean holds the envelope, whose code is 10000 in every success path of this
        // file, and data holds the parsed OperationResponse with its two entries.
        assertEquals("10000", result.bean.getCode());
        assertEquals("home_bar", result.data.getOpCode());
        assertEquals(2, result.data.getDatas().size());
        assertEquals("Skin care week", result.data.getDatas().get(0).getText());
    }

    @Test
    public void staleSessionTokenIsRenewedAndCallRepeated() {
        // The value put in here is read back below: after the call the gateway must hold exactly
        // one session, and it must be this same value.
        config.setBaseUrl("stale-token");
        Result<Object> result = new Result<>();
        // A GET to the default domain's /commoninfo/get with no parameters, parsed as a plain
        // Object; ending in onSuccess with one session shows the request came through after the
        // session was renewed.
        HttpEngineWrap.getInstance().getRequest(NetworkHelper.getDomain("default") + "/commoninfo/get", null, Object.class, result);
        result.await();
        assertEquals("10000", result.bean.getCode());
        assertEquals(1, gateway.state().sessions.size());
        assertTrue(gateway.state().sessions.contains(config.getBaseUrl()));
    }

    @Test
    public void secondSessionErrorIsReportedNotRetried() {
        // The route throws the same error on every call, so a repeated request would fail again as
        // well.
        gateway.add("/test/always_expired", call -> {
            throw new ApiError("50002", "expired");
        });
        Result<Object> result = new Result<>();
        HttpEngineWrap.getInstance().getRequest(NetworkHelper.getDomain("default") + "/test/always_expired", null, Object.class, result);
        result.await();
        // The error reaches onError with code 50002 instead of looping, and the session count
        // stays at 1.
        assertEquals("50002", result.error.getCode());
        assertEquals(1, gateway.state().sessions.size());
    }

    @Test
    public void errorEnvelopeGoesToOnErrorAndDeadServerToOnException() throws Exception {
        Result<Object> unknown = new Result<>();
        // An unknown path on a running server still answers with an error envelope, which goes to
        // onError with code 40004.
        HttpEngineWrap.getInstance().getRequest(NetworkHelper.getDomain("default") + "/no/such/api", null, Object.class, unknown);
        unknown.await();
        assertEquals("40004", unknown.error.getCode());

        int closedPort;
        // Binding port 0 lets the system choose a free port; the socket is closed when the try
        // ends, leaving a port that most likely has nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result<Object> dead = new Result<>();
        // With no server to answer, no envelope arrives, and the request must end in onException.
        HttpEngineWrap.getInstance().getRequest("http://127.0.0.1:" + closedPort + "-/commoninfo/get", null, Object.class, dead);
        dead.await();
        assertNotNull(dead.exception);
    }

    @Test
    public void aPostWithoutBodyEndsInOnException() {
        Result<Object> result = new Result<>();
        // The request is built by hand: the URL is the default domain up to its first hyphen plus
        // /call.do, sent through execute, and must end in onException.
        HttpEngineWrap.getInstance().execute(HttpEngine.buildRequest(NetworkHelper.getDomain("default").split("-")[0] + "/call.do",
                null, null, 0, "no-body", false), Object.class, result, null, false);
        result.await();
        assertNotNull(result.exception);
    }

    /**
     * Collects the callback and runs the main looper until one arrives.
     */
    static class Result<T> implements HttpEngine.CallBack<T> {
        BaseBean bean;
        T data;
        BaseBean error;
        Exception exception;
        /**
         * Set by each of the three callbacks; await stops polling once it is true.
         */
        boolean done;

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {
            this.bean = bean;
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String tag, BaseBean bean) {
            this.error = bean;
            done = true;
        }

        @Override
        public void onException(String tag, Exception e) {
            this.exception = e;
            done = true;
        }

        void await() {
            // A 10000 ms deadline; with a 10 ms sleep per round that is at most about 1000 rounds
            // of idling the main looper.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Runs the tasks already queued on the main looper; a callback posted to the main
                // thread only runs when the looper is idled here.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Fails the test with "no callback" when the deadline passed before any callback.
            assertTrue("no callback", done);
        }
    }
}
