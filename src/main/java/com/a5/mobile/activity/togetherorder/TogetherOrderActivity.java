/*
 * Shows the products of one together-order promotion in a two-column grid, 20 per page, with
 * pull-to-refresh and load-more, plus a bar showing the cart's price and promotion state. start
 * writes the intent extras that initViews reads before starting the first product load, the cart
 * price load and the cart badge. The offset field is shared by all loads: refresh and reload set
 * it to 0, and each successful page replaces it with what the adapter returns. The cart price
 * response decides whether the price bar shows and where the activity button leads, and every cart
 * change event reloads it. Adding a product from the list goes through an app protocol URL. A
 * Goods response is either added to the cart directly or opens a spec selector.
 */
package com.a5.mobile.activity.togetherorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.cart.CartExchangeProductActivity;
import com.a5.mobile.activity.cart.CartGiftProductActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.TogetherOrderAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.util.Constants;
import com.a5.mobile.lib.base.util.GoodsUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartPriceResponse;
import com.a5.mobile.lib.network.datamodellib.commodity.CommodityCenter;
import com.a5.mobile.lib.network.datamodellib.commodity.MarketActivityBean;
import com.a5.mobile.lib.network.datamodellib.commodity.TogetherOrderProduct;
import com.a5.mobile.lib.network.datamodellib.commodity.TogetherOrderRespone;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;
import com.a5.mobile.lib.network.datamodellib.goods.SpecialPrice;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.GoodsSkuSelectorDialog;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.SpacesItemDecoration;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一起拼单Activity
 * 该Activity使用布局文件activity_classify_product.xml
 */
