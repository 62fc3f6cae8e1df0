/*
 * Binds BuyGiftDialog's eight view fields from a view source by resource id and clears them again
 * on unbind. bind creates the unbinder first, then looks up each required view and assigns it,
 * casting where the field is a RecyclerView or TextView. The returned unbinder holds the target
 * until unbind nulls every field and drops it.
 */
package com.a5.mobile.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BuyGiftDialog$$ViewBinder<T extends BuyGiftDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is overridable, so a subclass binder can supply its own unbinder type that
    // clears extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted field name only
    // labels that failure.
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.parent_layout = view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = view;
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv'");
    target.mTitleLeftTv = finder.castView(view, R.id.title_left_tv, "field 'mTitleLeftTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
    target.count_tv = finder.castView(view, R.id.count_tv, "field 'count_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BuyGiftDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {
      target.parent_layout = null;
      target.content_layout = null;
      target.mRecyclerView = null;
      target.mCloseBtn = null;
      target.mEmptyView = null;
      target.mOkBtn = null;
      target.mTitleLeftTv = null;
      target.count_tv = null;
    }
  }
}
