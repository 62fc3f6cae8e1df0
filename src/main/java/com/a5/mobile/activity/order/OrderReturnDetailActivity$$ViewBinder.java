/*
 * Binds the return-detail screen's header text and step list after the base activity's bindings.
 * Neither view has a click handler, so the unbinder stores no views and only nulls the two target
 * fields after the base reset runs.
 */
package com.a5.mobile.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class OrderReturnDetailActivity$$ViewBinder<T extends OrderReturnDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the unbinder built by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.tvOrder = finder.castView(finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'"), R.id.tv_order, "field 'tvOrder'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv_, "field 'rv'"), R.id.rv_, "field 'rv'");
    return unbinder;
  }

  @Override
  protected OrderReturnDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderReturnDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      // Base fields are reset first; these two are then set to null so the target stops holding
      // its views.
      target.tvOrder = null;
      target.rv = null;
    }
  }
}
