/*
 * Drives a lottery-group result screen by fetching the order detail for the given order number,
 * activity key and group key and passing it to the attached view. While the group status is 1 it
 * also runs a one-second countdown, and when that countdown ends the detail is fetched again
 * quietly. Banner images and their click targets come from the activity itself for group type 1,
 * or otherwise from an operation-position lookup keyed by group type and held in a static cache.
 * Every callback checks for a null view, so detaching stops UI updates, and onDestroy cancels the
 * countdown and pending requests by TAG.
 */
package com.a5.mobile.group.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.WSCountDownManager;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.group.base.ILotteryGroupResult;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 中奖拼团结果 Presenter
 */
public class LotteryGroupResultPresenter implements WSCountDownManager.OnCountDownListener,
		ILotteryGroupResult.ILotteryGroupResultPresenter {
	
	/**
	 * TAG names this presenter both as the network request tag and as the countdown owner, so
	 * onDestroy and fetchOrderDetail can cancel or unregister by it; being static, every instance
	 * shares the same value.
	 */
	private static final String TAG = LotteryGroupResultPresenter.class.getSimpleName();

	private final String orderSn;
	private final String activityKey;
	private final String groupKey;

	private ILotteryGroupResult.ILotteryGroupResultView view;
	private FlashGroupOrderDetail orderDetail;
	/**
	 * Static cache keyed by operation code that outlives any one presenter, so later screens reuse
	 * banners without a new request; only responses accepted by loadOperation are put here.
	 */
	private static Map<String, OperationResponse> operationCache = new ArrayMap<>();

	public LotteryGroupResultPresenter(String orderSn, String activityKey, String groupKey) {
		this.orderSn = orderSn;
		this.activityKey = activityKey;
		this.groupKey = groupKey;
	}

	@Override
	public void attachView(ILotteryGroupResult.ILotteryGroupResultView view) {
		// Only the reference is stored; each callback reads the field again, so a later detachView
		// silences callbacks that are still pending.
		this.view = view;
	}

	@Override
	public void refreshOrderDetail() {
		// Passing true shows the loading state and selects the full-screen failure views if the
		// request fails.
		fetchOrderDetail(true);
	}

	@Override
	public void loadBannerImages() {
		if(orderDetail != null && view != null){
			// Group type 1 shows the activity's single banner, while other types use the cached
			// operation list; onItemClick applies the same type-to-key choice, so a click index
			// lines up with the images shown here.
			if( 1 == orderDetail.getActivity().getGroupType()){
                //banner只显示一张
				view.showBannerImages(orderDetail.getActivity().getBannerImage());
			}else{
				final String key;
				if(orderDetail.getActivity().getGroupType() == 0){ //自提
					key = "ziti_group_bottom";
				}else{
					key = "newgroup_detail_piclink";
				}
				OperationResponse operationResponse = operationCache.get(key);
				// On a cache miss the images are shown from the runnable once the request
				// succeeds; a failed or empty response caches nothing, so no banner appears and
				// the next call requests again.
				if( operationResponse == null){
					loadOperation(key, new Runnable() {
						@Override
						public void run() {
							OperationResponse operationResponse = operationCache.get(key);
							showBannerImages(operationResponse);
						}
					});
				}else{
					showBannerImages(operationResponse);
				}
			}
		}
	}

	private void showBannerImages(OperationResponse operationResponse) {
		if(view != null){
			// Image URLs are copied in list order, e.g. a response with 3 items gives a 3-element
			// array whose index i is the position later passed to onItemClick.
			String[] images = new String[operationResponse.getDatas().size()];
			for (int i = 0; i < operationResponse.getDatas().size(); i++) {
				images[i] = operationResponse.getDatas().get(i).getImage_url();
			}
			view.showBannerImages(images);
		}
	}

	private void loadOperation(final String key, final Runnable runnable) {

		// A response is cached and the runnable run only when the list is non-empty and its first
		// item is non-null; other responses are dropped without telling the view.
		OperationPositionCenter.queryByCode(key, new HttpEngine.SimpleCallBack<OperationResponse>() {
			@Override
			public void onSuccess(String tag, BaseBean requestObject, OperationResponse data) {
				if( data != null && !CollectionUtils.isEmpty(data.getDatas()) && data.getDatas().get(0) != null ) {
					operationCache.put(key, data);
					if(runnable != null){
						runnable.run();
					}
				}
			}
		});
	}

	@Override
	public void reloadOrderDetail() {
		fetchOrderDetail(true);
	}

	/**
	 * 请求订单详情
	 */
	private void fetchOrderDetail(final boolean showLoading) {
		// showLoading picks the error style: true (refresh or reload) shows load-failed or
		// network-error states and stops the countdown, while false (the refetch after the
		// countdown ends) only shows an error message and keeps the current content.
		if ( showLoading && view != null ) {
			view.showLoading();
		}


		FlashGroupBiz.getOrderDetail(TAG, orderSn, activityKey, groupKey, new HttpEngine.CallBack<FlashGroupOrderDetail>() {
			@Override
			public void onSuccess(String tag, BaseBean requestObject,FlashGroupOrderDetail data) {
				if (view != null) {
					if (showLoading) {
						view.hideLoading();
					}
					// Any earlier countdown for this TAG is unregistered before the new detail is
					// shown, so a refetch does not leave two timers running.
					WSCountDownManager.getInstance().unregisterOwner(TAG);
					if (data != null) {
						view.showOrderDetail(orderDetail = data);
						//有效期内的订单 开启倒计时
						if (1 == orderDetail.getGroup().getStatus()) {
							// The remaining time is treated as seconds and turned into
							// milliseconds with a 1000 ms interval, e.g. 90 becomes 90000 ms;
							// onTick turns each tick back into seconds.
							WSCountDownManager.getInstance().register(TAG, orderDetail.getGroup().getRemainingTime() * 1000L, 1000L, LotteryGroupResultPresenter.this);
						}
					}else{
						view.showLoadFailed();
					}
				}
			}

			@Override
			public void onError(String tag, BaseBean bean) {
				if(view != null){
					if( showLoading ) {
						WSCountDownManager.getInstance().unregisterOwner(TAG);
						view.hideLoading();
						view.showLoadFailed();
					} else {
						view.showError(bean.getMsg());
					}
				}
			}

			@Override
			public void onException(String tag, Exception e) {
				if(view != null){
					if( showLoading ) {
						WSCountDownManager.getInstance().unregisterOwner(TAG);
						view.hideLoading();
						view.showNetworkError();
					} else {
						view.showError(BaseApplication.getInstance().getApp().getString(R.string.network_error_tips));
					}
				}
			}
		}, null);

	}
	
	@Override
	public void onItemClick(int position) {
		// target_url stays null when no detail is loaded or the operation list is not cached, and
		// the click is then ignored.
		String target_url = null;
		if( orderDetail != null ){
			if( 1 == orderDetail.getActivity().getGroupType()){
				target_url = orderDetail.getActivity().getBannerTargetUrl();
			}else {
				String key;
				// Here type 0 maps to "ziti_group_bottom" and every other non-1 type maps to
				// "newgroup_detail_piclink".
				if (orderDetail.getActivity().getGroupType() == 0) {
					key = "ziti_group_bottom";
				} else {
					key = "newgroup_detail_piclink";
				}
				OperationResponse operationResponse = operationCache.get(key);
				if(operationResponse != null) {
					// position indexes the cached list in the same order showBannerImages used to
					// build the image array.
					target_url = operationResponse.getDatas().get(position).getTarget_url();
				}
			}
		}
		if( !TextUtils.isEmpty(target_url)){
			view.openUrl(target_url);
		}
	}

	@Override
	public void share(BaseActivity activity, SHARE_MEDIA shareMedia) {
		// Sharing needs a loaded order detail, otherwise the call does nothing; each result toast
		// is shown only if a view is still attached.
		if(orderDetail != null){
			WSShare.share(activity, shareMedia, orderDetail.getActivity().getShareTitle()
					, orderDetail.getActivity().getShareContent()
					, orderDetail.getActivity().getShareImage()
					, orderDetail.getActivity().getShareUrl(), new WSShare.SimpleShareCallback() {
						@Override
						public void onShareResult() {
							if( view != null) {
								view.toast(R.string.share_success);
							}
						}

						@Override
						public void onShareError(Throwable t) {
							if( view != null) {
								view.toast(R.string.share_fail);
							}
						}

						@Override
						public void onCancel() {
							if( view != null) {
								view.toast(R.string.share_cancle);
							}
						}
					});
		}
	}

	@Override
	public FlashGroupOrderDetail getOrderDetail() {
		return orderDetail;
	}

	@Override
	public void onCopyClick() {
		if(orderDetail != null && view != null ){
			// The group URL is handed to the view's openUrl; what the copy action then does is
			// left to the view.
			LotteryGroupResultPresenter.this.view.openUrl(orderDetail.getActivity().getGroupUrl());
		}
	}

	@Override
	public void detachView() {
		// Clearing the view stops UI output, but requests and the countdown stay registered until
		// onDestroy.
		view = null;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onCreate() {
	}
	
	@Override
	public void onResume() {

	}
	
	@Override
	public void onPause() {

	}
	
	@Override
	public void onStop() {

	}
	
	@Override
	public void onRestart() {

	}
	
	@Override
	public void onDestroy() {
		WSCountDownManager.getInstance().cancelOwner(TAG);
		HttpEngineWrap.getInstance().cancelRequest(TAG);
	}
	
	@Override
	public void onAttach() {
	}

	@Override
	public void onCreateView() {
	}

	@Override
	public void onViewCreated() {
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onDetach() {
	}

	@Override
	public void onPrepare() {
	}
	
	@Override
	public void onReady() {

	}
	
	@Override
	public void onHide() {

	}
	
	@Override
	public void onShow() {
	}
	
	@Override
	public void onSave() {

	}

	@Override
	public void onFinish() {
		// The finished countdown is unregistered first, then the detail is refetched without a
		// loading state, so a failure only shows a message.
		WSCountDownManager.getInstance().unregisterOwner(TAG);
		//倒计时结束，刷新订单详情
		fetchOrderDetail(false);
	}

	@Override
	public void onTick(long l) {
		if (view != null) {
			// Milliseconds become whole seconds by integer division, e.g. 59999 ms is shown as 59.
			view.updateCountDown(l / 1000);
		}
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onUnregistered() {

	}



}
