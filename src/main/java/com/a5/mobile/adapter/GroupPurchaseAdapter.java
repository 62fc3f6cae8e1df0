/*
 * Shows group-buy orders in a RecyclerView, one row per GrouponOrderListItem, and sends taps on
 * the row's two buttons to other screens. onCreateViewHolder inflates a row whose views
 * ViewHolderList binds. onBindViewHolder fills the row from the item at its position, picks state
 * text and icon for status 1, 2 or 3, and stores the position as the tag of both buttons. onClick
 * reads that tag back to find the item. updateItems grows or replaces the same list object the
 * constructor received, then redraws every row so the tags match the list again.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.groupbuy.GroupBuyInviteActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponOrderListItem;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

/**
 * 团购Adapter
 */
public class GroupPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * The constructor's list is kept by reference, and updateItems clears and appends to it, so
     * the caller's list changes too. It must not be null, because getItemCount reads its size.
     */
    private List<GrouponOrderListItem> items = null;
    private LayoutInflater inflater;
    /**
     * Supplies strings, colors and drawables, and is the context for every screen launched from
     * onClick.
     */
    private Activity activity;

    public GroupPurchaseAdapter(Activity activity, List<GrouponOrderListItem> items) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout parameters apply.
        View view = inflater.inflate(R.layout.item_group_purchase_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderList) {

            ViewHolderList holderLists = (ViewHolderList) holder;

            GrouponOrderListItem item = items.get(position);

            int status = item.getStatus();

            // The details button gets the same style on every bind, whatever the status.
            holderLists.itemGroupPurchaseItemDetails.setBackgroundResource(
                    R.drawable.black_fram_rect_radiu_selector);
            holderLists.itemGroupPurchaseItemDetails.setTextColor(
                    ContextCompat.getColor(activity, R.color.common_black));

            // For status 1, the rest count is formatted into the string resource; a rest_num of 3
            // fills its placeholder with 3. The operation button is not restyled in this branch,
            // and a status other than 1, 2 or 3 changes none of the state views.
            if (status == 1) {
                String restOnStatus = activity.getResources().getText(R.string.group_buy_on_status_t)
                        .toString();
                holderLists.groupPurchaseState.setText(String.format(restOnStatus, item.getRest_num()));
                holderLists.groupStateIv.setImageResource(R.drawable.group_purchase_item_icon);
            } else if (status == 2) {
                holderLists.groupPurchaseItemCann.setBackgroundResource(
                        R.drawable.black_fram_rect_radiu_selector);
                holderLists.groupPurchaseItemCann
                        .setText(activity.getResources().getText(R.string.see_order_details));
                holderLists.groupPurchaseItemCann.setTextColor(
                        ContextCompat.getColor(activity, R.color.common_black));
                holderLists.groupPurchaseState
                        .setText(activity.getResources().getText(R.string.group_buy_on_status_success));
                holderLists.groupStateIv.setImageResource(R.drawable.group_purchase_success_icon);
            } else if (status == 3) {
                holderLists.groupPurchaseItemCann.setBackgroundResource(
                        R.drawable.black_fram_rect_radiu_selector);
                holderLists.groupPurchaseItemCann
                        .setText(activity.getResources().getText(R.string.see_order_details));
                holderLists.groupPurchaseItemCann.setTextColor(
                        ContextCompat.getColor(activity, R.color.common_black));
                holderLists.groupPurchaseState
                        .setText(activity.getResources().getText(R.string.group_buy_on_status_fail));
                holderLists.groupStateIv.setImageResource(R.drawable.group_purchase_fail_icon);
            }

            // The group size is shown only when the item carries form_group_property; otherwise
            // the view is left as it is. The empty-string prefix turns the value into text for
            // setText.
            if (item.getForm_group_property() != null) {
                holderLists.groupPurchaseNumber.setText("" + item.getForm_group_property().getLimit_num());
            }

            QcsImageLoader
                    .getInstance().displayImageWithSize(item.getItem_url(), holderLists.groupPurchaseImage,
                    ImageSize.SMALL,
                    QcsImageLoaderOption.getLoadingOptions());
            holderLists.groupPurchaseName.setText(item.getItem_name());

            // The price is the currency-symbol string followed by Utils.formatMoney of the
            // promotion price.
            holderLists.groupPurchaseTotalPrice.setText(activity.getResources().getText(R.string.order_money_symbol)
                    + Utils.formatMoney(item.getPromotion_price()));

            // The adapter is the shared listener for both buttons; onClick tells them apart by
            // view id.
            holderLists.itemGroupPurchaseItemDetails.setOnClickListener(this);

            // The tag holds the position this row was bound at. onClick unboxes it as an Integer,
            // so every clickable view with this listener needs it set.
            holderLists.itemGroupPurchaseItemDetails.setTag(position);

            holderLists.groupPurchaseItemCann.setTag(position);

            holderLists.groupPurchaseItemCann.setOnClickListener(this);

        }
    }


    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * ButterKnife.bind fills these package-private fields in the constructor, through the matching
     * ViewBinder class.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {

        //进入详情
        @BindView(R.id.group_purchase_item_details)
        TextView itemGroupPurchaseItemDetails;

        //操作按钮
        @BindView(R.id.group_purchase_item_cann)
        TextView groupPurchaseItemCann;

        //团购状态
        @BindView(R.id.group_purchase_state)
        TextView groupPurchaseState;

        //多少人团购
        @BindView(R.id.group_purchase_number)
        TextView groupPurchaseNumber;

        //商品图
        @BindView(R.id.group_purchase_image)
        WSImageView groupPurchaseImage;

        //商品名称
        @BindView(R.id.group_purchase_name)
        TextView groupPurchaseName;

        /**
         * State icon; onBindViewHolder picks its drawable from the status.
         */
        @BindView(R.id.group_state_iv)
        ImageView groupStateIv;

        //总价
        @BindView(R.id.group_purchase_total_price)
        TextView groupPurchaseTotalPrice;

        public ViewHolderList(View view) {

            super(view);
            // Binding must happen here, before onBindViewHolder reads the fields. A view missing
            // from the inflated layout throws at this point.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onClick(View v) {
        // A view whose tag was never set would make this unboxing throw a NullPointerException.
        int position = (Integer) v.getTag();
        GrouponOrderListItem grouponOrderListItem = items.get(position);
        // The details button opens the invite screen with the item uid, group uid and 1, whatever
        // the status.
        if (v.getId() == R.id.group_purchase_item_details) {

            GroupBuyInviteActivity
                    .startByGroup(activity, grouponOrderListItem.getItem_uid(), grouponOrderListItem
                            .getForm_group_uid(), 1);

        } else if (v.getId() == R.id.group_purchase_item_cann) {

            // For status 1 the operation button goes where the details button goes. For statuses 2
            // and 3, and any other value, it opens order details for the order uid.
            if (grouponOrderListItem.getStatus() == 1) {
                GroupBuyInviteActivity
                        .startByGroup(activity, grouponOrderListItem.getItem_uid(), grouponOrderListItem
                                .getForm_group_uid(), 1);
            } else {
                //滚去订单详情
                OrderDetailsActivity.start(activity, grouponOrderListItem.getOrder_uid());
            }

        }

    }

    /**
     * @param newItems 目标
     */
    public int updateItems(List<GrouponOrderListItem> newItems, boolean isNew) {
        // A null or empty batch changes nothing and triggers no redraw, even when isNew is true.
        // With 10 items and a batch of 5, the method returns 15, or 5 when isNew is true.
        if (newItems == null || newItems.size() == 0) {
            return items.size();
        }
        if (isNew) {
            this.items.clear();
        }
        this.items.addAll(newItems);
        // Rebinding every row also rewrites the position tags, so they stay in step with the
        // changed list.
        super.notifyDataSetChanged();
        return items.size();
    }
}
