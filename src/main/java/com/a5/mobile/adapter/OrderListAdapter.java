/*
 * Shows a list of orders as rows, each inflated from item_orders_adapter and bound through
 * ViewHolderList. onBindViewHolder chooses the status text, the label and visibility of the cancel
 * and confirm buttons, the tag badge, the buy-again button, the pickup code and the nested
 * commodity list. It decides these from the order's status fields and flags, and it tags each
 * clickable view with the row index. onClick reads that index back from the shared orders list and
 * routes to details, payment, group-buy invite, tracking or returns screens, or to the Bus or the
 * listener. addOrders appends pages to that same list, or replaces it on refresh. The listener is
 * called without a check, so it must be set before a confirm-receipt or buy-again click arrives.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.groupbuy.GroupBuyInviteActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.activity.order.OrderReturnGoodsTabActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.data.event.OrderListCannelEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderTagInfo;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderUrl;
import com.a5.mobile.widget.CountDownTextView;
import com.a5.mobile.widget.QCSFilletView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * This is the caller's list itself, not a copy. addOrders mutates it in place, and both
     * binding and clicks index into it by adapter position.
     */
    private List<Order> orders = null;
    /**
     * Server time captured at construction and passed to every countdown started by this adapter.
     * addOrders does not update it.
     */
    private long serverTime = -1;
    private OrderListAdapter.OnOrderListChangedListener listener;


    public OrderListAdapter(Activity ac, List<Order> orderList, long serTime) {
        this.inflater = LayoutInflater.from(ac);
        this.activity = ac;
        this.orders = orderList;
        this.serverTime = serTime;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is used
        // only for layout params.
        View view = inflater.inflate(R.layout.item_orders_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int pos = 0;
        if (holder instanceof ViewHolderList) {
            // The index read here is the one stored as the tag on each clickable view, so onClick
            // looks up the same entry in orders.
            pos = holder.getAdapterPosition();
            final ViewHolderList holderList = (ViewHolderList) holder;
            final Order order = orders.get(pos);
            holderList.itemOrder.setTag(pos);
            holderList.itemOrder.setOnClickListener(this);
            holderList.orderItemCannel.setTag(pos);
            holderList.orderItemCannel.setOnClickListener(this);
            holderList.orderItemConfirm.setTag(pos);
            holderList.orderItemConfirm.setOnClickListener(this);

            // Appending "" turns the int into a String, so setText(CharSequence) runs rather than
            // the setText(int) overload that expects a resource id.
            holderList.orderTotalComNumber.setText(order.getOrder_item_total_number() + "");
            // Joins the payment label, the currency symbol and the formatted total amount with
            // single spaces.
            holderList.orderTotalPrice.setText(activity.getResources().getText(R.string.order_actual_payment) + " " + activity.getResources().getText(R.string.order_money_symbol) + " " + Utils.formatMoney(order.getTotal_amount()));

            int order_status = order.getOrder_status();
            int type = order.getType();
            order.getGoms_status();
            int form_group_status = order.getForm_group_status();
            order.getTrade_type();
            int cancel_flag = order.getCancel_flag();    //是否可以取消
            order.getDelivery_channel();

            // cannelText and cannelBackground are the layout defaults captured when the holder was
            // created. Reapplying them on every bind undoes the text and red background that
            // status 40 may have put on this recycled view for another order.
            holderList.orderItemCannel.setText(holderList.cannelText);
            holderList.orderItemCannel.setBackgroundDrawable(holderList.cannelBackground);
            // Only cancel_flag 1 shows the cancel button. Status 40 later makes it visible again
            // for the invite and tracking labels whatever the flag says.
            if (cancel_flag == 1) {
                holderList.orderItemCannel.setVisibility(View.VISIBLE);
            } else {
                holderList.orderItemCannel.setVisibility(View.GONE);
            }
            // A countdown still running for the holder's previous order is stopped, so it neither
            // shows on this row nor rewrites the button of a row in another status.
            if (order_status != 10 || !TextUtils.equals(order.getOrder_uid(), holderList.orderItemConfirm.getCacheKey())) {
                holderList.orderItemConfirm.stop();
            }
            // Status 10 is awaiting payment. The confirm button becomes the pay button and carries
            // a countdown when time remains.
            if (order_status == 10) {
                //order_status 10、 订单待支付                1、立即支付按钮
                long countdown = order.getCountdown();
                holderList.orderState.setText(activity.getResources().getText(R.string.order_pending_payment) + "");
                holderList.orderItemConfirm.setVisibility(View.VISIBLE);
                // A countdown of 0 means no time is left. The button is hidden and disabled, and
                // its text is reset to the plain pay label so a recycled row shows no stale timer
                // text.
                if (countdown != 0) {
                    holderList.orderItemConfirm.setEnabled(true);
                    holderList.orderItemConfirm.setVisibility(View.VISIBLE);
                    // A running timer means this view already counts down this order, so
                    // init/start are skipped and only the current button text is reapplied. A
                    // rebind to the same order therefore never restarts the countdown.
                    if (!holderList.orderItemConfirm.isRunning()) {
                        holderList.orderItemConfirm.init(order.getOrder_uid(), countdown);
                        holderList.orderItemConfirm.start(serverTime);
                    } else {
                        holderList.orderItemConfirm.setText(holderList.orderItemConfirm.getTiemContentBtn());
                    }
                } else {
                    holderList.orderItemConfirm.setVisibility(View.GONE);
                    holderList.orderItemConfirm.setEnabled(false);
                    holderList.orderItemConfirm.setText(activity.getResources().getText(R.string.order_list_item_immediately_payment) + "");
                }
                holderList.orderTotalComNumberTv.setText(activity.getResources().getText(R.string.order_total_com_common_tv).toString());
            }
            else if (order_status == 30) {
                // order_status 30 等待发货，按拼团状态显示
                if (form_group_status == 17002) {
                    String waiting = activity.getResources().getText(R.string.group_buy_on_status_t).toString();
                    holderList.orderState.setText(String.format(waiting, order.getDiffer_number()));
                    holderList.orderItemConfirm.setText(activity.getResources().getText(R.string.group_purchase_friends) + "");
                    holderList.orderItemConfirm.setVisibility(View.VISIBLE);
                } else if (form_group_status == 17004) {
                    holderList.orderState.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_tv).toString());
                    holderList.orderItemConfirm.setVisibility(View.GONE);
                } else if (form_group_status == 17005) {
                    holderList.orderState.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_already_tv).toString());
                    holderList.orderItemConfirm.setVisibility(View.GONE);
                } else {
                    holderList.orderItemConfirm.setText(activity.getResources().getText(R.string.order_list_item_track) + "");
                    holderList.orderState.setText(activity.getResources().getText(R.string.pc_waiting_for_delivery_tv) + "");
                    holderList.orderItemConfirm.setVisibility(View.VISIBLE);
                }
                holderList.orderTotalComNumberTv.setText(activity.getResources().getText(R.string.order_total_com_common_tv).toString());
            } else if (order_status == 40) {
                //order_status 40  配送中
                if (form_group_status == 17002) {
                    String waiting = activity.getResources().getText(R.string.group_buy_on_status_t).toString();
                    holderList.orderState.setText(String.format(waiting, order.getDiffer_number()));
                    holderList.orderItemCannel.setText(activity.getResources().getText(R.string.group_purchase_friends) + "");
                    holderList.orderItemCannel.setBackgroundResource(R.drawable.red_rect_radiu_selector);
                    holderList.orderItemCannel.setVisibility(View.VISIBLE);
                    holderList.orderItemConfirm.setVisibility(View.GONE);
                } else if (form_group_status == 17004) {
                    holderList.orderState.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_tv).toString());
                    holderList.orderItemConfirm.setVisibility(View.GONE);
                } else if (form_group_status == 17005) {
                    holderList.orderState.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_already_tv).toString());
                    holderList.orderItemConfirm.setVisibility(View.GONE);
                } else {
                    holderList.orderItemCannel.setText(activity.getResources().getText(R.string.order_list_item_track) + "");
                    holderList.orderState.setText(activity.getResources().getText(R.string.order_list_item_in_delivery) + "");
                    holderList.orderItemCannel.setVisibility(View.VISIBLE);
                    holderList.orderItemConfirm.setVisibility(View.VISIBLE);
                    holderList.orderItemConfirm.setText(activity.getResources().getText(R.string.order_list_item_confirm_goods_receipt).toString());
                }
                holderList.orderTotalComNumberTv.setText(activity.getResources().getText(R.string.order_total_com_common_tv).toString());
            } else if (order_status == 50 || order_status == 60) {
                //order_status 50、60：跟踪，已完成

                holderList.orderItemConfirm.setVisibility(View.VISIBLE);
                holderList.orderItemConfirm.setText(activity.getResources().getText(R.string.order_list_item_track) + "");
                holderList.orderItemCannel.setText(activity.getResources().getText(R.string.return_goods_details_tv) + "");
                holderList.orderState.setText(activity.getResources().getText(R.string.order_list_item_complete) + "");
                holderList.orderTotalComNumberTv.setText(activity.getResources().getText(R.string.order_total_com_common_tv).toString());
            } else {
                //其他状态：订单已取消
                holderList.orderState.setText(activity.getResources().getText(R.string.order_item_has_been_canceled) + "");
                holderList.orderItemConfirm.setVisibility(View.GONE);
                holderList.orderTotalComNumberTv.setText(activity.getResources().getText(R.string.order_total_com_common_tv).toString());
            }
            // The order number text is still filled in, but INVISIBLE keeps its space in the
            // layout without showing it.
            holderList.orderNumberTv.setVisibility(View.INVISIBLE);
            holderList.orderNumberTv.setText(String.format(activity.getString(R.string.order_number_tv).toString(), order.getOrder_sn()));


            OrderTagInfo tag_info = order.getTag_info();
            // The badge shows only when both name and background color are non-empty. The color is
            // stored without '#', so "FF0000" becomes "#FF0000". Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            if (tag_info != null && !TextUtils.isEmpty(tag_info.getName()) && !TextUtils.isEmpty(tag_info.getBg_color())) {
                // The trade-type image is hidden in both branches.
                holderList.orderTradeTypeIv.setVisibility(View.GONE);
                holderList.orderLorrevoGroupTv.setBackgroundColor(Color.parseColor("#" + tag_info.getBg_color()));
                holderList.orderLorrevoGroupTv.setText(tag_info.getName());
                holderList.orderLorrevoGroupTv.setVisibility(View.VISIBLE);
            } else {
                holderList.orderTradeTypeIv.setVisibility(View.GONE);
                holderList.orderLorrevoGroupTv.setVisibility(View.GONE);
            }

            // Buy again shows only when type is neither 20 nor 12 and the re-buy flag is non-zero.
            // Its tag and listener are set only on this path, so onClick ignores a buy-again view
            // that has never been tagged.
            if (type != 20 && type != 12 && order.getRe_buy_flag() != 0) {
                holderList.orderItemBuyAgain.setTag(pos);
                holderList.orderItemBuyAgain.setOnClickListener(this);
                holderList.orderItemBuyAgain.setVisibility(View.VISIBLE);
            } else {
                holderList.orderItemBuyAgain.setVisibility(View.GONE);
            }
            //订单取货码
            String in_store_desc = activity.getResources().getString(R.string.order_list_extract_code);

            // The pickup code is put into an HTML format string and rendered with Html.fromHtml,
            // so markup in the resource string shows as styling.
            if (!TextUtils.isEmpty(order.getStore_take_code())) {
                holderList.orderListExtractCode.setText(Html.fromHtml(String.format(in_store_desc, order.getStore_take_code())));
                holderList.orderListExtractCode.setVisibility(View.VISIBLE);
            } else {
                holderList.orderListExtractCode.setVisibility(View.GONE);
            }
            // One item gives a vertical list and several give a horizontal strip. A new
            // LayoutManager is built on every bind because one LayoutManager can be attached to
            // only one RecyclerView.
            if (order.getOrder_item_list() != null) {
                if (order.getOrder_item_list().length == 1) {
                    LinearLayoutManager classChild = new LinearLayoutManager(activity);
                    classChild.setOrientation(LinearLayoutManager.VERTICAL);
                    holderList.orderItemCommodity.setLayoutManager(classChild);
                } else {
                    LinearLayoutManager classChild = new LinearLayoutManager(activity);
                    classChild.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holderList.orderItemCommodity.setLayoutManager(classChild);
                }
                // A new commodity adapter for this order replaces the one left by whichever order
                // this holder showed before.
                OrderListCommodityAdapter orderItemAdapter = new OrderListCommodityAdapter(activity, order, 1);
                holderList.orderItemCommodity.setAdapter(orderItemAdapter);
            }
            else
            {
                // Without an item list the order number is only logged under the "mkOrder" tag,
                // and the nested list is not touched.
                LogUtils.log("mkOrder",order.getOrder_sn());
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onClick(View view) {
        // Only views tagged during binding are handled, so a view without a tag is ignored.
        if (view.getTag() == null) {
            return;
        }
        // The tag is the boxed Integer set in onBindViewHolder. The cast unboxes it back to the
        // row index in orders.
        int pos = (int) view.getTag();
        Order order = orders.get(pos);
        int order_status = order.getOrder_status();
        int type = order.getType();
        int formStatus = order.getForm_group_status();//拼团状态
        order.getDelivery_channel();
        order.getTrade_type();

        if (view.getId() == R.id.item_order) {
            // A click on the whole row opens the order details page for the order's uid.
            OrderDetailsActivity.start(activity, order.getOrder_uid());
        } else if (view.getId() == R.id.order_item_cannel) {// 退货按钮/取消订单/跟踪
            // Cancel button: status 50 opens returns and 40 opens tracking, or the invite page
            // while the group forms (17002). Any other status asks for confirmation, then posts
            // OrderListCannelEvent with "treat_payment" on the Bus. "No" only closes the dialog.
            if (order_status == 50) {
                OrderReturnGoodsTabActivity.start(activity);
            } else if (order_status == 40) {
                openInviteOrTracking(order, formStatus);
            } else {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
                builder.setMessage(R.string.order_list_item_cannel_group_dialog_tv)
                        .setLeftButton(R.string.order_list_item_dialog_yes_tv, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Bus.getEventBus().post(new OrderListCannelEvent(order.getOrder_uid(), "treat_payment"));
                            }
                        }).setRightButton(R.string.order_list_item_dialog_no_tv, null).create().show();
            }
        } else if (view.getId() == R.id.order_item_confirm) {//去付款/跟踪/拼团/确认收货
            // Pay now: orders with ecard_flag 1 open the payment page with 3 as the last argument,
            // and all others with 1. The order type is passed as a String.
            if (order_status == 10) {
                // 点击立即支付跳转订单支付页面
                if (order.getEcard_flag() == 1) {
                    PaymentActivity.startWithOrderType(activity, order.getOrder_sn(), order.getOrder_uid(), String.valueOf(type), order.getDelivery_time_desc(), 3);
                } else {
                    if (type == 12) {
                        PaymentActivity.startWithOrderType(activity, order.getOrder_sn(), order.getOrder_uid(), String.valueOf(type), order.getDelivery_time_desc(), 1);
                    } else {
                        PaymentActivity.startWithOrderType(activity, order.getOrder_sn(), order.getOrder_uid(), String.valueOf(type), order.getDelivery_time_desc(), 1);
                    }
                }
            } else if (order_status == 50 || order_status == 60 || order_status == 30) {//跟踪
                openInviteOrTracking(order, formStatus);
            } else if (order_status == 40) {//确认签收
                // Confirm receipt is handed to the listener as "waiting_for_receiving" with the
                // order uid rather than being handled here.
                listener.onOrderStatusChanged("waiting_for_receiving", order.getOrder_uid());
            }
        } else if (view.getId() == R.id.order_item_buy_again) {
            // Buy again passes the numeric order id, not the uid used by the other actions.
            listener.onBuyAgain(order.getOrder_id());
        }

    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order)
        RelativeLayout itemOrder;
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.order_item_cannel)
        TextView orderItemCannel;
        @BindView(R.id.order_item_confirm)
        CountDownTextView orderItemConfirm;
        @BindView(R.id.order_lorrevo_group_tv)
        QCSFilletView orderLorrevoGroupTv;
        @BindView(R.id.order_total_com_number)
        TextView orderTotalComNumber;
        @BindView(R.id.order_total_price)
        TextView orderTotalPrice;
        @BindView(R.id.order_total_com_number_tv)
        TextView orderTotalComNumberTv;
        @BindView(R.id.order_item_commodity)
        RecyclerView orderItemCommodity;
        @BindView(R.id.order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.order_item_buy_again)
        TextView orderItemBuyAgain;
        @BindView(R.id.order_trade_type_iv)
        ImageView orderTradeTypeIv;
        @BindView(R.id.order_list_extract_code)
        TextView orderListExtractCode;
        /**
         * The cancel button's text and background exactly as inflated. onBindViewHolder restores
         * both before applying status-specific changes.
         */
        CharSequence cannelText;
        Drawable cannelBackground;

        public ViewHolderList(View view) {
            super(view);
            // bind has to run before the next two lines, because orderItemCannel is null until
            // ButterKnife assigns it.
            ButterKnife.bind(this,view);
            cannelText = orderItemCannel.getText();
            cannelBackground = orderItemCannel.getBackground();
        }
    }

    /**
     * Returns the list size after the call. With 10 orders held, refreshing with 5 gives 5 and
     * appending 5 gives 15. A null or empty page changes nothing, not even on refresh, and still
     * returns the current size.
     */
    public int addOrders(List<Order> orders, boolean isRefresh) {
        List<Order> mOrders = this.getOrders();
        int size = 0;
        if (orders != null && orders.size() != 0) {
            if (isRefresh) {
                mOrders.clear();
            }
            mOrders.addAll(orders);
            // The whole list is redrawn because a refresh may replace every row.
            super.notifyDataSetChanged();

            size = mOrders.size();
        } else {
            size = mOrders.size();
        }
        return size;
    }

    public void setOnOrderListChangedListener(OrderListAdapter.OnOrderListChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the actions this adapter does not handle itself: confirm receipt as a status string
     * plus order uid, and buy again as the numeric order id.
     */
    public interface OnOrderListChangedListener {
        void onOrderStatusChanged(String status, String orderUid);

        void onBuyAgain(int orderId);
    }

    /**
     * Group still forming (17002): opens the invite page for the first item's uid. It goes by
     * group uid when the order has one, otherwise by order uid. Any other group status opens
     * tracking.
     */
    private void openInviteOrTracking(Order order, int formStatus) {
        if (formStatus == 17002) {//拼团中
            Order.OrderItem[] orderItemArr = order.getOrder_item_list();
            if (!TextUtils.isEmpty(order.getForm_group_uid())) {
                GroupBuyInviteActivity.startByGroup(activity, orderItemArr[0].getItem_uid(), order.getForm_group_uid(), 1);
            } else {
                GroupBuyInviteActivity.startByOrder(activity, orderItemArr[0].getItem_uid(), 1, order.getOrder_uid());
            }
        } else {
            openTrackingPage(order);
        }
    }

    private void openTrackingPage(Order order) {
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the tracking address as logisticsUrl followed by "?order_uid=" and the order's
        // uid.
        stringBuffer.append(UserOrderUrl.logisticsUrl).append("?").append("order_uid=").append(order.getOrder_uid());
        String url = stringBuffer.toString();
        // The tracking page opens in the WebView activity titled with order_track_tv.
        WebViewActivity.startWithShare(activity, url, activity.getResources().getText(R.string.order_track_tv).toString(), false);
    }

    /**
     * Returns the live list, so clearing or adding through it changes what the adapter displays.
     */
    private List<Order> getOrders() {
        return this.orders;
    }
}
