/*
 * Binds the five view fields that SettlementActivity declares with @BindView to views looked up by
 * id, after the base binder has bound its own fields, and returns an unbinder that sets those
 * fields back to null. Both bind and resetFields call the base class first, so base fields are set
 * and cleared before the ones here.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class SettlementActivity$$ViewBinder<T extends SettlementActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView fails when the id is absent from the layout, and the string names the
        // field in that failure message.
        target.mContentView = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mEmptyView = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        // castView converts the found view to the field's declared type: ViewGroup here and
        // LinearLayout for the delivery tips.
        target.mTopView = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'mTopView'"), R.id.top_layout, "field 'mTopView'");
        target.mBottomView = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'"), R.id.bottom_layout, "field 'mBottomView'");
        target.mDeliveryTimeTips = finder.castView(finder.findRequiredView(source, R.id.delivery_time_tips, "field 'mDeliveryTimeTips'"), R.id.delivery_time_tips, "field 'mDeliveryTimeTips'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SettlementActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void resetFields(T target) {
            super.resetFields(target);

            target.mContentView = null;
            target.mEmptyView = null;
            target.mTopView = null;
            target.mBottomView = null;
            target.mDeliveryTimeTips = null;
        }
    }
}
