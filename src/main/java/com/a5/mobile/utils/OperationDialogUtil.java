/*
 * Picks which start-up operation dialogs to show over the home activity, using operation configs
 * the application has already loaded under fixed keys. On first launch a new-customer image dialog
 * is preferred, otherwise the regular start image. An H5 dialog may follow, and a new-user price
 * dialog is tried last, only if nothing else appeared. A static flag records that a dialog
 * appeared and blocks later calls for the rest of the process.
 */
package com.a5.mobile.utils;

import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.cache.DailyPeriodDataCenter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.HomeAppPriceDialog;
import com.a5.mobile.widget.HomeOperationDialog;
import com.a5.mobile.widget.HomeWebviewOperationDialog;

import java.lang.ref.WeakReference;

/**
 * 描述:弹窗工具类
 */
public class OperationDialogUtil {

	private static boolean dialogShown = false;

	/**
	 * 先显示新用户弹窗，然后,在显示 "新人专享红包"
	 */
	public static void showStartDialogs(WeakReference<BaseActivity> mActivity) {
		// Once dialogShown is set nothing here runs again in this process, since no code resets
		// it.
		if (Utils.isNull(mActivity) || Utils.isNull(mActivity.get()) || dialogShown)
		{
			return;
		}
		// The first-launch flag is cleared as soon as the config exists, even if its first item
		// has no image and no dialog appears.
		boolean isNewCustomer = PreferencesUtils.getBoolean("is_new_customer", true);
		if (isNewCustomer && BaseApplication.getInstance().operationConfigs.get("app_first_start_alert_img") != null) {
			PreferencesUtils.putBoolean("is_new_customer", false);
			OperationResponse response = BaseApplication.getInstance().operationConfigs.get("app_first_start_alert_img");
			if (Utils.isNotNull(response) && !CollectionUtils.isEmpty(response.getDatas())
					&& !TextUtils.isEmpty(response.getDatas().get(0).getImage_url()))
			{
				HomeOperationDialog.show(mActivity.get(), response.getDatas().get(0));
				dialogShown = true;
			}
		} else if (BaseApplication.getInstance().operationConfigs.get("start_alert_image") != null) {
			OperationResponse response = BaseApplication.getInstance().operationConfigs.get("start_alert_image");
			if (Utils.isNotNull(response) && !CollectionUtils.isEmpty(response.getDatas())
					&& !TextUtils.isEmpty(response.getDatas().get(0).getImage_url()))
			{
				HomeOperationDialog.show(mActivity.get(), response.getDatas().get(0));
				dialogShown = true;
			}
		}

		// app弹出 H5弹窗
		if (BaseApplication.getInstance().operationConfigs.get("start_h5") != null) {
			// This branch does not check dialogShown, so the H5 dialog can appear on top of an
			// image dialog from above.
			OperationResponse response = BaseApplication.getInstance().operationConfigs.get("start_h5");
			if (Utils.isNotNull(response) && !CollectionUtils.isEmpty(response.getDatas())
					&& !TextUtils.isEmpty(response.getDatas().get(0).getTarget_url()))
			{
				String h5Url = response.getDatas().get(0).getTarget_url();
				HomeWebviewOperationDialog.show(mActivity.get(), h5Url);
				dialogShown = true;
			}
		}

		showNewUserDialog(mActivity);
	}

	private static void showNewUserDialog(WeakReference<BaseActivity> mActivity) {
		if (Utils.isNull(mActivity) || Utils.isNull(mActivity.get()) || dialogShown) {
			return;
		}
		OperationResponse response = BaseApplication.getInstance().operationConfigs.get("home_new_users");
		if (Utils.isNull(response) || CollectionUtils.isEmpty(response.getDatas()) || TextUtils.isEmpty(response.getDatas().get(0).getTarget_url())) {
			return;
		}
		OperationResponse.ItemData itemData = response.getDatas().get(0);
		// Whether the dialog shows and the flag is set depends on DailyPeriodDataCenter's answer
		// for the stored key and the item's show_time.
		if (DailyPeriodDataCenter.matchDialogShowTimes("dialog_show_app_price_times", itemData.getShow_time())) {
			dialogShown = true;
			String h5Url = itemData.getTarget_url();
			HomeAppPriceDialog.show(mActivity.get(), h5Url);
		}
	}
}
