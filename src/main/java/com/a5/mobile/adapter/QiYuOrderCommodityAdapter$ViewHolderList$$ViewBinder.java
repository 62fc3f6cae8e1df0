/*
 * Connects the five view fields of an order-item row holder to the views with matching ids in a
 * source. bind looks up each view through the Finder, casts it to the field's type and stores it
 * on the target, then returns an unbinder that keeps the target. unbind sets all five fields back
 * to null, and it can run only once.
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

public class QiYuOrderCommodityAdapter$ViewHolderList$$ViewBinder<T extends QiYuOrderCommodityAdapter.ViewHolderList>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first, through the protected createUnbinder, so a subclass can
        // return one with a wider clearFields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the source has no view with this id, and the quoted text
        // names the field in that error; castView then checks that the view fits the field's type.
        target.orderItemCommoditySpecifications = finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_specifications, "field 'orderItemCommoditySpecifications'"), R.id.order_item_commodity_specifications, "field 'orderItemCommoditySpecifications'");
        target.orderItemCommodityRl = finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_rl, "field 'orderItemCommodityRl'"), R.id.order_item_commodity_rl, "field 'orderItemCommodityRl'");
        target.orderItemCommodityImage = finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_image, "field 'orderItemCommodityImage'"), R.id.order_item_commodity_image, "field 'orderItemCommodityImage'");
        target.orderItemCommodityTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_title, "field 'orderItemCommodityTitle'"), R.id.order_item_commodity_title, "field 'orderItemCommodityTitle'");
        target.orderItemCommodityPrice = finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_price, "field 'orderItemCommodityPrice'"), R.id.order_item_commodity_price, "field 'orderItemCommodityPrice'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QiYuOrderCommodityAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so a second call throws instead of doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference means this unbinder no longer keeps the holder reachable.
            target = null;
        }

        protected void clearFields(T target) {
            target.orderItemCommoditySpecifications = null;
            target.orderItemCommodityRl = null;
            target.orderItemCommodityImage = null;
            target.orderItemCommodityTitle = null;
            target.orderItemCommodityPrice = null;
        }
    }
}
