/*
 * Shows a web page, whose URL comes from the fragment arguments, inside a pull-to-refresh layout
 * with a header, a load progress bar and a shadow that fades in as the page scrolls. initView
 * wires the views, web settings and callbacks; initData reads the URL; reloadData loads it. The
 * WebViewClient shares the url and loadError fields: a page start clears the flag, a failure of
 * the current URL sets it, and page finish picks between content and an error view.
 * Pull-to-refresh is settled with the page through injected JavaScript and the QCSJSCallBack
 * bridge.
 */
package com.a5.mobile.fragment.identification;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.MainHeaderHelper;
import com.a5.mobile.utils.MainUIHelper;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import org.greenrobot.eventbus.Subscribe;

public class IdentificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_layout)
    View mHeaderV;
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.webview)
    LorrevoWebView mWebView;
    @BindView(R.id.webview_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.shadow_v)
    View mShadowV;

    /**
     * Both helpers are created in initView, and onDestroy and the page callbacks use them without
     * null checks.
     */
    MainHeaderHelper headerHelper;
    MainUIHelper uiHelper;
    /**
     * Current page URL: set from the arguments in initData and replaced on each http or https
     * navigation; the error callbacks compare against it.
     */
    private String url;

    private static final String TAG = IdentificationFragment.class.getSimpleName();

    /**
     * Error callbacks set this during a load and onPageFinished reads it; onPageStarted clears it
     * so one failed load does not mark the next.
     */
    private boolean loadError = false; //web页面是否展示错误标志

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_identification;
    }

    @Override
    protected void initView() {
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        ListUpHelper.attach(mWebView, getContentContainer().findViewById(R.id.up_btn), new LorrevoWebView.OnScrollChangedCallback() {
            @Override
            public void onScrolled(int l, int t) {
                int y = mWebView.getWebScrollY();
                // Alpha rises linearly over the first 50 pixels of scroll: y = 25 gives 0.5, and
                // any y of 50 or more stays at 1.
                if(y < 50) {
                    mShadowV.setAlpha(y * 1f / 50);
                } else {
                    mShadowV.setAlpha(1f);
                }
            }
        });
        // Exposes the bridge to page scripts as window.QCSJSCallBack, the name the injected
        // refresh scripts call.
        mWebView.addJavascriptInterface(new QCSJSCallBack(), "QCSJSCallBack");
        headerHelper = new MainHeaderHelper(getActivity(), this, mHeaderV, true, "4");
        headerHelper.onCreate();
        uiHelper = new MainUIHelper(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the empty or error view retries the load.
                reloadData();
            }
        });
        uiHelper.bindEmptyViews(mRefreshRl, ButterKnife.findById(getContentContainer(), R.id.rl_empty));

        // The load is triggered from layout: when the web view's layout pass fires and a URL is
        // known, reloadData loads the page.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mWebView, new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if(!TextUtils.isEmpty(url)) {
                    reloadData();
                }
            }
        });

        ButterKnife.findById(getContentContainer(), R.id.title_center_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(headerHelper != null) {
                    headerHelper.onClick(v);
                }
                MobclickAgent.onEvent(v.getContext(), "10179");
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // Password saving is off, and text zoom is fixed at 100 percent so page text is not
        // scaled.
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean override = false;
                if(!TextUtils.isEmpty(url) && (url.startsWith("http://") || !TextUtils.isEmpty(url) && url.startsWith("https://"))) {
                    override = true;
                    webView.loadUrl(url);
                    IdentificationFragment.this.url = url;
                } else {
                    override = super.shouldOverrideUrlLoading(webView, url);
                }
                return override;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clear the flag for the new load and restart the progress bar from 0.
                loadError = false;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // UI work is skipped when the activity or fragment is no longer usable, because a
                // load can finish after the screen has gone.
                if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), IdentificationFragment.this)) {
                    if(mWebView.getChildCount() > 0 && mWebView.getChildAt(0) != null) {
                        mWebView.getChildAt(0).scrollTo(0, 0);
                    }
                    // The error view replaces content only if an error for the main URL arrived
                    // during this load.
                    if(loadError) {
                        uiHelper.showEmptyWithResource(R.drawable.network_error_icon, R.string.loading_manager_net_work_tv);
                    } else {
                        uiHelper.showContent();
                    }
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Only a failure of the page's own URL counts. Errors for images, scripts or other
                // resources leave the flag unset.
                if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), IdentificationFragment.this) && TextUtils.equals(s1, url)) {
                    loadError = true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(webView, webResourceRequest, error);
                if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), IdentificationFragment.this) && TextUtils.equals(webResourceRequest.getUrl().toString(), url)) {
                    loadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // HTTP error statuses on the main URL also count as a load error.
                if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), IdentificationFragment.this) && TextUtils.equals(webResourceRequest.getUrl().toString(), url)) {
                    loadError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        // Forwards load progress, from 0 to 100, to the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadUrl(boolean doReset) {
        // Loads whatever url holds now, which may be a page reached by navigation rather than the
        // original argument.
        mWebView.loadUrl(url);
    }

    @Override
    public void sendUMengPageEvent() {
        MobclickAgent.onEvent(getActivity(), "10178");
        if (!TextUtils.isEmpty(getLogPageName())) {
            StatisticsService.getInstance().trackVisitWithEntry(getLogPageName(), getLogInKeys(), getLogInKeysMap());
        }
        // Visit timing starts only when the recorded time is 0, so a visit already in progress is
        // not restarted.
        if (StatisticsService.getInstance().getVisitTime() == 0) {
            StatisticsService.getInstance().markVisitStart();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(Utils.isNotNull(getArguments())) {
            // The page URL arrives under the "params" argument key.
            url = getArguments().getString("params");
        }
        // With no URL the error view shows at once; otherwise content is shown and the load itself
        // is left to reloadData. uiHelper must already exist, so initView has to have run first.
        if(TextUtils.isEmpty(url)) {
            uiHelper.showEmptyWithResource(R.drawable.network_error_icon, R.string.network_error_tips);
        } else {
            uiHelper.showContent();
        }
    }

    @Override
    protected void reloadData() {
        loadUrl(true);
    }

    @Subscribe
    public void onEvent(ResetRefreshStateEvent event) {
        // Compared by identity, so events for other web views are ignored.
        if (event.webview == mWebView) {
            mRefreshRl.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with headerHelper.onCreate in initView.
        headerHelper.onDestroy();
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        // Asks the page whether it handles refresh itself. isWebRefresh() is called if the page
        // defines it, otherwise the string 'undefined' is passed, and the answer comes back
        // through checkRefresh.
        mWebView.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')");
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Records a new visit each time the fragment becomes visible to the user.
            initNewStatisticeVisitLog();
        }

    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return buildLoadLogBean();
    }

    private class QCSJSCallBack extends LorrevoWebView.QCSBaseWebApi {
        @Override
        @JavascriptInterface
        public void checkRefresh(final String isRefresh) {
            if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), IdentificationFragment.this)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, String.format("isRefresh method %s, current thread is MainThread: %s", isRefresh,
                                String.valueOf(Looper.myLooper() == Looper.getMainLooper())));
                        // "1" means the page refreshes itself, so its webRefresh() result is sent
                        // back through refresh. Any other answer, including 'undefined', reloads
                        // natively and ends the pull indicator.
                        if (TextUtils.equals("1", isRefresh)) {
                            mWebView.loadUrl("javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')");
                        } else {
                            mWebView.reload();
                            mRefreshRl.reset();
                        }
                    }
                });
            }
        }

        /**
         * Empty body, so share and slide requests from the page have no effect in this fragment.
         */
        @Override
        public void checkShare(String isShare) {

        }

        @Override
        public void isPermitSlide(String isPermit) {

        }

        @Override
        @JavascriptInterface
        public void refresh(final String isRefresh) {
            if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), IdentificationFragment.this)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For "1" nothing happens here, so the indicator stays until something
                        // else resets it, such as a matching ResetRefreshStateEvent.
                        if (!TextUtils.equals("1", isRefresh)) {
                            // 停止刷新并重新加载
                            mRefreshRl.reset();
                            mWebView.reload();
                        }
                    }
                });
            }
        }
    }
}
