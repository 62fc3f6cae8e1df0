/*
 * Wires the ten view fields of a CommdityEvalDetAdapter.ViewHolderDetailList to views found by id
 * in the holder's item layout, and returns an object that later sets them back to null. bind first
 * creates the unbinder, then looks up, casts and assigns each view in turn. The returned unbinder
 * keeps the target until unbind is called once, then drops it. The field names used here must
 * exist on the holder, and every id must be present in the inflated header layout, or binding
 * fails.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WSLoopViewPager;

public class CommdityEvalDetAdapter$ViewHolderDetailList$$ViewBinder<T extends CommdityEvalDetAdapter.ViewHolderDetailList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only stores the target at this point; the fields it will later clear are
    // assigned below.
    Unbinder unbinder = createUnbinder(target);
    // Every assignment follows the same pattern: findRequiredView looks the id up in source and
    // throws, naming the quoted field, if it is absent; castView then casts the view to the
    // field's type and reports the same description if the view is of another class.
    target.itemCommentProductDetailsImg = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_details_img, "field 'itemCommentProductDetailsImg'"), R.id.item_comment_product_details_img, "field 'itemCommentProductDetailsImg'");
    target.itemCommentProductDetailsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_details_name, "field 'itemCommentProductDetailsName'"), R.id.item_comment_product_details_name, "field 'itemCommentProductDetailsName'");
    target.itemCommentProductDetailsSkillRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_details_skill_rv, "field 'itemCommentProductDetailsSkillRv'"), R.id.item_comment_product_details_skill_rv, "field 'itemCommentProductDetailsSkillRv'");
    target.itemCommentProductDetailsSelectedIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_details_selected_iv, "field 'itemCommentProductDetailsSelectedIv'"), R.id.item_comment_product_details_selected_iv, "field 'itemCommentProductDetailsSelectedIv'");
    target.itemCommentProVp = (WSLoopViewPager) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_pro_vp, "field 'itemCommentProVp'"), R.id.item_comment_pro_vp, "field 'itemCommentProVp'");
    target.commentProductCommRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.comment_product_comm_rv, "field 'commentProductCommRv'"), R.id.comment_product_comm_rv, "field 'commentProductCommRv'");
    target.commentProductDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_product_desc, "field 'commentProductDesc'"), R.id.comment_product_desc, "field 'commentProductDesc'");
    target.commentProductCommentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_product_comment_tv, "field 'commentProductCommentTv'"), R.id.comment_product_comment_tv, "field 'commentProductCommentTv'");
    target.itemCommentProductDetailsVip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_product_details_vip, "field 'itemCommentProductDetailsVip'"), R.id.item_comment_product_details_vip, "field 'itemCommentProductDetailsVip'");
    target.itemCommentProPaginalNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_comment_pro_paginal_number, "field 'itemCommentProPaginalNumber'"), R.id.item_comment_pro_paginal_number, "field 'itemCommentProPaginalNumber'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder from bind until unbind, and clears the same ten fields that bind set.
   */
  protected static class InnerUnbinder<T extends CommdityEvalDetAdapter.ViewHolderDetailList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once per bind, because the first call nulls target and any later call
      // lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing is what lets the check above reject repeat calls.
      target = null;
    }

    /**
     * Must name exactly the fields that bind assigns; a field assigned there but missing here
     * would keep its view after unbind.
     */
    protected void clearFields(T target) {
      target.itemCommentProductDetailsImg = null;
      target.itemCommentProductDetailsName = null;
      target.itemCommentProductDetailsSkillRv = null;
      target.itemCommentProductDetailsSelectedIv = null;
      target.itemCommentProVp = null;
      target.commentProductCommRv = null;
      target.commentProductDesc = null;
      target.commentProductCommentTv = null;
      target.itemCommentProductDetailsVip = null;
      target.itemCommentProPaginalNumber = null;
    }
  }
}
