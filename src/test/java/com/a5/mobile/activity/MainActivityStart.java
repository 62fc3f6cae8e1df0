package com.a5.mobile.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.data.event.GetOperationConfigFinish;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.widget.NavigationTabView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start tests' shared steps: the gateway stand-in and the first start's permissions, the launch
 * from the launcher intent, and the tab pager of the launched MainActivity. One launch per test
 * class: each class runs in its own JVM (surefire reuseForks=false).
 */
public final class MainActivityStart {
    private static ActivityController<MainActivity> started;

    private MainActivityStart() {
    }

    public static Gateway prepare() throws Exception {
        Gateway gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        Bus.getEventBus().register(new GatewayKeeper(gateway));
        // the user allows what the app asks for at its first start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return gateway;
    }

    /** Starts the home screen as the root of its task, as Android does from the launcher or a link. */
    public static ActivityController<MainActivity> startAsRoot(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(true);
        return controller.setup();
    }

    public static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        started = startAsRoot(launcher);
        final MainActivity activity = started.get();
        waitFor(() -> pager(activity) != null && pager(activity).getAdapter() != null
                && pager(activity).getAdapter().getCount() > 0);
        return activity;
    }

    /**
     * An intent for MainActivity reaches the launched one (singleTask) as a new intent.
     */
    public static void deliver(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        started.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user leaves the app and comes back to the launched MainActivity.
     */
    public static void comeBack() {
        started.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void destroy() {
        started.pause().stop().destroy();
    }

    public static ViewPager pager(MainActivity activity) {
        NavigationTabView tabs = (NavigationTabView) activity.findViewById(R.id.tab_container);
        return tabs == null ? null : tabs.getContentViewPager();
    }

    public static Fragment current(MainActivity activity) {
        ViewPager pager = pager(activity);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }


    /**
     * BaseApplication's handler of GetOperationConfigFinish reloads the network config asset, which
     * names the start command's port: after it, the app is pointed back at the test's gateway.
     */
    public static class GatewayKeeper {
        private final Gateway gateway;

        GatewayKeeper(Gateway gateway) {
            this.gateway = gateway;
        }

        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onEventMainThread(GetOperationConfigFinish finish) throws IOException {
            gateway.pointAppAt(RuntimeEnvironment.getApplication());
        }
    }
}
