/*
 * Shows one product's detail page. It reads the product id, optional shop id and store code from
 * the launching intent and fetches the goods record, which is kept in the shared goods field. From
 * that record it binds the price, promotion countdown, VIP banner, coupons, delivery options,
 * brand, topics and bottom buttons, then sends follow-up requests for comments, coupons, articles
 * and recommendations. A finished countdown, the reload button and reloadData all call
 * loadProductDetail again, which replaces goods and rebinds the page. Coupon claims and arrival
 * notices that need an account set a pending flag, open login, and resume from the
 * LoginSuccessEvent handler. Buy and add-to-cart build protocol URIs and pass them to
 * ProtocolHandleHelper.
 */
package com.a5.mobile.activity.productdetails;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.comment.ProductCommentAllActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.MyItemClickListener;
import com.a5.mobile.adapter.ProductCreamCommentAdapter;
import com.a5.mobile.adapter.SuggestionProductAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.UserDataCenter;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.ProductVideoCloseEvent;
import com.a5.mobile.data.event.ProductVideoPlayEvent;
import com.a5.mobile.lib.base.listener.NoDoubleClickListener;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.GoodsUtils;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.commodity.CommodityCenter;
import com.a5.mobile.lib.network.datamodellib.commodity.ProductCreamCommentBean;
import com.a5.mobile.lib.network.datamodellib.goods.DanMu;
import com.a5.mobile.lib.network.datamodellib.goods.DanMuDataBean;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsCoupons;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsCouponsData;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItem;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItemVipInfo;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSpecialAction;
import com.a5.mobile.lib.network.datamodellib.goods.ItemDeliveryDto;
import com.a5.mobile.lib.network.datamodellib.goods.SpecialPrice;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GoodsSuggestionBean;
import com.a5.mobile.lib.network.datamodellib.goodscomment.CommentList;
import com.a5.mobile.lib.network.datamodellib.goodscomment.GoodsCommentBiz;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.product.view.activity.ProductPriceNoticeActivity;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.ProductShareUtil;
import com.a5.mobile.utils.ProductUtils;
import com.a5.mobile.widget.CommentItemLayout;
import com.a5.mobile.widget.CouponsListDialog;
import com.a5.mobile.widget.GoodsSkuSelectorDialog;
import com.a5.mobile.widget.GradationScrollView;
import com.a5.mobile.widget.ProductBannerView;
import com.a5.mobile.widget.ProductCouponsListDialog;
import com.a5.mobile.widget.VertialProgressBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页面
 */
