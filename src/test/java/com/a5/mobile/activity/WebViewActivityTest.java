/*
 * Opens WebViewActivity on a local page URL and feeds a5app-protocol links to the web view's
 * client, as the page would when following them. Each test then checks a route's visible effect:
 * toasts, dialogs, started activities, title and toolbar, clipboard, layout height, bus events,
 * preferences and uploaded logs. Scripts the app sends back to the page are read as the last URL
 * loaded into the shadow web view. ResetWatcher records the web view named by a reset event. Both
 * click and follow idle the main looper, so posted work has run before an assertion.
 */
package com.a5.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.net.Uri;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.productdetails.DCommentListActivity;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.cache.LogPageCodeCache;
import com.a5.mobile.widget.refresh.RefreshWebView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page and the links its H5 page follows: each a5app-protocol link goes from the page
 * through LorrevoWebView's client and ProtocolHandleHelper to its handler, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity activity;
    private RefreshWebView webView;
    /**
     * The platform WebView inside the RefreshWebView; follow and lastScript work on its shadow.
     */
    private android.webkit.WebView pageView;

    private Application app;
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Kept for the statistics test, which waits for the logs this gateway records.
        gateway = Gateway.startForApp(app);
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page.html").putExtra("title", "Offers");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = (RefreshWebView) activity.findViewById(R.id.webview);
        pageView = (android.webkit.WebView) webView.getView();
    }

    /** The page follows a link, as a tap or window.location does. */
    private void follow(String link) {
        ShadowWebView shadow = shadowOf(pageView);
        // Calls the client's shouldOverrideUrlLoading directly, the same entry a real page's
        // navigation goes through.
        shadow.getWebViewClient().shouldOverrideUrlLoading(pageView, link);
        ShadowLooper.idleMainLooper();
    }

    private String lastScript() {
        // Scripts injected through loadUrl with a javascript: URL are recorded as loaded URLs, so
        // the last one is the latest answer to the page.
        return shadowOf(pageView).getLastLoadedUrl();
    }

    @Test
    public void opensTheUrlWithItsTitle() {
        assertEquals("Offers", activity.getTitleView().getText().toString());
        // Opening the activity registers the page URL with the page code cache.
        assertTrue(LogPageCodeCache.getInstance().hasPage("http://127.0.0.1:1/page.html"));
        // on resume the page is asked to refresh itself
        assertTrue(lastScript().startsWith("javascript:typeof refresh == 'function'"));
    }

    @Test
    public void toastShowsTheTextButNotAnEmptyOne() {
        follow("a5app-protocol://toast?text=Hello%20there");
        assertEquals("Hello there", ShadowToast.getTextOfLatestToast());
        // Reset so the empty-text link is checked against no toast at all, not against the
        // previous one.
        ShadowToast.reset();
        follow("a5app-protocol://toast?text=");
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void callAsksFirstThenOpensTheDialer() {
        follow("a5app-protocol://call?phoneNum=4001234567");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started before the user confirms in the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(dialog.findViewById(com.a5.utils.R.id.right_btn));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer opens with ACTION_DIAL and a tel: URI built from phoneNum, so no call starts
        // without the user.
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());
    }

    @Test
    public void showloadShowsAndHidesTheLoadingDialog() {
        // the dialog's endless animation would otherwise move the clock past its 10 s auto-close
        ShadowChoreographer.setPaused(true);
        follow("a5app-protocol://showload?bool=1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        follow("a5app-protocol://showload?bool=0");
        // The bool=0 link hides the same dialog object that bool=1 showed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void actAndTopicOpenAnotherWebPage() {
        // The url value is percent-encoded in the link and arrives decoded as the new page's url
        // extra.
        follow("a5app-protocol://act?url=http%3A%2F%2F127.0.0.1%3A1%2Fact.html");
        Intent act = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), act.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/act.html", act.getStringExtra("url"));
        follow("a5app-protocol://topic?url=http%3A%2F%2F127.0.0.1%3A1%2Ftopic.html");
        assertEquals("http://127.0.0.1:1/topic.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        follow("a5app-protocol://act?url=");
        // An empty url starts no page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setPageTitleRetitlesThePage() {
        follow("a5app-protocol://setPageTitle?title=Flash%20deals");
        assertEquals("Flash deals", activity.getTitleView().getText().toString());
    }

    @Test
    public void aBlackNavigationPageReadsItsTitleWhiteOnItsDarkBar() {
        assertEquals(0xFF333333, activity.getTitleView().getCurrentTextColor()); // a page that sets none keeps the default
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page.html?navigation_type=black").putExtra("title", "Offers");
        WebViewActivity black = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // navigation_type=black in the page URL's query gives the toolbar a dark background and a
        // white title.
        assertEquals(0xFF222222, ((ColorDrawable) black.getToolbar().getBackground()).getColor());
        assertEquals("Offers", black.getTitleView().getText().toString());
        assertEquals(Color.WHITE, black.getTitleView().getCurrentTextColor());
    }

    @Test
    public void getinfoAnswersTheNamedCallback() {
        // param is itself an encoded pair, from=h5, which comes back inside the object passed to
        // the named callback.
        follow("a5app-protocol://getinfo?callback=onInfo&param=from%3Dh5");
        String script = lastScript();
        assertTrue(script, script.startsWith("javascript:onInfo({"));
        assertTrue(script, script.contains("'from':'h5'"));
    }

    @Test
    public void aSecondPagesCloseLiesBesideTheBackInTheToolbarAndClosesThePage() {
        // a second page loaded after the first: the web view can go back
        shadowOf(pageView).pushEntryToHistory("http://127.0.0.1:1/page.html");
        shadowOf(pageView).pushEntryToHistory("http://127.0.0.1:1/next.html");
        // onPageFinished is called by hand so the activity reacts to the second page as it would
        // after a real load.
        shadowOf(pageView).getWebViewClient().onPageFinished(pageView, "http://127.0.0.1:1/next.html");
        ShadowLooper.idleMainLooper();
        Rect bar = new Rect();
        Rect close = new Rect();
        activity.getToolbar().getGlobalVisibleRect(bar);
        AccountTestSupport.shown(activity.findViewById(R.id.menu_webview_close)).getGlobalVisibleRect(close);
        // The close item's visible rectangle must lie inside the toolbar's; both rectangles go
        // into the failure message.
        assertTrue(close + " in " + bar, bar.contains(close));
        click(activity.findViewById(R.id.menu_webview_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitCurrentPageClosesThePage() {
        follow("a5app-protocol://exitCurrentPage");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyShearPlateCopiesTheText() {
        follow("a5app-protocol://copyShearPlate?text=A5-2026");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A5-2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.order_details_copy_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relayoutSetsTheHeightInDp() {
        follow("a5app-protocol://relayout?height=120");
        float density = activity.getResources().getDisplayMetrics().density;
        // 120 dp times the screen density, with one pixel allowed for rounding.
        assertEquals(Math.round(120 * density), webView.getLayoutParams().height, 1);
    }

    @Test
    public void aCommentListAnswersThePageOnceAndNotForAnotherArticle() {
        follow("a5app-protocol://IdGoodsCommentList?articleId=5&callback=onCount");
        // The comment list is built from the intent the page started and then paused; after that,
        // the page's last script must be the onCount callback with articleId 5.
        Robolectric.buildActivity(DCommentListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause();
        String answer = lastScript();
        assertTrue(answer, answer.startsWith("javascript:onCount(") && answer.contains("\"articleId\":\"5\""));
        // another article's list, opened later and not from this page, is not answered to it
        Robolectric.buildActivity(DCommentListActivity.class, new Intent(app, DCommentListActivity.class).putExtra("aId", 6L)).setup().pause();
        // A list for article 6, built from its own intent, must leave the page's last script
        // unchanged.
        assertEquals(answer, lastScript());
    }

    @Test
    public void resetRefreshStateNamesThisPage() {
        ResetWatcher watcher = new ResetWatcher();
        Bus.getEventBus().register(watcher);
        // finally unregisters the watcher so it does not stay on the shared bus if follow throws.
        try {
            follow("a5app-protocol://resetRefreshState");
        } finally {
            Bus.getEventBus().unregister(watcher);
        }
        // Identity comparison: the event must carry this activity's RefreshWebView itself.
        assertTrue(watcher.webView == webView);
    }

    @Test
    public void umengTrackNeedsAnEventCodeAndKeepsTheChannel() {
        follow("a5app-protocol://umengTrack?f=spring");
        // Without umengCode the link stores no channel under ad_channel_key.
        assertEquals("", PreferencesUtils.getString("ad_channel_key", ""));
        follow("a5app-protocol://umengTrack?umengCode=h5_banner&f=spring");
        assertEquals("spring", PreferencesUtils.getString("ad_channel_key", ""));
    }

    @Test
    public void addStatisticsLogDataUploadsTheH5Event() throws Exception {
        // The debug flag is saved and turned off for the upload; finally restores it whatever the
        // outcome.
        boolean debug = DataModellib.getInstance().isDebug();
        DataModellib.getInstance().turnDebug(false);
        try {
            StatisticsNewService.init(app, 0, null);
            follow("a5app-protocol://addStatisticsLogData?page_id=h5_home&event=click"
                    + "&params=%7B%22sku%22%3A%2212%22%7D");
            // Polls for up to 15 s, idling the looper every 20 ms, until the gateway has recorded
            // a log upload.
            long end = System.currentTimeMillis() + 15000;
            while (gateway.state().logs.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The first upload's params must name the page, the H5 source and the sku from the
            // encoded JSON params.
            String upload = String.valueOf(gateway.state().logs.get(0).get("params"));
            assertTrue(upload, upload.contains("h5_home") && upload.contains("H5") && upload.contains("sku"));
        } finally {
            // back to what the app set at its start
            DataModellib.getInstance().turnDebug(debug);
        }
    }

    public static class ResetWatcher {
        /**
         * The web view from the last ResetRefreshStateEvent received; stays null if none arrives.
         */
        Object webView;

        @Subscribe
        public void onEvent(ResetRefreshStateEvent event) {
            webView = event.webview;
        }
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        AccountTestSupport.tap(view);
        ShadowLooper.idleMainLooper();
    }
}
