/*
 * Shows a dialog-style checkout for one order and drives it from loading the choices to reporting
 * the result. On start it reads the order from the launch extras and asks the server for the
 * amount, the deadline and the available pay ways, then runs a per-second countdown. Pressing pay
 * first stores the chosen pay type on the server, then fetches payment parameters and hands them
 * to PayUtils. A success first looks up the group order detail and then routes, by orderType and
 * fromWhere, to a group result screen, a status event or PaymentResultActivity. A failure routes
 * to an event or PaymentResultActivity. The fields payType, amount and flashGroupOrderDetail carry
 * state between these asynchronous callbacks.
 */
package com.a5.mobile.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.adapter.PayWayAdapter;
import com.a5.mobile.business.payment.PayUtils;
import com.a5.mobile.data.event.CartRefreshEvent;
import com.a5.mobile.data.event.PayStatusEvent;
import com.a5.mobile.data.event.UpdateOrderListEvent;
import com.a5.mobile.group.activity.LotteryGroupResultPresenterActivity;
import com.a5.mobile.group.view.LotteryGroupResultActivity;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.payment.PaymentCenter;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayResult;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWay;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWayResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.recyclerview.LinearLayoutColorDivider;
import com.a5.mobile.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

/**
 * Provide some options to help customer complete payment.
 */
public class PaymentActivity extends BaseDialogActivity implements View.OnClickListener{

