/*
 * Fills the view fields of FiashDelMyAddressAdapter.ViewHolderList from a row view and clears them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it. It then returns an unbinder that holds the same target. unbind nulls every field
 * that bind set, and it may be called only once.
 */
package com.a5.mobile.adapter.select.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class FiashDelMyAddressAdapter$ViewHolderList$$ViewBinder<T extends FiashDelMyAddressAdapter.ViewHolderList> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it holds the target from the start.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given field description if the id is absent; castView
        // then checks that the view matches the field type.
        target.flashDelAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flash_del_address, "field 'flashDelAddress'"), R.id.flash_del_address, "field 'flashDelAddress'");
        target.flashDelAddressName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flash_del_address_name, "field 'flashDelAddressName'"), R.id.flash_del_address_name, "field 'flashDelAddressName'");
        target.flashDelAddressPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flash_del_address_phone, "field 'flashDelAddressPhone'"), R.id.flash_del_address_phone, "field 'flashDelAddressPhone'");
        target.flashDelAddressExt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flash_del_address_ext, "field 'flashDelAddressExt'"), R.id.flash_del_address_ext, "field 'flashDelAddressExt'");
        target.flashDelAddressEdit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.flash_del_address_edit, "field 'flashDelAddressEdit'"), R.id.flash_del_address_edit, "field 'flashDelAddressEdit'");
        // The divider field is a plain View, so no cast step is needed.
        target.itemFlashDelMyLine = (View) finder.findRequiredView(source, R.id.item_flash_del_my_line, "field 'itemFlashDelMyLine'");
        target.flashDelAddressRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.flash_del_address_rl, "field 'flashDelAddressRl'"), R.id.flash_del_address_rl, "field 'flashDelAddressRl'");
        return unbinder;
    }

    /**
     * Protected hook, so a subclass can return its own unbinder, for example one that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FiashDelMyAddressAdapter.ViewHolderList> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because the first call nulled the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Dropping the reference releases the holder and marks the bindings as cleared.
            target = null;
        }

        /**
         * Must list the same fields that bind assigns; a field left out here would keep its view
         * after unbind.
         */
        protected void unbindViews(T target) {
            target.flashDelAddress = null;
            target.flashDelAddressName = null;
            target.flashDelAddressPhone = null;
            target.flashDelAddressExt = null;
            target.flashDelAddressEdit = null;
            target.itemFlashDelMyLine = null;
            target.flashDelAddressRl = null;
        }
    }
}
