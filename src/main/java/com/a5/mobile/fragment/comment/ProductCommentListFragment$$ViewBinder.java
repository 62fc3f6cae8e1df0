/*
 * Binds the comment fragment's pull-to-refresh list and its back-to-top image by required id, and
 * routes taps on that image to gotoTop through a DebouncingOnClickListener. The unbinder keeps the
 * tapped view so unbind can remove the listener before clearing the fields. Unbinding twice throws
 * IllegalStateException.
 */
package com.a5.mobile.fragment.comment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.brilelia.uikit.component.refresh.PullToRefreshRecyclerView;

public class ProductCommentListFragment$$ViewBinder<T extends ProductCommentListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.order_recyclerview, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.order_recyclerview, "field 'orderRecyclerView'");
    // One lookup serves both the field and the click method, hence the combined description.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'gotoTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    // Saved before the listener is set so unbindFields can still detach it after target.ivTop has
    // been nulled.
    unbinder.clickView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps starts only one scroll
    // to the top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoTop();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductCommentListFragment> implements Unbinder {
    private T target;

    View clickView;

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
      target.orderRecyclerView = null;
      clickView.setOnClickListener(null);
      target.ivTop = null;
    }
  }
}
