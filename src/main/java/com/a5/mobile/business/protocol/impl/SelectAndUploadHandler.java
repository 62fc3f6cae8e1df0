/*
 * Lets a web page pick images by camera or gallery, uploads them, and passes the uploaded http
 * URLs to a named JavaScript function. handle saves the context, WebView, file type and callback
 * name in fields and shows a picker popup. Choosing camera or gallery starts the activity's action
 * and registers on the event bus. The ImageSelectedEvent starts one upload per image and records
 * each returned value in uploadedUrls. Every upload callback replaces its slot; once all slots are
 * settled, the joined URLs go to the page and unregisterBus clears the saved context and WebView.
 */
package com.a5.mobile.business.protocol.impl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.fileupload.ImageUpload;
import com.a5.mobile.business.fileupload.ImageUploadBean;
import com.a5.mobile.business.fileupload.OnFileUploadCallback;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.ImageSelectedEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.SelectImagPopupWindow;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Select image and upload.
 *
 * <p>Additional fields:</p>
 * <ol>
 * <li>fileType: file type for the upload request</li>
 * <li>callBack: js callback name, e.g. callback function name in HTML page.</li>
 * <li>count: max count</li>
 * </ol>
 *
 */
public class SelectAndUploadHandler extends BaseProtocolHandler {

    private static final String TAG = SelectAndUploadHandler.class.getSimpleName();

    private static final String FILE_TYPE_KEY = "fileType";
    private static final String CALLBACK_KEY4 = "callBack";

    private static final String URL_KEY = "url";
    private static final String COUNT_KEY = "count";

    private Context context;
    private WebView webView;
    /**
     * File type for HTTP request.
     */
    private String fileType;

    /**
     * Js callback name.
     */
    private String callBack;

    /**
     * Uploaded urls
     */
    private String[] uploadedUrls;

    /**
     * The upload result callback.
     */
    private final OnFileUploadCallback uploadCallback = new OnFileUploadCallback() {

        @Override
        public void onSuccess(String localPath, String url) {
            // The slot matching localPath takes the remote url; the page is answered only once no
            // slot is left pending.
            boolean result = replaceUploadedUrl(localPath, url);
            if (result) {
                UIUtils.sendShowLoadProtocol(context, webView, false);
                callbackWithUrl(joinHttpUrls(uploadedUrls));
                // unregisterBus clears context and webView, so it must come after the
                // loading-indicator and callback calls that use them.
                unregisterBus();
            }

        }

        @Override
        public void onFailure(String localPath, String errorMessage) {
            // The error is shown as a toast, and the failed slot is set to null so joinHttpUrls
            // leaves it out.
            showToast(errorMessage);
            boolean result = replaceUploadedUrl(localPath, null);
            if (result) {
                UIUtils.sendShowLoadProtocol(context, webView, false);
                callbackWithUrl(joinHttpUrls(uploadedUrls));
                unregisterBus();
            }
        }

    };

    private boolean replaceUploadedUrl(String oldValue, String newValue) {
        boolean finished = true;
        for (int i = 0; i < uploadedUrls.length; i++) {
            if (TextUtils.equals(oldValue, uploadedUrls[i])) {
                uploadedUrls[i] = newValue;
                finished &= true;
            } else if (TextUtils.isEmpty(uploadedUrls[i])) {
                finished &= true;
            } else {
                finished &= uploadedUrls[i].toLowerCase().startsWith("http");
            }
        }
        return finished;
    }

