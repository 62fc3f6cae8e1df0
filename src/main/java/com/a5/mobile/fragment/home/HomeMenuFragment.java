/*
 * Hosts the home screen's top tabs: a paging view whose pages come from the "home_bar" operation
 * items, a tab strip, and an empty network-error panel with a retry button. loadTabs takes the
 * items from the application's cached operation configs or, failing that, queries them over the
 * network. Every outcome ends in updateTabs, which either builds the adapter and shows the pager
 * or shows the empty panel. Selecting a page loads its web page and logs a tab load. Log keys come
 * from the page on screen when it has a log page name.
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

public class HomeMenuFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

	@BindView(R.id.empty_view)
	public View mEmptyView;
	@BindView(R.id.empty_icon)
	ImageView mEmptyImg;
	@BindView(R.id.empty_content)
	TextView mEmptyTv;
	@BindView(R.id.empty_button)
	Button mEmptyBtn;
	@BindView(R.id.fragment_viewpager)
	public SlideViewPager mViewPager;
	@BindView(R.id.tabs)
	public SlidingTabLayout mIndicator;
	/**
	 * loadTabs replaces this list rather than appending to it; it starts empty, so updateTabs
	 * shows the empty panel until items arrive.
	 */
	public ArrayList<OperationResponse.ItemData> homeBarItems = new ArrayList<>();

	/**
	 * Created in initView and null until then, which is why onRequestPermissionsResult checks it.
	 */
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
		mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
		// Registers this fragment, so page selection reaches onPageSelected and then
		// onTabSelected.
		mViewPager.addOnPageChangeListener(this);
		// The empty panel is preset as a network-error state with a retry button, since updateTabs
		// shows it whenever no items could be obtained.
		mEmptyBtn.setText(R.string.loading_manager_net_work_again);
		mEmptyBtn.setVisibility(View.VISIBLE);
		mEmptyImg.setImageResource(R.drawable.network_error_icon);
		mEmptyTv.setText(R.string.loading_manager_net_work_tv);
		ViewCompat.setBackground(mEmptyImg, (Drawable) null);
		mEmptyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry re-runs the whole lookup: cached configs first, then the network.
				loadTabs();
			}
		});

		headerHelper = new HomeMenuHeaderHelper(getActivity(), getContentContainer());
	}

	@Override
	public String getLogInKeys() {
		// When the page on screen has a non-empty log page name, its keys are reported instead of
		// this fragment's own; otherwise the base keys are used.
		BaseFragment currentFragment = getCurrentFragment();
		if (currentFragment != null && !TextUtils.isEmpty(currentFragment.getLogPageName())) {
			return currentFragment.getLogInKeys();
		}
		return super.getLogInKeys();
	}

	@Override
	public Map<String, Object> getLogInKeysMap() {
		BaseFragment currentFragment = getCurrentFragment();
		if (currentFragment != null && !TextUtils.isEmpty(currentFragment.getLogPageName())) {
			return currentFragment.getLogInKeysMap();
		}
		return super.getLogInKeysMap();
	}

	/**
	 * Returns the page at the pager's current index, or null when there is no pager, the adapter
	 * is not a FragmentStatePagerAdapter, or the page is not a BaseFragment.
	 */
	private BaseFragment getCurrentFragment() {
		Fragment currentFragment = null;
		if (mViewPager != null) {
			PagerAdapter adapter = mViewPager.getAdapter();
			if (adapter != null && adapter instanceof FragmentStatePagerAdapter) {
				currentFragment = ((FragmentStatePagerAdapter) adapter).getItem(mViewPager.getCurrentItem());
				if (currentFragment != null && currentFragment instanceof BaseFragment) {
					return (BaseFragment) currentFragment;
				}
			}
		}
		return null;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loadTabs();
	}

	private void updateTabs() {
		// Skips all work while mEmptyView is null, for example after the binder's unbind cleared
		// it, so a late network callback does not touch released views.
		if (mEmptyView != null) {
			if (Utils.hasElements(homeBarItems)) {
				HomeMenuFragmentsManager.createFragments(homeBarItems);
				HomeMenuAdapter adapter = new HomeMenuAdapter(getChildFragmentManager(), homeBarItems);
				mViewPager.setAdapter(adapter);
				mViewPager.setNoScroll(true);
				// The offscreen limit equals the tab count, so every page stays alive once
				// created; with 4 tabs, all 4 are kept.
				mViewPager.setOffscreenPageLimit(homeBarItems.size());
				mIndicator.setViewPager(mViewPager);
				mIndicator.setTabPadding(10);
				mEmptyView.setVisibility(View.GONE);
				mViewPager.setVisibility(View.VISIBLE);
				mIndicator.setVisibility(View.VISIBLE);

				// A single tab needs no strip, so the strip is hidden again right after being
				// shown above.
				if (homeBarItems.size() == 1) {
					mIndicator.setVisibility(View.GONE);
				} else {
					mIndicator.setVisibility(View.VISIBLE);
				}
				mViewPager.postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				}, 100);

			} else {
				// Reached when no items were obtained; the panel's retry button calls loadTabs
				// again.
				mEmptyView.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.GONE);
				mIndicator.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Asks every WebViewFrament page of the current adapter to load its page; other page types are
	 * skipped.
	 */
	private void reloadWebViews() {
		HomeMenuAdapter adapter = (HomeMenuAdapter) mViewPager.getAdapter();
		if (adapter != null && Utils.hasElements(adapter.getItems())) {
			for (int i = 0; i < adapter.getItems().size(); i++) {
				Fragment item = adapter.getItem(i);
				if (item instanceof WebViewFrament) {
					((WebViewFrament) item).loadPage();
				}
			}
		}
	}

	/**
	 * Passes the web view's vertical scroll offset to headerHelper on each scroll, so the header
	 * colours follow the scroll position.
	 */
	private void bindScrollListener(final WebViewFrament webViewFragment) {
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
		onTabSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Only WebViewFrament pages react: the page is loaded, and its log keys are logged as the
	 * tab's url.
	 */
	private void onTabSelected(int position) {
		HomeMenuAdapter adapter = (HomeMenuAdapter) mViewPager.getAdapter();
		if (adapter != null) {
			Fragment item = adapter.getItem(position);
			if (item instanceof WebViewFrament) {
				WebViewFrament webViewFragment = ((WebViewFrament) item);
				webViewFragment.loadPage();
				logTabLoad(webViewFragment.getLogInKeys());
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (Utils.isNotNull(headerHelper)) {
			headerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Logs a "load" event on the home_top_tab page with the url and its page code. Each call
	 * starts a new session id from the current time in milliseconds and records the url on the
	 * application.
	 */
	private void logTabLoad(String url) {
		StatisticsLogBean logBean = new StatisticsLogBean();
		logBean.setModule("-1");
		logBean.setTab_id("-1");
		logBean.setPart_id("-1");
		logBean.setPosition_id("-1");
		logBean.setPage_id("home_top_tab");
		logBean.setEvent("load");
		Map<String, Object> map = new HashMap<>();
		map.put("url", url);
		logBean.setPage_code(getPageCode(url));
		map.put("home_top_tab", String.valueOf(1));
		LogSessionCache.getInstance().setSessionId(String.valueOf(System.currentTimeMillis()));
		StatisticsNewService.getInstance().logType1WithParams(logBean, map);
		BaseApplication.getInstance().setHomeTopTabUrl(url);
	}

	private String getPageCode(String url) {
		return LogPageCodeCache.getInstance().getPageCode(url);
	}

	public void loadTabs() {
		// Cached configs win: when "home_bar" has items, they are used at once and no request is
		// made.
		if (BaseApplication.getInstance().operationConfigs.get("home_bar") != null
				&& Utils.hasElements(BaseApplication.getInstance().operationConfigs.get("home_bar").getDatas())) {
			homeBarItems = BaseApplication.getInstance().operationConfigs.get("home_bar").getDatas();
			// Only the first tab's target url is handed to the web view preloader.
			PreloadWebViewUtil.getInstance().setPreloadUrl(BaseApplication.getInstance().getApp(), homeBarItems.get(0).getTarget_url());
			updateTabs();
			return;
		}
		// Otherwise the items are queried by code; all three callbacks end in updateTabs, so a
		// failure shows the error panel.
		OperationPositionCenter.queryByCode("home_bar", new HttpEngine.CallBack() {
			@Override
			public void onSuccess(String url, BaseBean response, Object data) {
				if (Utils.isNotNull(data) && data instanceof OperationResponse) {
					OperationResponse operationResponse = (OperationResponse) data;
					// An empty result or one that is not an OperationResponse leaves the previous
					// homeBarItems unchanged.
					if (Utils.hasElements(operationResponse.getDatas())) {
						homeBarItems = operationResponse.getDatas();
						PreloadWebViewUtil.getInstance().setPreloadUrl(BaseApplication.getInstance().getApp(), homeBarItems.get(0).getTarget_url());
					}
				}
				updateTabs();
			}

			@Override
			public void onError(String url, BaseBean response) {
				updateTabs();
			}

			@Override
			public void onException(String url, Exception exception) {
				updateTabs();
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

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onCheckTitleShowEvent(CheckTitleShowEvent event) {
	}
}
