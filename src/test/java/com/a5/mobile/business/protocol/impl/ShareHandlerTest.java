/*
 * These tests drive the share link of an H5 page hosted in WebViewActivity. Each link is handed to
 * the web view client's shouldOverrideUrlLoading as if the page had navigated to it. The share
 * sheet is a PopupWindow taken from the application shadow. Each tap is followed by idling the
 * main looper, and the page's answer is read back as the last "javascript:" URL loaded, which
 * calls the function named in the link's callback parameter.
 */
package com.a5.mobile.business.protocol.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.widget.refresh.RefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The H5 page's "share" link: the share sheet opens, a channel goes through the Umeng share SDK and
 * the page's callback hears how it went.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    /**
     * url and icon are percent-encoded so they survive as single query values. Title
     * "Spring%20sale" reads "Spring sale", and callback onShared names the page function the
     * answer calls.
     */
    private static final String SHARE = "a5app-protocol://share?url=http%3A%2F%2F127.0.0.1%3A1%2Fitem.html"
            + "&title=Spring%20sale&icon=http%3A%2F%2F127.0.0.1%3A1%2Fi.png&intro=Deals&callback=onShared";

    private WebViewActivity activity;
    private android.webkit.WebView pageView;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page.html");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // RefreshWebView wraps the real WebView, and getView unwraps the inner view whose client
        // handles the links.
        pageView = (android.webkit.WebView) ((RefreshWebView) activity.findViewById(R.id.webview)).getView();
    }

    private View openSheet() {
        shadowOf(pageView).getWebViewClient().shouldOverrideUrlLoading(pageView, SHARE);
        // The sheet is shown through a post to the main looper, so it must be idled before the
        // latest popup is read.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Registers only a package record in the shadow package manager, so installed-app checks pass
     * while no real app exists.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void aChannelSharesThroughTheSdkAndAnswersThePage() {
        // With this package registered, the WeChat button gets past the installed check and hands
        // off to the SDK.
        install("com.tencent.mm");
        View sheet = openSheet();
        click(sheet.findViewById(R.id.share_wechat1));
        ShadowLooper.idleMainLooper();
        // WeChat itself is not on this machine, so the SDK reports the share as failed.
        assertEquals("javascript:onShared({\"result\":\"0\"})", shadowOf(pageView).getLastLoadedUrl());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aMissingAppIsToldAndCancelAnswersThePage() {
        View sheet = openSheet();
        // QQ was never registered, so the tap must show the share_no_qq toast.
        click(sheet.findViewById(R.id.share_qq));
        assertEquals(activity.getString(R.string.share_no_qq), ShadowToast.getTextOfLatestToast());

        // A fresh sheet is opened for the cancel tap.
        sheet = openSheet();
        click(sheet.findViewById(R.id.img_cancle));
        // Cancel answers the page with the same result "0" as a failed share.
        assertEquals("javascript:onShared({\"result\":\"0\"})", shadowOf(pageView).getLastLoadedUrl());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aLinkWithoutTitleOrIconOpensNoSheet() {
        // The link has no icon, and a share link missing title or icon must show nothing.
        shadowOf(pageView).getWebViewClient().shouldOverrideUrlLoading(pageView,
                "a5app-protocol://share?url=http%3A%2F%2F127.0.0.1%3A1%2Fitem.html&title=Spring");
        ShadowLooper.idleMainLooper();
        // No popup was opened anywhere in this test, so the latest popup is null, not just hidden.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        AccountTestSupport.tap(view);
        ShadowLooper.idleMainLooper();
    }
}
