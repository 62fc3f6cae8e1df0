/*
 * Fetches the navigation bar configuration from the server and keeps the application's copy
 * current, either on demand or every ten minutes while refreshing is on. A singleton owns one
 * Handler, whose delayed task reschedules itself before each request. A response replaces the
 * stored navigation only when its sign differs from the one saved in preferences, and then flags
 * home data for refresh. loadLocalNavigation parses a bundled navigation.json instead of calling
 * the server.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.os.Handler;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.JSONUtil;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.startup.AppStartupCenter;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;

public class NavigationManager {
	//refresh cycle
	private static final long REFRESH_INTERVAL = 10 * 60 * 1000;
	public static final String SIGN_KEY = "new_navigation_sign_key";
	private static NavigationManager instance = null;

	private Handler handler = null;

	public static synchronized NavigationManager getInstance() {
		if (instance == null) {
			instance = new NavigationManager();
		}

		return instance;
	}

	/**
	 * The first run comes after a full interval, not at once. new Handler() binds to the calling
	 * thread's Looper, so the first call must come from a thread that has one.
	 */
	public void startRefresh() {
		if ( handler == null ) {
			handler = new Handler();
		}
		handler.postDelayed(refreshTask, REFRESH_INTERVAL);
	}

	/**
	 * removeCallbacksAndMessages(null) also drops every other message still pending on this
	 * handler.
	 */
	public void stopRefresh() {
		if ( handler != null ) {
			handler.removeCallbacks(refreshTask);
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Refresh navigation
	 */
	public void refreshNavigation() {
		requestNavigation(BaseApplication.getInstance().getApp(), null);
	}

	public void fetchNavigation(HttpEngine.CallBack callBack) {
		requestNavigation(BaseApplication.getInstance().getApp(), callBack);
	}

	public NavigationbarResponse.NavigationbarData loadLocalNavigation(Context context) {
		// Reads and parses the bundled asset on the calling thread and returns the response's
		// data.
		String content = FileUtils.readAssetAsString(context, "navigation.json");
		return JSONUtil.fromJson(content, NavigationbarResponse.class).getData();
	}

	private void requestNavigation(Context context, final HttpEngine.CallBack callBack) {
		AppStartupCenter.getNavigationBar(context, new HttpEngine.CallBack() {
			@Override
			public void onSuccess(String tag, BaseBean responese, Object object) {
				// A null or non-navigation payload is reported to the caller as an error.
				if ( Utils.isNotNull(object) && object instanceof NavigationbarResponse.NavigationbarData ) {
					NavigationbarResponse.NavigationbarData data = (NavigationbarResponse.NavigationbarData)object;
					String sign = PreferencesUtils.getString(SIGN_KEY, null);
					// An empty sign never updates the stored data, yet the caller is still told of
					// success below.
					if ( Utils.isNotEmpty(data.getSign()) && !data.getSign().equals(sign) ) {
						BaseApplication.getInstance().navigationBar = data;
						PreferencesUtils.putString(SIGN_KEY, data.getSign());
						SdkConfig.self().setRefreshHomeData(true);
					}

					if ( Utils.isNotNull(callBack) ) {
						callBack.onSuccess(tag, responese, object);
					}
				} else if ( Utils.isNotNull(callBack) ) {
					callBack.onError(tag, null);
				}
			}

			@Override
			public void onError(String tag, BaseBean responese) {
				if ( Utils.isNotNull(callBack) ) {
					callBack.onError(tag, null);
				}
			}

			@Override
			public void onException(String tag, Exception e) {
				if ( Utils.isNotNull(callBack) ) {
					callBack.onError(tag, null);
				}
			}
		});
	}

	Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			try {
				// Rescheduling before the request keeps the ten-minute chain alive even if
				// refreshNavigation throws.
				handler.postDelayed(this, REFRESH_INTERVAL);
				refreshNavigation();
			} catch(Exception e) {
				LogUtils.error(getClass(), e.getMessage());
			}
		}
	};

}
