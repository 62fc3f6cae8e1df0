/*
 * Lists orders one row per order. Each row shows a status label, either a warehouse name or an
 * order number, the formatted order time, and a nested vertical list of the order's items built
 * with QiYuOrderCommodityAdapter. This adapter is the detail listener of every nested adapter and
 * passes item clicks on to its own OnOrderListChangedListener. A click therefore goes from the
 * item row, through the nested adapter, to this class, and then to whoever set the listener. The
 * list given to the constructor is the one updateOrders later clears and appends to.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;

import java.util.List;

public class QiyuOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QiYuOrderCommodityAdapter.onQiYuOrderDetailEvent {
    private LayoutInflater inflater;
    private Context context;
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * This is the caller's own list. updateOrders changes it in place, so it must be mutable, and
     * the caller sees those changes.
     */
    private List<Order> orders = null;
    private OnOrderListChangedListener listener;

    /**
     * 构造方法
     *
     * @param context context
     * @param arrayList arrayList
     */

    public QiyuOrderListAdapter(Context context, List<Order> arrayList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        orders = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_qiyu_orders_adapter, parent,
                false);
        return new QiyuOrderListAdapter.ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QiyuOrderListAdapter.ViewHolderList) {
            // This position is used to look up the order, to set the tag and to test for the last
            // row.
            final int i = holder.getAdapterPosition();
            final ViewHolderList viewHolderList = (ViewHolderList) holder;
            final Order order = orders.get(i);
            viewHolderList.itemOrder.setTag(i);
            //订单状态
            int order_status = order.getOrder_status();
            //订单类型
            order.getType();
            order.getGoms_status();
            int form_group_status = order.getForm_group_status();
            order.getTrade_type();
            order.getCancel_flag();
            order.getDelivery_channel();
            // The status picks the label. 10 shows the pending-payment text. 30 and 40 first test
            // form_group_status: 17002, 17004 and 17005 each get a red group-buy text, and any
            // other value gets the orange waiting-for-delivery text (for 30) or in-delivery text
            // (for 40). 50 and 60 show the complete text. Every other value shows the cancelled
            // text.
            if (order_status == 10) {
                // Appending "" turns the CharSequence resource into a String.
                viewHolderList.orderState.setText(context.getResources().getText(R.string.order_pending_payment) + "");
                viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_orange));
            } else if (order_status == 30) {
                // The 30 and 40 branches differ only in their last fallback text, so a change to
                // the group-buy cases belongs in both.
                if (form_group_status == 17002) {
                    //拼团状态 待成团
                    String msg = context.getResources().getText(R.string.group_buy_on_status_t).toString();
                    // The format string gets the order's differ number as its only argument, so
                    // the resource needs one matching placeholder.
                    viewHolderList.orderState.setText(String.format(msg, order.getDiffer_number()));
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_red));
                } else if (form_group_status == 17004) {
                    //拼团状态 待退款
                    String msg = context.getResources().getText(R.string.pc_group_purchase_refund_tv).toString();
                    viewHolderList.orderState.setText(msg);
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_red));
                } else if (form_group_status == 17005) {
                    //拼团状态  已退款
                    String msg = context.getResources().getText(R.string.pc_group_purchase_refund_already_tv).toString();
                    viewHolderList.orderState.setText(msg);
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_red));
                } else {
                    //非拼团 或 拼团状态 已成团
                    viewHolderList.orderState.setText(context.getResources().getText(R.string.pc_waiting_for_delivery_tv) + "");
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_orange));
                }

            } else if (order_status == 40) {
                if (form_group_status == 17002) {
                    //拼团状态 待成团
                    String msg = context.getResources().getText(R.string.group_buy_on_status_t).toString();
                    viewHolderList.orderState.setText(String.format(msg, order.getDiffer_number()));
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_red));
                } else if (form_group_status == 17004) {
                    //拼团状态 待退款
                    String msg = context.getResources().getText(R.string.pc_group_purchase_refund_tv).toString();
                    viewHolderList.orderState.setText(msg);
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_red));
                } else if (form_group_status == 17005) {
                    //拼团状态  已退款
                    String msg = context.getResources().getText(R.string.pc_group_purchase_refund_already_tv).toString();
                    viewHolderList.orderState.setText(msg);
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_red));
                } else {
                    //非拼团 或 拼团状态 已成团
                    viewHolderList.orderState.setText(context.getResources().getText(R.string.order_list_item_in_delivery) + "");
                    viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_orange));
                }
            } else if (order_status == 50 || order_status == 60) {
                viewHolderList.orderState.setText(context.getResources().getText(R.string.order_list_item_complete) + "");
                viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_orange));
            } else {
                viewHolderList.orderState.setText(context.getResources().getText(R.string.order_item_has_been_canceled) + "");
                viewHolderList.orderState.setTextColor(ContextCompat.getColor(context, R.color.common_orange));
            }
            // A non-empty warehouse name takes the place of the order number in this view. When
            // the name is null or empty, the order number is put into the resource format through
            // String.valueOf, so the placeholder receives a string.
            if (!TextUtils.isEmpty(order.getDelivery_warehouse())) {
                viewHolderList.orderNumberTv.setText(order.getDelivery_warehouse());
            } else {
                viewHolderList.orderNumberTv.setVisibility(View.VISIBLE);
                viewHolderList.orderNumberTv.setText(String.format(context.getString(R.string.qiyu_order_number_tv).toString(), String.valueOf(order.getOrder_sn())));
            }
            viewHolderList.orderTime.setText(DateUtils.formatTime(DATE_PATTERN, order.getOrder_time_long()));
            // A new layout manager is set on every bind. When the order has items, a new nested
            // adapter is set as well, and neither is shared between rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolderList.qiyuOrdersDetailsRv.setLayoutManager(linearLayoutManager);
            // When the order has no item list, no nested adapter is made and only the order number
            // is logged.
            if (null != order.getOrder_item_list()) {
                // The nested adapter gets the whole order and mode 1, and reads the item array
                // from the order itself.
                QiYuOrderCommodityAdapter orderAdapter = new QiYuOrderCommodityAdapter(context, order, 1);
                orderAdapter.setDetailListener(this);
                viewHolderList.qiyuOrdersDetailsRv.setAdapter(orderAdapter);
            } else {
                LogUtils.log("mkOrder", order.getOrder_sn());
            }
            // Only the last row shows qiyuYyView. For example, with 5 orders only position 4 shows
            // it. After an append, notifyDataSetChanged rebinds the former last row, which then
            // hides it.
            if (i == orders.size() - 1) {
                viewHolderList.qiyuYyView.setVisibility(View.VISIBLE);
            } else {
                viewHolderList.qiyuYyView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onOrderItemClick(Order order, Order.OrderItem orderItem) {
        if (listener != null) {
            listener.onOrderItemClick(order, orderItem);
        }

    }

    public interface OnOrderListChangedListener {
        void onOrderItemClick(Order order, Order.OrderItem orderItem);

    }

    /**
     * Returns the new total. Null or empty input changes nothing, even when isRefresh is true. For
     * example, with 10 orders shown: refreshing with 3 gives 3, loading more with 3 gives 13, and
     * an empty list leaves 10.
     */
    public int updateOrders(List<Order> orderList, boolean isRefresh) {
        if (orderList == null || orderList.size() == 0) {
            return getOrders().size();
        }
        if (isRefresh) {
            getOrders().clear();
        }
        getOrders().addAll(orderList);
        // Refreshes the whole list, so every visible row is rebound, including the last-row
        // marker.
        notifyDataSetChanged();
        return getOrders().size();
    }

    public void setListener(OnOrderListChangedListener listener) {
        this.listener = listener;
    }

    private List<Order> getOrders() {
        return orders;
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.item_order)
        RelativeLayout itemOrder;
        @BindView(R.id.qiyu_orders_details_rv)
        RecyclerView qiyuOrdersDetailsRv;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.qiyu_yy_view)
        View qiyuYyView;
        /**
         * ButterKnife.bind fills the six annotated fields from rootView.
         */
        public ViewHolderList(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
