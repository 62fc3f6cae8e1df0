/*
 * Shows one group-buy product: the screen is started with an item uid, requests the goods through
 * GoodsBiz, and fills its views from the GroupBuyGoods result. initViews runs the setup in order:
 * it hides the ordinary product sections, wires the collapsing header and scroll listeners, shows
 * the cart count, reads the intent extras, starts the request and starts two one-second
 * countdowns. The loaded groupGoods is shared by bindGoods, share, addToCart and buyNow, and the
 * last three do nothing while it is still null. Buying or joining a suggested group builds an
 * OrderItemBean and opens SettlementActivity; onDestroy stops the countdowns.
 */
package com.a5.mobile.activity.productdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GoodsEctraInfo;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GroupBuyGoods;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.GroupProductSetDataUtils;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.widget.CommentItemLayout;
import com.a5.mobile.widget.GradationScrollView;
import com.a5.mobile.widget.GroupRuleMoreDialog;
import com.a5.mobile.widget.ProductBannerView;
import com.a5.mobile.widget.VertialProgressBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields further down are assigned by the matching ViewBinder and read throughout; every
 * click id listed on onClick is routed there.
 */
public class GroupProductDetailNewActivity extends BaseActivity {

    /**
     * Both are null until readIntentExtras runs, and formGroupUid stays null when the screen is
     * opened through startWithItem.
     */
    private String itemUid;
    private String formGroupUid;

    /**
     * getStringExtra returns null for a missing key, so a missing item_uid reaches the request as
     * null rather than failing here.
     */
    private void readIntentExtras() {
        itemUid = getIntent().getStringExtra("item_uid");
        formGroupUid = getIntent().getStringExtra("form_group_uid");
    }


