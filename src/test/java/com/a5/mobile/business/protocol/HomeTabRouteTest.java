/*
 * These tests check what the "a5app-protocol" links start. Most tests pass a link to
 * ProtocolHandleHelper against a plain Robolectric activity and read the intent it started.
 * BaseApplication's navigationBar is shared state that the Tab route reads, and one test sets it
 * before routing. The flashBuy test runs the cold-start path: SchemaHandleActivity starts two
 * intents, MainActivity is started as root from the plain one, and the one carrying tab 11 then
 * arrives as a new intent. The last two tests start MainActivity with a home_type extra and wait
 * until the pager has an adapter before checking the current page.
 */
package com.a5.mobile.business.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.MainActivityStart;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.SchemaHandleActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.flash.view.fragment.FlashBuyFragment;
import com.a5.mobile.fragment.home.HomeFrament;
import com.a5.mobile.fragment.home.PersonalCenterFrament;
import com.a5.mobile.fragment.store.NewStoreFragment;
import com.a5.mobile.fragment.store.NewStoreMapFragment;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The "Tab" link switches the home screen to a tab by name, when the server's tab bar has it;
 * the "home" link opens the home screen; the "flashBuy" link opens the flash buy page of tab 11.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabRouteTest {

    /**
     * Pops the next intent that the activity started, or returns null when the link started
     * nothing, so each call sees only what its own link opened.
     */
    private Intent open(Activity activity, String link) {
        ProtocolHandleHelper.getInstance().handleUrl(activity, link);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabOpensHomeOnTheNamedTabOfTheServersTabBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // no tab bar from the server yet: home opens on its first tab
        BaseApplication.getInstance().navigationBar = null;
        // With navigationBar null, the route still opens MainActivity, and home_type is 0.
        Intent home = open(activity, "a5app-protocol://Tab?tabName=category");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("home_type", -1));

        // The tab bar lists pos_index 11 first and pos_index 1 second, and a category link is
        // expected to open with home_type 1.
        BaseApplication.getInstance().navigationBar = new Gson().fromJson(
                "{\"tab_list\":[{\"pos_index\":11},{\"pos_index\":1}]}", NavigationbarResponse.NavigationbarData.class);
        home = open(activity, "a5app-protocol://Tab?tabName=category");
        assertEquals(1, home.getIntExtra("home_type", -1));
        // The mask checks only the CLEAR_TOP bit, so any other flags on the intent do not affect
        // the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // the tab bar has no global-buy tab, so nothing opens
        assertNull(open(activity, "a5app-protocol://Tab?tabName=GlobalBuyerTab"));
    }

    @Test
    public void homeOpensTheHomeScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent home = open(activity, "a5app-protocol://home");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void flashBuyOpensTheFlashBuyPageOfTab11() throws Exception {
        Gateway gateway = MainActivityStart.prepare();
        // a cold link: the link's screen starts the home screen, then hands it tab 11
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://flashBuy"));
        SchemaHandleActivity schema = Robolectric.buildActivity(SchemaHandleActivity.class, link).setup().get();
        // The schema screen's starts are read in order: the first carries home_type 11, and the
        // second is the plain intent used to start the home screen.
        Intent flash = shadowOf(schema).getNextStartedActivity();
        Intent plain = shadowOf(schema).getNextStartedActivity();
        assertEquals(11, flash.getIntExtra("home_type", -1));
        MainActivity activity;
        synchronized (gateway) { // the gateway answers nothing, so the tab bar comes after the new intent
            ActivityController<MainActivity> started = MainActivityStart.startAsRoot(plain);
            // The tab 11 request reaches MainActivity before any tab bar exists, so the pager is
            // still null under the lock and the request has to be kept until the pager is built.
            started.newIntent(flash);
            activity = started.get();
            assertNull(MainActivityStart.pager(activity));
        }
        // The test polls until the pager is built, the current tab is HomeFrament, and that home
        // page's visible child is FlashBuyFragment.
        AccountTestSupport.waitFor(() -> MainActivityStart.pager(activity) != null
                && MainActivityStart.current(activity) instanceof HomeFrament
                && shownPage((HomeFrament) MainActivityStart.current(activity)) instanceof FlashBuyFragment);
    }

    @Test
    public void homeStartedOnATabShowsThatTabsPage() throws Exception {
        MainActivityStart.prepare();
        // home_type 4 is expected to open the page on PersonalCenterFrament.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home_type", 4);
        MainActivity activity = MainActivityStart.startAsRoot(intent).get();
        AccountTestSupport.waitFor(() -> MainActivityStart.pager(activity) != null
                && MainActivityStart.pager(activity).getAdapter() != null);
        assertTrue(MainActivityStart.current(activity) instanceof PersonalCenterFrament);
    }

    @Test
    public void homeStartedOnTheStoresTabShowsItsMapAndStoreDetail() throws Exception {
        MainActivityStart.prepare();
        // A fixed location is set before start, so the stores tab has a position when it loads.
        LocationClient.setLocation(AddressStoreJobsTest.fix(31.22, 121.48));
        // home_type 13 is expected to make the current page a NewStoreFragment, and the cast below
        // depends on that.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home_type", 13);
        MainActivity activity = MainActivityStart.startAsRoot(intent).get();
        AccountTestSupport.waitFor(() -> MainActivityStart.pager(activity) != null
                && MainActivityStart.pager(activity).getAdapter() != null);
        NewStoreFragment stores = (NewStoreFragment) MainActivityStart.current(activity);
        // The map is a child fragment held under the tag "BACK".
        assertTrue(stores.getChildFragmentManager().findFragmentByTag("BACK") instanceof NewStoreMapFragment);
        TextView name = (TextView) stores.getView().findViewById(R.id.tv_store_name);
        // The store detail loads after the page, so the test waits until the name view is shown
        // and not empty.
        AccountTestSupport.waitFor(() -> name.isShown() && name.getText().length() > 0);
    }

    /**
     * Returns the first child fragment of the home page whose user-visible hint is true, or null
     * when none is marked visible.
     */
    private static Fragment shownPage(HomeFrament home) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        return null;
    }
}
