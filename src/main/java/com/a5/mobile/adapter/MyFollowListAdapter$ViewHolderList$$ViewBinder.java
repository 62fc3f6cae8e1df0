/*
 * Looks up the ten row views of a followed-commodity list item by resource id, casts each one to
 * its field type and stores it on the holder, then returns an unbinder that sets those same ten
 * fields back to null. bind must run before unbind. The returned unbinder works only once, because
 * unbind drops its target reference and a second call throws. bind obtains its unbinder through
 * createUnbinder, so a subclass can supply an InnerUnbinder that clears extra fields.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.QCSRatingNewImgBar;
import com.a5.mobile.widget.WSImageView;

public class MyFollowListAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.MyFollowListAdapter.ViewHolderList>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and only holds the target, so it is returned unchanged
        // after every field below is filled.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // ButterKnife's findRequiredView throws if source has no view with this id, and castView
        // throws if the view is not the expected class. The quoted field name only labels that
        // error message, so a missing view stops binding at the first failing field.
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_rl, "field 'itemMyFollowCommodityRl'");
        target.itemMyFollowCommodityRl = (RelativeLayout) finder.castView(view, R.id.item_my_follow_commodity_rl, "field 'itemMyFollowCommodityRl'");
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_img, "field 'itemMyFollowCommodityImg'");
        target.itemMyFollowCommodityImg = (WSImageView) finder.castView(view, R.id.item_my_follow_commodity_img, "field 'itemMyFollowCommodityImg'");
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_name, "field 'itemMyFollowCommodityName'");
        target.itemMyFollowCommodityName = (TextView) finder.castView(view, R.id.item_my_follow_commodity_name, "field 'itemMyFollowCommodityName'");
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_commodity_rating_bar, "field 'itemMyFollowCommodityCommodityRatingBar'");
        target.itemMyFollowCommodityCommodityRatingBar = (QCSRatingNewImgBar) finder.castView(view, R.id.item_my_follow_commodity_commodity_rating_bar, "field 'itemMyFollowCommodityCommodityRatingBar'");
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_fraction, "field 'itemMyFollowCommodityFraction'");
        target.itemMyFollowCommodityFraction = (TextView) finder.castView(view, R.id.item_my_follow_commodity_fraction, "field 'itemMyFollowCommodityFraction'");
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_number, "field 'itemMyFollowCommodityNumber'");
        target.itemMyFollowCommodityNumber = (TextView) finder.castView(view, R.id.item_my_follow_commodity_number, "field 'itemMyFollowCommodityNumber'");
        view = finder.findRequiredView(source, R.id.item_my_follow_commodity_purchase, "field 'itemMyFollowCommodityPurchase'");
        target.itemMyFollowCommodityPurchase = (TextView) finder.castView(view, R.id.item_my_follow_commodity_purchase, "field 'itemMyFollowCommodityPurchase'");
        // These two fields use different ids, my_follow_commodity_* versus
        // item_my_follow_commodity_*, although both names mention purchase; keep each id paired
        // with its own field.
        view = finder.findRequiredView(source, R.id.my_follow_commodity_clase_foll, "field 'myFollowCommodityClaseFoll'");
        target.myFollowCommodityClaseFoll = (CheckBox) finder.castView(view, R.id.my_follow_commodity_clase_foll, "field 'myFollowCommodityClaseFoll'");
        view = finder.findRequiredView(source, R.id.my_follow_commodity_purchase, "field 'myFollowCommodityPurchase'");
        target.myFollowCommodityPurchase = (TextView) finder.castView(view, R.id.my_follow_commodity_purchase, "field 'myFollowCommodityPurchase'");
        view = finder.findRequiredView(source, R.id.item_my_follow_no_score, "field 'itemMyFollowNoScore'");
        target.itemMyFollowNoScore = (TextView) finder.castView(view, R.id.item_my_follow_no_score, "field 'itemMyFollowNoScore'");
        return unbinder;
    }

    /**
     * Override point: bind always goes through this method, so a subclass can return an
     * InnerUnbinder subclass whose clearViews nulls more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyFollowListAdapter.ViewHolderList> implements Unbinder {
        /**
         * Set to null after the first unbind; that null is how repeated calls are detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same instance lands here and throws rather than clearing
            // again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            this.target = null;
        }

        /**
         * Must list the same fields that bind assigns, so that views are released after unbind.
         */
        protected void clearViews(T target) {
            target.itemMyFollowCommodityRl = null;
            target.itemMyFollowCommodityImg = null;
            target.itemMyFollowCommodityName = null;
            target.itemMyFollowCommodityCommodityRatingBar = null;
            target.itemMyFollowCommodityFraction = null;
            target.itemMyFollowCommodityNumber = null;
            target.itemMyFollowCommodityPurchase = null;
            target.myFollowCommodityClaseFoll = null;
            target.myFollowCommodityPurchase = null;
            target.itemMyFollowNoScore = null;
        }
    }
}
