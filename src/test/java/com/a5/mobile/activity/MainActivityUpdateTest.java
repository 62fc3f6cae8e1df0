/*
 * Raises the app version in the gateway's seed and launches the home screen. It then waits for the
 * version update dialog, taps its right button and waits for the install intent. The downloaded
 * package file must match the one under stubs/server/data byte for byte. Both waits poll the main
 * looper with 10 ms sleeps for a fixed number of rounds.
 */
package com.a5.mobile.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.common.download.Downloader;
import com.a5.mobile.widget.VersionUpdateDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static com.a5.mobile.activity.MainActivityStart.launch;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a newer version in the stand-in's seed is offered, and 确定 downloads its package.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    @Before
    public void setUp() throws Exception {
        MainActivityStart.prepare();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // The seed's app_version object is edited in place before launch, so the version check
        // made at start sees version 4.2.0 with code 10.
        JsonObject version = Gateway.startForApp(RuntimeEnvironment.getApplication()).seed().object("app_version");
        version.addProperty("version", "4.2.0");
        version.addProperty("version_code", 10);
        // the networks name their type, as a phone's do
        ConnectivityManager networks = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : networks.getAllNetworkInfo()) {
            // mTypeName is set by reflection because NetworkInfo offers no setter for it; Wi-Fi
            // networks are named WIFI and all others MOBILE.
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        launch();
        Dialog dialog = null;
        // Up to 500 rounds of 10 ms, about 5 s. The inner loop keeps the last VersionUpdateDialog
        // among the shown dialogs and leaves dialog unchanged when none is shown.
        for (int i = 0; i < 500 && !(dialog instanceof VersionUpdateDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                dialog = shown instanceof VersionUpdateDialog ? shown : dialog;
            }
        }
        assertTrue(dialog instanceof VersionUpdateDialog);
        // The title is expected to carry the seeded version name 4.2.0.
        assertEquals("发现新版本 4.2.0", ((TextView) dialog.findViewById(R.id.ver_update_name)).getText().toString());
        tap(dialog.findViewById(R.id.right_btn));
        Intent install = null;
        // Up to 1000 rounds, about 10 s, for the download to finish and the install activity to
        // start.
        for (int i = 0; i < 1000 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = Downloader.getApkFile(RuntimeEnvironment.getApplication().getPackageName());
        // The file the app wrote must hold exactly the bytes of the package the stub server
        // serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/a5.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }
}
