/*
 * Opens the order-list screen and passes an order statistics object and an optional mode to the
 * OrderTabFragment it hosts. Each static entry point calls the next and fixes one more default:
 * start uses a null mode, startWithMode adds no new-task flag, and startWithFlags leaves clear-top
 * off, ending in launch. initData copies the intent extras into the fragment's arguments. Pressing
 * back clears the shared CountDownCache before the default key handling runs.
 */
package com.a5.mobile.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.cache.CountDownCache;
import com.a5.mobile.fragment.order.OrderTabFragment;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.network.datamodellib.user.OrderStatisticResponse;

public class OrderTabActivity extends BaseActivity {

    private OrderTabFragment fragment;

    public static void start(Context context, OrderStatisticResponse orderStatisticResponse) {
        startWithMode(context, null, orderStatisticResponse);
    }

    public static void startWithMode(Context context, String mode, OrderStatisticResponse orderStatisticResponse) {
        startWithFlags(context, mode, orderStatisticResponse, false);
    }

    public static void startWithFlags(Context context, String mode, OrderStatisticResponse orderStatisticResponse, boolean isNewTask) {
        launch(context, mode, orderStatisticResponse, isNewTask, false);
    }

    /**
     * Both extras are written every time, even when mode or the statistics object is null. The
     * flags are OR-ed onto the intent, so new-task and clear-top can be combined, for example to
     * bring back an existing order screen from a non-Activity context.
     */
    public static void launch(Context context, String mode, OrderStatisticResponse orderStatisticResponse, boolean isNewTask, boolean clearTop) {
        Intent intent = new Intent(context, OrderTabActivity.class);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("mkOrderStatistic", orderStatisticResponse);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_toolbar_container;
    }

    @Override
    protected String getPageId() {
        return "OrderPage";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.whole_order_title);
        this.fragment = OrderTabFragment.newInstance();
        // The arguments are set from the launch intent before the replace transaction commits, so
        // the fragment is attached with the statistics and mode it was started with.
        this.fragment.setArguments(AndroidUtils.intentToBundle(getIntent()));
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commit();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs only for the back key delivered through onKeyDown. Closing through
            // onLeftAction's finish() does not reach this clearing.
            CountDownCache.getInstance().clearCountDownCache();
        }
        return super.onKeyDown(keyCode, event);
    }
}
