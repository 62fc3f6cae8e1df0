/*
 * Binds the five order-tracking views of OrderTrackActivity onto its public fields and clears them
 * again on unbind. bind first lets the BaseActivity binder do its own binding and return its
 * unbinder. It then looks up each view by id in source, casts it to the field's type and stores it
 * on target. createUnbinder supplies the InnerUnbinder subclass, so resetting nulls these fields
 * after the base ones.
 */
package com.a5.mobile.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class OrderTrackActivity$$ViewBinder<T extends OrderTrackActivity> extends BaseActivity$$ViewBinder<T> {

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast relies on the base bind building its unbinder through createUnbinder, which
        // here returns an InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        // Each lookup treats the view as required, so the id must exist in the layout. The quoted
        // field name labels any failure in the lookup or the cast.
        target.orderTrackList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_track_list, "field 'orderTrackList'"), R.id.order_track_list, "field 'orderTrackList'");
        target.orderTrackLogisticsCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_track_logistics_company, "field 'orderTrackLogisticsCompany'"), R.id.order_track_logistics_company, "field 'orderTrackLogisticsCompany'");
        target.orderTrackLogisticsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_track_logistics_number, "field 'orderTrackLogisticsNumber'"), R.id.order_track_logistics_number, "field 'orderTrackLogisticsNumber'");
        target.orderTrackLogisticsCompanyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_track_logistics_company_tv, "field 'orderTrackLogisticsCompanyTv'"), R.id.order_track_logistics_company_tv, "field 'orderTrackLogisticsCompanyTv'");
        target.orderTrackLogisticsNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_track_logistics_number_tv, "field 'orderTrackLogisticsNumberTv'"), R.id.order_track_logistics_number_tv, "field 'orderTrackLogisticsNumberTv'");
        return unbinder;
    }

    protected static class InnerUnbinder<T extends OrderTrackActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // Base fields are reset first, then this class's five view fields, so the activity
            // keeps no view references after unbinding.
            super.resetFields(target);

            target.orderTrackList = null;
            target.orderTrackLogisticsCompany = null;
            target.orderTrackLogisticsNumber = null;
            target.orderTrackLogisticsCompanyTv = null;
            target.orderTrackLogisticsNumberTv = null;
        }
    }
}