public class TogetherOrderActivity extends BaseActivity implements TogetherOrderAdapter.OnTogetherOrderChangedListener, HttpEngine.CallBack<Goods>, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    
    @BindView(R.id.together_title_tv)
    TextView togetherTitleTv;
    
    @BindView(R.id.content_rv)
    RecyclerView productRecyclerView;
    
    @BindView(R.id.shopping_cart_num)
    TextView shoppingCartNum;
    
    @BindView(R.id.iv_classify_goback_top)
    ImageView ivClassifyGobackTop;
    
    @BindView(R.id.freight_price)
    TextView freight_price;
    
    @BindView(R.id.total_price)
    TextView total_price;
    
    @BindView(R.id.go_activity_btn)
    Button go_activity_btn;
    
    @BindView(R.id.go_cart_btn)
    Button go_cart_btn;
    
    @BindView(R.id.price_layout)
    View price_layout;
    
    /**
     * Identifies the promotion in the product query, the cart price query and the gift or exchange
     * screens, and is returned as the page extra.
     */
    private String togetherOrderId;
    private String classifyProductName;
    private String stockCode;
    /**
     * Passed as the page argument of loadProducts; after each page it holds the value returned by
     * addProducts, not a count this class computes.
     */
    private int offset = 0;
    /**
     * Stays 0, since no code in this class assigns it.
     */
    private int sortType = 0;
    private MarketActivityBean marketActivity;
    /**
     * Read with a default of -1 when the extra is absent.
     */
    private int tradeType;
    
    private TogetherOrderAdapter productAdapter;
    private List<TogetherOrderProduct> products = new ArrayList();
    /**
     * Set when a page returns fewer than 20 items; onLoadMore then stops requesting.
     */
    private boolean isLastPage;
    /**
     * Time of the last accepted add-to-cart tap, used for the 500 ms gap in onCartClick.
     */
    private long lastAddToCartTime = 0;
    
    // 规格选择对话框高度，取屏幕高度的三分之二
    private int backToTopThreshold;
    /**
     * Null until a cart price load succeeds; onClick ignores the activity button while it is null.
     */
    private CartPriceResponse.CartTradeInfo cartTradeInfo;
    
    
    /**
     * Passes a null product name, so on this screen the cart buttons close the activity instead of
     * opening the cart.
     */
    public static void start(Context context, String togetherOrderId, String stockCode, int tradeType) {
        start(context, togetherOrderId, null, stockCode, tradeType);
    }
    
    /**
     * The extra keys must match those read in initViews.
     */
    public static void start(Context context, String togetherOrderId, String classifyProductName, String stockCode, int tradeType) {
        Intent intent = new Intent(context, TogetherOrderActivity.class);
        intent.putExtra("together_order_id", togetherOrderId);
        intent.putExtra("classify_product_name", classifyProductName);
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("trade_type", tradeType);
        context.startActivity(intent);
    }
    
    @Override
    protected boolean useToolbarContainer() {
        return false;
    }
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classify_product;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
    }
    
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        togetherOrderId = intent.getStringExtra("together_order_id");
        classifyProductName = intent.getStringExtra("classify_product_name");
        // Without a name the layout's title stays until a product page supplies the promotion
        // name.
        if (Utils.isNotEmpty(classifyProductName)) {
            togetherTitleTv.setText(classifyProductName);
        }
        tradeType = intent.getIntExtra("trade_type", -1);
        stockCode = intent.getStringExtra("stock_code");
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        
        // A two-span grid; the SpacesItemDecoration below is given the same span count of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productRecyclerView.setHasFixedSize(true);
        // More pages are assumed until the first response shows otherwise.
        mRefreshRl.setHasMore(true);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        productRecyclerView.setLayoutManager(gridLayoutManager);
        productAdapter = new TogetherOrderAdapter(this, products);
        productAdapter.setOnTogetherOrderChangedListener(this);
        productRecyclerView.setAdapter(productAdapter);
        int spaceDivder = getResources().getDimensionPixelSize(R.dimen.item_classify_commodit_divdier);
        productRecyclerView.addItemDecoration(new SpacesItemDecoration(2, spaceDivder, false));
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The first page is requested with offset 0 and size 20; the 20 must match the
            // page-size test in loadProducts.
            loadProducts(togetherOrderId, sortType, offset, 20);
        } else {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
        
        
        ListUpHelper.attach(productRecyclerView, ivClassifyGobackTop);
        
        // Integer division comes first, so on a 1920-pixel display this is 1920 / 3 = 640, times 2
        // = 1280; showSkuSelector uses it as the dialog height.
        backToTopThreshold = (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()) / 3 * 2;
        
        loadCartPrice();
        updateCartBadge();
    }
    
    /**
     * Loads price and promotion state for this promotion's cart items and applies it to the button
     * and price bar. On error or exception it only hides the activity button. It runs from
     * initViews and from every cart change event.
     */
    public void loadCartPrice() {
        CartCenter.getCartPrice(togetherOrderId, stockCode, tradeType, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean paramBaseBean, Object o) {
                // A response of another type or a missing trade info leaves all views as they
                // were.
                if (Utils.isNotNull(o) && o instanceof CartPriceResponse) {
                    CartPriceResponse cartPriceResponse = (CartPriceResponse) o;
                    if (Utils.isNotNull(cartPriceResponse.getCart_trade_info())) {
                        cartTradeInfo = cartPriceResponse.getCart_trade_info();
                        go_activity_btn.setVisibility(View.VISIBLE);
                        // Empty texts keep whatever the button and prompt text already show.
                        if (Utils.isNotEmpty(cartTradeInfo.getActivity_button_text())) {
                            go_activity_btn.setText(cartTradeInfo.getActivity_button_text());
                        }
                        if (Utils.isNotEmpty(cartTradeInfo.getActivity_prompt())) {
                            freight_price.setText(Html.fromHtml(cartTradeInfo.getActivity_prompt()));
                        }
                        // The total is formatted by OpUtils and then placed into the
                        // freight_total_price format string.
                        String formatPrice = OpUtils.formatPrice(TogetherOrderActivity.this, String.valueOf(cartTradeInfo.getTotal_price()));
                        total_price.setText(String.format(getString(R.string.freight_total_price), formatPrice));
                        
                        // Types 1 to 4 show the price bar; 0 and any other value hide it. onClick
                        // maps the same types: 1 and 2 to the gift screen, 3 and 4 to the exchange
                        // screen.
                        switch (cartPriceResponse.getCart_trade_info().getActivity_type()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                price_layout.setVisibility(View.VISIBLE);
                                break;
                            case 0:
                            default:
                                price_layout.setVisibility(View.GONE);
                                break;
                        }
                        
                    }
                }
            }
            
            @Override
            public void onError(String tag, BaseBean paramBaseBean) {
                go_activity_btn.setVisibility(View.GONE);
            }
            
            @Override
            public void onException(String tag, Exception paramException) {
                go_activity_btn.setVisibility(View.GONE);
            }
        });
    }
    
    
    @Override
    protected void onLeftAction() {
        
    }
    
    /**
     * page receives the offset field. Every outcome clears the loading dialog, and a success also
     * clears the background loading state.
     */
    private void loadProducts(String togetherOrderId, int sortType, int page, int pageSize) {
        CommodityCenter.queryTogetherOrders(togetherOrderId, sortType, stockCode, page, pageSize, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean paramBaseBean, Object data) {
                showSuccessView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // A null response yields a null marketActivity and falls into the empty-page
                // branch.
                TogetherOrderRespone respone = (TogetherOrderRespone) data;
                marketActivity = respone == null ? null : respone.getMarketActivity();
                if (Utils.isNotNull(marketActivity) && Utils.isListNotEmpty(marketActivity.getGroup_item_list())
                        && marketActivity.getGroup_item_list().size() > 0) {
                    // The title and the statistics log are updated only for a non-empty promotion
                    // name; sendStatisticsLog also returns early on an empty title.
                    if (!TextUtils.isEmpty(marketActivity.getActivity_name())) {
                        togetherTitleTv.setText(marketActivity.getActivity_name());
                        sendStatisticsLog();
                    }
                    
                    mRefreshRl.reset();
                    // The flag is true only for the first request after start, refresh or reload,
                    // when offset is still 0.
                    offset = productAdapter.addProducts(marketActivity.getGroup_item_list(), offset == 0);
                    // A full page means more may exist. For example, 20 items keep load-more on,
                    // while 13 items mark the last page and turn load-more off.
                    isLastPage = marketActivity.getGroup_item_list().size() < 20;
                    if (isLastPage) {
                        mRefreshRl.setHasMore(false);
                    } else {
                        mRefreshRl.setHasMore(true);
                    }
                } else {
                    // An empty page keeps the list already shown; the empty view appears only when
                    // the adapter holds nothing.
                    if (productAdapter.getItemCount() > 0) {
                        mRefreshRl.reset();
                    } else {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        showEmptyDataView(LoadingUiType.BACKGROUND);
                    }
                }
            }
            
            @Override
            public void onError(String tag, BaseBean paramBaseBean) {
                // 显示错误页面
                showNetErrorView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
            
            @Override
            public void onException(String tag, Exception paramException) {
                // 显示错误页面
                showNetErrorView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }
    
    
    /**
     * Setting offset to 0 makes the next response count as a first page. Offline, it only shows
     * the network error view.
     */
    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            offset = 0;
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadProducts(togetherOrderId, sortType, offset, 20);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }
    
    @Override
    protected void onRightAction() {
    
    }
    
    /**
     * Receives clicks from all four views bound for onClick and branches on the view id.
     */
    @OnClick({R.id.title_bar_left, R.id.iv_product_detail_car, R.id.go_cart_btn, R.id.go_activity_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_product_detail_car:
            case R.id.go_cart_btn:
                // The cart opens only when a product name was passed to start; otherwise the tap
                // closes the screen. With a name, a stored access token opens the cart and an
                // empty one opens login.
                if (!TextUtils.isEmpty(classifyProductName)) {
                    MobclickAgent.onEvent(TogetherOrderActivity.this, "10062");//友盟统计点击购物车
                    String access_token = PreferencesUtils.getString("access_token", "");
                    if (Utils.isNotEmpty(access_token)) {
                        CartActivity.start(TogetherOrderActivity.this);
                    } else {
                        LoginActivity.launch(TogetherOrderActivity.this);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.go_activity_btn:
                // Nothing happens before a price load has succeeded, or for activity types other
                // than 1 to 4.
                if (Utils.isNotNull(cartTradeInfo)) {
                    switch (cartTradeInfo.getActivity_type()) {
                        case 1:
                        case 2:
                            CartGiftProductActivity.start(TogetherOrderActivity.this, String.valueOf(tradeType), togetherOrderId, cartTradeInfo.getChoosed_cart_ids());
                            break;
                        case 3:
                        case 4:
                            CartExchangeProductActivity.start(TogetherOrderActivity.this, String.valueOf(tradeType), togetherOrderId);
                            break;
                    }
                }
                break;
        }
    }
    
    /**
     * Restarts from offset 0 and turns load-more back on. Offline it shows a toast and resets the
     * layout without a request. It always returns true.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // 下拉刷新，重新获取商品列表
        if (NetworkUtils.isNetworkAvailable(this)) {
            offset = 0;
            mRefreshRl.setHasMore(true);
            loadProducts(togetherOrderId, sortType, offset, 20);
        } else {
            toast(R.string.network_error);
            mRefreshRl.reset();
        }
        
        return true;
    }
    
    @Override
    public boolean onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        // 加载更多，获取数据
        if (NetworkUtils.isNetworkAvailable(this)) {
            // On the last page no request is sent; load-more is turned off and the layout is
            // reset.
            if (isLastPage) {
                mRefreshRl.setHasMore(false);
                mRefreshRl.reset();
            } else {
                mRefreshRl.setHasMore(true);
                loadProducts(togetherOrderId, sortType, offset, 20);
            }
        } else {
            // 网络出错
            toast(R.string.network_error);
            mRefreshRl.reset();
        }
        return true;
    }
    
    
    /**
     * Taps closer than 500 ms apart are ignored. The time is stored before the network check, so
     * an offline tap also blocks the next 500 ms. For example, taps at 1000 and 1300 ms: the
     * second is dropped, since 300 < 500. The initial 0 lets the first tap through.
     */
    @Override
    public void onCartClick(String productId) {
        // 两次加入购物车至少间隔500毫秒
        long curTime = System.currentTimeMillis();
        if (curTime - lastAddToCartTime >= 500) {
            lastAddToCartTime = curTime;
            if (NetworkUtils.isNetworkAvailable(this)) {
                String stockCode = this.stockCode;
                String pageId = getPageId();
                // The page name comes from getPageId and module 22 matches the module in
                // getStatisticsLogBean; ProtocolHandleHelper carries out the add.
                String protocolPath = "a5app-protocol://AddToCart?uid=" + productId + "&stockCode=" + stockCode + "&pageName=" + pageId + "&type=productlist" + "&module=" + "22";
                ProtocolHandleHelper.getInstance().handleUrl(this, protocolPath);
            } else {
                toast(R.string.network_error);
            }
        }
    }
    
    
    @Override
    public void onItemClick(String productId) {
        ProductDetailNewActivity.startWithStore(this, productId, stockCode);
    }
    
    /**
     * Ignored once the activity is finishing. Without an access token it opens login. Goods
     * missing the item, sku, spec list or sku map only clear the loading dialog. Single-spec goods
     * are added directly and multi-spec goods open the selector.
     */
    @Override
    public void onSuccess(String tag, BaseBean paramBaseBean, Goods data) {
        if (isFinishing()) {
            return;
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);
        String access_token = PreferencesUtils.getString("access_token", "");
        if (Utils.isNotEmpty(access_token)) {
            if (data == null || !Utils.isNotNull(data.getItem())
                    || !Utils.isNotNull(data.getItem().getItem_sku())
                    || !Utils.isListNotEmpty(data.getItem().getItem_sku().getSku_spec_list())
                    || !Utils.isNotNull(data.getItem().getItem_sku().getSku_map())) {
            } else {
                if (!GoodsUtils.isMultiSpecGoods(data)) {
                    addGoodsToCart(data);
                } else {
                    showSkuSelector(data);
                }
            }
        } else {
            LoginActivity.launch(this);
        }
    }
    
    /**
     * Failures only clear the loading dialog; no message is shown.
     */
    @Override
    public void onError(String tag, BaseBean paramBaseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }
    
    @Override
    public void onException(String tag, Exception paramException) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }
    
    /**
     * 显示商品规格选择窗口
     *
     * @param goods
     */
    private void showSkuSelector(Goods goods) {
        // Opens the selector in add-to-cart mode with no shop id, at two-thirds of the screen
        // height. A successful add refreshes the badge and the shared cart count and closes the
        // dialog.
        GoodsSkuSelectorDialog.Builder builder = new GoodsSkuSelectorDialog.Builder(this);
        builder.setGoods(goods).setShopId(null);
        builder.setDialogType(GoodsSkuSelectorDialog.DialogType.ADDCART);
        builder.setListener(new GoodsSkuSelectorDialog.SimpleAddCartListener() {
            @Override
            public void onCancel() {
            }
            
            @Override
            public void onAddCartSuccess(Dialog dlg) {
                updateCartBadge();
                CartRemindManager.updateCartCount();
                dlg.dismiss();
            }
            
            @Override
            public void onQuickBuy(Dialog dlg, String itemId, String skuId, String skuName, String sellerId, int quantity,
                    String shopId, String stockCode, int tradeType, int flag, String remark, long price, long originalPrice) {
            }
            
            @Override
            public void onNotifyPrice(Dialog dlg, String key, String quantity, String shopId, String sellerId, String flag) {
            }
            
            @Override
            public void onSubscribeSuccess(Dialog dlg) {
                showAlertDialog(null, getString(R.string.subscribe_product_info_success));
                dlg.dismiss();
            }
        });
        
        builder.setHeight(backToTopThreshold);
        Dialog dlg = builder.build();
        dlg.show();
    }
    
    /**
     * 直接将商品加入到购物车
     *
     * @param goods
     */
    private void addGoodsToCart(Goods goods) {
        String productId = goods.getItem().getItem_id();
        String skuId = null;
        long skuprice = 0;
        if (Utils.isNotNull(goods.getItem().getItem_sku())
                && Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list())
                && Utils.isNotNull(goods.getItem().getItem_sku().getSku_spec_list().get(0))
                && Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues())
                && Utils.isNotNull(goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues().get(0))) {
            GoodsSku.GoodsSkuSpec skuSpec = goods.getItem().getItem_sku().getSku_spec_list().get(0);
            GoodsSku.GoodsSkuSpecValue skuSpecValue = skuSpec.getValues().get(0);
            String selectedSkuKey = skuSpec.getId() + ":" + skuSpecValue.getId() + ";";
            GoodsSku.GoodsSkuStock selectedSkuStock = goods.getItem().getItem_sku().getSku_map().get(selectedSkuKey);
            skuId = selectedSkuStock.getId();
            skuprice = selectedSkuStock.getSku_price_list().get(0).getRadix();
        }
        final String key = productId + "_" + skuId + "_" + skuprice;
        // The quantity added is the item's minimum sale count, sent as a string.
        String quantity = goods.getItem().getSale_min_num() + "";
        String sellerId = goods.getItem().getSeller_id() + "";
        
        boolean isCrushGoods = (goods.getItem().getCrush() != null && 2 == goods.getItem().getCrush().getStatus());
        SpecialPrice special_price = goods.getItem().getSpecial_price();
        boolean isSpecialPriceGoods = special_price != null && (special_price.getStatus() == 2 || special_price.getStatus() == 4);
        // The flag is 1 when crush status is 2 or special price status is 2 or 4, and 0 otherwise.
        int flag = isCrushGoods ? 1 : isSpecialPriceGoods ? 1 : 0;
        
        CartCenter.addItem(key, quantity, null, sellerId, String.valueOf(flag), stockCode, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean paramBaseBean, Object o) {
                ToastUtils.show(TogetherOrderActivity.this, R.string.add_cart_success_tips);
                CartRemindManager.updateCartCount();
            }
            
            @Override
            public void onError(String tag, BaseBean paramBaseBean) {
                if (paramBaseBean.getCode().equalsIgnoreCase(Constants.ErrorCode.errorCode50004)) { // 登录失效
                    ToastUtils.show(TogetherOrderActivity.this, R.string.login_expire_tips);
                    LoginActivity.launch(TogetherOrderActivity.this);
                } else {
                    // Any other error shows the server's message text.
                    ToastUtils.showText(TogetherOrderActivity.this, paramBaseBean.getMsg());
                }
            }
            
            @Override
            public void onException(String tag, Exception paramException) {
                ToastUtils.show(TogetherOrderActivity.this, R.string.network_error_tips);
            }
        });
    }
    
    /**
     * With POSTING mode EventBus runs this on whichever thread posted the event, not necessarily
     * the main thread. A count above 0 shows the badge and anything else hides it. The cart price
     * is then reloaded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        // 更新购物车个数
        int count = BaseApplication.getInstance().pendingCount;
        if (count > 0) {
            shoppingCartNum.setVisibility(View.VISIBLE);
            shoppingCartNum.setText(String.valueOf(count));
        } else {
            shoppingCartNum.setVisibility(View.GONE);
        }
        loadCartPrice();
    }
    
    /**
     * Reads the same application-wide count as the event handler but does not reload the price.
     * Any non-zero count is shown.
     */
    private void updateCartBadge() {
        if (BaseApplication.getInstance().pendingCount != 0) {
            shoppingCartNum.setText(BaseApplication.getInstance().pendingCount + "");
            shoppingCartNum.setVisibility(View.VISIBLE);
        } else if (BaseApplication.getInstance().pendingCount == 0) {
            shoppingCartNum.setVisibility(View.GONE);
        }
    }
    
    /**
     * Skips logging while the title is empty; loadProducts calls this right after setting the
     * promotion name.
     */
    @Override
    public void sendStatisticsLog() {
        if (TextUtils.isEmpty(togetherTitleTv.getText())) {
            return;
        }
        super.sendStatisticsLog();
    }
    
    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> statisticsLogParam = new HashMap<>();
        statisticsLogParam.put("page_type", "add_one_item");
        // The keyword logged is the current title text, usually the promotion name.
        statisticsLogParam.put("key_word", togetherTitleTv.getText());
        return statisticsLogParam;
    }
    
    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean statisticsLogBean = createLoadStatisticsBean();
        // Module 22 is the same value sent in the add-to-cart protocol URL.
        statisticsLogBean.setModule("22");
        return statisticsLogBean;
    }
    
    @Override
    protected String getPageId() {
        // Also sent as pageName in the add-to-cart protocol URL.
        return "ProductList";
    }
    
    
    @Override
    protected String getPageExtra() {
        return togetherOrderId;
    }
}
