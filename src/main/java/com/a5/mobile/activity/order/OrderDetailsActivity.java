/*
 * Shows one order, fetched by the uid passed in the start intent, as a two-column list. Detail
 * rows span the full width, and recommended products fill the other rows page by page. onInitData
 * builds the adapter and asks for both the order and the first page of recommendations.
 * onDataLoaded tells the two results apart by payload type: the order goes to the adapter and to
 * refreshButtons, and recommendations are appended. The bottom buttons change meaning with the
 * order's status and type. Their clicks lead through UserOrderCenter to cancelling, paying,
 * confirming receipt, tracking, group invites or rebuying. Cancel, confirm receipt and expedite
 * reload the order when they succeed, and cancel and confirm also post bus events for other order
 * screens.
 */
package com.a5.mobile.activity.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.groupbuy.GroupBuyInviteActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.adapter.OrderDetailItemAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseListActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.CountDownCache;
import com.a5.mobile.data.event.UpdateOrderListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.BuyAgainResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderUrl;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.BuyAgainDialog;
import com.a5.mobile.widget.CountDownTextView;
import com.qiyukf.unicorn.api.ProductDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the HttpEngine.CallBack handed to getOrder and getRecommendedProducts.
 * The adapter's callback covers the customer service, copy and expedite taps, and the
 * BuyAgainDialog listener brings the second rebuy request.
 */