public class ProductDetailNewActivity extends BaseActivity
        implements
        ProductCreamCommentAdapter.ArticleClickListener,
        ProductCouponsListDialog.OnCouponActiveListener,
        ShareDialog.OnShareListener {


    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    /**
     * Used as the log tag and also as the page id reported to statistics and embedded in buy and
     * cart URIs once goods have loaded.
     */
    private static final String LOG_TAG = "ProductDetail";
    /**
     * Last loaded product. It is null until the first detail request succeeds and is replaced on
     * every reload, so click handlers and statistics read whatever the latest response held,
     * including a null body.
     */
    private Goods goods;
    /**
     * Intent extras read once in initViews. productId and storeCode are the keys of the detail
     * request, and baId is forwarded to the buy and cart URIs and the SKU selector.
     */
    private String productId;
    private String baId;
    private String storeCode;
    /**
     * Two thirds of the display height, computed in initViews and passed as the height of every
     * SKU selector dialog this page opens.
     */
    private int maxDialogHeight;
    /**
     * Price label text returned by ProductUtils.bindItemPrice; onPriceNoticeClick passes it to the
     * price-notice screen for goods without multiple specs.
     */
    private String priceText;


    /**
     * Opens the page with only a product id, so baId and storeCode stay null and the detail
     * request is made with a null store code.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProductDetailNewActivity.class);
        intent.putExtra("product_id_key", id);
        context.startActivity(intent);
    }

    /**
     * Like start, but also carries a shop id that later reaches the buy and add-to-cart URIs and
     * the SKU selector.
     */
    public static void startWithBaId(Context context, String id, String baId) {
        Intent intent = new Intent(context, ProductDetailNewActivity.class);
        intent.putExtra("product_id_key", id);
        intent.putExtra("baId", baId);
        context.startActivity(intent);
    }

    /**
     * Store-specific launch from a context that can start activities in its own task; delegates
     * with newTask false.
     */
    public static void startWithStore(Context context, String productId, String storeCode) {
        ProductDetailNewActivity.startWithStoreOptions(context, productId, storeCode, false);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when asked, which Android requires when the given context
     * is not an Activity.
     */
    public static void startWithStoreOptions(Context context, String productId, String storeCode, boolean newTask) {
        Intent intent = new Intent(context, ProductDetailNewActivity.class);
        intent.putExtra("product_id_key", productId);
        intent.putExtra("product_store_key", storeCode);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Scroll container whose vertical offset decides whether the back-to-top icon shows; also
     * scrolled back to the top after each bind.
     */
    @BindView(R.id.ptrs_product_detail)
    GradationScrollView ptrsProductDetail;
    @BindView(R.id.product_name_tv)
    TextView tvTitleProductName;
    @BindView(R.id.iv_top_bg)
    View ivTopBg;

    @BindView(R.id.title_bar_left)
    RelativeLayout titleBarLeft;
    @BindView(R.id.title_bar_left_default)
    TextView titleBarLeftDefault;

    @BindView(R.id.list_cream_comment)
    LoadMoreRecycleView creamCommentList;
    @BindView(R.id.ll_cream_comment)
    View creamCommentView;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot; // 根布局
    @BindView(R.id.vp_product_detail_banner)
    ProductBannerView vpProductDetailBanner; // 商品图片
    @BindView(R.id.tv_product_name)
    TextView tvProductName;  // 商品名称
    @BindView(R.id.tv_product_description)
    TextView tvProductDescription;  // 商品描述
    @BindView(R.id.tv_price_now)
    TextView tvPriceNow;  // 商品现价
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld; // 商品原价
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;  // 商品会员价
    @BindView(R.id.tv_miaosha)
    TextView tvMiaosha;  // 商品秒杀
    @BindView(R.id.tv_unnormal_product)
    TextView tvUnnormalProduct;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;


    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;   //底部的布局 包括按钮
    @BindView(R.id.btn_buy)
    TextView tvProductDetailBuy;   // 立即购买 ---它的父布局是llBottom
    @BindView(R.id.btn_add_cart)
    TextView tvProductDetailCast;  // 加入购物车  ---它的父布局是llBottom
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_product_sale_out)
    TextView tvProductSaleOut; // 商品下架或售罄的提示
    @BindView(R.id.btu_product_reload)
    Button btuReload; // 点击之后重新加载
    @BindView(R.id.cps_share_tv)
    TextView cps_share_tv;

    /**
     * Set when an arrival-notice tap found the user logged out; onLoginSuccess clears it and
     * retries with the first SKU stock id.
     */
    private boolean pendingSubscribe = false;

    // 条目的滚动数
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
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.iv_product_detail_brand) // 品牌
            WSImageView ivProductDetailBrand;
    @BindView(R.id.tv_product_detail_brand) // 品牌
            TextView tvProductDefaultBrand;
    @BindView(R.id.iv_active) // 活动广告
            WSImageView ivActive;
    @BindView(R.id.iv_product_detail_soldout) // 售罄
            ImageView ivProductDetailSoldout;
    @BindView(R.id.lv_activite) // 活动的列表
            RecyclerView lvActivite;
    @BindView(R.id.lv_gift) // 赠品列表
            RecyclerView lvGift;

    @BindView(R.id.wb_group) // 拼团的规则
            LorrevoWebView wbGroup;

    @BindView(R.id.tv_product_detail_brand_name) // 品牌名称
            TextView tvProductDetailBrandName;
    @BindView(R.id.tv_product_detail_brand_desc) // 品牌介绍
            TextView tvProductDetailBrandDesc;
    @BindView(R.id.rc_product) // 专题列表
            RecyclerView rcProduct;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand; // 商品有品牌是显示
    @BindView(R.id.ll_group_friend)
    LinearLayout llGroupFriend; //拼团的相关信息
    @BindView(R.id.ll_group_play_rule)
    LinearLayout llGroupPlayRule; // 拼团的规则
    @BindView(R.id.tv_rest_name)
    TextView tvRestName; // 秒杀
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime; // 秒杀剩余时间
    @BindView(R.id.rl_miaosha)
    RelativeLayout rlMiaoSha;
    @BindView(R.id.tv_active_status)
    TextView tvActiveStatus; // 活动的状态
    @BindView(R.id.ll_new_ms)// 新秒杀
            LinearLayout llNewMs;
    @BindView(R.id.tv_ms_title)
    TextView tvMsTitle;
    @BindView(R.id.tv_ms_time)
    TextView tvMsTime;
    @BindView(R.id.tv_ms_price)
    TextView tvMsPrice;

    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;

    @BindView(R.id.layout_comment)
    CommentItemLayout layoutComment;   // 最热评论的布局
    @BindView(R.id.ll_comment)
    View llComment; // 最热用户评论的布局
    @BindView(R.id.ll_suggestion)
    View llSuggestion;// 下面的商品推荐的布局
    @BindView(R.id.list_product)
    LoadMoreRecycleView listSuggestionProduct;// 猜你喜欢的产品

    @BindView(R.id.tfl_tag)
    TagFlowLayout tflTag;
    @BindView(R.id.ll_editor_introduce)
    LinearLayout llEditorIntroduce; // 编辑推荐
    @BindView(R.id.tv_product_editor_introduce)
    TextView tvProductEditorIntroduce; // 编辑推荐的名字
    @BindView(R.id.empty_icon)
    ImageView emptyIcon;  //为空时的图片
    @BindView(R.id.empty_content)
    TextView emptyContent; // 数据为空时的提示
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    //领取优惠券的显示
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons; // 优惠券的布局
    @BindView(R.id.tv_coupons_title)
    TextView tvCouponsTitle; // 优惠券满减的显示
    @BindView(R.id.tfl_coupons)
    TagFlowLayout tflCoupons; // 标签流
    @BindView(R.id.iv_goback_top)
    ImageView ivGobackTop; // 返回顶部,默认隐藏

    @BindView(R.id.ll_new_user_coupon)
    LinearLayout newUserCoupon; // 新人优惠券

    @BindView(R.id.ll_vip_banner)
    public View vipBanner; // VipBanner
    @BindView(R.id.ll_vip_banner_arrow)
    public View vipBannerArrow; // VipBanner 右侧箭头部分
    @BindView(R.id.tv_vip_banner_arrow_des)
    public TextView vipBannerArrowDes; // VipBanner 右侧箭头部分 描述
    @BindView(R.id.tv_vip_banner_des)
    public TextView vipBannerDes; // VipBanner 左侧描述
    @BindView(R.id.tv_vip_banner_minus_price)
    public TextView vipBannerMinusPriec; // VipBanner 中间减多少钱


    @BindView(R.id.tv_new_people_tag)
    public TextView newPeopleTag; // 人群标签

    @BindView(R.id.tv_price_notification)
    public View priceNotification; // 降价提醒


    /**
     * Last AppBarLayout offset handled. Starting at -1 lets the first callback at offset 0
     * through, and repeated callbacks with the same offset are skipped.
     */
    private int lastAppBarOffset = -1;
    private boolean cartChanged;
    //弹幕
    @BindView(R.id.ll_danmu)
    LinearLayout llDanmu;
    @BindView(R.id.tv_danmu)
    TextView tvDanmu;
    @BindView(R.id.civ_danmu)
    WSImageView civDanmu;
    private boolean danMuStarted;
    /**
     * Items fetched by loadDanMu; the handler reads them by index.
     */
    private List<DanMu> danMuList;
    /**
     * Index into danMuList of the item on screen; the fade-out listener advances it after each
     * item.
     */
    private int danMuIndex = 0;

    @BindView(R.id.tv_cart_num)
    TextView shoppingCartNum;
    private ArrayList<String> stringList = new ArrayList<>();
    private ArrayList<OrderItemBean> orderItems = new ArrayList<>();
    private boolean groupBuy = false;
    //优惠券
    private CouponsListDialog couponsDialog;
    /**
     * Copy of the normal coupons shown as tags, that is, every coupon whose user_limit is not 3;
     * used to refresh an open coupons dialog after a reload.
     */
    private ArrayList<GoodsCoupons> couponList = new ArrayList<>();

    /**
     * Coupons with user_limit 3, shown in the separate new-user dialog; null until such coupons
     * arrive.
     */
    private ArrayList<GoodsCoupons> newUserCouponList = null;   // 新人专享
    private ProductCouponsListDialog newUserCouponsDialog; //  新人专享Dialog
    private boolean pendingCouponClaim = false;   //如果用户没有登录,点击优惠券的时候会吊起登录页面,登录成功后重新加载优惠券
    private BuyGiftParam buyGiftParam;
    /**
     * The single promotion countdown. startCountDown cancels the old one before starting another,
     * so two timers never write the same label.
     */
    private CountDownTimer countDownTimer;

    // 防止重复点击
    private long lastClickTime = 0;

    /**
     * Drives the bullet-comment strip. Timeline with two items: loadDanMu binds item 0 and posts
     * message 0 after 2000 ms; the strip appears, holds for 3000 ms and fades for 2000 ms. The
     * index then moves to 1, item 1 is bound, and message 0 is posted again after 3000 ms. After
     * item 1 fades, the index reaches 2, which equals the size, and the strip is hidden.
     */
    private Handler danMuHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 resets visibility and full opacity. Every message this class posts
            // uses 0, so each cycle starts from a fully visible strip.
            if (msg.what == 0) {
                llDanmu.setVisibility(View.VISIBLE);
                llDanmu.setAlpha(1.0f);
            }
            // The fade starts after a 3000 ms hold and lasts 2000 ms, so each item is visible for
            // about five seconds before the next one is queued.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llDanmu, "alpha", 1, 0);
            animator.setDuration(2000);
            animator.setStartDelay(3000);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The next item is bound while the strip is fully transparent, so the text and
                    // avatar swap is not seen until message 0 makes it opaque again.
                    danMuIndex++;
                    if (danMuIndex < danMuList.size()) {
                        if (Utils.isNotEmpty(danMuList.get(danMuIndex).getContent())) {
                            tvDanmu.setText(danMuList.get(danMuIndex).getContent());
                        }
                        // A missing avatar URL falls back to the default header drawable, so the
                        // previous item's image is not left in place.
                        if (Utils.isNotEmpty(danMuList.get(danMuIndex).getImg_url())) {
                            QcsImageLoader.getInstance().displayImageWithSize(danMuList.get(danMuIndex).getImg_url(), civDanmu, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
                        } else {
                            civDanmu.setImageResource(R.drawable.ic_default_header);
                        }
                        danMuHandler.sendEmptyMessageDelayed(0, 3000);
                    } else {
                        llDanmu.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            // Returning false lets the Handler run its own handleMessage as well; this class does
            // not override it.
            return false;
        }
    });
    // 专题
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    /**
     * Opens the clicked topic's URL in the web view after checking the item, the topic list and
     * that topic's URL. The adapter position indexes getRelated_topics_list directly, so it must
     * match the list the adapter was built from.
     */
    private MyItemClickListener topicClickListener = new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getRelated_topics_list()) && Utils.isNotEmpty(goods.getItem().getRelated_topics_list().get(position).getUrl())) {
                MobclickAgent.onEvent(getApplicationContext(), "10024");
                WebViewActivity.startWithUrl(getApplicationContext(), goods.getItem().getRelated_topics_list().get(position).getUrl());
            }
        }
    }; // 专题列表的点击事件监听

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_detail_new;
    }

    /**
     * Returns null until goods are loaded, so a pending or failed load reports no page id. The
     * same value ends up in the pageName parameter of the buy and cart URIs.
     */
    @Override
    protected String getPageId() {
        if (goods == null) {
            return null;
        }
        return LOG_TAG;
    }

    /**
     * have_video is 1 only when the item has a non-empty video list, and only then is ItemID
     * added; otherwise the map holds just have_video 0.
     */
    @Override
    protected Map<String, Object> getPageParams() {
        Map<String, Object> map = new HashMap<>();

        boolean havaVideo = false;
        if (goods != null && goods.getItem() != null && !CollectionUtils.isEmpty(goods.getItem().getItem_video_list())) {
            havaVideo = true;
            map.put("ItemID", goods.getItem().getItem_id());
        }

        map.put("have_video", havaVideo ? "1" : "0");
        return map;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected void initViews() {
        // Extras are read before anything else because loadProductDetail below needs productId and
        // storeCode.
        Intent intent = getIntent();
        productId = intent.getStringExtra("product_id_key");
        baId = intent.getStringExtra("baId");
        storeCode = intent.getStringExtra("product_store_key");

        // Every @BindView field is null until this call, so it must come before the first view is
        // touched.
        ButterKnife.bind(this);
        // Keep-screen-on lasts for the life of the activity and is cleared in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tflCoupons.setMaxLine(1);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Integer division happens before the multiply. A 1920-pixel display gives 1920 / 3 = 640,
        // times 2 = 1280; a 1000-pixel one gives 333 * 2 = 666 rather than 667.
        int height = windowManager.getDefaultDisplay().getHeight();

        // 设置弹窗的高度为当前窗口高度的2/3
        maxDialogHeight = height / 3 * 2;

        // The activity and gift lists sit inside the outer scroll view, so nested scrolling is
        // turned off and the page scrolls as one piece; the web view below is treated the same
        // way.
        lvActivite.setLayoutManager(new LinearLayoutManager(this));
        lvActivite.setNestedScrollingEnabled(false);

        lvGift.setLayoutManager(new LinearLayoutManager(this));
        lvGift.setNestedScrollingEnabled(false);

        ViewCompat.setNestedScrollingEnabled(wbGroup, false); //禁止webview嵌套滚动
        // Starts the network load. The listeners attached below do not depend on its result.
        loadProductDetail(); //商品详情

        initListeners();

    }


    /**
     * 初始化控件监听器
     */
    private void initListeners() {

        // The threshold is one screen height taken from BaseApplication. Scrolled past it, the
        // back-to-top icon shows; at or above it, the icon is hidden.
        ptrsProductDetail.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 滑动距离超过阈值时显示返回顶部的图标,否则隐藏
                if (y > BaseApplication.getInstance().screenHeight) {
                    ivGobackTop.setVisibility(View.VISIBLE);
                } else {
                    ivGobackTop.setVisibility(View.GONE);
                }
            }
        });

        // AppBarLayout 滚动监听
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // The offset is 0 when the bar is fully expanded and becomes more negative as it
                // collapses. Equal repeats are ignored so alpha and video pausing are not redone.
                if (lastAppBarOffset == offset) {
                    return;
                }
                lastAppBarOffset = offset;
                if (offset == 0) {
                    tvTitleProductName.setAlpha(0);
                    ivTopBg.setAlpha(0);
                } else {
                    // 根据折叠程度改变标题和顶部背景的透明度
                    float alpha = Math.abs(offset) * 1.0f / (tvTitleProductName.getHeight() * 8);
                    // Alpha is the absolute offset divided by eight title heights. With a 50-pixel
                    // title and offset -200, alpha is 200 / 400 = 0.5; at -400 or beyond it is
                    // clamped to 1. If the title has not been laid out yet, the height is 0 and
                    // the division by zero gives infinity, which the clamp turns into 1.
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    tvTitleProductName.setAlpha(alpha); // 默认标题
                    ivTopBg.setAlpha(alpha);

                    // Once the header is fully opaque the banner is collapsed out of view, so its
                    // videos are paused.
                    if (alpha == 1) {
                        vpProductDetailBanner.pauseVideos();
                    }
                }
            }
        });

        // NoDoubleClickListener filters repeated taps before onPriceNoticeClick runs.
        priceNotification.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onPriceNoticeClick();
            }
        });
    }


    /**
     * 刷新购物车数量
     */
    private void updateCartBadge() {
        // Reads the global pendingCount; any non-zero value is shown as the badge text and zero
        // hides the badge.
        if (BaseApplication.getInstance().pendingCount != 0) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(String.valueOf(BaseApplication.getInstance().pendingCount));
        } else if (BaseApplication.getInstance().pendingCount == 0) {
            shoppingCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车数量变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        // Only a positive count shows the badge here. With ThreadMode.POSTING the handler runs on
        // whichever thread posted the event.
        int countDot = BaseApplication.getInstance().pendingCount;
        if (countDot > 0) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(String.valueOf(countDot));
        } else {
            shoppingCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the banner video to the index, position and play state carried by the event when a
     * video screen closes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ProductVideoCloseEvent event) {
        //seekTo
        vpProductDetailBanner.seekVideo(event.getIndex(), event.getCurrentDuration(), event.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ProductVideoPlayEvent event) {
    }

    /**
     * Loads the goods for productId and storeCode behind a loading dialog. Every outcome dismisses
     * the dialog, then shows bound content, an empty view, a response error view or a network
     * error view. Callbacks are ignored once SafeUtils reports the activity unusable.
     */
    private void loadProductDetail() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        GoodsBiz.fetchGoodsByStockCode(productId, storeCode, new HttpEngine.CallBack<Goods>() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Goods data) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {

                    // Stored before any check, so getPageId, statistics and later click handlers
                    // see the new result even when it is null.
                    goods = data;

                    // Items of the global trade type log an extra MobclickAgent event keyed by the
                    // item uid.
                    if (goods != null && goods.getItem() != null && goods.getItem().getTrade_type() == GoodsItem.TRADE_TYPE_GLOBAL) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("item_id", goods.getItem().getItem_uid());
                        MobclickAgent.onEvent(ProductDetailNewActivity.this, "90035", hashMap);
                    }

                    // bindVipBanner handles null goods itself, so it can run before the null check
                    // below.
                    bindVipBanner(goods);

                    updateCartBadge();

                    //判断商品是否为空
                    if (Utils.isNotNull(goods)) {
                        handleLoadedGoods();
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    } else {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        // A null body is treated as empty data: the dialog is dismissed and the
                        // background empty view is shown.
                        showEmptyDataView(LoadingUiType.BACKGROUND);
                    }
                    // Sent in both the bound case and the empty case.
                    sendStatisticsLog();
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showResponseErrorView(LoadingUiType.BACKGROUND, baseBean.getCode(), baseBean.getMsg());
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            }

            @Override
            public void onException(final String tag, Exception exception) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showNetErrorView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            }
        });
    }

    /**
     * 会员Banner
     */
    private void bindVipBanner(Goods goods) {
        // Hides the banner unless the item has vip text. A min or max saving placeholder is
        // removed from the text and the amount is shown in its own label, formatted by
        // NumberUtil.formatCentsToYuan with a yuan sign. A zero amount hides the whole banner.
        // When both placeholders appear, the min one is handled and the max one stays in the text.
        if (goods == null || goods.getItem() == null || goods.getItem().getVip_info() == null
                || TextUtils.isEmpty(goods.getItem().getVip_info().getVip_text())) {
            vipBanner.setVisibility(View.GONE);
            return;
        }
        final GoodsItemVipInfo vipInfo = goods.getItem().getVip_info();
        vipBanner.setVisibility(View.VISIBLE);
        String vipText = vipInfo.getVip_text();
        if (vipText.contains("${min_vip_save_price}")) {
            if (goods.getItem().getMin_vip_save_price() == 0L) {
                vipBanner.setVisibility(View.GONE);
                return;
            }
            String savePrice = String.format("¥ %s", NumberUtil.formatCentsToYuan(goods.getItem().getMin_vip_save_price()));
            vipBannerDes.setText(vipText.replace("${min_vip_save_price}", ""));
            vipBannerMinusPriec.setText(savePrice);
        } else if (vipText.contains("${max_vip_save_price}")) {
            if (goods.getItem().getMax_vip_save_price() == 0L) {
                vipBanner.setVisibility(View.GONE);
                return;
            }
            String savePrice = String.format("¥ %s", NumberUtil.formatCentsToYuan(goods.getItem().getMax_vip_save_price()));
            vipBannerDes.setText(vipText.replace("${max_vip_save_price}", ""));
            vipBannerMinusPriec.setText(savePrice);
        } else {
            vipBannerDes.setText(vipText);
        }
        // The arrow shows when there is button text or a target. The banner click opens the target
        // through ProtocolHandleHelper only when a target exists.
        if (TextUtils.isEmpty(vipInfo.getVip_btn()) && TextUtils.isEmpty(vipInfo.getVip_target())) {
            vipBannerArrow.setVisibility(View.GONE);
        } else {
            vipBannerArrow.setVisibility(View.VISIBLE);
            vipBannerArrowDes.setText(vipInfo.getVip_btn());
            if (!TextUtils.isEmpty(vipInfo.getVip_target())) {
                vipBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProtocolHandleHelper.getInstance().handleUrl(ProductDetailNewActivity.this, vipInfo.getVip_target());
                    }
                });
            }
        }
    }


    /**
     * 特殊活动处理后加载商品信息
     */
    private void handleLoadedGoods() {
        // Page statistics are reported first, before any redirect can finish the page.
        reportPageStatistics();

        if (goods.getItem() != null) {
            final GoodsSpecialAction specialsAction = goods.getItem().getSpecials_action();

            // A special action with a target URL takes over the page. Type 1 asks the user first;
            // any other type opens the target and closes this page at once. In both cases the
            // product itself is never bound.
            if (specialsAction != null && !TextUtils.isEmpty(specialsAction.getTarget_url())) {
                switch (specialsAction.getType()) {
                    case 1:
                        showSpecialActionDialog(specialsAction);
                        return;
                    default:
                        ProtocolHandleHelper.getInstance().handleUrl(ProductDetailNewActivity.this, specialsAction.getTarget_url());
                        finish();
                        return;
                }
            }
        }
        // With no item there is nothing to bind, so the empty view is shown and no comment or
        // coupon requests are sent.
        if (goods.getItem() == null) {
            showEmptyDataView(LoadingUiType.BACKGROUND);
            return;
        }
        // loadComments and loadCoupons read goods.getItem() without checks; the returns above
        // guarantee it is non-null here.
        bindProductInfo();
        loadComments();
        loadCoupons();
    }

    // 商品详情中的达人荐
    private void bindCreamComments(List<ProductCreamCommentBean.DataBean> comments) {
        // Shows the expert-article strip as a horizontal list with load-more turned off; each
        // item's click comes back through onArticleClick.
        creamCommentView.setVisibility(View.VISIBLE);
        creamCommentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ProductCreamCommentAdapter adapter = new ProductCreamCommentAdapter(creamCommentList, this);
        creamCommentList.setAdapter(adapter);
        creamCommentList.setLoadMoreEnable(false);
        adapter.replaceAll(comments);
        if (comments != null && comments.isEmpty()) {
        }
    }

    @Override
    public void onArticleClick(String id, String positionId, String url) {
        // Navigation happens before logging. Any exception while building the log entry is caught
        // and only logged, for example from getStatisticsLogBean returning null before goods load.
        WebViewActivity.startWithUrl(this, url);
        try {
            StatisticsLogBean statisticsLogBean = getStatisticsLogBean();
            statisticsLogBean.setEvent("article_click");
            statisticsLogBean.setPosition_id(positionId);
            statisticsLogBean.setModule("-1");
            Map<String, Object> param = new HashMap<>();
            param.put("commodity_id", goods.getItem().getItem_id());//商品Id
            param.put("article_id", id);//文章Id
            StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, param);
        } catch (Exception e) {
            Log.e(LOG_TAG, "onArticleClick ignore " + e.getMessage());
        }
    }

    // 加载文章
    private void loadCreamComments() {
        // Runs only for a loaded item with a non-empty item id; the success callback returns early
        // once the activity is finishing.
        if (goods != null && goods.getItem() != null && !TextUtils.isEmpty(goods.getItem().getItem_id())) {
            CommodityCenter.queryProductCreamComments(goods.getItem().getItem_id(), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String s, BaseBean baseBean, Object object) {
                    if (isFinishing()) {
                        return;
                    }
                    if (object instanceof ProductCreamCommentBean) {
                        ProductCreamCommentBean bean = (ProductCreamCommentBean) object;
                        if (bean.getData() != null && bean.getData().isEmpty()) {
                        }
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {

                }

                @Override
                public void onException(String s, Exception e) {

                }
            });
        }
    }

    /**
     * 强制弹窗对话框
     *
     * @param action 强制弹窗的活动
     */
    private void showSpecialActionDialog(final GoodsSpecialAction action) {

        // Empty button labels in the action fall back to the app's OK and cancel strings.
        String alertBtnOk = action.getAlert_btn_ok();
        String ok = TextUtils.isEmpty(alertBtnOk)
                ? getString(R.string.common_ok) : alertBtnOk;
        String alertBtnCancel = action.getAlert_btn_cancel();
        String cancel = TextUtils.isEmpty(alertBtnCancel)
                ? getString(R.string.cancel) : alertBtnCancel;

        // Both buttons finish this page. Confirm first hands the target URL to
        // ProtocolHandleHelper; cancel just closes.
        new CommonAlertDialog.Builder(this)
                .setTitle(action.getAlert_title())
                .setMessage(action.getAlert_content())
                .setRightButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProtocolHandleHelper.getInstance().handleUrl(ProductDetailNewActivity.this, action.getTarget_url());
                        finish();
                    }
                })
                .setLeftButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * 加载优惠券
     */
    private void loadCoupons() {
        // Needs goods.getItem() to be non-null. With at least one coupon the list goes to
        // bindCoupons; an empty list, null data, an error or an exception hide both the normal and
        // the new-user coupon rows.
        GoodsBiz.fetchGoodsCoupons(goods.getItem().getItem_id(), new HttpEngine.CallBack<GoodsCouponsData>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GoodsCouponsData goodsCouponsData) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    if (goodsCouponsData != null) {
                        ArrayList<GoodsCoupons> coupons = goodsCouponsData.getCoupons();
                        if (coupons != null && coupons.size() > 0) {
                            bindCoupons(coupons, goodsCouponsData);
                            return;
                        }
                    }

                    llCoupons.setVisibility(View.GONE);
                    newUserCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    llCoupons.setVisibility(View.GONE);
                    newUserCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    llCoupons.setVisibility(View.GONE);
                    newUserCoupon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 绑定优惠券
     */
    private void bindCoupons(@NonNull ArrayList<GoodsCoupons> coupons, @NonNull GoodsCouponsData data) {

        // Coupons with user_limit 3 go to the new-user row and all others to the normal tag row.
        // For example, limits 1, 3 and 2 give two normal tags and one new-user coupon; each row
        // hides when its list is empty.
        ArrayList<GoodsCoupons> normalCoupons = new ArrayList<>();
        ArrayList<GoodsCoupons> fullCoupons = new ArrayList<>();

        for (GoodsCoupons product : coupons) {
            if (product.getUser_limit() == 3) {
                fullCoupons.add(product);
            } else {
                normalCoupons.add(product);
            }
        }

        if (!normalCoupons.isEmpty()) {
            llCoupons.setVisibility(View.VISIBLE);
            tvCouponsTitle.setText(data.getText());

            bindCouponTags(normalCoupons);
        } else {
            llCoupons.setVisibility(View.GONE);
        }
        if (!fullCoupons.isEmpty()) {
            newUserCoupon.setVisibility(View.VISIBLE);

            //调整活动列表的布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Whenever the new-user row shows, the activity list gets MATCH_PARENT layout params
            // with zero margins.
            layoutParams.setMargins(0, 0, 0, 0);
            lvActivite.setLayoutParams(layoutParams);

            newUserCouponList = fullCoupons; //更新
            bindNewUserCouponClick();
        } else {
            newUserCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Each tap re-checks login through UserDataCenter. Logged out opens login without setting a
     * pending flag, so nothing resumes afterwards. Logged in builds a fresh
     * ProductCouponsListDialog, with this activity as its activate listener.
     */
    private void bindNewUserCouponClick() {
        newUserCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新人优惠券
                if (newUserCouponList == null || newUserCouponList.isEmpty()) {
                    return;
                }
                if (!UserDataCenter.isUserLogin()) {
                    LoginActivity.launch(ProductDetailNewActivity.this);
                } else {
                    newUserCouponsDialog = new ProductCouponsListDialog(ProductDetailNewActivity.this, R.style.BottomSheetDialogStyle, newUserCouponList);
                    newUserCouponsDialog.setTitleText("领取APP专享券");
                    newUserCouponsDialog.setCouponActiveListener(ProductDetailNewActivity.this);
                    newUserCouponsDialog.initList();
                    newUserCouponsDialog.show();
                }
            }
        });
        // If a dialog from an earlier tap is still open, it is refreshed with the newly loaded
        // list, for example after activateCoupon reloads coupons.
        if (newUserCouponsDialog != null && newUserCouponsDialog.isShowing()) {
            newUserCouponsDialog.setCoupons(newUserCouponList);
        }
    }


    /**
     * Replaces couponList with the new normal coupons, rebuilds the tag row and click handler,
     * then refreshes or opens the coupons dialog depending on its state and on pendingCouponClaim.
     */
    private void bindCouponTags(ArrayList<GoodsCoupons> coupons) {
        couponList.clear();
        couponList.addAll(coupons);

        final ArrayList<GoodsCoupons> finalCoupons = coupons;
        // Each tag shows only the coupon name; tflCoupons was limited to one line in initViews.
        TagAdapter<GoodsCoupons> adapter = new TagAdapter<GoodsCoupons>(coupons) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsCoupons goods) {
                View view = View.inflate(parent.getContext(), R.layout.product_coupons_item, null);
                TextView textView = (TextView) view.findViewById(R.id.text_view);
                textView.setText(goods.getCoupon_name());
                return view;
            }
        };
        tflCoupons.setAdapter(adapter);
        // Each tap builds a new CouponsListDialog from the list captured at bind time. Choosing a
        // coupon calls activateCoupon, and login is judged by a non-empty access_token preference.
        llCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ProductDetailNewActivity.this, "10169");
                couponsDialog = new CouponsListDialog(ProductDetailNewActivity.this, R.style.BottomSheetDialogStyle);
                couponsDialog.setCoupons(finalCoupons);
                couponsDialog.setListener(new CouponsListDialog.Listener() {
                    @Override
                    public void onCouponSelected(String id) {
                        MobclickAgent.onEvent(ProductDetailNewActivity.this, "10170");
                        activateCoupon(id);
                    }
                });

                View layout = LayoutInflater.from(ProductDetailNewActivity.this)
                        .inflate(R.layout.dialog_product_coupons, null);
                couponsDialog.setContentView(layout);
                layout.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponsDialog.dismiss();
                    }
                });

                // The dialog is created before the login check, so the pending-claim branch below
                // can reuse it after login.
                if (Utils.isNotEmpty(PreferencesUtils.getString("access_token", ""))) {
                    couponsDialog.show();
                } else {
                    pendingCouponClaim = true;
                    LoginActivity.launch(ProductDetailNewActivity.this);
                }

            }
        });

        // After a reload, an open dialog is refreshed in place. Otherwise, if a claim was waiting
        // on login, the flag is cleared and the dialog from that earlier tap is refreshed and
        // shown. Trace: a logged-out tap sets the flag, login posts LoginSuccessEvent,
        // onLoginSuccess reloads coupons, and this branch opens the dialog.
        if (couponsDialog != null && couponsDialog.isShowing()) {
            couponsDialog.updateCoupons(couponList);
        } else if (pendingCouponClaim) {
            pendingCouponClaim = false;

            if (couponsDialog != null) {
                couponsDialog.updateCoupons(coupons);
                couponsDialog.show();
            }
        }
    }

    /**
     * Activates a coupon by id behind a loading dialog. Success reloads coupons, which runs
     * through bindCoupons into bindCouponTags and bindNewUserCouponClick and refreshes whichever
     * coupon dialog is open. A response error shows the server message, or the network tip when
     * there is no body; an exception only dismisses the loading dialog.
     */
    private void activateCoupon(String id) {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        GoodsBiz.useCoupon(id, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.activate_coupons_success);
                    loadCoupons();
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if (baseBean != null) {
                        toast(baseBean.getMsg());
                    } else {
                        toast(R.string.network_error_tips);
                    }
                }
            }

            @Override
            public void onException(String s, Exception object) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            }
        });
    }

    /**
     * 加载弹幕
     */
    private void loadDanMu() {
        // Binds the first bullet comment and posts message 0 after two seconds, which starts the
        // handler's show, fade and advance cycle. It reads element 0, so the returned list must
        // have at least one item.
        GoodsBiz.fetchDanMu(new HttpEngine.SimpleCallBack<DanMuDataBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, DanMuDataBean danMuDataBean) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    if (danMuDataBean != null) {
                        danMuList = danMuDataBean.getValue();
                        if (Utils.isNotEmpty(danMuList.get(0).getContent())) {
                            tvDanmu.setText(danMuList.get(0).getContent());
                        }
                        if (Utils.isNotEmpty(danMuList.get(0).getImg_url())) {
                            QcsImageLoader.getInstance().displayImageWithSize(danMuList.get(0).getImg_url(), civDanmu, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
                        } else {
                            civDanmu.setImageResource(R.drawable.ic_danmu_header);
                        }
                        danMuHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                }
            }
        });
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Requests comments for the item and clears both loading layers on every outcome. The
        // comment block shows only when a review list exists and the total is positive; it then
        // binds the hot tags and the first review.
        GoodsCommentBiz.getComments(goods.getItem().getItem_id(), 0, null, 0, 1, new HttpEngine.CallBack<CommentList>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, CommentList commentList) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if (commentList != null && commentList.getReviews() != null && commentList.getTotal() > 0) {
                        llComment.setVisibility(View.VISIBLE);
                        bindHotTags(commentList.getHot_tags());
                        layoutComment.bindComment(commentList.getReviews().get(0), true);
                    } else {
                        llComment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (!SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            }
        });
    }

    /**
     * 绑定热门标签
     */
    private void bindHotTags(final ArrayList<CommentList.HotTagsBean> tags) {
        // Shows up to two lines of tags, each labelled with its tag text and count. A tap opens
        // the all-comments screen filtered by that tag and passes the full tag list. The item id
        // must be a decimal string because it is parsed with Long.parseLong.
        if (tags != null && tags.size() > 0) {
            tflTag.setVisibility(View.VISIBLE);
            tflTag.setMaxLine(2);
            TagAdapter<CommentList.HotTagsBean> adapter = new TagAdapter<CommentList.HotTagsBean>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, final CommentList.HotTagsBean commentsTags) {
                    Context context = parent.getContext();
                    Button button = (Button) View.inflate(context, R.layout.comment_hot_tag_item, null);
                    button.setText(context.getString(R.string.comment_tag, commentsTags.getTag(), commentsTags.getNum()));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductCommentAllActivity.launch(ProductDetailNewActivity.this,
                                    Long.parseLong(goods.getItem().getItem_id()), 0, commentsTags.getTag(), tags);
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
     * Resumes whichever action was waiting on login. A pending coupon claim wins: coupons are
     * reloaded and bindCouponTags clears that flag. Only when no claim is pending is a pending
     * arrival notice cleared and retried with the first SKU stock id.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(LoginSuccessEvent event) {
        if (pendingCouponClaim) {
            loadCoupons();
        } else if (pendingSubscribe) {
            pendingSubscribe = false;
            String skuId = getFirstSkuStockId();
            if (!TextUtils.isEmpty(skuId)) {
                subscribeArrivalNotice(skuId);
            }
        }
    }

    /**
     * 加载产品信息
     */
    private void bindProductInfo() {
        // 商品的描述----第一部分
        llGroupPlayRule.setVisibility(View.GONE);
        // Needs goods and its item to be non-null, which handleLoadedGoods ensures. Each call
        // rebinds the sections from the current goods, so a reload overwrites what the previous
        // load showed.
        llGroupFriend.setVisibility(View.GONE);

        // 商品的描述----第二部分
        ProductUtils.bindDescription(goods.getItem(), tvProductName, tvProductDescription);

        //显示人群标签，只显示第一个值
        if (goods.getItem() != null && goods.getItem().getPrice_tags() != null && !goods.getItem().getPrice_tags().isEmpty()) {
            // Only the first price tag is shown; when there are none, the label keeps whatever
            // text it had.
            newPeopleTag.setText(goods.getItem().getPrice_tags().get(0));
        }

        //商品活动的倒计时和秒杀等活动------第三部分
        if (Utils.isNotNull(goods.getItem().getSpecial_price())) {
            SpecialPrice specialPrice = goods.getItem().getSpecial_price();
            // Special price status drives the promotion strip. Status 1 with a countdown shows the
            // not-started bar counting down; status 1 without one shows the separate
            // next-flash-sale block. Statuses 2 and 4 show the in-progress bar in red and count
            // down only when asked. Status 3 hides both, and other values leave them as they were.
            switch (specialPrice.getStatus()) {
                case 1:
                    if (specialPrice.isShowCountDown()) {
                        llNewMs.setVisibility(View.GONE);
                        rlMiaoSha.setVisibility(View.VISIBLE);
                        tvRestName.setVisibility(View.VISIBLE);
                        tvRestTime.setVisibility(View.VISIBLE);
                        tvRestTime.setText(R.string.time);
                        String specialContent = specialPrice.getSpecial_info();
                        if (TextUtils.isEmpty(specialContent)) {
                            specialContent = getString(R.string.miaosha);
                        }
                        tvMiaosha.setText(specialContent);

                        tvActiveStatus.setText(R.string.unstart);
                        // The countdown is in seconds: 90 becomes 90000 ms.
                        startCountDown(specialPrice.getCountdown() * 1000L);


                    } else {
                        //下期秒杀
                        llNewMs.setVisibility(View.VISIBLE);
                        rlMiaoSha.setVisibility(View.GONE);
                        tvMsTitle.setText(specialPrice.getSpecial_info());
                        // getStart_time goes into new Date(long), so it is read as milliseconds
                        // since the epoch, and it is formatted with the pattern from the
                        // ms_start_time string.
                        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.ms_start_time));
                        tvMsTime.setText(sdf.format(new Date(specialPrice.getStart_time())));
                        String minPrice = NumberUtil.formatCentsToYuan(specialPrice.getMin_price());
                        String maxPrice = NumberUtil.formatCentsToYuan(specialPrice.getMax_price());
                        // Prices are compared after formatting. Equal strings show one price;
                        // otherwise the range string shows min and max.
                        if (minPrice.equals(maxPrice)) {
                            tvMsPrice.setText(getString(R.string.price, minPrice));
                        } else {
                            tvMsPrice.setText(getString(R.string.detail_price_range, minPrice, maxPrice));
                        }

                    }
                    break;
                case 2:
                case 4:
                    llNewMs.setVisibility(View.GONE);
                    rlMiaoSha.setVisibility(View.VISIBLE);
                    rlMiaoSha.setBackgroundColor(ContextCompat.getColor(this, R.color.red_fd6a6a));
                    tvMiaosha.setTextColor(ContextCompat.getColor(this, R.color.red_fd6a6a));
                    String specialContent = specialPrice.getSpecial_info();
                    if (TextUtils.isEmpty(specialContent))  // 如果活动名称为空 就显示秒杀
                    {
                        specialContent = getString(R.string.miaosha);
                    }
                    // 显示商品所在活动 + “进行中”
                    tvMiaosha.setText(specialContent +
                            getResources().getString(R.string.playing));
                    if (specialPrice.isShowCountDown()) {
                        tvRestName.setVisibility(View.VISIBLE);
                        tvRestTime.setVisibility(View.VISIBLE);
                        tvRestTime.setText(getResources().getString(R.string.rest_time));
                        startCountDown(specialPrice.getCountdown() * 1000L);
                    } else {
                        tvRestName.setVisibility(View.GONE);
                        tvRestTime.setVisibility(View.GONE);

                    }
                    break;
                case 3:
                    llNewMs.setVisibility(View.GONE);
                    rlMiaoSha.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // A user tag of 1 overrides the status handling. The person-limitation label is
            // prefixed to the product name through OpUtils.buildGiftTag, and the countdown bar and
            // its labels are hidden.
            if (specialPrice.getUser_tag() == 1) {  // 当标签是指定人群时候
                //人群标签
                if (!TextUtils.isEmpty(specialPrice.getPerson_limitation_str())) {
                    tvProductName.setText(
                            OpUtils.buildGiftTag(this, specialPrice.getPerson_limitation_str(), tvProductName.getText().toString()));
                }
                tvRestName.setVisibility(View.GONE);
                tvRestTime.setVisibility(View.GONE);
                rlMiaoSha.setVisibility(View.GONE);
            }

        } else if (Utils.isNotNull(goods.getItem().getCrush()) && Utils.isNotZero(goods.getItem().getCrush().getStatus())) {

            // Crush is used only when there is no special price and its status is non-zero. Status
            // 1 counts down in green, status 2 counts down in red, and status 3 hides the bar.
            llNewMs.setVisibility(View.GONE);
            tvMiaosha.setText(R.string.miaosha);
            //未开始
            if (goods.getItem().getCrush().getStatus() == 1) {
                rlMiaoSha.setBackgroundColor(ContextCompat.getColor(this, R.color.green_4DC0A4));
                rlMiaoSha.setVisibility(View.VISIBLE);
                tvMiaosha.setTextColor(ContextCompat.getColor(this, R.color.green_4DC0A4));
                tvActiveStatus.setText(getResources().getString(R.string.unstart));
                tvRestName.setText(getResources().getString(R.string.time));
                startCountDown(goods.getItem().getCrush().getCountdown() * 1000L);
            //已开启
            } else if (goods.getItem().getCrush().getStatus() == 2) {
                rlMiaoSha.setBackgroundColor(ContextCompat.getColor(this, R.color.red_fd6a6a));
                rlMiaoSha.setVisibility(View.VISIBLE);
                tvMiaosha.setTextColor(ContextCompat.getColor(this, R.color.red_fd6a6a));
                tvActiveStatus.setText(getResources().getString(R.string.playing));
                tvRestName.setText(getResources().getString(R.string.rest_time));
                startCountDown(goods.getItem().getCrush().getCountdown() * 1000L);
            } else if (goods.getItem().getCrush().getStatus() == 3) {
                //已经结束
                rlMiaoSha.setVisibility(View.GONE);
            }
        } else {
            // With no promotion of either kind, both blocks are hidden.
            llNewMs.setVisibility(View.GONE);
            rlMiaoSha.setVisibility(View.GONE);
        }

        ProductUtils.bindCornerIcon(goods, ivActive);

        // 商品的活动区域和赠品活动区域-------第四部分
        String stockCode = null;

        // Only the flash trade type passes the page's store code to the activity and gift binders;
        // other types pass null.
        if (getTradeType() == GoodsItem.TRADE_TYPE_FLASH) {
            stockCode = storeCode;
        }

        ProductUtils.bindActivityGroups(goods, this, stockCode, lvActivite);//活动条目
        ProductUtils.bindGifts(goods, stockCode, this, lvGift);
        //价格显示的区域
        priceText = ProductUtils.bindItemPrice(goods.getItem(), tvPriceNow, tvPriceOld, tvPriceVip, cps_share_tv);

        //有条目显示的布局
        ProductUtils.bindUserAttributeBars(goods, tvProgress20, tvProgress25, tvProgress30, tvProgress39, tvProgress40, pbProgressbar1,
                pbProgressbar2, pbProgressbar3, pbProgressbar4, pbProgressbar5, llList);

        // 竖向进度条布局
        ProductUtils.bindVertialUserAttributeBars(goods, tvPbver1, tvPbver2, tvPbver3, tvPbver4, tvPbver5, pbVerProgressbar1, pbVerProgressbar2, pbVerProgressbar3,
                pbVerProgressbar4, pbVerProgressbar5, llList);
        //专题
        ProductUtils.bindRelatedTopics(goods, this, rcProduct, llTopic, topicClickListener);
        //品牌
        ProductUtils.bindBrand(this, goods.getItem(), ivProductDetailBrand, tvProductDefaultBrand, tvProductDetailBrandName, tvProductDetailBrandDesc, llBrand);

        // The banner and header title are set only when the item has SKU images; otherwise they
        // keep their previous content.
        if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getItem_sku_image_list())) {
            vpProductDetailBanner.setData(productId, goods.getItem().getItem_sku_image_list(), goods.getItem().getItem_video_list(),
                    ivActive, !TextUtils.isEmpty(goods.getItem().getCorner_icon_url()));
        }
        if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getItem_sku_image_list())) {
            tvTitleProductName.setText(goods.getItem().getItem_long_name());
        }


        // The delivery rows are rebuilt from the item's list, which may be null.
        bindDelivery(goods.getItem().getDeliveries());


        // 按钮显示区域----第七部分
        int tradeType = getTradeType();
        // Items of the global trade type get their own colours on the cart and buy buttons.
        if (tradeType == GoodsItem.TRADE_TYPE_GLOBAL) {
            tvProductDetailCast.setBackgroundColor(getResources().getColor(R.color.common_black));
            tvProductDetailBuy.setBackgroundColor(getResources().getColor(R.color.red_ff8faf));
        }

        //加载拼团的WebView
        ProductUtils.setupDescWebView(wbGroup, goods.getItem());

        // Button state is decided after the price is bound, and it also triggers the
        // recommendations request.
        bindBuyButtons();

        loadCreamComments();

        // Scrolls back to the top, so a reload started by a finished countdown shows the refreshed
        // header.
        ptrsProductDetail.smoothScrollTo(0, 0); // 显示详情的顶部
    }


    /**
     * Writes the time left into tvRestTime once per second as hh:mm:ss. Example: 3725000 ms gives
     * 3725 s, that is 1 hour, 2 minutes and 5 seconds, shown as 01:02:05; hours are not capped at
     * 24. On finish the label shows 0:0:0 and the whole product is reloaded, which can start a new
     * countdown.
     */
    private void startCountDown(long millisecond) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                int h = (int) (l / 60 / 60);  //时
                int m = (int) (l / 60 % 60); //分
                int s = (int) (l % 60); //秒
                tvRestTime.setText(String.format("%02d:%02d:%02d", h, m, s));
            }

            @Override
            public void onFinish() {
                tvRestTime.setText("0:0:0");
                loadProductDetail(); // 活动时间结束后重新加载商品详情
            }
        }.start();
    }

    /**
     * 显示配送方式
     *
     * @param deliveryDtoList
     */
    private void bindDelivery(ArrayList<ItemDeliveryDto> deliveryDtoList) {
        // A null or empty list hides the row. Otherwise old rows are removed first so a reload
        // does not duplicate them, and then one row is added per delivery option in list order.
        if (deliveryDtoList == null || deliveryDtoList.size() == 0) {
            llDelivery.setVisibility(View.GONE);
            return;
        }
        llDelivery.setVisibility(View.VISIBLE);
        llDelivery.removeAllViews();
        for (ItemDeliveryDto deliveryDto : deliveryDtoList) {
            llDelivery.addView(createDeliveryView(deliveryDto.getService_delivery_name(), deliveryDto.getService_delivery_note()));
        }
    }

    private View createDeliveryView(String name, final String description) {
        // Inflated against llDelivery with attachToRoot false, so the row gets its layout params
        // from the parent while bindDelivery adds it.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_delivery, llDelivery, false);
        SpannableString spannableString = new SpannableString(name);

        if (!TextUtils.isEmpty(description)) {
            // The row keeps its existing left drawable and gains a question icon on the right.
            // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic
            // size first. Only rows with a note get the icon and the tap that opens the note.
            Drawable old = textView.getCompoundDrawables()[0];
            Drawable drawable = getResources().getDrawable(R.drawable.logo_sds_question);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(old, null, drawable, null);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeliveryDialog(getString(R.string.delivery_service), description);
                }
            });
        }
        return textView;
    }

    private void showDeliveryDialog(String title, String description) {

        // Bottom sheet showing the given title and text, with a close button that dismisses it.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setTitle(title);

        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(description);
        layout.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * 是否是特殊的交易类型
     *
     * @return ture false
     */
    private boolean isSpecialTradeType() {
        // The global and country trade types count as special. Because getTradeType falls back to
        // country when nothing is loaded, this is also true before goods arrive.
        int tradeType = getTradeType();
        return tradeType == GoodsItem.TRADE_TYPE_GLOBAL || tradeType == GoodsItem.TRADE_TYPE_COUNTRY;

    }

    /**
     * 判断是否为虚拟商品
     *
     * @return ture false
     */
    private boolean isVirtualItem() {
        // Item type 21 counts as virtual. This reads goods.getItem() without a null check, so
        // callers check first.
        return goods.getItem().getItem_type() == 21;
    }

    /**
     * 根据商品状态和库存显示底部按钮
     */
    private void bindBuyButtons() {
        // Chooses one of four bottom states. Virtual items hide all buying controls. Items whose
        // status is not 4 count as off-shelf. Items with stock and at least one spec show the
        // buttons, and the rest count as out of stock. Each non-virtual path requests
        // recommendations, passing true when the item cannot be bought.
        if (goods == null || goods.getItem() == null) {
            return;
        }
        // Virtual items end with the bottom bar, subscribe button and sold-out label hidden, and
        // no recommendations are requested.
        if (isVirtualItem()) {
            llBottom.setVisibility(View.GONE);
            tvSubscribe.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goods.getItem().getB_copy())) {
                tvProductSaleOut.setVisibility(View.GONE);
                tvProductSaleOut.setText(goods.getItem().getB_copy());
            } else {
                tvProductSaleOut.setVisibility(View.GONE);
            }

            return;
        }


        // When b_copy has text, it is the message shown in the sold-out label.
        if (goods.getItem().getStatus() != 4) {
            //商品已下架
            llBottom.setVisibility(View.GONE);
            tvProductDetailBuy.setClickable(false);
            tvProductDetailCast.setClickable(false);
            tvSubscribe.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goods.getItem().getB_copy())) {
                tvProductSaleOut.setVisibility(View.VISIBLE);
                tvProductSaleOut.setText(goods.getItem().getB_copy());
            } else {
                tvProductSaleOut.setVisibility(View.GONE);
            }
            loadSuggestions(true);
            return;
        }


        // Reset before the stock check, so a reload that finds stock clears an earlier sold-out
        // state.
        tvSubscribe.setVisibility(View.GONE);
        tvProductSaleOut.setVisibility(View.GONE);
        tvProductDetailBuy.setClickable(true);
        tvProductDetailCast.setClickable(true);

        if (Utils.isNotNull(goods.getItem()) && Utils.isNotNull(goods.getItem().getItem_sku())
                && Utils.isNotNull(goods.getItem().getItem_sku().getSku_map())) {
            // Stock is summed over every SKU entry: 3, 0 and 2 give 5, so the buttons show. All
            // zeros fall through to the out-of-stock state even when specs exist.
            int goodsCount = 0;
            for (Map.Entry<String, GoodsSku.GoodsSkuStock> entry : goods.getItem().getItem_sku().getSku_map().entrySet()) {
                goodsCount = entry.getValue().getStock_num() + goodsCount;
            }
            if (goodsCount != 0 && Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list())) {
                llBottom.setVisibility(View.VISIBLE);
                updateBottomButtons(goods.getItem().getShow_type());
                loadSuggestions(false);
                return;
            }
        }
        // 无库存或者没有规格
        tvProductDetailBuy.setClickable(false);
        tvProductDetailCast.setClickable(false);
        llBottom.setVisibility(View.GONE);
        if (Utils.isNotNull(goods.getItem())) {
            // The arrival-notice button is not offered for the global or country trade types.
            if (isSpecialTradeType()) {
                tvSubscribe.setVisibility(View.GONE);
            } else {
                tvSubscribe.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(goods.getItem().getB_copy())) {
                tvProductSaleOut.setVisibility(View.VISIBLE);
                tvProductSaleOut.setText(goods.getItem().getB_copy());
            } else {
                tvProductSaleOut.setVisibility(View.GONE);
            }
        }
        loadSuggestions(true);
    }


    /**
     * show_type 2 shows only add-to-cart, 3 shows only buy now, and any other value shows both.
     */
    private void updateBottomButtons(int buttonType) {  //按钮的状态
        switch (buttonType) {
            case 2:
                tvProductDetailBuy.setVisibility(View.GONE);
                tvProductDetailCast.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvProductDetailBuy.setVisibility(View.VISIBLE);
                tvProductDetailCast.setVisibility(View.GONE);
                break;
            default:
                tvProductDetailBuy.setVisibility(View.VISIBLE);
                tvProductDetailCast.setVisibility(View.VISIBLE);
                break;
        }


    }


    /**
     * Falls back to the country trade type when goods or its item is missing.
     */
    private int getTradeType() {
        int tradeType;
        if (goods != null && goods.getItem() != null) {
            tradeType = goods.getItem().getTrade_type();
        } else {
            tradeType = GoodsItem.TRADE_TYPE_COUNTRY;
        }
        return tradeType;
    }


    /**
     * One ButterKnife handler, dispatched on the view id, for back, cart, all-comments, buy,
     * add-to-cart, subscribe, reload, share, menu and back-to-top.
     */
    @OnClick({R.id.ib_cart, R.id.tv_cart_num, R.id.tv_subscribe, R.id.btu_product_reload,
            R.id.ib_back, R.id.title_bar_left, R.id.btn_buy, R.id.btn_add_cart, R.id.ib_menu,
            R.id.cps_share_tv, R.id.iv_goback_top, R.id.btn_all_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.btn_all_comment:
                // Opens all comments with no tag filter, parsing the item id as a long as
                // bindHotTags does.
                ProductCommentAllActivity.launch(this, Long.parseLong(goods.getItem().getItem_id()), 0, null, null);
                break;
            case R.id.ib_cart:
            case R.id.tv_cart_num:
                MobclickAgent.onEvent(ProductDetailNewActivity.this, "10014");// 友盟统计 点击购物车的事件
                //跳转到购物车所在的页面
                if (Utils.isNotEmpty(PreferencesUtils.getString("access_token", ""))) {
                    // The cart needs a non-empty access_token preference; otherwise login opens
                    // and nothing resumes afterwards.
                    CartActivity.start(this);
                } else {
                    LoginActivity.launch(this);
                }
                break;

            case R.id.iv_goback_top:
                ptrsProductDetail.smoothScrollTo(0, 0); // 点击返回顶部时候滑到顶部
                break;
            case R.id.btn_buy:
                MobclickAgent.onEvent(ProductDetailNewActivity.this, "10023");// 统计点击立即购买的事件

                if (goods.getItem().getTrade_type() == GoodsItem.TRADE_TYPE_GLOBAL) {
                    Map<String, String> map = new HashMap<>();
                    map.put("item_id", goods.getItem().getItem_uid());
                    MobclickAgent.onEvent(v.getContext(), "90037", map);
                }
                // 进行快速购买
                // 点击一次之后 防止频繁的点击
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    // lastClickTime is shared with add-to-cart. A buy tap at 0 ms blocks an
                    // add-to-cart tap at 600 ms, and the next tap is accepted from 1000 ms on.
                    lastClickTime = System.currentTimeMillis();
                    if (goods != null && goods.getItem() != null && goods.getItem().getItem_uid() != null) {
                        // Buy now becomes a QuickBuy protocol URI with uid, trade type and stock
                        // code, then baId only when non-empty, then page name, type and module 11.
                        // The URI is handed to ProtocolHandleHelper.
                        StringBuilder quickUri = new StringBuilder("a5app-protocol://");
                        quickUri.append("QuickBuy").append("?")
                                .append("uid").append("=").append(goods.getItem().getItem_uid()).append("&")
                                .append("tradeType").append("=").append(goods.getItem().getTrade_type())
                                .append("&").append("stockCode").append("=").append(storeCode);
                        if (!TextUtils.isEmpty(baId)) {
                            quickUri.append("&").append("baId").append("=").append(baId);
                        }
                        quickUri.append("&").append("pageName").append("=").append(getPageId()).append("&")
                                .append("type").append("=").append("productdetail")
                                .append("&").append("module").append("=").append("11");
                        ProtocolHandleHelper.getInstance().handleUrl(this, quickUri.toString());
                    }
                }
                break;

            case R.id.btn_add_cart: //  加入购物车功能
                // Returns without logging and without touching the debounce time when the item has
                // no spec list.
                if (Utils.isNull(goods.getItem()) || Utils.isNull(goods.getItem().getItem_sku()) || Utils.isNullOrEmpty(goods.getItem().getItem_sku().getSku_spec_list())) {
                    return;
                }

                if (goods.getItem().getTrade_type() == GoodsItem.TRADE_TYPE_GLOBAL) {
                    Map<String, String> map = new HashMap<>();
                    map.put("item_id", goods.getItem().getItem_uid());
                    MobclickAgent.onEvent(v.getContext(), "90036", map);
                }

                // 防止频繁的点击
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // Same query layout as QuickBuy, under the AddToCart action.
                    StringBuilder addCartUri = new StringBuilder("a5app-protocol://");
                    addCartUri.append("AddToCart").append("?")
                            .append("uid").append("=").append(goods.getItem().getItem_uid()).append("&")
                            .append("tradeType").append("=").append(goods.getItem().getTrade_type())
                            .append("&").append("stockCode").append("=").append(storeCode);
                    if (!TextUtils.isEmpty(baId)) {
                        addCartUri.append("&").append("baId").append("=").append(baId);
                    }
                    addCartUri.append("&").append("pageName").append("=").append(getPageId()).append("&")
                            .append("type").append("=").append("productdetail")
                            .append("&").append("module").append("=").append("11");
                    ProtocolHandleHelper.getInstance().handleUrl(this, addCartUri.toString());
                }
                break;

            case R.id.tv_subscribe: // 到货提醒

                // Needs a loaded, non-virtual item with a non-empty spec list.
                if (goods == null || goods.getItem() == null
                        || isVirtualItem()
                        || !Utils.isNotNull(goods)
                        || !Utils.isNotNull(goods.getItem())
                        || !Utils.isNotNull(goods.getItem().getItem_sku())
                        || !Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list())) {
                    return;
                }

                // A direct subscription happens only for exactly one spec holding exactly one
                // value, such as a single colour. Two specs, or one spec with three sizes, open
                // the SKU selector with the add-cart dialog type so the user picks the SKU.
                if (goods.getItem().getItem_sku().getSku_spec_list().size() != 1
                        || !Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues())
                        || goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues().size() != 1) {
                    // 多个规格时弹出规格选择框

                    showSkuSelector(GoodsSkuSelectorDialog.DialogType.ADDCART, maxDialogHeight);

                } else {
                    MobclickAgent.onEvent(this, "120001");

                    // Single-SKU goods use the first stock entry with an id;
                    // subscribeArrivalNotice handles the login check.
                    String skuId = getFirstSkuStockId();
                    if (!TextUtils.isEmpty(skuId)) {
                        subscribeArrivalNotice(skuId);
                    }

                }
                break;
            case R.id.btu_product_reload:
                loadProductDetail();
                break;
            case R.id.cps_share_tv:  // 点击默认的分享
                // Builds the share payload: share URL, item id, the first SKU image if any, and
                // the long name. It adds share text from globalConfig when set, and min price and
                // max market price, each formatted by NumberUtil with a yuan sign. onShare builds
                // the same payload and also logs a statistics event.
                ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnShareListener() {
                    @Override
                    public void onShare(SHARE_MEDIA share_media) {

                        if (goods == null || goods.getItem() == null) {
                            return;
                        }

                        String shareUrl = goods.getItem().getShare_url();
                        String productId = goods.getItem().getItem_id();
                        String imageurl = "";
                        if (goods.getItem().getItem_sku_image_list() != null && goods.getItem().getItem_sku_image_list().size() > 0) {
                            imageurl = goods.getItem().getItem_sku_image_list().get(0).getImage_url();
                        }

                        String productTitle = goods.getItem().getItem_long_name();
                        String productContent = "【趣宝盒】趣宝盒APP首单玩具不要钱，还等什么？";
                        if (Utils.isNotNull(BaseApplication.getInstance().globalConfig) && Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getProduct_detail_share_content())) {
                            productContent = BaseApplication.getInstance().globalConfig.getProduct_detail_share_content();
                        }


                        String priceText = "¥" + NumberUtil.formatCentsToYuan(goods.getItem().getMin_price());
                        String priceTextTwo = "¥" + NumberUtil.formatCentsToYuan(goods.getItem().getMax_market_price());

                        Map<String, String> map = new HashMap<>();
                        map.put("item_id", productId);

                        ProductShareUtil.shareProduct(share_media,
                                ProductDetailNewActivity.this,
                                shareUrl,
                                productId,
                                imageurl,
                                productTitle,
                                productContent,
                                priceText,
                                priceTextTwo,
                                goods.getItem().getItem_long_name(),
                                goods.getItem().getSale_point(),
                                "wxapp_item_share", map);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
                shareDialog.show(getContentContainer());
                break;
            case R.id.ib_menu:
                // The menu button uses this activity as the share listener, so onShare below
                // handles the chosen platform.
                showShareMenu();
                break;
            default:
                break;
        }
    }

    /**
     * 点击降价提醒,未登录时跳转登录
     */
    private void onPriceNoticeClick() {
        // Login is judged by the access_token preference. Multi-spec goods, per
        // GoodsUtils.isMultiSpecGoods, pick a SKU in the selector with the notify-price type.
        // Otherwise the first price of the last SKU stock entry gives the sku id and radix, sent
        // together with priceText from bindItemPrice.
        if (Utils.isEmpty(PreferencesUtils.getString("access_token", ""))) {
            LoginActivity.launch(this);
            return;
        }

        if (Utils.isNull(goods) || Utils.isNull(goods.getItem())) {
            return;
        }
        if (GoodsUtils.isMultiSpecGoods(goods)) {
            showSkuSelector(GoodsSkuSelectorDialog.DialogType.NOTIFY_PRICE, maxDialogHeight);
        } else {   //无维度,单商品
            GoodsSku.GoodsSkuStock skuStock = findLastSkuStock();
            if (skuStock == null || Utils.isNullOrEmpty(skuStock.getSku_price_list()) || skuStock.getSku_price_list().isEmpty()) {
                return;
            }
            GoodsSku.GoodsSkuPrice skuPrice = skuStock.getSku_price_list().get(0);
            ProductPriceNoticeActivity.start(this, priceText, goods.getItem().getItem_id(), String.valueOf(skuPrice.getSku_id()),
                    String.valueOf(skuPrice.getRadix()));
        }
    }


    // 找到最后的一个Sku维度的库存
    private GoodsSku.GoodsSkuStock findLastSkuStock() {

        // Walks every entry and keeps the last one in the map's iteration order. Returns null when
        // the item, its SKU data or the map is missing or empty.
        GoodsSku.GoodsSkuStock skuStock = null;
        if (Utils.isNull(goods) || Utils.isNull(goods.getItem()) ||
                Utils.isNull(goods.getItem().getItem_sku())
                || Utils.isNull(goods.getItem().getItem_sku().getSku_map()) || goods.getItem().getItem_sku().getSku_map().isEmpty()) {
            return skuStock;
        }
        for (Map.Entry<String, GoodsSku.GoodsSkuStock> stockEntry : goods.getItem().getItem_sku().getSku_map().entrySet()) {
            skuStock = stockEntry.getValue();
        }

        return skuStock;
    }


    // 获取第一个有Id的sku库存的Id
    private String getFirstSkuStockId() {
        // Returns the first value, in the map's iteration order, whose id is non-empty. Returns
        // null when the map is missing or no entry has an id.
        if (!Utils.isNotNull(goods) ||
                !Utils.isNotNull(goods.getItem())
                || !Utils.isNotNull(goods.getItem().getItem_sku())
                || !Utils.isNotNull(goods.getItem().getItem_sku().getSku_map())) {
            return null;
        }

        for (GoodsSku.GoodsSkuStock skuStock : goods.getItem().getItem_sku().getSku_map().values()) {
            if (!TextUtils.isEmpty(skuStock.getId())) {
                return skuStock.getId();
            }
        }
        return null;
    }

    private void showSkuSelector(GoodsSkuSelectorDialog.DialogType dialogType, int maxHeight) {
        // Builds a GoodsSkuSelectorDialog for the current goods, shop id and dialog type, with the
        // given maximum height. Add-cart success closes the dialog. Subscribe success closes it
        // and shows the confirmation, and notify-price closes it and opens the price-notice screen
        // with the chosen SKU.
        GoodsSkuSelectorDialog.Builder builder = new GoodsSkuSelectorDialog.Builder(this);
        builder.setGoods(goods)
                .setShopId(baId)
                .setDialogType(dialogType);
        builder.setListener(new GoodsSkuSelectorDialog.SimpleAddCartListener() {
            @Override
            public void onAddCartSuccess(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNotifyPrice(Dialog dialog, String productId, String categoryId, String skuId, String radix, String price) {
                dialog.dismiss();
                ProductPriceNoticeActivity.start(ProductDetailNewActivity.this, price, productId, skuId, radix);
            }

            @Override
            public void onQuickBuy(Dialog dialog, String productId, String categoryId,
                                   String itemId, String specialCode, int buyNum, String shopId, String tradeType,
                                   int addedValueServiceNum, int mixCartItemType, String activityType, long actualPrice,
                                   long paymentPrice) {

            }

            @Override
            public void onSubscribeSuccess(Dialog dialog) {
                dialog.dismiss();
                showSubscribeSuccess(); // 到货提醒
            }

            @Override
            public void onCancel() {
            }
        });
        builder.setHeight(maxHeight);
        builder.build().show();
    }

    /**
     * 到货提醒
     *
     * @param skuId 当前的商品Sku的ID
     */
    private void subscribeArrivalNotice(final String skuId) {
        // Logged-in users submit the arrival notice for productId and the SKU, and the result is
        // logged as click_arrival_notice with status 1 or 0; callbacks are dropped once the
        // activity is finishing. Logged-out users get pendingSubscribe set and go to login, and
        // onLoginSuccess retries.
        if (UserCenterUtil.isLoggedIn()) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            GoodsBiz.submitSku(productId, skuId, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String s, BaseBean baseBean, Object o) {
                    if (!isFinishing()) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("status", 1);

                        StatisticsLogBean statisticsLogBean = getStatisticsLogBean();
                        statisticsLogBean.setEvent("click_arrival_notice");
                        StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, param);

                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        showSubscribeSuccess();// 展示到货提醒结果
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    if (!isFinishing()) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("status", 0);
                        StatisticsLogBean statisticsLogBean = getStatisticsLogBean();
                        statisticsLogBean.setEvent("click_arrival_notice");
                        StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, param);
                        showResponseErrorView(LoadingUiType.DIALOGTOAST, baseBean.getCode(), baseBean.getMsg());
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    }
                }

                @Override
                public void onException(String tag, Exception exception) {
                    if (!isFinishing()) {
                        showNetErrorView(LoadingUiType.DIALOGTOAST);
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    }
                }
            });
        } else {
            pendingSubscribe = true;
            LoginActivity.launch(this); // 登录成功后继续订阅
        }
    }

    private void showSubscribeSuccess() {
        showAlertDialog(null, getString(R.string.subscribe_product_info_success));
    }

    private void showShareMenu() {
        ShareDialog shareDialog = new ShareDialog(this, this);
        shareDialog.show(getContentContainer());
    }

    @Override
    protected void onDestroy() {
        // Stops what outlives the views: banner videos, the countdown timer and queued danmu
        // messages, so no timer or handler callback touches views after destruction.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        vpProductDetailBanner.pauseVideos();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        danMuHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Logs a page-entry MobclickAgent event; the data load itself starts in initViews.
        MobclickAgent.onEvent(this, "10153");
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }


    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {
        // The base class's reload re-runs the full detail load, which rebinds every section.
        loadProductDetail();
    }

    @Override
    public void onResume() {
        // The web view's onResume is called through reflection before the activity's own onResume;
        // any failure is printed and ignored.
        try {
            //调用WebView的onResume
            if (wbGroup != null) {
                wbGroup.getClass().getMethod("onResume").invoke(wbGroup, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the web view first, then the activity, then the banner videos.
        try {
            //调用WebView的onPause
            if (wbGroup != null) {
                wbGroup.getClass().getMethod("onPause").invoke(wbGroup, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();

        vpProductDetailBanner.pauseVideos();
    }

    @Override
    public void onShare(SHARE_MEDIA share_media) {

        // Logs click_easy with type share when a statistics bean exists, which happens only after
        // goods load. It then shares the same payload as the share button; nothing is shared
        // before goods and item are loaded.
        Map<String, Object> param = new HashMap<>();
        param.put("type", "share");
        StatisticsLogBean statisticsLogBean = getStatisticsLogBean();
        if (statisticsLogBean != null) {
            statisticsLogBean.setEvent("click_easy");
            StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, param);
        }

        if (goods == null || goods.getItem() == null) {
            return;
        }

        String shareUrl = goods.getItem().getShare_url();
        String productId = goods.getItem().getItem_id();
        String imageurl = "";
        if (goods.getItem().getItem_sku_image_list() != null && goods.getItem().getItem_sku_image_list().size() > 0) {
            imageurl = goods.getItem().getItem_sku_image_list().get(0).getImage_url();
        }

        String productTitle = goods.getItem().getItem_long_name();
        String productContent = "【趣宝盒】趣宝盒APP首单玩具不要钱，还等什么？";
        if (Utils.isNotNull(BaseApplication.getInstance().globalConfig) && Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getProduct_detail_share_content())) {
            productContent = BaseApplication.getInstance().globalConfig.getProduct_detail_share_content();
        }


        String priceText = "¥" + NumberUtil.formatCentsToYuan(goods.getItem().getMin_price());
        String priceTextTwo = "¥" + NumberUtil.formatCentsToYuan(goods.getItem().getMax_market_price());

        Map<String, String> map = new HashMap<>();
        map.put("item_id", productId);

        ProductShareUtil.shareProduct(share_media,
                this,
                shareUrl,
                productId,
                imageurl,
                productTitle,
                productContent,
                priceText,
                priceTextTwo,
                goods.getItem().getItem_long_name(),
                goods.getItem().getSale_point(),
                "wxapp_item_share", map);
    }

    @Override
    public void onCancel() {
    }



    /**
     * Requests recommendations for the item with the ITEM_DETAIL scene. Results are bound only
     * when the activity is usable and the list is non-empty, and errors are ignored.
     */
    private void loadSuggestions(final boolean showHotSale) {

        GoodsBiz.fetchSuggestions("ITEM_DETAIL", goods.getItem().getItem_id(), 0, 8, new HttpEngine.CallBack<GoodsSuggestionBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GoodsSuggestionBean goodsSuggestionBean) {
                if (SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    return;
                }
                if (goodsSuggestionBean == null) {
                    return;
                }
                if (goodsSuggestionBean.getItem_list() == null || goodsSuggestionBean.getItem_list().size() <= 0) {
                    return;
                }
                bindSuggestions(goodsSuggestionBean.getItem_list(), showHotSale);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {

                if (SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    return;
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(ProductDetailNewActivity.this)) {
                    return;
                }
            }
        });
    }

    private void bindSuggestions(List<ClassifyProductItem> productItemList, boolean showHotSale) { //showHotSale针对商品下架和已售完部分

        // A null list becomes empty, and lists longer than eight are cut to the first eight. An
        // empty result returns here, before any view change or logging.
        if (productItemList == null) {
            productItemList = Collections.emptyList();
        } else if (productItemList.size() > 8) {
            productItemList = productItemList.subList(0, 8);
        }

        if (CollectionUtils.isEmpty(productItemList)) {
            return;
        }

        // showHotSale true, passed when the item is off-shelf or out of stock, hides the section;
        // false builds a horizontal list with load-more turned off.
        if (showHotSale) { // 如果商品无货和下架则推荐商品直接隐藏掉
            llSuggestion.setVisibility(View.GONE);
        } else {
            llSuggestion.setVisibility(View.VISIBLE);
            listSuggestionProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            SuggestionProductAdapter adapter = new SuggestionProductAdapter(listSuggestionProduct, showHotSale,productId);
            listSuggestionProduct.setAdapter(adapter);
            listSuggestionProduct.setLoadMoreEnable(false);
            adapter.replaceAll(productItemList);
        }

        // is_over_sale is 1 when showHotSale is true and 0 otherwise. The visit is logged both to
        // StatisticsService and as a type-4 entry in StatisticsNewService.
        HashMap<String, Object> param = new HashMap<>();
        String temp = "1";
        if (!showHotSale) {
            temp = "0";
        }
        param.put("is_over_sale", temp);
        StatisticsService.getInstance().trackVisit("show_commodity_detail_recommend_model", param);

        // 做新的埋点
        StatisticsLogBean statisticsLogBean = getStatisticsLogBean();
        statisticsLogBean.setEvent("show_commodity_detail_recommend_model");
        StatisticsNewService.getInstance().logType4(statisticsLogBean);
    }


    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // Empty until goods load. Here is_over_sale is 0 when b_copy has text and 1 otherwise.
        // have_video follows the single video URL rather than the video list used by
        // getPageParams. page_type is seckill when the special price shows a countdown and member
        // otherwise.
        Map<String, Object> param = new HashMap<>();
        if (goods != null && goods.getItem() != null) {

            if (!TextUtils.isEmpty(goods.getItem().getB_copy())) {
                param.put("is_over_sale", "0");
            } else {
                param.put("is_over_sale", "1");
            }

            if (!TextUtils.isEmpty(goods.getItem().getItem_video_url())) {
                param.put("have_video", "1");
            } else {
                param.put("have_video", "0");
            }
            param.put("item_id", goods.getItem().getItem_id());

            // 有倒计时为秒杀,否则为会员
            SpecialPrice specialPrice = goods.getItem().getSpecial_price();
            if (specialPrice != null && specialPrice.isShowCountDown()) {
                param.put("page_type", "seckill");
            } else {
                param.put("page_type", "member");
            }
        }
        return param;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Returns null until goods with an item have loaded. Otherwise it returns a fresh bean
        // with event load, module 11, this page id and -1 for position, tab and part, which
        // callers re-label with their own event.
        StatisticsLogBean statisticsLogBean = null;
        if (goods != null && goods.getItem() != null) {
            statisticsLogBean = new StatisticsLogBean();

            statisticsLogBean.setEvent("load");
            statisticsLogBean.setModule("11");
            statisticsLogBean.setPosition_id("-1");
            statisticsLogBean.setTab_id("-1");
            statisticsLogBean.setPage_id(LOG_TAG);
            statisticsLogBean.setPart_id("-1");
        }
        return statisticsLogBean;
    }

    /**
     * 优惠券点击事件 领取优惠券
     *
     * @param id
     */
    @Override
    public void onCouponActive(String id) {
        // Called by ProductCouponsListDialog, the new-user dialog, with the chosen coupon id; it
        // uses the same activation and reload path as the normal coupons dialog.
        activateCoupon(id);
    }
}
