/*
 * Connects six view fields of an order row holder to the views with matching ids in a source. Five
 * are cast to their field types and one is kept as a plain View. The unbinder it returns holds the
 * target, nulls all six fields on unbind, and throws if unbind is called a second time.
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

public class QiyuOrderListAdapter$ViewHolderList$$ViewBinder<T extends QiyuOrderListAdapter.ViewHolderList>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is missing, naming the field in the error, and
        // castView checks the view's type against the field.
        target.itemOrder = finder.castView((View) finder.findRequiredView(source, R.id.item_order, "field 'itemOrder'"), R.id.item_order, "field 'itemOrder'");
        target.orderState = finder.castView((View) finder.findRequiredView(source, R.id.order_state, "field 'orderState'"), R.id.order_state, "field 'orderState'");
        target.orderNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.order_number_tv, "field 'orderNumberTv'"), R.id.order_number_tv, "field 'orderNumberTv'");
        target.qiyuOrdersDetailsRv = finder.castView((View) finder.findRequiredView(source, R.id.qiyu_orders_details_rv, "field 'qiyuOrdersDetailsRv'"), R.id.qiyu_orders_details_rv, "field 'qiyuOrdersDetailsRv'");
        target.orderTime = finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
        // No cast is needed because the field is declared as View, but the view must still exist
        // in the source.
        target.qiyuYyView = (View) finder.findRequiredView(source, R.id.qiyu_yy_view, "field 'qiyuYyView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QiyuOrderListAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind clears target, so any later call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.itemOrder = null;
            target.orderState = null;
            target.orderNumberTv = null;
            target.qiyuOrdersDetailsRv = null;
            target.orderTime = null;
            target.qiyuYyView = null;
        }
    }
}
