/*
 * Binds the views of a CouponItemViewHolder from its item layout by resource id, and clears them
 * again on unbind, through ButterKnife's ViewBinder and Unbinder interfaces. bind looks up each
 * required view on the source through the Finder, casts it where the field has a specific view
 * type, and returns the Unbinder made by createUnbinder. That unbinder holds the target until
 * unbind clears the fields, which can happen only once. The fields set here must match the
 * @BindView fields of CartCouponAdapter.CouponItemViewHolder, and releaseViews must clear the same
 * set.
 */
package com.a5.mobile.adapter.cart;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

/**
 * Bounded by the holder type, so subclasses of that holder can reuse this binder.
 */
public class CartCouponAdapter$CouponItemViewHolder$$ViewBinder<T extends CartCouponAdapter.CouponItemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only if every view is
        // found.
        Unbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the field, using the quoted description,
        // when the id is missing from the source.
        view = finder.findRequiredView(source, R.id.header_layout, "field 'header_layout'");
        // Fields declared as plain View are assigned directly; typed fields go through castView,
        // which reports the field by name if the view has the wrong type.
        target.header_layout = view;
        view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
        target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
        view = finder.findRequiredView(source, R.id.middle_tv, "field 'middle_tv'");
        target.middle_tv = finder.castView(view, R.id.middle_tv, "field 'middle_tv'");
        view = finder.findRequiredView(source, R.id.close_btn, "field 'close_btn'");
        target.close_btn = view;
        view = finder.findRequiredView(source, R.id.empty_content, "field 'empty_content'");
        target.empty_content = finder.castView(view, R.id.empty_content, "field 'empty_content'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
        target.rl_empty = view;
        view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.content_layout = view;
        view = finder.findRequiredView(source, R.id.coupon_left_rl, "field 'couponLeftRl'");
        target.couponLeftRl = finder.castView(view, R.id.coupon_left_rl, "field 'couponLeftRl'");
        view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
        target.tvStationName = finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");
        view = finder.findRequiredView(source, R.id.coupon_right_rl, "field 'couponRightRl'");
        target.couponRightRl = finder.castView(view, R.id.coupon_right_rl, "field 'couponRightRl'");
        view = finder.findRequiredView(source, R.id.coupon_money, "field 'couponMoney'");
        target.couponMoney = finder.castView(view, R.id.coupon_money, "field 'couponMoney'");
        view = finder.findRequiredView(source, R.id.coupon_content, "field 'couponContent'");
        target.couponContent = finder.castView(view, R.id.coupon_content, "field 'couponContent'");
        view = finder.findRequiredView(source, R.id.coupon_time, "field 'couponTime'");
        target.couponTime = finder.castView(view, R.id.coupon_time, "field 'couponTime'");
        view = finder.findRequiredView(source, R.id.expire_time, "field 'expireTime'");
        target.expireTime = finder.castView(view, R.id.expire_time, "field 'expireTime'");
        view = finder.findRequiredView(source, R.id.together_order, "field 'together_order'");
        target.together_order = finder.castView(view, R.id.together_order, "field 'together_order'");
        view = finder.findRequiredView(source, R.id.coupon_grant, "field 'coupon_grant'");
        target.coupon_grant = finder.castView(view, R.id.coupon_grant, "field 'coupon_grant'");
        view = finder.findRequiredView(source, R.id.coupon_fh, "field 'couponFh'");
        target.couponFh = finder.castView(view, R.id.coupon_fh, "field 'couponFh'");
        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can return an unbinder that also releases extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CartCouponAdapter.CouponItemViewHolder> implements Unbinder {
        /**
         * Set to null after unbind, which also marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Dropping the reference releases the holder and makes any later call fail.
            target = null;
        }

        /**
         * Clears the same fields in the same order as bind; a new bound field must be added in
         * both places.
         */
        protected void releaseViews(T target) {
            target.header_layout = null;
            target.left_tv = null;
            target.middle_tv = null;
            target.close_btn = null;
            target.empty_content = null;
            target.rl_empty = null;
            target.content_layout = null;
            target.couponLeftRl = null;
            target.tvStationName = null;
            target.couponRightRl = null;
            target.couponMoney = null;
            target.couponContent = null;
            target.couponTime = null;
            target.expireTime = null;
            target.together_order = null;
            target.coupon_grant = null;
            target.couponFh = null;
        }
    }
}
