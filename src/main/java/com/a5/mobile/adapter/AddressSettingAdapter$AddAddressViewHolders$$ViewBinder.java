/*
 * Binds the add-address row holder to its layout and later releases that binding. bind looks up
 * the required view with id rlAddAddress in the source and stores it in the holder's addAddress
 * field, then returns an unbinder that keeps a reference to the holder. Calling unbind nulls that
 * field and drops the unbinder's own reference, so a second unbind call throws
 * IllegalStateException.
 */
package com.a5.mobile.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class AddressSettingAdapter$AddAddressViewHolders$$ViewBinder<T extends AddressSettingAdapter.AddAddressViewHolders>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AddressSettingAdapter$AddAddressViewHolders$$ViewBinder.InnerUnbinder unbinder =
                this.createUnbinder(target);
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name goes into that failure message.
        target.addAddress =
                (View) finder.findRequiredView(source, R.id.rlAddAddress, "field \'addAddress\'");
        return unbinder;
    }

    protected AddressSettingAdapter$AddAddressViewHolders$$ViewBinder.InnerUnbinder<T> createUnbinder(
            T target)
    {
        return new AddressSettingAdapter$AddAddressViewHolders$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AddressSettingAdapter.AddAddressViewHolders>
            implements
                Unbinder
    {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that are already cleared, which makes unbind usable
            // only once per bind.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.addAddress = null;
        }
    }
}
