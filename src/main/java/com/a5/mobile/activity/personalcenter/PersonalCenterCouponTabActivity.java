/*
 * Opens a coupon screen that hosts one coupon fragment inside a toolbar container layout. The
 * static start helpers differ only in what they put on the Intent. initData then copies the
 * Intent's extras into the fragment's arguments, so the tab index and any coupon list reach the
 * fragment, and this activity reads none of them itself.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.order.PersonalCenterCouponFragment;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;
import com.a5.mobile.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterCouponTabActivity extends BaseActivity implements TitleBar.OnRightClickControlListener {
    public static final String SELECT_EXTRA = "select";
    private PersonalCenterCouponFragment couponFragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalCenterCouponTabActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same as startAtTab with tab 0.
     */
    public static void startWithFlag(Context context, boolean hasFlag) {
        startAtTab(context, 0, hasFlag);
    }

    public static void startAtTab(Context context, int tab, boolean hasFlag) {
        Intent intent = new Intent(context, PersonalCenterCouponTabActivity.class);
        if (hasFlag) {
            // Needed when context is not an Activity, such as an application context, because
            // Android requires a new task for activity starts from outside an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SELECT_EXTRA, tab);
        context.startActivity(intent);
    }

    public static void startWithCoupons(Activity activity, List<CouponBean> couponList) {
        Intent intent = new Intent(activity, PersonalCenterCouponTabActivity.class);
        // The raw cast needs couponList to be an actual ArrayList; any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("couponList", (ArrayList) couponList);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_toolbar_container;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.coupon_tv);
        couponFragment = PersonalCenterCouponFragment.newInstance();
        // Passing the whole Intent through here is what delivers SELECT_EXTRA and "couponList" to
        // the fragment; start(Activity) sets neither.
        couponFragment.setArguments(AndroidUtils.intentToBundle(getIntent()));
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, couponFragment).commit();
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
    public void onRightControlClick() {
    }

    @Override
    protected String getPageId() {
        return "PersonalCoupon";
    }
}
