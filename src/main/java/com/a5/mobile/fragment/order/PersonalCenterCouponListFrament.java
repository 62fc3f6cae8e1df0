/*
 * Shows one page-by-page list of the user's coupons, chosen by a "mode" argument of
 * coupon_not_used, coupon_alerady_used or coupon_expired. The mode picks the first argument passed
 * to CouponCenter.getCouponList: pageSize2 for not-used, 50 for already-used and 60 for expired.
 * styleType and the inherited itemCount and pageSize fill the other arguments, and results come
 * back through onDataReceived, which hands them to the adapter. List-update and style-switch
 * EventBus events, and the adapter's use callback, reset itemCount to 0 and request again, so the
 * next response is treated as a first page.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.a5.mobile.R;
import com.a5.mobile.adapter.PersonalCenterCouponListAdapter;
import com.a5.mobile.common.fragment.BaseListFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CouponStyleSwitchEvent;
import com.a5.mobile.data.event.UpdateCouponListEvent;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：優惠券列表fragment
 */
public class PersonalCenterCouponListFrament extends BaseListFragment implements
        PersonalCenterCouponListAdapter.OnCouponUseChangedListener{
    /**
     * The adapter shares the coupons list below; it is created in onViewReady, so it is null until
     * then.
     */
    private PersonalCenterCouponListAdapter couponAdapter = null;
    private List<CouponBean> coupons = new ArrayList<CouponBean>();
    private String couponMode;
    /**
     * Passed as the first getCouponList argument in coupon_not_used mode; the other modes pass the
     * literals 50 and 60 in that slot.
     */
    private int pageSize2 = 30;
    /**
     * Second getCouponList argument; it starts at 3 and is replaced by each
     * CouponStyleSwitchEvent, so later loads and reloads keep the last style chosen.
     */
    private int styleType = 3;


    /**
     * Stores the mode under "mode"; onViewReady reads it back from getArguments() without a null
     * check, so instances need to come from this factory.
     */
    public static PersonalCenterCouponListFrament newInstance(String couponMode) {
        PersonalCenterCouponListFrament frament = new PersonalCenterCouponListFrament();
        Bundle bundle = new Bundle();
        bundle.putString("mode", couponMode);
        frament.setArguments(bundle);
        return frament;
    }

    /**
     * 准备好view
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        couponMode = getArguments().getString("mode");
        couponAdapter = new PersonalCenterCouponListAdapter(getActivity(), coupons, couponMode);
        couponAdapter.setCouponUseChangedListener(this);
        baseListRefreshView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        getRecyclerView().setAdapter(couponAdapter);
        // Without a network no request is sent and the background error view is shown instead of
        // the loading dialog.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadData();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }



    @Override
    protected void loadData() {
        // A mode matching none of the three strings sends no request at all.
        if (couponMode.equals("coupon_not_used")) {
            CouponCenter.getCouponList(pageSize2, styleType, itemCount, pageSize, this);
        } else if (couponMode.equals("coupon_alerady_used")) {
            CouponCenter.getCouponList(50, styleType, itemCount, pageSize, this);
        } else if (couponMode.equals("coupon_expired")) {
            CouponCenter.getCouponList(60, styleType, itemCount, pageSize, this);
        }
    }

    /**
     * 重新加载數據
     */
    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // Reset to 0 so the reload fetches from the start and onDataReceived treats the
            // response as a first page.
            itemCount = 0;
            loadData();
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * Runs on the posting thread. It resets the paging offset only when the event's mode is this
     * list's own, and reloadCouponsByMode requests only for a matching mode, so lists of other
     * modes ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateCouponListEvent(UpdateCouponListEvent event){
        if (couponMode.equals(event.getMode())) {
            itemCount = 0;
        }
        reloadCouponsByMode(event.getMode());
    }

    /**
     * 根據優惠券模式重新加載数据
     * @param couponMode  已经更新列表的優惠券模式
     */
    private void reloadCouponsByMode(String couponMode){
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (this.couponMode.equals("coupon_not_used") && couponMode.equals("coupon_not_used")) {
                CouponCenter.getCouponList(pageSize2, styleType, itemCount, pageSize, this);
            } else if (this.couponMode.equals("coupon_alerady_used") && couponMode.equals("coupon_alerady_used")) {
                CouponCenter.getCouponList(50, styleType, itemCount, pageSize, this);
            } else if (this.couponMode.equals("coupon_expired") && couponMode.equals("coupon_expired")) {
                CouponCenter.getCouponList(60, styleType, itemCount, pageSize, this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCouponStyleSwitchEvent(CouponStyleSwitchEvent event) {
        // The new style applies to every later load of this list; itemCount 0 restarts from the
        // first page.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        styleType = event.getStyleType();
        itemCount = 0;
        loadData();
    }

    /**
     * 使用優惠券
     */
    @Override
    public void onCouponUseChanged(String couponUid) {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // On success the list restarts from the first page so it reflects the coupon just marked
        // used; both failure paths only close the loading dialog through showSuccessView and show
        // a toast, leaving the list as it was.
        CouponCenter.markCouponUsed(couponUid, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestCode, BaseBean baseBean, Object obj) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                itemCount = 0;
                loadData();
            }

            @Override
            public void onError(String requestCode, BaseBean baseBean) {
                PersonalCenterCouponListFrament.this.showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String requestCode, Exception exception) {
                PersonalCenterCouponListFrament.this.showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.network_error);
            }
        });
    }

    /**
     * 数据加载完成
     */
    @Override
    protected void onDataReceived(String key, BaseBean object, Object obj1) {

        // Responses that arrive after the activity has finished or the fragment was detached are
        // dropped before any view is touched.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // Both loading indicators are cleared, covering the first-load dialog and the background
        // state.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Only a CouponResponse payload changes the list; other payloads just clear the loading
        // views. The second updateCoupons argument is true when itemCount is 0, as it is after
        // every reset in this class.
        if (obj1 instanceof CouponResponse) {
            CouponResponse couponResponse = (CouponResponse) obj1;
            couponAdapter.updateCoupons(couponResponse.getCoupon_list(), itemCount == 0);
            onDataLoaded(couponResponse.getCoupon_list());
        }
    }


    @Override
    public int getEmptyTextRes() {
        // Any mode other than the first two, coupon_expired included, gets the overdue empty text.
        return couponMode.equals("coupon_not_used") ?
                R.string.coupon_activation_empty_data :
                (couponMode.equals("coupon_alerady_used")) ? R.string.coupon_already_used_empty_data
                        : R.string.coupon_be_overdue_empty_data;
    }
}
