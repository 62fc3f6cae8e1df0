/*
 * Shows a web page full screen in a dialog with a transparent background, and falls back to a
 * retry view when loading fails. Constructors that take a URL build the dialog and WebView in
 * initViews and start loading at once, and the static show methods then display the dialog. The
 * WebViewClient tracks a pageError flag for each load: onPageStarted clears it, the error
 * callbacks set it, and onPageFinished shows or hides the error view from it. Tapping the retry
 * icon or button reloads the same URL, and any dismissal notifies the optional
 * onHomeDialogCallBack.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 首页Webview运营图层
 */
public class HomeWebviewOperationDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private LorrevoWebView webView;
    private View closeButton;

    // 空布局视图
    private ImageView emptyIcon;
    private TextView emptyContent;
    private Button emptyButton;

    /**
     * Set by the error callbacks during a load and read in onPageFinished; reset at each page
     * start, so a retry that succeeds hides the error view.
     */
    private boolean pageError = false;
    /**
     * URL loaded by loadPage; dismissDialog clears it, after which a retry shows the error view
     * instead of loading.
     */
    private String url = null;

    /**
     * May be null; set by the three-argument constructor or setCallBack, and called from
     * onDismiss.
     */
    private onHomeDialogCallBack callBack = null;

    /**
     * 显示
     *
     * @param baseActivity 上下文
     * @param str          url
     */
    public static void show(BaseActivity baseActivity, String str) {
        // Builds and shows a dialog with no dismiss callback attached.
        HomeWebviewOperationDialog dialog = new HomeWebviewOperationDialog(baseActivity, str);
        dialog.showDialog();
    }

    /**
     * 显示，设置监听器
     *
     * @param context  上下文
     * @param str      url
     * @param callBack 回调
     */
    public static void show(Context context, String str, onHomeDialogCallBack callBack) {
        HomeWebviewOperationDialog dialog = new HomeWebviewOperationDialog(context, str, callBack);
        dialog.showDialog();
    }

    /**
     * constructor
     *
     * @param context 上下文
     * @param url     数据
     */
    public HomeWebviewOperationDialog(Context context, String url, onHomeDialogCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
        initViews();
        loadPage();
    }

    /**
     * constructor
     *
     * @param context 上下文
     * @param url     数据
     */
    public HomeWebviewOperationDialog(Context context, String url) {
        this.context = context;
        this.url = url;
        initViews();
        loadPage();
    }

    /**
     * constructor
     *
     * @param context 上下文
     */
    public HomeWebviewOperationDialog(Context context) {
        // Only stores the context; initViews and loadPage are not run, so dialog, webView and url
        // stay null.
        this.context = context;
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_webview_operation_dialog, null);

        dialog = new Dialog(context, R.style.dialog);
        dialog.getWindow().setContentView(contentView);
        // Registered on the dialog, so onDismiss runs for every dismissal and not only for the
        // close button.
        dialog.setOnDismissListener(this);

        webView = (LorrevoWebView) contentView.findViewById(R.id.web_view);
        closeButton = contentView.findViewById(R.id.dialog_close);

        // 事件监听器
        closeButton.setOnClickListener(this);

        // 空视图
        emptyIcon = (ImageView) contentView.findViewById(R.id.empty_icon);
        emptyContent = (TextView) contentView.findViewById(R.id.empty_content);
        emptyButton = (Button) contentView.findViewById(R.id.empty_button);
        // Both retry controls call loadPage, which reloads url, or shows the error view again when
        // url is empty or invalid.
        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
        emptyIcon.setImageResource(R.drawable.network_error_icon);
        emptyContent.setText(R.string.loading_manager_net_work_tv);
        emptyButton.setText(R.string.loading_manager_net_work_again);
        // The error view is the parent layout of emptyButton; its icon and texts are fixed here,
        // and it starts hidden until a load fails.
        emptyButton.setVisibility(View.VISIBLE);
        ((ViewGroup) emptyButton.getParent()).setVisibility(View.GONE);

        Window window1 = dialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width and height makes the dialog window
        // cover the whole screen.
        window1.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window1.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window1.setAttributes(lp);

        /** WebView 相关设置*/
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page, and wide viewport with overview
        // mode fits a wide page to the dialog width.
        setting.setJavaScriptEnabled(true);
        setting.setDisplayZoomControls(false);
        setting.setUseWideViewPort(true);
        setting.setDomStorageEnabled(true);
        // 支持多重缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLoadsImagesAutomatically(true);
        // 禁止弹出保存密码框
        setting.setSavePassword(false);
        // 背景颜色透明
        webView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.transparency, null));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The choice is made once per load, at finish, from flags that error callbacks set
                // earlier in the same load.
                if (pageError) {
                    showErrorView();
                } else {
                    hideErrorView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback sets the flag without any frame check.
                pageError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failed image or script inside the page does
                // not bring up the error view.
                if (request.isForMainFrame()) {
                    pageError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error status counts only for the main document, not for its
                // sub-resources.
                if (request.isForMainFrame()) {
                    pageError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error marks the load as failed, whatever the frame.
                pageError = true;
            }
        });
    }

    // 显示错误视图
    private void showErrorView() {
        ((ViewGroup) emptyButton.getParent()).setVisibility(View.VISIBLE);
    }

    // 隐藏错误视图
    private void hideErrorView() {
        ((ViewGroup) emptyButton.getParent()).setVisibility(View.GONE);
    }

    // 加载网页
    private void loadPage() {
        // The URL must be non-empty and pass Utils.isUrl; otherwise the error view shows at once
        // with no page callbacks, and it stays until a retry.
        if (Utils.isNotEmpty(url) && Utils.isUrl(url)) {
            webView.loadUrl(url);
        } else {
            showErrorView();
        }
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        try {
            // Skips showing when the dialog is already visible, and logs any exception from show.
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(this.getClass(), e);
        }
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        try {
            // dismiss fires onDismiss, which calls the callback when one is set.
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }

            clearUrl();
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * 清空数据
     */
    private void clearUrl() {
        url = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close: { // 关闭Dialog
                dismissDialog();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // callBack is null when the dialog was built through the two-argument constructor.
        if (callBack != null) {
            callBack.onDismissed();
        }
    }

    /**
     * Notified after the dialog is dismissed by any means.
     */
    public interface onHomeDialogCallBack {
        void onDismissed();
    }

    /**
     * Replaces any earlier callback; it takes effect for the next dismissal.
     */
    public void setCallBack(onHomeDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
