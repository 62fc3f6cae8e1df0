/*
 * Binds MyCommentListActivity's recycler view and top button after the base binder runs, and
 * routes the button's clicks to gotoTop through a debouncing listener. The returned InnerUnbinder
 * undoes this by nulling both fields and detaching that click listener.
 */
package com.a5.mobile.activity.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class MyCommentListActivity$$ViewBinder<T extends MyCommentListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base binder builds its unbinder through createUnbinder, so the cast to this class's
    // InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.order_recyclerview, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.order_recyclerview, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'gotoTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    // Kept so resetFields can still detach the click listener from the view when bindings are
    // cleared.
    unbinder.topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTop();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyCommentListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View topView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.orderRecyclerView = null;

      topView.setOnClickListener(null);
      target.ivTop = null;
    }
  }
}
