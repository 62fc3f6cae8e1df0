/*
 * Opens a screen that hosts the return-goods tab fragment under a toolbar. Callers go through
 * launch, which may copy a mode into the intent. initData then hands the intent extras to the
 * fragment as its arguments. The right toolbar action, labelled with the service_tel string, opens
 * the default service.
 */
package com.a5.mobile.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.order.OrderReturnGoodsTabFragment;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.utils.UIUtils;

public class OrderReturnGoodsTabActivity extends BaseActivity {
    private OrderReturnGoodsTabFragment fragment;

    public static void start(Activity activity) {
        launch(activity, false, null);
    }

    /**
     * Adds the "mode" extra only when mode is non-null and non-empty, so start(), which passes a
     * null mode, builds an intent with no extras. setFlags replaces any flags already on the
     * intent rather than adding to them. NEW_TASK lets the activity start from a context that is
     * not an Activity.
     */
    public static void launch(Context context, boolean isNewTask, String mode) {
        Intent intent = new Intent(context, OrderReturnGoodsTabActivity.class);

        if (!TextUtils.isEmpty(mode)) {
            intent.putExtra("mode", mode);
        }

        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static void startWithMode(Activity activity,String mode){
        launch(activity, false, mode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_toolbar_container;
    }

    @Override
    protected String getPageId() {
        return "OrderReturnList";
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.order_return_goods_tab_tv);
        this.fragment = OrderReturnGoodsTabFragment.newInstance();
        // The fragment's arguments come from the launch intent and are set before the replace
        // transaction commits.
        this.fragment.setArguments(AndroidUtils.intentToBundle(getIntent()));
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commit();
        setRightText(R.string.service_tel);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        UIUtils.openDefaultService(this);
    }

    @Override
    protected void reloadData() {

    }
}
