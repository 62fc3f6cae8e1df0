/*
 * Writes a small PNG into the cache directory and opens ScreenShotActivity on its path. It checks
 * the preview, the sharing flag in preferences and the share button's two outcomes. With the
 * target app missing, only a toast is shown. Once the package is registered, a failure toast is
 * shown and the page finishes. A second instance checks that the cancel button closes the page.
 */
package com.a5.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A fresh screenshot opens the share page: it previews the picture and sends it to the chosen
 * channel through the Umeng share SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotActivityTest {

    private static String screenshot() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_2026.png");
        // A 40 by 80 bitmap of one opaque colour, saved as PNG at quality 100; only its absolute
        // path is handed to the activity.
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void previewsTheScreenshotAndSharesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenShotActivity.class)
                .putExtra("screen_shot_pic", screenshot());
        ActivityController<ScreenShotActivity> controller = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().visible();
        ScreenShotActivity activity = controller.get();
        ImageView preview = (ImageView) activity.findViewById(R.id.view_display);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        // The flag is true while the page is shown, and is checked false again after pause and
        // stop below.
        assertTrue(PreferencesUtils.getBoolean("is_screenshot_sharing", false));

        click(activity.findViewById(R.id.share_qq));
        assertEquals(activity.getString(R.string.share_no_qq), ShadowToast.getTextOfLatestToast());
        // With no target app installed the page only shows a toast and stays open.
        assertFalse(activity.isFinishing());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registering the package with the shadow package manager makes the share step treat the
        // target app as installed.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        click(activity.findViewById(R.id.share_qq));
        // QQ is not really here, so the SDK reports a failure and the page closes.
        assertEquals("QQ" + activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        // The read defaults to true, so only a stored false passes; the flag must be cleared once
        // the page is paused and stopped.
        assertFalse(PreferencesUtils.getBoolean("is_screenshot_sharing", true));

        // A fresh activity is built from the same intent because the first one has finished.
        activity = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().visible().get();
        click(activity.findViewById(R.id.iv_cancle));
        assertTrue(activity.isFinishing());
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        AccountTestSupport.tap(view);
        ShadowLooper.idleMainLooper();
    }
}
