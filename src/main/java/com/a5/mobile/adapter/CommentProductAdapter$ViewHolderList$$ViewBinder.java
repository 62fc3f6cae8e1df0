/*
 * Binds the seven views of a commodity row into the public fields of a
 * CommentProductAdapter.ViewHolderList and returns an Unbinder that nulls them. bind resolves each
 * view by resource id from the source, casts it to the field's declared type and assigns it. The
 * unbinder keeps the holder only until its single allowed unbind call.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.QCSRatingNewImgBar;
import com.a5.mobile.widget.WSImageView;

@SuppressWarnings("unchecked")
public class CommentProductAdapter$ViewHolderList$$ViewBinder<T extends CommentProductAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: if the layout lacks the id, findRequiredView fails with the quoted
    // field name. castView fails the same way when the view is not of the field's type, for
    // example a rating bar id that points at a plain view.
    target.commentProductDetailsRlTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_product_details_rl_top, "field 'commentProductDetailsRlTop'"), R.id.comment_product_details_rl_top, "field 'commentProductDetailsRlTop'");
    target.itemCommentProductCommodityImg = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_commodity_img, "field 'itemCommentProductCommodityImg'"), R.id.item_comment_product_commodity_img, "field 'itemCommentProductCommodityImg'");
    target.itemCommentProductCommodityName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_commodity_name, "field 'itemCommentProductCommodityName'"), R.id.item_comment_product_commodity_name, "field 'itemCommentProductCommodityName'");
    target.itemCommentProductCommodityRatingBar = (QCSRatingNewImgBar) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_commodity_rating_bar, "field 'itemCommentProductCommodityRatingBar'"), R.id.item_comment_product_commodity_rating_bar, "field 'itemCommentProductCommodityRatingBar'");
    target.itemCommentProductCommodityFraction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_commodity_fraction, "field 'itemCommentProductCommodityFraction'"), R.id.item_comment_product_commodity_fraction, "field 'itemCommentProductCommodityFraction'");
    target.itemCommentProductCommodityNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_commodity_number, "field 'itemCommentProductCommodityNumber'"), R.id.item_comment_product_commodity_number, "field 'itemCommentProductCommodityNumber'");
    target.itemCommentProductCommodityPurchase = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_commodity_purchase, "field 'itemCommentProductCommodityPurchase'"), R.id.item_comment_product_commodity_purchase, "field 'itemCommentProductCommodityPurchase'");
    return unbinder;
  }

  /**
   * The returned unbinder wraps the same target that bind fills. Because this method is protected,
   * a subclass binder can return an unbinder whose clearFields also nulls its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder so unbind can clear the same fields that bind assigned.
   */
  protected static class InnerUnbinder<T extends CommentProductAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind can run once per bind. After the first call target is null, and any further call
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must name every field that bind assigns, so that after unbind the holder keeps no reference
     * to the row's views.
     */
    protected void clearFields(T target) {
      target.commentProductDetailsRlTop = null;
      target.itemCommentProductCommodityImg = null;
      target.itemCommentProductCommodityName = null;
      target.itemCommentProductCommodityRatingBar = null;
      target.itemCommentProductCommodityFraction = null;
      target.itemCommentProductCommodityNumber = null;
      target.itemCommentProductCommodityPurchase = null;
    }
  }
}
