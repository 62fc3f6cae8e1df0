/*
 * Shows a share dialog for a page-supplied url, title and icon, then tells the page whether
 * sharing succeeded. handle saves the context, WebView and parameters in fields and shows the
 * dialog. onShare shares through WSShare for the chosen platform, and each outcome calls
 * callJsCallback with a result flag and then clearReferences. The fields are only valid between
 * handle and that final outcome.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.WSShare;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Share content to user.
 *
 */
public class ShareHandler extends BaseProtocolHandler implements ShareDialog.OnShareListener {

    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String ICON_KEY = "icon";
    private static final String INTRO_KEY = "intro";
    private static final String CALLBACK_KEY5 = "callback";
    private static final String WX_APP_KEY_NAME = "wx_app_key";
    private static final String WX_SOURCE_KEY_NAME = "wx_source_key";
    private static final String WX_PATH_KEY = "wx_path";

    private Context context;
    private WebView webView;
    private Map<String, String> params;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // url, title and icon must all be non-empty; intro and callback are optional.
        return !TextUtils.isEmpty(params.get(URL_KEY))
                && !TextUtils.isEmpty(params.get(TITLE_KEY))
                && !TextUtils.isEmpty(params.get(ICON_KEY));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String domain,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        // The dialog is shown against the WebView, so without one handle returns false and nothing
        // is stored.
        if (webView != null) {
            this.context = context;
            this.webView = webView;
            this.params = params;

            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setListener(this);
            shareDialog.show(webView);
            return true;
        }
        return false;
    }

    @Override
    public void onShare(SHARE_MEDIA which) {
        String shareUrl = params.get(URL_KEY);
        if(!TextUtils.isEmpty(shareUrl)){
           try{
               // The url may arrive percent-encoded, and a decoding failure keeps the raw value;
               // URLDecoder.decode(String) uses the platform default charset.
               shareUrl = URLDecoder.decode(shareUrl);
           } catch (Exception e){
           }
        }
        // Title, intro and icon are passed as received; intro may be null.
        WSShare.share(ViewCompats.getActivity(this.context),
                which,
                params.get(TITLE_KEY),
                params.get(INTRO_KEY),
                params.get(ICON_KEY),
                shareUrl,
                new WSShare.ShareCallback() {
                    @Override
                    public void onShareStart() {

                    }

                    @Override
                    public void onShareResult() {
                        // The page callback reads params and webView, so it must run before
                        // clearReferences nulls them.
                        callJsCallback(true);
                        clearReferences();
                    }

                    @Override
                    public void onShareError(Throwable throwable) {
                        callJsCallback(false);
                        clearReferences();
                    }

                    @Override
                    public void onCancel() {
                        callJsCallback(false);
                        clearReferences();
                    }
                }
                );

    }

    /**
     * Cancelling the dialog reports failure to the page and clears the saved references.
     */
    @Override
    public void onCancel() {
        callJsCallback(false);
        clearReferences();
    }

    /**
     * Calls the page function named by "callback" with {"result":"1"} on success or {"result":"0"}
     * otherwise. The name must be a dotted identifier path such as "page.onShared"; any other
     * value, or none, sends nothing.
     */
    private void callJsCallback(boolean success) {
        if (!TextUtils.isEmpty(params.get(CALLBACK_KEY5)) && params.get(CALLBACK_KEY5).matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            String cbFunName = params.get(CALLBACK_KEY5);

            StringBuffer sb = new StringBuffer().append("javascript:").append(cbFunName).append("(");
            Map<String, String> args = new HashMap<>();
            args.put("result", success ? "1" : "0");

            String json = new Gson().toJson(args);
            sb.append(json).append(")");
            webView.loadUrl(sb.toString());
        }
    }

    private void clearReferences(){
        context = null;
        webView = null;
        params = null;
    }

}
