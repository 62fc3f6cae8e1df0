/*
 * Assigns the ten view references of an order-list commodity row holder and later clears them.
 * bind first creates the unbinder. It then looks up each id under source, checks the view's type
 * and stores it on the target. The returned InnerUnbinder keeps the target until unbind, which
 * nulls the same ten fields. bind must run before unbind, and unbind may succeed only once per
 * bind.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class OrderListCommodityAdapter$ViewHolderList$$ViewBinder<T extends OrderListCommodityAdapter.ViewHolderList> implements ViewBinder<T>{
    /**
     * Holds no state, so one instance can bind any number of holders in turn.
     */
    public OrderListCommodityAdapter$ViewHolderList$$ViewBinder(){}

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so it already holds the target if a later
        // lookup throws partway through.
        OrderListCommodityAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails with the field description if the id is absent under source, and
        // castView checks that the found view really is a RecyclerView, naming the same field in
        // its error; every following line repeats this pattern for its own type.
        target.orderItemCommoditySpecifications = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_specifications, "field \'orderItemCommoditySpecifications\'"), R.id.order_item_commodity_specifications, "field \'orderItemCommoditySpecifications\'");
        target.orderItemCommodityRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_rl, "field \'orderItemCommodityRl\'"), R.id.order_item_commodity_rl, "field \'orderItemCommodityRl\'");
        target.orderItemCommodityImage = (WSImageView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_image, "field \'orderItemCommodityImage\'"), R.id.order_item_commodity_image, "field \'orderItemCommodityImage\'");
        target.orderItemCommodityTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_title, "field \'orderItemCommodityTitle\'"), R.id.order_item_commodity_title, "field \'orderItemCommodityTitle\'");
        target.orderItemCommodityNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_number, "field \'orderItemCommodityNumber\'"), R.id.order_item_commodity_number, "field \'orderItemCommodityNumber\'");
        target.orderItemCommodityPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_price, "field \'orderItemCommodityPrice\'"), R.id.order_item_commodity_price, "field \'orderItemCommodityPrice\'");
        target.orderItemCommoComment = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commo_comment, "field \'orderItemCommoComment\'"), R.id.order_item_commo_comment, "field \'orderItemCommoComment\'");
        target.orderItemCommoCommentTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commo_comment_tv, "field \'orderItemCommoCommentTv\'"), R.id.order_item_commo_comment_tv, "field \'orderItemCommoCommentTv\'");
        target.orderItemCommodityTitleTag = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_item_commodity_title_tag, "field \'orderItemCommodityTitleTag\'"), R.id.order_item_commodity_title_tag, "field \'orderItemCommodityTitleTag\'");
        // right_layout is declared as a plain View, so it needs no castView step.
        target.right_layout = (View)finder.findRequiredView(source, R.id.right_layout, "field \'right_layout\'");
        // The caller must keep this unbinder to release the fields later; nothing else here
        // references it.
        return unbinder;
    }

    /**
     * Protected hook: a subclass can return its own InnerUnbinder, for example one whose
     * releaseFields also clears extra fields.
     */
    protected OrderListCommodityAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OrderListCommodityAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Keeps the target between bind and unbind; a null target marks the bindings as already
     * released.
     */
    protected static class InnerUnbinder<T extends OrderListCommodityAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of passing silently, so double release shows up at
            // once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are cleared before the target reference is dropped, so releaseFields
                // always receives a non-null holder.
                this.releaseFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields that bind set, so the holder no longer references the inflated
         * view tree.
         */
        protected void releaseFields(T target) {
            target.orderItemCommoditySpecifications = null;
            target.orderItemCommodityRl = null;
            target.orderItemCommodityImage = null;
            target.orderItemCommodityTitle = null;
            target.orderItemCommodityNumber = null;
            target.orderItemCommodityPrice = null;
            target.orderItemCommoComment = null;
            target.orderItemCommoCommentTv = null;
            target.orderItemCommodityTitleTag = null;
            target.right_layout = null;
        }
    }
}
