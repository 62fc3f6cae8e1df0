/*
 * Base screen that builds a common frame in onCreate: it chooses the outer layout, sets up the
 * toolbar, inflates the subclass content into container_layout, binds views, registers on the
 * event bus, then calls initViews and initData in that order. Loading, error and empty states go
 * through at most two RequestUiManager instances, one for the background type and one for the
 * dialog-toast type, created on first use and dismissed in onDestroy. It also takes photos and
 * picks album images, reporting the paths to onImagesSelected and as ImageSelectedEvent on the
 * bus, and rebroadcasts permission results. Each resume sends page statistics and, when enabled,
 * checks the clipboard.
 */
package com.a5.mobile.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.common.request.loadingmanager.BgLoadingManager;
import com.a5.mobile.common.request.loadingmanager.DialogToastLoading;
import com.a5.mobile.common.request.loadingmanager.LoadingManager;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.common.request.loadingmanager.RequestUiManager;
import com.a5.mobile.data.event.ImageSelectedEvent;
import com.a5.mobile.data.event.PermissionRequestResultEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.selectimg.SelectPhotosActivity;
import com.a5.mobile.utils.ClipBoardChecker;
import com.a5.mobile.widget.SelectImagPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 所有页面的基类: 标题栏(Toolbar) + 内容容器 + 加载/网络错误/空数据状态页。
 * 子类给出内容布局(getContentLayoutId), 在initViews里初始化控件, 在initData里加载数据;
 * 标题栏左边点击回调onLeftAction, 右边点击回调onRightAction, 状态页的重新加载回调reloadData。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, ClipBoardChecker.OnCheckResumeCallBack,
        SelectImagPopupWindow.SelectImagWindowListener {

    /**
     * Tags of the two RequestUiManager instances; findUiManagerByKey matches on them.
     */
    private static final String BACKGROUND_KEY = "background";
    private static final String DIALOG_TOAST_KEY = "dialogtoast";

    /**
     * Request code used by showCameraAction; a full grant for it triggers takePhoto in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_MULTI_PERMISSION = 6548;
    /**
     * onActivityResult treats this request code as the album picker's result and reads a list of
     * paths from the SELECT_POTOHS_CALLBACK_PARAM extra.
     */
    public static final int SELEST_TAG_IMAGE = 530;
    public static final String SELECT_POTOHS_CALLBACK_PARAM = "imagePath";

    /**
     * At most one RequestUiManager per key, each created on first use by getUiManager.
     */
    private final ConcurrentLinkedQueue<RequestUiManager> uiManagers = new ConcurrentLinkedQueue<>();

    /**
     * Holds the content layout and any state page; a null value makes isPageGone true, so the show
     * methods do nothing.
     */
    private ViewGroup contentContainer;
    /**
     * These toolbar fields stay null when the outer layout has no base_toolbar, so their setters
     * check before use.
     */
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private View rightImageFrame;
    private TextView rightImageWord;
    private TextView leftImageWord;
    private ActionMenuView actionMenuView;
    private View toolbarDivider;
    /**
     * Obtained in onCreate; hideSoftInputFromWindow returns false while it is null.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 剪切板口令检测: shouldCheckClipboardOnResume的页面回到前台时检测, 结束时回调onCheckResume / onCheckSignalSuccess
     */
    protected ClipBoardChecker clipBoardChecker;

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 统计用的页面id
     */
    protected abstract String getPageId();

    /**
     * 标题栏左边(返回)点击
     */
    protected abstract void onLeftAction();

    /**
     * 标题栏右边按钮点击
     */
    protected abstract void onRightAction();

    /**
     * 状态页(网络错误, 空数据)点击重新加载
     */
    protected abstract void reloadData();

    /**
     * 外层布局: 带标题栏的或不带标题栏的, 都要含有 R.id.container_layout。
     */
    @LayoutRes
    protected int getBaseLayoutId() {
        return useToolbarContainer() ? R.layout.base_toolbar_container : R.layout.base_container;
    }

    /**
     * 是否使用带标题栏的外层布局, 自己画标题栏的页面返回false
     */
    protected boolean useToolbarContainer() {
        // Returning false selects base_container in getBaseLayoutId.
        return true;
    }

    /**
     * 标题栏是否显示返回箭头
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * 状态栏是否透明(内容画到状态栏下面)
     */
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * 统计用的页面附加信息
     */
    protected String getPageExtra() {
        return null;
    }

    /**
     * 统计用的页面参数
     */
    protected Map<String, Object> getPageParams() {
        return null;
    }

    /**
     * 标题栏右边是否一开始就显示按钮(图片或文字)
     */
    protected boolean hasRightAction() {
        return false;
    }

    /**
     * 标题栏右边的按钮是否可以点击
     */
    protected boolean isRightActionEnabled() {
        return true;
    }

    /**
     * 内容布局加入容器之后, 绑定控件之前调用: 子类在此加入更多的布局(如列表页的头部和底部)
     */
    protected void onContentViewAdded(ViewGroup contentContainer) {
    }

    /**
     * 回到前台时是否检测剪切板中的拼团口令
     */
    protected boolean shouldCheckClipboardOnResume() {
        // Read twice: once in onCreate to build the ClipBoardChecker, and again on each onResume
        // to decide whether to call check.
        return true;
    }

    /**
     * 剪切板检测结束(没有口令, 或口令已处理完)
     */
    @Override
    public void onCheckResume() {
        // Both checker callbacks end the same way, by setting the checking flag back to false.
        clipBoardChecker.setChecking(false);
    }

    /**
     * 剪切板口令检测成功, 已弹出对应的对话框
     */
    @Override
    public void onCheckSignalSuccess() {
        clipBoardChecker.setChecking(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTranslucent()) {
            // Added before any layout is set, and only when the subclass opts in.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The checker gets this page as both context and callback; it goes on the bus before the
        // page itself and comes off in onDestroy.
        clipBoardChecker = new ClipBoardChecker(this, this, shouldCheckClipboardOnResume());
        Bus.getEventBus().register(clipBoardChecker);
        // Must come before the lookups below: container_layout and the toolbar exist only once the
        // outer layout is inflated.
        setContentView(getBaseLayoutId());
        contentContainer = (ViewGroup) findViewById(R.id.container_layout);
        initToolbar();

        // Example: a subclass returning 0 gets an empty container and can fill it in
        // onContentViewAdded.
        int layoutId = getContentLayoutId();
        // A content layout id of 0 or less adds no content view.
        if (layoutId > 0) {
            LayoutInflater.from(this).inflate(layoutId, contentContainer, true);
        }
        // Runs after content inflation and before ButterKnife.bind, so views added here are bound
        // too.
        onContentViewAdded(contentContainer);
        // The whole window is bound, so views of the base layout and of the content layout can be
        // bound alike.
        ButterKnife.bind(this);
        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            // A page without @Subscribe methods cannot register; that is fine.
        }
        // initViews runs before initData, so data loading can rely on the views found there; both
        // come after binding and bus registration.
        initViews();
        initData(savedInstanceState);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        // With no base_toolbar every toolbar field stays null, and the title, left image, right
        // button and divider setters do nothing.
        if (toolbar == null) {
            return;
        }
        titleView = (TextView) toolbar.findViewById(R.id.base_toolbar_title);
        rightTextView = (TextView) toolbar.findViewById(R.id.base_toolbar_right_tv);
        rightImageView = (ImageView) toolbar.findViewById(R.id.base_toolbar_right_iv);
        rightImageFrame = toolbar.findViewById(R.id.base_toolbar_right_frame);
        rightImageWord = (TextView) toolbar.findViewById(R.id.base_toolbar_right_word);
        leftImageWord = (TextView) findViewById(R.id.base_toolbar_left_word);
        actionMenuView = (ActionMenuView) toolbar.findViewById(R.id.base_toolbar_menu);
        toolbarDivider = findViewById(R.id.base_toolbar_divider);
        // An empty toolbar title and setDisplayShowTitleEnabled(false) leave titleView as the only
        // title shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        }
        // The up icon is set only when enabled, but the navigation listener is installed either
        // way, so an icon set later through setLeftImage also calls onLeftAction.
        if (isHomeAsUpEnabled()) {
            toolbar.setNavigationIcon(R.drawable.custom_titlebar_b_up);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftAction();
            }
        });
        // A single listener serves the right text and the right image, so either mode calls
        // onRightAction.
        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightAction();
            }
        };
        rightTextView.setOnClickListener(rightClick);
        rightImageView.setOnClickListener(rightClick);
        // The enabled state is read once here, at toolbar setup.
        rightTextView.setEnabled(isRightActionEnabled());
        rightImageView.setEnabled(isRightActionEnabled());
        // Shows whichever right view has content; see setRightViewState.
        if (hasRightAction()) {
            setRightViewState(true);
        }
    }

    /**
     * setTitle(int) and setTitle(CharSequence) of Activity end here, so the title shows in the
     * title bar. After creation Android passes the screen's label, which is the app label for a
     * screen without one: that is no title of the screen (it may set the toolbar's own title).
     * setTitleColor ends here too; as for the window's title, a color of 0 (none set) keeps the
     * title's own color.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Example: a screen that calls setTitle with exactly the app label does not update
        // titleView, because this comparison cannot tell it from the default label; a null title
        // is not equal to the label and clears the text.
        if (titleView != null && !TextUtils.equals(title, getApplicationInfo().loadLabel(getPackageManager()))) {
            titleView.setText(title);
        }
        // A color of 0 means none was set, so the title keeps its current color.
        if (titleView != null && color != 0) {
            titleView.setTextColor(color);
        }
    }

    /**
     * 标题栏, 不用标题栏的页面(useToolbarContainer返回false)为null
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 标题栏上显示的标题文字, 没有标题栏时为页面的title
     */
    public String getTitleStr() {
        // Falls back to the activity title when there is no title bar, and returns null only if
        // that is null too.
        CharSequence title = titleView != null ? titleView.getText() : getTitle();
        return title == null ? null : title.toString();
    }

    /**
     * 标题栏左边的菜单(如网页的返回/关闭按钮), 不用标题栏的页面为null
     */
    public ActionMenuView getActionMenuView() {
        return actionMenuView;
    }

    public void setToolbarBgColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * 标题栏下面分割线的颜色
     */
    public void setDividerColor(int color) {
        if (toolbarDivider != null) {
            toolbarDivider.setBackgroundColor(color);
        }
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    /**
     * 标题栏左边(返回)的图片, 会员卡页的返回图片(member_arr_icon)上显示"返回"
     */
    public void setLeftImage(@DrawableRes int resId) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(resId);
            // The back word shows only for member_arr_icon; any other icon hides it again.
            leftImageWord.setVisibility(resId == R.drawable.member_arr_icon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 标题栏右边的图片, 图片上显示它代表的字(分享的图片为"分享", 会员卡说明的图片为"说明")
     */
    public void setRightImage(@DrawableRes int resId) {
        if (rightImageView != null) {
            rightImageView.setImageResource(resId);
            // The word under the image is chosen by drawable: the two capture icons map to
            // settlement_price_tips, the three share icons to menu_share, and anything else clears
            // it; setting an image always hides the right text.
            if (resId == R.drawable.capture_sm_icon || resId == R.drawable.capture_sm_news_icon) {
                rightImageWord.setText(R.string.settlement_price_tips);
            } else if (resId == R.drawable.share_selector || resId == R.drawable.share_titlebar_selector
                    || resId == R.drawable.global_buyer_share_icon) {
                rightImageWord.setText(R.string.menu_share);
            } else {
                rightImageWord.setText(null);
            }
            rightImageFrame.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
        }
    }

    public void setRightText(int resId) {
        setRightText(getString(resId));
    }

    /**
     * Text and image are exclusive: showing text hides the image frame.
     */
    public void setRightText(CharSequence text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
            rightImageFrame.setVisibility(View.GONE);
        }
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setRightTextColor(int colorRes) {
        if (rightTextView != null) {
            // Expects a color resource id; a raw ARGB value would not resolve as a resource.
            rightTextView.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /**
     * 显示或隐藏标题栏右边的按钮(图片或文字, 看设置过哪一个)
     */
    public void setRightViewState(boolean visible) {
        if (toolbar == null) {
            return;
        }
        if (visible) {
            // Text wins when both were set; a null or empty text shows the image frame even if no
            // image was ever set.
            boolean hasText = rightTextView.getText() != null && rightTextView.getText().length() > 0;
            rightTextView.setVisibility(hasText ? View.VISIBLE : View.GONE);
            rightImageFrame.setVisibility(hasText ? View.GONE : View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
            rightImageFrame.setVisibility(View.GONE);
        }
    }

    /**
     * 只有一个确定按钮的提示框, title为空时不显示标题
     */
    public void showAlertDialog(String title, String message) {
        // The only button dismisses the dialog; the message is always set, the title only when
        // non-empty.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setRightButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void hideSoftInput() {
        // Does nothing when no view holds focus.
        View focus = getCurrentFocus();
        if (focus != null) {
            hideSoftInputFromWindow(focus.getWindowToken());
        }
    }

    protected boolean hideSoftInputFromWindow(IBinder token) {
        if (inputMethodManager != null) {
            return inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageStatistics();
        sendStatisticsLog();
        // Statistics are sent on every resume, not just the first; the clipboard check follows
        // only when enabled.
        if (shouldCheckClipboardOnResume()) {
            clipBoardChecker.check();
        }
    }

    /**
     * 页面访问统计: 页面id为空时(如数据还没有加载)不统计, 加载完成后页面可以再调用
     */
    protected void reportPageStatistics() {
        String pageId = getPageId();
        // Both null and an empty id skip the report; the extra and params are fetched only when an
        // id is present.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        StatisticsService.getInstance().trackVisitWithEntry(pageId, getPageExtra(), getPageParams());
    }

    /**
     * 新版统计的页面加载日志: getStatisticsLogBean为null时不发送
     */
    public void sendStatisticsLog() {
        StatisticsLogBean logBean = getStatisticsLogBean();
        if (logBean != null) {
            Map<String, Object> params = getStatisticsLogParam();
            // Params go with the log only when non-empty; null or an empty map sends the plain
            // load log.
            if (params != null && params.size() > 0) {
                StatisticsNewService.getInstance().logType1WithParams(logBean, params);
            } else {
                StatisticsNewService.getInstance().logType1(logBean);
            }
        }
    }

    /**
     * 组装本页面的统计日志bean, 事件为"load", 页面id为getPageId
     */
    protected StatisticsLogBean createLoadStatisticsBean() {
        // getStatisticsLogBean returns null by default, so sendStatisticsLog sends nothing until a
        // subclass returns a bean such as this one.
        StatisticsLogBean logBean = new StatisticsLogBean();
        logBean.setEvent("load");
        logBean.setModule("-1");
        logBean.setPosition_id("-1");
        logBean.setTab_id("-1");
        logBean.setPage_id(getPageId());
        logBean.setPart_id("-1");
        return logBean;
    }

    @Override
    protected void onDestroy() {
        // Wrapped like the registration in onCreate, which can fail for a page without subscriber
        // methods.
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
        }
        // The checker is registered in every onCreate, so it is unregistered without a guard.
        Bus.getEventBus().unregister(clipBoardChecker);
        // Every loading manager is dismissed so that no loading UI stays up after the page, and
        // then the queue is emptied.
        for (RequestUiManager manager : uiManagers) {
            if (manager.getLoadingManager() != null) {
                manager.getLoadingManager().dismiss();
            }
        }
        uiManagers.clear();
        // The bound views are not unbound: screens use them after super.onDestroy().
        super.onDestroy();
    }

    @Override
    public void toast(int resId) {
        ToastUtils.showShort(this, resId);
    }

    @Override
    public void toast(String str) {
        ToastUtils.showShort(this, str);
    }

    @Override
    public void toastLong(int msg) {
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void toastLong(String str) {
        ToastUtils.showLong(this, str);
    }

    @Override
    public void showToastImg(int stringId, int duration) {

    }

    @Override
    public void showToastImg(String imgUrl, int duration) {

    }

    /**
     * Full-size params used for every state page added to the content container.
     */
    protected ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns null for any type other than BACKGROUND and DIALOGTOAST.
     */
    private RequestUiManager getUiManager(LoadingUiType loadingUiType) {
        // Example: two calls with BACKGROUND return the same manager, found by its tag; any other
        // type yields null, and the show methods then do nothing.
        String key;
        if (loadingUiType == LoadingUiType.BACKGROUND) {
            key = BACKGROUND_KEY;
        } else if (loadingUiType == LoadingUiType.DIALOGTOAST) {
            key = DIALOG_TOAST_KEY;
        } else {
            return null;
        }
        RequestUiManager manager = findUiManagerByKey(key);
        if (manager == null) {
            // Created on first use; the tag set below is what findUiManagerByKey matches later.
            manager = new RequestUiManager(createLoadingManager(loadingUiType));
            manager.setTag(key);
            uiManagers.add(manager);
        }
        return manager;
    }

    protected RequestUiManager findUiManagerByKey(String key) {
        // Linear scan over the queue, which holds at most two managers.
        for (RequestUiManager ui : uiManagers) {
            if (key.equals(ui.getTag())) {
                return ui;
            }
        }
        return null;
    }

    /**
     * 继承实现: 背景状态页, 或dialog+toast; 点击重新加载调用reloadData
     */
    protected LoadingManager createLoadingManager(LoadingUiType loadingUiType) {
        // One listener shared by both state types, so a retry from either calls reloadData.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        };
        LoadingManager loadingManager = null;
        if (loadingUiType == LoadingUiType.BACKGROUND) {
            loadingManager = new BgLoadingManager(this);
            loadingManager.setReloadDataWhenClick(reload);
        } else if (loadingUiType == LoadingUiType.DIALOGTOAST) {
            loadingManager = new DialogToastLoading(this, reload, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // Null for any other type, though getUiManager returns early before asking for one.
        return loadingManager;
    }

    private boolean isPageGone() {
        return isFinishing() || contentContainer == null;
    }

    @Override
    public void showBeginLoadingView(LoadingUiType loadingUiType, boolean mHideAd) {
        RequestUiManager manager = getUiManager(loadingUiType);
        // getUiManager runs before this check, so a manager is created even for a page that is
        // already gone.
        if (isPageGone() || manager == null) {
            return;
        }
        manager.showLoading(getContentContainer(), getDefaultLayoutParams(), true);
    }

    @Override
    public void showBeginLoadingView(LoadingUiType loadingUiType, boolean mHideAd, int emptyImg) {
        showBeginLoadingView(loadingUiType, mHideAd);
    }

    @Override
    public void showSuccessView(LoadingUiType loadingUiType) {
        RequestUiManager manager = getUiManager(loadingUiType);
        if (isPageGone() || manager == null) {
            return;
        }
        manager.removeFrom(getContentContainer());
    }

    /**
     * 隐藏加载中的状态(背景和对话框)
     */
    public void hideLoading() {
        // Hides both kinds; a type never shown has its manager created just for this removal.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public void showNetErrorView(LoadingUiType loadingUiType) {
        RequestUiManager manager = getUiManager(loadingUiType);
        if (isPageGone() || manager == null) {
            return;
        }
        manager.showNetError(getContentContainer(), getDefaultLayoutParams());
    }

    @Override
    public void showResponseErrorView(LoadingUiType loadingUiType, String errorCode, String message) {
        RequestUiManager manager = getUiManager(loadingUiType);
        if (isPageGone() || manager == null) {
            return;
        }
        manager.showNetErrorMessage(getContentContainer(), errorCode, message, getDefaultLayoutParams());
    }

    @Override
    public void showPage404View(LoadingUiType loadingUiType) {
        RequestUiManager manager = getUiManager(loadingUiType);
        if (isPageGone() || manager == null) {
            return;
        }
        manager.showNotFound(getContentContainer(), getDefaultLayoutParams());
    }

    @Override
    public void showEmptyDataView(LoadingUiType loadingUiType) {
        // Defaults chain: the no_data_tips text, then the image id -1, which goes to showEmpty as
        // is.
        showEmptyDataView(loadingUiType, R.string.no_data_tips);
    }

    @Override
    public void showEmptyDataView(LoadingUiType loadingUiType, int stringRes) {
        showEmptyDataView(loadingUiType, stringRes, -1);
    }

    @Override
    public void showEmptyDataView(LoadingUiType loadingUiType, int stringRes, int imgResId) {
        RequestUiManager manager = getUiManager(loadingUiType);
        if (isPageGone() || manager == null) {
            return;
        }
        manager.showEmpty(getContentContainer(), getString(stringRes), imgResId, getDefaultLayoutParams());
    }

    private void collectPermission(List<String> toApplyList, String permission) {
        // Only permissions not yet granted go into the request list.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            toApplyList.add(permission);
        }
    }

    /**
     * 拍照: 先申请存储和相机权限, 都有了才打开相机
     */
    public void showCameraAction() {
        List<String> toApplyList = new ArrayList<>();
        collectPermission(toApplyList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        collectPermission(toApplyList, Manifest.permission.CAMERA);
        // Example: with storage granted and camera not, only CAMERA is requested, and takePhoto
        // then runs from onRequestPermissionsResult once every requested permission is granted.
        if (toApplyList.size() > 0) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(new String[toApplyList.size()]), PERMISSION_REQUEST_MULTI_PERMISSION);
        } else {
            takePhoto();
        }
    }

    /**
     * File for the pending camera photo; kept across the camera round trip and read in
     * onActivityResult.
     */
    private java.io.File cameraTempFile;

    private static final int REQUEST_CODE_TAKE_PHOTO = 100;

    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no camera app handles the intent, the method toasts and stops before creating a
        // file.
        if (openCameraIntent.resolveActivity(getPackageManager()) == null) {
            toast(R.string.msg_no_camera);
            return;
        }
        try {
            // The external cache directory is preferred; the app cache directory is used when that
            // is unavailable.
            java.io.File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            cameraTempFile = java.io.File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
        } catch (java.io.IOException ex) {
            Log.e(getClass().getSimpleName(), "create tmp file error", ex);
        }
        // A failed creation leaves any earlier value in place, so the existence check also stops
        // on a file that has since been deleted.
        if (cameraTempFile == null || !cameraTempFile.exists()) {
            toast(R.string.error_image_not_exist);
            return;
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraTempFile));
        startActivityForResult(openCameraIntent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * 回到首页(MainActivity的第index个tab)
     */
    public void goHomePage() {
        goHomePage(0);
    }

    public void goHomePage(int index) {
        // Like BaseFragment.goHomePage: index 0 becomes the configured default tab 6.
        if (index == 0 && SdkConfig.self().getDefalutIndex() == 6) {
            // Only index 0 is remapped, and only when SdkConfig's default index is 6; every other
            // index passes through unchanged.
            index = 6;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing MainActivity and hands
        // it this intent instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("home_type", index);
        startActivity(intent);
    }

    /**
     * 从相册选图(最多maxCount张), 结果回到onImagesSelected并以ImageSelectedEvent发出
     */
    public void selectImage(int maxCount) {
        // No preselected paths are passed.
        SelectPhotosActivity.startWithPaths(this, null, maxCount);
    }

    /**
     * 选择头像等图片的弹窗: 拍照, 从相册选一张, 取消
     */
    @Override
    public void onCamerClick(SelectImagPopupWindow selectImagWindow) {
        selectImagWindow.dismiss();
        showCameraAction();
    }

    @Override
    public void onPicClick(SelectImagPopupWindow selectImagWindow) {
        selectImagWindow.dismiss();
        // The popup's album choice allows one picture.
        selectImage(1);
    }

    @Override
    public void onCancelClick(SelectImagPopupWindow selectImagWindow) {
        selectImagWindow.dismiss();
    }

    @Override
    public void onPopWindowDismiss(SelectImagPopupWindow selectImagWindow) {
    }

    /**
     * 申请权限, 结果以PermissionRequestResultEvent(带requestCode)发到Bus上
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The framework call takes request codes above 16 bits, which callers use.
            requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // takePhoto runs only when every requested permission was granted; any denial just posts
        // the event.
        if (requestCode == PERMISSION_REQUEST_MULTI_PERMISSION && isAllPermissionDone(grantResults)) {
            takePhoto();
        }
        // Posted for every request code, the camera one included, so bus listeners see all
        // results.
        Bus.getEventBus().post(new PermissionRequestResultEvent(requestCode, permissions, grantResults));
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo path is reported only on RESULT_OK; any other result deletes the temp file and
        // clears the field.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraTempFile != null) {
                    List<String> result = new ArrayList<>();
                    result.add(cameraTempFile.getAbsolutePath());
                    // The file is kept after success, and cameraTempFile still points to it.
                    onImagesSelected(result);
                    Bus.getEventBus().post(new ImageSelectedEvent(result));
                }
            } else if (cameraTempFile != null) {
                cameraTempFile.delete();
                cameraTempFile = null;
            }
        } else if (requestCode == SELEST_TAG_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            List<String> paths = (List<String>) data.getSerializableExtra(SELECT_POTOHS_CALLBACK_PARAM);
            // onImagesSelected gets only a non-empty list, while the event below is posted even
            // when the list is null or empty.
            if (paths != null && !paths.isEmpty()) {
                onImagesSelected(paths);
            }
            // Pages and protocol handlers waiting for the pictures (selectAndUpload) get them here.
            Bus.getEventBus().post(new ImageSelectedEvent(paths));
        }
    }

    /**
     * Does nothing by default; subclasses override it to receive camera or album paths.
     */
    protected void onImagesSelected(List<String> fileList) {

    }

    /**
     * 传入的权限结果是否全部通过(空数组算没有通过)
     */
    public boolean isAllPermissionDone(@NonNull int[] grantResults) {
        // An empty array, which Android gives when the request is interrupted, counts as not
        // granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Null by default, so sendStatisticsLog logs nothing for a page that does not override it.
        return null;
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        return null;
    }
}
