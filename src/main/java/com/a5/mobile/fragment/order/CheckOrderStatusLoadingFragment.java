/*
 * Shows a loading animation while polling the payment status of one order, then reports the
 * outcome to the caller once the animation ends. The view is built in code: a tip label is added
 * at once, and the loading view is added after the container's layout, which also starts the first
 * query. Each query counts an attempt; a status of 30 is success, and anything else is retried
 * after one second until the attempts exceed MAX_RETRIES. updateStatus finishes the animation, and
 * its onEnded callback passes isSuccess and paymentStatus to the caller's OnOrderStatusCallBack.
 */
package com.a5.mobile.fragment.order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.order.OrderBiz;
import com.a5.mobile.lib.network.datamodellib.order.bean.OrderPaymentStatus;
import com.a5.mobile.widget.CheckOrderStatusLoadingView;

public class CheckOrderStatusLoadingFragment extends BaseFragment implements CheckOrderStatusLoadingView.OnEndedListener {

    private static final String TAG = CheckOrderStatusLoadingFragment.class.getSimpleName();

    /**
     * Created on the thread that builds the fragment and used to delay retries; pending retries
     * are removed in onDestroy.
     */
    private final Handler handler = new Handler();
    CheckOrderStatusLoadingView loadingView;
    private boolean isSuccess = false;
    private OrderPaymentStatus paymentStatus;
    private String orderNo = null;
    private OnOrderStatusCallBack callBack = null;

    static final int MAX_RETRIES = 3;
    /**
     * Incremented before every request, including the first, so it counts attempts rather than
     * retries.
     */
    private int retryCount2 = 0;

    /**
     * These values are assigned straight to instance fields instead of being stored in the
     * fragment arguments.
     */
    public static BaseFragment newInstance(boolean isSuccess, String orderNo, OnOrderStatusCallBack callBack) {
        CheckOrderStatusLoadingFragment fragment = new CheckOrderStatusLoadingFragment();
        fragment.isSuccess = isSuccess;
        fragment.orderNo = orderNo;
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // Returning 0 means no layout is inflated; initView fills the content container, which it
        // casts to FrameLayout.
        return 0;
    }

    @Override
    protected void initView() {
        final FrameLayout contentContainer = (FrameLayout) getContentContainer();

        final Context context = getActivity();
        Resources res = context.getResources();

        loadingView = new CheckOrderStatusLoadingView(context);

        int topMargin = res.getDimensionPixelSize(R.dimen.order_check_status_loading_top_margin);
        int dimen = res.getDimensionPixelSize(R.dimen.order_check_status_loading_size);
        // Places the tip label just below the circle. For example, a top margin of 100 px, a size
        // of 200 px and a bottom margin of 40 px put the label at 340 px.
        int tipsTopMargin = topMargin + dimen + res.getDimensionPixelSize(R.dimen.order_check_status_loading_bottom_margin);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ResourcesCompat.getColor(res, R.color.common_gray, null));
        // getDimensionPixelSize already returns pixels, so the size is given in raw pixels to
        // avoid scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.big_text_size));
        textView.setText(R.string.order_status_checking_tips);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = tipsTopMargin;
        params.gravity = Gravity.CENTER_HORIZONTAL;

        contentContainer.addView(textView, params);

        final FrameLayout.LayoutParams lpLoadingView = new FrameLayout.LayoutParams(dimen, dimen);
        lpLoadingView.gravity = Gravity.CENTER_HORIZONTAL;
        lpLoadingView.topMargin = topMargin;

        loadingView.setBackCircleColor(Color.WHITE);
        loadingView.setFrontCircleColor(ResourcesCompat.getColor(res, R.color.common_green, null));
        loadingView.setStrokeWidth(20);
        loadingView.setOnEndedListener(this);

        // The loading view is added and the first query sent only after the container has been
        // laid out.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(contentContainer, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentContainer.addView(loadingView, lpLoadingView);
                queryOrderStatus();
            }
        });
    }

    /**
     * Called once polling ends; the animation's end callback later reports the stored result.
     */
    private void updateStatus(boolean isSuccess, OrderPaymentStatus paymentStatus) {
        this.isSuccess = isSuccess;
        loadingView.finish();
        this.paymentStatus = paymentStatus;
    }

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            queryOrderStatus();
        }
    };

    private void queryOrderStatus() {
        // The query is skipped once the activity or fragment is no longer usable, which also stops
        // the retry chain.
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), this)) return;
        retryCount2++;

        OrderBiz.getOrderPaymentStatus(TAG, orderNo, new HttpEngine.CallBack<OrderPaymentStatus>() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, OrderPaymentStatus result) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), CheckOrderStatusLoadingFragment.this))
                    return;
                // A null result or any status other than 30 goes through onException with a null
                // exception, so it shares the retry logic.
                if (result == null || result.getStatus() != 30) {
                    onException(tag, null);
                } else {
                    updateStatus(true, result);
                }
            }

            @Override
            public void onError(String tag, BaseBean baseBean) {
                onException(tag, null);
            }

            @Override
            public void onException(String tag, Exception error) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), CheckOrderStatusLoadingFragment.this))
                    return;
                // With MAX_RETRIES at 3, attempts 1 to 3 fail and reschedule, while attempt 4
                // fails with a count of 4 and ends as failure. That makes at most four requests.
                if (retryCount2 <= MAX_RETRIES) {
                    handler.postDelayed(pollTask, 1000);
                } else {
                    updateStatus(false, null);
                }
            }
        }, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending retry so no query runs after the fragment is destroyed.
        handler.removeCallbacks(pollTask);
    }

    @Override
    public void onEnded() {
        // The callback is optional. If polling never called updateStatus, the value passed from
        // newInstance is reported with a null status.
        if (callBack != null) callBack.onResult(isSuccess, paymentStatus);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {

    }

    public interface OnOrderStatusCallBack {
        void onResult(boolean isSuccess, OrderPaymentStatus paymentStatus);
    }

}
