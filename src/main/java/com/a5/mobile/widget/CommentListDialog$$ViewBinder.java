/*
 * Wires a CommentListDialog's view fields to views found by id in an inflated layout, and returns
 * an unbinder that nulls those same fields again. bind looks up each id through the Finder, which
 * requires the view to exist, and casts the RecyclerView and TextView fields to their declared
 * types. unbind clears the fields through clearFields and then drops its reference to the target.
 */
package com.a5.mobile.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CommentListDialog$$ViewBinder<T extends CommentListDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.parent_layout = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.content_layout = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    // castView is used only for the fields whose declared type is narrower than View; the string
    // names the field in the error raised when the id is missing or has the wrong type.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    target.mCloseBtn = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mEmptyView = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mTitleLeftTv = finder.castView(finder.findRequiredView(source, R.id.title_left_tv, "field 'mTitleLeftTv'"), R.id.title_left_tv, "field 'mTitleLeftTv'");
    target.add_btn = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'");
    target.header_classification_ll = finder.findRequiredView(source, R.id.header_classification_ll, "field 'header_classification_ll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works once: the first call sets target to null, so a second call throws here
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.parent_layout = null;
      target.content_layout = null;
      target.mRecyclerView = null;
      target.mCloseBtn = null;
      target.mEmptyView = null;
      target.mTitleLeftTv = null;
      target.add_btn = null;
      target.header_classification_ll = null;
    }
  }
}
