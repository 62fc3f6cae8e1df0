/*
 * Binds the eight view fields of an endorsement item holder to the views with matching ids under a
 * root, and later releases them. bind looks up each id with the finder and casts the view to the
 * field's type where that type is narrower than View. It returns an unbinder holding the same
 * target, and one call to unbind sets all eight fields back to null.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class EndorsementAdapter$ItemHolder$$ViewBinder<T extends EndorsementAdapter.ItemHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Made before any lookup; it only keeps the target, so none of the field assignments below
        // depend on it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws with the quoted field name when the id is absent, so a layout
        // lacking one of these ids stops binding there, with the earlier fields already set.
        view = finder.findRequiredView(source, R.id.tag_image, "field 'tag_image'");
        target.tag_image = finder.castView(view, R.id.tag_image, "field 'tag_image'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
        target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
        view = finder.findRequiredView(source, R.id.max_lenght, "field 'max_lenght'");
        // max_lenght is declared as a plain View, so the found view is assigned without a cast;
        // share_btn below is handled the same way.
        target.max_lenght = view;
        view = finder.findRequiredView(source, R.id.icon_iv, "field 'icon_iv'");
        target.icon_iv = finder.castView(view, R.id.icon_iv, "field 'icon_iv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
        target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
        view = finder.findRequiredView(source, R.id.order_count_tv, "field 'order_count_tv'");
        target.order_count_tv = finder.castView(view, R.id.order_count_tv, "field 'order_count_tv'");
        view = finder.findRequiredView(source, R.id.order_progress_bar, "field 'order_progress_bar'");
        target.order_progress_bar = finder.castView(view, R.id.order_progress_bar, "field 'order_progress_bar'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = view;
        return unbinder;
    }

    /**
     * Protected hook so a subclass can return its own unbinder, for example one whose clearFields
     * also nulls extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends EndorsementAdapter.ItemHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of passing
            // silently.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.tag_image = null;
            target.content_tv = null;
            target.max_lenght = null;
            target.icon_iv = null;
            target.price_tv = null;
            target.order_count_tv = null;
            target.order_progress_bar = null;
            target.share_btn = null;
        }
    }
}
