/*
 * Shows the coupons that cannot be used for the current settlement as a read-only vertical list.
 * initView builds the adapter with false, where the usable list passes true, and registers no
 * selection listener. initData then copies the list from the host activity's intent extra
 * "settlement_unusable_coupon", and showCoupons switches between the list and the empty view.
 */
package com.a5.mobile.fragment.settlement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.settlement.SettlementCouponAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：不可用的優惠券
 */

public class SettlementUnusableCouponFrament extends BaseFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private SettlementCouponAdapter adapter = null;
    /**
     * Filled once from the intent; it stays empty when the extra is absent.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.frament_coupon_list;
    }

    @Override
    protected void initView() {
        adapter = new SettlementCouponAdapter(getActivity(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(linearLayoutManager);
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads from the activity's intent, not the fragment arguments, so the host activity has
        // to carry this extra.
        if (Utils.isNotNull(getActivity().getIntent().getSerializableExtra("settlement_unusable_coupon"))) {
            coupons.addAll((ArrayList<Coupon>) getActivity().getIntent().getSerializableExtra("settlement_unusable_coupon"));
        }
        showCoupons();
    }

    private void showCoupons() {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // An empty list shows mEmptyView and hides the RecyclerView; the adapter only receives
        // data when there is at least one coupon.
        if (Utils.isListNotEmpty(coupons)) {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            adapter.setCoupons(coupons);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void reloadData() {

    }
}
