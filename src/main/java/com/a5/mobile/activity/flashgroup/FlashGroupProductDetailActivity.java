/*
 * Shows one group-buy product. It reads the activity, group and stock keys from the launch intent
 * and fetches the product detail. On success it fills the banner, prices, description, rule image
 * and buy buttons, then makes a second request for the first comment and the hot tags.
 * productDetail holds the fetched detail and most click and share paths read it, so they do
 * nothing until the first fetch succeeds. Tapping group buy either creates the order at once or,
 * when logged out, sets loginForGroupOrder and waits for a login event; an order error may lead to
 * a card-binding prompt or an invite-share flow.
 */
package com.a5.mobile.activity.flashgroup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipCardListActivity;
import com.a5.mobile.activity.comment.ProductCommentAllActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.activity.settlement.SettlementGroupActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FGProductActivity;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FGProductPage;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupProductDetail;
import com.a5.mobile.lib.network.datamodellib.goodscomment.CommentList;
import com.a5.mobile.lib.network.datamodellib.goodscomment.GoodsCommentBiz;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.GroupOrderBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.ProductShareUtil;
import com.a5.mobile.utils.ProductUtils;
import com.a5.mobile.widget.BannerViewImg;
import com.a5.mobile.widget.CommentItemLayout;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.dialog.ShareTipDialog;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing ShareDialog.OnShareListener lets the dialog opened from the menu button report the
 * chosen platform to onShare, or a dismissal to onCancel, at the end of this class.
 */
public class FlashGroupProductDetailActivity extends BaseActivity implements ShareDialog.OnShareListener {

