/*
 * Shows a shopping menu as a row of tabs over a pager, with an empty or error view in their place
 * when no tabs are available. initData calls loadTabs, which asks the operation-position service
 * for the "shopping_bar" entries; every outcome then calls refreshView. refreshView either builds
 * a HomeMenuAdapter over menuItems and shows the pager and tabs, or shows the empty view, whose
 * retry button calls loadTabs again. Selecting a tab makes a web-view page load and sends a "load"
 * statistics log, and log-key queries go to the visible child fragment when it has a log page
 * name.
 */
package com.a5.mobile.fragment.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.HomeMenuAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.CheckTitleShowEvent;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.cache.LogPageCodeCache;
import com.a5.mobile.log.statistics.cache.LogSessionCache;
import com.a5.mobile.utils.HomeMenuFragmentsManager;
import com.a5.mobile.utils.HomeMenuHeaderHelper;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;
import com.a5.mobile.widget.LorrevoWebView;
import com.brilelia.uikit.component.refresh.ViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMenuFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


	@BindView(R.id.empty_icon)
	ImageView mEmptyImg;
	@BindView(R.id.empty_content)
	TextView mEmptyTv;
	@BindView(R.id.empty_button)
	Button mEmptyBtn;
	@BindView(R.id.empty_view)
	public View mEmptyView;
	@BindView(R.id.fragment_viewpager)
	public SlideViewPager mViewPager;
	@BindView(R.id.tabs)
	public SlidingTabLayout mIndicator;

	/**
	 * Replaced only when a response carries at least one item, so a failed reload keeps the
	 * previous list.
	 */
	public ArrayList<OperationResponse.ItemData> menuItems=new ArrayList<>();

	private HomeMenuHeaderHelper headerHelper;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_home_tab;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView() {
		// Looked up again from the content container, so the listener below is attached to that
		// container's pager.
		mViewPager = (SlideViewPager) getContentContainer()
				.findViewById(R.id.fragment_viewpager);
		mViewPager.addOnPageChangeListener(this);
		mEmptyBtn.setText(R.string.loading_manager_net_work_again);
		mEmptyBtn.setVisibility(View.VISIBLE);
		mEmptyImg.setImageResource(R.drawable.network_error_icon);
		mEmptyTv.setText(R.string.loading_manager_net_work_tv);
		// Clears the icon background so that only the network-error image shows.
		ViewCompat.setBackground(mEmptyImg, (Drawable) null);
		mEmptyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadData();
			}
		});
		// Needs the content container, so it is created after the views above are set up.
		headerHelper = new HomeMenuHeaderHelper(getActivity(),getContentContainer());
	}

	/**
	 * 日志上送
	 */
	@Override
	public String getLogInKeys() {
		// Uses the visible child's keys only when that child names a log page; otherwise the
		// fragment's own keys are used.
		BaseFragment fragment = getCurrentFragment();
		if (fragment != null && !TextUtils.isEmpty(fragment.getLogPageName())) {
			return fragment.getLogInKeys();
		}
		return super.getLogInKeys();
	}

	/**
	 * 日志上送
	 */
	@Override
	public Map<String, Object> getLogInKeysMap() {
		BaseFragment fragment = getCurrentFragment();
		if (fragment != null && !TextUtils.isEmpty(fragment.getLogPageName())) {
			return fragment.getLogInKeysMap();
		}
		return super.getLogInKeysMap();
	}

	/**
	 * Returns null when there is no pager, when the adapter is not a FragmentStatePagerAdapter, or
	 * when the page at the current index is not a BaseFragment.
	 */
	private BaseFragment getCurrentFragment() {
		if (mViewPager != null) {
			PagerAdapter pagerAdapter = mViewPager.getAdapter();
			if (pagerAdapter != null && pagerAdapter instanceof FragmentStatePagerAdapter) {
				Fragment fragment = ((FragmentStatePagerAdapter) pagerAdapter).getItem(mViewPager.getCurrentItem());
				if (fragment != null && fragment instanceof BaseFragment) {
					return (BaseFragment) fragment;
				}
			}
		}
		return null;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loadTabs();
	}

	/**
	 * Does nothing when mEmptyView is null, which happens when a network callback arrives after
	 * the views are gone.
	 */
	private void refreshView() {
		if (mEmptyView != null) {
			if (Utils.hasElements(menuItems)) {
				HomeMenuFragmentsManager.createFragments(menuItems);
				HomeMenuAdapter adapter = new HomeMenuAdapter(getChildFragmentManager(), menuItems);
				mViewPager.setAdapter(adapter);
				mViewPager.setNoScroll(true);
				// The limit equals the tab count, so every tab page stays attached while the user
				// switches tabs.
				mViewPager.setOffscreenPageLimit(menuItems.size());
				mIndicator.setViewPager(mViewPager);
				mIndicator.setTabPadding(10.0F);
				mEmptyView.setVisibility(View.GONE);
				mViewPager.setVisibility(View.VISIBLE);
				mIndicator.setVisibility(View.VISIBLE);
				// With a single item, for example a response with one entry, the tab strip is
				// hidden and only the pager shows.
				if (menuItems.size() == 1) {
					mIndicator.setVisibility(View.GONE);
				} else {
					mIndicator.setVisibility(View.VISIBLE);
				}
				//默认选中第一个
				mViewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The task runs 500 ms later, so this check skips it if mViewPager has
						// been cleared by then.
						if (mViewPager == null) {
							return;
						}
						reloadWebViews();
						// Page 0 is already current when the adapter is set, so onPageSelected
						// does not fire for it; this call loads and logs it.
						selectTab(0);
					}
				}, 500);
			} else {
				// Reached on a first load that failed or returned no items; the retry button then
				// calls reloadData.
				mEmptyView.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.GONE);
				mIndicator.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Calls loadPage on each page that is a WebViewFrament, one pass over the adapter's items.
	 */
	private void reloadWebViews() {
		HomeMenuAdapter adapter = (HomeMenuAdapter) mViewPager.getAdapter();
		if (adapter==null||!Utils.hasElements(adapter.getItems())) {
			return;
		}
		for (int i = 0; i < adapter.getItems().size(); i++) {
			Fragment fragment = adapter.getItem(i);
			if(fragment instanceof WebViewFrament){
				((WebViewFrament)fragment).loadPage();
			}
		}
	}

	/**
	 * Recolours the header from the web view's vertical scroll offset on each scroll callback.
	 */
	private void bindScrollListener(final WebViewFrament webViewFragment){
		webViewFragment.getWebView().setOnScrollChangedCallback(new LorrevoWebView.OnScrollChangedCallback() {
			@Override
			public void onScrolled(int l, int t) {
				headerHelper.updateHeaderColors(webViewFragment.getWebView().getWebScrollY());
			}
		});
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	/**
	 * Only WebViewFrament pages are loaded and logged; any other fragment type is ignored.
	 */
	private void selectTab(int position) {
		HomeMenuAdapter adapter = (HomeMenuAdapter) mViewPager.getAdapter();
		if(adapter!=null){
			Fragment fragment=adapter.getItem(position);
			if(fragment instanceof WebViewFrament){
				((WebViewFrament) fragment).loadPage();
				logPageLoad(((WebViewFrament) fragment).getLogInKeys());
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// headerHelper exists only after initView, so a permission result that arrives earlier is
		// not forwarded to it.
		if(Utils.isNotNull(headerHelper)){
			headerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Sends a "load" event for the home_top_tab page and then stores url on the application.
	 */
	private void logPageLoad(String url) {
		StatisticsLogBean bean = new StatisticsLogBean();
		// The module, tab, part and position ids are all sent as the fixed value "-1".
		bean.setModule("-1");
		bean.setTab_id("-1");
		bean.setPart_id("-1");
		bean.setPosition_id("-1");
		bean.setPage_id("home_top_tab");
		bean.setEvent("load");
		Map<String, Object> params = new HashMap<>();
		params.put("url", url);
		bean.setPage_code(getPageCode(url));

		params.put("home_top_tab", 1 + "");

		//设置session id
		LogSessionCache.getInstance().setSessionId(String.valueOf(System.currentTimeMillis()));

		//发送日志
		StatisticsNewService.getInstance().logType1WithParams(bean, params);

		BaseApplication.getInstance().setHomeTopTabUrl(url);
	}

	private String getPageCode(String url) {
		return LogPageCodeCache.getInstance().getPageCode(url);
	}

	/**
	 * Each of the three callbacks ends in refreshView, so the screen always settles into either
	 * the tabs or the empty view.
	 */
	public void loadTabs() {
		OperationPositionCenter.queryByCode("shopping_bar", new HttpEngine.CallBack() {

			@Override
			public void onSuccess(String code, BaseBean obj, Object resultObj) {
				if(Utils.isNotNull(resultObj) && resultObj instanceof OperationResponse) {
					OperationResponse response=(OperationResponse)resultObj;
					if(Utils.hasElements(response.getDatas())) {
						menuItems = response.getDatas();
						// get(0) is reached only after hasElements has passed, and the first tab's
						// URL is handed to the web-view preloader.
						PreloadWebViewUtil.getInstance().setPreloadUrl(BaseApplication.getInstance().getApp(),menuItems.get(0).getTarget_url());
					}
				}
				refreshView();
			}

			@Override
			public void onError(String code, BaseBean obj) {
				refreshView();
			}

			@Override
			public void onException(String code, Exception e) {
				refreshView();
			}

		});

	}

	@Override
	protected void reloadData() {
		loadTabs();
	}


	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Subscribe(threadMode =ThreadMode.POSTING)
	public void onCheckTitleShowEvent(CheckTitleShowEvent event){
	}





}
