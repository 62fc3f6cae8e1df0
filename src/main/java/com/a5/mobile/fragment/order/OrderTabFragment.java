/*
 * Shows the order center: a pager of order lists under a sliding tab strip, an optional top notice
 * and count badges on the tabs. initData registers with the event bus, reads the launch mode,
 * builds the pager, picks the opening tab and then requests the notice from an operation position.
 * Count events arriving over the bus show or hide badges on tabs 1 to 4. Each tab selection
 * updates tabPosition, which chooses the page name used in statistics. onDestroy releases the bus
 * registration made in initData.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.OrderTabFragmentAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.UpdateOrderNumberEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.OrderStatisticResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment of order center
 *
 */
public class OrderTabFragment extends BaseFragment implements OnTabSelectListener {
    private static final String TAG = "OrderTabFragment";
    /**
     * The mode strings map to fixed tab indexes in initData and onEventNumberOrder: all_order 0,
     * treat_payment 1, waiting_for_delivery 2, waiting_for_receiving 3 and waiting_evaluation 4.
     */
    private static final String MODE_ALL_ORDER = "all_order";
    private static final String MODE_WAITING_FOR_DELIVERY = "waiting_for_delivery";
    private static final String MODE_WAITING_FOR_RECEIVING = "waiting_for_receiving";
    private static final String MODE_TREAT_PAYMENT = "treat_payment";
    private static final String MODE_WAITING_EVALUATION = "waiting_evaluation";
    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;

    @BindView(R.id.tabs)
    public SlidingTabLayout mPagerSlidingTabStrip;

    @BindView(R.id.notice_tv)
    public TextView notice_tv;

    @BindView(R.id.top_notice)
    View top_notice;

    private String mode = null;
    private OrderStatisticResponse statisticResponse = null;
    /**
     * Selected tab index. It is seeded from the launch mode, updated on every tab selection and
     * mapped to a page name by getLogPageName.
     */
    private int tabPosition = 0;

    public static OrderTabFragment newInstance() {
        return new OrderTabFragment();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_tab;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A registration failure is only printed, so the pager is still built; onDestroy
        // unregisters inside a matching try.
        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mode = getActivity().getIntent().getStringExtra("mode");
        statisticResponse = (OrderStatisticResponse) getActivity().getIntent().getSerializableExtra("mkOrderStatistic");
        String[] tabsArray = getResources().getStringArray(R.array.my_order_list);

        // Looks the pager up again in the content container and replaces the bound field before
        // the adapter is attached.
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);

        mViewPager.setAdapter(new OrderTabFragmentAdapter(getChildFragmentManager(), tabsArray));

        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setOnTabSelectListener(this);

        // A non-empty but unrecognised mode leaves tabPosition as it is, which is 0 on a new
        // fragment. Example: "waiting_for_receiving" sets 3 and opens the fourth tab.
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals(MODE_ALL_ORDER)) {
                tabPosition = 0;
            } else if (mode.equals(MODE_TREAT_PAYMENT)) {
                tabPosition = 1;
            } else if (mode.equals(MODE_WAITING_FOR_DELIVERY)) {
                tabPosition = 2;
            } else if (mode.equals(MODE_WAITING_FOR_RECEIVING)) {
                tabPosition = 3;
            } else if (mode.equals(MODE_WAITING_EVALUATION)) {
                tabPosition = 4;
            }
            mViewPager.setCurrentItem(tabPosition);
        } else {
            mViewPager.setCurrentItem(0);
        }
        // Keeps up to five pages on each side of the current one alive, so all tabs keep their
        // pages while switching.
        mViewPager.setOffscreenPageLimit(5);
        loadTopNotice();
    }


    /**
     * 加载顶部通知
     */
    private void loadTopNotice() {
        // A result is applied only if the activity and fragment are still usable and the payload
        // is an OperationResponse. Errors and exceptions are ignored, which leaves the notice in
        // its layout state.
        OperationPositionCenter.queryByCode("order_top_notice", new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String operationPosition, BaseBean baseBean, Object o) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), OrderTabFragment.this)) {
                    return;
                }
                if (o instanceof OperationResponse) {
                    final OperationResponse response = (OperationResponse) o;
                    showTopNotice(response);
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {

            }

            @Override
            public void onException(String s, Exception e) {

            }
        });
    }


    /**
     * 展示顶部通知
     */
    private void showTopNotice(final OperationResponse response) {
        // Only the first data entry is used, and only when its text is non-empty; otherwise the
        // notice's visibility and click handling are not touched.
        if (Utils.isListNotEmpty((response.getDatas()))
                && Utils.isNotNull(response.getDatas().get(0))
                && Utils.isNotEmpty(response.getDatas().get(0).getText())) {
            notice_tv.setText(response.getDatas().get(0).getText());
            top_notice.setVisibility(View.VISIBLE);
            top_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The target URL is read from the response when the user clicks and is passed
                    // to the protocol handler for the current activity.
                    ProtocolHandleHelper.getInstance().handleUrl(getActivity(),
                            response.getDatas().get(0).getTarget_url());
                }
            });
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, so the badge updates run on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventNumberOrder(UpdateOrderNumberEvent event) {
        // Each mode selects one tab. For example, treat_payment with number 3 shows a badge of 3
        // on tab 1, and a number of 0 or less hides it. Any other mode, including all_order,
        // changes nothing.
        if (event.getMode().equals(MODE_TREAT_PAYMENT)) {
            if (event.getNumber() > 0) {
                mPagerSlidingTabStrip.showBadge(1, event.getNumber());
                mPagerSlidingTabStrip.setBadgeMargin(1, 5, 10);
            } else {
                mPagerSlidingTabStrip.hideBadge(1);
            }
        } else if (event.getMode().equals(MODE_WAITING_FOR_DELIVERY)) {
            if (event.getNumber() > 0) {
                mPagerSlidingTabStrip.showBadge(2, event.getNumber());
                mPagerSlidingTabStrip.setBadgeMargin(2, 5, 10);
            } else {
                mPagerSlidingTabStrip.hideBadge(2);
            }
        } else if (event.getMode().equals(MODE_WAITING_FOR_RECEIVING)) {
            if (event.getNumber() > 0) {
                mPagerSlidingTabStrip.showBadge(3, event.getNumber());
                mPagerSlidingTabStrip.setBadgeMargin(3, 5, 10);
            } else {
                mPagerSlidingTabStrip.hideBadge(3);
            }
        } else if (event.getMode().equals(MODE_WAITING_EVALUATION)) {
            if (event.getNumber() > 0) {
                mPagerSlidingTabStrip.showBadge(4, event.getNumber());
                mPagerSlidingTabStrip.setBadgeMargin(4, 5, 10);
            } else {
                mPagerSlidingTabStrip.hideBadge(4);
            }
        }
    }


    @Override
    protected void reloadData() {

    }


    @Override
    public void onTabSelect(int position) {
        this.tabPosition = position;
        LogUtils.log(TAG, "onTabSelect position=" + position);
        // tabPosition is set before the visit log is sent, so the page name and statistics bean
        // reflect the new tab.
        initNewStatisticeVisitLog();
    }

    @Override
    public void onTabReselect(int position) {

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

    @Override
    public String getLogPageName() {
        // Index 4 and any higher index fall through to "unevaluated_order"; for example, 2 gives
        // "unshipped_order".
        return tabPosition == 0 ? "total_order"
                : tabPosition == 1 ? "unpaid_order"
                : tabPosition == 2 ? "unshipped_order"
                : tabPosition == 3 ? "shipped_order" : "unevaluated_order";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is swallowed so that destruction continues.
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
        }
    }
}
