/*
 * Butter Knife binder for ProductClassificationFragment. bind looks up each of the fragment's
 * fourteen @BindView views in the given source, casts it to the field's type, assigns it, and
 * returns an InnerUnbinder holding the fragment. Calling unbind on that object nulls the same
 * fourteen fields and drops the fragment reference, so each bind pairs with one unbind.
 */
package com.a5.mobile.product.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WeightImageView;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ProductClassificationFragment$$ViewBinder<T extends ProductClassificationFragment> implements ViewBinder<T> {
  /**
   * The message string names the field in the error findRequiredView raises when the id is missing
   * from the source. Fields are set in order, so a missing view stops the bind before any later
   * field is assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only keeps the target; it is created first and returned once every field is
    // set.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mProductListHeader = finder.castView(finder.<View>findRequiredView(source, R.id.product_list_header, "field 'mProductListHeader'"), R.id.product_list_header, "field 'mProductListHeader'");
    target.mProductListVIPHeader = finder.castView(finder.<View>findRequiredView(source, R.id.product_list_header_flow, "field 'mProductListVIPHeader'"), R.id.product_list_header_flow, "field 'mProductListVIPHeader'");
    target.goTop = finder.castView(finder.<View>findRequiredView(source, R.id.iv_classify_goback_top, "field 'goTop'"), R.id.iv_classify_goback_top, "field 'goTop'");
    // subEmptyLayout is declared as a plain View, so the found view needs no castView.
    target.subEmptyLayout = finder.findRequiredView(source, R.id.empty_layout, "field 'subEmptyLayout'");
    target.mRefreshRl = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
    target.productRecyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.content_rv, "field 'productRecyclerView'"), R.id.content_rv, "field 'productRecyclerView'");
    target.drawerLayout = finder.castView(finder.<View>findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.recommendSearch = finder.castView(finder.<View>findRequiredView(source, R.id.flRecommend, "field 'recommendSearch'"), R.id.flRecommend, "field 'recommendSearch'");
    target.recommendSearchFlow = finder.castView(finder.<View>findRequiredView(source, R.id.flRecommendFlow, "field 'recommendSearchFlow'"), R.id.flRecommendFlow, "field 'recommendSearchFlow'");
    target.originalKeyword = finder.castView(finder.<View>findRequiredView(source, R.id.tvOriginalKeyword, "field 'originalKeyword'"), R.id.tvOriginalKeyword, "field 'originalKeyword'");
    target.originalKeywordFlow = finder.castView(finder.<View>findRequiredView(source, R.id.tvOriginalKeywordFlow, "field 'originalKeywordFlow'"), R.id.tvOriginalKeywordFlow, "field 'originalKeywordFlow'");
    target.recommendKeyword = finder.castView(finder.<View>findRequiredView(source, R.id.tvRecommendKeyword, "field 'recommendKeyword'"), R.id.tvRecommendKeyword, "field 'recommendKeyword'");
    target.recommendKeywordFlow = finder.castView(finder.<View>findRequiredView(source, R.id.tvRecommendKeywordFlow, "field 'recommendKeywordFlow'"), R.id.tvRecommendKeywordFlow, "field 'recommendKeywordFlow'");
    target.emptyViewVipBanner = finder.castView(finder.<View>findRequiredView(source, R.id.wiv_vip_banner, "field 'emptyViewVipBanner'"), R.id.wiv_vip_banner, "field 'emptyViewVipBanner'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductClassificationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears the fields and nulls target, and any later call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the fragment no longer holds those views.
     */
    protected void unbindFields(T target) {
      target.mProductListHeader = null;
      target.mProductListVIPHeader = null;
      target.goTop = null;
      target.subEmptyLayout = null;
      target.mRefreshRl = null;
      target.productRecyclerView = null;
      target.drawerLayout = null;
      target.recommendSearch = null;
      target.recommendSearchFlow = null;
      target.originalKeyword = null;
      target.originalKeywordFlow = null;
      target.recommendKeyword = null;
      target.recommendKeywordFlow = null;
      target.emptyViewVipBanner = null;
    }
  }
}
