/*
 * Binds ProductClassificationActivity's title text view and back button by resource id and routes
 * back-button clicks to the activity's onClick through a debouncing listener. When unbound, it
 * clears both. It builds on the base activity binder, calling its bind and resetFields first so
 * the inherited bindings stay in place.
 */
package com.a5.mobile.product.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class ProductClassificationActivity$$ViewBinder<T extends ProductClassificationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView uses the description string in the error it raises when the layout
        // lacks the id.
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_center_tv, "field 'mTitleTv'"), R.id.title_center_tv, "field 'mTitleTv'");
        View view1;
        view1 = finder.findRequiredView(source, R.id.title_left_tv, "field 'mLeftBtn' and method 'onClick'");
        target.mLeftBtn = view1;
        // The unbinder keeps its own reference to the button so resetFields can still detach the
        // click listener after the target field is cleared.
        unbinder.leftBtn = view1;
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

    protected static class InnerUnbinder<T extends ProductClassificationActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View leftBtn;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            target.mTitleTv = null;
            leftBtn.setOnClickListener(null);
            target.mLeftBtn = null;
        }
    }
}
