/*
 * Turns a quick-buy request into a one-item checkout that opens the settlement screen directly.
 * addGoods starts the parent's default-SKU flow with a quantity of 1. addToCartWithParam stores
 * the goods, gift parameters and context in fields, builds the order item from them in
 * submitOrder, and then calls release.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;

import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ActivityBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.widget.GoodsSkuSelectorDialog;

import java.util.ArrayList;

public class QuickBuyToSettleHandler extends QuickBuyHandler {
    private Goods goods2;
    private BuyGiftParam buyGiftParam;
    /**
     * Reused list that carries exactly one order item to SettlementActivity; it is cleared before
     * each launch.
     */
    private final ArrayList<OrderItemBean> orderItems2 = new ArrayList<>();

    @Override
    protected void addGoods(Context context, Goods goods) {
        // Quantity is fixed at 1, and the QUICKBUY dialog type is passed to the parent's
        // default-SKU flow.
        addDefaultSkuToCart(context, 1, goods, GoodsSkuSelectorDialog.DialogType.QUICKBUY);

    }

    @Override
    protected void addToCartWithParam(Context context, Goods goods, BuyGiftParam buyGiftParam) {
        this.goods2 = goods;
        this.buyGiftParam = buyGiftParam;
        this.context = context;
        // submitOrder reads goods2, buyGiftParam and context, so these fields must be set first;
        // release runs only after the settlement screen has been launched.
        submitOrder();
        release();
    }

    private void submitOrder() {
        OrderItemBean orderItemBean = new OrderItemBean();
        orderItemBean.setNumber(buyGiftParam.getNumber());
        orderItemBean.setItem_uid(buyGiftParam.getItem_uid());
        // The SKU uid joins the seller id and the SKU id with an underscore, e.g. seller 12 and
        // SKU 345 give "12_345".
        orderItemBean.setSku_uid(buyGiftParam.getSeller_id() + "_" + buyGiftParam.getSku_id());
        // Radix, item type and trade type are stored as their string forms, e.g. radix 1 becomes
        // "1".
        orderItemBean.setRadix(String.valueOf(buyGiftParam.getRadix()));
        orderItemBean.setBa_user_id(baId);
        orderItemBean.setItem_type(String.valueOf(buyGiftParam.getItem_type()));
        orderItemBean.setStock_code(buyGiftParam.getStock_code());
        orderItemBean.setTrade_type(String.valueOf(buyGiftParam.getTrade_type()));
        // 活动信息
        if (Utils.isListNotEmpty(goods2.getItem().getItem_groups()) && Utils.isNotNull(goods2.getItem().getItem_groups().get(0))
                && goods2.getItem().getItem_groups().get(0).getActivity_type() == 1) {
            ActivityBean activityBean = new ActivityBean();
            activityBean.setId(goods2.getItem().getItem_groups().get(0).getActivity_id());
            activityBean.setType(goods2.getItem().getItem_groups().get(0).getActivity_type());
            ActivityBean.ProductItem product = new ActivityBean.ProductItem();
            product.setItem_id(buyGiftParam.getItem_id());
            product.setNum(buyGiftParam.getNumber());
            product.setRadix(buyGiftParam.getRadix());
            product.setSku_id(buyGiftParam.getSku_id());
            ArrayList<ActivityBean.ProductItem> items = new ArrayList<>();
            items.add(product);
            activityBean.setItems(items);
        }
        // Clearing first keeps an earlier order's item from being submitted again, since the list
        // is a field reused across calls.
        orderItems2.clear();
        orderItems2.add(orderItemBean);
        // The second argument is passed as null; baId and fromWeb are inherited from the parent
        // handler.
        SettlementActivity.launch(context, orderItems2, null, fromWeb);
    }
}
