/*
 * Binds the dialog's three view fields and its close-button click to views found in a source, and
 * returns an unbinder that undoes this. bind looks up each required view by id and casts it into
 * the target field, then makes ib_close call onBackClicked through a debouncing listener. The
 * unbinder keeps the close button so clearing can detach its listener, and it may unbind only
 * once.
 */
package com.a5.mobile.activity.productdetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ProductVideoDialog$$ViewBinder<T extends ProductVideoDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
    // The close button goes on the unbinder, not the target, because clearFields needs it later to
    // remove the listener.
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onBackClicked'");
    unbinder.closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductVideoDialog> implements Unbinder {
    private T target;

    View closeButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.viewPager = null;
      target.tvPic = null;
      target.llTab = null;

      closeButton.setOnClickListener(null);
    }
  }
}
