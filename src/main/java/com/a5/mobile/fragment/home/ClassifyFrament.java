/*
 * Classify screen with tabbed pages in a slide view pager and a header whose kind depends on mode.
 * In mode 1 a MainHeaderHelper is built in initView and every lifecycle and permission callback is
 * forwarded to it. In mode 2 the fragment's own class header shows a default search word. initData
 * fills the pager from a string array, links the tab strip and may preselect the second tab from
 * the arguments. Clicks on the back, search and scan views go through one onClick.
 */
package com.a5.mobile.fragment.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.scanar.ScanTabActivity;
import com.a5.mobile.activity.search.SearchActivity;
import com.a5.mobile.adapter.ClassifyCommodityTabFragmentAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.utils.MainHeaderHelper;
import com.a5.mobile.utils.SearchKeyUtil;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 分类
 */

public class ClassifyFrament extends BaseFragment implements OnTabSelectListener {
    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;
    @BindView(R.id.tabs)
    public SlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.class_header_fl)
    public FrameLayout classHeaderFl;
    @BindView(R.id.main_header_shadow)
    public FrameLayout mainHeaderShadow;
    @BindView(R.id.activity_title_center_tips)
    public TextView activityTitleCenterTips;
    /**
     * Created only when mode is 1, so every use below is guarded by the same check.
     */
    private MainHeaderHelper headerHelper;

    // 1: 使用 MainHeaderHelper 的头部；2: 显示分类头部
    private int mode = 1;

    /**
     * Takes effect only if called before initView, which reads mode once to choose the header.
     * With a value other than 1 or 2, neither branch runs and no helper is created.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classify_tab;
    }

    @Override
    protected void initView() {
        if (mode == 2) {
            classHeaderFl.setVisibility(View.VISIBLE);
            mainHeaderShadow.setVisibility(View.GONE);
            SearchKeyUtil.showDefaultWord(activityTitleCenterTips, String.valueOf(1));
        } else if (mode == 1) {
            classHeaderFl.setVisibility(View.GONE);
            mainHeaderShadow.setVisibility(View.VISIBLE);
            headerHelper = new MainHeaderHelper(getActivity(), this, ButterKnife.findById(getContentContainer(), R.id.header_ll),true, null);
            headerHelper.onCreate();
        }
    }


    /**
     * Reads the "select" argument. With select = 1 the strip jumps to the second tab. With 0, a
     * missing key, missing arguments or any other value, the pager stays on the first page set in
     * initData.
     */
    private void selectDefaultTab() {
        //查看一下是否有传递0或1



        int index = getArguments() != null ? getArguments().getInt("select", 0) : 0;
        switch (index) {

            case 0:
                break;
            case 1:
                mPagerSlidingTabStrip.setCurrentTab(1);
                break;
            default:
                break;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode == 1) {
            headerHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mode == 1) {
            headerHelper.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mode == 1) {
            headerHelper.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mode == 1) {
            headerHelper.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mode == 1) {
            headerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order matters: the adapter is set before the strip is linked, and the default tab is
        // chosen last. setOffscreenPageLimit(2) keeps up to two pages on each side of the current
        // one alive.
        String[] homeTabs = getResources().getStringArray(R.array.home_classify);
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        mViewPager.setAdapter(new ClassifyCommodityTabFragmentAdapter(getChildFragmentManager(), homeTabs));
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(this);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(2);
        selectDefaultTab();
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onTabSelect(int position) {
        // Only the second tab, position 1, logs an analytics event. Selecting other tabs sends
        // nothing.
        if (position == 1) {
            MobclickAgent.onEvent(getActivity(), "10110");
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick({R.id.title_bar_left_default,R.id.activity_title_center_layout,R.id.activity_sweep_iv})
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left_default) {
            getActivity().finish();
        } else  if (v.getId() == R.id.activity_title_center_layout) {
            SearchActivity.openForTrade(getActivity(), String.valueOf(1),"");
        }  else if (v.getId() == R.id.activity_sweep_iv) {
            // Runtime permission checks apply from API 23, so the check runs only when SDK_INT >
            // 22. On older versions the scanner starts at once.
            if (Build.VERSION.SDK_INT > 22) {
                // When the permission is missing, this tap only requests it with request code 1
                // and does not open the scanner. A later tap, once the permission is granted,
                // starts it.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //上下文 //fregment 的祖先的上下文
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            1);
                } else {
                    ScanTabActivity.start(getActivity());
                }
            } else {
                ScanTabActivity.start(getActivity());
            }
        }
    }

    @Override
    public void sendUMengPageEvent() {
        // Sends a fixed analytics event id for this page through MobclickAgent.
        MobclickAgent.onEvent(getActivity(), "10099");
    }
}
