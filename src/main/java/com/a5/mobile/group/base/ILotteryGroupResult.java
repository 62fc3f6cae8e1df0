package com.a5.mobile.group.base;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 中奖拼团结果 Contract
 */

public interface ILotteryGroupResult {
	
	/**
	 * View side of the lottery group result screen. The presenter checks for a detached view
	 * before most of these calls.
	 */
	interface ILotteryGroupResultView extends BaseView {
		/**
		 * 更新倒计时
		 * 
		 * @param countDown
		 */
		void updateCountDown(long countDown);
		
		/**
		 * 显示订单详情
		 * 
		 * @param data
		 */
		void showOrderDetail(FlashGroupOrderDetail data);
		
		/**
		 * 打开 url
		 * 
		 * @param url
		 */
		void openUrl(String url);
		
		/**
		 * 显示网络异常
		 */
		void showNetworkError();
		
		/**
		 * 显示加载失败
		 */
		void showLoadFailed();
		
		/**
		 * 显示 loading
		 */
		void showLoading();
		
		/**
		 * 隐藏 loading
		 */
		void hideLoading();
		
		/**
		 * 显示 Error 提示
		 * 
		 * @param message
		 */
		void showError(String message);
		
		/**
		 * show banner images.
		 * @param images
		 */
		void showBannerImages(String...images);
	}
	
	interface ILotteryGroupResultPresenter extends BasePresenter<ILotteryGroupResultView> {
		/**
		 * 刷新中奖拼团结果
		 */
		void refreshOrderDetail();

		/**
		 * Request to load operation images.
		 */
		void loadBannerImages();

		/**
		 * 重新请求数据
		 */
		void reloadOrderDetail();
		
		/**
		 * 处理广告点击事件
		 * 
		 * @param position 广告所在位置
		 */
		void onItemClick(int position);
		
		/**
		 * 复制拼团链接
		 */
		void onCopyClick();

		/**
		 * Returns the last successfully loaded order detail, or null until the first load
		 * succeeds.
		 */
		FlashGroupOrderDetail getOrderDetail();

		/**
		 * Share title, content, image and url all come from the loaded order detail.
		 */
		void share(BaseActivity activity, SHARE_MEDIA shareMedia);

		void onPrepare();

		void onReady();

		void onHide();

		void onShow();

		void onSave();
	}
}
