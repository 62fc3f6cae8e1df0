/*
 * Hosts a pager of return-goods pages under a sliding tab strip and picks the opening page from
 * the activity's "mode" extra. initData builds the pager from a string array, links it to the tab
 * strip and registers this fragment for tab selections. Each selection stores the tab index and
 * sends a new visit log. The log's page_type parameter is derived from that index. The
 * customer-service button sends an analytics event and then opens the default service.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.OrderReturnGoodsTabFragmentAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OrderReturnGoodsTabFragment extends BaseFragment implements OnTabSelectListener {

    private static final String TAG = "OrderReturnGoodsTabFragment";
    private static final String MODE_RETURN_GOODS_APPLY = "return_goods_apply";
    private static final String MODE_RETURN_GOODS_PROGRESS = "return_goods_speed_of_progress";


    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;

    @BindView(R.id.tabs)
    public SlidingTabLayout mPagerSlidingTabStrip;

    /**
     * Stays null until initData reads the launch intent. A non-empty value that matches neither
     * mode constant leaves setCurrentItem uncalled.
     */
    private String mode = null;
    /**
     * Last selected tab index. Index 0 maps to "order_return_apply" in the log parameters, and
     * every other index maps to "progress".
     */
    private int tabPosition = 0;

    public static OrderReturnGoodsTabFragment newInstance() {
        return new OrderReturnGoodsTabFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_return_goods;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mode = getActivity().getIntent().getStringExtra("mode");
        String[] rtgArray = getResources().getStringArray(R.array.order_return_goods_list);

        // Looks the pager up again in the content container and replaces the bound field before
        // the adapter is attached.
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);

        mViewPager.setAdapter(new OrderReturnGoodsTabFragmentAdapter(getChildFragmentManager(), rtgArray));

        // The tab strip takes its tabs from the pager, so the adapter must be set first.
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setOnTabSelectListener(this);
        // Example: the mode "return_goods_speed_of_progress" opens page 1, while an empty or
        // missing extra opens page 0.
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals(MODE_RETURN_GOODS_APPLY)) {
                mViewPager.setCurrentItem(0);//apply_return
            } else if (mode.equals(MODE_RETURN_GOODS_PROGRESS)) {
                mViewPager.setCurrentItem(1);//speed of progress
            }
        } else {
            mViewPager.setCurrentItem(0);
        }
        // Keeps up to two pages on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(2);

    }

    @Override
    protected void reloadData() {

    }


    @Override
    public void onTabSelect(int position) {
        tabPosition = position;
        initNewStatisticeVisitLog();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick(R.id.order_rg_customer_service)
    public void onCustomerServiceClicked() {
        // The event id is a fixed analytics key sent before the service screen opens.
        MobclickAgent.onEvent(getActivity(), "10158");
        UIUtils.openDefaultService(getActivity());
    }


    @Override
    public String getLogPageName() {
        return "OrderReturnList";
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_type", tabPosition == 0 ? "order_return_apply" : "progress");
        return map;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPosition_id("-1");
        bean.setTab_id("-1");
        bean.setPage_id(getLogPageName());
        bean.setPart_id("-1");
        return bean;
    }

}
