/*
 * Checks that a logged statistics event is first written to local storage and then uploaded to the
 * gateway. After the data library, the gateway and the HTTP engine are initialised, one type-1
 * event is logged. A loop then runs the main looper for up to 15 seconds until the gateway has
 * recorded an upload. Along the way it notes whether the stat file or its companion file ever
 * appeared.
 */
package com.a5.mobile.log.statistics;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.DataModellib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsNewServiceTest {

    @Test
    public void logIsStoredThenUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        DataModellib.getInstance().turnDebug(false);
        Gateway gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        StatisticsNewService.init(app, 0, null);

        StatisticsNewService.getInstance().logType1(new StatisticsLogBean("home", "banner", "click", null, null, null, null));

        File stored = new File(app.getFilesDir(), ".cm_stat6");
        long end = System.currentTimeMillis() + 15000;
        boolean wasStored = false;
        while (gateway.state().logs.isEmpty() && System.currentTimeMillis() < end) {
            // Sampled on every pass and kept with |=, so a file that existed at any moment counts
            // even if it is gone or empty again when the loop ends.
            wasStored |= stored.length() > 0 || new File(app.getFilesDir(), ".cm_stat6.sdi").exists();
            // Idling the main looper lets posted work run under Robolectric, and the short sleep
            // leaves time for work on other threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("kept in the stat file before upload", wasStored);
        assertEquals(1, gateway.state().logs.size());
        Map<String, Object> upload = gateway.state().logs.get(0);
        assertEquals("/v1/applog", upload.get("uri"));
        assertTrue(String.valueOf(upload.get("params")).contains("banner"));
    }
}
