/*
 * Binds the three text views of an address row holder and clears them again. bind finds each
 * required view by id in the source, casts it to TextView through the finder, and writes it into
 * tvName, tvPhone and tvAddress. It then returns an unbinder that holds the holder. unbind nulls
 * those three fields and then its own target, so it runs only once, and a repeat call throws
 * IllegalStateException.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class AddressSettingAdapter$ViewHolders$$ViewBinder<T extends AddressSettingAdapter.ViewHolders>
        implements
            ViewBinder<T>
{
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AddressSettingAdapter$ViewHolders$$ViewBinder.InnerUnbinder unbinder =
                this.createUnbinder(target);
        // castView checks that the found view really is a TextView and reports the same field name
        // if the layout holds another type.
        target.tvName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'"), R.id.tv_name,
                "field \'tvName\'");
        target.tvPhone = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_phone, "field \'tvPhone\'"), R.id.tv_phone,
                "field \'tvPhone\'");
        target.tvAddress = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_address, "field \'tvAddress\'"),
                R.id.tv_address, "field \'tvAddress\'");
        return unbinder;
    }

    protected AddressSettingAdapter$ViewHolders$$ViewBinder.InnerUnbinder<T> createUnbinder(
            T target)
    {
        return new AddressSettingAdapter$ViewHolders$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AddressSettingAdapter.ViewHolders>
            implements
                Unbinder
    {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * unbind calls this before dropping its target, so an override can null further fields
         * while the holder is still reachable.
         */
        protected void clearFields(T target) {
            target.tvName = null;
            target.tvPhone = null;
            target.tvAddress = null;
        }
    }
}
