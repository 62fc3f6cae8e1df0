/*
 * Shows the outcome of an order payment. initData reads the order fields from the launch Intent
 * and finishes at once when the order id is empty. A global layout callback then adds a loading
 * fragment that checks the order status and reports back through onResult. onResult swaps in a VIP
 * success, normal success or failure fragment. If that fragment commit throws
 * IllegalStateException, the result is stored as JSON in preferences under TAG and replayed from
 * onResume or onRestoreInstanceState when the order number matches. The title bar's left button
 * and the Back key share the rules in onLeftAction.
 */
package com.a5.mobile.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.CartRefreshEvent;
import com.a5.mobile.fragment.order.CheckOrderStatusLoadingFragment;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.datamodellib.order.bean.OrderPaymentStatus;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单支付结果展示页面
 */
public class PaymentResultActivity extends BaseActivity implements CheckOrderStatusLoadingFragment.OnOrderStatusCallBack {

    // order info key
    static final String EXTRA_ORDER_NO = "order_no";//订单编号
    /**
     * Needs a non-empty value: initData finishes the activity without it, and the layout callback
     * skips the loading fragment.
     */
    static final String EXTRA_ORDER_ID = "order_id";//订单ID
    static final String EXTRA_AMOUNT = "amount";//订单金额
    static final String EXTRA_PAY_TYPE = "pay_type";//支付方式
    static final String EXTRA_DELIVERY_TIME = "delivery_time";//配送时间
    static final String EXTRA_FROM_WHERE = "from_where";//从哪里过来
    /**
     * Read with a default of false, so a missing extra is treated as a failed payment when handed
     * to the loading fragment.
     */
    static final String EXTRA_PAY_RESULT = "pay_result";
    static final String EXTRA_ORDER_TYPE = "order_type";

    /**
     * Used as three keys: the log tag, the Bundle key for the saved order number, and the
     * preferences key for a pending result stored as JSON.
     */
    private static final String TAG = PaymentResultActivity.class.getSimpleName();

    /**
     * 支付结果
     */
    private boolean payResult = false;
    private String orderNo;
    private String orderId;
    private String amount;
    private String deliveryTime;
    private int payType;
    /**
     * Two values matter here: 0 makes finish post a cart refresh, and 3 marks an e-card order that
     * gets the VIP success fragment.
     */
    private int fromWhere;
    private String orderType;

