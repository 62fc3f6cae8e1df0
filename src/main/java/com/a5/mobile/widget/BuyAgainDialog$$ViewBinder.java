/*
 * Binds BuyAgainDialog's recycler view field by id and routes taps on the left and right buttons
 * to the dialog's onClick through debouncing listeners. The returned Unbinder keeps both button
 * views so it can detach their listeners when it nulls the field.
 */
package com.a5.mobile.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BuyAgainDialog$$ViewBinder<T extends com.a5.mobile.widget.BuyAgainDialog> implements ViewBinder<T> {
	@Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the
    // dialog's layout must contain all three views.
    view = finder.findRequiredView(source, R.id.dialog_buy_again_rv, "field 'dialogBuyAgainRv'");
    target.dialogBuyAgainRv = (RecyclerView) finder.castView(view, R.id.dialog_buy_again_rv, "field 'dialogBuyAgainRv'");
    view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    // Kept on the unbinder because clearViews needs this view again to remove its listener.
    inner.leftButton = view;
    // The debouncing listener drops rapid repeated taps, so onBuyAgainConfirmed is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    inner.rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.widget.BuyAgainDialog> implements Unbinder {
    private T target;

    View leftButton;

    View rightButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: target is nulled after clearing, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.dialogBuyAgainRv = null;

      // Detaching the listeners drops the references they hold to the dialog through target.
      leftButton.setOnClickListener(null);
      rightButton.setOnClickListener(null);
    }
  }
}
