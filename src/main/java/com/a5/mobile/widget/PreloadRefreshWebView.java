/*
 * Subclass of RefreshWebView that applies a fixed set of WebSettings when it is built: JavaScript
 * and DOM storage on, zooming on with the on-screen zoom buttons hidden, wide viewport with
 * overview mode, automatic image loading, no saved passwords and text zoom fixed at 100.
 */
package com.a5.mobile.widget;

import android.content.Context;

import com.a5.mobile.widget.refresh.RefreshWebView;
import com.tencent.smtt.sdk.WebSettings;

public class PreloadRefreshWebView extends RefreshWebView{
    public PreloadRefreshWebView(Context context) {
        super(context);
        configureSettings();
    }

    /**
     * Only replaces the context field; the settings applied in the constructor are not applied
     * again.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void disableWebDebugging() {}

    private void configureSettings() {
        WebSettings settings = this.getSettings();

        //设置支持Javascript
        settings.setJavaScriptEnabled(true);
        //设置是否显示缩放打印控制器
        settings.setDisplayZoomControls(false);

        //将图片调整到适合WebView的大小
        settings.setUseWideViewPort(true);

        settings.setDomStorageEnabled(true);

        //支持缩放，默认为true
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);

        settings.setSavePassword(false);
        // Fixing text zoom at 100 percent stops the system font-size setting from scaling page
        // text.
        settings.setTextZoom(100);
    }
}
