package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.request.loadingmanager.QCSDialogLoading;
import com.a5.mobile.data.cache.LoginH5CallBack;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.monitor.NetworkMonitorLogCache;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.NetworkUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.LogStatisticsRequest;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorrevoWebView extends WebView {
	protected Context context;
	protected QCSDialogLoading loadingDialog;
	/**
	 * Optional listener for scroll deltas; while it is null, onScrollChanged reports nothing.
	 */
	OnScrollChangedCallback scrollCallback;
	// WebView Performance
	private long pageStartTime = -1;
	/**
	 * Set only in onPageFinished and -1 until the first page finishes, so reportLoadError can log
	 * -1 or the finish time of an earlier page together with the current start time.
	 */
	private long pageFinishTime = -1;

	public LorrevoWebView(Context context) {
		super(context);
		this.context = context;
		disableWebDebugging();
		initSettings();

	}

	public LorrevoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		disableWebDebugging();
		initSettings();
	}

	public LorrevoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		disableWebDebugging();
		initSettings();
	}

	public LorrevoWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
		this.context = context;
		// Only this four-argument constructor removes the built-in JavaScript interfaces, and only
		// on API 11 or later, where removeJavascriptInterface exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// remove the built-in javascript interfaces for api 11+
			removeJavascriptInterfaces();

		}
		disableWebDebugging();
		initSettings();
	}

	/**
	 * 关闭TBS webview 调试模式
	 */
	protected void disableWebDebugging() {
		// setWebContentsDebuggingEnabled needs API 19, so older devices skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setWebContentsDebuggingEnabled(false);
		}
	}

	private void initSettings() {
		// Calls super because the overridden setWebViewClient below only stores a client; this
		// makes internalClient the client the WebView actually calls.
		super.setWebViewClient(internalClient);
		// Skipped in the layout editor, where the user agent is not changed.
		if (!isInEditMode()) {
			String userAgent = getSettings().getUserAgentString();
			// The contains check keeps the tag from being appended twice. For example, with
			// version name 2.1 and code 21, "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...
			// a5app/2.1/21".
			if (!userAgent.contains("a5app")) {
				getSettings().setUserAgentString(
						userAgent + " a5app/" + AndroidUtils.getAppVersionName(getViewContext()) + "/" + AndroidUtils.getVersionCode(getViewContext()));
			}
		}
	}

	public Context getViewContext() {
		return context;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Any exception from the bus, such as one thrown when registering an object that is
		// already registered, is logged at debug level so attaching never fails.
		try {
			Bus.getEventBus().register(this);
		} catch (Exception e) {
			LogUtils.debug(getClass(), e.toString());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			Bus.getEventBus().unregister(this);
		} catch (Exception e) {
			LogUtils.debug(getClass(), e.toString());
		}
	}

	@Subscribe
	public void onLoginSuccess(LoginSuccessEvent event) {
		// Opens the cart only if a jump was pending, then clears the flag in either case.
		// onEventLogin also subscribes to LoginSuccessEvent, so one event runs both handlers.
		if (pendingCartJump) {
			CartActivity.start(getViewContext());
		}
		pendingCartJump = false;
	}

	@Subscribe
	public void onLoginCancel(LoginCancelEvent event) {
		pendingCartJump = false;
	}

	/**
	 * Stays null until setWebViewClient is called; each forwarding method checks it before
	 * delegating.
	 */
	private WebViewClient externalClient = null;
	/**
	 * Every callback below forwards to externalClient when one is set. The void callbacks call the
	 * external client first and then super. The callbacks that return a value use only the
	 * external client's answer when it is present, and otherwise use super's.
	 */
	private final WebViewClient internalClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			boolean flag = true;
			// Protocol links are handled natively and flag stays true, so the WebView does not try
			// to load them.
			if (!TextUtils.isEmpty(url) && url.startsWith("a5app-protocol://")) {
				LogUtils.debug("WebViewActivity", "url==" + url);
				ProtocolHandleHelper.getInstance().handleUrl(getViewContext(), url, null, webView);
			} else {
				// java.net.URL is used as a validity check. A null or unparsable url is reported
				// in a text log along with the page's current url, and the method returns true,
				// which stops the navigation and skips the external client.
				try {
					URL webUrl = new URL(url);
					Log.d(LorrevoWebView.class.getSimpleName(), webUrl.toString());
				} catch (Exception e) {
					try {
						String currentUrl = webView.getUrl();
						LogStatisticsRequest.sendTextLog(AndroidUtils.getAppVersionName(getViewContext()), "h5 url error:    current url ----> " + currentUrl + "    target url ----> " + url, null);
					} catch (Exception e2) {
						Log.e(LorrevoWebView.class.getSimpleName(), e2.getMessage());
					}
					return flag;
				}
				if (externalClient != null) {
					flag = externalClient.shouldOverrideUrlLoading(webView, url);
				} else {
					flag = super.shouldOverrideUrlLoading(webView, url);
				}
			}
			return flag;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (externalClient != null) {
				externalClient.onPageStarted(view, url, favicon);
			}
			super.onPageStarted(view, url, favicon);
			// Timing starts after both the external client and super have handled the event.
			pageStartTime = System.currentTimeMillis();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (externalClient != null) {
				externalClient.onPageFinished(view, url);
			}
			super.onPageFinished(view, url);
			pageFinishTime = System.currentTimeMillis();
			// The threshold is 3 * 1000 * 2 = 6000 ms; if ApiUtils.isElapsedAtLeast finds that
			// much time between start and finish, the load is logged as slow, otherwise as normal.
			if (ApiUtils.isElapsedAtLeast(pageStartTime, pageFinishTime, 3 * 1000 * 2)) {
				logPageLoad(url, "net_h5_loading_slow");
			} else {
				logPageLoad(url, "net_h5_loading_normal");
			}
		}


		// Records one load entry with the shared start and finish times and the current network
		// type name.
		private void logPageLoad(String url, String type) {
			NetworkMonitorLogCache.getInstance().addLog(
					type,
					pageStartTime, pageFinishTime,
					url,
					NetworkUtil.getNetworkTypeName(getViewContext()));
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			if (externalClient != null) {
				externalClient.onLoadResource(view, url);
			}
			super.onLoadResource(view, url);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
			// When an external client is set, its response fully replaces super's; a null result
			// lets the WebView fetch the resource itself.
			WebResourceResponse webResourceResponse = null;
			if (externalClient != null) {
				webResourceResponse = externalClient.shouldInterceptRequest(webView, url);
			} else {
				webResourceResponse = super.shouldInterceptRequest(webView, url);
			}
			return webResourceResponse;
		}

		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
			WebResourceResponse webResourceResponse = null;
			if (externalClient != null) {
				webResourceResponse = externalClient.shouldInterceptRequest(webView, webResourceRequest);
			} else {
				webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest);
			}
			return webResourceResponse;
		}

		@Override
		public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
			if (externalClient != null) {
				externalClient.onTooManyRedirects(view, cancelMsg, continueMsg);
			}
			super.onTooManyRedirects(view, cancelMsg, continueMsg);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (externalClient != null) {
				externalClient.onReceivedError(view, errorCode, description, failingUrl);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Logged after forwarding, with the legacy error code and description.
			reportLoadError(failingUrl, errorCode, description);
		}

		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
			if (externalClient != null) {
				externalClient.onReceivedError(webView, webResourceRequest, webResourceError);
			}
			super.onReceivedError(webView, webResourceRequest, webResourceError);
			// Logs the view's current url rather than the url of the failing request, so a failed
			// subresource is reported against the page.
			reportLoadError(webView.getUrl(), webResourceError.getErrorCode(), webResourceError.getDescription().toString());

		}

		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
			if (externalClient != null) {
				externalClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
			}
			super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			if (externalClient != null) {
				externalClient.onFormResubmission(view, dontResend, resend);
			}
			super.onFormResubmission(view, dontResend, resend);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			if (externalClient != null) {
				externalClient.doUpdateVisitedHistory(view, url, isReload);
			}
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
			WebResourceResponse webResourceResponse = null;
			if (externalClient != null) {
				webResourceResponse = externalClient.shouldInterceptRequest(webView, webResourceRequest, bundle);
			} else {
				webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest, bundle);
			}
			return webResourceResponse;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			if (externalClient != null) {
				externalClient.onReceivedSslError(view, handler, error);
			}
			super.onReceivedSslError(view, handler, error);
		}

		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
			if (externalClient != null) {
				externalClient.onReceivedClientCertRequest(view, request);
			}
			super.onReceivedClientCertRequest(view, request);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			if (externalClient != null) {
				externalClient.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// Only the external client's answer is returned when it is present; super is not
			// consulted in that case.
			if (externalClient != null) {
				return externalClient.shouldOverrideKeyEvent(view, event);
			} else {
				return super.shouldOverrideKeyEvent(view, event);
			}
		}

		@Override
		public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
			if (externalClient != null) {
				externalClient.onUnhandledKeyEvent(view, event);
			}
			super.onUnhandledKeyEvent(view, event);
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			if (externalClient != null) {
				externalClient.onScaleChanged(view, oldScale, newScale);
			}
			super.onScaleChanged(view, oldScale, newScale);
		}

		@Override
		public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
			if (externalClient != null) {
				externalClient.onReceivedLoginRequest(view, realm, account, args);
			}
			super.onReceivedLoginRequest(view, realm, account, args);
		}
	};

	/**
	 * Stores the client instead of installing it, so internalClient keeps receiving callbacks and
	 * forwards them. Passing null stops the forwarding.
	 */
	@Override
	public void setWebViewClient(WebViewClient client) {
		this.externalClient = client;
	}

	/**
	 * Replaces internalClient outright, which bypasses protocol handling, load timing and
	 * forwarding to externalClient.
	 */
	public void setBaseWebViewClient(WebViewClient client) {
		super.setWebViewClient(client);
	}

	/***
	 * 从URL中获取参数
	 *
	 * @return map
	 */
	public static Map<String, String> parseQueryParams(String url) {
		Map<String, String> map = new HashMap<String, String>();
		// 有可能是正常的url没有?参数
		if (url.contains("?")) {
			url = extractQuery(url);
		}
		if (!TextUtils.isEmpty(url) && url != null) {
			try {
				if (url.contains("&")) {
					String str[] = url.split("&");
					for (String s : str) {
						// The limit of 2 keeps later '=' signs in the value, so "k=a=b" maps k to
						// "a=b". Segments that are entirely empty, as in "a=1&&b=2", are skipped.
						String[] keyAndValue = s.split("=", 2);
						if (keyAndValue.length > 1) {
							map.put(keyAndValue[0],
									URLDecoder.decode(keyAndValue[1], "utf-8"));
						} else if (!"".equals(keyAndValue[0])) {
							map.put(keyAndValue[0], "");
						}
					}
				} else {
					String str[] = url.split("=", 2);
					if (str.length > 1) {
						map.put(str[0], URLDecoder.decode(str[1], "utf-8"));
					} else if (!"".equals(str[0])) {
						map.put(str[0], "");
					}
				}
			} catch (Exception e) {
				// A decoding failure, such as a malformed % escape, ends the loop and returns the
				// pairs that were parsed before it.
				e.printStackTrace();
			}
			return map;
		}
		return map;
	}

	/**
	 * Extracts the query string.
	 */
	private static String extractQuery(String uri) {
		// Takes only the text between the first and second '?', so "p?b?c" gives "b" and drops
		// "c". If there is no text after the first '?', it returns null.
		final String[] splited = uri.trim().split("[?]");
		return splited.length > 1 && splited[1] != null ? splited[1] : null;
	}

	private String getAccessTokenParam() {
		HashMap accessTokenHashMap = new HashMap();
		// An empty string is sent when no token is stored.
		accessTokenHashMap.put("access_token", PreferencesUtils.getString("access_token", ""));
		return toJsonObject(accessTokenHashMap);
	}

	private boolean pendingCartJump = false;

	/**
	 * Builds a single-quoted JavaScript object literal, not strict JSON, with keys and values
	 * inserted unescaped and in HashMap iteration order. For example, {access_token=abc} becomes
	 * "{'access_token':'abc'}". The map needs at least one entry: with an empty map lastIndexOf
	 * returns -1 and substring throws.
	 */
	private String toJsonObject(HashMap hashMap) {
		String jsonString = "{";
		for (Object object : hashMap.entrySet()) {
			Map.Entry entry = (Map.Entry) object;
			jsonString += "'" + entry.getKey() + "':";
			jsonString += "'" + entry.getValue() + "',";
		}
		jsonString = jsonString.substring(0, jsonString.lastIndexOf(","));
		jsonString += "}";
		return jsonString;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLogin(LoginSuccessEvent event) {
		// With a stored callback name cb and token abc, this loads
		// "javascript:cb({'access_token':'abc'})". The name is then cleared, so the callback runs
		// once per stored value.
		String url = LoginH5CallBack.getInstance().getCallBack();
		if (!TextUtils.isEmpty(url)) {
			StringBuffer sb = new StringBuffer();
			sb.append("javascript:").append(url).append("(")
					.append(getAccessTokenParam()).append(")");
			loadUrl(sb.toString());
			LoginH5CallBack.getInstance().setCallBack("");
		}
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onEventUpdateMembership(UpdateMembershipEvent event) {
		// The "updatePage && updatePage(...)" guard calls the page function only if the page
		// defines it. Because this handler uses POSTING, loadUrl runs on whichever thread posted
		// the event.
		StringBuffer sb = new StringBuffer();
		sb.append("javascript:")
				.append("window.updatePage")
				.append("&&")
				.append("window.updatePage")
				.append("(")
				.append(buildRefreshParams(event.getCardNumber()))
				.append(")");
		loadUrl(sb.toString());
	}

	/**
	 * For card 123 this gives {'event':'refresh-vipcenter-index','member_card':'123'} in map
	 * order. A card of 0 or less omits member_card.
	 */
	private String buildRefreshParams(long memberCard) {
		HashMap refreshHashMap = new HashMap();
		refreshHashMap.put("event", "refresh-vipcenter-index");
		if (memberCard > 0) {
			refreshHashMap.put("member_card", String.valueOf(memberCard));
		}
		return toJsonObject(refreshHashMap);
	}

	private static String extractHost(String url) {
		// Swapping the custom scheme for http lets java.net.URL parse the address. A url that
		// still fails to parse returns null.
		url = url.replaceAll("a5app-protocol://", "http://");
		String host = null;
		try {
			URL aURL = new URL(url);
			host = aURL.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return host;
	}

	public static abstract class QCSBaseWebApi {
		public abstract void isPermitSlide(String isPermit);

		public abstract void checkRefresh(String checkRefresh);

		public abstract void checkShare(String checkShare);

		public abstract void refresh(String isRefresh);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void removeJavascriptInterfaces() {
		removeJavascriptInterface("searchBoxJavaBridge_");
		removeJavascriptInterface("accessibility");
		removeJavascriptInterface("accessibilityTraversal");
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			// Passes deltas, not positions: scrolling from top 100 to 140 reports dx 0 and dy 40.
			scrollCallback.onScrolled(l - oldl, t - oldt);
		}
	}

	public OnScrollChangedCallback getOnScrollChangedCallback() {
		return scrollCallback;
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
		this.scrollCallback = onScrollChangedCallback;
	}

	public interface OnScrollChangedCallback {
		void onScrolled(int dx, int dy);
	}

	/**
	 * Uses the timing fields as they stand, so the finish time may be -1 or come from an earlier
	 * page.
	 */
	private void reportLoadError(String url, int errorCode, String description) {
		String type = "net_h5_loading_failed";
		NetworkMonitorLogCache.getInstance().addLogWithError(
				type,
				pageStartTime, pageFinishTime,
				url,
				NetworkUtil.getNetworkTypeName(getViewContext()), String.valueOf(errorCode), description);
	}
}
