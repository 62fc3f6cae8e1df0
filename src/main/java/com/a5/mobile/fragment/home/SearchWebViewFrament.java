/*
 * Shows a web page inside a pull-to-refresh layout, with a title bar, cart badge, avatar button
 * and a network-error panel. initView reads the URL from the arguments; when PreloadWebViewUtil
 * already holds a view for it, that view is moved into the layout's slot and every later setting
 * applies to it, and onDestroyView hands it back. initData then loads the page unless the loading
 * flag says not to, and loadPage shows or hides the cart and user entries from the URL's cartSign
 * and userSign parameters. Pull-to-refresh is a handshake with the page's script through the
 * QCSJSCallBack bridge, whose answers are moved onto the UI thread. Load errors on the current URL
 * set hasError, which onPageFinished turns into the error panel.
 */
package com.a5.mobile.fragment.home;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
 * Serves as its own preload JS listener, scroll-direction callback and refresh listener, so the
 * bridge, the web view and the layout all call back into this fragment.
 */
public class SearchWebViewFrament extends BaseFragment implements PreloadWebViewUtil.OnPreloadViewJSListener, RefreshWebView.onScrollCallBack, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = SearchWebViewFrament.class.getSimpleName();

    /**
     * Replaced in shouldOverrideUrlLoading whenever an http or https link is followed, so error
     * matching and getLogInKeys follow the page now shown.
     */
    private String url;
    private String pageName;

    /**
     * 是否已预加载
     */
    private boolean preloaded = false;

    /**
     * 标记第一次加载页面
     */
    private boolean firstLoad = true;

    /**
     * 是否有加载错误
     */
    private boolean hasError = false;

    /**
     * 是否显示头部
     */
    private boolean titleBarVisible = true;

    /**
     * Stores the flag even when views are not bound yet; initView sets it to false at its start,
     * so a value given before initView is overwritten, while a call afterwards shows or hides the
     * bar at once.
     */
    public void setTitleBarVisible(boolean visible) {
        titleBarVisible = visible;
        if (mTitleBar != null)
            mTitleBar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 控制刷新
     */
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_html;
    }

    @Override
    protected void initView() {
        // Starts with the title bar hidden; the same flag is applied again at the end of initView.
        setTitleBarVisible(false);

        mRefreshRl.setHasMore(false);
        mRefreshRl.setHasRefresh(false);

        // Arguments are read here as well as in initData because the preload match needs url
        // before the web view is set up.
        if (Utils.isNotNull(getArguments())) {
            Bundle bundle = getArguments();
            url = bundle.getString(PARAMS_KEY);
            pageName = bundle.getString(PAGE_NAME_KEY);
            preloaded = PreloadWebViewUtil.getInstance().matchPreload(url);
        }

        /*************************predeal preload view************************/
        if (preloaded) {
            // The shared view gets this activity as context while shown; onDestroyView switches it
            // back to the application context.
            PreloadWebViewUtil.getInstance().updateViewContext(this.getActivity());
            // The index is taken before removal so the preloaded view is inserted in the same
            // child position and the layout order is kept.
            final int i = mRefreshRl.indexOfChild(mWebView);
            mRefreshRl.removeView(mWebView);
            PreloadWebViewUtil.getInstance().addViewAfterLoading(mRefreshRl, i);
            PreloadWebViewUtil.getInstance().setOnPreloadViewJSListener(this);

            // From here mWebView is the preloaded view, so the settings, clients, bridge and
            // scroll callbacks below all go to it rather than the inflated one.
            mWebView = PreloadWebViewUtil.getInstance().getPreloadView();
        }

        mRefreshRl.setHasMore(false);
        // The fragment receives pull-to-refresh and answers it through the page script in
        // onRefresh.
        mRefreshRl.setOnRefreshListener(this);

        //返回顶部按钮
        ListUpHelper.bind(mWebView, getContentContainer().findViewById(R.id.up_btn),
                new LorrevoWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScrolled(int l, int t) {
                        // Shadow alpha follows scroll until 50 pixels: y 0 gives 0, y 25 gives
                        // 0.5, and 50 or more stays at 1.
                        int y = mWebView.getWebScrollY();
                        if (y < 50) {
                            mTopBarShaow.setAlpha(y / 50f);
                        } else {
                            mTopBarShaow.setAlpha(1);
                        }
                        // Posted on every scroll change, not only when the direction changes.
                        EventBus.getDefault().post(new CartScrollListenerEvent());
                    }
                });

        // Preconfigures the panel as a network-error message with a retry button; it stays hidden
        // until showEmptyView.
        ViewCompat.setBackground((View) mEmptyImg, (Drawable) null);
        mEmptyImg.setImageResource(R.drawable.network_error_icon);
        mEmptyTv.setText(R.string.loading_manager_net_work_tv);
        mEmptyBtn.setText(R.string.loading_manager_net_work_again);
        mEmptyBtn.setVisibility(View.VISIBLE);
        // The button's parent is the whole error panel, so hiding the parent hides icon, text and
        // button together.
        if (mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
        }

        //初始化Webview
        WebSettings settings = mWebView.getSettings();
        // JavaScript is required for the QCSJSCallBack bridge and the refresh handshake scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSavePassword(false);
        settings.setTextZoom(100);

        // The name exposes the bridge to the page as window.QCSJSCallBack, which the refresh
        // scripts call.
        mWebView.addJavascriptInterface(new QCSJSCallBack(), "QCSJSCallBack");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // While hasError is set, the title of an error page does not replace the bar
                // title.
                if (mTitleBar != null && !hasError) {
                    mTitleBar.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                //设置WebView的进度
                if (mProgressBar != null) {
                    // The progress value runs 0 to 100 and is shown while the bar is visible.
                    mProgressBar.setProgress(i);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                boolean result = false;
                // Only http and https links are loaded in this view and taken as the new url; any
                // other scheme, or an empty url, goes to the default handling.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || (!TextUtils.isEmpty(url) && url.startsWith("https://")))) {
                    webView.loadUrl(url);
                    result = true;
                    // Later error checks compare against this, so failures on the followed page
                    // count as page errors.
                    SearchWebViewFrament.this.url = url;
                } else {
                    result = super.shouldOverrideUrlLoading(webView, url);
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each new page start clears the previous error before its own callbacks run.
                hasError = false;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                }
                // 预加载页面第一次加载时不显示进度条
                if (mProgressBar != null && firstLoad && preloaded) {
                    firstLoad = false;
                    mProgressBar.setVisibility(View.GONE);
                }
                // Start and end times are passed to reportLoadingFailed; both stay -1 until a page
                // has started or finished.
                loadStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The usability check is repeated after super.onPageFinished, so views are only
                // touched while the fragment can still use them.
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), SearchWebViewFrament.this))
                    return;

                // Resets the web view's first child to the top once the page finishes.
                if (mWebView.getChildCount() > 0 && mWebView.getChildAt(0) != null) {
                    mWebView.getChildAt(0).scrollTo(0, 0);
                }
                super.onPageFinished(webView, url);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), SearchWebViewFrament.this))
                    return;
                // The error panel follows hasError: any failure on the current url during this
                // load shows it, otherwise it is hidden.
                if (hasError) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                loadEndTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), SearchWebViewFrament.this))
                    return;
                // Only failures on the current url flag the page; failures of other resources are
                // still reported below but leave the panel hidden.
                if (TextUtils.equals(failingUrl, SearchWebViewFrament.this.url))
                    hasError = true;

                // Reports the failing url with the recorded times; loadEndTime may still be -1 if
                // no page has finished.
                Utils.reportLoadingFailed(view.getContext(), loadStartTime, loadEndTime, failingUrl, errorCode, description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), SearchWebViewFrament.this))
                    return;
                if (TextUtils.equals(request.getUrl().toString(), SearchWebViewFrament.this.url))
                    hasError = true;

                // Unlike the older overload, this reports the fragment's url rather than the
                // request's.
                Utils.reportLoadingFailed(view.getContext(), loadStartTime, loadEndTime, SearchWebViewFrament.this.url, error.getErrorCode(), error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), SearchWebViewFrament.this))
                    return;
                // HTTP error responses on the current url flag the page but are not reported.
                if (TextUtils.equals(request.getUrl().toString(), SearchWebViewFrament.this.url))
                    hasError = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        // The left action is set to do nothing and its image cleared.
        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
            }
        });

        mTitleBar.setLeftImage(0);
        // Applies the flag, which initView set to false at its start.
        mTitleBar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
        // Scroll-direction changes from the web view arrive at onScrollDirection.
        mWebView.setScrollCallBack(this);
    }

    //单独处理部分网页样式
    private String navigationType;

    private void applyNavigationStyle() {
        if(null == mTitleBar || TextUtils.isEmpty(url))
            return;

        if (url.contains("navigation_type")) {
            Map<String, String> paramsMap = Utils.parseUrlParams(url);

            if (paramsMap != null && paramsMap.size() > 0) {
                navigationType = paramsMap.get("navigation_type");

                if (!TextUtils.isEmpty(navigationType)) {
                    if (navigationType.equals("black")) {
                        mTitleBar.setTitleBarViewBgColor(ContextCompat.getColor(getActivity(), R.color.m_web_tab_color));
                        mTitleBar.setTitleColor(Color.WHITE);
                        mTitleBar.setDividerColor(ContextCompat.getColor(getActivity(), R.color.m_web_tab_color));
                    }
                }
            }
        }
    }

    /**
     * Reads the shared pending count: a count above zero is shown on the badge, zero or less hides
     * it.
     */
    private void updateCartNum() {
        int count = BaseApplication.getInstance().pendingCount;

        if (count > 0) {
            mCartNum.setVisibility(View.VISIBLE);
            mCartNum.setText(String.valueOf(count));
        } else {
            mCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty access token counts as logged in; then the avatar from the stored head_url is
     * loaded at full opacity.
     */
    private void updatePersonIcon() {
        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
            String url = PreferencesUtils.getString("head_url", (String) null);
            QcsImageLoader.getInstance().displayImageWithSize(url, mPersonIv, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
            mPersonIv.setAlpha(1f);
        } else {
            // Logged out, the default icon copies the cart icon's opacity, and its color follows
            // the cart icon's Boolean tag: true picks the white icon, false or no tag the normal
            // one.
            mPersonIv.setAlpha(mCartTv.getAlpha());
            if (null != mCartTv.getTag() && (Boolean) mCartTv.getTag()) {
                mPersonIv.setImageResource(R.drawable.icon_defalut_person_white);
            } else {
                mPersonIv.setImageResource(R.drawable.icon_defalut_person);
            }
        }
    }

    /**
     * Tracks the visit only when a page name came from the arguments, and starts the visit timer
     * only when it reads 0, so an earlier start is kept.
     */
    @Override
    public void sendUMengPageEvent() {
        super.sendUMengPageEvent();
        if (!TextUtils.isEmpty(getLogPageName()))
            StatisticsService.getInstance().trackVisitWithEntry(getLogPageName(), getLogInKeys(), getLogInKeysMap());

        if (StatisticsService.getInstance().getVisitTime() == 0) {
            StatisticsService.getInstance().markVisitStart();
        }
    }

    /**
     * ThreadMode.POSTING runs the handler on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        updateCartNum();
    }

    //登陆成功
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginSuccessEvent event) {
        updatePersonIcon();
    }

    //取消登录
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginCancelEvent event) {
        updatePersonIcon();
    }

    /**
     * Subscribers share events, so only the fragment whose web view matches the event resets its
     * layout.
     */
    @Subscribe
    public void onEvent(ResetRefreshStateEvent event) {
        if (event.webview == mWebView)
            mRefreshRl.reset();
    }

    //注销成功
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LogoutEvent event) {
        updatePersonIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePersonalCenter(UpdatePersonalCenterEvent event) {
        // Only the getuserinfo mode refreshes the avatar; other modes are ignored.
        if (event.getMode().equals("getuserinfo")) {
            updatePersonIcon();
        }
    }

    /**
     * One handler for the three clicks: retry, cart and user entry.
     */
    @OnClick({R.id.empty_button, R.id.cart_relat, R.id.header_frame})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_button:
                // The panel is hidden before the reload; onPageFinished shows it again if the
                // reload also fails.
                hideEmptyView();
                reloadData();
                break;

            case R.id.cart_relat:
                // Logged-in users open the cart; others go to login with a from_cart source.
                if (Utils.isNotEmpty(UserCenterUtil.getAccessToken()))
                    CartActivity.start(getActivity());
                else
                    LoginActivity.launch(getActivity(), "from_cart");
                break;

            case R.id.header_frame:
                // Logged-in users open the personal center; others see the not-logged screen.
                if (Utils.isNotEmpty(UserCenterUtil.getAccessToken()))
                    PersonalCenterActivity.openHomeTab(getActivity());
                else
                    NotLoggedActivity.startNotLoggedActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (preloaded) {
            PreloadWebViewUtil.getInstance().updateViewContext(this.getActivity().getApplicationContext());
            PreloadWebViewUtil.getInstance().setOnPreloadViewJSListener(null);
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
        // The page name from the arguments is used as the statistics page name.
        return pageName;
    }

    @Override
    public String getLogInKeys() {
        // The current url, updated as links are followed, is the statistics key.
        return url;
    }

    public static final String LOADING_KEY = "loading";

    /**
     * Defaults to true, so a page loads unless the arguments set loading to false.
     */
    private boolean loading = true;

    /**
     * -1 means the time has not been recorded yet.
     */
    private long loadStartTime = -1L;
    private long loadEndTime = -1L;

    /**
     * Runs the first load unless the arguments disable it; without arguments nothing is loaded.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Utils.isNotNull(getArguments())) {
            Bundle bundle = getArguments();
            url = bundle.getString(PARAMS_KEY);
            loading = bundle.getBoolean(LOADING_KEY, true);
            if (loading)
                loadPage();
        }
    }

    /**
     * Replaces the url and loads it at once, with the same checks as the first load.
     */
    public void setUrl(String url) {
        this.url = url;
        loadPage();
    }

    public static final String PARAMS_KEY = "params";
    public static final String PAGE_NAME_KEY = "pageName";
    public static final String CART_SIGN_KEY = "cartSign";
    public static final String USER_SIGN_KEY = "userSign";

    /**
     * Does nothing once the fragment or its activity is unusable, and loads the url only if it
     * differs from the one already in the view, so a preloaded page is not fetched again.
     */
    public void loadPage() {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this))
            return;
        if (Utils.isNotEmpty(url) && Utils.isUrl(url)) {
            if (!TextUtils.equals(url, mWebView.getUrl())) {
                mWebView.loadUrl(url);
            }
            // The entry flags come from the url's query: cartSign "1" shows the cart, userSign "1"
            // shows the user entry, and a missing or other value hides it.
            Map<String, String> params = ProtocolHandleHelper.parseParams(url);
            String cartSign = params.get(CART_SIGN_KEY);
            View cart = ButterKnife.findById(SearchWebViewFrament.super.getContentContainer(), R.id.cart_relat);
            if (TextUtils.equals(cartSign, "1")) {
                cart.setVisibility(View.VISIBLE);
            } else {
                cart.setVisibility(View.GONE);
            }
            String userSign = params.get(USER_SIGN_KEY);
            View user = ButterKnife.findById(SearchWebViewFrament.super.getContentContainer(), R.id.header_frame);
            if (TextUtils.equals(userSign, "1")) {
                user.setVisibility(View.VISIBLE);
            } else {
                user.setVisibility(View.GONE);
            }
            // Badge and avatar are refreshed on each valid load so they match the current login
            // state.
            updateCartNum();
            updatePersonIcon();
        } else {
            // An empty or invalid url shows the error panel instead of loading.
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // Null-safe so it can be called before views are bound or after they are released.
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
        // Reloads the current page in the view, which may differ from the one first loaded.
        mWebView.reload();
    }

    /**
     * Asks the page whether it handles refresh itself: the script passes isWebRefresh() to
     * checkRefresh, or 'undefined' if the page has no such function.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        //由html判断返回
        mWebView.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')");
        return true;
    }

    /**
     * Called from the bridge off the UI thread, so the work is posted to it: "1" asks the page to
     * refresh through webRefresh, whose result returns in onRefresh(String); anything else reloads
     * the page and resets the layout.
     */
    @Override
    public void onCheckRefresh(final String value) {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this))
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("1", value)) {
                    mWebView.loadUrl("javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')");
                } else {
                    //reload
                    mWebView.reload();
                    mRefreshRl.reset();
                }
            }
        });
    }

    /**
     * The page's refresh answer: "1" leaves things to the page, anything else resets the layout
     * and reloads.
     */
    @Override
    public void onRefresh(final String value) {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this))
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals("1", value)) {
                    mRefreshRl.reset();
                    mWebView.reload();
                }
            }
        });
    }

    @Override
    public void onCheckShare(String value) {

    }

    @Override
    public void onScrollDirection(boolean down) {
        // Posts the direction so other screens can show or hide their titles.
        Bus.getEventBus().post(new CheckTitleShowEvent(down));
    }

    public LorrevoWebView getWebView() {
        return mWebView;
    }

    public WSRefreshLayout getRefreshLayout() {
        return mRefreshRl;
    }

    /**
     * Forwards calls from the page to this fragment's listener methods; isPermitSlide does
     * nothing.
     */
    private class QCSJSCallBack extends LorrevoWebView.QCSBaseWebApi {

        @Override
        @JavascriptInterface
        public void checkRefresh(String param) {
            onCheckRefresh(param);
        }

        @Override
        @JavascriptInterface
        public void refresh(String param) {
            onRefresh(param);
        }

        @Override
        public void checkShare(String param) {
            onCheckShare(param);
        }

        @Override
        public void isPermitSlide(String param) {

        }
    }

    private static final int ANIM_DURATION = 500;

    private void animateTranslationY(View view, int startOffset, int endOffset) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", startOffset, endOffset);
        anim.setDuration(ANIM_DURATION).start();
    }
}