    private String joinHttpUrls(String[] urls) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.length; i++) {
            if (TextUtils.isEmpty(urls[i])) {
                continue;
            }
            if (urls[i].toLowerCase().startsWith("http")) {
                sb.append(urls[i]).append(",");
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing comma left by the loop.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Both a file type and a callback name are required; count is optional.
        return !TextUtils.isEmpty(params.get(FILE_TYPE_KEY))
                && !TextUtils.isEmpty(params.get(CALLBACK_KEY4));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String domain,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        boolean result = true;
        this.context = context;
        this.webView = webView;

        fileType = params.get(FILE_TYPE_KEY);
        callBack = params.get(CALLBACK_KEY4);
        int count;
        try {
            // count is limited to 1..9: "12" becomes 9 and "0" becomes 1, while a missing or
            // non-numeric value throws and falls back to 1.
            count = Integer.parseInt(params.get(COUNT_KEY));
            if (count > 9) {
                count = 9;
            } else if (count < 1) {
                count = 1;
            }
        } catch (Exception e) {
            count = 1;
            Log.logException(TAG, "error to parse count params in selectAndUpload protocol", e);
        }

        final Activity activity = ViewCompats.getActivity(this.context);
        // The camera and gallery actions live on BaseActivity, so any other host answers the page
        // at once with no url and returns false.
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            final SelectImagPopupWindow window = new SelectImagPopupWindow(context);
            // A final copy of the clamped count for use inside the listener.
            final int maxCount = count;
            window.setListener(new SelectImagPopupWindow.SelectImagWindowListener() {
                @Override
                public void onCamerClick(SelectImagPopupWindow sender) {
                    sender.dismiss();
                    baseActivity.showCameraAction();
                    // Registering after starting the action lets the ImageSelectedEvent reach this
                    // handler.
                    registerBus();
                }

                @Override
                public void onPopWindowDismiss(SelectImagPopupWindow sender) {
                }

                @Override
                public void onPicClick(SelectImagPopupWindow sender) {
                    sender.dismiss();
                    baseActivity.selectImage(maxCount);
                    registerBus();
                }

                @Override
                public void onCancelClick(SelectImagPopupWindow sender) {
                    // Cancelling answers the page with empty arguments and unregisters; a plain
                    // popup dismissal triggers no callback.
                    callbackWithUrl((String) null);
                    unregisterBus();
                }
            });
            window.show();
        } else {
            callbackWithUrl((String) null);
            unregisterBus();
            result = false;
        }
        return result;
    }

    private void registerBus() {
        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            Log.logException(TAG, "register SelectAndUploadHandler class error", e);
        }
    }

    /**
     * Upload selected images.
     *
     * @param event The event
     */
    @Subscribe
    public void onEvent(ImageSelectedEvent event) {
        // One slot per selected image; each holds the value returned by upload until its callback
        // replaces it with the remote url or null.
        if (CollectionUtils.size(event.imageResult) > 0) {
            // Shows the page's loading indicator until the last upload settles.
            UIUtils.sendShowLoadProtocol(context, webView, true);
            uploadedUrls = new String[event.imageResult.size()];
            for (int i = 0; i < event.imageResult.size(); i++) {
                String imagePath = event.imageResult.get(i);
                ImageUploadBean fileUpload = new ImageUploadBean(imagePath, ImageUpload.buildObjectKey(imagePath));
                String url = ImageUpload.getInstance().upload(fileType, fileUpload, uploadCallback);
                uploadedUrls[i] = url;
            }
        } else {
            // With no images selected, the page gets empty arguments and the handler unregisters.
            callbackWithUrl((String) null);
            unregisterBus();
        }
    }

    private void callbackWithUrl(String url) {
        // The callback name must be a dotted identifier path such as "app.onUpload", so only a
        // function name is spliced into the javascript: URL.
        if (webView != null && callBack != null && callBack.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            StringBuffer sb = new StringBuffer().append("javascript:").append(callBack).append("(");
            Map<String, String> args = new HashMap<>();
            if (!TextUtils.isEmpty(url)) {
                args.put(URL_KEY, url);
            }
            String json = new Gson().toJson(args);
            sb.append(json).append(")");
            webView.loadUrl(sb.toString());
        }
    }

    private void showToast(String toastText) {
        if (!TextUtils.isEmpty(toastText) && context != null && webView != null) {
            // Uri.encode keeps spaces and & in the message inside a single text query value.
            String url = "a5app-protocol://toast?text=" + Uri.encode(toastText);
            ProtocolHandleHelper.getInstance().handleUrl(context, url, "", webView);
        }
    }

    /**
     * Bus errors are logged rather than thrown, and the saved context and WebView are cleared so
     * later uses find them null.
     */
    private void unregisterBus() {
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
            Log.logException(TAG, "unregister SelectAndUploadHandler class error", e);
        }
        context = null;
        webView = null;
    }

}
