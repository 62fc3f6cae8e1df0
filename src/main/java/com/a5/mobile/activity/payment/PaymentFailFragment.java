/*
 * Shows the payment-failed screen for one order and lets the user retry with another payment
 * method. initView sets up the method list, and a global-layout callback inserts a failure status
 * icon; initData hides the list and requests the available methods, whose success reveals it, may
 * replace the title and starts a 20-minute countdown. Pressing pay takes the adapter's selection,
 * records it with updatePayType, fetches pay params and launches types 1 and 11 through
 * PayUtils.pay or type 2 through PayUtils.payWithWechat. pendingPayType links a WeChat launch to
 * the next onResume. Success queries the order detail before choosing a result screen, failure
 * opens PaymentResultActivity, and both finish the host activity.
 */
package com.a5.mobile.activity.payment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.order.OrderTabActivity;
import com.a5.mobile.adapter.PayWayAdapter;
import com.a5.mobile.business.payment.PayUtils;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.CartRefreshEvent;
import com.a5.mobile.data.event.UpdateOrderListEvent;
import com.a5.mobile.group.activity.LotteryGroupResultPresenterActivity;
import com.a5.mobile.group.view.LotteryGroupResultActivity;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.payment.PaymentCenter;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayResult;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWay;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWayResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.OrderStatusView;
import com.a5.mobile.widget.recyclerview.PayFailColorDivider;
import com.a5.mobile.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付失败页
 */

public class PaymentFailFragment extends BaseFragment implements View.OnClickListener, OrderStatusView.OnEndedListener {

