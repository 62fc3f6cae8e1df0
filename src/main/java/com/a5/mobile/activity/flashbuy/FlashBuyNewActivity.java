/*
 * Shows a store-specific web page that needs a stored address and store code. These come either
 * from a location fix matched to the nearest store or from an address-setting screen, and the
 * store code is appended to the page URL before loading. initData reads the URL and requests a
 * search hint. initViews sets up the web view and registers a layout listener that measures the
 * header, then starts the guide, location or address flow. Each branch of that flow ends in
 * reloadData, the address screen (whose result returns through onActivityResult), or one of the
 * states of showPageState. The preference keys flash_buy_address and stock_code carry that state
 * between runs. Scrolling shrinks the search bar into the title bar, and pull-to-refresh asks the
 * page through a JavaScript bridge whether it refreshes itself.
 */
package com.a5.mobile.activity.flashbuy;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.AddressSettingActivity;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.FlashGuideDialog;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.search.SearchActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;
import com.a5.mobile.lib.network.datamodellib.store.FlashStoreResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSRefreshView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import org.greenrobot.eventbus.ThreadMode;

public class FlashBuyNewActivity extends BaseActivity implements LorrevoWebView.OnScrollChangedCallback, SwipeRefreshLayout.OnRefreshListener, BDLocationListener {
    private static final String TAG = FlashBuyNewActivity.class.getSimpleName();
    /**
     * Intent extra holding the page URL. start writes it and initData reads it.
     */
    protected static final String URL_KEY = "url_key";

    /**
     * Both codes equal 1 but cannot collide, because permission results and activity results
     * arrive through separate callbacks.
     */
    protected static final int REQUEST_PERMISSION = 1;
    protected static final int REQUEST_ADDRESS = 1;
    /**
     * Only fine location is requested; checkLocationPermission and onRequestPermissionsResult both
     * use this array.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    @BindView(R.id.title_bar_left)
    RelativeLayout titleBarLeft;
    @BindView(R.id.cart_num)
    TextView cartNum;
    @BindView(R.id.cart_relat)
    RelativeLayout cartRelat;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_frame)
    FrameLayout searchFrame;
    @BindView(R.id.flash_buy_icon_img)
    ImageView flashBuyIconImg;
    @BindView(R.id.empty_icon)
    ImageView emptyIcon;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.empty_button)
    Button emptyButton;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.title_frame)
    View titleFrame;
    @BindView(R.id.vLogo)
    View logoView;
    @BindView(R.id.not_support_ll)
    View mNotSupportLl;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.webview_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.webview)
    LorrevoWebView mWebView;

    /**
     * Created lazily by startLocation and reused on later calls. onDestroy stops it if started and
     * unregisters the listener.
     */
    private LocationClient locationClient;

    /**
     * Base URL from the intent. reloadData appends the store code to it, and getPageExtra reports
     * it.
     */
    private String pageUrl;
    // set when the current url fails to load; the padding style is then not injected
    private boolean pageError = false;
    /**
     * Set to 1 when search is tapped before a store code exists. onActivityResult then opens
     * search once a store is chosen and resets this to STATE_IDLE.
     */
    protected int pendingAction = STATE_IDLE;
    /**
     * Last main URL loaded. The error callbacks compare failing URLs against it so that only
     * main-page failures set pageError.
     */
    private String currentUrl;

    protected static final int STATE_IDLE = 0;

