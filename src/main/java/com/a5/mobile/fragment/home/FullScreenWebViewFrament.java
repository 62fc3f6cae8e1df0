/*
 * Shows one web page full screen, taken from the "params" argument, with pull-to-refresh, a
 * progress bar and an error panel with a retry button. initView wires up the refresh layout, a
 * JavaScript bridge named QCSJSCallBack, the WebView settings and the page callbacks. initData
 * then either loads the URL or shows the error panel at once. A pull calls into the page, and the
 * page's answer comes back through the bridge to choose between letting the page refresh itself
 * and reloading natively. The page callbacks share hasError and isReloading, so errors seen during
 * a load are applied to the error panel only when that load finishes.
 */
package com.a5.mobile.fragment.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.MainHeaderHelper;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.brilelia.uikit.component.refresh.ViewCompat;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorrevo.log.Log;

import org.greenrobot.eventbus.Subscribe;

/**
 * DESC:  显示全屏的webview页面
 */

public class FullScreenWebViewFrament extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;

    @BindView(R.id.webview)
    LorrevoWebView mWebView;

    @BindView(R.id.pbLoading)
    ProgressBar mProgressBar;

    @BindView(R.id.empty_icon)
    ImageView mEmptyImg;

    @BindView(R.id.empty_content)
    TextView mEmptyTv;

    @BindView(R.id.empty_button)
    Button mEmptyBtn;

    private int segmentWidth;
    int screenWidth;
    /**
     * Starts as the URL from the arguments, then follows each navigation the WebView handles
     * itself; getLogInKeys returns it.
     */
    private String currentUrl;
    // set when the current page load reported an error
    private boolean hasError = false;
    // set while a reload is running; suppresses the progress bar
    private boolean isReloading = false;
    /**
     * Created in initView; onStart, onStop, onDestroy and onRequestPermissionsResult all forward
     * to it, so they need initView to have run first.
     */
    MainHeaderHelper headerHelper;
    /**
     * Refreshed from UserCenterUtil on every resume.
     */
    boolean isLoggedIn;

    private static final String TAG = FullScreenWebViewFrament.class.getSimpleName();

    public static final String USER_SIGN = "userSign";
    public static final String CART_SIGN = "cartSign";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fullscreen_webview;
    }






    @Override
    public void onStart() {
        super.onStart();
        headerHelper.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoggedIn = UserCenterUtil.isLoggedIn();
    }

    @Override
    public void onStop() {
        super.onStop();
        headerHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        headerHelper.onDestroy();
    }

    /**
     * The methods of this bridge are called from page scripts and may run off the main thread, as
     * the log line in checkRefresh records, so each one posts its view work to the UI thread.
     */
    private class QCSJSCallBack extends LorrevoWebView.QCSBaseWebApi {


        /**
         * 下拉刷新回调
         */
        @Override
        @JavascriptInterface
        public void checkRefresh(final String isRefresh) {
            // Bail out when the activity or fragment can no longer be used, since getActivity() is
            // dereferenced just below.
            if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.d(TAG, String.format("isRefresh method %s, current thread is MainThread: %s", isRefresh, String.valueOf(Looper.myLooper() == Looper.getMainLooper())));
                    // Worked case: onRefresh asks the page for isWebRefresh(). If the page answers
                    // "1", its webRefresh() result is sent back to refresh() below. Any other
                    // answer, including 'undefined' when the page defines no isWebRefresh, reloads
                    // the WebView natively.
                    if (TextUtils.equals("1", isRefresh)) {
                        mWebView.loadUrl("javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')");
                    } else {
                        //reload
                        isReloading = true;
                        // isReloading is set before reload() so that onPageStarted skips the
                        // progress bar for this load; onPageFinished clears it again.
                        mWebView.reload();
                        // The pull indicator is reset right away instead of waiting for
                        // onPageFinished.
                        mRefreshRl.reset();
                    }

                }
            });
        }

        @Override
        public void checkShare(String shareData) {
        }

        @Override
        @JavascriptInterface
        public void refresh(final String isRefresh) {
            if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For "1" nothing is done here; any other value, including 'undefined' when
                    // the page defines no webRefresh, falls back to a full reload.
                    if (!TextUtils.equals("1", isRefresh)) {
                        //reload
                        isReloading = true;
                        mRefreshRl.reset();
                        mWebView.reload();
                    }

                }
            });
        }

        @Override
        public void isPermitSlide(String permit) {

        }
    }


    @Override
    protected void initView() {

        ListUpHelper.bindUpButton(mWebView, getContentContainer().findViewById(R.id.up_btn));
        mRefreshRl.setHasMore(false);
        // Pulls are routed to onRefresh, which starts the JavaScript round trip through the
        // bridge.
        mRefreshRl.setOnRefreshListener(this);
        // This name must match the window.QCSJSCallBack used in the javascript: URLs of onRefresh
        // and checkRefresh.
        mWebView.addJavascriptInterface(new QCSJSCallBack(), "QCSJSCallBack");
        screenWidth = AndroidUtils.getScreenHeight(getActivity());
        // A fifth of that value by integer division, e.g. 1920 gives 384.
        segmentWidth = screenWidth / 5;


        headerHelper=new MainHeaderHelper(getActivity(),this,getContentContainer(),false,null);
        headerHelper.onCreate();


        ButterKnife.findById(getContentContainer(), R.id.main_header_shadow).setBackgroundResource(R.drawable.home_top_bar_shadow);
        //初始化错误界面 start
        ViewCompat.setBackground(mEmptyImg, (Drawable) null);
        mEmptyImg.setImageResource(R.drawable.network_error_icon);
        mEmptyTv.setText(R.string.loading_manager_net_work_tv);
        mEmptyBtn.setText(R.string.loading_manager_net_work_again);
        mEmptyBtn.setVisibility(View.VISIBLE);
        // Retry goes through reloadData, which shows the loading view again and reloads the
        // current page.
        mEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
        //初始化错误界面 end

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for both the bridge and the javascript: URLs used in refresh
        // handling.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSavePassword(false);
        // Text zoom is fixed at 100 percent, so the system font-size setting does not scale the
        // page.
        webSettings.setTextZoom(100);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // unbind nulls this field, so it is checked before each use here and in the page
                // callbacks.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL is recorded as currentUrl only when the WebView loads it itself, that is,
                // when super returns false.
                boolean shouldOverride = super.shouldOverrideUrlLoading(view, url);
                if (!shouldOverride) {
                    FullScreenWebViewFrament.this.currentUrl = url;
                }
                return shouldOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Each new load starts clean; error callbacks that arrive for this load set the
                // flag again.
                FullScreenWebViewFrament.this.hasError = false;
                if (!isReloading && mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                    return;
                }
                super.onPageFinished(view, url);
                if (mRefreshRl != null) {
                    mRefreshRl.reset();
                }

                // The loading view from initData or reloadData is dismissed on every finish,
                // successful or not, before the error panel is decided.
                FullScreenWebViewFrament.this.showSuccessView(LoadingUiType.DIALOGTOAST);
                // The hasError collected during the load picks the panel state; e.g. a main-frame
                // HTTP 500 sets it in onReceivedHttpError, and the panel is shown here.
                if (hasError) {
                    FullScreenWebViewFrament.this.showErrorView();
                } else {
                    FullScreenWebViewFrament.this.hideErrorView();
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // Clearing the flag ends the progress-bar suppression, so the next load shows the
                // bar again.
                if (isReloading) {
                    isReloading = false;
                }

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                    return;
                }
                super.onReceivedError(webView, i, s, s1);

                FullScreenWebViewFrament.this.showSuccessView(LoadingUiType.DIALOGTOAST);
                FullScreenWebViewFrament.this.hasError = true;

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                    return;
                }
                super.onReceivedError(webView, request, error);

                FullScreenWebViewFrament.this.showSuccessView(LoadingUiType.DIALOGTOAST);
                // Failures of images, scripts and other subresources are ignored; only the main
                // document marks the load as failed.
                if (request.isForMainFrame()) {
                    FullScreenWebViewFrament.this.hasError = true;
                }

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse receivedResponse) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                    return;
                }
                super.onReceivedHttpError(webView, request, receivedResponse);

                FullScreenWebViewFrament.this.showSuccessView(LoadingUiType.DIALOGTOAST);
                // HTTP error statuses follow the same main-frame rule as the overload above.
                if (request.isForMainFrame()) {
                    FullScreenWebViewFrament.this.hasError = true;
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), FullScreenWebViewFrament.this)) {
                    return;
                }
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

                // Marked as failed with no main-frame check, because this callback gets no
                // WebResourceRequest.
                FullScreenWebViewFrament.this.hasError = true;

            }

        });
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        headerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);



    }


    @Override
    public String getLogInKeys() {
        // Null when no "params" argument was given.
        return currentUrl;
    }


    @Override
    protected void initData(Bundle savedInstance) {
        // Without arguments currentUrl stays null, and the check below shows the error panel.
        if (Utils.isNotNull(getArguments())) {
            currentUrl = getArguments().getString("params");
        }

        // A missing, empty or non-URL value skips loading and shows the error panel directly.
        if (Utils.isNotEmpty(currentUrl) && Utils.isUrl(currentUrl)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            mWebView.loadUrl(currentUrl);
        } else {
            showErrorView();
        }
    }

    @Subscribe
    public void onEvent(ResetRefreshStateEvent event) {
        // Events for any other WebView are ignored; only one naming this fragment's own WebView
        // resets its refresh layout.
        if (event.webview == mWebView) {
            mRefreshRl.reset();
        }
    }

    /**
     * 展示错误页面
     */
    private void showErrorView() {
        ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏错误页面
     */
    private void hideErrorView() {
        ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
    }

    @Override
    protected void reloadData() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // Unlike the pull path, this keeps the loading view shown by the line above during the
        // reload, while isReloading keeps the progress bar hidden.
        isReloading = true;
        mWebView.reload();
    }


    @Override
    public boolean onRefresh(final SwipeRefreshLayout refreshLayout) {
        // Starts the round trip: the page's isWebRefresh() answer, or 'undefined', is passed to
        // the bridge's checkRefresh.
        mWebView.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')");

        return true;
    }
}
