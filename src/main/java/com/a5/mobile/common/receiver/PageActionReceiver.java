/*
 * Broadcast receiver that opens the product detail screen when it gets the open_commodity_details
 * action. createIntentFilter builds the matching filter for registering it. The commodity uid
 * comes from the commUid extra. A non-empty baId extra selects the variant that also passes baId.
 */
package com.a5.mobile.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.a5.mobile.activity.productdetails.ProductDetailActivity;

/**
 * 全局页面跳转
 */

public class PageActionReceiver extends BroadcastReceiver {

    /**
     * 打开商品详情页
     */
    public static final String openCommodityDetailsAction = "open_commodity_details";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), openCommodityDetailsAction)) {
            String commodityUId = intent.getStringExtra("commUid");
            String baId = intent.getStringExtra("baId");
            // A missing or empty baId falls back to the plain detail screen; commodityUId is
            // passed on as read, even if null.
            if (!TextUtils.isEmpty(baId)) {
                // 打开商品详情（带 baId）
                ProductDetailActivity.startProductDetailWithBaId(context, commodityUId, baId);
            } else {
                // 打开商品详情
                ProductDetailActivity.startProductDetail(context, commodityUId);
            }
        }
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(openCommodityDetailsAction);
        return intentFilter;
    }
}
