package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.order.GroupPurchaseNewTabFragment;
import com.a5.mobile.lib.base.util.AndroidUtils;

/**
 * My group purchases: hosts a GroupPurchaseNewTabFragment (the group orders by state) under the
 * toolbar, with the launching intent's extras as its arguments.
 */
public class GroupPurchaseTabActivity extends BaseActivity {

    private GroupPurchaseNewTabFragment fragment;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * Pass newTask when context is not an Activity, because starting an activity from such a
     * context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, GroupPurchaseTabActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_toolbar_container;
    }

    @Override
    protected String getPageId() {
        return "GroupPurchaseList";
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.group_purchase_title);
        fragment = GroupPurchaseNewTabFragment.newInstance();
        fragment.setArguments(AndroidUtils.intentToBundle(getIntent()));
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
}
