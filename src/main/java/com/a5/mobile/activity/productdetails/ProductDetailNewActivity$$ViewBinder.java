/*
 * Connects the product-detail activity's layout to its view fields and its click handler, and can
 * later undo that connection. bind first lets the parent binder run. It then looks up each
 * required view by resource id through the Finder, casts it to the field's class and stores it on
 * the target. Twelve of those views also get a debouncing click listener that forwards to
 * target.onClick. Each of those twelve views is kept on the InnerUnbinder that createUnbinder
 * supplies, so resetFields can later detach the listeners and null every target field bind
 * assigned. bind must have completed before resetFields runs, since the reset reads the stored
 * views without checking them.
 */
package com.a5.mobile.activity.productdetails;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.CommentItemLayout;
import com.a5.mobile.widget.GradationScrollView;
import com.a5.mobile.widget.ProductBannerView;
import com.a5.mobile.widget.VertialProgressBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

/**
 * Extends the parent activity binder, so one bind call covers the parent's bindings and the ones
 * below. T is bounded by ProductDetailNewActivity, so every target field assignment and the
 * onClick call resolve against that class.
 */
public class ProductDetailNewActivity$$ViewBinder<T extends ProductDetailNewActivity>
        extends BaseActivity$$ViewBinder<T> {
    /**
     * Returns the unbinder the caller keeps for teardown. If a required view is missing or has the
     * wrong class, Finder throws partway through. Fields assigned before that point stay set on
     * target, and no unbinder is returned.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The parent binds first, before any field here. The cast only works if super.bind returns
        // an instance of this class's InnerUnbinder, which createUnbinder below produces; any
        // other Unbinder type throws ClassCastException here.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // Each plain binding follows one pattern. findRequiredView looks the id up in source and
        // throws if it is absent. castView then converts the view to the field's declared class
        // and throws if the view is of another class. The quoted text names the field in either
        // error.
        target.rlRoot = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'"));
        target.tvProductDescription = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_description, "field 'tvProductDescription'"), R.id.tv_product_description, "field 'tvProductDescription'"));
        target.tvProductName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'"));
        target.tvPriceNow = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_now, "field 'tvPriceNow'"), R.id.tv_price_now, "field 'tvPriceNow'"));
        // A clickable field is looked up once, and that same View is reused for the cast, the
        // unbinder slot and the listener. The description names both the field and the method, so
        // the error for an absent cps_share_tv also covers the onClick binding.
        View cpsShareView = (View) finder.findRequiredView(source, R.id.cps_share_tv, "field 'cps_share_tv' and method 'onClick'");
        target.cps_share_tv = ((TextView) finder.castView(cpsShareView, R.id.cps_share_tv, "field 'cps_share_tv'"));
        // Keeping the view on the unbinder lets resetFields remove this listener through its own
        // reference, independent of target.cps_share_tv.
        unbinder.cpsShareView = cpsShareView;
        // After DebouncingOnClickListener accepts a click, it ignores further clicks until a
        // runnable it posts to the view runs. Its enabled flag is static, so the window spans
        // every instance: a quick second tap on any of the twelve views is dropped too.
        cpsShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener here passes the clicked View to the activity's single onClick,
                // and that View is the only sign of which button was pressed. Here it is the
                // cps_share_tv view.
                target.onClick(clicked);
            }
        });
        target.tvProductEditorIntroduce = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_editor_introduce, "field 'tvProductEditorIntroduce'"), R.id.tv_product_editor_introduce, "field 'tvProductEditorIntroduce'"));
        // Five ProgressBars are bound interleaved with five TextViews. The number suffixes are
        // only part of the id and field names; nothing in this binder reads them as values.
        target.pbProgressbar1 = ((ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar1, "field 'pbProgressbar1'"), R.id.pb_progressbar1, "field 'pbProgressbar1'"));
        target.tvProgress20 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_20, "field 'tvProgress20'"), R.id.tv_progress_20, "field 'tvProgress20'"));
        target.pbProgressbar2 = ((ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar2, "field 'pbProgressbar2'"), R.id.pb_progressbar2, "field 'pbProgressbar2'"));
        target.tvProgress25 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_25, "field 'tvProgress25'"), R.id.tv_progress_25, "field 'tvProgress25'"));
        target.pbProgressbar3 = ((ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar3, "field 'pbProgressbar3'"), R.id.pb_progressbar3, "field 'pbProgressbar3'"));
        target.tvProgress30 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_30, "field 'tvProgress30'"), R.id.tv_progress_30, "field 'tvProgress30'"));
        target.pbProgressbar4 = ((ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar4, "field 'pbProgressbar4'"), R.id.pb_progressbar4, "field 'pbProgressbar4'"));
        target.tvProgress39 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_39, "field 'tvProgress39'"), R.id.tv_progress_39, "field 'tvProgress39'"));
        target.pbProgressbar5 = ((ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar5, "field 'pbProgressbar5'"), R.id.pb_progressbar5, "field 'pbProgressbar5'"));
        target.tvProgress40 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_40, "field 'tvProgress40'"), R.id.tv_progress_40, "field 'tvProgress40'"));
        // pbVerProgressbar1 to 5 are cast to the app's VertialProgressBar. The layout must declare
        // that class, or a subclass, at these ids; a plain ProgressBar there would fail the cast.
        target.pbVerProgressbar1 = ((VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar1, "field 'pbVerProgressbar1'"), R.id.pb_ver_progressbar1, "field 'pbVerProgressbar1'"));
        target.pbVerProgressbar2 = ((VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar2, "field 'pbVerProgressbar2'"), R.id.pb_ver_progressbar2, "field 'pbVerProgressbar2'"));
        target.pbVerProgressbar3 = ((VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar3, "field 'pbVerProgressbar3'"), R.id.pb_ver_progressbar3, "field 'pbVerProgressbar3'"));
        target.pbVerProgressbar4 = ((VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar4, "field 'pbVerProgressbar4'"), R.id.pb_ver_progressbar4, "field 'pbVerProgressbar4'"));
        target.pbVerProgressbar5 = ((VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar5, "field 'pbVerProgressbar5'"), R.id.pb_ver_progressbar5, "field 'pbVerProgressbar5'"));
        // rcProduct, and later lvActivite and lvGift, are cast to the support-library RecyclerView
        // from android.support.v7. The layout must use that exact class at those ids.
        target.rcProduct = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_product, "field 'rcProduct'"), R.id.rc_product, "field 'rcProduct'"));
        target.tvPriceOld = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_old, "field 'tvPriceOld'"), R.id.tv_price_old, "field 'tvPriceOld'"));
        target.tvPriceVip = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_vip, "field 'tvPriceVip'"), R.id.tv_price_vip, "field 'tvPriceVip'"));
        // ProductBannerView is only found and cast here; no adapter, data or listener is attached
        // to it in this binder.
        target.vpProductDetailBanner = ((ProductBannerView) finder.castView((View) finder.findRequiredView(source, R.id.vp_product_detail_banner, "field 'vpProductDetailBanner'"), R.id.vp_product_detail_banner, "field 'vpProductDetailBanner'"));
        // The view with id btn_buy is stored in the field tvProductDetailBuy and cast to TextView.
        // Button extends TextView, so a Button in the layout passes this cast.
        View buyView = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'tvProductDetailBuy' and method 'onClick'");
        target.tvProductDetailBuy = ((TextView) finder.castView(buyView, R.id.btn_buy, "field 'tvProductDetailBuy'"));
        unbinder.buyView = buyView;
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The same pattern applies to btn_add_cart, held as tvProductDetailCast. A View keeps only
        // one OnClickListener, so any later setOnClickListener on this view would replace the
        // debounced one.
        View addCartView = (View) finder.findRequiredView(source, R.id.btn_add_cart, "field 'tvProductDetailCast' and method 'onClick'");
        target.tvProductDetailCast = ((TextView) finder.castView(addCartView, R.id.btn_add_cart, "field 'tvProductDetailCast'"));
        unbinder.addCartView = addCartView;
        addCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only the RelativeLayout at title_bar_left gets a listener. titleBarLeftDefault is bound
        // just as a TextView field.
        target.titleBarLeftDefault = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left_default, "field 'titleBarLeftDefault'"), R.id.title_bar_left_default, "field 'titleBarLeftDefault'"));
        View titleBarLeftView = (View) finder.findRequiredView(source, R.id.title_bar_left, "field 'titleBarLeft' and method 'onClick'");
        target.titleBarLeft = ((RelativeLayout) finder.castView(titleBarLeftView, R.id.title_bar_left, "field 'titleBarLeft'"));
        unbinder.titleBarLeftView = titleBarLeftView;
        titleBarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_cart_num is both the shoppingCartNum text and a click target. A tap on it reaches
        // onClick with that TextView, which is a separate view from the ib_cart button bound near
        // the end.
        View cartNumView = (View) finder.findRequiredView(source, R.id.tv_cart_num, "field 'shoppingCartNum' and method 'onClick'");
        target.shoppingCartNum = ((TextView) finder.castView(cartNumView, R.id.tv_cart_num, "field 'shoppingCartNum'"));
        unbinder.cartNumView = cartNumView;
        cartNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // GradationScrollView is only cast here; bind attaches no scroll listener to it.
        target.ptrsProductDetail = ((GradationScrollView) finder.castView((View) finder.findRequiredView(source, R.id.ptrs_product_detail, "field 'ptrsProductDetail'"), R.id.ptrs_product_detail, "field 'ptrsProductDetail'"));
        // tvPbver1 to 5 are bound in the same order as pbVerProgressbar1 to 5 above. This binder
        // sets no link between the two groups.
        target.tvPbver1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_1, "field 'tvPbver1'"), R.id.tv_pbver_1, "field 'tvPbver1'"));
        target.tvPbver2 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_2, "field 'tvPbver2'"), R.id.tv_pbver_2, "field 'tvPbver2'"));
        target.tvPbver3 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_3, "field 'tvPbver3'"), R.id.tv_pbver_3, "field 'tvPbver3'"));
        target.tvPbver4 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_4, "field 'tvPbver4'"), R.id.tv_pbver_4, "field 'tvPbver4'"));
        target.tvPbver5 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_5, "field 'tvPbver5'"), R.id.tv_pbver_5, "field 'tvPbver5'"));
        // ivProductDetailBrand, and ivActive and civDanmu below, are cast to the app's
        // WSImageView. A plain ImageView at any of these ids fails the cast.
        target.ivProductDetailBrand = ((WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_detail_brand, "field 'ivProductDetailBrand'"), R.id.iv_product_detail_brand, "field 'ivProductDetailBrand'"));
        // The field tvProductDefaultBrand reads id tv_product_detail_brand. Field and id names
        // differ, so search by the id when editing the layout.
        target.tvProductDefaultBrand = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand, "field 'tvProductDefaultBrand'"), R.id.tv_product_detail_brand, "field 'tvProductDefaultBrand'"));
        target.tvProductDetailBrandName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand_name, "field 'tvProductDetailBrandName'"), R.id.tv_product_detail_brand_name, "field 'tvProductDetailBrandName'"));
        target.tvProductDetailBrandDesc = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand_desc, "field 'tvProductDetailBrandDesc'"), R.id.tv_product_detail_brand_desc, "field 'tvProductDetailBrandDesc'"));
        target.llBottom = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'"));
        // emptyIcon, emptyContent, btuReload and rlEmpty are bound next to each other. Of these
        // four, only btu_product_reload gets a listener.
        target.emptyIcon = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_icon, "field 'emptyIcon'"), R.id.empty_icon, "field 'emptyIcon'"));
        target.emptyContent = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_content, "field 'emptyContent'"), R.id.empty_content, "field 'emptyContent'"));
        // reloadView is cast to Button, which is stricter than the TextView casts used for the
        // other clickable text views. A TextView at this id would fail.
        View reloadView = (View) finder.findRequiredView(source, R.id.btu_product_reload, "field 'btuReload' and method 'onClick'");
        target.btuReload = ((Button) finder.castView(reloadView, R.id.btu_product_reload, "field 'btuReload'"));
        unbinder.reloadView = reloadView;
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlEmpty = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'"));
        target.ivProductDetailSoldout = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_detail_soldout, "field 'ivProductDetailSoldout'"), R.id.iv_product_detail_soldout, "field 'ivProductDetailSoldout'"));
        target.llTopic = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic, "field 'llTopic'"), R.id.ll_topic, "field 'llTopic'"));
        // wbGroup is cast to LorrevoWebView as it stands; bind loads nothing into it.
        target.wbGroup = ((LorrevoWebView) finder.castView((View) finder.findRequiredView(source, R.id.wb_group, "field 'wbGroup'"), R.id.wb_group, "field 'wbGroup'"));
        target.llEditorIntroduce = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_editor_introduce, "field 'llEditorIntroduce'"), R.id.ll_editor_introduce, "field 'llEditorIntroduce'"));
        target.llList = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_list, "field 'llList'"), R.id.ll_list, "field 'llList'"));
        target.llBrand = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand'"), R.id.ll_brand, "field 'llBrand'"));
        target.llProperty = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_property, "field 'llProperty'"), R.id.ll_property, "field 'llProperty'"));
        target.tvProductSaleOut = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_sale_out, "field 'tvProductSaleOut'"), R.id.tv_product_sale_out, "field 'tvProductSaleOut'"));
        // tv_subscribe is one of the twelve debounced views. Adding or removing a listener binding
        // means adding or removing the matching InnerUnbinder field and its
        // setOnClickListener(null) in resetFields.
        View subscribeView = (View) finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onClick'");
        target.tvSubscribe = ((TextView) finder.castView(subscribeView, R.id.tv_subscribe, "field 'tvSubscribe'"));
        unbinder.subscribeView = subscribeView;
        subscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // An ImageView is not clickable by default, but setOnClickListener marks the view
        // clickable. Taps on iv_goback_top therefore reach onClick without any layout attribute.
        View gobackTopView = (View) finder.findRequiredView(source, R.id.iv_goback_top, "field 'ivGobackTop' and method 'onClick'");
        target.ivGobackTop = ((ImageView) finder.castView(gobackTopView, R.id.iv_goback_top, "field 'ivGobackTop'"));
        unbinder.gobackTopView = gobackTopView;
        gobackTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llGroupPlayRule = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_group_play_rule, "field 'llGroupPlayRule'"), R.id.ll_group_play_rule, "field 'llGroupPlayRule'"));
        target.llGroupFriend = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_group_friend, "field 'llGroupFriend'"), R.id.ll_group_friend, "field 'llGroupFriend'"));
        target.ivActive = ((WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_active, "field 'ivActive'"), R.id.iv_active, "field 'ivActive'"));
        target.tvMiaosha = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_miaosha, "field 'tvMiaosha'"), R.id.tv_miaosha, "field 'tvMiaosha'"));
        target.tvActiveStatus = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_active_status, "field 'tvActiveStatus'"), R.id.tv_active_status, "field 'tvActiveStatus'"));
        target.tvRestTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rest_time, "field 'tvRestTime'"), R.id.tv_rest_time, "field 'tvRestTime'"));
        target.tvRestName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rest_name, "field 'tvRestName'"), R.id.tv_rest_name, "field 'tvRestName'"));
        // rlMiaoSha is listed after tvMiaosha, tvActiveStatus, tvRestTime and tvRestName, but bind
        // sets no relation between them; each is a separate lookup.
        target.rlMiaoSha = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_miaosha, "field 'rlMiaoSha'"), R.id.rl_miaosha, "field 'rlMiaoSha'"));
        target.civDanmu = ((WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_danmu, "field 'civDanmu'"), R.id.civ_danmu, "field 'civDanmu'"));
        target.tvDanmu = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_danmu, "field 'tvDanmu'"), R.id.tv_danmu, "field 'tvDanmu'"));
        target.llDanmu = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_danmu, "field 'llDanmu'"), R.id.ll_danmu, "field 'llDanmu'"));
        target.lvActivite = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_activite, "field 'lvActivite'"), R.id.lv_activite, "field 'lvActivite'"));
        target.lvGift = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_gift, "field 'lvGift'"), R.id.lv_gift, "field 'lvGift'"));
        target.tvUnnormalProduct = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unnormal_product, "field 'tvUnnormalProduct'"), R.id.tv_unnormal_product, "field 'tvUnnormalProduct'"));
        // llComment takes the View from findRequiredView with no castView, so the field must be
        // typed View or a supertype. ivTopBg, llSuggestion, creamCommentView, priceNotification,
        // vipBanner and vipBannerArrow below follow the same form. Narrowing any of those field
        // types needs a castView added here.
        target.llComment = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        // layoutComment is the app's CommentItemLayout, a separate view from llComment above,
        // which stays uncast.
        target.layoutComment = ((CommentItemLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'"), R.id.layout_comment, "field 'layoutComment'"));
        // tflTag and tflCoupons both use TagFlowLayout from the flowlayout package; no tags or
        // adapter are set here.
        target.tflTag = ((TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfl_tag, "field 'tflTag'"), R.id.tfl_tag, "field 'tflTag'"));
        target.llDelivery = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery'"), R.id.ll_delivery, "field 'llDelivery'"));
        target.llCoupons = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons'"), R.id.ll_coupons, "field 'llCoupons'"));
        // newUserCoupon binds id ll_new_user_coupon as a LinearLayout; its field name does not
        // follow the id.
        target.newUserCoupon = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new_user_coupon, "field 'newUserCoupon'"), R.id.ll_new_user_coupon, "field 'newUserCoupon'"));
        target.tvCouponsTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupons_title, "field 'tvCouponsTitle'"), R.id.tv_coupons_title, "field 'tvCouponsTitle'"));
        target.tflCoupons = ((TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfl_coupons, "field 'tflCoupons'"), R.id.tfl_coupons, "field 'tflCoupons'"));
        target.llNewMs = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new_ms, "field 'llNewMs'"), R.id.ll_new_ms, "field 'llNewMs'"));
        target.tvMsTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ms_title, "field 'tvMsTitle'"), R.id.tv_ms_title, "field 'tvMsTitle'"));
        target.tvMsPrice = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ms_price, "field 'tvMsPrice'"), R.id.tv_ms_price, "field 'tvMsPrice'"));
        target.tvMsTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ms_time, "field 'tvMsTime'"), R.id.tv_ms_time, "field 'tvMsTime'"));
        // appBar is cast to AppBarLayout from android.support.design, so the layout must use that
        // class at app_bar.
        target.appBar = ((AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'"));
        // tvTitleProductName is cast to TextView and bound to id product_name_tv. Turning that view
        // into an ImageView in the layout would make bind throw here.
        target.tvTitleProductName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_name_tv, "field 'tvTitleProductName'"), R.id.product_name_tv, "field 'tvTitleProductName'"));
        target.ivTopBg = finder.findRequiredView(source, R.id.iv_top_bg, "field 'ivTopBg'");
        target.llSuggestion = finder.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion'");
        // listSuggestionProduct and creamCommentList both use the app's LoadMoreRecycleView, at
        // ids list_product and list_cream_comment.
        target.listSuggestionProduct = ((LoadMoreRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.list_product, "field 'listSuggestionProduct'"), R.id.list_product, "field 'listSuggestionProduct'"));
        target.creamCommentView = finder.findRequiredView(source, R.id.ll_cream_comment, "field 'creamCommentView'");
        target.creamCommentList = ((LoadMoreRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.list_cream_comment, "field 'creamCommentList'"), R.id.list_cream_comment, "field 'creamCommentList'"));
        target.newPeopleTag = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_people_tag, "field 'newPeopleTag'"), R.id.tv_new_people_tag, "field 'newPeopleTag'"));
        // priceNotification is taken uncast as a plain View, even though its id starts with tv_.
        target.priceNotification = finder.findRequiredView(source, R.id.tv_price_notification, "field 'priceNotification'");
        target.vipBanner = finder.findRequiredView(source, R.id.ll_vip_banner, "field 'vipBanner'");
        target.vipBannerDes = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_banner_des, "field 'vipBannerDes'"), R.id.tv_vip_banner_des, "field 'vipBannerDes'"));
        // Because this assignment compiles, the activity's field is spelled vipBannerMinusPriec as
        // well. Renaming it means changing the activity, this line and resetFields together.
        target.vipBannerMinusPriec = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_banner_minus_price, "field 'vipBannerMinusPriec'"), R.id.tv_vip_banner_minus_price, "field 'vipBannerMinusPriec'"));
        target.vipBannerArrow = finder.findRequiredView(source, R.id.ll_vip_banner_arrow, "field 'vipBannerArrow'");
        target.vipBannerArrowDes = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_banner_arrow_des, "field 'vipBannerArrowDes'"), R.id.tv_vip_banner_arrow_des, "field 'vipBannerArrowDes'"));
        // From here on the views are only click targets. No target field is set, so each
        // description names only the method, and these four views can be reached later only
        // through the unbinder.
        View allCommentView = (View) finder.findRequiredView(source, R.id.btn_all_comment, "method 'onClick'");
        unbinder.allCommentView = allCommentView;
        allCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ib_menu follows the same form, with only a listener and an unbinder slot.
        View menuView = (View) finder.findRequiredView(source, R.id.ib_menu, "method 'onClick'");
        unbinder.menuView = menuView;
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ib_back gets its own listener, in addition to title_bar_left above. Both forward to the
        // same onClick, which receives a different View for each.
        View backView = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        unbinder.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ib_cart is a separate click target from tv_cart_num, though both forward to onClick.
        View cartView = (View) finder.findRequiredView(source, R.id.ib_cart, "method 'onClick'");
        unbinder.cartView = cartView;
        cartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The returned object now holds all twelve clickable views that resetFields relies on.
        return unbinder;
    }

    /**
     * Returns this class's InnerUnbinder, so the cast at the start of bind succeeds and the twelve
     * extra view slots exist. The diamond infers T from the return type.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Adds twelve package-private View slots, one for each debounced listener set in bind.
     * Whatever the parent unbinder holds is handled through super.
     */
    protected static class InnerUnbinder<T extends ProductDetailNewActivity>
            extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Each slot is assigned once in bind and read only in resetFields. A slot stays null until
         * bind reaches its assignment.
         */
        View addCartView;
        View allCommentView;
        View backView;
        View buyView;
        View cartNumView;
        View cartView;
        View cpsShareView;
        View gobackTopView;
        View menuView;
        View reloadView;
        View subscribeView;
        View titleBarLeftView;

        /**
         * Hands the target to the parent constructor; this class stores nothing else at
         * construction.
         */
        protected InnerUnbinder(T target) {
            super(target);
        }

        // Clears the bound views and detaches the click listeners set in bind.
        @Override
        protected void resetFields(T target) {
            // The parent reset runs before this class's own, in the same order as bind, where the
            // parent also bound first.
            super.resetFields(target);
            target.rlRoot = null;
            target.tvProductDescription = null;
            target.tvProductName = null;
            target.tvPriceNow = null;
            // The listener is detached through the stored view, not through target.cps_share_tv.
            // This also drops the anonymous listener, and with it the reference to target that it
            // captured.
            this.cpsShareView.setOnClickListener(null);
            target.cps_share_tv = null;
            target.tvProductEditorIntroduce = null;
            target.pbProgressbar1 = null;
            target.tvProgress20 = null;
            target.pbProgressbar2 = null;
            target.tvProgress25 = null;
            target.pbProgressbar3 = null;
            target.tvProgress30 = null;
            target.pbProgressbar4 = null;
            target.tvProgress39 = null;
            target.pbProgressbar5 = null;
            target.tvProgress40 = null;
            target.pbVerProgressbar1 = null;
            target.pbVerProgressbar2 = null;
            target.pbVerProgressbar3 = null;
            target.pbVerProgressbar4 = null;
            target.pbVerProgressbar5 = null;
            target.rcProduct = null;
            target.tvPriceOld = null;
            target.tvPriceVip = null;
            target.vpProductDetailBanner = null;
            // Each of the twelve stored views is dereferenced without a null check, so bind must
            // have returned normally before this reset runs.
            this.buyView.setOnClickListener(null);
            target.tvProductDetailBuy = null;
            this.addCartView.setOnClickListener(null);
            target.tvProductDetailCast = null;
            target.titleBarLeftDefault = null;
            this.titleBarLeftView.setOnClickListener(null);
            target.titleBarLeft = null;
            this.cartNumView.setOnClickListener(null);
            target.shoppingCartNum = null;
            target.ptrsProductDetail = null;
            target.tvPbver1 = null;
            target.tvPbver2 = null;
            target.tvPbver3 = null;
            target.tvPbver4 = null;
            target.tvPbver5 = null;
            target.ivProductDetailBrand = null;
            target.tvProductDefaultBrand = null;
            target.tvProductDetailBrandName = null;
            target.tvProductDetailBrandDesc = null;
            target.llBottom = null;
            target.emptyIcon = null;
            target.emptyContent = null;
            this.reloadView.setOnClickListener(null);
            target.btuReload = null;
            target.rlEmpty = null;
            target.ivProductDetailSoldout = null;
            target.llTopic = null;
            target.wbGroup = null;
            target.llEditorIntroduce = null;
            target.llList = null;
            target.llBrand = null;
            target.llProperty = null;
            target.tvProductSaleOut = null;
            this.subscribeView.setOnClickListener(null);
            target.tvSubscribe = null;
            this.gobackTopView.setOnClickListener(null);
            target.ivGobackTop = null;
            target.llGroupPlayRule = null;
            target.llGroupFriend = null;
            target.ivActive = null;
            target.tvMiaosha = null;
            target.tvActiveStatus = null;
            target.tvRestTime = null;
            target.tvRestName = null;
            target.rlMiaoSha = null;
            target.civDanmu = null;
            target.tvDanmu = null;
            target.llDanmu = null;
            target.lvActivite = null;
            target.lvGift = null;
            target.tvUnnormalProduct = null;
            // The null assignments follow bind's order exactly, so a new binding and its reset
            // line can be added in matching spots.
            target.llComment = null;
            target.layoutComment = null;
            target.tflTag = null;
            target.llDelivery = null;
            target.llCoupons = null;
            target.newUserCoupon = null;
            target.tvCouponsTitle = null;
            target.tflCoupons = null;
            target.llNewMs = null;
            target.tvMsTitle = null;
            target.tvMsPrice = null;
            target.tvMsTime = null;
            target.appBar = null;
            target.tvTitleProductName = null;
            target.ivTopBg = null;
            target.llSuggestion = null;
            target.listSuggestionProduct = null;
            target.creamCommentView = null;
            target.creamCommentList = null;
            target.newPeopleTag = null;
            target.priceNotification = null;
            target.vipBanner = null;
            target.vipBannerDes = null;
            target.vipBannerMinusPriec = null;
            target.vipBannerArrow = null;
            target.vipBannerArrowDes = null;
            // These four views have no target field, so their stored slots are the only way to
            // remove their listeners. The slots themselves are left set after the reset.
            this.allCommentView.setOnClickListener(null);
            this.menuView.setOnClickListener(null);
            this.backView.setOnClickListener(null);
            this.cartView.setOnClickListener(null);
        }
    }
}
