/*
 * Connects OrderReturnGoodsDetailsActivity's public view fields to the views in its layout, and
 * wires the submit button to its onClick. bind lets the base binder do its part first. It then
 * looks up each required view by id, casts it to the field's type and assigns it, and keeps the
 * submit view on the InnerUnbinder. resetFields undoes this work in the same order: base fields
 * first, then this class's fields set to null and the submit listener removed.
 */
package com.a5.mobile.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.AddAndSubView;
import com.a5.mobile.widget.ExpressionEditText;
import com.a5.mobile.widget.WSImageView;

/**
 * The binder is generic over the activity type, so a subclass of the activity can reuse it. Each
 * assignment writes the target's public fields directly, which is why those fields cannot be
 * private.
 */
public class OrderReturnGoodsDetailsActivity$$ViewBinder<T extends OrderReturnGoodsDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields are bound before these. The cast requires its
    // returned unbinder to be an InnerUnbinder, and the createUnbinder override below builds one.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // R.id.return_goods_details_subview
    target.returnGoodsDetailsSubview = (AddAndSubView) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_details_subview, "field 'returnGoodsDetailsSubview'"), R.id.return_goods_details_subview, "field 'returnGoodsDetailsSubview'");

    // R.id.order_item_commodity_image
    target.orderItemCommodityImage = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_image, "field 'orderItemCommodityImage'"), R.id.order_item_commodity_image, "field 'orderItemCommodityImage'");

    // R.id.order_item_commodity_title
    target.orderItemCommodityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_title, "field 'orderItemCommodityTitle'"), R.id.order_item_commodity_title, "field 'orderItemCommodityTitle'");

    // R.id.order_item_commodity_specifications
    target.orderItemCommoditySpecifications = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_specifications, "field 'orderItemCommoditySpecifications'"), R.id.order_item_commodity_specifications, "field 'orderItemCommoditySpecifications'");

    // R.id.order_item_commodity_price
    target.orderItemCommodityPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_price, "field 'orderItemCommodityPrice'"), R.id.order_item_commodity_price, "field 'orderItemCommodityPrice'");

    // R.id.order_item_commodity_number
    target.orderItemCommodityNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity_number, "field 'orderItemCommodityNumber'"), R.id.order_item_commodity_number, "field 'orderItemCommodityNumber'");

    // R.id.return_goods_commodity_rg
    target.returnGoodsCommodityRg = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_commodity_rg, "field 'returnGoodsCommodityRg'"), R.id.return_goods_commodity_rg, "field 'returnGoodsCommodityRg'");

    // R.id.return_goods_commodity_desc
    target.returnGoodsCommodityDesc = (ExpressionEditText) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_commodity_desc, "field 'returnGoodsCommodityDesc'"), R.id.return_goods_commodity_desc, "field 'returnGoodsCommodityDesc'");

    // R.id.return_goods_details_number
    target.returnGoodsDetailsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_details_number, "field 'returnGoodsDetailsNumber'"), R.id.return_goods_details_number, "field 'returnGoodsDetailsNumber'");

    // R.id.return_goods_details_ex_number
    target.returnGoodsDetailsExNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_details_ex_number, "field 'returnGoodsDetailsExNumber'"), R.id.return_goods_details_ex_number, "field 'returnGoodsDetailsExNumber'");

    // R.id.return_goods_detail_pic_list
    target.returnGoodsPicList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.return_goods_detail_pic_list, "field 'returnGoodsPicList'"), R.id.return_goods_detail_pic_list, "field 'returnGoodsPicList'");

    // The submit button has no field and is looked up only to attach the click handler. The
    // description string names the method that needs it and appears in the error if the id is
    // absent from the layout.
    View view;
    // R.id.return_goods_details_submit
    view = (View) finder.findRequiredView(source, R.id.return_goods_details_submit, "method 'onClick'");
    // The view is kept on the unbinder because the activity holds no reference to it, and
    // resetFields needs it to detach the listener.
    unbinder.submitButton = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the next posted frame, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Supplies this class's InnerUnbinder, which holds the target, so the unbinder can also clear
    // the fields and the listener bound here.
    return new InnerUnbinder<T>(target);
  }
  protected static class InnerUnbinder<T extends OrderReturnGoodsDetailsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * This field is set only in bind, and resetFields dereferences it, so resetFields must run
     * after bind.
     */
    View submitButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Base fields are cleared first, mirroring bind, which binds them first.
      super.resetFields(target);
      target.returnGoodsDetailsSubview = null;
      target.orderItemCommodityImage = null;
      target.orderItemCommodityTitle = null;
      target.orderItemCommoditySpecifications = null;
      target.orderItemCommodityPrice = null;
      target.orderItemCommodityNumber = null;
      target.returnGoodsCommodityRg = null;
      target.returnGoodsCommodityDesc = null;
      target.returnGoodsDetailsNumber = null;
      target.returnGoodsDetailsExNumber = null;
      target.returnGoodsPicList = null;

      // Removing the listener drops the anonymous DebouncingOnClickListener that captures the
      // target, so the view no longer keeps the activity reachable.
      submitButton.setOnClickListener(null);
    }
  }
}
