/*
 * Shows a web page from an intent URL inside a pull-to-refresh web view, with a toolbar back/close
 * menu, a share button and a progress bar. initData reads the extras, registers the QCSJSCallBack
 * JavaScript bridge and loads the page. The page client clears and sets an error flag against
 * lastUrl on each load, and after every finish it asks the page whether sharing is allowed and
 * hooks its fullscreen button. Pull-to-refresh asks the page through checkRefresh and refresh
 * whether it refreshes itself, and otherwise falls back to a native reload. Bridge calls that
 * touch views post their work to the UI thread.
 */
package com.a5.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.DataCenter;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.log.statistics.cache.LogPageCodeCache;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.menu.WebViewActionMenuView;
import com.a5.mobile.widget.refresh.RefreshWebView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorrevo.log.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Receives key events from the web view, back and close taps from the toolbar menu view, and pull
 * gestures from the refresh layout, and routes all of them to the web view's history or to
 * finishing the screen.
 */
public class WebViewActivity extends BaseActivity implements View.OnKeyListener, WebViewActionMenuView
    .onMenuWebviewCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys that the start helpers write and initData reads back.
     */
    protected static final String URL = "url";
    private static final String TITLE = "title";
    private static final String IS_SHARE = "is_share";
    /**
     * Name of the page-side JavaScript function that onRightAction calls when the share button is
     * tapped; the page must define it.
     */
    private final static String APP_SHARE_CALLBACK = "appShareCallback";
    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * With no title extra, the toolbar title comes from the page itself through onReceivedTitle.
     * With no IS_SHARE extra, initData reads false, so the share button starts hidden.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    public static void startWithUrlAndTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    public static void startWithShare(Context context, String url, String title, boolean isShare) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(IS_SHARE, isShare);
        context.startActivity(intent);
    }

    /**
     * newTask adds FLAG_ACTIVITY_NEW_TASK, which is required when context is not an Activity.
     */
    public static void startWithShareInNewTask(Context context, String url, String title, boolean isShare, boolean
        newTask) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(IS_SHARE, isShare);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing instance of this screen to the top of
     * its task and finishes the activities above it, instead of stacking a new instance. No
     * NEW_TASK flag is added here.
     */
    public static void startInNewTaskClearTop(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.refresh_rl)
    protected WSRefreshLayout mRefreshRl;

    @BindView(R.id.webview)
    protected RefreshWebView mWebview;                      //web控件

    @BindView(R.id.webview_progress_bar)
    ProgressBar mProgressBar;

    WebChromeClient webChromeClient;

    /**
     * Set only once, from the intent in initData, so it stays the launch URL while the user
     * navigates. getPageExtra reports this value for statistics.
     */
    private String currentUrl;                                  //当前链接
    private String pageTitle;
    /**
     * Initial visibility of the share button; initData overwrites the default true, and a missing
     * extra gives false. After each page finish, checkShare changes the button's visibility
     * without updating this field.
     */
    private boolean isShare = true;
    /**
     * Set by the error callbacks only when the failing URL equals lastUrl, and cleared at each
     * page start. While it is set, page titles are ignored and the finished page shows the network
     * error view.
     */
    private boolean hasLoadError = false;
    /**
     * File-chooser callback from the page, waiting for an answer. It is answered once, with the
     * first selected image or with null on a non-OK result for request code 530, and then cleared.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * The URL most recently loaded through initData or through an intercepted http(s) link. It
     * decides which errors count as a page failure. Back navigation does not change it.
     */
    private String lastUrl;

    /**
     * Worked example: for a URL containing "youku", the class is x-zoomin and the script attaches
     * a click listener that calls QCSJSCallBack.playing() on the first element with that class.
     * With no match, the result is just "javascript:".
     */
    public static String getFullscreenScript(String url) {
        String script = "javascript:";
        String buttonClass = getFullscreenButtonClass(url);                                 // 处理全屏按钮
        if (buttonClass != null) {
            script += ("document.getElementsByClassName('" + buttonClass + "')[0]&&" +
                "document.getElementsByClassName('" + buttonClass + "')[0].addEventListener('click',function(){QCSJSCallBack.playing();return false;});");
        }
        return script;
    }

    /**
     * Matches substrings in the order listed, so the first match wins. url must not be null. The
     * last two branches return the same class name.
     */
    public static String getFullscreenButtonClass(String url) {
        if (url.contains("letv")) {
            return "hv_ico_screen";
        } else if (url.contains("youku")) {
            return "x-zoomin";
        } else if (url.contains("bilibili")) {
            return "icon-widescreen";           // bilibili可能是
        } else if (url.contains("a5")) {
            return "tvp_fullscreen_button";
        } else if (url.contains("qq")) {
            return "tvp_fullscreen_button";
        }
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("url", getPageExtra());
        return paramMap;
    }

    @Override
    protected String getPageExtra() {
        return currentUrl;
    }

    @Override
    protected void initViews() {

        // 回到顶部
        ListUpHelper.bindUpButton(mWebview, findViewById(R.id.up_btn));

        setupRefreshLayout();

        setupWebView();
    }

    private String navigationType = null;
    private static final String WEB_TAB_COLOR = "black";

    /**
     * Only the value "black" changes the screen: the content background, divider and toolbar turn
     * m_web_tab_color and the title turns white. For example, a URL with ?navigation_type=black
     * matches, while any other value is only stored for the menu view. The contains check skips
     * parsing when the URL has no such parameter.
     */
    private void applyNavigationType() {
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("navigation_type")) {
            Map<String, String> param = Utils.parseUrlParams(currentUrl);
            if (param != null && param.size() > 0) {
                navigationType = param.get("navigation_type");
                if (!TextUtils.isEmpty(navigationType)) {
                    if (navigationType.equals(WEB_TAB_COLOR)) {
                        getContentContainer().setBackgroundColor(ContextCompat.getColor(this, R.color
                            .m_web_tab_color));
                        setTitleColor(Color.WHITE);
                        setDividerColor(ResourcesCompat.getColor(getResources(), R.color.m_web_tab_color, null));
                        setToolbarBgColor(ResourcesCompat.getColor(getResources(), R.color.m_web_tab_color, null));
                    }
                }
            }
        }
    }

    private WebViewActionMenuView menuView = null;
    /**
     * Wall-clock timestamps in milliseconds of the last page start and finish, -1 until first set.
     * Both are passed to each load-failure report.
     */
    private long pageStartTime = -1;
    private long pageFinishTime = -1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, getActionMenuView().getMenu());
        MenuItem menuItem = getActionMenuView().getMenu().findItem(R.id.left_webview_btn);
        menuView = (WebViewActionMenuView) MenuItemCompat.getActionView(menuItem);
        menuView.setBackVisible(true);
        menuView.setCloseVisible(false);
        menuView.setOnMenuWebviewCallback(this);
        menuView.setNavigationType(navigationType);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentUrl = getIntent().getStringExtra(URL);
        pageTitle = getIntent().getStringExtra(TITLE);
        isShare = getIntent().getBooleanExtra(IS_SHARE, false);

        QcsWebView qcsWebView = new QcsWebView();
        mWebview.addJavascriptInterface(qcsWebView, "QCSJSCallBack");  //在js中调用window.QCSJSCallBack就是调用qcsWebView

        applyNavigationType();

        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }

        setRightImage(R.drawable.share_titlebar_selector);
        setRightViewState(isShare);
        mWebview.setOnKeyListener(this);
        lastUrl = currentUrl;
        loadUrl(currentUrl);

        // For the page whose URL equals DataCenter.getVipBuyUrl(), pull-to-refresh is switched off
        // entirely.
        if (DataCenter.getVipBuyUrl().equals(currentUrl)) {
            mRefreshRl.setHasRefresh(false);
            mRefreshRl.setEnabled(false);
        }

    }

    @Override
    protected void onLeftAction() {
        if (mWebview.canGoBack()) {
            WebSettings ws = mWebview.getSettings();
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onRightAction() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("javascript:").append(APP_SHARE_CALLBACK).append("(").append(")");
        mWebview.loadUrl(buffer.toString());
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected void reloadData() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        mWebview.reload();
    }

    // url加载 可对url进行处理
    protected void loadUrl(String url) {
        // Every load made through here, including intercepted links, first creates a statistics
        // page code for the URL. Scripts passed straight to mWebview.loadUrl skip this step.
        LogUtils.debug("WebViewActivity", "loadUrl url=" + url);
        LogPageCodeCache.getInstance().createPageCode(url);

        mWebview.loadUrl(url);
    }

    private void setupRefreshLayout() {
        // Load-more is turned off; only pull-down refresh is used, with this activity as its
        // listener.
        this.mRefreshRl.setHasMore(false);
        this.mRefreshRl.setOnRefreshListener(this);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        mWebview.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : " +
            "'undefined')");
        return true;
    }

    /**
     * 设置web Controller
     */
    private void setupWebView() {

        // 基本属性
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript must be on for the bridge and for the injected scripts. Text zoom is fixed at
        // 100 so the system font size does not rescale pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);

        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

                // After a failed load the current title is kept, so an error page's title does not
                // replace it. A title equal to the one shown is skipped.
                if (!hasLoadError && !isFinishing()) {
                    if (!TextUtils.equals(title, getTitleStr())) {
                        setTitle(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress runs from 0 to 100; the bar is shown at page start and hidden at page
                // finish.
                mProgressBar.setProgress(progress);
                super.onProgressChanged(webView, progress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Only stores the callback; onImagesSelected or onActivityResult later answer it.
                WebViewActivity.this.filePathCallback = valueCallback;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation,
                                         IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
            }

            @Override
            public void onHideCustomView() {
            }
        };

        // app可调试web
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only for debuggable builds, and the
            // version check limits it to API 19 and later.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        mWebview.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each new page clears hasLoadError, so an error only counts against the load in
                // progress.
                super.onPageStarted(webView, s, bitmap);
                mProgressBar.setVisibility(View.VISIBLE);
                hasLoadError = false;
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.d(TAG, String.format("onPageFinished, url : %s", url));

                // A page that finishes after the screen has started closing is ignored, so no
                // views are touched.
                if (isFinishing()) {
                    return;
                }
                super.onPageFinished(webView, url);
                // The close button appears only when there is history: back then steps through the
                // pages, while close leaves at once.
                if (Utils.isNotNull((Object) menuView) && webView.canGoBack()) {
                    menuView.setCloseVisible(true);
                } else {
                    if (Utils.isNotNull((Object) menuView)) {
                        menuView.setCloseVisible(false);
                    }
                }

                mProgressBar.setVisibility(View.GONE);

                syncShareState();

                // Injected after every finish. When no fullscreen class matches, the script is
                // just "javascript:".
                String script = getFullscreenScript(url);
                mWebview.loadUrl(script);

                // The loading dialog is dismissed in both cases; when lastUrl failed, the
                // background network-error view is shown as well.
                if (hasLoadError) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    showNetErrorView(LoadingUiType.BACKGROUND);
                } else {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }

                pageFinishTime = System.currentTimeMillis();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                if (!TextUtils.isEmpty(url) && url.startsWith("http://") || (!TextUtils.isEmpty(url) && url
                    .startsWith("https://"))) {
                    loadUrl(url);
                    lastUrl = url;
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String
                failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);

                // 只有当前跳转的链接失败才算加载失败
                if (TextUtils.equals(failingUrl, lastUrl)) {
                    hasLoadError = true;
                }

                Utils.reportLoadingFailed(webView.getContext(), pageStartTime, pageFinishTime, failingUrl, errorCode,
                    description);

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(webView, webResourceRequest, error);
                // The request-based form compares the request URL with lastUrl, so a failed image
                // or script inside the page is reported but does not mark the page as failed. This
                // report carries lastUrl rather than the request URL.
                if (TextUtils.equals(webResourceRequest.getUrl().toString(), lastUrl)) {
                    hasLoadError = true;
                }
                Utils.reportLoadingFailed(webView.getContext(), pageStartTime, pageFinishTime, lastUrl,
                    error.getErrorCode(), error.getDescription().toString());

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // An HTTP error status on lastUrl marks the page as failed; unlike the other error
                // callbacks, it is not reported.
                if (TextUtils.equals(webResourceRequest.getUrl().toString(), lastUrl)) {
                    hasLoadError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        };

        mWebview.setWebViewClient(webViewClient);
    }

    @Override
    public void onResume() {

        // On every resume, before the base class runs, the page's refresh() is called if it
        // defines one; otherwise the page console logs 'no func'.
        StringBuffer buffer = new StringBuffer();
        buffer.append("javascript:").append("typeof refresh == 'function' ? refresh() : console.log('no func')");
        mWebview.loadUrl(buffer.toString());

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Unlike the menu and toolbar back paths, this one leaves the cache mode unchanged.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    //native判断h5是否允许分享
    private void syncShareState() {
        // The page answers through checkShare with its isShare() result if it defines one, and
        // with '0' otherwise, which hides the share button.
        mWebview.loadUrl("javascript:window.QCSJSCallBack.checkShare(window.isShare ? isShare() : '0')");
    }

    @Subscribe
    public void onEvent(ResetRefreshStateEvent event) {
        // The event carries a web view; only an event whose web view is this screen's own resets
        // this refresh layout.
        if (event.webview == mWebview) {
            mRefreshRl.reset();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles only a back key-down. With history, it turns caching off, steps back and
        // consumes the key. Otherwise it finishes the screen but returns false, so the key keeps
        // propagating. Other keys are never consumed.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN)
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebview.canGoBack()) {
                    WebSettings ws = mWebview.getSettings();
                    ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebview.goBack();
                    return true;
                } else {
                    finish();
                }
            }

        return false;
    }

    @Override
    protected void onImagesSelected(@NonNull List<String> imagePaths) {
        // When a page file chooser is waiting, the first path is parsed as a Uri (null for an
        // empty list) and passed back, and the callback is cleared so it is answered only once.
        // Otherwise the base class handles the selection.
        if (filePathCallback != null) {
            Uri result = imagePaths.size() >= 1 ? Uri.parse(imagePaths.get(0)) : null;
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else {
            super.onImagesSelected(imagePaths);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result for request code 530 while a chooser is waiting answers it with null, so
        // the page is not left waiting. Every other result goes to the base class.
        if (requestCode == 530 && RESULT_OK != resultCode && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack() {
        // Back button of the menu view; behaves exactly like onLeftAction.
        if (mWebview.canGoBack()) {
            WebSettings ws = mWebview.getSettings();
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClose() {
        // Close button of the menu view; finishes the screen regardless of history.
        finish();
    }

    private void setScrollEnabled(boolean isPermit) {
        // Called only from isPermitSlide; allows or blocks scrolling of the web view.
        mWebview.setPermitScrolling(isPermit);
    }

    /**
     * browser callback java
     */
    private class QcsWebView extends LorrevoWebView.QCSBaseWebApi {

        /**
         * Only "1" shows the share button. Any other value hides it, including the '0' that
         * syncShareState sends when the page has no isShare.
         */
        @Override
        @JavascriptInterface
        public void checkShare(final String state) {
            // JavaScript bridge calls do not arrive on the UI thread, so the view change is posted
            // to it.
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (state.equals("1")) {
                        setRightViewState(true);
                    } else {
                        setRightViewState(false);
                    }
                }
            });
        }

        /**
         * Called only by the page, never by native code here. "1" allows scrolling and any other
         * value blocks it.
         */
        @Override
        @JavascriptInterface
        public void isPermitSlide(final String permit) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (permit.equals("1")) {
                        setScrollEnabled(true);
                    } else {
                        setScrollEnabled(false);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void checkRefresh(final String state) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, String.format("isRefresh method %s, current thread is MainThread: %s", state,
                        String.valueOf(Looper.myLooper() == Looper.getMainLooper())));
                    if (TextUtils.equals("1", state)) {
                        mWebview.loadUrl("javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh()" +
                            " : 'undefined')");
                    } else {
                        mWebview.reload();
                        mRefreshRl.reset();
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void refresh(final String state) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.equals("1", state)) {
                        mRefreshRl.reset();
                        mWebview.reload();
                    }
                }
            });
        }

        /**
         * Target of the click listener that getFullscreenScript attaches to a player's fullscreen
         * button; it only writes a log line.
         */
        @JavascriptInterface
        public void playing() {
            LogUtils.info("video", "=======================");
        }
    }
}
