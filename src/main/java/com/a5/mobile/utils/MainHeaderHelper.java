/*
 * Runs the search header at the top of a main screen. It binds the header views, fills the search
 * hint with a hot word for its search type, and routes taps to the category, scan or search
 * screens. The owner must call onCreate, which registers on the event bus and starts the hot-word
 * load, and later onDestroy to unregister. Hot words are cached per search type in the
 * application's searchHotData map; when a network load fills that map, a HotWordEvent is posted
 * and every registered helper with the same type re-reads the cache. Scanning needs the camera
 * permission, and the owner must pass permission results back through onRequestPermissionsResult.
 */
package com.a5.mobile.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.classify.ClassifyTabActivity;
import com.a5.mobile.activity.scanar.ScanTabActivity;
import com.a5.mobile.activity.search.SearchActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.data.event.HotWordEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;

import org.greenrobot.eventbus.Subscribe;

public class MainHeaderHelper implements View.OnClickListener {
	private static final String TAG = "MainHeaderHelper";

	@BindView(R.id.main_top_layout)
	LinearLayout mHeaderView;

	@BindView(R.id.title_center_tips)
	TextView mTitleCenterTips;

	@BindView(R.id.title_center_layout)
	LinearLayout title_center_layout;

	@BindView(R.id.main_header_shadow)
	FrameLayout mainHeaderShadow;

	private Activity activity;
	private Fragment fragment;
	private View view;
	private int headerColor;
	private boolean showTitleTips;
	private String searchType;

	/**
	 * Binds the views right away, so view must already hold the header layout when this runs.
	 */
	public MainHeaderHelper(Activity activity, Fragment fragment, View view, boolean showTitleTips, String searchType) {
		this.activity = activity;
		this.fragment = fragment;
		this.view = view;
		this.showTitleTips = showTitleTips;
		this.searchType = searchType;
		ButterKnife.bind(this, view);
	}

	public void onCreate() {

		Bus.getEventBus().register(this);
		loadHotWord(true);
		headerColor = ResourcesCompat.getColor(activity.getResources(), R.color.white, null);
	}

	/**
	 * needRefresh decides whether a cache miss starts a network request. The event handler passes
	 * false, so a cached entry without a default word does not lead to another request from there.
	 */
	private void loadHotWord(boolean needRefresh) {
		SearchKeywordResponse.SearchHotData data = BaseApplication.getInstance().searchHotData.get(searchType);
		if (data != null && Utils.isNotNull(data.getDefault_word()) && Utils.isNotEmpty(data.getDefault_word().getWord())) {
			mTitleCenterTips.setText(data.getDefault_word().getWord());
		} else if (needRefresh) {
			// The reply is only cached and announced; the hint text is set later, when the posted
			// event comes back through onEvent.
			SearchCenter.loadHotWords(searchType, new HttpEngine.SimpleCallBack<SearchKeywordResponse.SearchHotData>() {

				@Override
				public void onSuccess(String tag, BaseBean bean, SearchKeywordResponse.SearchHotData object) {
					if (object != null) {
						BaseApplication.getInstance().searchHotData.put(searchType, object);
						Bus.getEventBus().post(new HotWordEvent(searchType));
					}
				}
			});
		}
	}

	@Subscribe
	public void onEvent(HotWordEvent event) {
		// Events for other search types are ignored, so headers with different types can share the
		// bus.
		if (TextUtils.equals(event.searchType, searchType)) {
			loadHotWord(false);
		}
	}

	@Override
	@OnClick({R.id.header_scan_ll, R.id.header_classification_ll, R.id.title_center_tips})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_classification_ll:
			ClassifyTabActivity.start(activity);
			break;
		case R.id.header_scan_ll:
			// SDK_INT above 22 means API 23 and later, where the camera permission is granted at
			// run time; older versions open the scanner directly.
			if (Build.VERSION.SDK_INT > 22) {
				int hasWriteContactsPermission = ContextCompat.checkSelfPermission(activity,
						Manifest.permission.CAMERA);
				if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
					// Request code 1 is matched in onRequestPermissionsResult; the return means
					// the scanner then opens only from that callback.
					ActivityCompat.requestPermissions(activity,
							new String[]{Manifest.permission.CAMERA},
							1);
					return;
				}
			}
			ScanTabActivity.start(activity);
			break;
		case R.id.title_center_tips:
			SearchActivity.openForTrade(activity, searchType, "");
			break;
		}
	}

	/**
	 * 处理版本6.0运行权限问题，处理回调方法
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is checked, since only the camera was requested. A denial, or an
		// empty result as when the request is cancelled, shows a toast instead.
		switch (requestCode) {
		case 1:
			//打开扫码
			if (Utils.isNotNull(grantResults) && grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ScanTabActivity.start(activity);
			} else {
				ToastUtils.showToast(activity, activity.getString(R.string.scanner_quanxian));
			}
			break;
		default:
			break;
		}
	}

	public void onScroll(boolean up, long slideY, int distance) {
	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

	public void onDestroy() {
		Bus.getEventBus().unregister(this);
	}

	/**
	 * GONE removes the header from the layout rather than leaving an empty gap.
	 */
	public void setHeaderVisible(boolean visible) {
		mHeaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
