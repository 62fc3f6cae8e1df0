/*
 * Lists the coupons usable for the current settlement and lets the user pick one. initData takes a
 * preselected uid from the intent extra "coupon_id" and the list from "settlement_coupon", and
 * updateView hands both to the adapter or shows the empty view. When the adapter reports a choice,
 * onCouponSelected returns that coupon to the caller as an OK result and finishes the activity.
 * getSelectedCoupon and setCoupons are public, for reading the adapter's current choice or
 * replacing the list.
 */
package com.a5.mobile.fragment.settlement;

import android.app.Activity;
import android.content.Intent;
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
 * 功能描述：可用的優惠券
 */

public class SettlementUsableCouponFragment extends BaseFragment implements SettlementCouponAdapter.OnSelectedListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private SettlementCouponAdapter adapter = null;
    private List<Coupon> coupons = new ArrayList<>();

    /**
     * Uid to mark as selected; it stays null when "coupon_id" is missing or empty, and is passed
     * to the adapter on each updateView.
     */
    public String couponId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.frament_coupon_list;
    }

    @Override
    protected void initView() {
        adapter = new SettlementCouponAdapter(getActivity(), true);
        adapter.setOnSelectedListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(linearLayoutManager);
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Utils.isNotEmpty(getActivity().getIntent().getStringExtra("coupon_id"))) {
            couponId = getActivity().getIntent().getStringExtra("coupon_id");
        }
        if (Utils.isNotNull(getActivity().getIntent().getSerializableExtra("settlement_coupon"))) {
            coupons.addAll((ArrayList<Coupon>) getActivity().getIntent().getSerializableExtra("settlement_coupon"));
        }

        updateView();
    }

    /**
     * Clears before adding, so repeated calls replace the list rather than accumulate coupons,
     * then refreshes the views.
     */
    public void setCoupons(ArrayList<Coupon> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        updateView();
    }

    private void updateView() {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (Utils.isListNotEmpty(coupons)) {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            adapter.setSelectedCouponUid(couponId);
            adapter.setCoupons(coupons);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
        }
    }



    @Override
    protected void reloadData() {

    }

    /**
     * 獲取選擇的優惠券
     */
    public Coupon getSelectedCoupon() {
        String couponUid = adapter.getSelectedCouponUid();
        Coupon coupon = null;
        if (Utils.isNotEmpty(couponUid) && Utils.hasElements(coupons)) {
            for (Coupon temp : coupons) {
                if (temp.getCoupon_uid().equals(couponUid)) {
                    coupon = temp;
                    break;
                }
            }
        }
        return coupon;
    }

    @Override
    public void onCouponSelected(Coupon coupon) {
        Intent data = new Intent();
        // With a null coupon the result intent carries no extra, so the caller still gets
        // RESULT_OK but nothing under "settlement_coupon".
        if (Utils.isNotNull(coupon)) {
            data.putExtra("settlement_coupon", coupon);
        }
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
