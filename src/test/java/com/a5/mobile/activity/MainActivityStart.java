package com.a5.mobile.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.widget.NavigationTabView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start tests' shared steps: the gateway stand-in and the first start's permissions, the launch
 * from the launcher intent, and the tab pager of the launched MainActivity. One launch per test
 * class: each class runs in its own JVM (surefire reuseForks=false).
 */
final class MainActivityStart {
    private MainActivityStart() {
    }

    static void prepare() throws Exception {
        Gateway.startForApp(RuntimeEnvironment.getApplication());
        // the user allows what the app asks for at its first start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitFor(() -> pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() > 0);
        return activity;
    }

    static ViewPager pager(MainActivity activity) {
        return ((NavigationTabView) activity.findViewById(R.id.tab_container)).getContentViewPager();
    }

    static Fragment current(MainActivity activity) {
        ViewPager pager = pager(activity);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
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
