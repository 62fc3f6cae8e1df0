/*
 * Fills the eleven view fields of a ProductListViewHolder from its item layout, and later clears
 * them. bind looks up each id under source, casts the view to the field's declared type and stores
 * it on the target. It then returns an Unbinder that holds the same target. Calling unbind on that
 * Unbinder nulls all eleven fields and drops the target, so each bind allows one unbind.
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

public class ProductListViewHolder$$ViewBinder<T extends com.a5.mobile.product.view.viewHolder.ProductListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, bind exits and the unbinder
    // is never returned.
    InnerUnbinder unbinder = createUnbinder(target);
    // Each line passes the id and the field description twice. findRequiredView uses them to
    // locate the view and to build its failure message. castView uses them to cast the view to the
    // target field's type, which is inferred from the assignment. A missing id or a view of the
    // wrong type fails with an exception naming the field.
    target.itemClassifyCommoditLl = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_ll, "field 'itemClassifyCommoditLl'"), R.id.item_classify_commodit_ll, "field 'itemClassifyCommoditLl'");
    target.itemClassifyCommoditImage = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_image, "field 'itemClassifyCommoditImage'"), R.id.item_classify_commodit_image, "field 'itemClassifyCommoditImage'");
    target.itemClassifyCommoditCornerImage = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_corner_image, "field 'itemClassifyCommoditCornerImage'"), R.id.item_classify_commodit_corner_image, "field 'itemClassifyCommoditCornerImage'");
    target.itemClassifyCommoditName = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_name, "field 'itemClassifyCommoditName'"), R.id.item_classify_commodit_name, "field 'itemClassifyCommoditName'");
    target.itemClassifyCommoditDes = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_des, "field 'itemClassifyCommoditDes'"), R.id.item_classify_commodit_des, "field 'itemClassifyCommoditDes'");
    target.itemClassifyCommoditPrice = finder.castView(finder.findRequiredView(source, R.id.item_classify_commodit_price, "field 'itemClassifyCommoditPrice'"), R.id.item_classify_commodit_price, "field 'itemClassifyCommoditPrice'");
    // This field is bound to the id vip_price_tv rather than an item_classify id, so the layout
    // must contain a view with that id.
    target.itemClassifyVipPrice = finder.castView(finder.findRequiredView(source, R.id.vip_price_tv, "field 'itemClassifyVipPrice'"), R.id.vip_price_tv, "field 'itemClassifyVipPrice'");
    target.warmPrice = finder.castView(finder.findRequiredView(source, R.id.warm_price, "field 'warmPrice'"), R.id.warm_price, "field 'warmPrice'");
    target.productReduction = finder.castView(finder.findRequiredView(source, R.id.product_reduction, "field 'productReduction'"), R.id.product_reduction, "field 'productReduction'");
    target.gtvTradeType = finder.castView(finder.findRequiredView(source, R.id.gtv_trade_type, "field 'gtvTradeType'"), R.id.gtv_trade_type, "field 'gtvTradeType'");
    target.ivSaleOut = finder.castView(finder.findRequiredView(source, R.id.iv_sale_out, "field 'ivSaleOut'"), R.id.iv_sale_out, "field 'ivSaleOut'");
    return unbinder;
  }

  /**
   * This is a separate protected factory, so a subclass binder can override it and return an
   * InnerUnbinder subclass whose clearViews also nulls its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind runs. A null target doubles as the marker that unbinding
   * has already happened.
   */
  protected static class InnerUnbinder<T extends com.a5.mobile.product.view.viewHolder.ProductListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference means the unbinder no longer keeps the holder reachable.
      this.target = null;
    }

    /**
     * Nulls the same eleven fields that bind assigns. A field added to bind must also be added
     * here, or it keeps its view after unbind.
     */
    protected void clearViews(T target) {
      target.itemClassifyCommoditLl = null;
      target.itemClassifyCommoditImage = null;
      target.itemClassifyCommoditCornerImage = null;
      target.itemClassifyCommoditName = null;
      target.itemClassifyCommoditDes = null;
      target.itemClassifyCommoditPrice = null;
      target.itemClassifyVipPrice = null;
      target.warmPrice = null;
      target.productReduction = null;
      target.gtvTradeType = null;
      target.ivSaleOut = null;
    }
  }
}
