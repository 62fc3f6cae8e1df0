package com.a5.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.receiver.XiaomiPushMessageReceiver;
import com.a5.mobile.data.event.TabChangeEvent;
import com.a5.mobile.fragment.home.ClassifyFrament;
import com.a5.mobile.fragment.home.CartFrament;
import com.a5.mobile.fragment.home.PersonalCenterFrament;
import com.a5.mobile.fragment.home.TMSHomeFragment;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.NavigationTabView;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a link from outside opens its screen in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {
    // one launch per test class: each class runs in its own JVM (surefire reuseForks=false)

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Gateway.startForApp(RuntimeEnvironment.getApplication());
        // the user allows what the app asks for at its first start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        final MainActivity activity = controller.get();
        waitFor(() -> pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() > 0);
        return activity;
    }

    private static ViewPager pager(MainActivity activity) {
        return ((NavigationTabView) activity.findViewById(R.id.tab_container)).getContentViewPager();
    }

    private static Fragment current(MainActivity activity) {
        ViewPager pager = pager(activity);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void aLinkOpensItsScreenInTheRunningApp() {
        MainActivity activity = launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://Search?keyword=tea"));
        SchemaHandleActivity schema = Robolectric.buildActivity(SchemaHandleActivity.class, link).setup().get();
        assertTrue(schema.isFinishing());
        Intent next = shadowOf(schema).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.a5.mobile.activity.search.SearchActivity", next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("condition not met in time", condition.call());
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
