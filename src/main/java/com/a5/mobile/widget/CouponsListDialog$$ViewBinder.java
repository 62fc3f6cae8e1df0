/*
 * Binds the four views of a CouponsListDialog to its fields and returns an unbinder that clears
 * them later. bind looks up each view by id in source and casts it to the field's type. The
 * returned InnerUnbinder keeps the target until unbind sets those same four fields to null and
 * drops the reference.
 */
package com.a5.mobile.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

public class CouponsListDialog$$ViewBinder<T extends CouponsListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is an overridable hook, so a subclass can return an unbinder whose
    // clearFields also resets its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView reports a type mismatch the same way.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.list_coupons, "field 'listCoupons'");
    target.listCoupons = finder.castView(view, R.id.list_coupons, "field 'listCoupons'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CouponsListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.ibClose = null;
      target.rlTitle = null;
      target.tvEmpty = null;
      target.listCoupons = null;
    }
  }
}
