/*
 * Shows orders as return records, one row per Order. Each row shows the order number, the order
 * time and a nested vertical list of the order's items. The adapter works on the caller's List
 * itself, so addItems changes that same list and then refreshes every row. An optional
 * OrderListResponse, set through setResponse, supplies a refund tip that can appear only above the
 * first row. Each bind builds a new OrderReturnCommodityAdapter for the row's nested list.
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
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderListResponse;

import java.util.List;

/**退货记录
 */

public class OrderReturnGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * This is the list passed to the constructor, kept by reference. addItems clears and appends
     * to it, and getItemCount reads its size.
     */
    private List<Order> orders = null;
    /**
     * Stays null until setResponse is called. While it is null, no row shows the tip block.
     */
    private OrderListResponse response = null;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Pattern handed to DateUtils.formatTime together with each order's long time value. It gives
     * a 24-hour time to the second.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public OrderReturnGoodsListAdapter(Activity activity, List<Order> orders) {

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_order_return_goods_adapter, parent, false);
        view.setOnClickListener(this);
        return new ViewHolderList(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            final ViewHolderList viewholderlist = (ViewHolderList) holder;
            // The position argument indexes orders directly, so it must be below orders.size().
            Order order = orders.get(position);
            viewholderlist.orderReturnGoodsNumberRl.setOnClickListener(this);
            // The tag records the position this row was last bound to, and it is updated on every
            // bind.
            viewholderlist.orderReturnGoodsNumberRl.setTag(position);
            // Only position 0 can show the tip, and only when a response is set and its refund tip
            // is non-empty. For example, position 3 always takes the else branch.
            if(position == 0 && getResponse() != null && !TextUtils.isEmpty(getResponse().getRefund_tip())){
                viewholderlist.orderReturnRemind.setVisibility(View.VISIBLE);
                viewholderlist.orderPromptTv.setText(getResponse().getRefund_tip());
            }else{
                // Holders are recycled, so this explicit hide stops a holder that once showed the
                // tip at position 0 from carrying it into another row.
                viewholderlist.orderReturnRemind.setVisibility(View.GONE);
            }
            //订单状态不显示
            viewholderlist.orderReturnGoodsState.setVisibility(View.GONE);
            viewholderlist.orderReturnGoodsNumber.setText(order.getOrder_sn());
            viewholderlist.orderReturnGoodsDetailsTime.setText(DateUtils.formatTime(DATE_FORMAT,order.getOrder_time_long()));
            // A new inner adapter and layout manager replace whatever the recycled holder's nested
            // list had. The order's uid and number are passed along with its item list.
            OrderReturnCommodityAdapter orderReturnCommodityAdapter = new OrderReturnCommodityAdapter(activity, order.getOrder_item_list(), order.getOrder_uid(), order.getOrder_sn(),1);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewholderlist.orderReturnGoodsItemCommodity.setLayoutManager(linearLayoutManager);
            viewholderlist.orderReturnGoodsItemCommodity.setAdapter(orderReturnCommodityAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 传入一组数据,添加或者新的数据;
     *
     * @param datas 新数据
     * @param isClear 是否先清空原有数据
     * @return 当前数据总数
     */
    public int addItems(List<Order> datas, boolean isClear) {
        // A null or empty batch returns the current size without clearing or notifying, even when
        // isClear is true. For example, addItems(empty, true) on 5 orders returns 5.
        if (datas == null || datas.size() == 0) {
            return orders.size();
        }
        // With isClear true, the old orders are dropped before appending, so the result equals
        // datas.size(). For example, 5 old plus 3 new gives 3.
        if (isClear) {
            orders.clear();
        }
        orders.addAll(datas);
        // The whole set is refreshed because the change may be a full replace or an append.
        notifyDataSetChanged();
        return orders.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor and are read in
     * onBindViewHolder.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_return_goods_item_commodity)RecyclerView orderReturnGoodsItemCommodity;
        @BindView(R.id.order_return_goods_number_rl)RelativeLayout orderReturnGoodsNumberRl;
        @BindView(R.id.order_return_goods_state)TextView orderReturnGoodsState;
        @BindView(R.id.order_return_goods_number)TextView orderReturnGoodsNumber;
        @BindView(R.id.order_return_goods_details_time)TextView orderReturnGoodsDetailsTime;
        @BindView(R.id.order_return_remind)RelativeLayout orderReturnRemind;
        @BindView(R.id.order_prompt_tv)TextView orderPromptTv;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public OrderListResponse getResponse() {
        return response;
    }

    /**
     * No notify is called here, so row 0 shows or hides the tip only when it is next bound.
     */
    public void setResponse(OrderListResponse response) {
        this.response = response;
    }
}
