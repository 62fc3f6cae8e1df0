/*
 * Robolectric tests that open home tabs and the TMS page as MainFragmentsManager builds them, and
 * check what they show and open, with the gateway started in setUp answering their requests. tab
 * preloads a tab's fragment, adds it to a new Host activity and idles the main looper. Answers
 * come back on another thread, so await then polls the main looper until a condition holds. A test
 * that replaces a route with gateway.add relies on restoreHomeApi to register HomeApi again.
 * TMSWatcher counts the TMS lifecycle events on the app's event bus, and Host applies the app
 * theme before creation.
 */
package com.a5.mobile.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a5.gateway.ApiError;
import com.a5.gateway.Gateway;
import com.a5.gateway.api.HomeApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.TMSActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.HomeMenuAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.tmsframework.TMSDestroy;
import com.a5.mobile.data.event.tmsframework.TMSResume;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.product.view.activity.ProductClassificationActivity;
import com.a5.mobile.utils.MainFragmentsManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tabs against the gateway stand-in: the TMS home page (tab 6), the home menu (the first
 * page of tab 11), a component's target and the TMS route.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Started for the application before each test; a test may replace one of its routes.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        // Done before any tab is built, since tab and the full-screen web test look fragments up
        // by position.
        MainFragmentsManager.initFragmentClasses();
    }

    @After
    public void restoreHomeApi() {
        // Registers HomeApi's handlers again so that a route replaced by a test, as in
        // failedFirstPageShowsTheEmptyView, does not carry over.
        new HomeApi().register(gateway);
    }

    @Test
    public void homePageShowsItsComponentsAndLoadsMore() throws Exception {
        final TMSHomeFragment home = (TMSHomeFragment) tab(6);
        // The first page fills the list with 6 items.
        await(() -> home.mContentRv.getAdapter().getItemCount() == 6);

        // onLoadMore returns true when it asks for another page; that page adds 2 items, taking
        // the count from 6 to 8.
        assertTrue(home.onLoadMore(home.mRefreshRl));
        await(() -> home.mContentRv.getAdapter().getItemCount() == 8);
        // the seed's 4 goods are all shown: no next page and nothing more to load
        assertFalse(home.onLoadMore(home.mRefreshRl));
    }

    @Test
    public void pullingRefreshesTheFirstPage() throws Exception {
        final TMSHomeFragment home = (TMSHomeFragment) tab(6);
        await(() -> home.mContentRv.getAdapter().getItemCount() == 6);
        home.onLoadMore(home.mRefreshRl);
        await(() -> home.mContentRv.getAdapter().getItemCount() == 8);
        // A refresh installs a new adapter, so waiting for the adapter to change tells when the
        // refreshed page has arrived.
        final RecyclerView.Adapter before = home.mContentRv.getAdapter();

        home.onRefresh(home.mRefreshRl);
        await(() -> home.mContentRv.getAdapter() != before);
        // The refreshed list is back to the first page's 6 items.
        assertEquals(6, home.mContentRv.getAdapter().getItemCount());
    }

    @Test
    public void failedFirstPageShowsTheEmptyView() throws Exception {
        // Requests to this route now fail with an ApiError, so the first page never loads.
        gateway.add("/tms/resource/get", call -> {
            throw new ApiError("50000", "down");
        });
        final TMSHomeFragment home = (TMSHomeFragment) tab(6);
        // After a failed first page the empty view shows and the list is hidden.
        await(() -> home.mEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.mContentRv.getVisibility());
    }

    @Test
    public void closingTheHomePageDestroysItsComponents() throws Exception {
        final TMSHomeFragment home = (TMSHomeFragment) tab(6);
        await(() -> home.mContentRv.getAdapter().getItemCount() == 6);
        TMSWatcher watcher = new TMSWatcher();
        // Registered after the tab has loaded, so only events from the removal are counted; the
        // finally block unregisters it for later tests.
        Bus.getEventBus().register(watcher);
        try {
            // Removing the fragment destroys it, which the assertions expect to post one
            // TMSDestroy and no TMSResume.
            home.getFragmentManager().beginTransaction().remove(home).commitNow();
            settle();
            // the components stop their players on destroy; a resume would start them again
            assertEquals(1, watcher.destroyed);
            assertEquals(0, watcher.resumed);
        } finally {
            Bus.getEventBus().unregister(watcher);
        }
    }

    @Test
    public void homeMenuTabShowsItsPage() throws Exception {
        final HomeFrament home = (HomeFrament) tab(11);
        await(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        // The menu is the home tab's first child fragment.
        final HomeMenuFragment menu = (HomeMenuFragment) home.getChildFragmentManager().getFragments().get(0);
        await(() -> menu.mViewPager.getAdapter() != null);
        HomeMenuAdapter adapter = (HomeMenuAdapter) menu.mViewPager.getAdapter();
        // The menu's adapter holds 2 pages; the first has a title and is backed by a
        // WebViewFrament.
        assertEquals(2, adapter.getCount());
        assertEquals("Skin care week", adapter.getPageTitle(0));
        final WebViewFrament page = (WebViewFrament) adapter.getItem(0);
        // The first page's web view is expected to load the H5 page of the first menu entry.
        await(() -> "http://127.0.0.1:18080/h5/skin_care_week.html".equals(page.getWebView().getUrl()));
    }

    @Test
    public void componentsOpenTheirTargets() throws Exception {
        final TMSHomeFragment home = (TMSHomeFragment) tab(6);
        await(() -> home.mContentRv.getAdapter().getItemCount() == 6);
        // The host activity records the intents that the components start.
        Activity activity = home.getActivity();

        // the image grid opens its category
        // performClick: AbsoluteLayoutHelper (first commit) rounds 100% of the list's width up, so the grid runs 1 px past the window
        home.mContentRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductClassificationActivity.class.getName(), category.getComponent().getClassName());

        // the goods card opens its goods
        home.mContentRv.scrollToPosition(4);
        // settle runs the layout after scrolling to position 4, so its view holder exists before
        // it is looked up.
        settle();
        // The goods card's buy button starts the product detail page with the goods id g1001 as an
        // extra.
        AccountTestSupport.tap(home.mContentRv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.go_buy_btn));
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailNewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1001", goods.getStringExtra("product_id_key"));
    }

    @Test
    public void tmsRouteOpensTheCategoryPage() throws Exception {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        // ProtocolHandleHelper routes the TMS protocol URL, with uid c1, to TMSActivity.
        ProtocolHandleHelper.getInstance().handleUrl(host, "a5app-protocol://TMS?uid=c1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TMSActivity.class.getName(), intent.getComponent().getClassName());

        // The intent from the route starts the page, so TMSActivity gets the route's parameters.
        final TMSActivity page = Robolectric.buildActivity(TMSActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.content_rv);
        // image, text, space, web and the first 2 of the 3 goods of "Skin care"
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aFullScreenWebTabKeepsItsPageWhenOneOfItsPicturesFails() throws Exception {
        String url = "http://127.0.0.1:18080/h5/skin_care_week.html";
        // Position 10 with a URL gives the full-screen web fragment for that page.
        MainFragmentsManager.preloadFragment(10, url);
        FullScreenWebViewFrament web = (FullScreenWebViewFrament) MainFragmentsManager.getFragment(10, url);
        Robolectric.buildActivity(Host.class).setup().visible().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        settle();
        // The WebViewClient is called directly with start, sub-resource error and finish, the
        // order of a page load.
        android.webkit.WebView page = (android.webkit.WebView) web.mWebView.getView();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        // the page itself loads, one picture on it answers 404
        android.webkit.WebResourceRequest picture = new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1:18080/h5/missing.png"); }
            // isForMainFrame false marks the failing request as a sub-resource and not the page
            // itself.
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // An HTTP 404 for the picture reaches the client between page start and finish.
        client.onReceivedHttpError(page, picture, new android.webkit.WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        client.onPageFinished(page, url);
        settle();
        // The empty-page button's parent stays hidden, so the picture's error did not replace the
        // page.
        assertEquals(View.GONE, ((View) web.mEmptyBtn.getParent()).getVisibility());
    }

    private static Fragment tab(int posIndex) throws Exception {
        // The fragment is preloaded and then fetched for the same position with a null URL.
        MainFragmentsManager.preloadFragment(posIndex, null);
        Fragment fragment = MainFragmentsManager.getFragment(posIndex, null);
        // Each call builds its own visible Host, so tabs never share an activity.
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static void settle() {
        // Runs every task queued on the main looper, including those posted when the gateway's
        // answers arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (the gateway answers on another thread).
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of settling plus 10 ms sleeps, about 5 s in all, before the wait fails.
        for (int i = 0; i < 500; i++) {
            settle();
            // Boolean.TRUE.equals treats a null answer as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    public static class TMSWatcher {
        int resumed;
        int destroyed;

        @Subscribe
        public void onEvent(TMSResume event) {
            resumed++;
        }

        @Subscribe
        public void onEvent(TMSDestroy event) {
            destroyed++;
        }
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the AppCompat activity and its fragments'
            // layouts get the app's theme attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
