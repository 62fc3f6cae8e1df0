/*
 * Fills the four view fields of a GoodsActiviteDialogViewHolder from a row view and clears them
 * again. bind looks up each id in turn and returns an InnerUnbinder that keeps the holder until
 * unbind clears its fields.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GoodsActiviteDialogViewHolder$$ViewBinder<T extends GoodsActiviteDialogViewHolder> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if the layout lacks that id. The three text
   * views are cast to the field type; line stays a plain View, so it needs no cast.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_goods_activite_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_dialog_goods_activite_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_dialog_goods_activite_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_dialog_goods_activite_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_dialog_goods_activite_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_dialog_goods_activite_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsActiviteDialogViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, because the first call nulls target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the four fields set in bind so the holder no longer refers to the row's views.
     */
    protected void clearViews(T target) {
      target.tvName = null;
      target.tvContent = null;
      target.tvDetail = null;
      target.line = null;
    }
  }
}