    /**
     * Builds the page parameters from the two extras; a value that was never read or was absent is
     * put in as null.
     */
    @Override
    protected Map<String, Object> getPageParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("item_uid", itemUid);
        map.put("form_group_uid", formGroupUid);
        return map;
    }


    /**
     * The extra keys must match those read in readIntentExtras; the group uid is stored under
     * form_group_uid, the key the reader uses.
     */
    public static void startWithGroup(Activity activity, String itemUid, String fromGroupUid) {
        Intent intent = new Intent(activity, GroupProductDetailNewActivity.class);
        intent.putExtra("item_uid", itemUid);
        intent.putExtra("form_group_uid", fromGroupUid);
        activity.startActivity(intent);
    }


    /**
     * Sets only item_uid, so formGroupUid reads as null; the context form allows starting from
     * outside an Activity.
     */
    public static void startWithItem(Context context, String itemUid) {
        Intent intent = new Intent(context, GroupProductDetailNewActivity.class);
        intent.putExtra("item_uid", itemUid);

        context.startActivity(intent);
    }


    /**
     * Reads the shared pendingCount from BaseApplication: for 5 it writes "5" into the badge and
     * leaves its visibility as the layout set it, and for 0 it hides the badge.
     */
    private void showCartCount() {
        if (BaseApplication.getInstance().pendingCount != 0) {
            shoppingCartNum.setText(String.valueOf(BaseApplication.getInstance().pendingCount));
        } else if (BaseApplication.getInstance().pendingCount == 0) {
            shoppingCartNum.setVisibility(View.GONE);
        }
    }


    /**
     * With ThreadMode.POSTING the handler runs on whichever thread posted the
     * CartRemindChangeEvent; the event's content is not read, only the current pendingCount.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        // Unlike showCartCount, both branches set visibility, so a count going from 0 to 2 shows
        // the badge with "2", and 0 or a negative count hides it.
        int cartCount = BaseApplication.getInstance().pendingCount;
        if (cartCount > 0) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(String.valueOf(cartCount));
        } else {
            shoppingCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * Called from initViews, the reload button and reloadData; each call shows the loading dialog
     * and starts a new request for the current itemUid.
     */
    private void loadGroupGoods() {
        // The dialog-style loading view opened here is closed by the showSuccessView(DIALOGTOAST)
        // calls in every callback path except the null-data branch.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        GoodsBiz.fetchGroupBuyGoods(itemUid, null, new HttpEngine.CallBack<GroupBuyGoods>() {

            @Override
            public void onSuccess(String tag, BaseBean result, GroupBuyGoods data) {
                // The response can arrive after the activity is finishing or destroyed, so every
                // callback returns before touching views in that case.
                if (SafeUtils.isActivityUnusable(GroupProductDetailNewActivity.this)) {
                    return;
                }
                // A null payload shows the empty view in the background area instead of binding.
                if (data != null) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // groupGoods must be assigned before bindGoods, which reads it throughout, and
                    // it is also what share, addToCart and buyNow check for null.
                    groupGoods = data;
                    bindGoods();
                } else {
                    showEmptyDataView(LoadingUiType.BACKGROUND);
                }

            }

            @Override
            public void onError(String tag, BaseBean result) {
                if (SafeUtils.isActivityUnusable(GroupProductDetailNewActivity.this)) {
                    return;
                }
                // Both failure paths close the dialog and show the network-error background, whose
                // reload button calls loadGroupGoods again.
                showSuccessView(LoadingUiType.DIALOGTOAST);
                showNetErrorView(LoadingUiType.BACKGROUND);
            }

            @Override
            public void onException(String tag, Exception e) {
                if (SafeUtils.isActivityUnusable(GroupProductDetailNewActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                showNetErrorView(LoadingUiType.BACKGROUND);
            }
        });
    }

    /**
     * Fixed page id returned to the base activity, used as it stands.
     */
    @Override
    protected String getPageId() {
        return "TogertherDetail";
    }

    /**
     * Null until the first successful load and replaced on each later one; readers check it for
     * null before use.
     */
    private GroupBuyGoods groupGoods;

    /**
     * Fills the views from groupGoods in a fixed order and ends with updateLifecycleStatus, which
     * may replace the sale-out text and hide the bottom bar.
     */
    private void bindGoods() {
        // An empty or null advice list hides the whole friend block; a single entry hides row 2;
        // two or more fill rows 1 and 2 from indexes 0 and 1 and ignore the rest.
        if (Utils.isListNotEmpty(groupGoods.getItem().getAdvice_group_list())) {
            if (groupGoods.getItem().getAdvice_group_list().size() == 1) {
                rlGroupFriend2.setVisibility(View.GONE);
                QcsImageLoader.getInstance().displayImageWithSize(groupGoods.getItem().getAdvice_group_list().get(0).getHead_img_url(), ivGroupFriendHead1, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
                tvGroupFriendName1.setText(groupGoods.getItem().getAdvice_group_list().get(0).getNickname());
                // The rest count is joined into a fixed Chinese phrase, so a rest_num of 3 appears
                // between the two literal parts.
                tvGroupFriendNum1.setText("还差" + groupGoods.getItem().getAdvice_group_list().get(0).getRest_num() + "成团");
                // countdownTask1 decreases this value by one each second and shows it as hours,
                // minutes and seconds, so the end time taken here is treated as a count of
                // seconds.
                remainingTime1 = (groupGoods.getItem().getAdvice_group_list().get(0).getEnd_time());
            } else {
                QcsImageLoader.getInstance().displayImageWithSize(groupGoods.getItem().getAdvice_group_list().get(0).getHead_img_url(), ivGroupFriendHead1, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
                tvGroupFriendName1.setText(groupGoods.getItem().getAdvice_group_list().get(0).getNickname());
                tvGroupFriendNum1.setText("还差" + groupGoods.getItem().getAdvice_group_list().get(0).getRest_num() + "成团");
                remainingTime1 = (groupGoods.getItem().getAdvice_group_list().get(0).getEnd_time());

                QcsImageLoader.getInstance().displayImageWithSize(groupGoods.getItem().getAdvice_group_list().get(1).getHead_img_url(), ivGroupFriendHead2, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
                tvGroupFriendName2.setText(groupGoods.getItem().getAdvice_group_list().get(1).getNickname());
                tvGroupFriendNum2.setText("还差" + groupGoods.getItem().getAdvice_group_list().get(1).getRest_num() + "成团");
                remainingTime2 = (groupGoods.getItem().getAdvice_group_list().get(1).getEnd_time());
            }
        } else {
            llGroupFriend.setVisibility(View.GONE);
        }

        // The corner icon is loaded only when its URL is non-empty; otherwise ivActive keeps
        // whatever the layout shows.
        if (Utils.isNotEmpty(groupGoods.getItem().getCorner_icon_url())) {
            QcsImageLoader.getInstance().displayImageWithSize(groupGoods.getItem().getCorner_icon_url(), ivActive, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        }

        // Price texts and the two bottom button texts are set by GroupProductSetDataUtils from the
        // same groupGoods.
        GroupProductSetDataUtils.bindPromotionPrice(tvPriceNow, tvPriceOld, tvPriceVip, groupGoods);
        GroupProductSetDataUtils.bindGroupPriceText(tvProductDetailCast, tvProductDetailBuy, groupGoods);

        // Only when item, extra info and a non-empty item URL are all present does the banner
        // load, the title text get the item name and the banner become clickable.
        if (Utils.isNotNull(groupGoods.getItem())) {
            if (Utils.isNotNull(groupGoods.getItem()
                    .getItem_extra_info())) {
                if (Utils.isNotEmpty(groupGoods.getItem()
                        .getItem_extra_info().getItem_url())) {
                    QcsImageLoader.getInstance().displayImageWithSize(groupGoods.getItem()
                            .getItem_extra_info().getItem_url(), ivGroupBanner, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
                    tvTitleProductName.setText(groupGoods.getItem().getItem_name());
                    // The click handler reads the URL from groupGoods when tapped, so after a
                    // reload it opens the newest image.
                    ivGroupBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GroupProductDetailImgActivity.launchImage(GroupProductDetailNewActivity.this, groupGoods.getItem().getItem_extra_info().getItem_url());
                        }
                    });
                }
            }
        }
        // These helpers fill the description, labels, description web view and both sets of
        // attribute bars; llList is passed to both bar helpers.
        GroupProductSetDataUtils.bindSaleInfo(tvProductDescription, tvProductName, groupGoods);
        GroupProductSetDataUtils.addLabels(groupGoods, llProperty, this);
        GroupProductSetDataUtils.setupDescWebView(wbGroup, groupGoods);
        GroupProductSetDataUtils.bindAttributeProgressBars(groupGoods, tvProgress20, tvProgress25, tvProgress30, tvProgress39, tvProgress40,
                pbProgressbar1, pbProgressbar2, pbProgressbar3, pbProgressbar4, pbProgressbar5, llList);
        GroupProductSetDataUtils.bindVerticalAttributeBars(groupGoods, tvPbver1, tvPbver2, tvPbver3,
                tvPbver4, tvPbver5, pbVerProgressbar1, pbVerProgressbar2, pbVerProgressbar3, pbVerProgressbar4, pbVerProgressbar5, llList);

        // Runs last so its finished state overrides the bottom bar and sale-out text the earlier
        // steps may have left visible.
        updateLifecycleStatus();
    }

    /**
     * Needs item, extra info and form group property all present with a non-zero lifecycle;
     * otherwise it shows the finished state. Lifecycle 1 shows the not-started label and text but
     * keeps the bottom bar, 3 and 4 show the finished state, and 2 or any other value changes
     * nothing.
     */
    private void updateLifecycleStatus() {

        if (Utils.isNotNull(groupGoods.getItem())
                && Utils.isNotNull(groupGoods.getItem()
                .getItem_extra_info())
                && Utils.isNotNull(groupGoods.getItem()
                .getItem_extra_info().getForm_group_property())
                && Utils.isNotZero(groupGoods.getItem()
                .getItem_extra_info().getForm_group_property().getLifecycle())) {
            switch (groupGoods.getItem().getItem_extra_info().getForm_group_property().getLifecycle()) {
                case 2:
                    break;
                case 1:
                    tvUnnormalProduct.setVisibility(View.VISIBLE);
                    tvUnnormalProduct.setText("未开始");
                    tvProductSaleOut.setText(getResources().getString(R.string.product_detail_unbegin));
                    break;
                case 3:
                    showFinished();
                    break;
                case 4:
                    showFinished();
                    break;
                default:
                    break;
            }
        } else {
            showFinished();
        }
    }

    /**
     * Besides the label and text, hides llBottom so neither buy nor add-to-cart can be tapped.
     */
    private void showFinished() {
        tvUnnormalProduct.setVisibility(View.VISIBLE);
        tvUnnormalProduct.setText("已结束");
        tvProductSaleOut.setText(getResources().getString(R.string.product_detail_finish));
        llBottom.setVisibility(View.GONE);
    }


    /**
     * Layout shared with the product detail screen, which is why initViews hides the sections this
     * screen does not use.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_detail_new;
    }


    /**
     * Runs the setup in sequence; the countdowns are started here, before any data arrives.
     */
    @Override
    protected void initViews() {
        // Topic, coupon and carousel banner are hidden, and the web view, bottom bar and single
        // group banner are shown instead.
        llTopic.setVisibility(View.GONE);
        llCoupon.setVisibility(View.GONE);
        wbGroup.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        vpProductDetailBanner.setVisibility(View.GONE);
        ivGroupBanner.setVisibility(View.VISIBLE);

        //appbar layout监听
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // lastOffset starts at -1, so the first callback at offset 0 still runs; repeats
                // of the same offset are skipped.
                if (lastOffset != i) { //防止多次调用
                    lastOffset = i;
                    if (i == 0) {//展开
                        tvTitleProductName.setAlpha(0);
                        ivTopBg.setAlpha(0);
                    } else {
                        // The title fades in over eight title heights of collapse: with a 40 px
                        // title, an offset of -160 gives 160 / 320 = 0.5, and any offset beyond
                        // -320 is clamped to 1.
                        float alpha = 1.0F * Math.abs(i) / (8 * tvTitleProductName.getHeight());
                        if (alpha > 1) {
                            alpha = 1;
                        }
                        tvTitleProductName.setAlpha(alpha);
                        ivTopBg.setAlpha(alpha);
                    }
                }
            }
        });

        // The order matters: readIntentExtras must fill itemUid from the intent before
        // loadGroupGoods sends the request that uses it.
        showCartCount();
        // When the extras are absent itemUid stays null and the request below is still sent with
        // it.
        readIntentExtras();
        loadGroupGoods();
        ptrsProductDetail.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The back-to-top button appears once the scroll position exceeds the screen
                // height stored in BaseApplication, and hides again below it.
                if (y > BaseApplication.getInstance().screenHeight) {
                    ivGobackTop.setVisibility(View.VISIBLE);
                } else {
                    ivGobackTop.setVisibility(View.GONE);
                }
            }
        });
        // Each task reposts itself every second; until bindGoods sets the remaining times they
        // stay at 0, since Math.max keeps the value from going negative, so the labels read all
        // zeros.
        timerHandler1.postDelayed(countdownTask1, 1000);
        timerHandler2.postDelayed(countdownTask2, 1000);
    }

    /**
     * Left empty; all setup happens in initViews.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /****
     * bind butterknife
     */

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * These fields are assigned by the ViewBinder's bind and set back to null by its resetFields,
     * so they are valid only between those calls.
     */
    @BindView(R.id.layout_comment)
    CommentItemLayout layoutComment;
    @BindView(R.id.pb_progressbar1)
    ProgressBar pbProgressbar1;
    @BindView(R.id.pb_progressbar2)
    ProgressBar pbProgressbar2;
    @BindView(R.id.pb_progressbar3)
    ProgressBar pbProgressbar3;
    @BindView(R.id.pb_progressbar4)
    ProgressBar pbProgressbar4;
    @BindView(R.id.pb_progressbar5)
    ProgressBar pbProgressbar5;
    @BindView(R.id.btn_buy)
    TextView tvProductDetailBuy;
    @BindView(R.id.btn_add_cart)
    TextView tvProductDetailCast;
    @BindView(R.id.title_bar_left_default)
    TextView titleBarLeftDefault;
    @BindView(R.id.title_bar_left)
    RelativeLayout titleBarLeft;
    @BindView(R.id.tv_cart_num)
    TextView shoppingCartNum;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_product_description)
    TextView tvProductDescription;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price_now)
    TextView tvPriceNow;
    @BindView(R.id.tv_product_editor_introduce)
    TextView tvProductEditorIntroduce;
    @BindView(R.id.tv_progress_20)
    TextView tvProgress20;
    @BindView(R.id.tv_progress_25)
    TextView tvProgress25;
    @BindView(R.id.tv_progress_30)
    TextView tvProgress30;
    @BindView(R.id.tv_progress_39)
    TextView tvProgress39;
    @BindView(R.id.tv_progress_40)
    TextView tvProgress40;
    @BindView(R.id.tv_pbver_1)
    TextView tvPbver1;
    @BindView(R.id.tv_pbver_2)
    TextView tvPbver2;
    @BindView(R.id.tv_pbver_3)
    TextView tvPbver3;
    @BindView(R.id.tv_pbver_4)
    TextView tvPbver4;
    @BindView(R.id.tv_pbver_5)
    TextView tvPbver5;
    @BindView(R.id.pb_ver_progressbar1)
    VertialProgressBar pbVerProgressbar1;
    @BindView(R.id.pb_ver_progressbar2)
    VertialProgressBar pbVerProgressbar2;
    @BindView(R.id.pb_ver_progressbar3)
    VertialProgressBar pbVerProgressbar3;
    @BindView(R.id.pb_ver_progressbar4)
    VertialProgressBar pbVerProgressbar4;
    @BindView(R.id.pb_ver_progressbar5)
    VertialProgressBar pbVerProgressbar5;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.vp_product_detail_banner)
    ProductBannerView vpProductDetailBanner;
    @BindView(R.id.iv_goback_top)
    ImageView ivGobackTop;
    @BindView(R.id.ptrs_product_detail)
    GradationScrollView ptrsProductDetail;
    @BindView(R.id.empty_icon)
    ImageView emptyIcon;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.btu_product_reload)
    Button btuReload;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_list)
    LinearLayout llList;


    /**
     * All ten ids reach this one method through debounced listeners set by the ViewBinder, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.ib_back, R.id.ib_cart, R.id.iv_goback_top, R.id.btn_buy, R.id.btn_add_cart, R.id.btu_product_reload
            , R.id.ib_menu, R.id.ll_group_play_rule_more, R.id.iv_group_fridend_in, R.id.iv_group_fridend_in2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_cart:
                MobclickAgent.onEvent(this, "10014");//友盟数据统计：购物车按钮点击
                // An empty or missing access_token counts as logged out, and the login screen
                // opens instead of the cart; the same check guards buy and add-to-cart below.
                String userToken = PreferencesUtils.getString("access_token", "");
                if (Utils.isNotEmpty(userToken)) {
                    CartActivity.start(GroupProductDetailNewActivity.this);
                } else {
                    LoginActivity.launch(this);
                }
                break;
            case R.id.iv_goback_top:
                // Scrolls the GradationScrollView to its top, after which its scroll listener
                // hides this button again.
                ptrsProductDetail.fullScroll(View.FOCUS_UP);
                break;
            case R.id.btn_buy:
                String userToken1 = PreferencesUtils.getString("access_token", "");
                if (Utils.isNotEmpty(userToken1)) {
                    // -1 means no advice group, so convertToBuyItem falls back to the
                    // form_group_uid in the item's extra info.
                    buyNow(-1);
                } else {
                    LoginActivity.launch(this);
                }
                break;
            case R.id.btn_add_cart:
                String userToken2 = PreferencesUtils.getString("access_token", "");
                if (Utils.isNotEmpty(userToken2)) {
                    addToCart();
                } else {
                    LoginActivity.launch(this);
                }
                break;
            case R.id.btu_product_reload:
                loadGroupGoods();
                break;
            case R.id.ib_menu:
                share();
                break;
            case R.id.ll_group_play_rule_more:
                // The dialog must be attached to this activity and have its popup created before
                // showAt anchors it below the rule row.
                GroupRuleMoreDialog groupRuleMoreDialog = new GroupRuleMoreDialog();
                groupRuleMoreDialog.attachActivity(GroupProductDetailNewActivity.this);
                groupRuleMoreDialog.createPopup(this);
                groupRuleMoreDialog.showAt(llGroupPlayRule);
                break;
            case R.id.iv_group_fridend_in:
                // Indexes 0 and 1 match friend rows 1 and 2 as filled in bindGoods; these taps
                // skip the login-token check used by the buy button.
                buyNow(0);
                break;
            case R.id.iv_group_fridend_in2:
                buyNow(1);
                break;
        }
    }

    /**
     * Set only from non-empty values in share and never cleared, so a later share with an empty
     * title reuses the previous one.
     */
    private String shareImgUrl;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Returns early until goods are loaded. Share texts come from the group property when the
     * item, extra info and property are all present; otherwise the fields keep their earlier
     * values and the extras are null.
     */
    private void share() {
        if (groupGoods == null) {
            return;
        }
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.bind(GroupProductDetailNewActivity.this, 2);
        String image = null;
        String price = null;
        if (Utils.isNotNull(groupGoods.getItem())
                && Utils.isNotNull(groupGoods.getItem().getItem_extra_info())
                && Utils.isNotNull(groupGoods.getItem().getItem_extra_info().getForm_group_property())
                ) {
            GoodsEctraInfo.GroupProperty property = groupGoods.getItem().getItem_extra_info().getForm_group_property();
            if (Utils.isNotEmpty(property.getShare_img_url())) {
                shareImgUrl = property.getShare_img_url();
            }
            if (Utils.isNotEmpty(property.getShare_title())) {
                shareTitle = property.getShare_title();
            }
            // image and price hold display strings, not an image: the promotion and market prices
            // formatted by NumberUtil.formatCentsFixed and prefixed with the yen sign U+00A5.
            image = "\u00A5" + NumberUtil.formatCentsFixed(groupGoods.getItem().getItem_extra_info().getPromotion_price());
            price = "\u00A5" + NumberUtil.formatCentsFixed(groupGoods.getItem().getItem_extra_info().getMarket_price());
            if (Utils.isNotEmpty(property.getShare_content())) {
                shareContent = property.getShare_content();
            }
            if (Utils.isNotEmpty(property.getShare_url())) {
                shareUrl = property.getShare_url();
            }
        }
        shareUtils.setShareContent(shareImgUrl, shareUrl, shareTitle, shareContent);
        // The formatted promotion price, item uid and market price are passed as extras for the
        // share dialog.
        shareUtils.setExtras(image, groupGoods.getItem().getItem_uid(), price);
        shareUtils.showDialog(this);
        shareUtils.showAt(tvProductDetailBuy);
    }

    /**
     * Despite the name, this opens the settlement screen directly with one item built by
     * convertToCartItem instead of adding to a stored cart.
     */
    private void addToCart() {
        if (groupGoods == null) {
            return;
        }
        SettlementActivity.launch(this, convertToCartItem());
    }

    /**
     * Uses the origin_* fields of the group property, so settlement gets the underlying item and
     * sku rather than the group one; zero numbers and empty strings are skipped, leaving the
     * bean's defaults.
     */
    private OrderItemBean convertToCartItem() {
        OrderItemBean cartItem = new OrderItemBean();
        if (Utils.isNotNull(groupGoods.getItem())
                && Utils.isNotNull(groupGoods.getItem().getItem_extra_info())
                && Utils.isNotNull(groupGoods.getItem().getItem_extra_info().getForm_group_property())) {
            if (Utils.isNotZero(groupGoods.getItem().getItem_extra_info().getForm_group_property().getRadix())) {
                // Numeric radix and item type are sent as strings, so a radix of 2 becomes "2".
                cartItem.setRadix(groupGoods.getItem().getItem_extra_info().getForm_group_property().getRadix() + "");
            }
            if (Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_sku_uid())) {
                cartItem.setSku_uid(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_sku_uid());
            }
            if (Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_item_uid())) {
                cartItem.setItem_uid(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_item_uid());
            }
            if (Utils.isNotZero(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_item_type())) {
                cartItem.setItem_type(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_item_type() + "");
            }
            if (Utils.isNotZero(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_sale_min_num())) {
                cartItem.setNumber(groupGoods.getItem().getItem_extra_info().getForm_group_property().getOrigin_sale_min_num());
            }
        }
        // trade_type is read from the item outside the property check and is set only when
        // non-zero.
        if (Utils.isNotZero(groupGoods.getItem().getTrade_type())) {
            cartItem.setTrade_type(String.valueOf(groupGoods.getItem().getTrade_type()));
        }
        return cartItem;
    }

    /**
     * advice is the index of the suggested group to join, or -1 for the buy button, which keeps the
     * group in the item's extra info.
     */
    private void buyNow(int advice) {
        if (groupGoods == null) {
            return;
        }
        // For advice 1 the form_group_uid of the second advice entry is used; for -1 null is
        // passed so the extra-info group uid applies.
        SettlementActivity.launch(this, convertToBuyItem(advice < 0 ? null
                : groupGoods.getItem().getAdvice_group_list().get(advice).getForm_group_uid()));
    }

    /**
     * Builds the settlement item from the group item's own sku, item uid, group radix,
     * form_group_property_uid and the form_group_uid of the group to join: groupUid when given,
     * else the one in the item's extra info. Numeric ids are sent as strings.
     */
    private OrderItemBean convertToBuyItem(String groupUid) {
        OrderItemBean orderItem = new OrderItemBean();
        if (Utils.isNotNull(groupGoods.getItem())
                && Utils.isNotNull(groupGoods.getItem().getItem_extra_info())) {
            // The group radix is already a string here, unlike the numeric radix in
            // convertToCartItem.
            if (Utils.isNotNull(groupGoods.getItem().getItem_extra_info())
                    && Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getGroupRadix())) {
                orderItem.setRadix(groupGoods.getItem().getItem_extra_info().getGroupRadix());
            }
            if (Utils.isNotNull(groupGoods.getItem().getItem_extra_info().getForm_group_property())
                    && Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getForm_group_property().getForm_group_property_uid())) {
                orderItem.setForm_group_property_uid(groupGoods.getItem().getItem_extra_info().getForm_group_property().getForm_group_property_uid());
            }
            if (Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getSku_uid())) {
                orderItem.setSku_uid(groupGoods.getItem().getItem_extra_info().getSku_uid());
            }
            if (Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getItem_uid())) {
                orderItem.setItem_uid(groupGoods.getItem().getItem_extra_info().getItem_uid());
            }
            // An explicit group uid wins over the one in extra info; when both are empty the field
            // stays unset.
            if (Utils.isNotEmpty(groupUid)) {
                orderItem.setForm_group_uid(groupUid);
            } else if (Utils.isNotEmpty(groupGoods.getItem().getItem_extra_info().getForm_group_uid())) {
                orderItem.setForm_group_uid(groupGoods.getItem().getItem_extra_info().getForm_group_uid());
            }
        }
        if (Utils.isNotNull(groupGoods.getItem())) {
            if (Utils.isNotZero(groupGoods.getItem().getItem_type())) {
                orderItem.setItem_type(groupGoods.getItem().getItem_type() + "");
            }
        }
        if (Utils.isNotNull(groupGoods.getItem())) {
            if (Utils.isNotZero(groupGoods.getItem().getTrade_type())) {
                orderItem.setTrade_type(groupGoods.getItem().getTrade_type() + "");
            }
        }
        // Quantity is always 1 for a group purchase, whereas convertToCartItem uses the property's
        // minimum sale number.
        orderItem.setNumber(1);
        return orderItem;
    }


    /**
     * Opens the cart with a plain intent; onClick's cart branch goes through CartActivity.start
     * instead.
     */
    private void openCart() {
        Intent intent = new Intent(GroupProductDetailNewActivity.this, CartActivity.class);
        startActivity(intent);

    }

    /**
     * Left empty, so the base activity's right action does nothing on this screen.
     */
    @Override
    protected void onRightAction() {

    }

    /**
     * Lets the base activity's retry path issue the same request as the reload button.
     */
    @Override
    protected void reloadData() {
        loadGroupGoods();
    }


    @Override
    protected void onLeftAction() {

    }

    /**
     * Returns false because this screen draws its own header with appBar and the fading title
     * instead of the base toolbar container.
     */
    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }


    /*******************************************
     * bind butterknife
     ***************************/
    @BindView(R.id.rc_product)
    RecyclerView rcProduct;
    /**
     * The rest of the view fields follow the same binding rule as the first group above.
     */
    @BindView(R.id.wb_group)
    LorrevoWebView wbGroup;
    @BindView(R.id.ll_editor_introduce)
    LinearLayout llEditorIntroduce;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    @BindView(R.id.ll_coupons)
    View llCoupon;
    @BindView(R.id.iv_product_detail_brand)
    WSImageView ivProductDetailBrand;
    @BindView(R.id.tv_product_detail_brand_name)
    TextView tvProductDetailBrandName;
    @BindView(R.id.tv_product_detail_brand_desc)
    TextView tvProductDetailBrandDesc;
    @BindView(R.id.tv_product_sale_out)
    TextView tvProductSaleOut;
    @BindView(R.id.iv_product_detail_soldout)
    ImageView ivProductDetailSoldout;
    @BindView(R.id.ll_group_play_rule)
    LinearLayout llGroupPlayRule;
    @BindView(R.id.ll_group_friend)
    LinearLayout llGroupFriend;
    @BindView(R.id.iv_active)
    WSImageView ivActive;
    @BindView(R.id.tv_active_status)
    TextView tvActiveStatus;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.tv_miaosha)
    TextView tvMiaosha;
    @BindView(R.id.tv_rest_name)
    TextView tvRestName;
    @BindView(R.id.rl_miaosha)
    RelativeLayout rlMiaoSha;
    @BindView(R.id.civ_danmu)
    WSImageView civDanmu;
    @BindView(R.id.tv_danmu)
    TextView tvDanmu;
    @BindView(R.id.ll_danmu)
    LinearLayout llDanmu;
    @BindView(R.id.tv_unnormal_product)
    TextView tvUnnormalProduct;
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.iv_group_banner)
    WSImageView ivGroupBanner;
    @BindView(R.id.tv_group_friend_name1)
    TextView tvGroupFriendName1;
    @BindView(R.id.tv_group_friend_num1)
    TextView tvGroupFriendNum1;
    @BindView(R.id.tv_group_friend_time1)
    TextView tvGroupFriendTime1;
    @BindView(R.id.iv_group_friend_head1)
    WSImageView ivGroupFriendHead1;
    @BindView(R.id.rl_group_friend1)
    RelativeLayout rlGroupFriend1;
    @BindView(R.id.tv_group_friend_name2)
    TextView tvGroupFriendName2;
    @BindView(R.id.tv_group_friend_num2)
    TextView tvGroupFriendNum2;
    @BindView(R.id.tv_group_friend_time2)
    TextView tvGroupFriendTime2;
    @BindView(R.id.iv_group_friend_head2)
    WSImageView ivGroupFriendHead2;
    @BindView(R.id.rl_group_friend2)
    RelativeLayout rlGroupFriend2;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_product)
    TextView tvTitleProductName;
    @BindView(R.id.iv_top_bg)
    View ivTopBg;


    /**
     * Seconds left for advice rows 1 and 2; 0 until bindGoods sets them from the entries'
     * end_time.
     */
    private long remainingTime1 = 0;
    private long remainingTime2 = 0;
    /**
     * The last app bar offset handled; -1 ensures the first real offset, including 0, is
     * processed.
     */
    private int lastOffset = -1;
    /**
     * Each Handler is created with the activity and uses the looper of the thread that constructs
     * it, where the countdown tasks then run.
     */
    Handler timerHandler1 = new Handler();
    Handler timerHandler2 = new Handler();

    /**
     * Each run subtracts one second, floored at 0, and splits the rest: 3725 becomes 3724, giving
     * 1 h, 2 min and 4 s shown as 01:02:04; single digits get a leading zero and hours above 99
     * print in full.
     */
    Runnable countdownTask1 = new Runnable() {
        @Override
        public void run() {
            remainingTime1 = Math.max(0, remainingTime1 - 1);

            long hours = remainingTime1 / 3600;
            long minutes = (remainingTime1 % 3600) / 60;
            long seconds = remainingTime1 - hours * 3600 - minutes * 60;

            String strHour = hours > 9 ? hours + "" : "0" + hours;
            String strMin = minutes > 9 ? minutes + "" : "0" + minutes;
            String strSec = seconds > 9 ? seconds + "" : "0" + seconds;

            // The label always shows the formatted time, and the task posts itself again for one
            // second later, so it keeps running at 00:00:00 until onDestroy removes it.
            tvGroupFriendTime1.setText("剩余" + strHour + ":" + strMin + ":" + strSec + "结束");
            // 重新发送消息，实现循环执行
            timerHandler1.postDelayed(this, 1000);
        }
    };
    /**
     * Same countdown as countdownTask1 but for remainingTime2 and row 2's time label, running on
     * its own handler.
     */
    Runnable countdownTask2 = new Runnable() {
        @Override
        public void run() {
            remainingTime2 = Math.max(0, remainingTime2 - 1);

            long hours = remainingTime2 / 3600;
            long minutes = (remainingTime2 % 3600) / 60;
            long seconds = remainingTime2 - hours * 3600 - minutes * 60;

            String strHour = hours > 9 ? hours + "" : "0" + hours;
            String strMin = minutes > 9 ? minutes + "" : "0" + minutes;
            String strSec = seconds > 9 ? seconds + "" : "0" + seconds;

            tvGroupFriendTime2.setText("剩余" + strHour + ":" + strMin + ":" + strSec + "结束");
            // 重新发送消息，实现循环执行
            timerHandler2.postDelayed(this, 1000);
        }
    };

    /**
     * Removing all callbacks on both handlers stops the self-reposting countdowns, which would
     * otherwise keep running and writing to the labels after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler1.removeCallbacksAndMessages(null);
        timerHandler2.removeCallbacksAndMessages(null);
    }
}
