/*
 * Connects each layout view that GroupProductDetailNewActivity declares to its field, and routes
 * its clickable views to the activity's onClick. bind first lets the base binder attach the
 * inherited views and create the unbinder through createUnbinder. It then looks up every required
 * id in source with the Finder, casts the view to the field's type and stores it on target. Each
 * view that takes clicks is also kept in the InnerUnbinder, so that resetFields can later clear
 * its listener while it nulls every field it set. resetFields therefore relies on bind having run
 * first on the same unbinder.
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

/**
 * Extends the base activity binder so the inherited views are bound and reset together with the
 * ones declared here; T is bounded to GroupProductDetailNewActivity so the field writes below
 * compile against its package-visible fields.
 */
public class GroupProductDetailNewActivity$$ViewBinder<T extends GroupProductDetailNewActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Assigns fields in declaration order and stops at the first id that cannot be found or cast,
   * leaving the target partly bound; the returned unbinder is the only handle that can undo the
   * listener registrations made here.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because the base bind creates its unbinder through createUnbinder, which this
    // class overrides to return the InnerUnbinder subclass; removing that override would make this
    // line fail with a ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with an exception if source has no view with this id, and castView
    // fails if the view is not of the field's type; the quoted description is the text each
    // failure reports, so it names the field to look for.
    target.tvProductDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_description, "field 'tvProductDescription'"), R.id.tv_product_description, "field 'tvProductDescription'");
    target.tvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
    target.tvPriceNow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_now, "field 'tvPriceNow'"), R.id.tv_price_now, "field 'tvPriceNow'");
    target.tvProductEditorIntroduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_editor_introduce, "field 'tvProductEditorIntroduce'"), R.id.tv_product_editor_introduce, "field 'tvProductEditorIntroduce'");
    // The five horizontal ProgressBar fields alternate with the TextView fields named after
    // numbers; the activity later hands them as two groups of five to
    // GroupProductSetDataUtils.bindAttributeProgressBars.
    target.pbProgressbar1 = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar1, "field 'pbProgressbar1'"), R.id.pb_progressbar1, "field 'pbProgressbar1'");
    target.tvProgress20 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_20, "field 'tvProgress20'"), R.id.tv_progress_20, "field 'tvProgress20'");
    target.pbProgressbar2 = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar2, "field 'pbProgressbar2'"), R.id.pb_progressbar2, "field 'pbProgressbar2'");
    target.tvProgress25 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_25, "field 'tvProgress25'"), R.id.tv_progress_25, "field 'tvProgress25'");
    target.pbProgressbar3 = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar3, "field 'pbProgressbar3'"), R.id.pb_progressbar3, "field 'pbProgressbar3'");
    target.tvProgress30 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_30, "field 'tvProgress30'"), R.id.tv_progress_30, "field 'tvProgress30'");
    target.pbProgressbar4 = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar4, "field 'pbProgressbar4'"), R.id.pb_progressbar4, "field 'pbProgressbar4'");
    target.tvProgress39 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_39, "field 'tvProgress39'"), R.id.tv_progress_39, "field 'tvProgress39'");
    target.pbProgressbar5 = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar5, "field 'pbProgressbar5'"), R.id.pb_progressbar5, "field 'pbProgressbar5'");
    target.tvProgress40 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress_40, "field 'tvProgress40'"), R.id.tv_progress_40, "field 'tvProgress40'");
    // These five bars are the app's own VertialProgressBar widget, so the layout must use that
    // class at these ids or castView fails; the activity passes them with tvPbver1 to tvPbver5 to
    // bindVerticalAttributeBars.
    target.pbVerProgressbar1 = (VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar1, "field 'pbVerProgressbar1'"), R.id.pb_ver_progressbar1, "field 'pbVerProgressbar1'");
    target.pbVerProgressbar2 = (VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar2, "field 'pbVerProgressbar2'"), R.id.pb_ver_progressbar2, "field 'pbVerProgressbar2'");
    target.pbVerProgressbar3 = (VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar3, "field 'pbVerProgressbar3'"), R.id.pb_ver_progressbar3, "field 'pbVerProgressbar3'");
    target.pbVerProgressbar4 = (VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar4, "field 'pbVerProgressbar4'"), R.id.pb_ver_progressbar4, "field 'pbVerProgressbar4'");
    target.pbVerProgressbar5 = (VertialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_ver_progressbar5, "field 'pbVerProgressbar5'"), R.id.pb_ver_progressbar5, "field 'pbVerProgressbar5'");
    // The RecyclerView is bound even though the activity shown here never reads rcProduct, because
    // the id is still required in the layout.
    target.rcProduct = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_product, "field 'rcProduct'"), R.id.rc_product, "field 'rcProduct'");
    target.tvPriceOld = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_old, "field 'tvPriceOld'"), R.id.tv_price_old, "field 'tvPriceOld'");
    target.tvPriceVip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_vip, "field 'tvPriceVip'"), R.id.tv_price_vip, "field 'tvPriceVip'");
    // ProductBannerView is bound here, and the activity's initViews hides it and shows
    // ivGroupBanner instead.
    target.vpProductDetailBanner = (ProductBannerView) finder.castView((View) finder.findRequiredView(source, R.id.vp_product_detail_banner, "field 'vpProductDetailBanner'"), R.id.vp_product_detail_banner, "field 'vpProductDetailBanner'");
    // One local holds whichever view has just been looked up; it is reassigned before each click
    // binding, so each listener must be attached before the next lookup overwrites it.
    View view;
    // The description mentions both the field and the onClick method because this one lookup
    // serves both, and the same view object is then cast for the field and kept for the listener.
    view = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'tvProductDetailBuy' and method 'onClick'");
    target.tvProductDetailBuy = (TextView) finder.castView(view, R.id.btn_buy, "field 'tvProductDetailBuy'");
    // Kept so resetFields can detach the listener; without it the view would still call into the
    // activity after unbinding.
    unbinder.buyView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // runs, so a quick double tap reaches onClick once; every click binding in this method
    // forwards to the same onClick, which tells buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-cart button is stored in the field named tvProductDetailCast, and the activity sends
    // it with tvProductDetailBuy to bindGroupPriceText.
    view = (View) finder.findRequiredView(source, R.id.btn_add_cart, "field 'tvProductDetailCast' and method 'onClick'");
    target.tvProductDetailCast = (TextView) finder.castView(view, R.id.btn_add_cart, "field 'tvProductDetailCast'");
    unbinder.addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title-bar views are required even though the activity uses its own app bar and returns false
    // from useToolbarContainer.
    target.titleBarLeftDefault = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left_default, "field 'titleBarLeftDefault'"), R.id.title_bar_left_default, "field 'titleBarLeftDefault'");
    target.titleBarLeft = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_left, "field 'titleBarLeft'"), R.id.title_bar_left, "field 'titleBarLeft'");
    // shoppingCartNum is the badge whose text and visibility showCartCount and the cart event
    // handler change.
    target.shoppingCartNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cart_num, "field 'shoppingCartNum'"), R.id.tv_cart_num, "field 'shoppingCartNum'");
    target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
    // The GradationScrollView is later given a scroll listener that shows ivGobackTop once the
    // scroll offset passes the screen height.
    target.ptrsProductDetail = (GradationScrollView) finder.castView((View) finder.findRequiredView(source, R.id.ptrs_product_detail, "field 'ptrsProductDetail'"), R.id.ptrs_product_detail, "field 'ptrsProductDetail'");
    target.tvPbver1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_1, "field 'tvPbver1'"), R.id.tv_pbver_1, "field 'tvPbver1'");
    target.tvPbver2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_2, "field 'tvPbver2'"), R.id.tv_pbver_2, "field 'tvPbver2'");
    target.tvPbver3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_3, "field 'tvPbver3'"), R.id.tv_pbver_3, "field 'tvPbver3'");
    target.tvPbver4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_4, "field 'tvPbver4'"), R.id.tv_pbver_4, "field 'tvPbver4'");
    target.tvPbver5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pbver_5, "field 'tvPbver5'"), R.id.tv_pbver_5, "field 'tvPbver5'");
    target.ivProductDetailBrand = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_detail_brand, "field 'ivProductDetailBrand'"), R.id.iv_product_detail_brand, "field 'ivProductDetailBrand'");
    target.tvProductDetailBrandName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand_name, "field 'tvProductDetailBrandName'"), R.id.tv_product_detail_brand_name, "field 'tvProductDetailBrandName'");
    target.tvProductDetailBrandDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_detail_brand_desc, "field 'tvProductDetailBrandDesc'"), R.id.tv_product_detail_brand_desc, "field 'tvProductDetailBrandDesc'");
    target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    // emptyIcon, emptyContent, btuReload and rlEmpty make up the empty or error block; its reload
    // button is the next click binding.
    target.emptyIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_icon, "field 'emptyIcon'"), R.id.empty_icon, "field 'emptyIcon'");
    target.emptyContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_content, "field 'emptyContent'"), R.id.empty_content, "field 'emptyContent'");
    // Tapping reload reaches onClick, which calls loadGroupGoods again for the same itemUid.
    view = (View) finder.findRequiredView(source, R.id.btu_product_reload, "field 'btuReload' and method 'onClick'");
    target.btuReload = (Button) finder.castView(view, R.id.btu_product_reload, "field 'btuReload'");
    unbinder.reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEmpty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
    // Bound as a required view though the activity shown here only declares the field; its
    // visibility comes from the layout.
    target.ivProductDetailSoldout = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_detail_soldout, "field 'ivProductDetailSoldout'"), R.id.iv_product_detail_soldout, "field 'ivProductDetailSoldout'");
    target.llTopic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic, "field 'llTopic'"), R.id.ll_topic, "field 'llTopic'");
    // wbGroup uses the app's LorrevoWebView class and is later filled by
    // GroupProductSetDataUtils.setupDescWebView.
    target.wbGroup = (LorrevoWebView) finder.castView((View) finder.findRequiredView(source, R.id.wb_group, "field 'wbGroup'"), R.id.wb_group, "field 'wbGroup'");
    target.llEditorIntroduce = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_editor_introduce, "field 'llEditorIntroduce'"), R.id.ll_editor_introduce, "field 'llEditorIntroduce'");
    target.llList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_list, "field 'llList'"), R.id.ll_list, "field 'llList'");
    target.llBrand = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand'"), R.id.ll_brand, "field 'llBrand'");
    // llProperty is the container that GroupProductSetDataUtils.addLabels fills with the item's
    // labels.
    target.llProperty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_property, "field 'llProperty'"), R.id.ll_property, "field 'llProperty'");
    // The field is declared as plain View, so the found view is stored without castView and any
    // view type at this id is accepted.
    target.llCoupon = (View) finder.findRequiredView(source, R.id.ll_coupons, "field 'llCoupon'");
    target.tvProductSaleOut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_sale_out, "field 'tvProductSaleOut'"), R.id.tv_product_sale_out, "field 'tvProductSaleOut'");
    // The back-to-top image both fills ivGobackTop, whose visibility the scroll listener toggles,
    // and receives a click listener that scrolls to the top.
    view = (View) finder.findRequiredView(source, R.id.iv_goback_top, "field 'ivGobackTop' and method 'onClick'");
    target.ivGobackTop = (ImageView) finder.castView(view, R.id.iv_goback_top, "field 'ivGobackTop'");
    unbinder.goBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llGroupPlayRule is the anchor that the rule dialog is shown at when the rule-more row is
    // tapped.
    target.llGroupPlayRule = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_group_play_rule, "field 'llGroupPlayRule'"), R.id.ll_group_play_rule, "field 'llGroupPlayRule'");
    target.llGroupFriend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_group_friend, "field 'llGroupFriend'"), R.id.ll_group_friend, "field 'llGroupFriend'");
    target.ivActive = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_active, "field 'ivActive'"), R.id.iv_active, "field 'ivActive'");
    // The flash-sale and danmu views are bound as required, so the layout must contain them even
    // though the activity shown never writes to them.
    target.tvMiaosha = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_miaosha, "field 'tvMiaosha'"), R.id.tv_miaosha, "field 'tvMiaosha'");
    target.tvActiveStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_active_status, "field 'tvActiveStatus'"), R.id.tv_active_status, "field 'tvActiveStatus'");
    target.tvRestTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rest_time, "field 'tvRestTime'"), R.id.tv_rest_time, "field 'tvRestTime'");
    target.tvRestName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rest_name, "field 'tvRestName'"), R.id.tv_rest_name, "field 'tvRestName'");
    target.rlMiaoSha = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_miaosha, "field 'rlMiaoSha'"), R.id.rl_miaosha, "field 'rlMiaoSha'");
    target.civDanmu = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_danmu, "field 'civDanmu'"), R.id.civ_danmu, "field 'civDanmu'");
    target.tvDanmu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_danmu, "field 'tvDanmu'"), R.id.tv_danmu, "field 'tvDanmu'");
    target.llDanmu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_danmu, "field 'llDanmu'"), R.id.ll_danmu, "field 'llDanmu'");
    // tvUnnormalProduct is the label updateLifecycleStatus and showFinished make visible when the
    // group has not started or has ended.
    target.tvUnnormalProduct = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unnormal_product, "field 'tvUnnormalProduct'"), R.id.tv_unnormal_product, "field 'tvUnnormalProduct'");
    // Also a plain View field, so no cast is performed and the layout may use any view class at
    // ll_comment.
    target.llComment = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.layoutComment = (CommentItemLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'"), R.id.layout_comment, "field 'layoutComment'");
    target.ivGroupBanner = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_group_banner, "field 'ivGroupBanner'"), R.id.iv_group_banner, "field 'ivGroupBanner'");
    // Row 1 views show entry 0 of the advice group list and row 2 views show entry 1; each time
    // label is rewritten every second by its countdown task.
    target.tvGroupFriendName1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_friend_name1, "field 'tvGroupFriendName1'"), R.id.tv_group_friend_name1, "field 'tvGroupFriendName1'");
    target.tvGroupFriendNum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_friend_num1, "field 'tvGroupFriendNum1'"), R.id.tv_group_friend_num1, "field 'tvGroupFriendNum1'");
    target.tvGroupFriendTime1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_friend_time1, "field 'tvGroupFriendTime1'"), R.id.tv_group_friend_time1, "field 'tvGroupFriendTime1'");
    target.ivGroupFriendHead1 = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_group_friend_head1, "field 'ivGroupFriendHead1'"), R.id.iv_group_friend_head1, "field 'ivGroupFriendHead1'");
    target.rlGroupFriend1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_group_friend1, "field 'rlGroupFriend1'"), R.id.rl_group_friend1, "field 'rlGroupFriend1'");
    target.tvGroupFriendName2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_friend_name2, "field 'tvGroupFriendName2'"), R.id.tv_group_friend_name2, "field 'tvGroupFriendName2'");
    target.tvGroupFriendNum2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_friend_num2, "field 'tvGroupFriendNum2'"), R.id.tv_group_friend_num2, "field 'tvGroupFriendNum2'");
    target.tvGroupFriendTime2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_friend_time2, "field 'tvGroupFriendTime2'"), R.id.tv_group_friend_time2, "field 'tvGroupFriendTime2'");
    target.ivGroupFriendHead2 = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_group_friend_head2, "field 'ivGroupFriendHead2'"), R.id.iv_group_friend_head2, "field 'ivGroupFriendHead2'");
    target.rlGroupFriend2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_group_friend2, "field 'rlGroupFriend2'"), R.id.rl_group_friend2, "field 'rlGroupFriend2'");
    // appBar receives the offset listener that fades the title and top background as the header
    // collapses.
    target.appBar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'");
    // The id is iv_product but the field is a TextView, so the layout must place a TextView at
    // that id or castView fails.
    target.tvTitleProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'tvTitleProductName'"), R.id.iv_product, "field 'tvTitleProductName'");
    // ivTopBg is another plain View field; only its alpha is changed, so no cast is needed.
    target.ivTopBg = (View) finder.findRequiredView(source, R.id.iv_top_bg, "field 'ivTopBg'");
    // This lookup and the five after it bind only a click listener and set no field, so the
    // description names just the method.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ib_cart, "method 'onClick'");
    unbinder.cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ib_menu, "method 'onClick'");
    unbinder.menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rule-more row opens a GroupRuleMoreDialog from onClick rather than being stored as a
    // field.
    view = (View) finder.findRequiredView(source, R.id.ll_group_play_rule_more, "method 'onClick'");
    unbinder.groupRuleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two join images start settlement for advice group 0 and 1; the id spelling is used as it
    // stands and must match the layout exactly.
    view = (View) finder.findRequiredView(source, R.id.iv_group_fridend_in, "method 'onClick'");
    unbinder.groupFriendInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_group_fridend_in2, "method 'onClick'");
    unbinder.groupFriendIn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned to the caller, who must call unbind on it before the views are released so
    // resetFields can run.
    return unbinder;
  }

  /**
   * Called by the base bind; overriding it is what lets the base create an unbinder that also
   * carries the click views of this subclass.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the views that got click listeners so they can be detached; each field is null until
   * bind has assigned it.
   */
  protected static class InnerUnbinder<T extends GroupProductDetailNewActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * One field per click binding in bind, ten in all, each set right before its listener is
     * attached.
     */
    View buyView;
    View addCartView;
    View reloadView;
    View goBackTopView;
    View backView;
    View cartView;
    View menuView;
    View groupRuleMoreView;
    View groupFriendInView;
    View groupFriendIn2View;

    /**
     * Passes the target to the base unbinder, which keeps it for its own unbind handling.
     */
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the base fields first, then nulls each field bind set and detaches every listener it
     * added, so the activity no longer holds views and the views no longer call the activity.
     */
    @Override protected void resetFields(T target) {
      // Calling the base first resets the inherited bindings before this class's own fields,
      // mirroring bind, which also binds the base first.
      super.resetFields(target);

      target.tvProductDescription = null;
      target.tvProductName = null;
      target.tvPriceNow = null;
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
      // The listener is removed through the stored view, not through the field, because the field
      // is nulled right after; calling setOnClickListener on a null view here would throw if bind
      // had not set buyView.
      buyView.setOnClickListener(null);
      target.tvProductDetailBuy = null;
      addCartView.setOnClickListener(null);
      target.tvProductDetailCast = null;
      target.titleBarLeftDefault = null;
      target.titleBarLeft = null;
      target.shoppingCartNum = null;
      target.llContainer = null;
      target.ptrsProductDetail = null;
      target.tvPbver1 = null;
      target.tvPbver2 = null;
      target.tvPbver3 = null;
      target.tvPbver4 = null;
      target.tvPbver5 = null;
      target.ivProductDetailBrand = null;
      target.tvProductDetailBrandName = null;
      target.tvProductDetailBrandDesc = null;
      target.llBottom = null;
      target.emptyIcon = null;
      target.emptyContent = null;
      // reloadView is detached before btuReload is nulled, keeping the listener step ahead of the
      // field step for each view that has both.
      reloadView.setOnClickListener(null);
      target.btuReload = null;
      target.rlEmpty = null;
      target.ivProductDetailSoldout = null;
      target.llTopic = null;
      target.wbGroup = null;
      target.llEditorIntroduce = null;
      target.llList = null;
      target.llBrand = null;
      target.llProperty = null;
      target.llCoupon = null;
      target.tvProductSaleOut = null;
      goBackTopView.setOnClickListener(null);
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
      target.tvUnnormalProduct = null;
      target.llComment = null;
      target.layoutComment = null;
      target.ivGroupBanner = null;
      target.tvGroupFriendName1 = null;
      target.tvGroupFriendNum1 = null;
      target.tvGroupFriendTime1 = null;
      target.ivGroupFriendHead1 = null;
      target.rlGroupFriend1 = null;
      target.tvGroupFriendName2 = null;
      target.tvGroupFriendNum2 = null;
      target.tvGroupFriendTime2 = null;
      target.ivGroupFriendHead2 = null;
      target.rlGroupFriend2 = null;
      target.appBar = null;
      target.tvTitleProductName = null;
      target.ivTopBg = null;

      // These six views had only listeners and no fields, so detaching them is the whole cleanup
      // for them.
      backView.setOnClickListener(null);
      cartView.setOnClickListener(null);
      menuView.setOnClickListener(null);
      groupRuleMoreView.setOnClickListener(null);
      groupFriendInView.setOnClickListener(null);
      groupFriendIn2View.setOnClickListener(null);
    }
  }
}
