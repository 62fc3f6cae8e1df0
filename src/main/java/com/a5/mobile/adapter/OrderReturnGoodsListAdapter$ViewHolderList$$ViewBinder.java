/*
 * Connects the seven views of a return-record row to the matching fields of
 * OrderReturnGoodsListAdapter.ViewHolderList and returns an Unbinder that clears those fields
 * again. bind looks up each view by resource id in source, casts it to the field's type and stores
 * it on target. The InnerUnbinder it creates keeps the same target, so a later unbind nulls
 * exactly the fields that bind filled. Each bind supports one unbind; a second call throws.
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

public class OrderReturnGoodsListAdapter$ViewHolderList$$ViewBinder<T extends OrderReturnGoodsListAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws and bind never returns it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description is passed to both calls, so an error from a missing view or a wrong
    // type names the field that failed.
    target.orderReturnGoodsItemCommodity = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_item_commodity, "field 'orderReturnGoodsItemCommodity'"), R.id.order_return_goods_item_commodity, "field 'orderReturnGoodsItemCommodity'");
    target.orderReturnGoodsNumberRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_number_rl, "field 'orderReturnGoodsNumberRl'"), R.id.order_return_goods_number_rl, "field 'orderReturnGoodsNumberRl'");
    target.orderReturnGoodsState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_state, "field 'orderReturnGoodsState'"), R.id.order_return_goods_state, "field 'orderReturnGoodsState'");
    target.orderReturnGoodsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_number, "field 'orderReturnGoodsNumber'"), R.id.order_return_goods_number, "field 'orderReturnGoodsNumber'");
    target.orderReturnGoodsDetailsTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_details_time, "field 'orderReturnGoodsDetailsTime'"), R.id.order_return_goods_details_time, "field 'orderReturnGoodsDetailsTime'");
    target.orderReturnRemind = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_return_remind, "field 'orderReturnRemind'"), R.id.order_return_remind, "field 'orderReturnRemind'");
    target.orderPromptTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_prompt_tv, "field 'orderPromptTv'"), R.id.order_prompt_tv, "field 'orderPromptTv'");
    return unbinder;
  }

  /**
   * This factory is protected, so a subclass binder can return its own InnerUnbinder subclass, for
   * example one whose clearViews also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind runs. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends OrderReturnGoodsListAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing a holder it no
      // longer owns.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference after clearing lets the holder be collected, and it arms the guard
      // above.
      target = null;
    }

    /**
     * Nulls the same seven fields that bind assigned, so the holder keeps no view references after
     * unbind.
     */
    protected void clearViews(T target) {
      target.orderReturnGoodsItemCommodity = null;
      target.orderReturnGoodsNumberRl = null;
      target.orderReturnGoodsState = null;
      target.orderReturnGoodsNumber = null;
      target.orderReturnGoodsDetailsTime = null;
      target.orderReturnRemind = null;
      target.orderPromptTv = null;
    }
  }
}
