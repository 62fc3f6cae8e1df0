/*
 * Keeps one hidden WebView that loads the home-page URL saved in preferences, so the home screen
 * can reuse it once it has loaded. The singleton reads the saved URL when it is built. initX5 and
 * initSplash each record one switch. Only when both switches are on and a URL exists does
 * createWebView build the view. The home screen then calls addViewBeforeLoading to load it
 * invisibly, matchPreload to test it against the current URL, and removeView and
 * addViewAfterLoading to move it into place, while protocol URLs can be stashed and replayed
 * against it later.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.PreloadRefreshWebView;
import com.a5.mobile.widget.LorrevoWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页预加载 WebView 工具类
 */

public class PreloadWebViewUtil {

    private static final String TAG = "PreloadWebViewUtil";
    /**
     * Created eagerly when the class loads, so the preference read in the constructor happens on
     * first use of the class, before any init call.
     */
    private static PreloadWebViewUtil INSTANCE = new PreloadWebViewUtil();

    public static PreloadWebViewUtil getInstance() {
        return INSTANCE;
    }

    //上次进入首页的 URL 地址
    private static final String FIRST_SCREEN_URL_KEY = "url_first_screen";
    //预加载的地址
    private String url;
    //是否存在预加载的地址
    private boolean hasUrl;
    //页面是否加载完毕
    private boolean pageLoaded;
    //总开关
    private boolean enabled;
    //接口开关
    private boolean splashEnabled;
    //初始化X5的状态
    private boolean x5Enabled;
    //创建webview的监听器
    private OnPreloadViewCreatedListener createdListener;
    //预加载webview的JS监听
    private OnPreloadViewJSListener jsListener;

    //预加载的 WebView
    private PreloadRefreshWebView preloadWebView;

    /**
     * Reads the URL last stored by setPreloadUrl; a missing or empty value leaves hasUrl false,
     * which keeps enabled false in both init methods.
     */
    private PreloadWebViewUtil() {
        url = PreferencesUtils.getString(FIRST_SCREEN_URL_KEY, null);
        hasUrl = !TextUtils.isEmpty(url);
    }

    /**
     * 是否存在预加载的URL
     */
    public boolean hasPreloadUrl() {

        return hasUrl;
    }

