/*
 * Turns the add-to-cart flow into an immediate purchase. addGoods opens the SKU selector in
 * quick-buy mode, and once addToCartWithParam receives the chosen SKU, the order goes to
 * SettlementActivity. When the goods carry gift activities, one gift dialog opens per activity.
 * Each GiftSelectedEvent adds the chosen items and opens the next dialog, until activityIds is
 * empty and the order is submitted. goods, giftParam, activityIds and orderItems are shared across
 * these steps, and hasGiftActivity resets the two lists at the start of each purchase.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;

import com.a5.mobile.activity.BuyGiftDialog;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.data.event.GiftSelectedEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsGroups;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ActivityBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.widget.GoodsSkuSelectorDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 立即购买
 */
public class QuickBuyHandler extends AddToCartHandler {

    private Goods goods;
    private BuyGiftParam giftParam;
    /**
     * Queue of gift activity ids still to offer; the head is removed each time its dialog opens.
     */
    private final List<String> activityIds = new ArrayList<>();
    /**
     * Collects gift items from each selection, with the main item appended last in submitOrder.
     */
    private final ArrayList<OrderItemBean> orderItems = new ArrayList<>();

    @Override
    protected void addGoods(Context context, Goods goods) {
        showSkuSelector(context, goods, GoodsSkuSelectorDialog.DialogType.QUICKBUY);
    }

    @Override
    protected void addToCartWithParam(Context context, Goods goods, BuyGiftParam param) {
        // The parent's handling runs before the quick-buy state is stored.
        super.addToCartWithParam(context, goods, param);
        this.goods = goods;
        this.giftParam = param;
        this.context = context;

        // hasGiftActivity also clears both lists, so it must run before any dialog opens or any
        // item is added.
        if (hasGiftActivity(goods)) {
            //商品有赠品活动时先逐个选择赠品
            try {
                // Any exception from registering is ignored, so a repeat registration does not
                // stop the gift flow.
                Bus.getEventBus().register(this);
            } catch (Exception e) {
            }
            // For example, groups with tool types 5, 1 and 14 queue two ids. The first dialog
            // takes the first id, and the next GiftSelectedEvent takes the second.
            BuyGiftDialog.buyGift(this.context, param, activityIds.get(0));
            activityIds.remove(0);
        } else {
            submitOrder();
            // With no gifts the order is submitted straight away and release follows, with no
            // event bus step.
            release();
        }

    }

    /**
     * Builds one order item from giftParam and launches settlement with everything in orderItems.
     * The sku uid joins seller id and sku id with an underscore: seller 12 and sku 34 give
     * "12_34". baId and fromWeb come from the parent class.
     */
    private void submitOrder() {
        OrderItemBean item = new OrderItemBean();
        item.setNumber(giftParam.getNumber());
        item.setItem_uid(giftParam.getItem_uid());
        item.setSku_uid(giftParam.getSeller_id() + "_" + giftParam.getSku_id());
        item.setRadix(String.valueOf(giftParam.getRadix()));
        item.setBa_user_id(baId);
        item.setItem_type(String.valueOf(giftParam.getItem_type()));
        item.setStock_code(giftParam.getStock_code());
        item.setTrade_type(String.valueOf(giftParam.getTrade_type()));

        // Both branches append the item and launch settlement the same way.
        if (Utils.isListNotEmpty(goods.getItem().getItem_groups())
                && Utils.isNotNull(goods.getItem().getItem_groups().get(0))
                && goods.getItem().getItem_groups().get(0).getActivity_type() == 1) {
            ActivityBean bean = new ActivityBean();
            bean.setId(goods.getItem().getItem_groups().get(0).getActivity_id());
            bean.setType(goods.getItem().getItem_groups().get(0).getActivity_type());

            ActivityBean.ProductItem product = new ActivityBean.ProductItem();
            product.setItem_id(giftParam.getItem_id());
            product.setNum(giftParam.getNumber());
            product.setRadix(giftParam.getRadix());
            product.setSku_id(giftParam.getSku_id());

            ArrayList<ActivityBean.ProductItem> productItems = new ArrayList<>();
            productItems.add(product);
            bean.setItems(productItems);

            orderItems.add(item);
            SettlementActivity.launch(context, orderItems, null, fromWeb);
        } else {
            orderItems.add(item);
            SettlementActivity.launch(context, orderItems, null, fromWeb);
        }

    }


    @Subscribe
    public void onEvent(GiftSelectedEvent event) {
        // Cancelling any gift dialog ends the whole purchase; nothing is submitted.
        if (event.getState() == GiftSelectedEvent.STATE.CANCEL) {
            release();
        } else {
            if (event.getItems() != null) {
                orderItems.addAll(event.getItems());
            }
            // If the activity behind context can no longer be used, the flow stops without opening
            // more dialogs or submitting.
            if (SafeUtils.isActivityUnusable(ViewCompats.getActivity(context))) {
                release();
            } else if (activityIds.size() > 0) {
                BuyGiftDialog.buyGift(context, giftParam, activityIds.get(0));
                activityIds.remove(0);
            } else {
                // The queue is empty, so all gifts are chosen and the order goes to settlement.
                submitOrder();
                release();
            }
        }
    }

    /**
     * Returns true when any item group has tool type 5 or 14, and queues each such group's
     * activity id in group order. Null goods, a null item or null groups give false with both
     * lists emptied.
     */
    private boolean hasGiftActivity(Goods goods) {
        activityIds.clear();
        orderItems.clear();
        boolean result = false;
        if (goods != null && goods.getItem() != null && goods.getItem().getItem_groups() != null) {
            for (GoodsGroups group : goods.getItem().getItem_groups()) {
                if (group.getTool_type() == 5 || group.getTool_type() == 14) {
                    result = true;
                    activityIds.add(String.valueOf(group.getActivity_id()));
                }
            }
        }

        return result;
    }

}
