/*
 * Lists orders that can have goods returned. It pages through UserOrderCenter.getShippingOrderList
 * and appends each page to OrderReturnGoodsListAdapter. The mode from newInstance only decides
 * whether an OrderReturnGoodsEvent triggers a reload: the instance with mode "return_goods_apply"
 * empties its rows and refetches from the first item. onDataReceived passes the adapter both the
 * whole response and its order list.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.a5.mobile.R;
import com.a5.mobile.adapter.OrderReturnGoodsListAdapter;
import com.a5.mobile.common.fragment.BaseListFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.OrderReturnGoodsEvent;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderListResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderReturnGoodsListFrament extends BaseListFragment {
	
	private OrderReturnGoodsListAdapter adapter = null;
	private List<Order> orders = new ArrayList<>();
	/**
	 * Read from the arguments in onViewReady. The event handler compares it, so it must be set
	 * before events arrive.
	 */
	private String mode = null;
	
	public static OrderReturnGoodsListFrament newInstance(String mode){
		OrderReturnGoodsListFrament sf = new OrderReturnGoodsListFrament();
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
		adapter = new OrderReturnGoodsListAdapter(getActivity(),orders);
		getRecyclerView().setAdapter(adapter);
		// With no network, no request is sent and the background error view is shown.
		if(NetworkUtils.isNetworkAvailable(getActivity())){
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadData();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
	}

    @Override
    protected void onDataReceived(String url, BaseBean bean, Object content) {
        // Responses that arrive after the activity finished or the fragment detached are ignored.
        if (null != getActivity() && !getActivity().isFinishing() && !isDetached()) {
            showSuccessView(LoadingUiType.BACKGROUND);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            if (!(content instanceof OrderListResponse))
                return;
            OrderListResponse r = (OrderListResponse) content;
            adapter.setResponse(r);
            // The flag is true when itemCount is 0, i.e. for the first page after a reset.
            adapter.addItems(r.getOrder_list(), itemCount == 0);
            onDataLoaded(r.getOrder_list());
        }
    }

	@Override
	public int getEmptyTextRes() {
		return R.string.order_return_goods_no ;
	}

	@Override
	protected void loadData() {
		// Requests pageSize orders starting at the inherited itemCount.
		UserOrderCenter.getShippingOrderList(itemCount, pageSize, this);
	}
	
	@Override
	protected void reloadData() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			// Restarts at item 0 so the response counts as the first page.
			itemCount = 0;
			loadData();
		} else {
            // An offline reload keeps the current rows and only shows a toast.
            toast(R.string.network_error);
        }
	}
	
	@Subscribe(threadMode = ThreadMode.POSTING)
    public void onCancelOrderThread(OrderReturnGoodsEvent event) {
		// Needs the fragment's mode and the event's mode to both be "return_goods_apply", and the
		// network to be up.
		if (mode.equals("return_goods_apply") && event.getMode().equals("return_goods_apply") && NetworkUtils.isNetworkAvailable(getActivity())) {
			// Empties the list handed to the adapter and notifies it before refetching, so old
			// rows go away before the new first page arrives.
			orders.clear();
			adapter.notifyDataSetChanged();
			itemCount = 0;
			loadData();
		}
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
