/*
 * Wires the view fields of GroupBuyTipsDialog to the views of its inflated layout, and returns an
 * Unbinder that clears them again. ButterKnife.bind(this) in the dialog's onCreate reaches bind.
 * For each field, bind looks up the field's id in the source, casts the view to the field's type
 * and assigns it. InnerUnbinder keeps the same target until unbind nulls every field and then
 * drops the target.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GroupBuyTipsDialog$$ViewBinder<T extends GroupBuyTipsDialog> implements ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so binding fails as soon as the layout lacks any
   * of the nine ids. The quoted field text names the missing field in that failure. The unbinder
   * is created before the lookups and returned unchanged.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.userNameTv = finder.castView((View) finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'"), R.id.user_name_tv, "field 'userNameTv'");
    target.goodsImage = finder.castView((View) finder.findRequiredView(source, R.id.goods_img, "field 'goodsImage'"), R.id.goods_img, "field 'goodsImage'");
    target.goodsNameTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'"), R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_price_tv, "field 'goodsPriceTv'"), R.id.goods_price_tv, "field 'goodsPriceTv'");
    target.leftBtn = finder.castView((View) finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'"), R.id.left_btn, "field 'leftBtn'");
    target.rightBtn = finder.castView((View) finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'"), R.id.right_btn, "field 'rightBtn'");
    target.userHeaderImg = finder.castView((View) finder.findRequiredView(source, R.id.user_header_img, "field 'userHeaderImg'"), R.id.user_header_img, "field 'userHeaderImg'");
    target.statusTv = finder.castView((View) finder.findRequiredView(source, R.id.group_buy_status_tv, "field 'statusTv'"), R.id.group_buy_status_tv, "field 'statusTv'");
    target.inviteDescTv = finder.castView((View) finder.findRequiredView(source, R.id.invite_desc_tv, "field 'inviteDescTv'"), R.id.invite_desc_tv, "field 'inviteDescTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupBuyTipsDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: after releasing the views it nulls its target, so a second call finds
     * target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the nine fields that bind assigned, so after unbind the dialog holds no view
     * references.
     */
    protected void releaseViews(T target) {
      target.userNameTv = null;
      target.goodsImage = null;
      target.goodsNameTv = null;
      target.goodsPriceTv = null;
      target.leftBtn = null;
      target.rightBtn = null;
      target.userHeaderImg = null;
      target.statusTv = null;
      target.inviteDescTv = null;
    }
  }
}
