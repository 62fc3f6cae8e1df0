/*
 * Shows one filtered list of the user's orders, chosen by the mode string given to newInstance,
 * and pages through it using the itemCount and pageSize inherited from BaseListFragment. loadData
 * maps the mode to a status code for UserOrderCenter.getOrderList, and onDataReceived hands each
 * page to OrderListAdapter and posts the total count. Order actions (cancel, confirm receipt, buy
 * again) call the server and then post EventBus events that every subscribed instance receives.
 * Each instance reloads only when the event's mode equals its own. Countdown entries in
 * CountDownCache are keyed by openTime followed by the order uid.
 */
package com.a5.mobile.fragment.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.adapter.OrderListAdapter;
import com.a5.mobile.common.fragment.BaseListFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.CountDownCache;
import com.a5.mobile.data.event.OrderListCannelEvent;
import com.a5.mobile.data.event.UpdateOrderListEvent;
import com.a5.mobile.data.event.UpdateOrderNumberEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.BuyAgainResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderListResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.widget.BuyAgainDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFrament extends BaseListFragment implements OrderListAdapter.OnOrderListChangedListener,BuyAgainDialog.onBuyAgainChangedListener {
	
	private final static String TAG = "OrderListFrament";
	
	private OrderListAdapter adapter = null;
	/**
	 * The list handed to the adapter in onViewReady.
	 */
	private List<Order> orders = new ArrayList<>();
	/**
	 * Read from the arguments in onViewReady. Every mode comparison below needs it non-null, so
	 * instances must come from newInstance.
	 */
	private String mode = null;
	// 进入当前页面时间
	private long openTime = -1;
	
	/**
	 * Stores mode under "mode", the key that onViewReady reads back.
	 */
	public static OrderListFrament newInstance(String mode){
		OrderListFrament sf = new OrderListFrament();
		Bundle b = new Bundle();
        b.putString("mode",mode);
		sf.setArguments(b);
		return sf;
	}
	
	@Override
	protected LinearLayoutManager createLayoutManager() {
		// Answers the fully-visible query with the first partially visible item, so a cut-off top
		// row counts as first for any caller.
		LinearLayoutManager fp = new LinearLayoutManager(getActivity()){
			@Override
			public int findFirstCompletelyVisibleItemPosition() {
				return super.findFirstVisibleItemPosition();
			}
		};
		fp.setOrientation(LinearLayoutManager.VERTICAL);
		return fp;
	}

	@Override
	protected void onViewReady(Bundle savedInstanceState) {
		CountDownCache.getInstance().setOpenOrderList(true);
		// Taken once per view. The same value goes to the adapter and prefixes the countdown cache
		// keys removed in the handlers below.
		openTime = System.currentTimeMillis();
		mode = getArguments().getString("mode");
		adapter = new OrderListAdapter(getActivity(),orders,openTime);
		adapter.setOnOrderListChangedListener(this);
		getRecyclerView().setAdapter(adapter);
		getRecyclerView().setHasFixedSize(true);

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
        // Responses that arrive after the activity finished or the fragment detached are dropped
        // without touching any view.
        if (null != getActivity() && !getActivity().isFinishing() && !isDetached()) {
            // Clears both the background and the dialog loading UI, because onViewReady or
            // reloadData may have shown either one.
            showSuccessView(LoadingUiType.BACKGROUND);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            if (!(content instanceof OrderListResponse)) return;
            OrderListResponse r = (OrderListResponse)content;
            // The flag is true when itemCount is 0, i.e. when this response is the first page.
            adapter.addOrders(r.getOrder_list(), itemCount == 0);
            onDataLoaded(r.getOrder_list());
            // Posts this mode's total order count for listeners elsewhere.
            Bus.getEventBus().post(new UpdateOrderNumberEvent(mode, r.getTotal_count()));
        }
    }

	@Override
	public int getEmptyTextRes() {
		// Any mode not matched earlier, e.g. "waiting_for_receiving", gets the
		// waiting-for-receiving hint.
		return mode.equals("all_order") ? R.string.order_list_all_edata_hint : mode
				.equals("treat_payment") ? R.string.order_list_treat_payment_edata_hint : mode.equals("waiting_evaluation")?R.string.order_list_evaluate_hint : (mode.equals("waiting_for_delivery")?R.string.order_list_waiting_for_delivery_edata_hint : R.string.order_list_waiting_for_receiving_edata_hint);
	}

	@Override
	protected void loadData() {
		// Maps mode to status code: all_order 0, treat_payment 10, waiting_for_delivery 30,
		// waiting_for_receiving 40, waiting_evaluation 50. An unknown mode sends no request. Each
		// request starts at itemCount and asks for pageSize items.
		if (mode.equals("all_order")) {
			UserOrderCenter.getOrderList(0, itemCount, pageSize, this);
		}else if (mode.equals("treat_payment")) {
			UserOrderCenter.getOrderList(10, itemCount, pageSize, this);
		}else if (mode.equals("waiting_for_delivery")) {
			UserOrderCenter.getOrderList(30, itemCount, pageSize, this);
		}else if (mode.equals("waiting_for_receiving")) {
			UserOrderCenter.getOrderList(40, itemCount, pageSize, this);
		}else if (mode.equals("waiting_evaluation")) {
			UserOrderCenter.getOrderList(50, itemCount, pageSize, this);
		}
	}
	
	@Override
	protected void reloadData() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
			// Restarts at item 0 so that onDataReceived treats the response as the first page.
			itemCount = 0;
			loadData();
		} else {
            toast(R.string.network_error);
        }
	}
	
	@Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateOrderList(UpdateOrderListEvent event) {
		// When offline, the list is not refreshed, but the countdown entry below is still removed.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			refreshList(event.getMode());
		}
		// 根据订单号下面的ID来判断该删除哪个订单号
		if (!TextUtils.isEmpty(event.getOrder_uid())) {
			// The key is openTime concatenated with the uid; for example, openTime 5000 and uid
			// "ab" give "5000ab".
			CountDownCache.getInstance().remCountDownCache(openTime + event.getOrder_uid());
		}
	}
	
	@Subscribe(threadMode = ThreadMode.POSTING)
    public void onCancelOrderThread(final OrderListCannelEvent event) {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// Only the treat_payment instance acts, and only on treat_payment events; instances in
			// other tabs ignore the event.
			if (mode.equals("treat_payment") && event.getMode().equals("treat_payment")) {
				// 取消订单
				showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
				UserOrderCenter.cancelOrder(event.getOrder_uid(), new HttpEngine.CallBack() {
					
					@Override
					public void onSuccess(String url, BaseBean r, Object content) {
						// Every outcome of this request dismisses the loading dialog shown before
						// it.
						showSuccessView(LoadingUiType.DIALOGTOAST);
						//删除倒计时ID
						CountDownCache.getInstance().remCountDownCache(openTime + event.getOrder_uid());
						// 更新订单列表
						refreshList("treat_payment");
						//更新订单个数
						Bus.getEventBus().post(new UpdatePersonalCenterEvent("getordernumber"));
					}
					
					@Override
					public void onError(String url, BaseBean r) {
						showSuccessView(LoadingUiType.DIALOGTOAST);
						toast(r.getMsg());
					}
					
					@Override
					public void onException(String url, Exception e) {
						showSuccessView(LoadingUiType.DIALOGTOAST);
						toast(R.string.network_error);
					}
				});
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	// 刷新List
	public void refreshList(String mode){
		// Acts only when the requested mode equals this fragment's mode; any other mode is
		// ignored. Each branch restarts at item 0 with a fixed page size of 20.
		if (this.mode.equals("all_order") && mode.equals("all_order")) {
			itemCount = 0;
			UserOrderCenter.getOrderList(0, itemCount, 20, this);
		} else if (this.mode.equals("treat_payment") && mode.equals("treat_payment")) {
			itemCount = 0;
			UserOrderCenter.getOrderList(10, itemCount, 20, this);
			
			// Every mode except all_order also asks the all_order instance to reload. That
			// instance's branch posts nothing, so the chain stops there.
			Bus.getEventBus().post(new UpdateOrderListEvent("all_order"));
		} else if (this.mode.equals("waiting_evaluation") && mode.equals("waiting_evaluation")) {
			itemCount = 0;
			UserOrderCenter.getOrderList(50, itemCount, 20, this);
			
			Bus.getEventBus().post(new UpdateOrderListEvent("all_order"));
		} else if (this.mode.equals("waiting_for_delivery") && mode.equals("waiting_for_delivery")) {
			itemCount = 0;
			UserOrderCenter.getOrderList(30, itemCount, 20, this);
			
			Bus.getEventBus().post(new UpdateOrderListEvent("all_order"));
		} else if (this.mode.equals("waiting_for_receiving") && mode.equals("waiting_for_receiving")) {
			itemCount = 0;
			UserOrderCenter.getOrderList(40, itemCount, 20, this);
			
			Bus.getEventBus().post(new UpdateOrderListEvent("all_order"));
		}
	}

	@Override
	public void onOrderStatusChanged(String stste, final String orderUid) {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// && binds tighter than ||, so the dialog shows for status waiting_for_receiving when
			// mode is all_order or waiting_for_receiving; any other combination does nothing.
			if (mode.equals("all_order")
					&& stste.equals("waiting_for_receiving") || (mode
					.equals("waiting_for_receiving") && stste
					.equals("waiting_for_receiving"))) {
				new CommonAlertDialog.Builder(getActivity()).setMessage(
						R.string.order_list_waiting_for_confirm_receipt_dialog)
						.setRightButton(R.string.setting_ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Dismissed before the request so that the loading view
										// replaces the dialog.
										dialog.dismiss();

										confirmReceipt(orderUid);
									}
								}).setLeftButton(R.string.cancel, null)
						.create().show();
			}
		}
	}

	// 确认收货
	public void confirmReceipt(final String id) {
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
		UserOrderCenter.confirmReceipt(id, new HttpEngine.CallBack() {

			@Override
			public void onSuccess(String url, BaseBean r, Object content) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				
				toast(R.string.order_list_item_confirm_goods_receipt_toast);
				// Every instance receives this event. The waiting_for_receiving instance reloads
				// and, through refreshList, makes the all_order instance reload too.
				Bus.getEventBus().post(new UpdateOrderListEvent("waiting_for_receiving"));
			}

			@Override
			public void onError(String url, BaseBean r) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				toast(r.getMsg());
			}

			@Override
			public void onException(String url, Exception e) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				toast(R.string.network_error);
				
			}
		});
	}
	
	@Override
	public void onBuyAgain(int buyPosition) {
		// Passes null for the flag, while onBuyAgainConfirmed passes "Y". Both come back from BuyAgainDialog.
		buyAgain(buyPosition, null);
	}
	
	@Override
	public void onBuyAgainConfirmed(int buyPosition) {
		buyAgain(buyPosition, "Y");
	}
	
	//再次购买
	private void buyAgain(final int buyPosition,String bool) {
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
		UserOrderCenter.rebuyOrder(buyPosition,bool, new HttpEngine.CallBack() {

			@Override
			public void onSuccess(String url, BaseBean r, Object content) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				// The loading dialog is dismissed first, even when the screen is already gone.
				if (null == getActivity() || getActivity().isFinishing() || isDetached())
					return;
				if (!(content instanceof BuyAgainResponse))
					return;
				BuyAgainResponse resp = (BuyAgainResponse) content;
				// Invalid items trigger a dialog whose choices call onBuyAgain or onBuyAgainConfirmed here.
				// With no invalid items, the cart opens directly.
				if (!CollectionUtils.isEmpty(resp.getInvalid_item_list())) {
					BuyAgainDialog dialog = new BuyAgainDialog(getActivity(),buyPosition,resp.getInvalid_item_list());
					dialog.setOnBuyAgainChangedListener(OrderListFrament.this);
					dialog.show();
				}else{
					CartActivity.start(getActivity());
				}
			}

			@Override
			public void onError(String url, BaseBean r) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				toast(r.getMsg());
				
			}

			@Override
			public void onException(String url, Exception e) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
			}
		});
	}
}