    /**
     * Starts as the payType given to newInstance; onClick replaces it with the adapter's
     * selection, and it is sent to updatePayType, getPayment and the result screen.
     */
    private int payWayType = -1;//选中的支付方式
    /**
     * 调起微信或支付宝后，这个字段用来标记选中支付方式，等支付结果
     * -1表示当前没有正在以第三方支付
     */
    private int pendingPayType = -1;
    /**
     * orderId keys the payment requests (updatePayType, getPayment), while orderSn keys the
     * pay-way lookup, the order-detail query and the statistics log.
     */
    private String orderId;
    private String orderSn;
    /**
     * sourcePage, entryType and payDescription are only passed on to PaymentResultActivity;
     * groupType is passed on too and also picks the success screen.
     */
    private String sourcePage;
    private String groupType;
    private int entryType;
    private String payDescription;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.check_order_tv)
    View mCheckOrderTv;
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    @BindView(R.id.pay_type_list)
    View mPayTypeList;
    @BindView(R.id.result_ll)
    ViewGroup mResultLl;
    private PayWayAdapter payWayAdapter;
    /**
     * Set by queryFlashGroupOrder and read by goToSuccessPage; it stays null when the order query
     * fails.
     */
    private FlashGroupOrderDetail flashGroupOrder = null;
    /**
     * Created only when the pay ways load as a PayWayResponse, so it can still be null in
     * onDestroy.
     */
    WSCountDownTimer countDownTimer = null;
    @BindView(R.id.pay_content)
    TextView pay_content;
    @BindView(R.id.pay_title)
    TextView pay_title;

    /**
     * Copies each argument into its field; payType becomes the starting payWayType.
     */
    public static BaseFragment newInstance(String orderSn, String orderId, String groupType, int payType, String payDescription, String sourcePage, int entryType) {
        PaymentFailFragment paymentFailFragment = new PaymentFailFragment();
        paymentFailFragment.sourcePage = sourcePage;
        paymentFailFragment.orderId = orderId;
        paymentFailFragment.orderSn = orderSn;
        paymentFailFragment.groupType = groupType;
        paymentFailFragment.payDescription = payDescription;
        paymentFailFragment.payWayType = payType;
        paymentFailFragment.entryType = entryType;
        return paymentFailFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment_fail;
    }

    @Override
    protected void initView() {
        // Both clickable views route to onClick, which switches on the view id.
        mPayBtn.setOnClickListener(this);
        mCheckOrderTv.setOnClickListener(this);
        FragmentActivity context = getActivity();
        rvPayWay.setLayoutManager(new LinearLayoutManager(context));
        rvPayWay.addItemDecoration(new PayFailColorDivider(getResources(), R.color.divider, R.dimen.divider_height, 1, R.dimen.common_margin, R.dimen.common_margin));
        // Starts empty; showPayWays swaps in the server list once it arrives non-empty.
        payWayAdapter = new PayWayAdapter(context, new ArrayList<PayWay>());
        rvPayWay.setAdapter(payWayAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The status icon is added from a global-layout callback on the pay button, so the view
        // tree has been laid out before addStatusView inserts into mResultLl.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mPayBtn, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                addStatusView();
            }
        });
        logPageView();
    }
    //注：  1分钟=1000 * 60， 比如20分钟=1000 *(60 * 20)

    /**
     * 开始支付倒计时
     */
    private void startCountDown(long duration) {
        // duration is in seconds: loadPayWays passes 1200, giving 1200 * 1000 = 1,200,000 ms with
        // a tick every 1000 ms; zero or a negative value starts no timer.
        if (duration > 0) {
            countDownTimer = new WSCountDownTimer(duration * 1000, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer may never have been created, hence the null check before cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * A non-static inner class, so its callbacks can reach pay_content on the enclosing fragment.
     */
    class WSCountDownTimer extends CountDownTimer {
        public WSCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out only the countdown text is hidden; the pay button and method list
            // are left as they are.
            pay_content.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rewrites the message on each tick with the remaining milliseconds formatted by
            // OpUtils.formatDuration.
            pay_content.setText("请再" + OpUtils.formatDuration(millisUntilFinished) + "内完成支付，\n否则订单将会被系统取消");
        }
    }


    /**
     * Builds a square failure-state OrderStatusView of payment_success_icon_size, centred
     * vertically, and inserts it at index 0 so it comes before the other children of mResultLl.
     */
    private void addStatusView() {
        Resources resources = getActivity().getResources();
        OrderStatusView statusView = new OrderStatusView(getActivity());
        int iconSize = resources.getDimensionPixelSize(R.dimen.payment_success_icon_size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp.gravity = Gravity.CENTER_VERTICAL;
        statusView.setBackColor(Color.WHITE);
        statusView.setFailFrontColor(ResourcesCompat.getColor(resources, R.color.common_red, null));
        statusView.setSuccessFrontColor(ResourcesCompat.getColor(resources, R.color.common_green, null));
        statusView.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.payment_success_icon_stroke_size));
        statusView.setResult(OrderStatusView.RESULT_FAILURE);
        mResultLl.addView(statusView, 0, lp);
        // The end listener is this fragment, whose onEnded does nothing.
        statusView.setOnEndedListener(this);
    }

    /**
     * 获取可用的支付方式
     */
    private void loadPayWays() {
        PaymentCenter.getPayWays(orderSn, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean response, Object data) {
                // Each callback returns early once the activity or fragment is unusable, so no
                // view is touched after the screen has gone.
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                // The list is shown on any success, but the title and countdown change only when
                // data is a PayWayResponse.
                mPayTypeList.setVisibility(View.VISIBLE);
                if (Utils.isNotNull(data) && data instanceof PayWayResponse) {
                    PayWayResponse payWayResponse = (PayWayResponse) data;
                    showPayWays(payWayResponse.getPay_types());
                    // The server's fail title replaces the layout's title only when it is
                    // non-empty.
                    if (Utils.isNotEmpty(payWayResponse.getFail_title()))
                        pay_title.setText(payWayResponse.getFail_title());
                    startCountDown(1200);
                }
            }

            @Override
            public void onError(String requestTag, BaseBean errorResponse) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                // An error with no message shows nothing.
                if (Utils.isNotNull(errorResponse) && Utils.isNotEmpty(errorResponse.getMsg())) {
                    toast(errorResponse.getMsg());
                }
            }

            @Override
            public void onException(String requestTag, Exception exception) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                toast(R.string.network_error_tips);
            }
        });

    }

    /**
     * 设置并显示支付方式
     */
    private void showPayWays(ArrayList<PayWay> payWays) {
        // A null or empty list leaves the adapter's current data as it was.
        if (payWays != null && payWays.size() > 0) {
            payWayAdapter.replaceData(payWays);
        }
    }

    private void hidePayTypes() {
        mPayTypeList.setVisibility(View.GONE);
        // Each time the list is hidden, an analytics event is reported through MobclickAgent.
        MobclickAgent.onEvent(getActivity(), "10168");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: the list is hidden first, and the success callback of loadPayWays makes
        // it visible again.
        hidePayTypes();
        loadPayWays();
    }

    @Override
    public String getLogInKeys() {
        // orderSn serves as the log key and as the order_sn value in getStatisticsLogParam.
        return orderSn;
    }

    @Override
    public String getLogPageName() {
        return "PayFailed";
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return super.buildLoadLogBean();
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_sn", getLogInKeys());
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // WeChat pay reports its result by returning to this screen, so a value of 2 here means
        // WeChat was launched by fetchPayParamsAndPay and its outcome is read on resume. Alipay
        // types 1 and 11 are also stored, but their outcome arrives through the PayUtils listener,
        // so only 2 is handled here.
        if (pendingPayType == 2) {
            if (WXPayEntryActivity.isPaySuccess()) {
                queryFlashGroupOrder();
            } else {
                goToFailPage();
            }
        }
        // Reset on every resume whatever its value, so a stored WeChat launch is evaluated at most
        // once.
        pendingPayType = -1;
    }

    @Override
    protected void reloadData() {
    }

    private void fetchPayParamsAndPay() {
        // Fetches the pay params for payWayType and starts the third-party payment.
        PaymentCenter.getPayment(orderId, String.valueOf(payWayType), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean response, Object data) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                PaymentResponse payResponse = (PaymentResponse) data;
                // Only types 1, 11 and 2 launch a payment; any other selected type does nothing on
                // success.
                switch (payWayType) {
                    case 1:
                    case 11:
                        // Recorded before the SDK call so that onResume can tell a third-party
                        // payment was started.
                        pendingPayType = payWayType;
                        // Without an order string in the params, no payment is launched and a
                        // failure toast appears instead.
                        if (payResponse.getParams() != null && payResponse.getParams().getOrder_string() != null)
                            PayUtils.pay(getActivity(), payResponse.getParams().getOrder_string(), new PayUtils.PayServiceListener() {
                                @Override
                                public void onSuccess(PayResult data) {
                                    if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                                        return;
                                    }
                                    // The order detail is fetched first so goToSuccessPage can
                                    // pick the group result screen.
                                    queryFlashGroupOrder();
                                }

                                @Override
                                public void onFailure(PayResult data) {
                                    if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                                        return;
                                    }
                                    goToFailPage();
                                }
                            });
                        else
                            toast("支付失败");
                        break;
                    case 2:
                        pendingPayType = payWayType;
                        PayUtils.payWithWechat(payResponse.getParams());
                        break;
                }
            }

            @Override
            public void onError(String requestTag, BaseBean errorResponse) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                if (Utils.isNotNull(errorResponse)) {
                    toast(errorResponse.getMsg());
                }
            }

            @Override
            public void onException(String requestTag, Exception exception) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                toast(R.string.network_error_tips);
            }
        });
    }

    /**
     * 使用当前选中的支付方式进行支付
     */
    private void submitPay() {
        // Two requests run in sequence: updatePayType stores the chosen type on the order, and
        // only its success leads to fetchPayParamsAndPay; an error or exception at this step ends
        // the attempt with a toast.
        PaymentCenter.updatePayType(orderId, String.valueOf(payWayType), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean response, Object data) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                fetchPayParamsAndPay();
            }

            @Override
            public void onError(String requestTag, BaseBean errorResponse) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                if (Utils.isNotNull(errorResponse) && Utils.isNotEmpty(errorResponse.getMsg())) {
                    toast(errorResponse.getMsg());
                }
            }

            @Override
            public void onException(String requestTag, Exception exception) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentFailFragment.this)) {
                    return;
                }
                toast(R.string.network_error_tips);
            }
        });
    }

    /**
     * 支付成功，跳转下一页面
     */
    private void goToSuccessPage() {
        // When detached, nothing happens: no navigation and no events.
        if (getActivity() != null) {
            // finish only asks the activity to close, so it is still used as the context for
            // starting the next screen.
            getActivity().finish();
            // For groupType "12", a missing detail, activity or group, or display mode 1, leads to
            // LotteryGroupResultActivity; otherwise LotteryGroupResultPresenterActivity gets the
            // activity key, group key and display mode.
            if ("12".equals(groupType)) {
                if (flashGroupOrder == null || flashGroupOrder.getActivity() == null
                        || flashGroupOrder.getActivity().getDisplayMode() == 1
                        || flashGroupOrder.getGroup() == null) {
                    //非开奖团
                    LotteryGroupResultActivity.start(getActivity(), null, null, orderSn, false);
                } else {
                    //开奖团
                    LotteryGroupResultPresenterActivity.start(getActivity(), flashGroupOrder.getActivity().getActivityKey(),
                            flashGroupOrder.getGroup().getGroupKey(), orderSn, flashGroupOrder.getActivity().getDisplayMode(), false);
                }
            } else {
                // Every other group type goes to PaymentResultActivity with the success flag true.
                PaymentResultActivity.start(getActivity(), true, orderSn, orderId, payDescription, payWayType, sourcePage, entryType, groupType);
            }
            // Two list refreshes are posted: one naming this order with treat_payment, and one for
            // waiting_for_delivery.
            Bus.getEventBus().post(new UpdateOrderListEvent(orderId, "treat_payment"));
            Bus.getEventBus().post(new UpdateOrderListEvent("waiting_for_delivery"));
        }
    }

    /**
     * 支付失败，跳转下一页面
     */
    private void goToFailPage() {
        if (getActivity() != null) {
            getActivity().finish();
            // Same result screen and order data as on success, with the success flag false.
            PaymentResultActivity.start(getActivity(), false, orderSn, orderId, payDescription, payWayType, sourcePage, entryType, groupType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_btn:
                // The selection is read at click time, so changes in the list since loading are
                // honoured.
                payWayType = payWayAdapter.getSelectedType();
                if (payWayType == 2)
                    checkWeChatInstalled();
                submitPay();
                break;
            case R.id.check_order_tv:
                // Leaves this screen and opens OrderTabActivity, passing null as its second
                // argument.
                getActivity().finish();
                OrderTabActivity.start(getActivity(), null);
                break;
        }
    }

    private void checkWeChatInstalled() {
        if (!AndroidUtils.isPackageInstalled(getActivity(), "com.tencent.mm")) {
            ToastUtils.show(getActivity(), "请先安装微信客户端");
        }
    }

    /**
     * 返回时弹窗确认是否放弃支付
     */
    public void showExitDialog() {
        if (getActivity() != null) {
            new CommonAlertDialog.Builder(getActivity())
                    .setMessage("还差一步，宝贝就到手啦，\n确定返回吗？")
                    .setRightButton("继续支付", null)
                    .setLeftButton("去意已决", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Giving up posts a CartRefreshEvent before finishing the activity.
                            dialog.dismiss();
                            Bus.getEventBus().post(new CartRefreshEvent());
                            getActivity().finish();
                        }
                    }).setCancelable(true).create().show();
        }
    }

    @Override
    public void onEnded() {

    }

    private void queryFlashGroupOrder() {
        // With an empty orderSn no query runs, so neither result screen opens and this screen
        // stays.
        if (!TextUtils.isEmpty(orderSn)) {
            FlashGroupBiz.getOrderDetailRaw(null, null, orderSn, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String requestTag, BaseBean response, Object data) {
                    // A success whose data is not a FlashGroupOrderDetail opens nothing; these
                    // callbacks make no usability check, but goToSuccessPage returns when
                    // getActivity() is null.
                    if (data instanceof FlashGroupOrderDetail) {
                        flashGroupOrder = (FlashGroupOrderDetail) data;
                        goToSuccessPage();
                    }
                }

                @Override
                public void onError(String requestTag, BaseBean errorResponse) {
                    //查询订单失败时也跳到成功页
                    goToSuccessPage();
                }

                @Override
                public void onException(String requestTag, Exception exception) {
                    // The payment itself has already succeeded, so an exception here still leads
                    // to the success screen, with flashGroupOrder left as it was.
                    goToSuccessPage();
                }
            });
        }
    }
}