public class OrderDetailsActivity extends BaseListActivity implements
        OrderDetailItemAdapter.OrderDetailItemCallBack, HttpEngine.CallBack, BuyAgainDialog.onBuyAgainChangedListener {

    private OrderDetailItemAdapter adapter = null;

    /**
     * Null until the first OrderResponse arrives. Most click handlers return early while it is
     * null.
     */
    private Order order;

    private String orderUid;

    /**
     * Set from a dimension resource in onInitData. Because it is static, the last instance to
     * initialize decides the value.
     */
    static int itemRightMargin = 0;

    @BindView(R.id.order_details_buy_again)
    public TextView orderDetailsBuyAgain;
    @BindView(R.id.order_details_line)
    public View orderDetailsLine;
    @BindView(R.id.order_details_delete_order)
    public TextView orderLeftBtn;
    @BindView(R.id.order_details_common_btn)
    public CountDownTextView orderRightBtn;

    /**
     * Both start variants store the uid under the "orderUid" extra, which onInitData reads back.
     */
    public static void start(Activity activity, String orderUid) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("orderUid", orderUid);
        activity.startActivity(intent);
    }
    
    public static void start(Context context, String orderUid) {
        start(context, orderUid, false);
    }
    
    /**
     * isNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
     * Activity.
     */
    public static void start(Context context, String orderUid, boolean isNewTask) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderUid", orderUid);
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Handed to the adapter's constructor in onInitData along with the order.
     */
    private ArrayList<CartRecommendBean> recommendList = new ArrayList<>();

    @Override
    protected String getPageId() {
        return "OrderDetails";
    }

    /**
     * Null until onInitData reads the uid from the intent.
     */
    @Override
    protected String getPageExtra() {
        return orderUid;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // Default params fill the width and wrap the height, so each cell fills the span it is
        // given.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // For example, a detail position returns the span count of 2 and takes a whole row, while
        // two non-detail positions return 1 each and share a row. The lookup reads the adapter
        // field, which onInitData sets before it attaches the adapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果为详情，则占据RecyclerView宽度
                int spanSize = adapter.isDetailPosition(position) ?
                        layoutManager.getSpanCount() : 1;
                return spanSize;
            }
        });
        return layoutManager;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        setTitle(R.string.order_details_tl);
        setRightText(R.string.service_tel);

        orderUid = getIntent().getStringExtra("orderUid");
        // Recomputed on every onInitData from a resource, in pixels.
        itemRightMargin = getResources().getDimensionPixelSize(R.dimen.item_order_business_adaper_right);
        // The adapter starts with a null order. onDataLoaded supplies it later through setOrder.
        // It is created with or without a network, so a retry after an offline start finds it.
        adapter = new OrderDetailItemAdapter(this,
                order, recommendList);
        adapter.setCallBack(this);
        getRecyclerView().setAdapter(adapter);
        // Without a network at start, only the error view is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
            loadOrderDetail();
            //加载推荐商品
            requestData();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // A null or empty uid sends no request at all, though reloadData and onInitData still show
        // their loading view first.
        if (!TextUtils.isEmpty(orderUid)) {
            UserOrderCenter.getOrder(orderUid, this);
        }
    }

    @Override
    protected void onDataLoaded(String url, BaseBean response, Object o) {
        if (o instanceof OrderResponse) {
            order = ((OrderResponse) o).getOrder();
            // Only position 0 is re-bound after the order changes. Other positions keep what they
            // last drew.
            adapter.setOrder(order);
            adapter.notifyItemChanged(0);
            // Runs after setOrder, so the buttons and the adapter reflect the same order object.
            refreshButtons();
            sendStatisticsLog();
        }
        if (o instanceof CartRecommendResponse) {
            CartRecommendResponse data = (CartRecommendResponse) o;
            // 推荐项第一次加载 数量为0
            adapter.updateRecommendList(data.getItem_list(), itemCount == 0);
            // itemCount is read before appendData, so the first-page flag reflects the count from
            // before this page is added.
            appendData(data.getItem_list());
        }
    }

    @Override
    protected void requestData() {
        // itemCount is the offset. getItemIds yields null while no order is loaded, so the page
        // requested from onInitData, issued right after getOrder, may carry no item ids.
        UserOrderCenter.getRecommendedProducts(itemCount, pageSize, getItemIds(), this);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        UIUtils.openDefaultService(this);
    }

    /**
     * The same method is also wired by the binder's debouncing listeners. The branches are chosen
     * by view id.
     */
    @OnClick({R.id.order_details_common_btn, R.id.order_details_delete_order, R.id.order_details_buy_again})
    public void onClick(View view) {
        // For status 40, updateButtons relabels this button as tracking, so the click opens
        // tracking instead of the cancel dialog.
        if (view.getId() == R.id.order_details_delete_order) {
            //取消
            if (order != null) {
                order.getType();
                int order_status = order.getOrder_status();
                if (order_status == 40) {
                    //物流跟踪
                    trackOrder(order);
                } else {
                    new CommonAlertDialog.Builder(OrderDetailsActivity.this).
                            setMessage(R.string.order_list_item_cannel_group_dialog_tv).
                            setLeftButton(R.string.order_list_item_dialog_yes_tv, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The loading view is shown only after the dialog is
                                    // dismissed. Each of the three callbacks below clears it
                                    // again.
                                    showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                                    UserOrderCenter.cancelOrder(orderUid, new HttpEngine.CallBack() {
                                        @Override
                                        public void onSuccess(String url, BaseBean response, Object data) {
                                            showSuccessView(LoadingUiType.DIALOGTOAST);
                                            // Removes the cached countdown entry for this order,
                                            // whose key is "0" followed by the uid.
                                            CountDownCache.getInstance().remCountDownCache("0" + orderUid);
                                            toast(R.string.order_list_item_cannel_toast_complete);
                                            // Reloads so that refreshButtons redraws the bar for
                                            // the order's new status.
                                            loadOrderDetail();
                                            //刷新未付款取消
                                            Bus.getEventBus().post(new UpdatePersonalCenterEvent("getordernumber"));
                                            Bus.getEventBus().post(new UpdateOrderListEvent("treat_payment"));
                                        }

                                        @Override
                                        public void onError(String url, BaseBean response) {
                                            showSuccessView(LoadingUiType.DIALOGTOAST);
                                            toast(response.getMsg());
                                        }

                                        @Override
                                        public void onException(String url, Exception e) {
                                            // A failure that throws clears the loading view and
                                            // shows no message. A server error toasts its message
                                            // instead.
                                            showSuccessView(LoadingUiType.DIALOGTOAST);
                                        }
                                    });
                                }
                            }).
                            setRightButton(R.string.order_list_item_dialog_no_tv, null).
                            create().show();
                }
            }
        } else if (view.getId() == R.id.order_details_common_btn) {
            if (order == null) {
                return;
            }
            int orderType = order.getType();
            int order_status = order.getOrder_status();
            // For status 10 the last payment argument is 3 when ecard_flag is 1 and 1 otherwise.
            // Type 12 also needs a non-empty order uid and first item uid, or the click does
            // nothing.
            if (order_status == 10) {
                //未支付,支付
                Order.OrderItem[] orderItems = order.getOrder_item_list();
                if (order.getEcard_flag() == 1) {
                    // 电子券
                    PaymentActivity.startWithOrderType(this, order.getOrder_sn(), order.getOrder_uid(), String.valueOf(orderType),
                            order.getDelivery_time_desc(), 3);
                } else if (orderType == 12) {
                    // 拼团
                    if (orderItems != null && orderItems.length > 0 && !TextUtils.isEmpty(order.getOrder_uid())
                            && !TextUtils.isEmpty(orderItems[0].getItem_uid())) {
                        PaymentActivity.startWithOrderType(this, order.getOrder_sn(), order.getOrder_uid(), String.valueOf(orderType),
                            order.getDelivery_time_desc(), 1);
                    }
                } else {
                    // 普通 支付
                    PaymentActivity.startWithOrderType(this, order.getOrder_sn(), order.getOrder_uid(), String.valueOf(orderType),
                            order.getDelivery_time_desc(), 1);
                }
            } else if (order_status == 40) {
                //待签收 确认签收
                showConfirmReceiptDialog(order.getOrder_uid());
            } else {

                // Any status other than 10 and 40 lands here. Form group status 17002 opens the
                // invite screen, by group uid when it has one and by order uid otherwise. Every
                // other case opens tracking.
                if (order.getForm_group_status() == 17002) {
                    //拼团中 邀请好友
                    Order.OrderItem[] orderItems = order.getOrder_item_list();
                    if (!TextUtils.isEmpty(order.getForm_group_uid())) {
                        GroupBuyInviteActivity.startByGroup(OrderDetailsActivity.this, orderItems[0].getItem_uid(), order.getForm_group_uid(), 1);
                    } else {
                        GroupBuyInviteActivity.startByOrder(OrderDetailsActivity.this, orderItems[0].getItem_uid(), 1, order.getOrder_uid());
                    }
                } else {
                    //物流跟踪
                    trackOrder(order);
                }
            }
        } else if (view.getId() == R.id.order_details_buy_again) {
            //再来一单
            if (order != null) {
                // A null isReturnUrl marks the first request. onBuyAgainConfirmed repeats it with "Y" from the
                // dialog.
                buyAgain(order.getOrder_id(), null);
            }
        }
    }

    /**
     * 提醒发货
     */
    private void expediteDelivery() {
        if (order != null) {
            StatisticsService.getInstance().trackEvent("expedite_delivery");
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The order sn is sent here, while cancel and confirm receipt send the order uid.
            UserOrderCenter.urgeOrder(order.getOrder_sn(), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String url, BaseBean data, Object obj) {
                    showToastImg(R.string.toast_img_title_expediting, R.drawable.toast_success_img);
                    loadOrderDetail();
                }

                @Override
                public void onError(String url, BaseBean data) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }

                @Override
                public void onException(String url, Exception e) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the right button's countdown so it does not keep running once the screen is
        // destroyed.
        if (orderRightBtn.isRunning()) {
            orderRightBtn.stop();
        }
    }

    @Override
    protected void reloadData() {
        // Only the order is reloaded here. The recommendation pages already loaded are not
        // requested again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
            loadOrderDetail();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    public void showConfirmReceiptDialog(final String uid) {
        // Returns silently, with no toast, when the uid is empty or no network is present.
        if (TextUtils.isEmpty(uid) || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        new CommonAlertDialog.Builder(this).
                setMessage(R.string.order_list_waiting_for_confirm_receipt_dialog)
                .setLeftButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        confirmReceipt(uid);
                    }
                }).setRightButton(R.string.cancel, null).create().show();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderUid) {
        if (!TextUtils.isEmpty(orderUid)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            UserOrderCenter.confirmReceipt(orderUid, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String url, BaseBean response, Object responseData) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    loadOrderDetail();
                    toast(R.string.order_list_item_confirm_goods_receipt_toast);
                    // Tells order lists in the "waiting_for_receiving" mode to refresh. Unlike
                    // cancel, no personal center event is posted.
                    Bus.getEventBus().post(new UpdateOrderListEvent("waiting_for_receiving"));
                }

                @Override
                public void onError(String url, BaseBean response) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(response.getMsg());
                }

                @Override
                public void onException(String url, Exception e) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            });
        }
    }

    /**
     * POSTING delivers on the thread that posted the event. Only the "waiting_evaluation" mode
     * reloads the order, and other modes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateOrderList(UpdateOrderListEvent event) {
        if (event.getMode().equals("waiting_evaluation")) {
            loadOrderDetail();
        }
    }

    /**
     * Ids of 0 or below do nothing. When the response lists invalid items, a dialog lets the user
     * go on through onBuyAgainConfirmed. Otherwise the cart opens. A payload of another type only clears the
     * loading view.
     */
    private void buyAgain(int orderId, String isReturnUrl) {
        if (orderId > 0) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            UserOrderCenter.rebuyOrder(orderId, isReturnUrl, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String url, BaseBean response, Object responseData) {
                    // The loading view is cleared before branching, so it also disappears when the
                    // payload is neither a dialog case nor a cart case.
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if (responseData instanceof BuyAgainResponse) {
                        BuyAgainResponse buyAgainResponse = (BuyAgainResponse) responseData;
                        if (!CollectionUtils.isEmpty(buyAgainResponse.getInvalid_item_list())) {
                            BuyAgainDialog buyAgainDialog = new BuyAgainDialog(OrderDetailsActivity.this,
                                    orderId, buyAgainResponse.getInvalid_item_list());
                            buyAgainDialog.setOnBuyAgainChangedListener(OrderDetailsActivity.this);
                            buyAgainDialog.show();
                        } else {
                            //跳转到购物车
                            CartActivity.start(OrderDetailsActivity.this);
                        }
                    }
                }

                @Override
                public void onError(String url, BaseBean response) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(response.getMsg());
                }

                @Override
                public void onException(String url, Exception e) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            });
        }
    }

    /**
     * Second pass of the rebuy flow: the same order id goes back with "Y". If that response still
     * lists invalid items, another dialog appears.
     */
    @Override
    public void onBuyAgainConfirmed(int orderId) {
        //弹框里的再来一单
        buyAgain(orderId, "Y");
    }

    private void refreshButtons() {
        int order_status = order.getOrder_status();
        int orderType = order.getType();
        int formGroupStatus = order.getForm_group_status();
        int differNumber = order.getDiffer_number();

        // cancel_flag only sets the starting visibility. For statuses 10 and 40, updateButtons
        // shows the left button whatever the flag is.
        if (order.getCancel_flag() == 1) {
            orderLeftBtn.setVisibility(View.VISIBLE);
        } else {
            orderLeftBtn.setVisibility(View.GONE);
        }

        updateButtons(order_status, orderType, formGroupStatus, differNumber);

    }

    private void updateButtons(int order_status, int orderType, int formGroupStatus, int differNumber) {
        // Read once and used both to set up the countdown and to choose between the countdown and
        // the fixed pay label.
        long orderCountdown = order.getCountdown();
        if (order_status == 10) {
            //待付款
            if (orderType == 12) {
                orderRightBtn.setBackgroundResource(R.drawable.red_btn_color);
            } else {
                orderRightBtn.setBackgroundResource(R.drawable.green_btn_color);
            }
            // init runs on every refresh. start is skipped while a countdown is already running,
            // so a reload does not restart it.
            orderRightBtn.init(order.getOrder_uid(), orderCountdown);
            if (orderCountdown != 0) {
                if (!orderRightBtn.isRunning()) {
                    orderRightBtn.start(0);
                }
            } else {
                // With a zero countdown the label is the to-pay text, then the formatted total,
                // then the closing text, and the button is disabled.
                orderRightBtn.setText(getResources().getText(R.string.order_details_tl_to_pay) + Utils.formatMoney(order.getTotal_amount()) + getResources().getText(R.string.order_details_tl_to_pay_t));
                orderRightBtn.setEnabled(false);
            }
            orderLeftBtn.setVisibility(View.VISIBLE);
        } else if (order_status == 20 || order_status == 21 || order_status == 70 || order_status == 71
                || order_status == 72 || order_status == 90 || order_status == 80) {
            //失败单
            if (orderType == 12) {
                orderRightBtn.setBackgroundResource(R.drawable.red_btn_color);
            } else {
                orderRightBtn.setBackgroundResource(R.drawable.green_btn_color);
            }
            orderRightBtn.setVisibility(View.GONE);
        } else if (order_status == 30) {
            //待发货
            if (orderType == 12) {
                orderRightBtn.setBackgroundResource(R.drawable.red_btn_color);
            } else {
                orderRightBtn.setBackgroundResource(R.drawable.green_btn_color);
            }
            // Form group status 17002 relabels the right button for inviting. 17004 and 17005 hide
            // it. Other values show the tracking label.
            if (formGroupStatus == 17002) {
                //组团中，立即邀请
                orderRightBtn.setText(getResources().getText(R.string.group_purchase_friends).toString());
            } else if (formGroupStatus == 17004) {
                //拼团成功
                orderRightBtn.setVisibility(View.GONE);
            } else if (formGroupStatus == 17005) {
                //拼团失败
                orderRightBtn.setVisibility(View.GONE);
            } else {
                orderRightBtn.setText(getResources().getText(R.string.order_list_item_track).toString());
            }
        } else if (order_status == 40) {
            //待签收
            orderLeftBtn.setVisibility(View.VISIBLE);
            // The left button keeps the id that onClick reads as the cancel button, and the status
            // 40 check there routes it to tracking.
            orderLeftBtn.setText(getResources().getText(R.string.order_list_item_track));
            orderRightBtn.setText(getResources().getText(R.string.order_list_item_confirm_goods_receipt));
        } else if (order_status == 50 || order_status == 60) {
            //待评价
            if (orderType == 12) {
                orderRightBtn.setBackgroundResource(R.drawable.red_btn_color);
            } else {
                orderRightBtn.setBackgroundResource(R.drawable.green_btn_color);
            }
            // Statuses 50 and 60 keep the right button as tracking, which is the final else branch
            // in onClick.
            orderRightBtn.setText(getResources().getText(R.string.order_list_item_track));
        } else if (order_status == 70) {
            if (orderType == 12) {
                orderRightBtn.setVisibility(View.GONE);
            } else {
                orderRightBtn.setVisibility(View.GONE);
            }
        } else if (order_status == 80) {
            if (orderType == 12) {
                orderRightBtn.setVisibility(View.GONE);
            } else {
                orderRightBtn.setVisibility(View.GONE);
            }
        } else if (order_status == 90) {
            if (orderType == 12) {
                orderRightBtn.setVisibility(View.GONE);
            } else {
                orderRightBtn.setVisibility(View.GONE);
            }
        }
        // Rebuy is hidden for types 12 and 20 and whenever re_buy_flag is 0. The divider always
        // follows the rebuy button's visibility.
        if (orderType == 12 || orderType == 20 ||
                order.getRe_buy_flag() == 0) {
            orderDetailsBuyAgain.setVisibility(View.GONE);
            orderDetailsLine.setVisibility(View.GONE);
        } else {
            orderDetailsBuyAgain.setVisibility(View.VISIBLE);
            orderDetailsLine.setVisibility(View.VISIBLE);
        }
    }

    private void trackOrder(Order order) {
        // Passes the whole order object to the tracking screen, not just its uid.
        OrderTrackActivity.start(OrderDetailsActivity.this, order);
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        int order_status = order.getOrder_status();

        Map<String, Object> paramsMap = new HashMap<>();
        // For example, status 30 gives "unshipped_order" and status 72 gives "canceled_order".
        paramsMap.put("page_type", getPageTypeByStatus(order_status));
        paramsMap.put("order_id", order.getOrder_sn());

        return paramsMap;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Returns null while no order is loaded. Otherwise it returns a "load" event with
        // placeholder "-1" ids and this page's id.
        StatisticsLogBean logBean = null;
        if (order == null) {
            return logBean;
        }

        logBean = new StatisticsLogBean();
        logBean.setEvent("load");
        logBean.setModule("-1");
        logBean.setPosition_id("-1");
        logBean.setTab_id("-1");
        logBean.setPage_id(getPageId());
        logBean.setPart_id("-1");

        return logBean;
    }

    /**
     * Uses the same status groups as updateButtons. Any status not listed, such as 50 or 60, maps
     * to "finish_order".
     */
    public String getPageTypeByStatus(int orderStatus) {
        String pageType;
        if (orderStatus == 10) {
            pageType = "unpaid_order";
        } else if (orderStatus == 20 || orderStatus == 21 || orderStatus == 70 || orderStatus == 71
                || orderStatus == 72 || orderStatus == 90 || orderStatus == 80) {

            pageType = "canceled_order";
        } else if (orderStatus == 30) {
            pageType = "unshipped_order";
        } else if (orderStatus == 40) {
            pageType = "shipped_order";
        } else {
            pageType = "finish_order";
        }
        return pageType;
    }

    @Override
    public int addTailView() {
        // Layout resource the base list adds after the last item.
        return R.layout.item_order_details_bomm_view;
    }

    @Override
    public void onCustomerServiceClick() {
        MobclickAgent.onEvent(this, "10159");
        // With no order, a plain service entry opens with type 4. An order without items opens
        // nothing. Otherwise a product card built from the first item goes with the call dialog.
        if (order == null) {
            UIUtils.openServiceWithType(this, 4, getPageId());
        } else if (order != null && order.getOrder_item_list() != null && order.getOrder_item_list().length > 0) {
            Order.OrderItem orderItem = order.getOrder_item_list()[0];
            //商品信息
            ProductDetail.Builder productBuilder = new ProductDetail.Builder();
            // The title puts the order sn into a format string resource. The note is the currency
            // symbol followed by the item's formatted price.
            productBuilder.setTitle(String.format(getResources().getString(R.string.payment_success_order_uid)
                    .toString(), order.getOrder_sn()));
            productBuilder.setDesc(orderItem.getItem_name());
            productBuilder.setPicture(orderItem.getIcon_url());
            productBuilder.setNote(new StringBuffer().append(getResources().getText(R.string.order_money_symbol))
                    .append(Utils.formatMoney(orderItem.getPrice())).toString());
            productBuilder.setShow(1);
            productBuilder.setAlwaysSend(true);

            // The link, the send button and its text are only added when the
            // "customer_service_goods" config has a first entry with a target URL and the item has
            // a uid.
            OperationResponse response = BaseApplication.getInstance().operationConfigs
                    .get("customer_service_goods");
            if (response != null && !CollectionUtils.isEmpty(response.getDatas()) && !TextUtils.isEmpty(
                    response.getDatas().get(0).getTarget_url()) && orderItem != null &&
                    !TextUtils.isEmpty(orderItem.getItem_uid())) {

                //客服接口 获取 标识咨询商品
                StringBuffer urlBuffer = new StringBuffer();
                // For example, target "T", item uid "A" and stock code "B" build
                // "T?item_uid=A&stock_code=B", followed by the fixed type parameter. Without a
                // stock code, that part is left out.
                urlBuffer.append(response.getDatas().get(0).getTarget_url());
                //商品uid
                urlBuffer.append("?");
                urlBuffer.append("item_uid=");
                urlBuffer.append(orderItem.getItem_uid());
                if (!TextUtils.isEmpty(orderItem.getStock_code())) {
                    //商品sku_uid
                    urlBuffer.append("&");
                    urlBuffer.append("stock_code=");
                    urlBuffer.append(orderItem.getStock_code());
                }

                //qiyu_type=item 标记从订单详情进入客服
                urlBuffer.append("&").append("qiyu_type=").append("item");
                productBuilder.setSendByUser(true);
                productBuilder.setActionText(getResources().getString(R.string.qiyu_send_order).toString());
                productBuilder.setActionTextColor(Color.parseColor("#4D93CE"));
                productBuilder.setUrl(urlBuffer.toString());
            }
            // The dialog is shown whether or not a link was attached to the card.
            UIUtils.showCallDialog(this, 4, getPageId(),
                    productBuilder.build());

        }
    }

    @Override
    public void onOrderNumberCopyClick() {
        if (order != null) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", order.getOrder_sn());
            // Copies the order sn, not the uid, as plain text.
            cmb.setPrimaryClip(clipData);
            toast(R.string.order_details_copy_toast);
        }
    }

    @Override
    public void onExpeditingClick() {
        // The event is logged before the network check, so an offline tap is still recorded.
        StatisticsLogBean logBean = getStatisticsLogBean();
        logBean.setEvent("expedite_delivery");
        StatisticsNewService.getInstance().logType2WithParams(logBean, null);

        if (NetworkUtils.isNetworkAvailable(this)) {
            expediteDelivery();
        } else {
            toast(R.string.network_error);
        }
    }

    private String getItemIds() {
        String ids = null;
        if (order != null && order.getOrder_item_list() != null && order.getOrder_item_list().length > 0) {
            // Joins every item id with a trailing comma, for example ids 5 and 7 give "5,7,". The
            // result is null when no order or no items are present.
            StringBuffer idBuffer = new StringBuffer();
            for (int i = 0; i < order.getOrder_item_list().length; i++) {
                idBuffer.append(order.getOrder_item_list()[i].getItem_id());
                idBuffer.append(",");
            }
            ids = idBuffer.toString();
        }
        return ids;
    }

}