    /**
     * The view fields are package-private because the companion view binder assigns and nulls them
     * directly. The ids here must match the ones that binder looks up.
     */
    @BindView(R.id.vp_product_detail_banner)
    BannerViewImg vpProductDetailBanner;
    @BindView(R.id.iv_active)
    WSImageView ivActive;
    @BindView(R.id.tv_unnormal_product)
    TextView tvUnnormalProduct;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.product_name_tv)
    TextView tvTitleProductName;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_product_description)
    TextView tvProductDescription;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_price_now)
    TextView tvPriceNow;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    @BindView(R.id.tv_product_editor_introduce)
    TextView tvProductEditorIntroduce;
    @BindView(R.id.ll_editor_introduce)
    LinearLayout llEditorIntroduce;
    @BindView(R.id.iv_product_detail_brand)
    WSImageView ivProductDetailBrand;
    @BindView(R.id.tv_product_detail_brand)
    TextView tvProductDefaultBrand;
    @BindView(R.id.tv_product_detail_brand_name)
    TextView tvProductDetailBrandName;
    @BindView(R.id.tv_product_detail_brand_desc)
    TextView tvProductDetailBrandDesc;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tfl_tag)
    TagFlowLayout tflTag;
    @BindView(R.id.layout_comment)
    CommentItemLayout layoutComment;
    @BindView(R.id.btn_all_comment)
    Button btnAllComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.wb_group)
    LorrevoWebView wbGroup;
    @BindView(R.id.btn_buy_normal)
    TextView btnBuyNormal;
    @BindView(R.id.btn_buy_group)
    TextView btnBuyGroup;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.iv_group_type)
    WSImageView ivGroupType;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Keys taken from the launch intent and sent with the detail request, the order and the
     * settlement data. stockCode may be filled in later from the detail response when the intent
     * left it empty.
     */
    private String activityKey;
    private String groupKey;
    private String stockCode;
    /**
     * Holds the last app-bar offset that was handled. It starts at -1 so an initial offset of 0
     * counts as a change and hides the title.
     */
    private int lastOffset = -1;

    /**
     * Null until the detail request succeeds. It is assigned even when the response has no item or
     * activity, which is why readers check those parts separately.
     */
    private FlashGroupProductDetail productDetail;

    /**
     * Set when group buy is tapped while logged out, so the next login event creates the order
     * once. onLoginSuccess clears it again.
     */
    private boolean loginForGroupOrder;

    /**
     * Only activityKey is required: initData closes the screen when it is empty, while groupKey
     * and stockCode may be null.
     */
    public static void launch(Context context, String activityKey, String groupKey, String stockCode) {
        Intent intent = new Intent(context, FlashGroupProductDetailActivity.class);
        intent.putExtra("activity_key", activityKey);
        intent.putExtra("group_key", groupKey);
        intent.putExtra("stock_code", stockCode);
        context.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_flash_group_product_detail;
    }

    @Override
    protected void initViews() {
        // Ties the opacity of the small title and the top background to how far the app bar has
        // collapsed.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The listener fires repeatedly during a scroll, so an offset equal to the last
                // one is skipped.
                if (lastOffset != offset) {
                    lastOffset = offset;
                    if (offset == 0) {
                        tvTitleProductName.setAlpha(0f);
                        ivTopBg.setAlpha(0f);
                    } else {
                        // Alpha grows in a straight line with the scrolled distance and reaches 1
                        // after eight title heights. With a 40px title, an offset of -160 gives
                        // 160/320 = 0.5, and -400 gives 1.25, which is clamped to 1. A title
                        // height of 0 yields Infinity, which is also clamped to 1.
                        float alpha = (1.0f * Math.abs(offset)) / (8 * tvTitleProductName.getHeight());
                        alpha = alpha > 1.0f ? 1.0f : alpha;
                        tvTitleProductName.setAlpha(alpha);
                        ivTopBg.setAlpha(alpha);
                    }
                }
            }
        });
        // Adds the strike-through flag to the old price with a bitwise OR, so the paint flags
        // already set are kept.
        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityKey = getIntent().getStringExtra("activity_key");
        groupKey = getIntent().getStringExtra("group_key");
        stockCode = getIntent().getStringExtra("stock_code");
        // No request can be made without an activity key, so the screen shows a toast and closes.
        // The return keeps the cart update and the detail fetch from running on a finishing
        // activity.
        if (TextUtils.isEmpty(activityKey)) {
            toast("参数不完整");
            finish();
            return;
        }
        updateCartNum();
        loadProductDetail();
        // The guide popup appears only on the first visit. The flag is written to false before the
        // popup is queued, so it stays off even if the popup never actually shows.
        if (PreferencesUtils.getBoolean("first_flash_group_detail", true)) {
            PreferencesUtils.putBoolean("first_flash_group_detail", false);
            // The popup is positioned from the menu button's on-screen location, which is known
            // only after layout, so it waits for the first pre-draw.
            vpProductDetailBanner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    showGuidePopup();
                    // The listener removes itself so the guide is shown only once. Returning false
                    // cancels this one draw pass.
                    vpProductDetailBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }

    /**
     * Places the guide just below the menu button, with its right edge 10dp inside the button's
     * right edge. For example, with the button at x=1000 and 100px wide, 10dp = 30px and a
     * 400px-wide popup, x = 1000 + 100 - 30 - 400 = 670.
     */
    private void showGuidePopup() {
        View anchorView = findViewById(R.id.ib_menu);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_flash_group_guide, null);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that touches outside the window can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int ox = DisplayUtil.dipToPxSystem(10.0);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // measure(0, 0) uses UNSPECIFIED specs and gives the content's natural width before it is
        // shown. The x position needs that width.
        contentView.measure(0, 0);
        int w = contentView.getMeasuredWidth();
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0] + anchorView.getWidth() - ox - w, location[1] + anchorView.getHeight());
    }

    @Override
    protected void onLeftAction() {
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {
    }

    @Override
    protected String getPageId() {
        return null;
    }

    // 登录成功后创建拼团订单
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Acts only when the login was started from the group-buy button. Clearing the flag first
        // means a later, unrelated login does not create another order.
        if (loginForGroupOrder) {
            loginForGroupOrder = false;
            createOrder();
        }
    }

    private void updateCartNum() {
        // The badge mirrors the app-wide pendingCount: any non-zero count is shown as text, and
        // zero hides the badge.
        if (BaseApplication.getInstance().pendingCount != 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(String.valueOf(BaseApplication.getInstance().pendingCount));
        } else if (BaseApplication.getInstance().pendingCount == 0) {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    // 接收购物车数量改变的事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent eventModel) {
        // Re-reads the shared count rather than anything carried by the event.
        updateCartNum();
    }

    private void loadProductDetail() {
        // Opens the dialog-style loading view; each of the three callbacks below closes it.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        FlashGroupBiz.getProductDetail(activityKey, groupKey, stockCode, new HttpEngine.CallBack<FlashGroupProductDetail>() {
            @Override
            public void onSuccess(String action, BaseBean baseBean, FlashGroupProductDetail data) {
                // The response can arrive after the activity is gone, so each callback returns
                // before touching views once the activity is unusable.
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                bindProductDetail(data);
                // Comments are requested only after the detail succeeds, because the request needs
                // the item id from the detail's activity.
                loadComments();
            }

            @Override
            public void onError(String action, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                // A failure shows its error in the background area and then closes the loading
                // dialog, so the page stays in its error state.
                showResponseErrorView(LoadingUiType.BACKGROUND, baseBean.getCode(), baseBean.getMsg());
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onException(String action, Exception e) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showNetErrorView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    /**
     * Stores the detail before the null checks, so later handlers see it even when the item is
     * missing. Views are bound only when there is an item.
     */
    private void bindProductDetail(FlashGroupProductDetail data) {
        productDetail = data;
        if (productDetail != null && productDetail.getItem() != null) {
            if (productDetail.getItem().getItem_sku_image_list() != null) {
                vpProductDetailBanner.setContext(this);
                vpProductDetailBanner.setData(productDetail.getItem().getItem_sku_image_list());
                // The collapsing title is filled only when the image list has at least one entry.
                if (productDetail.getItem().getItem_sku_image_list().size() > 0) {
                    tvTitleProductName.setText(productDetail.getItem().getItem_long_name());
                }
            }
            ProductUtils.bindDescription(productDetail.getItem(), tvProductName, tvProductDescription);
            ProductUtils.bindFlashGroupPrice(productDetail.getActivity(), tvPriceNow, tvPriceOld);
            loadGroupRuleImage();
            ProductUtils.setupDescWebView(wbGroup, productDetail.getItem());
            bindBuyButtons(btnBuyNormal, btnBuyGroup, productDetail);

            // 未传入stockCode时，从详情数据中获取
            if (productDetail != null && productDetail.getActivity() != null) {
                if (TextUtils.isEmpty(stockCode)) {
                    stockCode = productDetail.getActivity().getStockCode();
                }
            }
        }
    }

    private void loadGroupRuleImage() {
        // Sizes the rule image to the screen width minus twice the content padding, at a 750:300
        // ratio, using integer math. For example, a 1080px screen with 30px padding gives a width
        // of 1020 and a height of 1020*300/750 = 408.
        int width = BaseApplication.getInstance().screenWidth - getResources().getDimensionPixelSize(R.dimen.app_content_padding)*2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width*300/750);
        ivGroupType.setLayoutParams(params);

        String imageUrl = null;
        // The image URL comes from the first entry of the "group_buy_rule" operation config. If
        // there is none, no load is started and the view keeps its layout image.
        if (BaseApplication.getInstance().operationConfigs.get("group_buy_rule") != null) {
            if (Utils.hasElements(BaseApplication.getInstance().operationConfigs.get("group_buy_rule").getDatas())) {
                imageUrl = BaseApplication.getInstance().operationConfigs.get("group_buy_rule").getDatas().get(0).getImage_url();
            }
        }
        if (Utils.isNotEmpty(imageUrl)) {
            QcsImageLoader.getInstance().displayImageWithSize(imageUrl, ivGroupType, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        }

    }

    /**
     * Group type "2" never offers single purchase. For any other type, single purchase is shown
     * only when normalBuy is 1. Prices are in cents and are formatted to yuan before being put
     * into the HTML string resources.
     */
    public void bindBuyButtons(TextView normalBuy, TextView groupBuy, FlashGroupProductDetail productDetail) {
        if (!Utils.isNotNull(productDetail)) {
            return;
        }
        if (!Utils.isNotNull(productDetail.getActivity())) {
            return;
        }
        if ("2".equals(productDetail.getActivity().getGroupType())) {
            // 单购按钮是否显示
            normalBuy.setVisibility(View.GONE);
            // 团购按钮
            int memberCount = productDetail.getActivity().getMemberCount();
            // The group button shows the formatted group price together with the required member
            // count.
            groupBuy.setText(Html.fromHtml(getString(R.string.group_buy, NumberUtil.formatCentsToYuan(productDetail.getActivity().getItemPrice()), memberCount)));
        } else {
            // 单购按钮是否显示
            boolean isShowNormal = productDetail.getActivity().getNormalBuy() == 1;
            if (isShowNormal) {
                normalBuy.setVisibility(View.VISIBLE);
                // When the original price is zero the visible single-buy button keeps its existing
                // text.
                if (Utils.isNotZero(productDetail.getActivity().getItemOriginalPrice())) {
                    normalBuy.setText(Html.fromHtml(getString(R.string.group_buy_alone, NumberUtil.formatCentsToYuan(productDetail.getActivity().getItemOriginalPrice()))));
                }
            } else {
                normalBuy.setVisibility(View.GONE);
            }
            // 团购按钮
            int memberCount = productDetail.getActivity().getMemberCount();
            groupBuy.setText(Html.fromHtml(getString(R.string.group_buy, NumberUtil.formatCentsToYuan(productDetail.getActivity().getItemPrice()), memberCount)));
        }
    }

    private void loadComments() {
        // Runs only when the detail has an activity, because the comment request is keyed by that
        // activity's item id.
        if (productDetail != null && productDetail.getActivity() != null) {
            GoodsCommentBiz.getComments(productDetail.getActivity().getItemId(), 0L, null, 0, 1, new HttpEngine.CallBack<CommentList>() {

                @Override
                public void onSuccess(String s, BaseBean baseBean, CommentList data) {
                    if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                        return;
                    }
                    // The comment section is shown only for a positive total, and only the first
                    // review is displayed. An empty or missing result hides the section.
                    if (data != null && data.getReviews() != null && data.getTotal() > 0) {
                        llComment.setVisibility(View.VISIBLE);
                        bindHotTags(data.getHot_tags());
                        layoutComment.bindComment(data.getReviews().get(0), true);
                    } else {
                        llComment.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                        return;
                    }
                    // Comment failures only show a toast; the product detail already on screen
                    // stays as it is.
                    toast(baseBean.getMsg());
                }

                @Override
                public void onException(String s, Exception e) {
                    if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                        return;
                    }
                    toast(R.string.http_error);
                }
            });
        }
    }

    /**
     * 绑定热门标签数据
     */
    private void bindHotTags(final ArrayList<CommentList.HotTagsBean> tags) {
        // Tags wrap into at most two lines. Each tag button opens the full comment list filtered
        // by that tag, and passes the whole tag list along.
        if (tags != null && tags.size() > 0) {
            tflTag.setVisibility(View.VISIBLE);
            tflTag.setMaxLine(2);
            TagAdapter adapter = new TagAdapter<CommentList.HotTagsBean>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, final CommentList.HotTagsBean tag) {
                    Context context = parent.getContext();
                    Button button = (Button) View.inflate(context, R.layout.comment_hot_tag_item, null);
                    button.setText(context.getString(R.string.comment_tag, tag.getTag(), tag.getNum()));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductCommentAllActivity.launch(FlashGroupProductDetailActivity.this, Long.parseLong(productDetail.getActivity().getItemId()), 0L, tag.getTag(), tags);
                        }
                    });

                    return button;
                }
            };
            tflTag.setAdapter(adapter);
        } else {
            tflTag.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the text as plain content in a bottom sheet; the sheet's own close button dismisses
     * it.
     */
    private void showRuleDialog(String title, String description) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setTitle(title);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        tvContent.setText(description);
        contentView.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }


    /**
     * One handler for every bound click, dispatched on view id. Adding an id here also requires
     * the view binder to attach a listener to it.
     */
    @OnClick({R.id.ib_back, R.id.tv_rule, R.id.btn_all_comment, R.id.ib_cart, R.id.btn_buy_normal, R.id.btn_buy_group, R.id.ib_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_rule:
                showRule();
                break;
            case R.id.btn_all_comment:
                // Opens all comments with no tag filter. This reads productDetail, so it relies on
                // the detail having loaded.
                ProductCommentAllActivity.launch(this, Long.parseLong(productDetail.getActivity().getItemId()), 0L, null, null);
                break;
            case R.id.ib_cart:
                // The cart requires login. When logged out, only the login screen opens; no
                // follow-up is queued, unlike the group-buy path.
                if (UserCenterUtil.isLoggedIn()) {
                    CartActivity.start(this);
                } else {
                    LoginActivity.launch(this);
                }
                break;
            case R.id.btn_buy_normal:
                // Single purchase leaves this flow: it logs an analytics event and opens the
                // regular product page for the item.
                if (productDetail != null && productDetail.getItem() != null) {
                    MobclickAgent.onEvent(this, "10246");
                    ProductDetailNewActivity.start(this, productDetail.getItem().getItem_uid());
                }
                break;
            case R.id.btn_buy_group:
                // A logged-out user is sent to login with loginForGroupOrder set, so
                // onLoginSuccess creates the order after a successful login.
                if (UserCenterUtil.isLoggedIn()) {
                    MobclickAgent.onEvent(this, "10247");
                    createOrder();
                } else {
                    loginForGroupOrder = true;
                    LoginNewActivity.start(this);
                }
                break;
            case R.id.ib_menu:
                showShareDialog();
                break;
        }
    }

    private void showRule() {
        // The rule dialog opens only when the detail has non-empty rule text; otherwise the tap
        // does nothing.
        if (productDetail != null && productDetail.getActivity() != null && !TextUtils.isEmpty(productDetail.getActivity().getRuleRichText())) {
            showRuleDialog(getString(R.string.activity_rule), productDetail.getActivity().getRuleRichText());
        }
    }

    private void showShareDialog() {
        // The dialog reports the chosen platform back to onShare on this activity.
        new ShareDialog(this, this).show(getContentContainer());
    }

    /**
     * Does nothing unless productDetail and its activity are non-null. The loading dialog is closed
     * before any result is handled.
     */
    private void createOrder() {
        if (productDetail == null || productDetail.getActivity() == null) {
            return;
        }
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        FGProductActivity fgActivity = productDetail.getActivity();
        // Sends the intent keys (stockCode may have come from the detail) plus the number, item,
        // SKU and radix from the detail's activity.
        SettlementCenter.createGroupOrder(activityKey, groupKey, stockCode, fgActivity.getNumber(), fgActivity.getItemId(), fgActivity.getSkuId(), fgActivity.getRadix(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // On success the same values are handed to the settlement screen, which takes over
                // the order.
                goToSettlement();
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                handleSettleError(baseBean);
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.http_error);
            }
        });
    }

    private void goToSettlement() {
        // Copies the values used to create the order into a GroupOrderBean for the settlement
        // screen. Radix and SKU id are converted to strings, and the group type is passed on as
        // well.
        GroupOrderBean data = new GroupOrderBean();
        data.setActivity_key(activityKey);
        data.setGroup_key(groupKey);
        data.setItem_id(productDetail.getActivity().getItemId());
        data.setNumber(productDetail.getActivity().getNumber());
        data.setRadix(String.valueOf(productDetail.getActivity().getRadix()));
        data.setSku_id(String.valueOf(productDetail.getActivity().getSkuId()));
        data.setStock_code(stockCode);
        data.setGroup_type(productDetail.getActivity().getGroupType());
        SettlementGroupActivity.start(this, data);
    }

    private void handleSettleError(BaseBean baseBean) {
        // Two server codes get their own follow-up: one leads to the card-binding prompt, the
        // other fetches the group page and offers an invite share. Any other code only shows the
        // server message.
        switch (baseBean.getCode()) {
            case "30013":
                showBindCardDialog();
                break;
            case "30014":
                requestGroupPage();
                break;
            default:
                toast(baseBean.getMsg());
                break;
        }
    }

    private void showBindCardDialog() {
        // The right button opens the membership card list; the left button only closes the dialog.
        new CommonAlertDialog.Builder(FlashGroupProductDetailActivity.this)
                .setMessage(R.string.flash_group_bind_card)
                .setRightButton(R.string.flash_group_goto_bind_card, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BindingMembershipCardListActivity.startActivity(FlashGroupProductDetailActivity.this, null, false);
                    }
                }).setLeftButton(R.string.cancel, null).create().show();
    }

    private void requestGroupPage() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // Uses the activity key from the detail rather than the intent key. The page id returned
        // here goes into the invite link built by showInviteDialog.
        SettlementCenter.loadActivityPage(productDetail.getActivity().getActivityKey(), new HttpEngine.CallBack<FGProductPage>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, FGProductPage data) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // When the page id is missing a toast is shown instead of the invite dialog.
                if (data != null && !TextUtils.isEmpty(data.getPageId())) {
                    showInviteDialog(data.getPageId());
                } else {
                    toast("page id 为空");
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(FlashGroupProductDetailActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.http_error);
            }
        });
    }

    private void showInviteDialog(final String pageId) {
        // The invite link is built from the detail's activity key and the page id. It is shared
        // with fixed title and content strings and the activity's share image.
        ShareTipDialog shareTipDialog = new ShareTipDialog(this, new ShareTipDialog.OnShareListener() {
            @Override
            public void onShare(final SHARE_MEDIA media) {
                FGProductActivity fgActivity = productDetail.getActivity();
                String shareUrl = String.format("http://short.example/s/A2LzSIP6C?activity_key=%s&pageid=%s", fgActivity.getActivityKey(), pageId);
                WSShare.share(FlashGroupProductDetailActivity.this,
                        media,
                        getString(R.string.flash_group_share_title),
                        getString(R.string.flash_group_share_content),
                        fgActivity.getShareImgUrl(),
                        shareUrl,
                        new WSShare.ShareCallback() {
                            @Override
                            public void onShareStart() {

                            }

                            @Override
                            public void onShareResult() {
                                toast(R.string.share_success);
                            }

                            @Override
                            public void onShareError(Throwable throwable) {
                                toast(R.string.share_fail);
                            }

                            @Override
                            public void onCancel() {
                                toast(R.string.share_cancle);
                            }
                        }
                );
            }

            @Override
            public void onCancel() {
                toast(R.string.share_cancle);
            }
        });
        // Sets the invite tip text before the dialog is shown over the content container.
        shareTipDialog.setTip(getString(R.string.flash_group_invite), false);
        shareTipDialog.show(getContentContainer());
    }

    @Override
    public void onShare(SHARE_MEDIA share_media) {
        // Sharing needs the detail's activity for the image, URL and group type, so nothing
        // happens before the detail has loaded.
        if (productDetail == null || productDetail.getActivity() == null) {
            return;
        }
        // A built-in default text, replaced by the global config's group-buy share content when
        // that is non-null and non-empty.
        String channelSourceContent = "【【乐趣屋】别磨叽，玩具拼着买，一起划算到底[机智]";
        if (Utils.isNotNull(BaseApplication.getInstance().globalConfig) &&
                Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getGroupbuy_share_content())) {
            channelSourceContent = BaseApplication.getInstance().globalConfig.getGroupbuy_share_content();
        }
        FGProductActivity fgProductActivity = productDetail.getActivity();
        String channelSourceImg = fgProductActivity.getShareImgUrl();
        String channelSourceUri = fgProductActivity.getShareUrl();
        // 拼团类型为1时按商品分享，其余直接分享活动链接
        if (!String.valueOf(1).equals(productDetail.getActivity().getGroupType())) {
            // Every group type other than "1" shares a plain link, using the item's long name as
            // the title and the activity's share URL.
            WSShare.share(FlashGroupProductDetailActivity.this,
                    share_media,
                    productDetail.getItem().getItem_long_name(),
                    channelSourceContent,
                    channelSourceImg,
                    channelSourceUri,
                    new WSShare.ShareCallback() {
                        @Override
                        public void onShareStart() {

                        }

                        @Override
                        public void onShareResult() {
                            toast(R.string.share_success);
                        }

                        @Override
                        public void onShareError(Throwable throwable) {
                            toast(R.string.share_fail);
                        }

                        @Override
                        public void onCancel() {
                            toast(R.string.share_cancle);
                        }
                    }
            );
        } else {
            // Type "1" builds a product share: both prices are formatted from cents to yuan with a
            // currency sign, and an extra map carries the activity and stock keys.
            String link = fgProductActivity.getShareUrl();
            String productId = fgProductActivity.getItemId();
            String imgUrl = fgProductActivity.getShareImgUrl();
            String productName = fgProductActivity.getShareTitle();
            String currentPrice = "¥" + NumberUtil.formatCentsToYuan(fgProductActivity.getItemPrice());
            String originPrice = "¥" + NumberUtil.formatCentsToYuan(fgProductActivity.getItemOriginalPrice());
            Map<String, String> extra = new HashMap<>();
            extra.put("activity_key", activityKey);
            extra.put("stock_code", stockCode);
            ProductShareUtil.shareProduct(
                    share_media, this, link, productId, imgUrl, productName, channelSourceContent
                    , currentPrice , originPrice, productDetail.getItem().getItem_long_name()
                    , productDetail.getItem().getSale_point(), "wxapp_group_item_share", extra);
        }
    }

    /**
     * Closing the menu share dialog without choosing needs no action here.
     */
    @Override
    public void onCancel() {

    }
}
