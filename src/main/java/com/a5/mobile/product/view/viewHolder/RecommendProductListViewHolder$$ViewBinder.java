/*
 * Fills the ten view fields of a RecommendProductListViewHolder from its item layout and clears
 * them on unbind. bind looks up each id under source. Nine results are cast to their fields'
 * declared types, and the cart view is stored uncast as a plain View. The returned Unbinder keeps
 * the target until unbind nulls all ten fields, after which a second unbind throws.
 */
package com.a5.mobile.product.view.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

public class RecommendProductListViewHolder$$ViewBinder<T extends com.a5.mobile.product.view.viewHolder.RecommendProductListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // The field item_classify_commodit_ll is bound to the id item_classify_layout, not
    // item_classify_commodit_ll, so the layout must provide item_classify_layout.
    target.item_classify_commodit_ll = finder.castView(finder.findRequiredView(source, R.id.item_classify_layout, "field 'item_classify_commodit_ll'"), R.id.item_classify_layout, "field 'item_classify_commodit_ll'");
    target.item_classify_commodit_image = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'"), R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'");
    target.item_classify_commodit_corner_image = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'"), R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'");
    target.item_classify_commodit_name = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'"), R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'");
    target.item_classify_commodit_price = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'"), R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'");
    target.vip_price_tv = finder.castView(finder.findRequiredView(source, R.id.vip_price_tv, "field 'vip_price_tv'"), R.id.vip_price_tv, "field 'vip_price_tv'");
    target.product_reduction = finder.castView(finder.findRequiredView(source, R.id.product_reduction, "field 'product_reduction'"), R.id.product_reduction, "field 'product_reduction'");
    target.gtv_trade_type = finder.castView(finder.findRequiredView(source, R.id.gtv_trade_type, "field 'gtv_trade_type'"), R.id.gtv_trade_type, "field 'gtv_trade_type'");
    target.iv_sale_out = finder.castView(finder.findRequiredView(source, R.id.iv_sale_out, "field 'iv_sale_out'"), R.id.iv_sale_out, "field 'iv_sale_out'");
    // There is no castView here, because cart is typed View and any view class under ivCart is
    // accepted. A missing ivCart still throws.
    target.cart = finder.findRequiredView(source, R.id.ivCart, "field 'cart'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.product.view.viewHolder.RecommendProductListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Keep this list in step with bind, including cart, or a view stays referenced after unbind.
     */
    protected void clearViews(T target) {
      target.item_classify_commodit_ll = null;
      target.item_classify_commodit_image = null;
      target.item_classify_commodit_corner_image = null;
      target.item_classify_commodit_name = null;
      target.item_classify_commodit_price = null;
      target.vip_price_tv = null;
      target.product_reduction = null;
      target.gtv_trade_type = null;
      target.iv_sale_out = null;
      target.cart = null;
    }
  }
}
