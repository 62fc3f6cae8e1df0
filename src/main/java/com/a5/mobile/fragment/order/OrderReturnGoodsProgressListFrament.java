/*
 * Lists the progress of return and refund requests. It pages through UserOrderCenter.getRefundList
 * and appends each response's refund list to OrderReturnGoodsProgressListAdapter. The mode from
 * newInstance only filters OrderReturnGoodsEvent: the instance with mode
 * "return_goods_speed_of_progress" refetches from the first item when an event with that mode
 * arrives. Responses that arrive after the activity finishes or the fragment detaches are dropped.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.a5.mobile.R;
import com.a5.mobile.adapter.OrderReturnGoodsProgressListAdapter;
import com.a5.mobile.common.fragment.BaseListFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.OrderReturnGoodsEvent;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefundActivistListBean;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefundListResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderReturnGoodsProgressListFrament extends BaseListFragment {
	
	private OrderReturnGoodsProgressListAdapter adapter = null;
	/**
	 * The list handed to the adapter, filled from each response's refund list.
	 */
	private List<OrderRefundActivistListBean> refunds = new ArrayList<>();
	/**
	 * Read from the arguments in onViewReady. The event handler compares it, so it must be set
	 * first.
	 */
	private String mode = null;
	
	public static OrderReturnGoodsProgressListFrament newInstance(String mode){
		OrderReturnGoodsProgressListFrament sf = new OrderReturnGoodsProgressListFrament();
		Bundle b = new Bundle();
        b.putString("mode",mode);
		sf.setArguments(b);
		return sf;
	}
	
	@Override
	protected LinearLayoutManager createLayoutManager() {
		LinearLayoutManager fp = new LinearLayoutManager(getActivity());
		fp.setOrientation(LinearLayoutManager.VERTICAL);
		return fp;
	}

	@Override
	protected void onViewReady(Bundle savedInstanceState) {
		mode = getArguments().getString("mode");
		adapter = new OrderReturnGoodsProgressListAdapter(getActivity(),refunds);
		getRecyclerView().setAdapter(adapter);
		// With no network, no request is sent and the background error view is shown instead.
		if(NetworkUtils.isNetworkAvailable(getActivity())){
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadData();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
	}

    @Override
    protected void onDataReceived(String url, BaseBean bean, Object content) {
        if (null != getActivity() && !getActivity().isFinishing() && !isDetached()) {
            // Clears both the background and the dialog loading UI, because either may have been
            // shown before the request.
            showSuccessView(LoadingUiType.BACKGROUND);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            if (!(content instanceof OrderRefundListResponse))
                return;
            OrderRefundListResponse r = (OrderRefundListResponse) content;
            // The flag is true for the first page, when itemCount was reset to 0.
            adapter.addItems(r.getRefund_list(), itemCount == 0);
            onDataLoaded(r.getRefund_list());
        }
    }

	@Override
	protected void loadData() {
		// Asks for pageSize entries starting at the inherited itemCount.
		UserOrderCenter.getRefundList(itemCount, pageSize, this);
	}
	
	@Override
	protected void reloadData() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			// Resets paging so the reload starts from the first page.
			itemCount = 0;
			loadData();
		} else {
            // An offline reload keeps the current rows and only shows a toast.
            toast(R.string.network_error);
        }
	}
	
	@Subscribe(threadMode = ThreadMode.POSTING)
    public void onCancelOrderThread(OrderReturnGoodsEvent event) {
		// Both modes must match and the network must be up. Unlike reloadData, this shows no
		// loading view, and the rows are not cleared here; only the first-page flag in
		// onDataReceived marks the new response.
		if (mode.equals("return_goods_speed_of_progress") && event.getMode().equals("return_goods_speed_of_progress") && NetworkUtils.isNetworkAvailable(getActivity())) {
			itemCount = 0;
			loadData();
		}
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
