/*
 * Attaches the fragment's two view fields to the inflated layout and detaches them again. bind
 * looks up each id as a required view, casts it to the field's type and stores it in the target,
 * then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls both
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.a5.mobile.fragment.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ClassifyBrandListFrament$$ViewBinder<T extends ClassifyBrandListFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is the description the finder reports if this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.frament_classify_recyclerview, "field 'classifyRecyclerView'");
    target.classifyRecyclerView = finder.castView(view, R.id.frament_classify_recyclerview, "field 'classifyRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_classify_goback_top, "field 'ivClassifyGobackTop'");
    target.ivClassifyGobackTop = finder.castView(view, R.id.iv_classify_goback_top, "field 'ivClassifyGobackTop'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassifyBrandListFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.classifyRecyclerView = null;
      target.ivClassifyGobackTop = null;
    }
  }
}