    /**
     * With startNewTask set, FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page.
     */
    public static void start(Context context, String url, boolean startNewTask) {
        Intent intent = new Intent(context, FlashBuyNewActivity.class);
        intent.putExtra(URL_KEY, url);
        if (startNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    /**
     * These stay -1 until the layout listener in initViews measures them. onScrolled does nothing
     * while searchFrameTop is not positive.
     */
    private int searchFrameTop = -1;
    private int searchFrameMinTop = -1;
    private int progressMinTop = -1;
    private int progressMaxTop = -1;

    /**
     * Alpha is 1 when the page is at the top and falls to 0 once the search frame reaches
     * searchFrameMinTop. For example, with searchFrameTop 200 and min 20, a scroll of 90 gives
     * measureTop 110 and alpha 90/180 = 0.5. A scroll of 300 clamps measureTop to 20, giving alpha
     * 0.
     */
    @Override
    public void onScrolled(int l, int t) {
        if (searchFrameTop > 0) {
            // The l and t arguments go unused; the offset comes from the web view's own scroll
            // position.
            int translationY = mWebView.getWebScrollY();
            int measureTop = searchFrameTop - translationY;
            if (measureTop < searchFrameMinTop) {
                measureTop = searchFrameMinTop;
            }
            float alpha = (measureTop - searchFrameMinTop) * 1.0f / (searchFrameTop - searchFrameMinTop);
            titleFrame.setAlpha(alpha);
            flashBuyIconImg.setAlpha(alpha);
            // Side margins go from searchFrameStartMargin at alpha 1 to titleBarWidth at alpha 0,
            // moving the frame clear of the back button. With a start of 30, a width of 120 and
            // alpha 0.5, each side gets 30 + 90 × 0.5 = 75.
            int differenceDis = titleBarWidth - searchFrameStartMargin;
            ViewGroup.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) searchFrame.getLayoutParams();
            params.leftMargin = params.rightMargin = (int) (searchFrameStartMargin + differenceDis * (1 - alpha));
            searchFrame.setLayoutParams(params);

            // The text margin moves between the start value at alpha 0 and the end value at alpha
            // 1. The end value leaves room for the flash-buy icon, which fades out together with
            // the title frame.
            differenceDis = searchTvEndMargin - searchTvStartMargin;
            params = (FrameLayout.MarginLayoutParams) searchTv.getLayoutParams();
            params.leftMargin = (int) (searchTvStartMargin + differenceDis * alpha);
            searchTv.setLayoutParams(params);

            // The params are read again after the horizontal update so that the top margin makes
            // the frame follow the scroll.
            params = (FrameLayout.MarginLayoutParams) searchFrame.getLayoutParams();
            params.topMargin = measureTop;
            searchFrame.setLayoutParams(params);

            // The progress bar top moves from the title bar height (alpha 0) to the full header
            // height (alpha 1), so it stays just below the visible header.
            int topMargin = (int) (progressMinTop + (progressMaxTop - progressMinTop) * alpha);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProgressBar.getLayoutParams();
            layoutParams.topMargin = topMargin;
            mProgressBar.setLayoutParams(layoutParams);

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_flash_buy;
    }

    @Override
    protected String getPageId() {
        return "new_flash_buy";
    }

    @Override
    protected String getPageExtra() {
        return pageUrl;
    }

    @Override
    protected void initViews() {
        LorrevoWebView webView = mWebView;
        // The zero color is transparent; it works with the transparent body style injected in
        // onPageFinished.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        // A text zoom of 100 percent keeps page text from scaling with the system font size.
        webSettings.setTextZoom(100);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setHasMore(false);
        // The name must match the window.QCSJSCallBack calls in the JavaScript strings of
        // onRefresh and checkRefresh.
        mWebView.addJavascriptInterface(new QCSJSCallBack(), "QCSJSCallBack");
        webView.setWebViewClient(webViewClient);
        webView.setOnScrollChangedCallback(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can arrive after the activity is gone, so the bar is updated only while
                // it is usable.
                if (!SafeUtils.isActivityUnusable(FlashBuyNewActivity.this)) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        // Header sizes are only known after layout, so every measurement that onScrolled, the
        // refresh header and the page spacer depend on is taken here.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mWebView, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Context context = FlashBuyNewActivity.this;
                int titleHeight = titleBarLeft.getMeasuredHeight();
                // This is the header height below the title row, i.e. the search row. A 200 px
                // header with a 100 px title row gives 100.
                int toolbarHeight = ((View) titleBarLeft.getParent()).getMeasuredHeight() - titleHeight;
                searchFrameTop = searchFrame.getTop();
                // This centres the search frame in the title row: a 100 px title row and a 60 px
                // frame give (100 − 60) / 2 = 20.
                searchFrameMinTop = (titleHeight - searchFrame.getMeasuredHeight()) / 2;
                // Stored in dp. onPageFinished uses it as the CSS height of the page spacer, and
                // it is converted back to pixels for the refresh header below.
                topPaddingPx = AndroidUtils.pxToDp(toolbarHeight, contentFl.getContext());
                FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) searchTv.getLayoutParams();
                searchTvStartMargin = params.leftMargin;
                // The end margin adds the distance from the frame's left edge to the icon's right
                // edge, so the text starts after the icon. It is applied at once because an
                // unscrolled page means alpha 1.
                searchTvEndMargin = params.leftMargin + flashBuyIconImg.getRight() - searchFrame.getLeft();
                params.leftMargin = searchTvEndMargin;
                searchTv.setLayoutParams(params);

                searchFrameStartMargin = searchFrame.getLeft();
                titleBarWidth = titleBarLeft.getMeasuredWidth();

                // With no address text yet, the location header stays hidden until an address is
                // applied.
                if (TextUtils.isEmpty(locationTv.getText())) {
                    titleFrame.setVisibility(View.GONE);
                }

                // This starts the address flow and refreshes the cart badge, but not while the
                // activity is finishing.
                if (!isFinishing()) {
                    showGuideThenLocate();
                    onEvent(new CartRemindChangeEvent());
                }

                // Converting the dp value back to pixels may differ from toolbarHeight by
                // rounding.
                int dpTopPadding = AndroidUtils.dpToPx(topPaddingPx, getBaseContext());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProgressBar.getLayoutParams();
                // The bar starts below the whole header, matching alpha 1 in onScrolled.
                progressMaxTop = layoutParams.topMargin = ((View) titleBarLeft.getParent()).getMeasuredHeight();
                progressMinTop = titleBarLeft.getMeasuredHeight();
                mProgressBar.setLayoutParams(layoutParams);

                // The header's top margin is dpTopPadding minus its own height, so its bottom edge
                // lines up with the bottom of the page header. For example, 100 px of padding and
                // a 60 px header give 40.
                mRefreshRl.setRefreshHeader(new WSRefreshView(context) {
                    @Override
                    protected void adjustHeaderMargin() {
                        ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        int currentHeight = getMeasuredHeight();

                        // The comparison skips setLayoutParams, which requests another layout,
                        // whenever the margin is already correct.
                        if (headerParams.topMargin != dpTopPadding - currentHeight) {
                            headerParams.topMargin = dpTopPadding - currentHeight;
                            setLayoutParams(headerParams);
                        }
                    }

                    @Override
                    public int getLoadingDistance() {
                        return super.getLoadingDistance();
                    }
                }, WSRefreshLayout.buildRefreshHeaderParams(context));
            }
        });

