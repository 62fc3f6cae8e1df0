/*
 * Binds the price notice screen's SMS checkbox, current price text, expected price input, hint
 * text and clear button to the activity's fields. It wires the clear and confirm buttons to the
 * activity's onClick through debouncing listeners. The confirm button gets a listener but no field
 * on the activity, so only the unbinder holds it. resetFields first runs the base binder's reset,
 * then clears the fields and removes both click listeners.
 */
package com.a5.mobile.product.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.InputEditText;

public class ProductPriceNoticeActivity$$ViewBinder<T extends ProductPriceNoticeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // Each findRequiredView call raises an error naming the field if the layout lacks that id.
        target.smsChecker = finder.castView((View) finder.findRequiredView(source, R.id.cb_sms, "field 'smsChecker'"), R.id.cb_sms, "field 'smsChecker'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_now, "field 'tvPrice'"), R.id.tv_price_now, "field 'tvPrice'");
        target.edtPrice = finder.castView((View) finder.findRequiredView(source, R.id.edt_price_expect, "field 'edtPrice'"), R.id.edt_price_expect, "field 'edtPrice'");
        target.tvPriceHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_hint, "field 'tvPriceHint'"), R.id.tv_price_hint, "field 'tvPriceHint'");
        View view1;
        view1 = finder.findRequiredView(source, R.id.iv_clear, "field 'vClear' and method 'onClick'");
        target.vClear = view1;
        unbinder.clearView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // view1 is reused for the confirm button; the clear button stays reachable through
        // unbinder.clearView.
        view1 = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        unbinder.confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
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

    protected static class InnerUnbinder<T extends ProductPriceNoticeActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View clearView;
        View confirmView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            target.smsChecker = null;
            target.tvPrice = null;
            target.edtPrice = null;
            target.tvPriceHint = null;
            // Listeners are removed through the unbinder's own references, since confirm has no
            // target field and vClear is cleared right after.
            clearView.setOnClickListener(null);
            target.vClear = null;
            confirmView.setOnClickListener(null);
        }
    }
}
