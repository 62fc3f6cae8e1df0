package com.a5.mobile.bg.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.activity.MainActivityStart;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.lib.base.util.Utils;
import com.lorrevo.network.IHttpEngine;
import com.lorrevo.network.impl.okhttp.OkHttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ConcurrentModificationException;

/**
 * The log uploads: once the start's operation configs are in (android_config asks for uploads), the
 * app binds its upload services, and the network monitor posts its entries to the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServicesTest {

    @Test
    public void theUploadServicesPostToTheGatewayAfterTheStart() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Gateway gateway = MainActivityStart.prepare();
        MainActivityStart.launch();
        AccountTestSupport.waitFor(() -> started(app, CollectionService.class) != null
                && started(app, NetworkMonitorService.class) != null);

        Robolectric.buildService(NetworkMonitorService.class, started(app, NetworkMonitorService.class)).create();
        Utils.reportLoadingFailed(app, 1000L, 2000L, "http://127.0.0.1/h5/sale.html", -2, "unreachable");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // a failure logged while that upload is under way goes with the next one
        Utils.reportLoadingFailed(app, 3000L, 4000L, "http://127.0.0.1/h5/cart.html", -2, "unreachable");
        AccountTestSupport.waitFor(() -> kept(gateway, "sale.html") && answered());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AccountTestSupport.waitFor(() -> kept(gateway, "cart.html"));
    }

    /** No call is in flight: the upload's answer is on the main looper, ahead of the next tick. */
    private static boolean answered() {
        return ((OkHttpEngine) IHttpEngine.getEngine(1)).client.dispatcher().runningCallsCount() == 0;
    }

    /** The gateway keeps the uploads on its own thread. */
    private static boolean kept(Gateway gateway, String text) {
        try {
            return gateway.state().logs.toString().contains(text);
        } catch (ConcurrentModificationException e) {
            return false;
        }
    }

    private static Intent started(Application app, Class<?> service) {
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