    /**
     * @param url 需要匹配的 URL，一般为本次进入首页的 URL，如果为 "" 会匹配失败
     * @return true 可使用预加载的页面，false 不可使用
     */
    public boolean matchPreload(String url) {
        // Both URLs must be non-empty and equal, and then the page counts only if the feature is
        // enabled, progress has reached 90, the view has no parent and the view still shows that
        // URL.
        boolean result = false;
        if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(url) && this.url.equals(url)) {
            // Each place that sets enabled to true calls createWebView right after, so a true
            // enabled means preloadWebView exists here.
            if (enabled && pageLoaded && preloadWebView.getParent() == null && this.url.equals(preloadWebView.getUrl())) {
                result = true;
            }
            Log.e(TAG, "matchPreload " + result + " " + url);
            // Runs after every match attempt, on both branches, so a page that is still loading is
            // stopped whether it matched or not.
            cancelPreload();
        } else {
            Log.e(TAG, "matchPreload url false " + url);
            cancelPreload();
        }
        return result;
    }

    /**
     * 取消预加载
     */
    private void cancelPreload() {
        // Acts only while the page is still loading. It turns enabled off, so the add, remove and
        // updateViewContext calls return early from then on, and it points the view and the url
        // field at about:blank. The saved preference is left unchanged.
        if (!pageLoaded && preloadWebView != null) {
            Log.e(TAG, "cancelPreload");
            enabled = false;
            preloadWebView.loadUrl("about:blank");
            url = "about:blank";
        }
    }

    public void setOnPreloadViewCreatedListener(OnPreloadViewCreatedListener listener) {

        createdListener = listener;
    }

    public void setOnPreloadViewJSListener(OnPreloadViewJSListener onPreloadViewJSListener) {
        this.jsListener = onPreloadViewJSListener;
    }

    public void updateViewContext(Context context) {
        if (context != null && enabled) {
            preloadWebView.setContext(context);
        } else {
            Log.d(TAG, "updateViewContext preload web is disable | context is null");
        }
    }

    /**
     * 初始化 X5 内核 load 成功状态
     */
    public void initX5(Context context, boolean isLoad) {
        Log.e(TAG, "init X5 " + splashEnabled + " " + hasUrl);
        // The two init methods may run in either order: each stores its own switch and recomputes
        // enabled from both switches plus hasUrl, so whichever call completes the set builds the
        // view.
        x5Enabled = isLoad;
        enabled = x5Enabled && splashEnabled && hasUrl;
        if (enabled) {
            createWebView(context);
        }
    }

    /**
     * 初始化接口开关的状态
     */
    public void initSplash(Context context, boolean preloadEnabled) {
        Log.e(TAG, "init splash " + x5Enabled + " " + hasUrl);
        // Same as initX5, but for the other switch.
        splashEnabled = preloadEnabled;
        enabled = x5Enabled && splashEnabled && hasUrl;
        if (enabled) {
            createWebView(context);
        }
    }

    /**
     * @param url 预加载的地址
     */
    public void setPreloadUrl(Context context, String url) {
        Log.e(TAG, "setPreloadUrl " + url);
        // The URL is always saved for the next launch. It is only made live for this session when
        // app_is_first_start is true or absent; then hasUrl becomes true and enabled is recomputed
        // from the two switches alone.
        this.url = url;
        PreferencesUtils.putString(FIRST_SCREEN_URL_KEY, this.url);
        if (PreferencesUtils.getBoolean("app_is_first_start", true)) {
            hasUrl = true;
            enabled = x5Enabled && splashEnabled;
            if (enabled) {
                createWebView(context);
            }
        }

    }

    /**
     * Also replaces the URL that matchPreload compares against; with no view only the field
     * changes.
     */
    public void loadUrl(String url) {
        this.url = url;
        if (preloadWebView == null) {
            Log.d(TAG, "loadUrl preload view is null");
        } else {
            preloadWebView.loadUrl(url);
        }
    }

    public PreloadRefreshWebView getPreloadView() {
        return preloadWebView;
    }

    /**
     * 以不可见状态添加到容器并加载预加载的地址
     */
    public void addViewBeforeLoading(ViewGroup root) {
        if (root == null || !enabled) {
            Log.d(TAG, "addViewWhenLoading preload web is disable | root is null");
            return;
        }
        Log.e(TAG, "addViewBeforeLoading");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // LinearLayout params are used whatever type root is, filling it in both directions.
        preloadWebView.setLayoutParams(params);
        preloadWebView.setVisibility(View.INVISIBLE);
        root.addView(preloadWebView);

        // Loading starts after the view is attached; the progress callback set in createWebView
        // marks pageLoaded once progress reaches 90.
        preloadWebView.loadUrl(url);
    }

    /**
     * 以可见状态添加到容器的指定位置
     */
    public void addViewAfterLoading(ViewGroup root, int index) {
        if (root == null || !enabled) {
            Log.d(TAG, "addViewAfterLoading preload web is disable | root is null");
            return;
        }
        Log.e(TAG, "addViewAfterLoading");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        preloadWebView.setLayoutParams(params);
        preloadWebView.setVisibility(View.VISIBLE);
        // The view must have no parent first, since ViewGroup.addView rejects a child that is
        // still attached elsewhere; index 0 puts it first, so later children draw above it.
        root.addView(preloadWebView, index);
    }

    public void removeView(ViewGroup root) {
        if (root == null || !enabled) {
            Log.d(TAG, "removeView preload web is disable | root is null");
        } else {
            Log.e(TAG, "removeView");
            root.removeView(preloadWebView);
        }
    }

    private void createWebView(Context context) {
        if (!enabled) {
            Log.d(TAG, "createWebView preload web is disable");
            return;
        }
        // Builds the view at most once per process, whichever of the three enabling calls arrives
        // first.
        if (preloadWebView != null) {
            Log.d(TAG, "createWebView preload view is exist");
            return;
        }
        Log.e(TAG, "createWebView");
        preloadWebView = new PreloadRefreshWebView(context);

        preloadWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.d(TAG, "onPageStarted " + url);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.d(TAG, "onPageFinished " + s);
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onLoadResource(webView, s);
                Log.d(TAG, "onLoadResource " + s);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Log.d(TAG, "onReceivedError " + s);
                // An error clears pageLoaded so matchPreload rejects the page; a later progress
                // update at 90 or more sets it again. The HTTP and SSL error callbacks below only
                // log and leave pageLoaded as it is.
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.d(TAG, "onReceivedError " + (webResourceRequest == null ? "" : webResourceRequest.getUrl()));
                pageLoaded = false;
            }

            @Override
            public void onReceivedHttpError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Log.d(TAG, "onReceivedHttpError " + (webResourceRequest == null ? "" : webResourceRequest.getUrl()));
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.d(TAG, "onReceivedSslError ");
            }
        });
        preloadWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                Log.d(TAG, "onProgressChanged " + i);
                //进度达到 90 即视为加载完毕
                if (i >= 90) {
                    // pageLoaded is only reset by the two onReceivedError callbacks, so it stays
                    // true across later loadUrl calls.
                    pageLoaded = true;
                }
            }
        });

        // Page scripts reach the JSPlaceholder methods through the global name QCSJSCallBack.
        preloadWebView.addJavascriptInterface(new JSPlaceholder(), "QCSJSCallBack");

        // The listener must be set before the view is built; a listener set afterwards never
        // receives the existing view.
        if (createdListener != null) {
            createdListener.onPreloadViewCreated(preloadWebView);
        } else {
            Log.d(TAG, "createWebView listener is null");
        }
    }

    /**
     * URLs collected by stashProtocolUrl, kept in arrival order and replayed by
     * executeStashedProtocolUrls.
     */
    private List<String> stashedProtocolUrls = new ArrayList<>();

    public void stashProtocolUrl(String url) {
        Log.d(TAG, "stashProtocolUrl " + url);
        stashedProtocolUrls.add(url);
    }

    /**
     * Replays every stashed URL in order against the preload view and its context, then empties
     * the list, so each URL runs once; preloadWebView must already exist.
     */
    public void executeStashedProtocolUrls() {
        for (String url : stashedProtocolUrls) {
            Log.d(TAG, "executeStashedProtocolUrls url " + url);
            ProtocolHandleHelper.getInstance().handleUrl(preloadWebView.getViewContext(), url, null, preloadWebView);
        }
        stashedProtocolUrls.clear();
    }

    /**
     * Receives the view right after createWebView builds it and attaches its clients and JS
     * bridge.
     */
    public interface OnPreloadViewCreatedListener {
        void onPreloadViewCreated(PreloadRefreshWebView webView);
    }

    /**
     * Receives the page's calls to QCSJSCallBack, passed on unchanged by JSPlaceholder.
     */
    public interface OnPreloadViewJSListener {
        void onCheckRefresh(String type);

        void onRefresh(String s);

        void onCheckShare(String result);
    }

    /**
     * Each bridge method logs the call and forwards its argument to jsListener; while no listener
     * is set, the call is dropped.
     */
    private class JSPlaceholder extends LorrevoWebView.QCSBaseWebApi {

        @Override
        @JavascriptInterface
        public void checkRefresh(String status) {
            Log.d(TAG, "QCSJSCallBack checkRefresh " + status);
            if (Utils.isNotNull(jsListener)) {
                jsListener.onCheckRefresh(status);
            }
        }

        @Override
        @JavascriptInterface
        public void refresh(String s) {
            Log.d(TAG, "QCSJSCallBack refresh" + s);
            if (Utils.isNotNull(jsListener)) {
                jsListener.onRefresh(s);
            }
        }

        @Override
        @JavascriptInterface
        public void checkShare(String result) {
            Log.d(TAG, "QCSJSCallBack checkShare " + result);
            if (Utils.isNotNull(jsListener)) {
                jsListener.onCheckShare(result);
            }
        }

        @Override
        public void isPermitSlide(String result) {
        }
    }
}
