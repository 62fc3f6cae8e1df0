/*
 * Shows a web page inside a pull-to-refresh layout, with a title bar, a cart badge, a user avatar
 * and an error panel. initView keeps the layout's own web view unless PreloadWebViewUtil holds a
 * view for the same params; in that case it swaps the preloaded view in, then sets up settings,
 * clients and the JS bridge. loadPage needs those views: it loads the URL and shows or hides the
 * cart and user entries from cartSign and userSign. A pull-to-refresh first asks the page through
 * JavaScript whether it refreshes itself; the answers come back through QCSJSCallBack and are
 * moved to the UI thread. onDestroyView strips this fragment's callbacks from a preloaded view and
 * detaches it.
 */
package com.a5.mobile.fragment.home;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.NotLoggedActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.CartScrollListenerEvent;
import com.a5.mobile.data.event.CheckTitleShowEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.RefreshWebView;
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通webView界面
 */
public class WebViewFrament extends BaseFragment implements PreloadWebViewUtil.OnPreloadViewJSListener, RefreshWebView.onScrollCallBack, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Duration in milliseconds used by animateTranslationY.
     */
    private static final int ANIMATION_DURATION = 500;
    private static final String TAG = WebViewFrament.class.getSimpleName();
    /**
     * Argument key for a boolean; when it is false, initData skips the first loadPage. A missing
     * key counts as true.
     */
    public static final String LOADING = "loading";
    /**
     * Argument key for the page URL; its query values carry cartSign, userSign and
     * navigation_type.
     */
    public static final String PARAMS = "params";
    public static final String PAGE_NAME = "pageName";
    public static final String CART_SIGN = "cartSign";
    public static final String USER_SIGN = "userSign";

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.webview)
    RefreshWebView mWebView;
    @BindView(R.id.webview_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.cart_num)
    TextView mCartNum;
    @BindView(R.id.person_iv)
    WSImageView mPersonIv;
    @BindView(R.id.cart_tv)
    ImageView mCartTv;
    @BindView(R.id.empty_icon)
    ImageView mEmptyImg;
    @BindView(R.id.empty_content)
    TextView mEmptyTv;
    @BindView(R.id.empty_button)
    Button mEmptyBtn;
    @BindView(R.id.top_bar_shaow)
    View mTopBarShaow;
    /**
     * Current page address: it starts from the arguments, is replaced by each http or https link
     * the page follows, and is compared with failing URLs to tell whether the main page failed.
     */
    private String params;
    private String pageName;
    /**
     * True when the preload cache had a view for params; mWebView is then that shared view, and
     * onDestroyView must hand it back.
     */
    private boolean preloaded = false;
    /**
     * Cleared at the first page start of a preloaded view, so only that first start hides the
     * progress bar.
     */
    private boolean preloadProgressPending = true;
    /**
     * Set by error callbacks for the main URL and cleared at each page start; onPageFinished uses
     * it to choose the error panel, and title updates are skipped while it is set.
     */
    private boolean loadFailed = false;
    /**
     * Stored so that a visibility set before the title bar exists is applied at the end of
     * initView.
     */
    private boolean titleBarVisible = true;
    private boolean loadingEnabled = true; // 是否加载, 默认加载

    /**
     * Wall-clock milliseconds of the last page start and finish, -1 until first set; both go into
     * the failure report.
     */
    private long pageStartTime = -1L;
    private long pageFinishTime = -1L;
    private String navigationType = null;

    /**
     * Can be called before the views exist: the value is stored, and the bar is only touched if it
     * is already bound.
     */
    public void setTitleBarVisible(boolean bifVisible) {
        titleBarVisible = bifVisible;
        if (mTitleBar != null) {
            mTitleBar.setVisibility(bifVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_html;
    }

    @Override
    protected void initView() {
        // With no arguments, params stays null, preloaded stays false and the inflated web view is
        // used.
        if (Utils.isNotNull(getArguments())) {
            Bundle bundle = getArguments();
            params = bundle.getString(PARAMS);
            // 用于统计
            pageName = bundle.getString(PAGE_NAME);

            preloaded = PreloadWebViewUtil.getInstance().matchPreload(params);
        }

        // The preloaded view takes the same child index as the view it replaces, so the layout
        // order is unchanged. Its context is switched to this activity and its JS callbacks are
        // routed to this fragment.
        if (preloaded) {
            PreloadWebViewUtil.getInstance().updateViewContext(getActivity());
            int index = mRefreshRl.indexOfChild(mWebView);
            mRefreshRl.removeView(mWebView);
            PreloadWebViewUtil.getInstance().addViewAfterLoading(mRefreshRl, index);
            PreloadWebViewUtil.getInstance().setOnPreloadViewJSListener(this);

            // From here on, every setting, client and callback below applies to the preloaded
            // view, not the inflated one.
            mWebView = PreloadWebViewUtil.getInstance().getPreloadView();
        }
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        // 返回顶部按钮
        ListUpHelper.bindUpButton(mWebView, getContentContainer().findViewById(R.id.up_btn), new LorrevoWebView.OnScrollChangedCallback() {
            @Override
            public void onScrolled(int x, int y) {
                // Example: at scrollY 25 the shadow alpha is 25 / 50 = 0.5; from 50 upward it
                // stays fully opaque.
                int scrollY = mWebView.getWebScrollY();
                if (scrollY < 50) {
                    mTopBarShaow.setAlpha(scrollY / 50f);
                } else {
                    mTopBarShaow.setAlpha(1);
                }
                // Posted on every scroll change, not only when the alpha changes.
                EventBus.getDefault().post(new CartScrollListenerEvent());
            }
        });
        // The error panel is filled with the network error icon, text and retry button, then
        // hidden until a load fails.
        ViewCompat.setBackground(mEmptyImg, null);
        mEmptyImg.setImageResource(R.drawable.network_error_icon);
        mEmptyTv.setText(R.string.loading_manager_net_work_tv);
        mEmptyBtn.setText(R.string.loading_manager_net_work_again);

        mEmptyBtn.setVisibility(View.VISIBLE);
        if (mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
        }


        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLoadWithOverviewMode(true);

        // 开启自动加载图片资源
        webSetting.setLoadsImagesAutomatically(true);

        webSetting.setSavePassword(false);
        // A fixed text zoom of 100 keeps page text from following the system font scale.
        webSetting.setTextZoom(100);

        // Exposes the bridge as window.QCSJSCallBack; the scripts in onRefresh and onCheckRefresh
        // call it by that name.
        mWebView.addJavascriptInterface(new QCSJSCallBack(), "QCSJSCallBack");

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // After a failed load the title is left unchanged instead of taking the failed
                // page's title.
                if (mTitleBar != null && !loadFailed) {
                    mTitleBar.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded in place and recorded in params; any other
                // scheme gets the default handling.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || (!TextUtils.isEmpty(url) && url.startsWith("https://")))) {
                    view.loadUrl(url);

                    // 记录当前加载的地址
                    params = url;
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                }

                // 预加载页面首次加载时隐藏进度条
                if (mProgressBar != null && preloadProgressPending && preloaded) {
                    preloadProgressPending = false;
                    mProgressBar.setVisibility(View.GONE);
                }

                // Sets the start of the load timing sent with any failure report.
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The check runs again after super returns, so the view updates that follow are
                // also skipped if the fragment has become unusable.
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
                    return;
                }
                // 将第一个子视图滚动到顶部
                if (mWebView.getChildCount() > 0 && mWebView.getChildAt(0) != null) {
                    mWebView.getChildAt(0).scrollTo(0, 0);
                }
                super.onPageFinished(view, url);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
                    return;
                }
                // loadFailed covers only errors since this load's onPageStarted, so the panel
                // matches this load.
                if (loadFailed) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                pageFinishTime = System.currentTimeMillis();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
                    return;
                }
                // Only an error on the main page address marks the load as failed. Errors on other
                // resources are still reported but do not show the panel.
                if (TextUtils.equals(failingUrl, params)) {
                    loadFailed = true;
                }
                Utils.reportLoadingFailed(view.getContext(), pageStartTime, pageFinishTime, failingUrl, errorCode, description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
                    return;
                }

                if (TextUtils.equals(request.getUrl().toString(), params)) {
                    loadFailed = true;
                }
                // This variant reports params, not the request URL, as the failing address.
                Utils.reportLoadingFailed(view.getContext(), pageStartTime, pageFinishTime, params, error.getErrorCode(), error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
                    return;
                }
                // HTTP errors on the main page show the error panel but are not sent to the
                // failure report.
                if (TextUtils.equals(request.getUrl().toString(), params)) {
                    loadFailed = true;
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The left-click handler is empty, so a press on that area does nothing.
        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
            }
        });

        // 隐藏返回按钮
        mTitleBar.setLeftImage(0);
        // Applies the visibility stored by setTitleBarVisible, even when it was set before the
        // views were bound.
        mTitleBar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
        // Scroll direction changes reach onScrollDirection, which posts the title show or hide
        // event.
        mWebView.setScrollCallBack(this);
    }


    /**
     * When params has navigation_type=black, the title bar background and divider are painted
     * m_web_tab_color and the title white; any other value leaves the style as it is. The contains
     * check avoids parsing URLs that lack the key.
     */
    private void applyNavigationStyle() {
        if (mTitleBar == null || TextUtils.isEmpty(params) || !params.contains("navigation_type")) {
            return;
        }
        // The local map shadows the field, which is why the URL is read as this.params.
        Map<String, String> params = Utils.parseUrlParams(this.params);
        if (params != null && params.size() > 0) {
            navigationType = params.get("navigation_type");
            if (!TextUtils.isEmpty(navigationType) && navigationType.equals("black")) {
                mTitleBar.setTitleBarViewBgColor(ContextCompat.getColor(getActivity(), R.color.m_web_tab_color));
                mTitleBar.setTitleColor(Color.WHITE);
                mTitleBar.setDividerColor(ContextCompat.getColor(getActivity(), R.color.m_web_tab_color));
            }
        }
    }

    /**
     * Reads the shared pending count from the application; a value of 0 or less hides the badge,
     * and 3 shows "3".
     */
    private void updateCartBadge() {
        int totalCount = BaseApplication.getInstance().pendingCount;
        if (totalCount > 0) {
            mCartNum.setVisibility(View.VISIBLE);
            mCartNum.setText(String.valueOf(totalCount));
        } else {
            mCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty access token means logged in: the stored head_url loads at small size, fully
     * opaque. Otherwise the avatar copies the cart icon's alpha and uses the white default icon
     * when the cart icon's tag is true. The tag is cast directly, so when set it must be a
     * Boolean.
     */
    private void updatePersonIcon() {
        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
            String headImage = PreferencesUtils.getString("head_url", null);
            QcsImageLoader.getInstance().displayImageWithSize(headImage, mPersonIv, ImageSize.SMALL, QcsImageLoaderOption
                    .getPersonHeaderOptions());
            mPersonIv.setAlpha(1f);
        } else {
            mPersonIv.setAlpha(mCartTv.getAlpha());
            if (mCartTv.getTag() != null && (boolean) mCartTv.getTag()) {
                mPersonIv.setImageResource(R.drawable.icon_defalut_person_white);
            } else {
                mPersonIv.setImageResource(R.drawable.icon_defalut_person);
            }
        }
    }

    /**
     * Besides the base page event, records a visit keyed by page name and params when a page name
     * is set, and starts the visit clock when its time reads 0.
     */
    @Override
    public void sendUMengPageEvent() {
        super.sendUMengPageEvent();
        if (!TextUtils.isEmpty(getLogPageName())) {
            StatisticsService.getInstance().trackVisitWithEntry(getLogPageName(), getLogInKeys(), getLogInKeysMap());
        }
        if (StatisticsService.getInstance().getVisitTime() == 0) {
            StatisticsService.getInstance().markVisitStart();
        }
    }

    /**
     * POSTING runs the handler on the posting thread, so these view updates rely on the event
     * being posted from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        updateCartBadge();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginSuccessEvent e) {
        updatePersonIcon();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginCancelEvent e) {
        updatePersonIcon();
    }

    @Subscribe
    public void onEvent(ResetRefreshStateEvent e) {
        // An identity check against mWebView, which is the preloaded view when one was swapped in.
        if (e.webview == mWebView) {
            // 只复位当前webView对应的刷新状态
            mRefreshRl.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LogoutEvent e) {
        updatePersonIcon();
    }

    /**
     * MAIN delivers on the UI thread; only the getuserinfo mode refreshes the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePersonalCenter(UpdatePersonalCenterEvent event) {
        if (event.getMode().equals("getuserinfo")) {
            updatePersonIcon();
        }
    }

    /**
     * Retry hides the panel and reloads. The cart and avatar entries open their screens when
     * logged in; otherwise they open the login screen, tagged from_cart, or the not-logged-in
     * screen.
     */
    @OnClick({R.id.empty_button, R.id.header_frame, R.id.cart_relat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
                hideEmptyView();
                mWebView.reload();
                break;
            case R.id.cart_relat:
                if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
                    CartActivity.start(getActivity());
                } else {
                    LoginActivity.launch(getActivity(), "from_cart");
                }
                break;
            case R.id.header_frame:
                if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
                    PersonalCenterActivity.openHomeTab(getActivity());
                } else {
                    NotLoggedActivity.startNotLoggedActivity(getActivity());
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The preloaded view outlives this fragment. It is moved to the application context and
        // stripped of this fragment's JS interface, clients and scroll callbacks, then removed
        // from mRefreshRl, so it no longer calls into the destroyed fragment.
        if (preloaded) {
            PreloadWebViewUtil.getInstance().updateViewContext(getActivity().getApplicationContext());
            PreloadWebViewUtil.getInstance().setOnPreloadViewJSListener((PreloadWebViewUtil.OnPreloadViewJSListener) null);
            mWebView.removeJavascriptInterface("QCSJSCallBack");
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setScrollCallBack(null);
            mWebView.setOnScrollChangedCallback((LorrevoWebView.OnScrollChangedCallback) null);
            PreloadWebViewUtil.getInstance().removeView(mRefreshRl);
        }
        super.onDestroyView();
    }

    @Override
    public String getLogPageName() {
        return pageName;
    }

    /**
     * Returns params, which is the current page address after any followed link.
     */
    @Override
    public String getLogInKeys() {
        return params;
    }

    /**
     * Reads params from the arguments again, replacing any link recorded during an earlier view,
     * then loads unless LOADING was false.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Utils.isNotNull(getArguments())) {
            Bundle bundle = getArguments();
            params = bundle.getString(PARAMS);
            loadingEnabled = bundle.getBoolean(LOADING, true);
            if (loadingEnabled) { // 当设置为false时,不在重新加载
                loadPage();
            }
        }
    }

    /**
     * Does nothing once the fragment is unusable; an empty or non-URL params shows the error panel
     * instead.
     */
    public void loadPage() {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
            return;
        }
        if (Utils.isNotEmpty(params) && Utils.isUrl(params)) {
            // 当前网页地址不同的时候加载
            if (!TextUtils.equals(params, mWebView.getUrl())) {
                mWebView.loadUrl(params);
            }
            // Each entry is shown only when its value is exactly "1"; a missing or other value
            // hides it. For example, cartSign "1" with userSign "0" shows only the cart entry.
            Map<String, String> sapms = ProtocolHandleHelper.parseParams(params);
            String cartSign = sapms.get(CART_SIGN);
            View cartLayout = ButterKnife.findById(super.getContentContainer(), R.id.cart_relat);
            if (TextUtils.equals(cartSign, "1")) {
                cartLayout.setVisibility(View.VISIBLE);
            } else {
                cartLayout.setVisibility(View.GONE);
            }
            String userSign = sapms.get(USER_SIGN);
            View userLayout = ButterKnife.findById(super.getContentContainer(), R.id.header_frame);
            if (TextUtils.equals(userSign, "1")) {
                userLayout.setVisibility(View.VISIBLE);
            } else {
                userLayout.setVisibility(View.GONE);
            }

            updateCartBadge();
            updatePersonIcon();
        } else {
            showEmptyView();
        }
    }

    /**
     * The error panel is the retry button's parent view; both helpers do nothing while the button
     * is unbound.
     */
    private void showEmptyView() {
        if (mEmptyBtn != null && mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mEmptyBtn != null && mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    protected void reloadData() {
        mWebView.reload();
    }

    /**
     * Does not reload directly: it asks the page, through the bridge, for isWebRefresh's result,
     * or 'undefined' when the page lacks it, which returns via checkRefresh.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        mWebView.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')");
        return true;
    }

    /**
     * Bridge calls arrive off the UI thread, so the work is posted to it. "1" means the page
     * refreshes itself: webRefresh is called and its answer returns through refresh. Any other
     * value, including 'undefined', reloads now and resets the layout.
     */
    @Override
    public void onCheckRefresh(String result) {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("1", result)) {
                    mWebView.loadUrl("javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')");
                } else {
                    mWebView.reload();
                    mRefreshRl.reset();
                }
            }
        });
    }

    /**
     * "1" means the page handled the refresh and the layout is left as is; any other answer resets
     * the layout and reloads.
     */
    @Override
    public void onRefresh(final String result) {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), WebViewFrament.this)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals("1", result)) {
                    mRefreshRl.reset();
                    mWebView.reload();
                }
            }
        });

    }

    @Override
    public void onCheckShare(String isShow) {
    }

    @Override
    public void onScrollDirection(boolean isHide) {
        // Posts on the Bus event bus, not on EventBus.getDefault.
        Bus.getEventBus().post(new CheckTitleShowEvent(isHide));
    }

    /**
     * The bridge object registered as window.QCSJSCallBack. Refresh answers go to the fragment's
     * callbacks, which move to the UI thread; share answers go to the empty onCheckShare, and
     * isPermitSlide is ignored.
     */
    private class QCSJSCallBack extends LorrevoWebView.QCSBaseWebApi {
        @JavascriptInterface
        @Override
        public void checkRefresh(String result) {
            onCheckRefresh(result);
        }

        @Override
        public void isPermitSlide(String isPermitSlide) {
        }

        @Override
        public void checkShare(String isShow) {
            onCheckShare(isShow);
        }

        @JavascriptInterface
        @Override
        public void refresh(String result) {
            onRefresh(result);
        }
    }

    /**
     * After a preload swap this returns the shared preloaded view, not the inflated one.
     */
    public LorrevoWebView getWebView() {
        return mWebView;
    }

    public WSRefreshLayout getRefreshLayout() {
        return mRefreshRl;
    }

    /**
     * Moves the view's translationY from from to to, in pixels, over ANIMATION_DURATION.
     */
    private void animateTranslationY(View view,int from,int to){
        ObjectAnimator.ofFloat(view,"translationY",from,to).setDuration(ANIMATION_DURATION).start();
    }
}
