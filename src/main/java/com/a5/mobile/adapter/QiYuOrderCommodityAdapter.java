/*
 * Shows the items of one order as rows, each with an icon, a name, a price and an optional
 * horizontal list of its specs. The constructor reads the item array from the order, and
 * getItemCount uses that array's length. Every row view gets this adapter as its click listener.
 * Binding stores the row's OrderItem as the tag of the commodity layout. onClick reads that tag
 * back and passes it, with the order, to the detail listener when one is set.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.widget.WSImageView;

public class QiYuOrderCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private Order order = null;
    private Order.OrderItem[] orderItems = null;
    private int displayMode = -1;
    private onQiYuOrderDetailEvent detailListener = null;

    /**
     * order must be non-null, and its item list must be non-null too, because getItemCount reads
     * its length.
     */
    public QiYuOrderCommodityAdapter(Context context, Order order, int mode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        orderItems = order.getOrder_item_list();
        displayMode = mode;
        this.order = order;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_qiyu_order_item_commodity, parent,
                false);
        // A single listener instance serves every row, so a click is matched to its item by view
        // id and tag, not by a captured position.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.setOnClickListener(this);

        return new QiYuOrderCommodityAdapter.ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QiYuOrderCommodityAdapter.ViewHolderList) {
            ViewHolderList viewHolderList = (QiYuOrderCommodityAdapter.ViewHolderList) holder;
            // The holder's adapter position indexes orderItems for every field filled below.
            int i = holder.getAdapterPosition();
            QcsImageLoader.getInstance().displayImageWithSize(orderItems[i].getIcon_url(),
                    viewHolderList.orderItemCommodityImage, ImageSize.SMALL, QcsImageLoaderOption.getDefaultCommodityOptions());
            order.getOrder_status();
            order.getType();
            orderItems[i].getComment_status();
            viewHolderList.orderItemCommodityTitle.setText(orderItems[i].getItem_name());
            // The text is the currency symbol resource followed by Utils.formatMoney of the item
            // price, joined as strings.
            viewHolderList.orderItemCommodityPrice.setText(context.getResources().getText(R.string.order_money_symbol) + Utils.formatMoney(orderItems[i].getPrice()));
            // onClick reads this tag to find the item. It is replaced on each bind, so a recycled
            // row reports its current item.
            viewHolderList.orderItemCommodityRl.setTag(orderItems[i]);
            // Each bind builds a new horizontal layout manager and spec adapter. When the item has
            // no spec list, the adapter is set to null so a recycled row does not keep the last
            // item's specs.
            if (null != orderItems[i].getSku_spec_list()) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolderList.orderItemCommoditySpecifications.setLayoutManager(linearLayoutManager);
                CommoditySpecificationsAdapter commodityAdapter = new CommoditySpecificationsAdapter(context, orderItems[i].getSku_spec_list());
                viewHolderList.orderItemCommoditySpecifications.setAdapter(commodityAdapter);

            } else {
                viewHolderList.orderItemCommoditySpecifications.setAdapter(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return orderItems.length;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only clicks from the view with the commodity layout id are forwarded; clicks with any
        // other id are ignored.
        if (i == R.id.order_item_commodity_rl) {
            Order.OrderItem orderItem = (Order.OrderItem) view.getTag();
            // When no listener is set, the click is dropped.
            if (detailListener != null) {
                detailListener.onOrderItemClick(order, orderItem);
            }

        }
    }

    /**
     * Replaces any earlier listener. Passing null turns forwarding off.
     */
    public void setDetailListener(onQiYuOrderDetailEvent detailListener) {
        this.detailListener = detailListener;
    }

    public interface onQiYuOrderDetailEvent {
        void onOrderItemClick(Order order, Order.OrderItem orderItem);
    }

    /**
     * Item订单
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_commodity_specifications)
        RecyclerView orderItemCommoditySpecifications;
        @BindView(R.id.order_item_commodity_rl)
        RelativeLayout orderItemCommodityRl;
        @BindView(R.id.order_item_commodity_image)
        WSImageView orderItemCommodityImage;
        @BindView(R.id.order_item_commodity_title)
        TextView orderItemCommodityTitle;
        @BindView(R.id.order_item_commodity_price)
        TextView orderItemCommodityPrice;

        /**
         * ButterKnife.bind fills the annotated fields from rootView, so they are set once the
         * constructor returns.
         */
        public ViewHolderList(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

}
