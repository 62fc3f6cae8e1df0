/*
 * Binds the address-selection activity's views by resource id into its public fields, casting each
 * one to its field type. The six clickable views also get a debounced click listener that forwards
 * to the activity's single onClick, which tells them apart by view id. super.bind runs first, so
 * the base activity's own bindings are done and the unbinder it builds through createUnbinder is
 * reused here. Each clickable view is stored on that unbinder, so that resetFields can later
 * detach its listener and null the activity's fields in the same groups in which bind filled them.
 */
package com.a5.mobile.activity.flash.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.FlashDeliveryAddressSelectView;
import com.a5.mobile.widget.InputEditText;

public class FlashDeliveryAddressSelectActivity$$ViewBinder<T extends FlashDeliveryAddressSelectActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast holds because the base bind builds its unbinder through createUnbinder, which
        // is overridden below to return this InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;

        // findRequiredView fails with a message built from the description string when the id is
        // missing from the layout, so every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.address_name, "field 'addressName' and method 'onClick'");
        target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
        // The view is kept on the unbinder because resetFields clears the listener through this
        // reference, not through the activity field it also nulls.
        unbinder.addressNameView = view;
        // The debouncing listener drops a quick repeat click, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The search box gets the same treatment, so a tap on it reaches onClick with
        // address_search_et as its id.
        view = finder.findRequiredView(source, R.id.address_search_et, "field 'addressSearchEt' and method 'onClick'");
        target.addressSearchEt = finder.castView(view, R.id.address_search_et, "field 'addressSearchEt'");
        unbinder.addressSearchEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Views that are only fields get no listener and no unbinder reference; resetFields just
        // nulls them.
        target.addressSearchTipsRl = finder.castView(finder.findRequiredView(source, R.id.address_search_tips_rl, "field 'addressSearchTipsRl'"), R.id.address_search_tips_rl, "field 'addressSearchTipsRl'");
        target.addressSearchLocation = finder.castView(finder.findRequiredView(source, R.id.address_search_location, "field 'addressSearchLocation'"), R.id.address_search_location, "field 'addressSearchLocation'");

        view = finder.findRequiredView(source, R.id.address_new_tv, "field 'addressNewTv' and method 'onClick'");
        target.addressNewTv = finder.castView(view, R.id.address_new_tv, "field 'addressNewTv'");
        unbinder.addressNewTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Divider-style views are declared as plain View, so no castView step is needed.
        target.addressLineTwo = finder.findRequiredView(source, R.id.address_line_two, "field 'addressLineTwo'");
        target.addressSerarchMyRv = finder.castView(finder.findRequiredView(source, R.id.address_serarch_my_rv, "field 'addressSerarchMyRv'"), R.id.address_serarch_my_rv, "field 'addressSerarchMyRv'");
        target.addressLineF = finder.findRequiredView(source, R.id.address_line_f, "field 'addressLineF'");

        view = finder.findRequiredView(source, R.id.address_search_open, "field 'addressSearchOpen' and method 'onClick'");
        target.addressSearchOpen = finder.castView(view, R.id.address_search_open, "field 'addressSearchOpen'");
        unbinder.addressSearchOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.addressSearchLl = finder.castView(finder.findRequiredView(source, R.id.address_search_ll, "field 'addressSearchLl'"), R.id.address_search_ll, "field 'addressSearchLl'");
        target.arrBommIv = finder.castView(finder.findRequiredView(source, R.id.arr_bomm_iv, "field 'arrBommIv'"), R.id.arr_bomm_iv, "field 'arrBommIv'");
        target.addressSearchNoLog = finder.castView(finder.findRequiredView(source, R.id.address_search_no_log, "field 'addressSearchNoLog'"), R.id.address_search_no_log, "field 'addressSearchNoLog'");
        target.addressSearchLocTv = finder.castView(finder.findRequiredView(source, R.id.address_search_no_loc_tv, "field 'addressSearchLocTv'"), R.id.address_search_no_loc_tv, "field 'addressSearchLocTv'");
        target.addressSearchNearbyRl = finder.castView(finder.findRequiredView(source, R.id.address_search_nearby_rl, "field 'addressSearchNearbyRl'"), R.id.address_search_nearby_rl, "field 'addressSearchNearbyRl'");
        target.addressSerarchNearbyRv = finder.castView(finder.findRequiredView(source, R.id.address_serarch_nearby_rv, "field 'addressSerarchNearbyRv'"), R.id.address_serarch_nearby_rv, "field 'addressSerarchNearbyRv'");
        target.addressSearchLine = finder.findRequiredView(source, R.id.address_search_line, "field 'addressSearchLine'");
        target.addressTopRl = finder.castView(finder.findRequiredView(source, R.id.address_top_rl, "field 'addressTopRl'"), R.id.address_top_rl, "field 'addressTopRl'");
        // The field name differs from its id here, address_serarch_city_select, so the id and not
        // the name decides which view is bound.
        target.flashDeliveryAddressSelectView = finder.castView(finder.findRequiredView(source, R.id.address_serarch_city_select, "field 'flashDeliveryAddressSelectView'"), R.id.address_serarch_city_select, "field 'flashDeliveryAddressSelectView'");
        target.addressSearchNoData = finder.castView(finder.findRequiredView(source, R.id.address_search_no_data, "field 'addressSearchNoData'"), R.id.address_search_no_data, "field 'addressSearchNoData'");
        target.addressSerarchRegionRv = finder.castView(finder.findRequiredView(source, R.id.address_serarch_region_rv, "field 'addressSerarchRegionRv'"), R.id.address_serarch_region_rv, "field 'addressSerarchRegionRv'");
        target.addressSearchEmptyTv = finder.castView(finder.findRequiredView(source, R.id.address_search_empty_tv, "field 'addressSearchEmptyTv'"), R.id.address_search_empty_tv, "field 'addressSearchEmptyTv'");
        target.addressSearchRl = finder.castView(finder.findRequiredView(source, R.id.address_search_rl, "field 'addressSearchRl'"), R.id.address_search_rl, "field 'addressSearchRl'");

        // These two views have no field on the activity, only a click handler, so the unbinder
        // holds the sole reference used to detach the listener.
        view = finder.findRequiredView(source, R.id.close_n_img, "method 'onClick'");
        unbinder.closeNImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.address_search_relocation, "method 'onClick'");
        unbinder.addressSearchRelocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The returned unbinder carries both the base activity's bindings and the references
        // stored above.
        return unbinder;
    }

    /**
     * Called by the base bind; overriding it is what lets the view references above be stored on
     * the unbinder.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the clickable views captured during bind so that their listeners can be removed when
     * unbinding.
     */
    protected static class InnerUnbinder<T extends FlashDeliveryAddressSelectActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * The six view fields match the six views given click listeners in bind.
         */
        View addressNameView;

        View addressSearchEtView;

        View addressNewTvView;

        View addressSearchOpenView;

        View closeNImgView;

        View addressSearchRelocationView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * The base reset runs first; then each group detaches its listener and nulls the fields
         * bound with it, so the activity no longer refers to the views.
         */
        @Override
        protected void resetFields(T target) {
            super.resetFields(target);

            addressNameView.setOnClickListener(null);
            target.addressName = null;

            addressSearchEtView.setOnClickListener(null);
            target.addressSearchEt = null;
            target.addressSearchTipsRl = null;
            target.addressSearchLocation = null;

            addressNewTvView.setOnClickListener(null);
            target.addressNewTv = null;
            target.addressLineTwo = null;
            target.addressSerarchMyRv = null;
            target.addressLineF = null;

            addressSearchOpenView.setOnClickListener(null);
            target.addressSearchOpen = null;
            target.addressSearchLl = null;
            target.arrBommIv = null;
            target.addressSearchNoLog = null;
            target.addressSearchLocTv = null;
            target.addressSearchNearbyRl = null;
            target.addressSerarchNearbyRv = null;
            target.addressSearchLine = null;
            target.addressTopRl = null;
            target.flashDeliveryAddressSelectView = null;
            target.addressSearchNoData = null;
            target.addressSerarchRegionRv = null;
            target.addressSearchEmptyTv = null;
            target.addressSearchRl = null;

            // The close and relocation views have no activity field, so only their listeners are
            // cleared.
            closeNImgView.setOnClickListener(null);

            addressSearchRelocationView.setOnClickListener(null);
        }
    }
}
