/*
 * Looks up every view the product detail activity needs by resource id, casts it into the matching
 * activity field, and attaches debounced click listeners that all forward to the activity's single
 * onViewClicked handler. bind lets the base binder run first and create the unbinder through
 * createUnbinder, so the object it gets back is the InnerUnbinder declared here. bind then records
 * on that unbinder each view that received a listener. Later, resetFields lets the base class
 * reset, removes those listeners and nulls every activity field assigned in bind. Every lookup
 * uses findRequiredView, so in ButterKnife a missing id raises an exception instead of leaving a
 * field null.
 */
package com.a5.mobile.activity.flashgroup;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.BannerViewImg;
import com.a5.mobile.widget.CommentItemLayout;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

/**
 * The type bound lets the binder assign the package-private view fields of the detail activity, or
 * of any subclass of it, directly.
 */
public class FlashGroupProductDetailActivity$$ViewBinder<T extends com.a5.mobile.activity.flashgroup.FlashGroupProductDetailActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The downcast holds only because super.bind returns the object built by createUnbinder,
        // which this class overrides to return its own InnerUnbinder; if that override were
        // removed this cast would throw ClassCastException.
        FlashGroupProductDetailActivity$$ViewBinder.InnerUnbinder unbinder = (FlashGroupProductDetailActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        // Each binding passes the same id to findRequiredView and castView. The quoted description
        // is used only to build the error message when the view is absent or of the wrong type.
        target.vpProductDetailBanner = finder.castView((View) finder.findRequiredView(source, R.id.vp_product_detail_banner, "field \'vpProductDetailBanner\'"), R.id.vp_product_detail_banner, "field \'vpProductDetailBanner\'");
        target.ivActive = finder.castView((View) finder.findRequiredView(source, R.id.iv_active, "field \'ivActive\'"), R.id.iv_active, "field \'ivActive\'");
        target.tvUnnormalProduct = finder.castView((View) finder.findRequiredView(source, R.id.tv_unnormal_product, "field \'tvUnnormalProduct\'"), R.id.tv_unnormal_product, "field \'tvUnnormalProduct\'");
        target.ivTopBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bg, "field \'ivTopBg\'"), R.id.iv_top_bg, "field \'ivTopBg\'");
        target.tvCartNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_cart_num, "field \'tvCartNum\'"), R.id.tv_cart_num, "field \'tvCartNum\'");
        // The id and the field name differ here: this field is the small title that the activity
        // fades in as the app bar collapses, not tvProductName further down.
        target.tvTitleProductName = finder.castView((View) finder.findRequiredView(source, R.id.product_name_tv, "field \'tvTitleProductName\'"), R.id.product_name_tv, "field \'tvTitleProductName\'");
        target.rlTop = finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field \'rlTop\'"), R.id.rl_top, "field \'rlTop\'");
        target.toolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field \'toolbarLayout\'"), R.id.toolbar_layout, "field \'toolbarLayout\'");
        target.appBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field \'appBar\'"), R.id.app_bar, "field \'appBar\'");
        target.tvProductDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_description, "field \'tvProductDescription\'"), R.id.tv_product_description, "field \'tvProductDescription\'");
        target.tvProductName = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field \'tvProductName\'"), R.id.tv_product_name, "field \'tvProductName\'");
        target.tvPriceNow = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_now, "field \'tvPriceNow\'"), R.id.tv_price_now, "field \'tvPriceNow\'");
        target.tvPriceOld = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_old, "field \'tvPriceOld\'"), R.id.tv_price_old, "field \'tvPriceOld\'");
        target.llProperty = finder.castView((View) finder.findRequiredView(source, R.id.ll_property, "field \'llProperty\'"), R.id.ll_property, "field \'llProperty\'");
        target.tvProductEditorIntroduce = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_editor_introduce, "field \'tvProductEditorIntroduce\'"), R.id.tv_product_editor_introduce, "field \'tvProductEditorIntroduce\'");
        target.llEditorIntroduce = finder.castView((View) finder.findRequiredView(source, R.id.ll_editor_introduce, "field \'llEditorIntroduce\'"), R.id.ll_editor_introduce, "field \'llEditorIntroduce\'");
        target.ivProductDetailBrand = finder.castView((View) finder.findRequiredView(source, R.id.iv_product_detail_brand, "field \'ivProductDetailBrand\'"), R.id.iv_product_detail_brand, "field \'ivProductDetailBrand\'");
        // Again the id and the field name do not match; the field tvProductDefaultBrand is filled
        // from tv_product_detail_brand.
        target.tvProductDefaultBrand = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand, "field \'tvProductDefaultBrand\'"), R.id.tv_product_detail_brand, "field \'tvProductDefaultBrand\'");
        target.tvProductDetailBrandName = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand_name, "field \'tvProductDetailBrandName\'"), R.id.tv_product_detail_brand_name, "field \'tvProductDetailBrandName\'");
        target.tvProductDetailBrandDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand_desc, "field \'tvProductDetailBrandDesc\'"), R.id.tv_product_detail_brand_desc, "field \'tvProductDetailBrandDesc\'");
        target.llBrand = finder.castView((View) finder.findRequiredView(source, R.id.ll_brand, "field \'llBrand\'"), R.id.ll_brand, "field \'llBrand\'");
        target.tflTag = finder.castView((View) finder.findRequiredView(source, R.id.tfl_tag, "field \'tflTag\'"), R.id.tfl_tag, "field \'tflTag\'");
        target.layoutComment = finder.castView((View) finder.findRequiredView(source, R.id.layout_comment, "field \'layoutComment\'"), R.id.layout_comment, "field \'layoutComment\'");
        // When a view has both a field and a click handler, it is looked up only once. The same
        // View then goes into the activity field and into the unbinder, so resetFields can still
        // reach it after the field has been nulled.
        View view = (View) finder.findRequiredView(source, R.id.btn_all_comment, "field \'btnAllComment\' and method \'onViewClicked\'");
        target.btnAllComment = finder.castView(view, R.id.btn_all_comment, "field \'btnAllComment\'");
        unbinder.allCommentView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its shared enabled flag is
        // reset on the main thread, so a quick double tap cannot start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method; the activity tells the clicks apart by the
                // id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.llComment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field \'llComment\'"), R.id.ll_comment, "field \'llComment\'");
        target.wbGroup = finder.castView((View) finder.findRequiredView(source, R.id.wb_group, "field \'wbGroup\'"), R.id.wb_group, "field \'wbGroup\'");
        view = (View) finder.findRequiredView(source, R.id.btn_buy_normal, "field \'btnBuyNormal\' and method \'onViewClicked\'");
        target.btnBuyNormal = finder.castView(view, R.id.btn_buy_normal, "field \'btnBuyNormal\'");
        unbinder.buyNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_buy_group, "field \'btnBuyGroup\' and method \'onViewClicked\'");
        target.btnBuyGroup = finder.castView(view, R.id.btn_buy_group, "field \'btnBuyGroup\'");
        unbinder.buyGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGroupType = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_type, "field \'tvGroupType\'"), R.id.tv_group_type, "field \'tvGroupType\'");
        target.ivGroupType = finder.castView((View) finder.findRequiredView(source, R.id.iv_group_type, "field \'ivGroupType\'"), R.id.iv_group_type, "field \'ivGroupType\'");
        view = (View) finder.findRequiredView(source, R.id.tv_rule, "field \'tvRule\' and method \'onViewClicked\'");
        target.tvRule = finder.castView(view, R.id.tv_rule, "field \'tvRule\'");
        unbinder.ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back, menu and cart have no field on the activity. The unbinder is the only holder of
        // these views, and it keeps them so their listeners can be removed later.
        unbinder.backView = (View) finder.findRequiredView(source, R.id.ib_back, "method \'onViewClicked\'");
        unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.menuView = (View) finder.findRequiredView(source, R.id.ib_menu, "method \'onViewClicked\'");
        unbinder.menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.cartView = (View) finder.findRequiredView(source, R.id.ib_cart, "method \'onViewClicked\'");
        unbinder.cartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The unbinder returned here is what the activity's base class is expected to hold and
        // call when it unbinds.
        return unbinder;
    }

    /**
     * The base bind calls this to build its unbinder. Overriding it is what makes the cast at the
     * start of bind valid.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new FlashGroupProductDetailActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Keeps the seven views that got click listeners. Three of them exist nowhere else, and the
     * activity fields of the other four are nulled during reset before their listeners could be
     * cleared through them.
     */
    protected static class InnerUnbinder<T extends FlashGroupProductDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View allCommentView;
        View buyNormalView;
        View buyGroupView;
        View ruleView;
        View backView;
        View menuView;
        View cartView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Reverses bind: the base reset runs first, then this level nulls each field it set and
         * detaches each listener it attached.
         */
        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            target.vpProductDetailBanner = null;
            target.ivActive = null;
            target.tvUnnormalProduct = null;
            target.ivTopBg = null;
            target.tvCartNum = null;
            target.tvTitleProductName = null;
            target.rlTop = null;
            target.toolbarLayout = null;
            target.appBar = null;
            target.tvProductDescription = null;
            target.tvProductName = null;
            target.tvPriceNow = null;
            target.tvPriceOld = null;
            target.llProperty = null;
            target.tvProductEditorIntroduce = null;
            target.llEditorIntroduce = null;
            target.ivProductDetailBrand = null;
            target.tvProductDefaultBrand = null;
            target.tvProductDetailBrandName = null;
            target.tvProductDetailBrandDesc = null;
            target.llBrand = null;
            target.tflTag = null;
            target.layoutComment = null;
            // The listener is removed through the stored view rather than through btnAllComment,
            // because the field on the next line is about to be nulled; the same order is used for
            // the other click-bound buttons.
            this.allCommentView.setOnClickListener(null);
            target.btnAllComment = null;
            target.llComment = null;
            target.wbGroup = null;
            this.buyNormalView.setOnClickListener(null);
            target.btnBuyNormal = null;
            this.buyGroupView.setOnClickListener(null);
            target.btnBuyGroup = null;
            target.tvGroupType = null;
            target.ivGroupType = null;
            this.ruleView.setOnClickListener(null);
            target.tvRule = null;
            // These three views were bound only for their clicks, so clearing the listener is all
            // that is needed; there is no activity field to null.
            this.backView.setOnClickListener(null);
            this.menuView.setOnClickListener(null);
            this.cartView.setOnClickListener(null);
        }
    }
}
