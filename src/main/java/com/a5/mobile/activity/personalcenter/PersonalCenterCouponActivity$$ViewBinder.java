/*
 * Binds the coupon page's views after the list base binder has run. It assigns six required views
 * to the activity's fields and hooks four views (the voucher banner, the activate button, and the
 * state and type rows) to the activity's single onClick through debouncing listeners. These four
 * clickable views are kept on the inner unbinder so that resetFields can detach their listeners as
 * well as null the activity's fields.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseListActivity$$ViewBinder;
import com.a5.mobile.widget.InputEditText;

/**
 * 账号中心-优惠券
 */
public class PersonalCenterCouponActivity$$ViewBinder<T extends PersonalCenterCouponActivity> extends
        BaseListActivity$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the InnerUnbinder that createUnbinder below
        // builds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView fails with this description when the id is missing from source;
        // castView then converts the view to the field's type.
        View view = (View) finder.findRequiredView(source, R.id.activation_conp_et,
                "field 'activationConpEt'");
        target.activationConpEt = finder.castView(view,R.id.activation_conp_et,"field 'activationConpEt'");
        View voucherView = finder.findRequiredView(source, R.id.coupon_voucher_show,
                "field 'couponVoucherShow' and method 'onClick'");

        target.couponVoucherShow = finder.castView(voucherView,R.id.coupon_voucher_show,"field 'couponVoucherShow'");
        // The banner is both a field and a click target, so the unbinder keeps its own reference
        // for listener removal.
        unbinder.voucherView = voucherView;
        voucherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        View typeView = finder.findRequiredView(source, R.id.coupon_all_type,
                "field 'couponAllType'");
        target.couponAllType = finder.castView(typeView,R.id.coupon_all_type,"field 'couponAllType'");
        View stateView = finder.findRequiredView(source, R.id.coupon_all_state,
                "field 'couponAllState'");
        target.couponAllState = finder.castView(stateView,R.id.coupon_all_state,"field 'couponAllState'");
        View topView = finder.findRequiredView(source, R.id.coupon_top_line,
                "field 'couponTopLine'");
        // couponTopLine is declared as a plain View, so no cast is needed.
        target.couponTopLine = topView;

        View tabView = finder.findRequiredView(source, R.id.fragment_coupon_activation_tab,
                "field 'fragmentCouponActivationTab'");
        target.fragmentCouponActivationTab = finder.castView(tabView,R.id.fragment_coupon_activation_tab,"field 'fragmentCouponActivationTab'");

        View activateView = finder.findRequiredView(source, R.id.activation_conp_btn,
                "method 'onClick'");
        // The activate button is only a click target and has no activity field, so the unbinder
        // reference is the only one.
        unbinder.activateButton = activateView;
        activateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The whole state row takes the tap, not just its couponAllState label; the type row below
        // is handled the same way.
        View stateLayout = finder.findRequiredView(source, R.id.coupon_all_state_ll,
                "method 'onClick'");
        unbinder.stateLayout = stateLayout;
        stateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View typeLayout = finder.findRequiredView(source, R.id.coupon_all_type_ll,
                "method 'onClick'");
        unbinder.typeLayout = typeLayout;
        typeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;

    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PersonalCenterCouponActivity> extends
            BaseListActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * All four are set in bind, and resetFields calls setOnClickListener on each of them, so
         * resetFields is only valid after bind.
         */
        View typeLayout;
        View stateLayout;
        View activateButton;
        View voucherView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // The base unbinder clears its own bindings first; after that, this page's fields are
            // nulled and its four listeners removed.
            super.resetFields(target);
            target.activationConpEt = null;
            voucherView.setOnClickListener(null);
            target.couponVoucherShow = null;
            target.couponAllType = null;
            target.couponAllState = null;
            target.couponTopLine = null;
            target.fragmentCouponActivationTab = null;
            activateButton.setOnClickListener(null);
            stateLayout.setOnClickListener(null);
            typeLayout.setOnClickListener(null);
        }
    }
}
