/*
 * Lists order items for a return flow, each with image, name, price, a count and a refund button
 * whose state follows the item's refund status. The constructor stores the items, the return id,
 * the order number and a count mode. onBindViewHolder fills each row and tags the refund button
 * with its position. onClick uses that tag to open the return details for that item, unless the
 * return id is "-1".
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.order.OrderReturnGoodsDetailsActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.widget.WSImageView;

public class OrderReturnCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity mActivity;
    private Order.OrderItem[] orderItems = null;
    /**
     * Passed on to the return details screen; the string "-1" stops the refund button from opening
     * it.
     */
    private String returnId = null;
    private String refundSn =null;
    private String orderSn ;
    /**
     * Value 1 shows the ordered count; any other value shows the refund count.
     */
    private int numberMode ;

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_commodity_specifications)RecyclerView orderItemCommoditySpecifications;
        @BindView(R.id.order_item_commodity_image)WSImageView orderItemCommodityImage;
        @BindView(R.id.order_item_commodity_title)TextView orderItemCommodityTitle;
        @BindView(R.id.order_item_commodity_number)TextView orderItemCommodityNumber;
        @BindView(R.id.order_item_commodity_price)TextView orderItemCommodityPrice;
        @BindView(R.id.order_item_application_return)TextView orderItemApplicationReturn;

        public ViewHolderList(View itemView) {
            super(itemView);
            // Fills the six @BindView fields from itemView before binding.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The array is kept as passed, and getItemCount reads its length directly.
     */
    public OrderReturnCommodityAdapter(Activity activity, Order.OrderItem[] orderItems, String returnId1,String orderSn,int numberMode) {
        this.inflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.orderItems = orderItems;
        this.returnId= returnId1;
        this.orderSn = orderSn;
        this.numberMode = numberMode;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_return_commodity, parent, false);
        // The row root also reports to this adapter; onClick ignores ids it does not handle.
        view.setOnClickListener(this);
        return new ViewHolderList(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolderList){
            ViewHolderList itemHolder = (ViewHolderList) holder;
            Order.OrderItem orderItem = orderItems[position];
            // The position tag lets onClick find the item behind the tapped button.
            itemHolder.orderItemApplicationReturn.setOnClickListener(this);
            itemHolder.orderItemApplicationReturn.setTag(position);

            QcsImageLoader.getInstance().displayImageWithSize(orderItem.getIcon_url(), itemHolder.orderItemCommodityImage,
                    ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());

            itemHolder.orderItemCommodityTitle.setText(orderItem.getItem_name());
            itemHolder.orderItemCommodityPrice.setText(mActivity.getResources().getText(R.string.order_money_symbol)+Utils.formatMoney(orderItem.getPrice()));
            // For example, numberMode 2 with a refund count of 1 shows "X1".
            if (numberMode == 1) {
                itemHolder.orderItemCommodityNumber.setText("X"+orderItem.getNumber());
            } else {
                itemHolder.orderItemCommodityNumber.setText("X"+orderItem.getRefund_num());
            }

            itemHolder.orderItemApplicationReturn.setText(orderItem.getRefund_button_text());//退款按钮提示文字
            int refund_goods_status = orderItem.getRefund_goods_status();
            // The button is made visible first, so a recycled row hidden earlier reappears when
            // the status is known.
            itemHolder.orderItemApplicationReturn.setVisibility(View.VISIBLE);
            // Status 10 and 50 enable the button; 20, 30 and 40 show it disabled, so Android
            // delivers no click; any other status hides it. For example, status 30 gives a visible
            // but inert button.
            if(refund_goods_status== 20){
                itemHolder.orderItemApplicationReturn.setEnabled(false);
            }else if(refund_goods_status== 10){
                itemHolder.orderItemApplicationReturn.setEnabled(true);
            }else if(refund_goods_status== 30){
                itemHolder.orderItemApplicationReturn.setEnabled(false);
            }else if(refund_goods_status== 40){
                itemHolder.orderItemApplicationReturn.setEnabled(false);
            }else if(refund_goods_status== 50){
                itemHolder.orderItemApplicationReturn.setEnabled(true);
            }else {
                itemHolder.orderItemApplicationReturn.setVisibility(View.GONE);
            }

            //商品规格
            if (orderItem.getSku_spec_list() != null) {
                // A new horizontal spec adapter is built on each bind; a null spec list clears the
                // adapter for recycled rows.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemHolder.orderItemCommoditySpecifications.setLayoutManager(linearLayoutManager);
                CommoditySpecificationsAdapter adapter = new CommoditySpecificationsAdapter(mActivity, orderItem.getSku_spec_list());
                itemHolder.orderItemCommoditySpecifications.setAdapter(adapter);
            } else {
                itemHolder.orderItemCommoditySpecifications.setAdapter(null);
            }

        }
    }


    @Override
    public int getItemCount() {
        // The row count equals the array length.
        return orderItems.length;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_item_application_return:// 申请退货
                // With returnId "-1" the tap does nothing; otherwise the item at the tagged
                // position opens the return details along with returnId and orderSn.
                if(!returnId.equals("-1")){
                    int position = (int) view.getTag();
                    Order.OrderItem orderItem = orderItems[position];
                    OrderReturnGoodsDetailsActivity.start(mActivity,returnId,orderSn,orderItem);
                }
                break;
            default:

                break;
        }
    }


}