    /**
     * orderType starts as this value. Only TYPE_LOTTERY_GROUP changes the routing in onPaySuccess.
     */
    public static final String TYPE_DEFAULT = "1";
    //抽奖拼团
    public static final String TYPE_LOTTERY_GROUP = "12";
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.close_btn)
    View close_btn;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    String orderNo;
    String orderUid;
    /**
     * A value of 0 or 2 sends close and back to the order detail screen. A value of 2 also makes
     * the outcome go out as a PayStatusEvent instead of opening a result screen.
     */
    int fromWhere;
    /**
     * 支付的方式
     *
     */
    private int payType = -1;
    private PayWayAdapter payWayAdapter;
    /**
     * Stays null until the pay-ways response arrives. It is then passed unchanged into result
     * screens and events.
     */
    private String amount;
    private String orderType = TYPE_DEFAULT;

    private String deliveryTime;
    /**
     * Stays null unless the server returns a positive deadline, which is why cancelCountDown
     * checks it first.
     */
    WSCountDownTimer countDownTimer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding has to come before initView, because initView calls methods on the bound views.
        ButterKnife.bind(this);
        initView();
        // initData reads orderNo from the intent before requesting pay info, and that request
        // depends on orderNo.
        initData();
    }

    /***
     * 初始化视图
     */
    protected void initView() {
        mPayBtn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        rvPayWay.setLayoutManager(new LinearLayoutManager(this));
        rvPayWay.addItemDecoration(new LinearLayoutColorDivider(getResources(),R.color.divider,R.dimen.divider_height,1));
        // The adapter starts empty and is filled later by showPayWays once the server responds.
        payWayAdapter = new PayWayAdapter(this, new ArrayList<PayWay>());
        rvPayWay.setAdapter(payWayAdapter);
    }

    private void requestPayInfo() {
        PaymentCenter.getPayWays(orderNo, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean info, Object o) {
                // The response can arrive after the activity has started finishing. Returning here
                // keeps the callback from writing to views that are going away.
                if (isFinishing()) {
                    return;
                }
                if (Utils.isNotNull(o) && o instanceof PayWayResponse) {
                    PayWayResponse response = (PayWayResponse) o;
                    amount = String.valueOf(response.getPay_amount());
                    money_tv.setText("支付金额：" + OpUtils.formatPrice(PaymentActivity.this, amount));
                    // The deadline is treated as seconds. For example, 900 becomes a 900000 ms
                    // timer that ticks every 1000 ms.
                    startCountDown(response.getPay_deadline());
                    showPayWays(response.getPay_types());
                }
            }

            // Errors and exceptions are ignored here, so the list stays empty and no amount is
            // shown.
            @Override
            public void onError(String tag ,BaseBean baseBean) {
            }

            @Override
            public void onException(String tag ,Exception e) {
            }
        });
    }

    private void showPayWays(ArrayList<PayWay> payWays) {
        // A null or empty list leaves the adapter's current contents in place.
        if (payWays != null && payWays.size() > 0) {
            payWayAdapter.replaceData(payWays);
        }
    }

    public static void startWithRemainingTime(Context context, String orderNo,String orderUid,
                                              String groupIdKey, String activityIdKey,
                                              long remaining,String deliveryTime,int fromWhere) {
        // No order_type is set on this path, so orderType keeps TYPE_DEFAULT and success goes
        // through the non-group routes.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("order_uid", orderUid);
        intent.putExtra("group_id_key", groupIdKey);
        intent.putExtra("activity_id_key", activityIdKey);
        intent.putExtra("order_remainingTime", remaining);
        intent.putExtra("delivery_time", deliveryTime);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }
    /**
     * 根据orderType 进行不同的跳转
     * 当orderType为 1 跳转支付完成页面
     * 当orderType为 12 跳转组团结果页面
     *
     */
    public static void startWithOrderType(Context context,
                                          String orderNO,
                                          String orderUid,
                                          String orderType, String deliveryTime, int fromWhere) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("order_no", orderNO);
        intent.putExtra("order_uid", orderUid);
        // This extra decides the routing after payment. For example, "12" leads to the group
        // result screen.
        intent.putExtra("order_type", orderType);
        intent.putExtra("delivery_time", deliveryTime);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    protected void initData() {
        fromWhere = getIntent().getIntExtra("from_where", 0);
        // A missing or empty extra leaves the field as it was: orderNo, orderUid and deliveryTime
        // stay null and orderType stays TYPE_DEFAULT.
        if(Utils.isNotEmpty(getIntent().getStringExtra("order_no"))){
            orderNo = getIntent().getStringExtra("order_no");
        }
        if(Utils.isNotEmpty(getIntent().getStringExtra("order_uid"))){
            orderUid = getIntent().getStringExtra("order_uid");
        }
        if(Utils.isNotEmpty(getIntent().getStringExtra("order_type"))){
            orderType = getIntent().getStringExtra("order_type");
        }
        if(Utils.isNotEmpty(getIntent().getStringExtra("delivery_time"))){
            deliveryTime = getIntent().getStringExtra("delivery_time");
        }
        requestPayInfo();
    }

    private void startCountDown(long remaining) {


        // With zero or a negative deadline no timer is started, and count_tv keeps whatever text
        // the layout gives it.
        if (remaining > 0) {
            countDownTimer = new WSCountDownTimer(remaining*1000, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For pay type 2, the result is only known when this screen comes back to the foreground.
        // The static flag on WXPayEntryActivity decides between querying the order, which leads to
        // onPaySuccess, and onPayFailed.
        if (2 == payType) {
            if (WXPayEntryActivity.isPaySuccess()) {
                //微信支付成功
                queryFlashGroupOrder();
            } else {
                onPayFailed();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not keep updating count_tv after the activity is
        // gone.
        cancelCountDown();
    }

    private void fetchPayParamsAndPay() {
        // payType is sent as text. For example, the selected type 11 goes out as "11".
        PaymentCenter.getPayment(orderUid, String.valueOf(payType), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object o) {
                // Skips the response if the activity can no longer be used, so it neither routes
                // nor finishes a second time.
                if (SafeUtils.isActivityUnusable(PaymentActivity.this)) {
                    return;
                }

                if (Utils.isNotNull(o) && o instanceof PaymentResponse) {
                    PaymentResponse response = (PaymentResponse) o;
                    // Types 1 and 11 pay with an order string and get their result through the
                    // listener. Type 2 only hands the parameters over, and its result arrives in
                    // onResume. For any other type nothing happens and the dialog stays open.
                    switch (payType) {
                        case 1:
                        case 11:
                            // Without an order string there is nothing to pay with, so this is
                            // treated as a failed payment.
                            if (response.getParams() == null || response.getParams().getOrder_string() == null) {
                                onPayFailed();
                            } else {
                                PayUtils.pay(PaymentActivity.this, response.getParams().getOrder_string(), new PayUtils.PayServiceListener() {

                                    @Override
                                    public void onSuccess(PayResult payResult) {
                                        queryFlashGroupOrder();
                                    }

                                    @Override
                                    public void onFailure(PayResult payResult) {
                                        onPayFailed();
                                    }
                                });
                            }
                            break;
                        case 2://微信
                            PayUtils.payWithWechat(response.getParams());
                            break;
                    }
                }
            }

            @Override
            public void onError(String tag ,BaseBean baseBean) {
                // The server message is shown when there is one, and the flow then routes as a
                // failure either way.
                if (Utils.isNotNull(baseBean)) {
                    ToastUtils.show(PaymentActivity.this, baseBean.getMsg());
                }
                onPayFailed();
            }

            @Override
            public void onException(String tag ,Exception e) {
                onPayFailed();
            }
        });
    }

    private void pay() {
        // The chosen pay type is stored on the server first. Payment parameters are fetched only
        // after that succeeds.
        PaymentCenter.updatePayType(orderUid, String.valueOf(payType), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object o) {
                fetchPayParamsAndPay();
            }

            @Override
            public void onError(String tag ,BaseBean baseBean) {
                // On error only a message is shown. The dialog stays open with the countdown
                // already cancelled, so the user can press pay again.
                if (Utils.isNotNull(baseBean) && Utils.isNotEmpty(baseBean.getMsg())) {
                    ToastUtils.show(PaymentActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onException(String tag ,Exception e) {
                ToastUtils.show(PaymentActivity.this, "支付失败");
            }
        });
    }

    private void onPaySuccess() {
        // The checks run in order. A lottery group order wins over fromWhere 2, and fromWhere 2
        // wins over the default result screen.
        if (TYPE_LOTTERY_GROUP.equals(orderType)) {
            // Without a full detail, or when the group status is 1, the group result screen opens
            // with null group and activity keys.
            if(flashGroupOrderDetail == null || flashGroupOrderDetail.getGroup() == null
                    || flashGroupOrderDetail.getGroup().getStatus() == 1
                    || flashGroupOrderDetail.getActivity() == null){
                LotteryGroupResultActivity.start(this, null, null, orderNo,false);
            }else{
                LotteryGroupResultPresenterActivity.start(this, flashGroupOrderDetail.getGroup().getGroupKey(),
                        flashGroupOrderDetail.getActivity().getActivityKey(),orderNo,
                        flashGroupOrderDetail.getGroup().getStatus(),false);
            }

        } else if (isFromOrderConfirm()) { // 来自结算页面的，结算完成执行发送广播
            postPayStatus(true, orderNo,
                    orderUid, orderType, amount, payType);
        } else {
            PaymentResultActivity.start(this, true, orderNo,
                    orderUid, amount, payType, deliveryTime, fromWhere, orderType);
        }
        // Both list-refresh events are posted on every success route, after the finish request.
        finish();
        //更新待送达的订单列表数据
        Bus.getEventBus().post(new UpdateOrderListEvent(orderUid, "treat_payment"));
        Bus.getEventBus().post(new UpdateOrderListEvent("waiting_for_delivery"));
    }

    private void onPayFailed() {
        // fromWhere 2 gets a failure event instead of a result screen. The activity finishes
        // either way.
        if (isFromOrderConfirm()) {//取消或者支付失败的时候，发送支付失败状态
            postPayStatus(false, orderNo,
                    orderUid, orderType, amount, payType);
        } else {
            PaymentResultActivity.start(this, false, orderNo, orderUid, amount, payType, deliveryTime, fromWhere, orderType);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // The adapter decides the pay type. This value is later read by onResume and by
                // the payment callbacks.
                payType = payWayAdapter.getSelectedType();
                if (2 == payType) {
                    checkWeChatInstalled();
                }
                // The countdown stops once payment starts, so count_tv keeps its last text.
                cancelCountDown();
                pay();
                break;
            case R.id.close_btn:
                // Close and back follow the same rule. fromWhere 0 or 2 go to the order detail,
                // while any other value just closes the dialog.
                if (fromWhere == 0 || isFromOrderConfirm()) {
                    backToOrderDetail();
                } else {
                    finish();
                }
                break;
        }
    }

    private void cancelCountDown() {
        if(Utils.isNotNull(countDownTimer)){
            countDownTimer.cancel();
        }
    }

    private void checkWeChatInstalled() {
        if (!AndroidUtils.isPackageInstalled(this, "com.tencent.mm")) {
            ToastUtils.show(this, "请先安装微信客户端");

        }
    }


    private void backToOrderDetail() {
        // The cart refresh event is posted before the order detail opens and this dialog finishes.
        Bus.getEventBus().post(new CartRefreshEvent());
        OrderDetailsActivity.start(this, orderUid);
        finish();
    }

    private boolean isFromOrderConfirm() {
        return fromWhere == 2;
    }

    /**
     * 发送当前的支付状态结果
     */
    private void postPayStatus(boolean success, String tradeNo, String orderID, String orderType, String amount, int type) {
        PayStatusEvent event = new PayStatusEvent();
        event.setSuccess(success);
        event.setOrderID(orderID);
        event.setOrderSN(tradeNo);
        event.setOrderType(orderType);
        event.setAmount(amount);
        event.setPayType(type);
        Bus.getEventBus().post(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean resultValue;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN is handled. Returning true consumes the back key, so the default
            // back handling does not also run.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (fromWhere == 0 || isFromOrderConfirm()) {
                    backToOrderDetail();
                } else {
                    finish();
                }
                resultValue = true;
            } else {
                resultValue = super.onKeyDown(keyCode, event);
            }
        } else {
            resultValue = super.onKeyDown(keyCode, event);
        }
        return resultValue;
    }

    /**
     * Set by queryFlashGroupOrder and read by onPaySuccess. It stays null if the lookup fails or
     * returns another type.
     */
    private FlashGroupOrderDetail flashGroupOrderDetail = null;
    //查询订单详情的订单信息
    private void queryFlashGroupOrder() {
        // With an empty orderNo no request is sent, so onPaySuccess is not reached from this
        // method.
        if(!TextUtils.isEmpty(orderNo)) {
            FlashGroupBiz.getOrderDetailRaw(null, null, orderNo, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, com.a5.mobile.lib.network.bean.BaseBean info, Object o) {
                    // All three callbacks end in onPaySuccess. A failed lookup only means routing
                    // runs without group detail.
                    if(o instanceof FlashGroupOrderDetail){
                        flashGroupOrderDetail = (FlashGroupOrderDetail)o;
                    }
                    onPaySuccess();

                }

                @Override
                public void onError(String tag, com.a5.mobile.lib.network.bean.BaseBean info) {
                    onPaySuccess();

                }

                @Override
                public void onException(String tag, Exception e) {
                    onPaySuccess();
                }
            });
        }
    }
    class WSCountDownTimer extends CountDownTimer {
        public WSCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // At zero the countdown text is hidden. Payment is not cancelled and the dialog stays
            // open.
            count_tv.setVisibility(View.GONE);
        }
        @Override
        public void onTick(long milli) {
            // milli is the remaining time. It is formatted by OpUtils into the prompt and
            // refreshed about once a second.
            count_tv.setText("请在"+ OpUtils.formatDuration(milli)+"内完成支付");
        }
    }
}
