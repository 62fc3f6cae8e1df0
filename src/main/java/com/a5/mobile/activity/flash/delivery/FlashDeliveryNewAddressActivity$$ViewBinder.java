/*
 * Looks up each view of the new-address screen by id, casts it to its declared type and stores it
 * in the activity's public fields, then routes clicks on three of those views to the activity's
 * onClick. The clickable views are also kept in the unbinder, whose resetFields later nulls the
 * activity's fields and removes those listeners after the base binder resets its own.
 */
package com.a5.mobile.activity.flash.delivery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class FlashDeliveryNewAddressActivity$$ViewBinder<T extends FlashDeliveryNewAddressActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast needs super.bind to return this class's InnerUnbinder, which is the type
        // createUnbinder below produces.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // and castView fails the same way on a type mismatch, so every id here must exist in the
        // inflated layout.
        target.addressNameEt = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.address_name_et, "field 'addressNameEt'"),
                R.id.address_name_et, "field 'addressNameEt'");
        target.addressPhineEt = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.address_phine_et, "field 'addressPhineEt'"),
                R.id.address_phine_et, "field 'addressPhineEt'");
        target.fdNewAddressCb = (CheckBox) finder.castView(
                (View) finder.findRequiredView(source, R.id.fd_new_address_cb, "field 'fdNewAddressCb'"),
                R.id.fd_new_address_cb, "field 'fdNewAddressCb'");
        View view;
        // One lookup serves both the field and the click handler; the view is kept in the unbinder
        // so its listener can be removed later.
        view = (View) finder.findRequiredView(source, R.id.address_city, "field 'addressCity' and method 'onClick'");
        target.addressCity = (TextView) finder.castView(view, R.id.address_city, "field 'addressCity'");
        unbinder.cityView = view;
        // The debouncing listener ignores clicks that follow an accepted one until it re-enables
        // itself on the main thread, then forwards to onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.address_city_local, "field 'addressCityLocal' and method 'onClick'");
        target.addressCityLocal = (TextView) finder.castView(view, R.id.address_city_local, "field 'addressCityLocal'");
        unbinder.cityLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fdNewAddressHnEt = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.fd_new_address_hn_et, "field 'fdNewAddressHnEt'"),
                R.id.fd_new_address_hn_et, "field 'fdNewAddressHnEt'");
        // This view is bound only for its click, so it has no activity field and is held only by
        // the unbinder.
        view = (View) finder.findRequiredView(source, R.id.fd_new_address_bc, "method 'onClick'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FlashDeliveryNewAddressActivity>
            extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View confirmView;
        View cityView;
        View cityLocalView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // Removing listeners from the stored views stops them from calling into the activity
            // once its fields are nulled.
            super.resetFields(target);

            target.addressNameEt = null;
            target.addressPhineEt = null;
            target.fdNewAddressCb = null;
            cityView.setOnClickListener(null);
            target.addressCity = null;
            cityLocalView.setOnClickListener(null);
            target.addressCityLocal = null;
            target.fdNewAddressHnEt = null;
            confirmView.setOnClickListener(null);
        }
    }
}
