/*
 * Wires the selector's five clickable views (cancel, add, minus, confirm and the goods image) to
 * its single onClick handler. bind finds each view in source by id, keeps it in an InnerUnbinder,
 * and gives it a ButterKnife debouncing listener that passes the clicked view on. unbind later
 * removes those listeners. findRequiredView fails with the given description when an id is missing
 * from the inflated layout.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GoodsSkuSelector$$ViewBinder<T extends GoodsSkuSelector> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // All five listeners call the same target.onClick, which tells the views apart by id. Adding
    // another clickable id therefore needs a block here and a case in that switch.
    unbinder.cancelView = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    ((View) unbinder.cancelView).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.addView = finder.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    ((View) unbinder.addView).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.minusView = finder.findRequiredView(source, R.id.minus_btn, "method 'onClick'");
    ((View) unbinder.minusView).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.confirmView = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    ((View) unbinder.confirmView).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.goodsImgView = finder.findRequiredView(source, R.id.goods_img, "method 'onClick'");
    ((View) unbinder.goodsImgView).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass of this binder can return an InnerUnbinder subclass that
   * releases more.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsSkuSelector> implements Unbinder {
    private T target;

    View cancelView;

    View addView;

    View minusView;

    View confirmView;

    View goodsImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once only. target is cleared after release, so a second call throws instead of
     * touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Removes only the listeners set in bind; the view references stay held by this object.
     */
    protected void releaseViews(T target) {
      cancelView.setOnClickListener(null);
      addView.setOnClickListener(null);
      minusView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
      goodsImgView.setOnClickListener(null);
    }
  }
}