    /**
     * 前往支付结果页
     *
     * @param context      上下文
     * @param payResult    支付结果
     * @param orderNo      订单编号
     * @param orderId      订单ID
     * @param amount       订单金额
     * @param payType      支付方式
     * @param deliveryTime 配送时间
     * @param fromWhere    从哪里来
     * @param orderType    订单类型
     */
    public static void start(Context context, boolean payResult, String orderNo, String orderId, String amount, int payType, String deliveryTime, int fromWhere, String orderType) {
        Intent intent = new Intent(context, PaymentResultActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_PAY_TYPE, payType);
        intent.putExtra(EXTRA_DELIVERY_TIME, deliveryTime);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        intent.putExtra(EXTRA_PAY_RESULT, payResult);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an instance is already in the task, the activities
        // above it are cleared rather than stacking another result page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // Fragment

    private BaseFragment loadingFragment = null;

    /**
     * Set only by onResult; onLeftAction checks its type to decide between an exit dialog and
     * closing.
     */
    private BaseFragment resultFragment = null;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.payment_result_title);
        setLeftImage(R.drawable.custom_titlebar_b_up);
        ViewTreeObserverUtils.addOnGlobalLayoutListener(getContentContainer(),
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Matches initData, which calls finish for an empty order id; returning
                        // here avoids starting a status check for an activity that is closing.
                        if (TextUtils.isEmpty(orderId)) {
                            return;
                        }
                        // The activity passes itself as the callback, so the fragment's status
                        // check ends in onResult.
                        loadingFragment = CheckOrderStatusLoadingFragment.newInstance(payResult, orderNo, PaymentResultActivity.this);
                        showFragment(loadingFragment);
                    }
                });
    }

    /**
     * 添加fragment
     */
    private void showFragment(BaseFragment fragment) {
        // Skips the transaction when SafeUtils reports the activity unusable, and leaves the
        // current fragment in place.
        if (SafeUtils.isActivityUnusable(PaymentResultActivity.this)) {
            return;
        }

        ViewGroup container = getContentContainer();
        container.setBackgroundColor(Color.WHITE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every existing fragment is removed in the same transaction as the add, so only the new
        // one remains, e.g. the loading fragment is replaced by the result fragment.
        List<Fragment> fragmentList = fragmentManager.getFragments();

        // 移除掉原有的Fragment
        if (!CollectionUtils.isEmpty(fragmentList)) {
            for (Fragment fragmentFromList : fragmentList) {
                if (Utils.isNotNull(fragmentFromList)) {
                    fragmentTransaction.remove(fragmentFromList);
                }
            }
        }

        // show
        fragmentTransaction.add(container.getId(), fragment);
        // commit() throws IllegalStateException when called after the state has been saved;
        // onResult catches this and defers the result.
        fragmentTransaction.commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // 获取数据
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Missing extras leave false, null or 0, and a fromWhere of 0 later triggers the
                // cart refresh in finish.
                payResult = bundle.getBoolean(EXTRA_PAY_RESULT, false);
                orderNo = bundle.getString(EXTRA_ORDER_NO);
                orderId = bundle.getString(EXTRA_ORDER_ID);
                amount = bundle.getString(EXTRA_AMOUNT);
                deliveryTime = bundle.getString(EXTRA_DELIVERY_TIME);
                payType = bundle.getInt(EXTRA_PAY_TYPE);
                fromWhere = bundle.getInt(EXTRA_FROM_WHERE);
                orderType = bundle.getString(EXTRA_ORDER_TYPE);
            }
        }
        // Finishing here also runs the overridden finish, so fromWhere 0 still posts a cart
        // refresh.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onLeftAction() {
        // While the status check runs, loadingFragment is non-null and both Back and the title
        // button do nothing, so the user cannot leave mid-check.
        if (loadingFragment == null) {
            if (resultFragment instanceof PaymentFailFragment) {
                ((PaymentFailFragment) resultFragment).showExitDialog();
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // The event is posted before the activity closes, covering Back, the title button and the
        // early exit in initData alike.
        if (fromWhere == 0) {
            Bus.getEventBus().post(new CartRefreshEvent());
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Back is always consumed and routed to onLeftAction, so it follows the same loading and
        // failure rules as the title bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onLeftAction();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This is the order number written in onSaveInstanceState; it is "" if absent, which will
        // not match a stored non-empty order number.
        String orderNo = savedInstanceState.getString(TAG, "");
        restoreSavedStatus(orderNo);
    }

    private void restoreSavedStatus(String orderNo) {
        // The JSON written by onResult's catch block when the fragment commit failed.
        final String result = PreferencesUtils.getString(PaymentResultActivity.TAG, "");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            SaveStatus saveStatus = gson.fromJson(result, SaveStatus.class);
            if (saveStatus != null) {
                // The saved result is replayed only for the same order, so a stale result for
                // another order is never shown.
                if (TextUtils.equals(orderNo, saveStatus.orderNo)) {
                    onResult(saveStatus.payResult, saveStatus.apiStatus);
                }
            }
        }
        PreferencesUtils.putString(PaymentResultActivity.TAG, null);
    }

    private static class SaveStatus {

        @SerializedName("result")
        public boolean payResult = false;

        @SerializedName("order_no")
        public String orderNo;

        @SerializedName("order_id")
        public String orderId;

        @SerializedName("amount")
        public String amount;

        @SerializedName("delivery_time")
        public String deliveryTime;

        @SerializedName("pay_type")
        public int payType;

        @SerializedName("from_where")
        public int fromWhere;

        @SerializedName("order_type")
        public String orderType;

        @SerializedName("api_status")
        public OrderPaymentStatus apiStatus;

        /**
         * The no-argument constructor lets Gson build the object, keeping payResult's default of
         * false when "result" is absent.
         */
        public SaveStatus() {
        }

        public SaveStatus(boolean payResult, String orderNo, String orderId, String amount, String deliveryTime, int payType, int fromWhere, String orderType, OrderPaymentStatus apiStatus) {
            this.payResult = payResult;
            this.orderNo = orderNo;
            this.orderId = orderId;
            this.amount = amount;
            this.deliveryTime = deliveryTime;
            this.payType = payType;
            this.fromWhere = fromWhere;
            this.orderType = orderType;
            this.apiStatus = apiStatus;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only after a failed commit, so a normal resume does not read
        // preferences.
        if (pendingStatusSave) {
            restoreSavedStatus(orderNo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(TAG, orderNo); // 保存时只关心订单号，恢复保存的状态时要匹配订单号
        super.onSaveInstanceState(outState);
    }


    /**
     * Set to true in onResult's catch block and reset to false after a successful showFragment.
     */
    private boolean pendingStatusSave = false;
    @Override
    public void onResult(boolean result, OrderPaymentStatus apiStatus) {
        // 判断activity是否可用
        if (SafeUtils.isActivityUnusable(this)) {
            return;
        }
        try {
            // success
            if (result && isEcardOrder()) {
                resultFragment = PaymentSuccessVIPFragment.newInstance(orderNo, orderId, amount, fromWhere);
            } else if (result) {
                resultFragment = PaymentSuccessFragment.newInstance(orderNo, orderId, amount, payType, deliveryTime, fromWhere, apiStatus);
            } else {
                resultFragment = PaymentFailFragment.newInstance(orderNo, orderId, orderType, payType, amount, deliveryTime, fromWhere);
            }
            showFragment(resultFragment);
            // Clearing this re-enables Back and the title button in onLeftAction.
            loadingFragment = null;
            pendingStatusSave = false;
        } catch (IllegalStateException e) {
            // 提交失败时暂存结果，待页面恢复后再展示
            pendingStatusSave =  true;
            Log.e(TAG, "commit fragment transaction error");
            // Captures every field needed to rebuild the result fragment later without calling the
            // status API again.
            SaveStatus saveStatus = new SaveStatus(result, orderNo, orderId, amount, deliveryTime, payType, fromWhere, orderType, apiStatus);
            Gson gson = new Gson();
            PreferencesUtils.putString(PaymentResultActivity.TAG, gson.toJson(saveStatus));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending result so a later instance of this page cannot replay it.
        PreferencesUtils.putString(PaymentResultActivity.TAG, null);
    }
    private boolean isEcardOrder() {
        // Only fromWhere 3 counts as an e-card order; every other value takes the normal success
        // path.
        return (fromWhere == 3);
    }
}