        // The callback passed to the helper forwards scroll events to onScrolled.
        ListUpHelper.attach(mWebView, findViewById(R.id.up_btn), new LorrevoWebView.OnScrollChangedCallback() {
            @Override
            public void onScrolled(int l, int t) {
                FlashBuyNewActivity.this.onScrolled(l, t);
            }
        });

        // The empty view is preset to the network-error look. showPageState later switches it
        // between that and the no-data look.
        emptyContent.setText(R.string.loading_manager_net_work_tv);
        ViewCompats.setBackground(emptyButton, null);
        emptyIcon.setImageResource(R.drawable.network_error_icon);
        emptyButton.setText(R.string.loading_manager_net_work_again);

        // State 0 shows only the logo until the address flow picks a state.
        showPageState(0);
    }

    /**
     * Shows the application's pending count on the cart badge and hides the badge at zero or
     * below. The layout listener also calls this directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CartRemindChangeEvent event) {
        int pendingCount = BaseApplication.getInstance().pendingCount;
        // The view is looked up by id here rather than through the bound field.
        TextView cartNum = ButterKnife.findById(this, R.id.cart_num);
        if (pendingCount > 0) {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(String.valueOf(pendingCount));
        } else {
            cartNum.setVisibility(View.GONE);
        }
    }

    /**
     * The reference comparison ends the refresh only for events about this activity's web view.
     */
    @Subscribe
    public void onEvent(ResetRefreshStateEvent event) {
        if (event.webview == mWebView) {
            mRefreshRl.finishRefresh();
        }
    }

    /**
     * Runs after the address screen returns. With an address, it shows the page and reloads when a
     * store code exists, or shows the not-supported state when none does. Without an address, it
     * reopens the address screen.
     */
    private void updateAddressState() {
        String address = PreferencesUtils.getString("flash_buy_address", null);
        if (!TextUtils.isEmpty(address)) {
            String stockCode = PreferencesUtils.getString("stock_code", null);
            if (!TextUtils.isEmpty(stockCode)) {
                showPageState(1);
                reloadData();
            } else {
                showPageState(2);
            }
            locationTv.setText(PreferencesUtils.getString("flash_buy_address", ""));
            titleFrame.setVisibility(View.VISIBLE);
        } else {
            // Calling the click handler with titleFrame is this class's way of opening the address
            // screen.
            onViewClicked(titleFrame);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a URL there is nothing to load, so the activity finishes before any other setup.
        pageUrl = getIntent().getStringExtra(URL_KEY);
        if (TextUtils.isEmpty(pageUrl)) {
            finish();
            return;
        }
        // The result arrives in searchHotCallBack, which sets the search hint.
        SearchCenter.loadHotWords(String.valueOf(3), searchHotCallBack);
    }

    /**
     * On the first visit the guide is shown, and dismissing it allows automatic location. Later
     * visits pass false, so a missing address opens the address screen instead of locating.
     */
    protected void showGuideThenLocate() {
        boolean first = PreferencesUtils.getBoolean("first_flash_buy_key", true);
        if (first) {
            // Show dialog when flash buy first enter
            Dialog dialog = new FlashGuideDialog(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PreferencesUtils.putBoolean("first_flash_buy_key", false);
                    // The flag is cleared only on dismissal, so a guide that is never dismissed
                    // shows again on the next visit.
                    applyStoredAddress(true);
                }
            });
            dialog.show();
        } else {
            applyStoredAddress(false);
        }
    }

    /**
     * Shows state 1 first, then adjusts the same views to match the stored address and store code.
     */
    protected void applyStoredAddress(boolean autoLocation) {
        String address = PreferencesUtils.getString("flash_buy_address", null);
        // showPageState also hides any loading dialog and the empty view, which the branches below
        // leave untouched.
        showPageState(1);

        if (!TextUtils.isEmpty(address)) {
            String stockCode = PreferencesUtils.getString("stock_code", null);
            if (!TextUtils.isEmpty(stockCode)) {
                logoView.setVisibility(View.GONE);
                mNotSupportLl.setVisibility(View.GONE);
                mRefreshRl.setVisibility(View.VISIBLE);
                reloadData();
            } else {
                logoView.setVisibility(View.GONE);
                mNotSupportLl.setVisibility(View.VISIBLE);
                mRefreshRl.setVisibility(View.GONE);
            }
            locationTv.setText(address);
            titleFrame.setVisibility(View.VISIBLE);
        } else {
            // autoLocation chooses between locating the device and asking the user for an address.
            if (autoLocation) {
                checkLocationPermission();
            } else {
                onViewClicked(titleFrame);
            }
        }
    }

    protected void checkLocationPermission() {
        String[] permissions = PermissionUtils.getUngrantedPermissions(this, LOCATION_PERMISSIONS);
        // With no ungranted permissions, location starts directly; otherwise the result comes back
        // through onRequestPermissionsResult.
        if (CollectionUtils.isEmpty(permissions)) {
            startLocation();
        } else {
            PermissionUtils.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, permissions, grantResults);
            // Null means nothing was denied. Any denial falls back to the address screen.
            if (deniedPermissions == null) {
                startLocation();
            } else {
                onViewClicked(titleFrame);
            }
        }
    }


    /**
     * Shows a loading dialog, which showPageState or onReceiveLocation hides. The client is created once
     * and reused. The listener is registered on every call and removed on the first fix.
     */
    protected void startLocation() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.setLocOption(createLocationOption());
        }
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * The listener is removed before the fix is checked, so this handles at most one fix per
     * startLocation call. A fix without a city hides the loading dialog and opens the address
     * screen.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }

        // This comes after the usability check, so a destroyed activity returns early and leaves
        // the listener to onDestroy.
        locationClient.unRegisterLocationListener(this);
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            onViewClicked(titleFrame);
            return;
        }

        locationClient.stop();
        // The label joins city, district and street with no separators; createLocationOption asks
        // for address data so these fields are filled.
        StringBuilder sb = new StringBuilder(location.getCity());
        sb.append(location.getDistrict());
        sb.append(location.getStreet());
        String address = sb.toString();
        locationTv.setText(address);
        titleFrame.setVisibility(View.VISIBLE);
        fetchStoreByLocation(location.getLongitude(), location.getLatitude(), address);
    }

    /**
     * Looks up the nearest store for the point. Success stores the address and then either stores
     * the store id and reloads, or clears the store code and shows state 2. Errors show state 3
     * and exceptions show state 4. A success result of any other type changes nothing.
     */
    public void fetchStoreByLocation(double lng, double lat, final String addr) {
        StoreBiz.getNearestStoreByPoint(lng, lat, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object result) {
                if (SafeUtils.isActivityUnusable(FlashBuyNewActivity.this)) {
                    return;
                }

                if (result instanceof FlashStoreResponse) {
                    FlashStoreResponse flashStore = (FlashStoreResponse) result;
                    PreferencesUtils.putString("flash_buy_address", addr);
                    // Only a positive id counts as a store; zero or less stores an empty code,
                    // which reloadData and the search tap treat as no store.
                    if (flashStore.getStore_id() > 0) {
                        PreferencesUtils.putString("stock_code", String.valueOf(flashStore.getStore_id()));
                        reloadData();
                    } else {
                        PreferencesUtils.putString("stock_code", "");
                        showPageState(2);
                    }
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(FlashBuyNewActivity.this)) {
                    return;
                }

                // State 3 is the no-data view without a retry button.
                showPageState(3);
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(FlashBuyNewActivity.this)) {
                    return;
                }

                // State 4 is the network-error view whose button calls reloadData.
                showPageState(4);
            }
        });
    }

    /**
     * Hides the loading dialog, then shows one of the logo (0), the web content (1), the
     * not-supported notice (2), or the empty view (3 and 4). Any other value only hides the dialog
     * and leaves visibility as it was.
     */
    protected void showPageState(int replyState) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        switch (replyState) {
            case 0:
                logoView.setVisibility(View.VISIBLE);
                mRefreshRl.setVisibility(View.GONE);
                mNotSupportLl.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.GONE);
                break;
            case 1:
                mRefreshRl.setVisibility(View.VISIBLE);
                mNotSupportLl.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                break;
            case 2:
                mRefreshRl.setVisibility(View.GONE);
                mNotSupportLl.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                mRefreshRl.setVisibility(View.GONE);
                mNotSupportLl.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                if (3 == replyState) {
                    emptyButton.setVisibility(View.GONE);
                    emptyIcon.setImageResource(R.drawable.no_data);
                    emptyContent.setText(R.string.no_data_tips);
                } else {
                    emptyContent.setText(R.string.loading_manager_net_work_tv);
                    emptyIcon.setImageResource(R.drawable.network_error_icon);
                    emptyButton.setText(R.string.loading_manager_net_work_again);
                    emptyButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Builds the options startLocation applies once: high-accuracy mode with GPS, coordinates of
     * type bd09ll, and address fields included.
     */
    public LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setPriority(2);
        // Address data is required because onReceiveLocation builds the label from city, district
        // and street.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    /**
     * The client exists only if startLocation ran, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient.unRegisterLocationListener(this);
        }
    }

    /**
     * Shows loading, then builds and loads the page URL with the stored store code appended.
     * Without a code, it goes back to the permission and location path.
     */
    @Override
    protected void reloadData() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        String stockCode = PreferencesUtils.getString("stock_code", null);
        if (!TextUtils.isEmpty(stockCode)) {
            StringBuilder sb = new StringBuilder(pageUrl);
            // The separator depends on an existing query: "…/x?a=1" becomes
            // "…/x?a=1&stock_code=12", and "…/x" becomes "…/x?stock_code=12".
            if (pageUrl.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("stock_code").append("=")
                    .append(PreferencesUtils.getString("stock_code", ""));
            // The dialog shown at the top is hidden again before loading, and any exception from
            // hiding it is swallowed. The web view's progress bar shows loading instead.
            try {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            } catch (Exception e) {
            }
            currentUrl = sb.toString();
            mWebView.loadUrl(currentUrl);
        } else {
            // Without a store code, the page cannot be built, so this either locates the device or
            // requests permission first.
            checkLocationPermission();
        }
    }

    /**
     * On OK, stores the returned address and the store id (or an empty code when there is no valid
     * store). It opens a pending search, refreshes the page state, and then clears pendingAction.
     * A cancel finishes the activity only when no address has ever been stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_ADDRESS == requestCode) {
            if (RESULT_OK == resultCode) {
                FlashStoreResponse store = data.getParcelableExtra("store");
                PreferencesUtils.putString("flash_buy_address", data.getStringExtra("address"));
                if (store != null && store.getStore_id() > 0) {
                    PreferencesUtils.putString("stock_code", String.valueOf(store.getStore_id()));
                    // Search opens before updateAddressState, and both run when a search was
                    // pending.
                    if (1 == pendingAction) {
                        openSearch();
                    }
                } else {
                    PreferencesUtils.putString("stock_code", "");
                }
                // updateAddressState re-reads both preferences, so it sees the values written just
                // above.
                updateAddressState();
                pendingAction = STATE_IDLE;
            } else {
                // if no address is stored, finish page.
                String address = PreferencesUtils.getString("flash_buy_address", null);
                if (TextUtils.isEmpty(address)) {
                    finish();
                }
            }
        }
    }

    private void openSearch() {
        SearchActivity.openForTrade(this, String.valueOf(3), PreferencesUtils.getString("stock_code", ""));
    }

    /**
     * Also called directly with titleFrame to open the address screen, and with other views by the
     * bound listeners.
     */
    @OnClick({R.id.title_bar_left, R.id.cart_relat, R.id.title_frame, R.id.search_tv, R.id.empty_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.empty_button:
                reloadData();
                break;
            case R.id.cart_relat:
                if (WSUserBiz.isLoggedIn()) {
                    CartActivity.start(FlashBuyNewActivity.this);
                } else {
                    LoginActivity.launch(FlashBuyNewActivity.this, "from_cart");
                }
                break;
            case R.id.title_frame:
                Intent intent = new Intent(FlashBuyNewActivity.this, AddressSettingActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.search_tv:
                String stockCode = PreferencesUtils.getString("stock_code", "");
                logSearchClick();
                if (TextUtils.isEmpty(stockCode)) {
                    // Searching needs a store code, so the tap is remembered and the address
                    // screen opened; onActivityResult completes it.
                    pendingAction = 1;
                    onViewClicked(titleFrame);
                } else {
                    openSearch();
                }
                break;
        }
    }

    protected void logSearchClick() {
        MobclickAgent.onEvent(this, "100006");
    }

    /**
     * The page is asked whether it defines isWebRefresh, and its answer comes back through
     * checkRefresh. Returning true leaves the refresh indicator running until that reply ends it.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        mWebView.loadUrl("javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')");
        return true;
    }

    /**
     * The bridge object added in initViews under the same name. Its calls can arrive off the main
     * thread, so each posts its work with runOnUiThread before touching views.
     */
    private class QCSJSCallBack extends LorrevoWebView.QCSBaseWebApi {


        @Override
        public void checkShare(String shareInfo) {

        }

        @Override
        public void isPermitSlide(final String isPermit) {

        }

        /**
         * The reply comes from the script in onRefresh. "1" means the page can refresh itself, so
         * its webRefresh is called and the answer returns through refresh. Any other reply reloads
         * natively and stops the indicator.
         */
        @JavascriptInterface
        @Override
        public void checkRefresh(final String isRefresh) {
            FlashBuyNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, String.format("isRefresh method %s, current thread is MainThread: %s", isRefresh, String.valueOf(Looper.myLooper() == Looper.getMainLooper())));
                    // The comparison is against the string "1", so 'undefined' or null takes the
                    // native reload path.
                    if (TextUtils.equals("1", isRefresh)) {
                        mWebView.loadUrl("javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')");
                    } else {
                        mWebView.reload();
                        mRefreshRl.finishRefresh();
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void refresh(final String isRefresh) {
            FlashBuyNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "1" means the page handled the refresh itself, so nothing is done here. Any
                    // other answer stops the indicator and reloads natively.
                    if (!TextUtils.equals("1", isRefresh)) {
                        mRefreshRl.finishRefresh();
                        mWebView.reload();
                    }
                }
            });
        }
    }

    /**
     * Set by the layout listener and 0 until then, so a page finishing earlier gets a zero-height
     * spacer.
     */
    private int topPaddingPx = 0;

    /**
     * This is a field initializer, so the client exists before initViews installs it.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts error-free; the error callbacks below may set the flag again
            // before onPageFinished.
            pageError = false;
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // http and https links open in this same web view and become currentUrl, so later
            // error checks track them. Other schemes go to the default handling.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || !TextUtils.isEmpty(url)
                    && url.startsWith("https://"))) {
                webView.loadUrl(url);
                currentUrl = url;
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (SafeUtils.isActivityUnusable(FlashBuyNewActivity.this)) {
                return;
            }
            FlashBuyNewActivity.this.showSuccessView(LoadingUiType.DIALOGTOAST);
            super.onPageFinished(view, url);
            mRefreshRl.finishRefresh();
            mProgressBar.setProgress(100);
            mProgressBar.setVisibility(View.GONE);
            // For a page that loaded without errors, this injects a style that puts a block of
            // topPaddingPx CSS pixels before the content and makes the body transparent. A value
            // of 48 pushes the page 48 px below the overlaid header.
            if (!pageError) {
                view.loadUrl("javascript:(function() {" +
                        "var height = " + topPaddingPx + ";" +
                        " style = document.createElement('style');" +
                        " style.innerText = \"html::before{content:'';display:block;height:\"+height+\"px;}body{background-color:transparent!important;}\";" +
                        " document.head.appendChild(style);})()");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only a failure of the main URL marks the page, so failed subresources still let the
            // spacer be injected.
            if (TextUtils.equals(currentUrl, failingUrl)) {
                pageError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (TextUtils.equals(request.getUrl().toString(), currentUrl)) {
                pageError = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (TextUtils.equals(request.getUrl().toString(), currentUrl)) {
                pageError = true;
            }
        }

        // Unlike the other error callbacks, this one marks the page for any URL.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            pageError = true;
        }
    };
    /**
     * Sets the search hint to the default word, or clears it when the response has none.
     */
    private final HttpEngine.CallBack<SearchKeywordResponse.SearchHotData> searchHotCallBack = new HttpEngine.SimpleCallBack<SearchKeywordResponse.SearchHotData>() {
        @Override
        public void onSuccess(String requestTag, BaseBean baseBean, SearchKeywordResponse.SearchHotData searchHotData) {
            if (!SafeUtils.isActivityUnusable(FlashBuyNewActivity.this)) {
                if (searchHotData != null && searchHotData.getDefault_word() != null && !TextUtils.isEmpty(searchHotData.getDefault_word().getWord())) {
                    searchTv.setText(searchHotData.getDefault_word().getWord());
                } else {
                    searchTv.setText("");
                }
            }
        }
    };
    /**
     * Measured by the layout listener in initViews and read by onScrolled to interpolate the
     * margins.
     */
    private int searchTvStartMargin = 0;
    private int searchTvEndMargin = 0;
    private int searchFrameStartMargin = 0;
    private int titleBarWidth = 0;
}
