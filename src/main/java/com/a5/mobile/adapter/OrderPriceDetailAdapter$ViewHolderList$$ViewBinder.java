/*
 * Assigns the four text views of a price-detail row holder and later clears them. bind creates the
 * unbinder, then finds each id under source, checks that it is a TextView and stores it on the
 * target. The returned InnerUnbinder keeps the target until unbind nulls those fields, which may
 * happen once per bind.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class OrderPriceDetailAdapter$ViewHolderList$$ViewBinder<T extends OrderPriceDetailAdapter.ViewHolderList> implements ViewBinder<T>{
    public OrderPriceDetailAdapter$ViewHolderList$$ViewBinder(){}

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // Created before the lookups, so it holds the target even if a later lookup throws.
        OrderPriceDetailAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // A missing id or a view that is not a TextView fails with this field description; the
        // next three lines follow the same pattern.
        target.itemPriceDetailTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_price_detail_title, "field \'itemPriceDetailTitle\'"), R.id.item_price_detail_title, "field \'itemPriceDetailTitle\'");
        target.itemPriceDetailSymbol = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_price_detail_symbol, "field \'itemPriceDetailSymbol\'"), R.id.item_price_detail_symbol, "field \'itemPriceDetailSymbol\'");
        target.itemPriceDetailPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_price_detail_price, "field \'itemPriceDetailPrice\'"), R.id.item_price_detail_price, "field \'itemPriceDetailPrice\'");
        target.itemPriceDetailDiscountCon = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_price_detail_discount_con, "field \'itemPriceDetailDiscountCon\'"), R.id.item_price_detail_discount_con, "field \'itemPriceDetailDiscountCon\'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply an InnerUnbinder that releases more fields.
     */
    protected OrderPriceDetailAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OrderPriceDetailAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderPriceDetailAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because the target was nulled by the first.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseFields(this.target);
                this.target = null;
            }
        }

        /**
         * Clears exactly the four fields bind assigned.
         */
        protected void releaseFields(T target) {
            target.itemPriceDetailTitle = null;
            target.itemPriceDetailSymbol = null;
            target.itemPriceDetailPrice = null;
            target.itemPriceDetailDiscountCon = null;
        }
    }
}
