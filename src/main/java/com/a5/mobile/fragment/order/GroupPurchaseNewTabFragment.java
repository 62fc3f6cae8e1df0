/*
 * Shows group-purchase order lists as tabbed pages. initData fills a SlideViewPager from a string
 * array of tab names and ties the SlidingTabLayout to it, with this fragment as its tab listener.
 * Selecting a tab records its index, which pageName turns into the page id that getLogPageName and
 * getStatisticsLogBean report.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.GroupPurchaseFragmentNewsAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class GroupPurchaseNewTabFragment extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;
    @BindView(R.id.tabs)
    public SlidingTabLayout mPagerSlidingTabStrip;

    /**
     * Index of the selected tab. It starts at 0 to match the page that initData selects.
     */
    private int tabIndex = 0;

    public GroupPurchaseNewTabFragment() {
    }

    public static GroupPurchaseNewTabFragment newInstance() {
        GroupPurchaseNewTabFragment fragment;
        fragment = new GroupPurchaseNewTabFragment();
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_purchase_tab;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String[] mTabNames = getResources().getStringArray(R.array.group_purchase_list_news);
        GroupPurchaseFragmentNewsAdapter adapter = new GroupPurchaseFragmentNewsAdapter(this.getChildFragmentManager(), mTabNames);
        mViewPager.setAdapter(adapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(this);
        mViewPager.setCurrentItem(0);
        // Keeps two pages on each side of the current one alive instead of recreating them on each
        // swipe.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void reloadData() {
    }

    @Override
    public void onTabSelect(int position) {
        // Stored before the visit-log call so that any page name read afterwards names the newly
        // selected tab.
        tabIndex = position;
        initNewStatisticeVisitLog();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public String getLogPageName() {
        return pageName();
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        // "-1" fills every field that has no value on this page; only event and page_id carry
        // data.
        bean.setModule("-1");
        bean.setPosition_id("-1");
        bean.setTab_id("-1");
        bean.setPage_id(getLogPageName());
        bean.setPart_id("-1");
        return bean;
    }

    private String pageName() {
        // Indexes 0, 1 and 2 get their own names; any other index, e.g. 3, falls through to the
        // last name.
        return tabIndex == 0 ? "total_together_order_list" :
                tabIndex == 1 ? "lottery_together_order_list" :
                        tabIndex == 2 ? "pickup_together_order_list" : "lorrevo_together_order_list";
    }
}
