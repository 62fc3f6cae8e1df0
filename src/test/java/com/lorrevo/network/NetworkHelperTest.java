/*
 * Checks that NetworkHelper, after loading a properties asset, fills the static URL fields of each
 * class passed to registerDomains. The config is loaded from the asset stream first, then both
 * classes are registered, then their fields are read.
 */
package com.lorrevo.network;

import android.app.Application;

import com.a5.mobile.lib.network.BaseUrl;
import com.a5.mobile.log.statistics.LogUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkHelperTest {

    @Test
    public void domainsFieldsAreFilledFromTheAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkHelper.loadConfig(app, app.getAssets().open("networkconfigs/NetworkConfig_Release_with_https.properties"));
        NetworkHelper.registerDomains(BaseUrl.class);
        NetworkHelper.registerDomains(LogUrl.class);
        // The expected strings are exact values built from this asset, so any edit to the asset
        // changes them.
        assertEquals("http://127.0.0.1:18080-/auth/session_token/get", BaseUrl.SESSION_TOKEN_PATH);
        assertEquals("http://127.0.0.1:18080-/applog", LogUrl.APPLOG_PATH);
        assertEquals("http://127.0.0.1:18080/apptrace", LogUrl.APP_NETWORK_TRACE_PATH);
    }
}
