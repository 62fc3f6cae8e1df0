/*
 * Connects the eleven view fields of an OrderDetailItemAdapter.ViewHolderList to views in a
 * recommended-product row and later releases them. bind creates the InnerUnbinder first, then
 * resolves each id through the Finder, checks the view's type and stores it in the holder. The
 * returned unbinder nulls the same fields on its single allowed unbind call. The fields in bind
 * and in clearFields must stay in step with the @BindView fields of ViewHolderList.
 */
package com.a5.mobile.adapter;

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

/**
 * Bound to ViewHolderList or any subclass. Holds no state, so one instance can serve every row.
 */
public class OrderDetailItemAdapter$ViewHolderList$$ViewBinder<T extends OrderDetailItemAdapter.ViewHolderList> implements ViewBinder<T> {
  /**
   * Fills all eleven fields or none that count: any missing or mistyped view throws before the
   * unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field name and the resource id differ here. The lookup uses item_classify_layout, and
    // this row-wide container is where onBindViewHolder attaches the product-detail click.
    target.item_classify_commodit_ll = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_layout, "field 'item_classify_commodit_ll'"), R.id.item_classify_layout, "field 'item_classify_commodit_ll'");
    // Both image views must be WSImageView in the layout, because castView rejects any other
    // class.
    target.item_classify_commodit_image = (WSImageView) finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'"), R.id.item_classify_commodit_image, "field 'item_classify_commodit_image'");
    target.item_classify_commodit_corner_image = (WSImageView) finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'"), R.id.item_classify_commodit_corner_image, "field 'item_classify_commodit_corner_image'");
    target.item_classify_commodit_name = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'"), R.id.item_classify_commodit_name, "field 'item_classify_commodit_name'");
    target.item_classify_commodit_price = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'"), R.id.item_classify_commodit_price, "field 'item_classify_commodit_price'");
    target.vip_price_tv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.vip_price_tv, "field 'vip_price_tv'"), R.id.vip_price_tv, "field 'vip_price_tv'");
    target.product_reduction = (ProductReductionView) finder.castView(finder.<View>findRequiredView(source, R.id.product_reduction, "field 'product_reduction'"), R.id.product_reduction, "field 'product_reduction'");
    target.gtv_trade_type = (GradientTextView) finder.castView(finder.<View>findRequiredView(source, R.id.gtv_trade_type, "field 'gtv_trade_type'"), R.id.gtv_trade_type, "field 'gtv_trade_type'");
    target.iv_sale_out = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_sale_out, "field 'iv_sale_out'"), R.id.iv_sale_out, "field 'iv_sale_out'");
    // A plain View found by the id ivCart, with no type check. onBindViewHolder attaches the
    // add-to-cart click to it.
    target.cart = finder.<View>findRequiredView(source, R.id.ivCart, "field 'cart'");
    // The row's outer LinearLayout. onBindViewHolder changes its padding depending on whether the
    // position is odd or even.
    target.itemOrderProductLl = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.item_order_product_ll, "field 'itemOrderProductLl'"), R.id.item_order_product_ll, "field 'itemOrderProductLl'");
    return unbinder;
  }

  /**
   * An override point for a subclass that needs its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the holder only until unbind is called.
   */
  protected static class InnerUnbinder<T extends OrderDetailItemAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can be used once only. A second call throws IllegalStateException because target is already
     * null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set. A field added in one method must be added in the other.
     */
    protected void clearFields(T target) {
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
      target.itemOrderProductLl = null;
    }
  }
}
