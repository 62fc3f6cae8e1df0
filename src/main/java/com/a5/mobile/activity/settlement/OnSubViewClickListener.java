package com.a5.mobile.activity.settlement;

import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;

import java.util.ArrayList;

/**
 * What the settlement page's sub views and dialogs ask of the page.
 */
public interface OnSubViewClickListener {

    /** add a new address */
    void onAddressManageClick();

    /** pick another consignee */
    void onConsigneeClick();

    void onCouponClick();

    void onDeductionClick();

    void onDeliveryClick();

    void onMemberClick();

    /** the invoice */
    void onInvoiceClick();

    /** settle again */
    void settleAgain();

    void onClose();

    /** settle again with these goods */
    void onMarketItemsChanged(ArrayList<ItemMarketItem> marketItems);

    /** submit the order */
    void onSubmitClick();

    /** the consignee changed: check the ID authorization, then settle again */
    void checkIdAuth();
}
