/*
 * A fragment hosts a view pager that does not swipe. Its pages come from an adapter built over a
 * string array of tab titles and one capture fragment. initData builds the pager, and selected
 * image paths are passed on to that capture fragment. For statistics the page reports a fixed
 * record under the name Scanner.
 */
package com.a5.mobile.activity.scanar;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.ScanTabdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.QCSNoSlidingViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ScanTabFrament extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.fragment_viewpager)
    public QCSNoSlidingViewPager mViewPager;
    private ScanTabdapter adapter = null;
    /**
     * Kept so that onImagesSelected can pass paths on; it stays null until initData runs.
     */
    private CaptureFrament captureFragment = null;

    private int currentTab = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frament_scan_tab;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        String[] list = getResources().getStringArray(R.array.home_classify);
        // The pager is looked up again in the content container here, and this replaces whatever
        // the binder assigned.
        mViewPager = (QCSNoSlidingViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        captureFragment = CaptureFrament.newInstance();
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // hosting activity.
        adapter = new ScanTabdapter(getChildFragmentManager(), list, captureFragment);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onTabSelect(int position) {
        // Only the second tab logs an analytics event; other positions log nothing, and so do
        // reselects.
        if (position == 1) {
            MobclickAgent.onEvent(getActivity(), "10110");
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onImagesSelected(List<String> paths) {
        // Paths that arrive before initData are dropped, because the capture fragment does not
        // exist yet.
        if (captureFragment != null)
            captureFragment.onImagesSelected(paths);
    }

    @Override
    public String getLogPageName() {
        return "Scanner";
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getLogPageName());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }

}
