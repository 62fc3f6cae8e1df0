/*
 * Binds the three view fields of a ProductRecommendKeywordViewHolder. One FlowLayout and two
 * TextViews are looked up by id under source, cast to their field types and stored. The returned
 * Unbinder nulls them again, and it may be used only once.
 */
package com.a5.mobile.product.view.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.flowlayout.FlowLayout;

public class ProductRecommendKeywordViewHolder$$ViewBinder<T extends com.a5.mobile.product.view.viewHolder.ProductRecommendKeywordViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // The FlowLayout goes into recommendSearchFlow, and the two TextView ids go into fields whose
    // names end in Flow. The three lookups are independent, so their order does not matter, but
    // any missing id or wrong view type throws.
    target.recommendSearchFlow = finder.castView(finder.findRequiredView(source, R.id.flRecommendFlow, "field 'recommendSearchFlow'"), R.id.flRecommendFlow, "field 'recommendSearchFlow'");
    target.originalKeywordFlow = finder.castView(finder.findRequiredView(source, R.id.tvOriginalKeywordFlow, "field 'originalKeywordFlow'"), R.id.tvOriginalKeywordFlow, "field 'originalKeywordFlow'");
    target.recommendKeywordFlow = finder.castView(finder.findRequiredView(source, R.id.tvRecommendKeywordFlow, "field 'recommendKeywordFlow'"), R.id.tvRecommendKeywordFlow, "field 'recommendKeywordFlow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.product.view.viewHolder.ProductRecommendKeywordViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second unbind, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Must name the same three fields that bind assigns, or a view stays referenced after unbind.
     */
    protected void clearViews(T target) {
      target.recommendSearchFlow = null;
      target.originalKeywordFlow = null;
      target.recommendKeywordFlow = null;
    }
  }
}
