/*
 * Shows the commodity rows of one Order in a RecyclerView and routes taps to order details,
 * product details or comment publishing. The constructor takes the item array from the order.
 * onCreateViewHolder inflates a row and registers the adapter as its click listener.
 * onBindViewHolder fills image, gift tag, name, price, count, spec strip and comment controls, and
 * stores tags (item uid or position) on clickable views. onClick reads those tags back. Order
 * status, order type, comment status and listType together decide which controls appear and what a
 * tap opens.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.comment.CommentPublishActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

public class OrderListCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity mActivity;
    private Order order = null;
    /**
     * Taken once from the order at construction; all binding and clicks index into this array.
     */
    private Order.OrderItem[] orderItems = null;
    /**
     * Compared against 1 and 4 to decide which row taps are handled and where they lead.
     */
    private int listType = -1;// 列表类型

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_commodity_specifications)RecyclerView orderItemCommoditySpecifications;
        @BindView(R.id.order_item_commodity_rl)RelativeLayout orderItemCommodityRl;
        @BindView(R.id.order_item_commodity_image)WSImageView orderItemCommodityImage;
        @BindView(R.id.order_item_commodity_title)TextView orderItemCommodityTitle;
        @BindView(R.id.order_item_commodity_number)TextView orderItemCommodityNumber;
        @BindView(R.id.order_item_commodity_price)TextView orderItemCommodityPrice;
        @BindView(R.id.order_item_commo_comment)TextView orderItemCommoComment;
        @BindView(R.id.order_item_commo_comment_tv)TextView orderItemCommoCommentTv;
        @BindView(R.id.order_item_commodity_title_tag)TextView orderItemCommodityTitleTag;
        @BindView(R.id.right_layout)View right_layout;

        public ViewHolderList(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView, so every field is set before
            // onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The order is dereferenced immediately, so it must not be null.
     */
    public OrderListCommodityAdapter(Activity activity, Order order, int listType) {
        this.inflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.orderItems = order.getOrder_item_list();
        this.listType = listType;
        this.order = order;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_list_item_commodity, parent, false);
        // The adapter itself is the listener for the row root; onClick tells the views apart by
        // id.
        view.setOnClickListener(this);
        return new ViewHolderList(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolderList){
            ViewHolderList itemHolder = (ViewHolderList) holder;
            QcsImageLoader.getInstance().displayImageWithSize(orderItems[position].getIcon_url(),
                    itemHolder.orderItemCommodityImage, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());

            int orderStatus = order.getOrder_status();// 订单状态
            int orderType = order.getType();
            int commentStatus = orderItems[position].getComment_status();// 评论状态

            // A non-empty item_tag becomes a gift label built by OpUtils. Otherwise the label is
            // set to GONE, so a recycled row never keeps an earlier item's tag.
            if (!TextUtils.isEmpty(orderItems[position].getItem_tag())) {
                itemHolder.orderItemCommodityTitleTag.setText(OpUtils.buildGiftTag(mActivity, orderItems[position].getItem_tag(), ""));
                itemHolder.orderItemCommodityTitleTag.setVisibility(View.VISIBLE);
            } else {
                itemHolder.orderItemCommodityTitleTag.setVisibility(View.GONE);
            }

            itemHolder.orderItemCommodityTitle.setText(orderItems[position].getItem_name());
            // The price text is the order_money_symbol string followed by Utils.formatMoney of the
            // item price.
            itemHolder.orderItemCommodityPrice.setText(mActivity.getResources().getText(R.string.order_money_symbol)+Utils.formatMoney(orderItems[position].getPrice()));
            // The count is prefixed with "X", e.g. number 3 shows "X3".
            itemHolder.orderItemCommodityNumber.setText("X"+orderItems[position].getNumber());

            // Only for listType 4 does the commodity area become clickable; its tag is the item
            // uid that onClick reads back.
            if (listType == 4) {
                itemHolder.orderItemCommodityRl.setOnClickListener(this);
                itemHolder.orderItemCommodityRl.setTag(orderItems[position].getItem_uid());
            }


            // Each bind builds a new horizontal spec adapter. A null spec list clears the adapter,
            // so a recycled row does not show another item's specs.
            if (orderItems[position].getSku_spec_list() != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemHolder.orderItemCommoditySpecifications.setLayoutManager(linearLayoutManager);
                CommoditySpecificationsAdapter adapter = new CommoditySpecificationsAdapter(mActivity, orderItems[position].getSku_spec_list());
                itemHolder.orderItemCommoditySpecifications.setAdapter(adapter);
            } else {
                itemHolder.orderItemCommoditySpecifications.setAdapter(null);
            }

            // Comment controls appear only when the order status is 50 and the order type is not
            // 20. Within that case, comment status 50 shows the clickable comment view, 60 shows
            // the order_item_commo_comment_aly text and anything else shows
            // order_item_commo_comment_def. For example, status 50, type 10 and comment 60 give a
            // hidden button and a visible text.
            if (orderStatus == 50 && orderType != 20) {
                if (commentStatus == 50) {
                    itemHolder.orderItemCommoComment.setVisibility(View.VISIBLE);
                    itemHolder.orderItemCommoComment.setOnClickListener(this);
                    // The row position stored here is unboxed in onClick to pick the item to
                    // comment on.
                    itemHolder.orderItemCommoComment.setTag(position);
                    itemHolder.orderItemCommoCommentTv.setVisibility(View.GONE);
                } else if (commentStatus == 60) {
                    itemHolder.orderItemCommoComment.setVisibility(View.GONE);
                    itemHolder.orderItemCommoCommentTv.setVisibility(View.VISIBLE);
                    itemHolder.orderItemCommoCommentTv.setText(mActivity.getResources().getText(R.string.order_item_commo_comment_aly).toString());
                } else {
                    itemHolder.orderItemCommoComment.setVisibility(View.GONE);
                    itemHolder.orderItemCommoCommentTv.setVisibility(View.VISIBLE);
                    itemHolder.orderItemCommoCommentTv.setText(mActivity.getResources().getText(R.string.order_item_commo_comment_def).toString());
                }
            } else {
                itemHolder.orderItemCommoComment.setVisibility(View.GONE);
                itemHolder.orderItemCommoCommentTv.setVisibility(View.GONE);
            }


            // right_layout shows only when the order has exactly one item; with two items it is
            // hidden on both rows.
            if (orderItems.length == 1 ) {
                itemHolder.right_layout.setVisibility(View.VISIBLE);
            }else {
                itemHolder.right_layout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The row count equals the length of the item array.
        return orderItems.length;
    }


    @Override
    public void onClick(View view) {
        // Dispatch is by the clicked view's id; views with other ids fall through to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.order_item_commodity_rl:
                int orderType = order.getType();// 订单类型
                // listType 1 opens order details by order uid. Any other listType needs type not
                // 20 and a non-zero re_buy_flag to open product details. For example, listType 4,
                // type 10 and re_buy_flag 1 open the product page for the tapped row's uid.
                if (listType == 1 || orderType != 20) {
                    if (listType == 1) {
                        OrderDetailsActivity.start(mActivity, order.getOrder_uid());
                    } else {
                        if (orderType != 20&&order.getRe_buy_flag()!=0) {
                            // The cast assumes the item uid stored as the tag in onBindViewHolder
                            // is a String.
                            String ior = (String) view.getTag();
                            ProductDetailNewActivity.startWithStore(mActivity, ior, orderItems[0].getStock_code());
                        }
                    }
                }
                break;
            case R.id.order_item_commo_comment:// 评论
                // The tag is the Integer position set in onBindViewHolder for comment status 50.
                int position = (int) view.getTag();
                Order.OrderItem orderItem = orderItems[position];
                // A null entry in the array opens nothing.
                if (orderItem != null) {
                    CommentPublishActivity.start(mActivity,order.getOrder_id(),orderItem,order.getOrder_sn());
                }
                break;
            default:

                break;
        }
    }



}
