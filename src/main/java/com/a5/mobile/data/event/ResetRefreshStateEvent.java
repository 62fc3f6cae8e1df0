/*
 * Keeps a final reference to the given smtt SDK WebView, stored without null checks.
 */
package com.a5.mobile.data.event;

import com.tencent.smtt.sdk.WebView;

/**
 * 刷新state
 * <p>
 */

public class ResetRefreshStateEvent {
  public final WebView webview;

  public ResetRefreshStateEvent(WebView webView) {
    this.webview = webView;
  }
}
