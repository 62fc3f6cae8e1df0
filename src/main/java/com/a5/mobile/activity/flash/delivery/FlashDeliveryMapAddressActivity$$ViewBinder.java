/*
 * Looks up each view the map-address screen needs from the source and casts it into the matching
 * public field of the activity. It also hooks four of those views to the activity's onViewClicked
 * through debouncing click listeners. The base binder's bind runs first and supplies the unbinder.
 * The views that got listeners are kept on that unbinder so resetFields can later detach the
 * listeners and null the fields, which means bind must run before the unbinder is reset.
 */
package com.a5.mobile.activity.flash.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.baidu.mapapi.map.MapView;

public class FlashDeliveryMapAddressActivity$$ViewBinder<T extends FlashDeliveryMapAddressActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because the base bind obtains its unbinder from createUnbinder, which
        // this class overrides to return its own InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView fails, using the quoted field and method description, when the id is
        // absent from the layout; tv_tip gets both a field and a click handler, so its view is
        // also kept on the unbinder.
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        unbinder.tipView = view;
        // DebouncingOnClickListener ignores repeated clicks that land in quick succession, so a
        // fast double tap yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views bound without a listener need no unbinder slot; resetFields only nulls their
        // fields.
        view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
        target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");

        view = finder.findRequiredView(source, R.id.fd_map_address_rv, "field 'fdMapAddressRv'");
        target.fdMapAddressRv = finder.castView(view, R.id.fd_map_address_rv, "field 'fdMapAddressRv'");

        view = finder.findRequiredView(source, R.id.map_address_coordinate, "field 'mapAddressCoordinate'");
        target.mapAddressCoordinate = finder.castView(view, R.id.map_address_coordinate, "field 'mapAddressCoordinate'");

        view = finder.findRequiredView(source, R.id.address_search_et, "field 'addressSearchEt' and method 'onViewClicked'");
        target.addressSearchEt = finder.castView(view, R.id.address_search_et, "field 'addressSearchEt'");
        unbinder.searchEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.address_search_empty_tv, "field 'addressSearchEmptyTv'");
        target.addressSearchEmptyTv = finder.castView(view, R.id.address_search_empty_tv, "field 'addressSearchEmptyTv'");

        view = finder.findRequiredView(source, R.id.address_search_no_data, "field 'addressSearchNoData'");
        target.addressSearchNoData = finder.castView(view, R.id.address_search_no_data, "field 'addressSearchNoData'");

        view = finder.findRequiredView(source, R.id.map_no_data, "field 'mapNoData'");
        target.mapNoData = finder.castView(view, R.id.map_no_data, "field 'mapNoData'");

        view = finder.findRequiredView(source, R.id.map_address_search_rv, "field 'mapAddressSearchRv'");
        target.mapAddressSearchRv = finder.castView(view, R.id.map_address_search_rv, "field 'mapAddressSearchRv'");

        view = finder.findRequiredView(source, R.id.address_search_rl, "field 'addressSearchRl'");
        target.addressSearchRl = finder.castView(view, R.id.address_search_rl, "field 'addressSearchRl'");


        // The back and locate views have no field on the activity and are bound only for their
        // click, so the unbinder reference is the only handle later used to remove the listener.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.map_address_loc, "method 'onViewClicked'");
        unbinder.locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Factory hook called by the base bind; returning this subclass is what lets bind store the
     * four listener views.
     */
    @Override
    protected FlashDeliveryMapAddressActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new FlashDeliveryMapAddressActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FlashDeliveryMapAddressActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * Views whose click listeners must be cleared on reset; each is set in bind, so bind must
         * have run before resetFields.
         */
        View tipView;
        View searchEditView;
        View backView;
        View locationView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Clears the base bindings first, then removes each stored click listener and nulls every
         * field bind assigned, so the activity holds no view references afterwards.
         */
        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            this.tipView.setOnClickListener(null);
            target.tvTip = null;
            target.bmapView = null;
            target.fdMapAddressRv = null;
            target.mapAddressCoordinate = null;
            this.searchEditView.setOnClickListener(null);
            target.addressSearchEt = null;
            target.addressSearchEmptyTv = null;
            target.addressSearchNoData = null;
            target.mapNoData = null;
            target.mapAddressSearchRv = null;
            target.addressSearchRl = null;
            this.backView.setOnClickListener(null);
            this.locationView.setOnClickListener(null);

        }
    }
}
