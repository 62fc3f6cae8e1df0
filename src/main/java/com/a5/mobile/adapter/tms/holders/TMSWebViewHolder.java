/*
 * Shows a grid cell as an embedded web page. createView builds the web view with JavaScript, DOM
 * storage and zoom settings. bindWeb loads the page URL when a different bean object arrives. The
 * WebViewClient routes links tapped inside the page: app-protocol URLs go to ProtocolHandleHelper,
 * http(s) links to the same page stay in the view, and other http(s) links open WebViewActivity.
 * webUrl is the state shared between loading and link routing. Exposure, link and click events are
 * tracked with the "006" type code.
 */
package com.a5.mobile.adapter.tms.holders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSWebBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.LorrevoWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class TMSWebViewHolder extends TMSHolder implements View.OnClickListener{
    private static final String webViewTypeCode = "006";
    /**
     * Last bean bound. It is compared by reference, so a new object carrying the same URL still
     * reloads the page.
     */
    private TMSWebBean webBean;
    /**
     * URL as actually loaded, including the added tms=true parameter; the link handler compares
     * tapped links against it.
     */
    private String webUrl = null;
    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, Object data) {
        bindWeb(pageInfo, layoutInfo, gridInfo, (TMSWebBean) data);
    }
    @Override
    protected int getLayoutRes() {
        return 0;
    }
    @Override
    protected Class<TMSWebBean> getDataClass() {
        return TMSWebBean.class;
    }
    protected void bindWeb(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSWebBean data){
        // Reloads only for a different bean object, so rebinding the same instance skips the load.
        // loadWebUrl reads getData(), not the data parameter.
        if (this.webBean != data) {
            loadWebUrl();
        }
        this.webBean = data;
    }
    @Override
    public View createView(ViewGroup parent) {

        LorrevoWebView  mWebView = new LorrevoWebView(parent.getContext());
        mWebView.setFocusable(false);
        mWebView.setFocusableInTouchMode(false);
        // Blocking focus on the view and its descendants keeps the page from taking focus inside
        // the scrolling list.
        mWebView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // 设置支持Javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //　不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //　使用宽视口
        webSettings.setUseWideViewPort(true);
        //　启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //　支持缩放
        webSettings.setSupportZoom(true);
        //　设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //　缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //　自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setSavePassword(false);

        // Text zoom is fixed at 100 percent, so this setting does not scale page text.
        webSettings.setTextZoom(100);

        mWebView.setOnClickListener(this);

        mWebView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        mWebView.setFocusable(false);
        mWebView.setBaseWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Each non-empty URL is tracked together with its target URL before routing; an
                // empty URL is ignored.
                if(!TextUtils.isEmpty(url)){
                    TMSHelper.trackEvent(webView.getContext(), getPageInfo().getPageId(), webViewTypeCode,
                            getLayoutIndexText(), getGridIndexText(), "target_id",url);
                    if(url.startsWith("a5app-protocol://")){
                        ProtocolHandleHelper.getInstance().handleUrl(webView.getContext(),url, null,webView);
                    }else if(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")){
                        // only the page's own url (ignoring the scheme) stays in this view
                        if(TextUtils.isEmpty(webUrl) || !webUrl.startsWith("http")
                                || !TextUtils.equals(webUrl.split("://")[1],url.split("://")[1])){
                            WebViewActivity.startWithUrl(webView.getContext(),url);
                        }else{
                            webView.loadUrl(url);
                        }
                    }
                }
                // Returning true for every URL stops the view from following links on its own.
                // Only the explicit loadUrl above navigates in place, and URLs with other schemes
                // are tracked but not opened.
                return true;
            }
        });
        return mWebView;
    }
    @Override
    public void onExposed() {
        super.onExposed();
        TMSHelper.trackExposure(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), webViewTypeCode,
                getLayoutIndexText(), getGridIndexText(), ((TMSWebBean) getData()).getContentDataId());
    }

    private void loadWebUrl(){
        webUrl = ((TMSWebBean) getData()).getWebUrl();
        // Example: ".../page" becomes ".../page?tms=true" and ".../page?a=1" becomes
        // ".../page?a=1&tms=true". A URL that already contains tms=true is left unchanged, and an
        // empty URL goes to loadUrl as is.
        if(!TextUtils.isEmpty(webUrl) && !webUrl.contains("tms=true")){
            if(webUrl.contains("?")) {
                webUrl += "&tms=true";
            }else{
                webUrl += "?tms=true";
            }
        }
        ((WebView)getAdapterHolder().itemView).loadUrl(webUrl);
    }
    @Override
    public void onClick(View view) {
        // Clicks are tracked without any condition and navigate nowhere; navigation happens only
        // through links inside the page.
        TMSHelper.trackEvent(view.getContext(), getPageInfo().getPageId(), webViewTypeCode,
                getLayoutIndexText(), getGridIndexText(), ((TMSWebBean) getData()).getContentDataId());
        StatisticsService.getInstance().trackClick("TMS","",((TMSWebBean) getData()).getSpm(),new HashMap<String, Object>());
    }
}
