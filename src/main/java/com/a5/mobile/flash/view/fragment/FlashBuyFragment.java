/*
 * Shows a store page in a web view below a title bar that holds a location label and a search box.
 * FlashBuyPresenter drives the page through the IFlashBuyPresenter.View callbacks. initView sets
 * up the web view, swapping in a preloaded one when one matches, plus its clients, the dialogs and
 * a layout listener that measures the title. initData then fixes the page URL, starts the
 * permission and location flow, and loads the page. Scrolling the page drives onScrolled, which
 * blends the title colour and the search and location margins between the measured positions.
 * Pull-to-refresh asks the page through JavaScript whether it refreshes itself. The page answers
 * through QCSJSCallBack, and those answers are handled on the UI thread.
 */
package com.a5.mobile.flash.view.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.flash.delivery.FlashDeliveryAddressSelectActivity;
import com.a5.mobile.activity.search.SearchActivity;
import com.a5.mobile.base.ui.fragment.BaseMVPFragment;
import com.a5.mobile.data.event.CheckTitleShowEvent;
import com.a5.mobile.data.event.FlashDeliverySelectEvent;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.flash.presenter.FlashBuyPresenter;
import com.a5.mobile.flash.presenter.base.IFlashBuyPresenter;
import com.a5.mobile.flash.view.dialog.FlashNotSupportDialog;
import com.a5.mobile.flash.view.dialog.FlashStoreInfoDialog;
import com.a5.mobile.flash.view.dialog.FlashStoreListDialog;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.datamodellib.store.bean.FlashStoreInfoBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.RefreshWebView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSRefreshView;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashBuyFragment extends BaseMVPFragment<FlashBuyPresenter>
        implements IFlashBuyPresenter.View, FlashStoreListDialog.OnSelectListener,
        PreloadWebViewUtil.OnPreloadViewJSListener, LorrevoWebView.OnScrollChangedCallback,
        RefreshWebView.onScrollCallBack, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used when the refresh check is traced in onCheckRefresh.
     */
    private static final String TAG = "FlashBuyFragment";
    /**
     * 请求权限请求码
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Only fine location is checked in showSelectStorePrompt and requested under
     * PERMISSION_REQUEST_CODE.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * initView reads a URL under this key to decide whether a preloaded web view matches.
     * PAGE_NAME_KEY feeds getLogPageName.
     */
    public static final String PARAMS_KEY = "params";
    public static final String PAGE_NAME_KEY = "pageName";
    public static final String LOADING_KEY = "loading";

    /**
     * These fields are filled by the view binder and nulled again when it unbinds.
     */
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    /**
     * initView may replace this with the preloaded web view. From then on every setting, callback
     * and load goes to that shared instance, not the one inflated from the layout.
     */
    @BindView(R.id.webview)
    RefreshWebView mWebView;
    @BindView(R.id.webview_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty_icon)
    ImageView mEmptyImg;
    @BindView(R.id.empty_content)
    TextView mEmptyTv;
    @BindView(R.id.empty_button)
    Button mEmptyBtn;
    @BindView(R.id.rl_main_title)
    View mainTitle;
    @BindView(R.id.tv_location)
    TextView locationAddress;
    @BindView(R.id.iv_store_logo)
    ImageView storeLogo;
    @BindView(R.id.rl_title)
    View titleLocation;
    @BindView(R.id.iv_location)
    View locationImg;
    @BindView(R.id.iv_one_hour)
    View oneHourIcon;
    @BindView(R.id.rl_search_store)
    View titleSearchStore;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.rl_setting_address)
    View settingAddressView;
    @BindView(R.id.tv_setting_address_des)
    TextView settingAddressDesView;
    /**
     * 用于计算alpha的颜色值
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * 搜索框动画的起始位置
     */
    private int maxScrollY = -1;
    /**
     * 搜索框动画的结束位置
     */
    private int minScrollY = -1;

    /**
     * These start and end positions are captured in the layout listener. onScrolled interpolates
     * the search box and the location label between them.
     */
    private int searchStartLeft = 0;
    private int locationStartLeft = 0;
    private int searchEndMargin = 0;
    private int searchEndRightOffset = 0;
    private int locationEndLeft = 0;
    private int locationStartOffset = 0;
    /**
     * Resolved in initView. The title background blends from yellowColor at the top of the page to
     * whiteColor once the page has scrolled.
     */
    private int yellowColor;
    private int whiteColor;

    /**
     * Stays -1 until the first global layout measures the title.
     */
    private int titleHeight = -1;
    /**
     * 进度条上方边距（标题栏与搜索框高度之和）
     */
    private int contentTopMargin = -1;
    /**
     * 注入页面顶部的空白高度，单位为dp
     */
    private int injectedTopHeight = 0;

    /**
     * The main page URL. The error callbacks set hasLoadError only for a failure on this URL, and
     * shouldOverrideUrlLoading replaces it whenever an http or https link is followed.
     */
    private String mUrl;

    private String mPageName;

    /**
     * True when PreloadWebViewUtil holds a web view for the argument URL. It controls both the
     * view swap in initView and the teardown in onDestroyView.
     */
    private boolean isPreloaded = false;

    /**
     * Cleared on the first page start of a preloaded view, so only that first start hides the
     * progress bar straight away.
     */
    private boolean isFirstLoad = true;

    /**
     * Reset on every page start, set by the error callbacks, and read in onPageFinished to choose
     * between the error panel and the style injection.
     */
    private boolean hasLoadError = false;

    private boolean isDefaultVisible = true;

    /**
     * Both times stay -1 until the first page start or finish. They are passed as they stand to
     * the failure report.
     */
    private long pageStartTime = -1;

    private long pageFinishTime = -1;

    /**
     * The store info and store list dialogs are created in initView. openStorePage and
     * showStoreList therefore must not run before it.
     */
    private FlashStoreInfoDialog storeInfoDialog;

    private FlashStoreListDialog storeListDialog;

    private FlashNotSupportDialog notSupportDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_flash_buy;
    }

    @Override
    protected void createPresenter() {
        presenter = new FlashBuyPresenter();
    }

    /**
     * With no denied permission, location starts at once. Otherwise the result comes back in
     * onRequestPermissionsResult, which either starts location or shows the failure state.
     */
    @Override
    public void showSelectStorePrompt() {
        List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(getActivity(),
                LOCATION_PERMISSIONS);
        settingAddressView.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(deniedPermissions)) {
            //已有权限
            presenter.startLocation();
        } else {
            PermissionUtils.requestPermissions(this, LOCATION_PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * State 0 shows the locating text, and state 1 shows the address cut to seven characters. Any
     * other value, for example the 2 passed after a denied permission, shows the failure text and
     * reveals the set-address panel.
     */
    @Override
    public void showLocationState(int state, String address) {
        settingAddressView.setVisibility(View.GONE);
        switch (state) {
            case 0:
                locationAddress.setText("定位中");
                break;
            case 1:
                locationAddress.setText(truncateAddress(address));
                break;
            default:
                locationAddress.setText("定位失败, 手动切换");
                settingAddressDesView.setText("定位失败，请设置你的收货地址");
                settingAddressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An empty pageUrl leaves both the page and the dialog alone. The logo dialog opens only while
     * the fragment is visible, the dialog is not already showing, and a logo URL is given.
     */
    @Override
    public void openStorePage(String pageUrl, String storeLogoUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            mWebView.loadUrl(pageUrl);
            if (isVisible() && !storeInfoDialog.isShowing() && !TextUtils.isEmpty(storeLogoUrl)) {
                storeInfoDialog.show(storeLogo, storeLogoUrl);
            }
        }
    }

    /**
     * The list is replaced even while the dialog is open. show is called only when the dialog is
     * not already on screen.
     */
    @Override
    public void showStoreList(List<FlashStoreInfoBean> storeInfoBeans) {
        storeListDialog.setStores(storeInfoBeans);
        if (!storeListDialog.isShowing()){
            storeListDialog.show();
        }
    }

    /**
     * The not-supported dialog is created on first use and then reused for later calls.
     */
    @Override
    public void showNoStoreFound() {
        settingAddressDesView.setText("当前地址暂不支持1小时达服务，试试其他地址吧");
        settingAddressView.setVisibility(View.VISIBLE);
        if (notSupportDialog == null) {
            notSupportDialog = new FlashNotSupportDialog(getActivity());
        }
        notSupportDialog.showDialog();
    }

    @Override
    protected void initView() {
        yellowColor = ContextCompat.getColor(getActivity(), R.color.yellow_FFD422);
        whiteColor = ContextCompat.getColor(getActivity(), R.color.white);
        // 获取传递过来的参数
        if (Utils.isNotNull(getArguments())) {
            // Arguments are optional. Without them isPreloaded stays false and the inflated web
            // view is used.
            Bundle bundle = getArguments();
            mUrl = bundle.getString(PARAMS_KEY);
            mPageName = bundle.getString(PAGE_NAME_KEY);
            isPreloaded = PreloadWebViewUtil.getInstance().matchPreload(mUrl);
        }

        // The preloaded view goes into mRefreshRl at the index the inflated placeholder held, so
        // child order and layout stay the same. mWebView is then pointed at it, and every setting
        // below applies to the preloaded instance.
        if (isPreloaded) {
            PreloadWebViewUtil.getInstance().updateViewContext(getActivity());
            int indexOfPlaceHolder = mRefreshRl.indexOfChild(mWebView);
            mRefreshRl.removeView(mWebView);
            PreloadWebViewUtil.getInstance().addViewAfterLoading(mRefreshRl, indexOfPlaceHolder);
            PreloadWebViewUtil.getInstance().setOnPreloadViewJSListener(this);
            mWebView = PreloadWebViewUtil.getInstance().getPreloadView();
        }

        // From here on the setup applies to whichever web view is in use, inflated or preloaded.
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        // 初始化页面异常提示语
        ViewCompat.setBackground(mEmptyImg, (Drawable) null);
        // The error panel is the parent of mEmptyBtn. It is hidden at start and later toggled by
        // showErrorView and hideErrorView.
        mEmptyImg.setImageResource(R.drawable.network_error_icon);
        mEmptyTv.setText(R.string.loading_manager_net_work_tv);
        mEmptyBtn.setText(R.string.loading_manager_net_work_again);
        // 若不显示按钮，需要将其设置为gone
        mEmptyBtn.setVisibility(View.VISIBLE);
        // 获取parent并隐藏
        if (mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
        }

        // These settings are applied on every initView, including to a preloaded view that may
        // already have content.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSavePassword(false); // 防止用户的密码被webview记录
        webSettings.setTextZoom(100);
        // Page scrolling reaches onScrolled. The JavaScript bridge below is registered under the
        // same name that the refresh scripts call as window.QCSJSCallBack, and that onDestroyView
        // removes.
        mWebView.setOnScrollChangedCallback(this);
        // Provide access to JavaScript
        mWebView.addJavascriptInterface(new QCSJSCallBack(), "QCSJSCallBack");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress is passed straight to the progress bar. The null check guards against
                // callbacks that arrive after the views have been cleared.
                super.onProgressChanged(webView, progress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(progress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links load inside this view and replace mUrl, so later errors for
                // that page count as main-page errors. Those links return true. Any other scheme
                // goes to the default handling.
                boolean isInnerLink = false;
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || (!TextUtils
                        .isEmpty(url) && url.startsWith("https://")))) {
                    webView.loadUrl(url);
                    isInnerLink = true;
                    mUrl = url;
                } else {
                    isInnerLink = super.shouldOverrideUrlLoading(webView, url);
                    // 除了被处理的协议，其他交由系统处理。
                }
                return isInnerLink;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Each new load clears the previous error flag and restarts the progress bar at 0.
                super.onPageStarted(webView, url, bitmap);
                hasLoadError = false;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                }
                // The first start of a preloaded view hides the bar again and clears isFirstLoad,
                // so later loads show it normally.
                if (mProgressBar != null && isFirstLoad && isPreloaded) {
                    isFirstLoad = false;
                    mProgressBar.setVisibility(View.GONE);
                }
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Returns without touching views when the activity or fragment is no longer
                // usable. The same check is repeated after super.onPageFinished.
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(),
                        FlashBuyFragment.this)) {
                    return;
                }
                // Scrolls the web view's first child back to the top after each load.
                if (mWebView.getChildCount() > 0 && mWebView.getChildAt(0) != null) {
                    mWebView.getChildAt(0).scrollTo(0, 0);
                }
                super.onPageFinished(webView, url);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(),
                        FlashBuyFragment.this)) {
                    return;
                }

                // Only an error on mUrl reaches this branch. Failures of other resources are
                // reported but do not show the panel.
                if (hasLoadError) {
                    showErrorView();
                } else {
                    hideErrorView();
                    // Injects a style that places a block injectedTopHeight CSS pixels tall before
                    // the page content and makes the body background transparent. The page then
                    // starts below the overlaid search box. injectedTopHeight is 0 until the
                    // layout listener has run, which gives a 0px block.
                    String injection = "javascript:(function() {" +
                            "var height = " +
                            injectedTopHeight +
                            "; " +
                            "style = document.createElement('style'); " +
                            "style.innerText = \"html::before{" +
                            "content:'';" +
                            "display:block;" +
                            "height:\"+height+\"px;" +
                            "}" +
                            "body{" +
                            "background-color:transparent!important;" +
                            "}" +
                            "\"; " +
                            "document.head.appendChild(style);" +
                            "})()";

                    mWebView.loadUrl(injection);
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // Recorded so failure reports sent after this load carry its finish time.
                pageFinishTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {
                // The failing URL is reported whether or not it is mUrl. Only a match sets
                // hasLoadError.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(),
                        FlashBuyFragment.this)) {
                    return;
                }
                if (TextUtils.equals(failingUrl, mUrl)) {
                    hasLoadError = true;
                }
                Utils.reportLoadingFailed(webView.getContext(), pageStartTime, pageFinishTime,
                        failingUrl, errorCode, description);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(),
                        FlashBuyFragment.this)) {
                    return;
                }
                // getUrl is compared as a string with mUrl. The report that follows passes mUrl
                // rather than the request's URL.
                if (TextUtils.equals(webResourceRequest.getUrl().toString(), mUrl)) {
                    hasLoadError = true;
                }
                Utils.reportLoadingFailed(webView.getContext(), pageStartTime, pageFinishTime, mUrl,
                        webResourceError.getErrorCode(),
                        webResourceError.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView webView,
                                            WebResourceRequest webResourceRequest,
                                            WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(),
                        FlashBuyFragment.this)) {
                    return;
                }
                // HTTP errors on the main URL set the flag but send no failure report.
                if (TextUtils.equals(webResourceRequest.getUrl().toString(), mUrl)) {
                    hasLoadError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // SSL errors get the WebViewClient default handling.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        // The scroll direction callback reaches onScrollDirection, which posts
        // CheckTitleShowEvent.
        mWebView.setScrollCallBack(this);

        // The dialogs need the activity. The store list reports a chosen store back through
        // onSelect.
        storeInfoDialog = new FlashStoreInfoDialog(getActivity());
        storeListDialog = new FlashStoreListDialog(getActivity());
        storeListDialog.setOnSelectListener(this);

        // Registered last, after the views and dialogs exist, because its callback reads and
        // resizes several title views.
        setupTitleLayoutListener();
    }

    private void setupTitleLayoutListener() {
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mWebView, new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on global layout of the web view and derives every title measurement from
                // the measured views.
                FragmentActivity activity = getActivity();

                int baseTitleHeight = titleLocation.getMeasuredHeight();
                int titleSearchStoreHeight = titleSearchStore.getMeasuredHeight();
                // The progress bar sits below the title and the search box, plus 3dp. At density
                // 3, with a 144px title and a 120px search box, this gives 144 + 120 + 9 = 273px.
                contentTopMargin = baseTitleHeight + titleSearchStoreHeight + AndroidUtils.dpToPx(3, activity);
                titleHeight = baseTitleHeight;
                // maxScrollY is the search box's expanded top margin, just below the title.
                maxScrollY = baseTitleHeight;
                // minScrollY is the collapsed top margin that centres the search box inside the
                // title. With a 144px title and a 96px box it is (144 - 96) / 2 = 24.
                minScrollY = (baseTitleHeight - titleSearchStore.getMeasuredHeight()) / 2;
                // Converted to dp for the CSS spacer injected in onPageFinished, plus 3 to match
                // the 3dp gap in contentTopMargin.
                injectedTopHeight = AndroidUtils.pxToDp(titleSearchStoreHeight, activity) + 3;

                locationEndLeft = 0;
                // The label's collapsed left margin is minus its own left, which pushes it left by
                // its full offset. The expanded end is 0.
                locationStartOffset = -locationAddress.getLeft();
                searchStartLeft = titleSearchStore.getLeft();
                locationStartLeft = locationAddress.getLeft();
                searchEndMargin = AndroidUtils.dpToPx(15, activity);
                // The collapsed right margin leaves room for the one-hour icon plus 24dp.
                searchEndRightOffset = oneHourIcon.getMeasuredWidth() + AndroidUtils.dpToPx(24, activity);

                //normal margin top
                FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) mProgressBar.getLayoutParams();
                // The progress bar is moved below the title and the search box.
                mParams.topMargin = contentTopMargin;
                mProgressBar.setLayoutParams(mParams);

                FrameLayout.LayoutParams contentFLParams = (FrameLayout.LayoutParams) contentFl.getLayoutParams();
                // The content frame starts directly under the title.
                contentFLParams.topMargin = baseTitleHeight;
                contentFl.setLayoutParams(contentFLParams);

                ((ViewGroup.MarginLayoutParams) titleSearchStore.getLayoutParams()).topMargin = baseTitleHeight;
                // The search box starts directly under the title. onScrolled later moves this top
                // margin between maxScrollY and minScrollY.
                titleSearchStore.setLayoutParams(titleSearchStore.getLayoutParams());

                // The injected dp height is converted back to px so the refresh header lines up
                // with the bottom of the page's spacer.
                final int headerTopMargin = AndroidUtils.dpToPx(injectedTopHeight, activity);
                mRefreshRl.setHeaderView(new WSRefreshView(activity) {
                    @Override
                    protected void adjustHeaderMargin() {
                        // The header's top margin is headerTopMargin minus its own height, so its
                        // bottom edge sits at headerTopMargin. Layout params are reset only when
                        // the value changes.
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        int headerH = getMeasuredHeight();
                        if (mlp.topMargin != headerTopMargin - headerH) {
                            mlp.topMargin = headerTopMargin - headerH;
                            setLayoutParams(mlp);
                        }
                    }
                }, WSRefreshLayout.buildRefreshHeaderParams(activity));
            }
        });
    }

    @Override
    public void onScrolled(int l, int t) {
        // The arguments are ignored. The position comes from the web view's own vertical scroll
        // offset.
        final int y = mWebView.getWebScrollY();

        // Skips work until the layout listener has set maxScrollY above its initial -1.
        if (maxScrollY <= 0) return;

        int distance = maxScrollY - y;

        // A scroll that lands exactly at the collapsed point causes no update.
        if (distance == minScrollY) return;

        // The value is clamped at minScrollY, so scrolling further than max - min keeps the fully
        // collapsed layout.
        int come = distance < minScrollY ? minScrollY : distance;

        // factor runs from 1 at the top of the page to 0 when collapsed. With max 144, min 24 and
        // a scroll of 60, come is 84 and factor is (84 - 24) / 120 = 0.5.
        float factor = (come - minScrollY) * 1f / (maxScrollY - minScrollY);

        // evaluate(0) returns yellowColor and evaluate(1) returns whiteColor, so the title turns
        // white as the page scrolls up.
        int color = (Integer) argbEvaluator.evaluate(1 - factor, yellowColor, whiteColor);
        mainTitle.setBackgroundColor(color);
        // locationOffset is locationStartLeft, because locationEndLeft is 0 and
        // locationStartOffset is minus that left.
        int searchOffset = locationStartLeft - searchStartLeft;
        int locationOffset = locationEndLeft - locationStartOffset;
        int searchEndTotal = searchEndRightOffset - searchEndMargin;

        //transform search
        ViewGroup.MarginLayoutParams searchLP = (ViewGroup.MarginLayoutParams) titleSearchStore.getLayoutParams();
        // Left margin goes from searchStartLeft at the top to locationStartLeft when collapsed, so
        // the box slides into the place where the label started.
        searchLP.leftMargin = (int) (searchOffset * (1 - factor) + searchStartLeft);
        // Right margin grows from searchEndMargin to searchEndRightOffset, clearing the one-hour
        // icon.
        searchLP.rightMargin = (int) (searchEndMargin + searchEndTotal * (1 - factor));
        titleSearchStore.setLayoutParams(searchLP);
        //transform location
        ViewGroup.MarginLayoutParams locationLP = (ViewGroup.MarginLayoutParams) locationAddress.getLayoutParams();
        // Left margin goes from 0 at the top to minus the label's left when collapsed, and alpha
        // fades from 1 to 0.
        locationLP.leftMargin = (int) (locationOffset * factor + locationStartOffset);
        locationAddress.setLayoutParams(locationLP);
        locationAddress.setAlpha(factor);
        //translation search
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleSearchStore.getLayoutParams();
        // Top margin follows come, from just below the title at maxScrollY up to the centred
        // position at minScrollY.
        params.topMargin = come;
        titleSearchStore.setLayoutParams(params);
    }

    /**
     * 友盟页面统计
     */
    @Override
    public void sendUMengPageEvent() {
        // A visit is tracked only when a page name was passed in. The visit start is marked only
        // while getVisitTime returns 0.
        super.sendUMengPageEvent();
        if (!TextUtils.isEmpty(getLogPageName())) {
            StatisticsService.getInstance().trackVisitWithEntry(getLogPageName(), getLogInKeys(), getLogInKeysMap());
        }
        if (StatisticsService.getInstance().getVisitTime() == 0) {
            StatisticsService.getInstance().markVisitStart();
        }
    }

    @Subscribe
    public void onEvent(ResetRefreshStateEvent event) {
        // Reacts only to events for this fragment's own web view, which may be the preloaded
        // instance.
        if (event.webview == mWebView) {
            mRefreshRl.reset();
        }
    }

    @OnClick({R.id.empty_button, R.id.rl_setting_address, R.id.iv_location, R.id.tv_location, R.id.iv_search, R.id.tv_search, R.id.ll_store})
    public void onClick(View view) {
        // Every case here is reached through the binder's debouncing listeners.
        switch (view.getId()) {
            case R.id.empty_button:
                hideErrorView();
                reloadData();
                break;
            case R.id.rl_setting_address:
            case R.id.iv_location:
            case R.id.tv_location:
                FlashDeliveryAddressSelectActivity.start(getActivity());
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // Passes the value stored under "stock_code", or "" when it is absent.
                SearchActivity.openForTrade(getActivity(), String.valueOf(3), PreferencesUtils.getString("stock_code", ""));
                break;
            case R.id.ll_store:
                presenter.loadStoreList(0.0, 0.0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The preloaded view outlives this fragment. Its context is moved to the application, and
        // every listener, the bridge and both clients are cleared. It is then removed from
        // mRefreshRl so it no longer calls back into this fragment.
        if (isPreloaded) {
            PreloadWebViewUtil.getInstance().updateViewContext(
                    getActivity().getApplicationContext());
            PreloadWebViewUtil.getInstance()
                    .setOnPreloadViewJSListener((PreloadWebViewUtil.OnPreloadViewJSListener) null);
            mWebView.setOnScrollChangedCallback((LorrevoWebView.OnScrollChangedCallback) null);
            mWebView.setScrollCallBack((RefreshWebView.onScrollCallBack) null);
            mWebView.removeJavascriptInterface("QCSJSCallBack");
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient());
            PreloadWebViewUtil.getInstance().removeView(mRefreshRl);
        }
        // The teardown above runs before super.onDestroyView, while mWebView and mRefreshRl are
        // still set.
        super.onDestroyView();
    }

    //数据统计
    @Override
    public String getLogPageName() {
        // The page name and mUrl are the values sent with the statistics calls in
        // sendUMengPageEvent.
        return mPageName;
    }

    @Override
    public String getLogInKeys() {
        return mUrl;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mUrl is set to this fixed page here, after initView has already used the argument URL to
        // match a preloaded view. The presenter receives the same value.
        mUrl = "https://asset.shop.example/topic/page/flash_buy.html";
        presenter.setBaseUrl(mUrl);

        // The location flow starts before the load, so location updates can arrive while the page
        // is still loading.
        showSelectStorePrompt();

        loadPageUrl();
    }

    // 加载url
    public void loadPageUrl() {
        // Returns without loading when the activity or fragment is no longer usable.
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this)) {
            return;
        }
        if (Utils.isNotEmpty(mUrl) && Utils.isUrl(mUrl)) {
            // A web view already showing mUrl, such as a preloaded one, is not reloaded.
            if (!TextUtils.equals(mUrl, mWebView.getUrl())) {
                mWebView.loadUrl(mUrl);
            }
        } else {
            // An empty or non-URL value shows the error panel instead of loading.
            showErrorView();
        }
    }

    /**
     * show error message layout
     */
    private void showErrorView() {
        // The null checks keep this harmless after the views have been cleared.
        if (mEmptyBtn != null && mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorView() {
        if (mEmptyBtn != null && mEmptyBtn.getParent() != null) {
            ((ViewGroup) mEmptyBtn.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A non-null result means some permission was denied. State 2 then selects the failure
            // branch of showLocationState.
            PermissionUtils.PermissionRequestResult permissionDenied = PermissionUtils.parsePermissionResult(getActivity(),
                    permissions, grantResults);
            if (permissionDenied != null) {
                showLocationState(2, "");
            } else {
                presenter.startLocation();
            }
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void reloadData() {
        // Called from the error panel's retry button after the panel has been hidden.
        mWebView.reload();
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        // Asks the page whether it handles refresh. The page reports isWebRefresh() back through
        // checkRefresh, or the string 'undefined' when that function is absent.
        mWebView.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')");
        return true;
    }

    @Override
    public void onCheckRefresh(final String flag) {
        // This is reached from the JavaScript bridge, so the work is posted to the activity's UI
        // thread. The log records which thread delivered the call.
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this)) {
            return;
        }
        final FragmentActivity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, String.format(
                        "isRefresh method %s, current thread is MainThread: %s",
                        flag,
                        String.valueOf(Looper.myLooper() == Looper.getMainLooper())));
                // With "1" the page runs webRefresh and answers through refresh, which lands in
                // onRefresh(String). Any other answer, including 'undefined', reloads natively and
                // resets the refresh layout.
                if (TextUtils.equals("1", flag)) {
                    mWebView.loadUrl(
                            "javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')");
                } else {
                    mWebView.reload();
                    mRefreshRl.reset();
                }
            }
        });
    }

    @Override
    public void onRefresh(final String flag) {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this)) {
            return;
        }
        final FragmentActivity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With "1" nothing is done here. Any other answer resets the refresh layout and
                // reloads the web view.
                if (!TextUtils.equals("1", flag)) {
                    mRefreshRl.reset();
                    mWebView.reload();
                }
            }
        });
    }

    @Override
    public void onCheckShare(String result) {
        // 暂不处理
    }

    @Override
    public void onScrollDirection(boolean isUpScrolling) {
        // Reports the page's scroll direction to other subscribers through the event bus.
        Bus.getEventBus().post(new CheckTitleShowEvent(isUpScrolling));
    }

    @Override
    public void onSelect(String storeName, String storeLocation, double latitude, double longitude) {
        // The dialog closes before the presenter acts on the chosen store.
        storeListDialog.dismiss();
        presenter.selectStore(storeName, storeLocation, latitude, longitude);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAddressSelected(FlashDeliverySelectEvent event) {
        // POSTING runs this on whichever thread posted the event, and the method updates views
        // directly. Nearby stores load even when the address is empty.
        presenter.loadNearbyStores(event.getLot(), event.getLat());
        // The label is replaced and the set-address panel hidden only when the address is not
        // empty.
        if (!TextUtils.isEmpty(truncateAddress(event.getAddress()))) {
            locationAddress.setText(truncateAddress(event.getAddress()));
            settingAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * 地址超过7个字符时截断并加省略号
     */
    private String truncateAddress(String address) {
        // Null or empty becomes "". Anything longer than seven characters is cut, so a
        // ten-character address becomes its first seven characters followed by "...".
        if (TextUtils.isEmpty(address)) {
            address = "";
        } else if (address.length() > 7) {
            address = address.substring(0, 7) + "...";
        }
        return address;
    }

    /**
     * The JavaScript bridge registered as QCSJSCallBack. checkRefresh and refresh are the entry
     * points that the refresh scripts call, and they forward to onCheckRefresh and onRefresh,
     * which move to the UI thread.
     */
    private class QCSJSCallBack extends LorrevoWebView.QCSBaseWebApi {

        @JavascriptInterface
        @Override
        public void checkRefresh(String result) {
            onCheckRefresh(result);
        }

        @JavascriptInterface
        @Override
        public void refresh(String result) {
            onRefresh(result);
        }

        /**
         * The slide-permission result is ignored, and checkShare forwards to onCheckShare, which
         * does nothing.
         */
        @Override
        public void isPermitSlide(String result) {
            // 不处理
        }

        @Override
        public void checkShare(String result) {
            onCheckShare(result);
        }
    }


}
