/*
 * Shows a product summary for one item id in a bottom-anchored dialog opened from the cart, with
 * an image pager, prices and an add-to-cart or subscribe action. The constructor builds the dialog
 * and at once requests the product detail; the request's callback fills the views and chooses
 * which bottom controls to show. Clicks then add the item to the cart through a protocol URL,
 * subscribe to it directly or through a SKU picker, open the full product page, or close the
 * dialog, and most of these also log statistics events. The shared `goods` field stays null until
 * the request succeeds, and the `addedToCart` flag decides whether closing the dialog asks the
 * cart to refresh.
 */
package com.a5.mobile.activity.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.activity.productdetails.ViewPagerAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.CartRefreshEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItem;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.ProductUtils;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.GoodsSkuSelectorDialog;
import com.a5.mobile.widget.ViewPagerIndicator;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A plain click listener rather than an Activity: each instance owns one Dialog and handles the
 * clicks of the views wired in initViews.
 */
public class CartProductDetailActivity implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    ViewPager viewPager;
    LinearLayout tabLayout;
    TextView productName;
    TextView productDescription;
    TextView priceNow;
    TextView oldPrice;
    TextView vipPrice;
    TextView saleOutText;
    View detailMoreView;
    TextView subscribeView;
    View addCartButton,bottomLayout;

    /**
     * One page view per product image; it is filled by loadImages, which runs at most once per
     * instance because the detail is requested only from the constructor.
     */
    private ArrayList<View> imageViews = new ArrayList<>();
    /**
     * stockCode stays null unless a non-empty "stock_code" preference exists; it is then sent as
     * null to the detail request and as an empty string in the add-to-cart URL.
     */
    private String itemId,stockCode;
    /**
     * Set by addToCart and read by the dismiss listener; nothing resets it while the instance
     * lives.
     */
    boolean  addedToCart = false;
    /**
     * Null until the detail request succeeds; on error or exception it stays null, so showGoods
     * leaves the views empty.
     */
    private Goods goods;
    /**
     * The dialog is shown straight away, so it appears with empty views while the detail request
     * is still running.
     */
    public static void open(Context context,String itemId){
        new CartProductDetailActivity(context,itemId).show();
    }
    /**
     * Views must be built before init starts the request, because the request's callback writes
     * into them.
     */
    public CartProductDetailActivity(Context context,String itemId){
        this.itemId = itemId;
        this.context = context;
        initViews();
        init();

    }
    /**
     * Builds the dialog as a full-width, content-height window anchored to the bottom of the
     * screen and wires the click targets.
     */
    protected void initViews() {

        View root =LayoutInflater.from(context).inflate(R.layout.cart_product_detail_layout,null);
        dialog = new Dialog(context,R.style.dialog);
        Window w = dialog.getWindow();
        dialog.getWindow().setContentView(root);
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;

        w.setAttributes(lp);


        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        tabLayout = (LinearLayout) root.findViewById(R.id.ll_tab);

        productDescription = (TextView) root.findViewById(R.id.product_description);
        productName = (TextView) root.findViewById(R.id.product_name);
        priceNow = (TextView) root.findViewById(R.id.tv_price_now);
        oldPrice = (TextView) root.findViewById(R.id.tv_price_old);
        vipPrice = (TextView) root.findViewById(R.id.tv_price_vip);
        saleOutText = (TextView) root.findViewById(R.id.tv_product_sale_out);
        detailMoreView = root.findViewById(R.id.product_detail_more);
        detailMoreView.setOnClickListener(this);

        addCartButton = root.findViewById(R.id.btn_add_cart);
        addCartButton.setOnClickListener(this);
        subscribeView = (TextView) root.findViewById(R.id.tv_subscribe);
        subscribeView.setOnClickListener(this);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        root.findViewById(R.id.close_page).setOnClickListener(this);
       // Every way of closing (back key, outside touch or the close button) reaches this listener,
       // so any close after an add posts a CartRefreshEvent.
       dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
           @Override
           public void onDismiss(DialogInterface dialog) {
            // the cart only needs reloading if something was added from this window
            if (addedToCart){
                EventBus.getDefault().post(new CartRefreshEvent());
            }
           }
       });
    }
    /**
     * The stock code is loaded first because loadGoodsDetail passes it to the request.
     */
    private void init() {
        loadStockCode();
        loadGoodsDetail();
    }

    /**
     * An empty or missing preference leaves stockCode untouched, so it stays null rather than
     * becoming an empty string.
     */
    private void loadStockCode() {
        if (!TextUtils.isEmpty(PreferencesUtils.getString("stock_code", ""))) {
            stockCode = PreferencesUtils.getString("stock_code", "");
        }
    }

    /**
     * The loading indicator is hidden in each of the three callbacks; only onSuccess stores the
     * result, and the other two call showGoods with goods still null.
     */
    private void loadGoodsDetail() {
        UIUtils.getInstance().showDefaultLoading(context);
        GoodsBiz.getGoodsDetail(itemId, stockCode, new HttpEngine.CallBack<Goods>() {
            @Override
            public void onSuccess(String uri, BaseBean bean, Goods result) {
                UIUtils.getInstance().hideLoading(context);
                goods = result;
                showGoods();
            }

            @Override
            public void onError(String uri, BaseBean bean) {
                UIUtils.getInstance().hideLoading(context);
                showGoods();
            }

            @Override
            public void onException(String uri, Exception exception) {
                UIUtils.getInstance().hideLoading(context);
                showGoods();
            }
        });
    }

    private void showGoods() {
        // Text, prices, images and buttons are bound only when the item has at least one SKU
        // image; an item without images leaves the whole dialog unfilled.
        if (Utils.isNotNull(goods) && Utils.isNotNull(goods.getItem()) && Utils.isNotEmpty(goods.getItem().getItem_sku_image_list())) {

            ProductUtils.bindDescription(goods.getItem(), productName, productDescription);
            // this window has no share-earnings line, so that text goes to a view that is never shown
            ProductUtils.bindItemPrice(goods.getItem(), priceNow, oldPrice, vipPrice, new TextView(context));
            loadImages();
            updateButtons();
        }
    }
    /**
     * Item type 21 counts as a gift here; the only caller runs after showGoods has checked goods
     * and its item for null.
     */
    private boolean isGiftProduct() {
        return goods.getItem().getItem_type() == 21;
    }
    /**
     * Falls back to TRADE_TYPE_COUNTRY when goods or its item is missing, so isSubscribable
     * returns true in that case.
     */
    private int getTradeType() {
        return (goods == null || goods.getItem() == null) ? GoodsItem.TRADE_TYPE_COUNTRY : goods.getItem().getTrade_type();
    }

    private boolean isSubscribable() {
        int tradeType = getTradeType();
        return tradeType == GoodsItem.TRADE_TYPE_GLOBAL || tradeType == GoodsItem.TRADE_TYPE_COUNTRY;
    }

    /**
     * Checks in a fixed order: a gift hides the bottom bar; any status other than 4 hides the bar
     * and the subscribe view; otherwise the bar shows only when the summed SKU stock is nonzero
     * and a spec list exists, and if not, subscribe appears for global or country trade types. In
     * each hidden-bar branch, b_copy text, when present, goes into the sale-out label.
     */
    private void updateButtons() {


        if (isGiftProduct()) {
            bottomLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(goods.getItem().getB_copy())){
                this.saleOutText.setVisibility(View.VISIBLE);
                // Only the gift branch recolours the label; the other branches keep the layout's
                // background.
                this.saleOutText.setBackgroundColor( ContextCompat.getColor(context,R.color.color_gift_tip));
                this.saleOutText.setText(goods.getItem().getB_copy());
            }else{
                this.saleOutText.setVisibility(View.GONE);
            }
            return;
        }else if (goods.getItem().getStatus() != 4) {
            this.bottomLayout.setVisibility(View.GONE);
            this.subscribeView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(goods.getItem().getB_copy())){
                this.saleOutText.setVisibility(View.VISIBLE);
                this.saleOutText.setText(goods.getItem().getB_copy());
            }else{
                this.saleOutText.setVisibility(View.GONE);
            }
            return;
        }
        this.subscribeView.setVisibility(View.GONE);
        if (Utils.isNotNull(goods.getItem()) && Utils.isNotNull(goods.getItem().getItem_sku()) && Utils.isNotNull(goods.getItem().getItem_sku().getSku_map())) {
            // Example: stocks of 0 and 3 in sku_map sum to 3, so with a spec list present the bar
            // is shown; stocks of 0 and 0 fall through to the hidden-bar branch below.
            int stockNum = 0;
            Set<Map.Entry<String, GoodsSku.GoodsSkuStock>> set = goods.getItem().getItem_sku().getSku_map().entrySet();
            for (Map.Entry<String, GoodsSku.GoodsSkuStock> entry : set) {
                stockNum = stockNum + entry.getValue().getStock_num();
            }
            if (stockNum != 0 && Utils.isNotNull(goods.getItem().getItem_sku().getSku_spec_list())) {
                this.bottomLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached when sku data is missing, the total stock is zero or there is no spec list.
        this.bottomLayout.setVisibility(View.GONE);
        if (Utils.isNotNull(goods.getItem())) {
            if (isSubscribable())
                this.subscribeView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(goods.getItem().getB_copy())){
                this.saleOutText.setVisibility(View.VISIBLE);
                this.saleOutText.setText(goods.getItem().getB_copy());
            }else{
                this.saleOutText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates one image view per SKU image, starts each image loading at middle size, then gives
     * the views to the pager and an indicator sized to the same count.
     */
    private void loadImages() {
        ArrayList<GoodsImage> imageList = goods.getItem().getItem_sku_image_list();
        if(goods.getItem().getItem_sku_image_list()!=null && goods.getItem().getItem_sku_image_list().size()>0) {
            int size = imageList.size();
            for (int i = 0; i < size; i++) {
                GoodsImage imageUrl = imageList.get(i);
                WSImageView imageView = new WSImageView(context);
                QcsImageLoader.getInstance().displayImageWithSize(imageUrl.getImage_url(), imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
                imageViews.add(imageView);
            }
        }
        viewPager.setAdapter(new ViewPagerAdapter(imageViews));
        // The indicator count must match the number of pages the adapter holds, so it is read
        // after the list is filled.
        viewPager.addOnPageChangeListener(new ViewPagerIndicator(context,tabLayout, imageViews.size()));
    }

    @Override
    public void onClick(View v) {
        // For the add-to-cart button, both statistics events are logged even when addToCart
        // returns early because SKU data is missing.
        switch (v.getId()){
            case R.id.btn_add_cart:
                addToCart();
                StatisticsLogBean bean = createStatisticsBean();
                bean.setEvent("mini_item_detail_add_cart");
                StatisticsNewService.getInstance().logType2WithParams(bean, createStatisticsParams());
                Map<String,Object> map = new HashMap<>();
                map.put("Itemid",this.itemId);
                StatisticsService.getInstance().trackEventWithParams("click_cart_recommend_add_cart",map);
                break;
            case R.id.tv_subscribe:
                subscribe(this.context,this.goods);
                break;
            case R.id.close_page:
                dismiss();
                break;
            case R.id.product_detail_more:
                // Opens the full product page with the same item and stock code; this dialog stays
                // open behind it.
                ProductDetailNewActivity.startWithStore(this.context,this.itemId,this.stockCode);
                Map<String,Object> eventMap = new HashMap<>();
                eventMap.put("Itemid",this.itemId);
                StatisticsService.getInstance().trackEventWithParams("click_cart_recommend_item_detail",eventMap);

                StatisticsLogBean bean1 = createStatisticsBean();
                bean1.setEvent("click_cart_recommend_item_detail");
                StatisticsNewService.getInstance().logType2WithParams(bean1, createStatisticsParams());
                break;
        }
    }
    /**
     * Needs a non-empty spec list and hands the item uid, trade type and stock code to the
     * protocol handler as an AddToCart URL.
     */
    private void addToCart() {
        if (Utils.isNull(goods) || Utils.isNull(goods.getItem()) || Utils.isNull(goods.getItem().getItem_sku())
                || Utils.isEmpty(goods.getItem().getItem_sku().getSku_spec_list())) {
            return;
        }
        int tradeType = goods.getItem().getTrade_type();
        if (tradeType == GoodsItem.TRADE_TYPE_GLOBAL) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("item_id", goods.getItem().getItem_uid());
        }
        String uid = goods.getItem().getItem_uid();
        int type = goods.getItem().getTrade_type();
        ProtocolHandleHelper.getInstance().handleUrl(this.context, "a5app-protocol://AddToCart"
                + "?uid=" + uid + "&tradeType=" + type + "&stockCode=" + (stockCode == null ? "" : stockCode)+"&pageName=Cart&type=productwindow&module=12");
        // Set as soon as the URL is handed over, so a later close posts a refresh event whatever
        // the handler does with it.
        addedToCart = true;
    }
    /**
     * Works on the context and goods passed in rather than the fields; with goods, its item, SKU
     * data or spec list missing it does nothing.
     */
    public void subscribe(final Context context, final Goods goods) {
        if (Utils.isNotNull(goods) && Utils.isNotNull(goods.getItem()) && Utils.isNotNull(goods.getItem().getItem_sku()) && Utils.isNotNull(goods.getItem().getItem_sku().getSku_spec_list())) {
            List spec = goods.getItem().getItem_sku().getSku_spec_list();
            // a single spec with a single value can be subscribed directly, otherwise the user picks a SKU
            if (spec.size() == 1) {
                if (Utils.isNotNull(((GoodsSku.GoodsSkuSpec) spec.get(0)).getValues()) && ((GoodsSku.GoodsSkuSpec) spec.get(0)).getValues().size() == 1) {
                    String item_uid = goods.getItem().getItem_uid();
                    // The SKU id is the first non-empty id met while iterating sku_map; if none
                    // exists the subscription is not attempted.
                    String sku_id = getSkuId(goods);
                    if (TextUtils.isEmpty(sku_id)) {
                        return;
                    }
                    // When the user is not logged in, this branch returns without a request or any
                    // message.
                    if (UserCenterUtil.isLogin()) {
                        GoodsBiz.subscribeGoods(item_uid, sku_id, new HttpEngine.CallBack() {
                            @Override
                            public void onSuccess(String uri, BaseBean bean, Object obj) {
                                showSubscribeSuccess(context);
                            }

                            @Override
                            public void onError(String uri, BaseBean bean) {
                                ToastUtils.showToast(context, "订阅失败");
                            }

                            @Override
                            public void onException(String uri, Exception exception) {
                                ToastUtils.showToast(context, "订阅失败");

                            }
                        });
                    }

                    return;
                } else {
                    showSkuSelector(context, goods);
                    return;
                }
            } else {
                showSkuSelector(context, goods);
                return;
            }
        }
    }

    /**
     * Returns the first non-empty GoodsSkuStock id in the map's iteration order, or null when
     * there is no SKU data or every id is empty.
     */
    private String getSkuId(Goods goods) {
        if (Utils.isNotNull(goods) && Utils.isNotNull(goods.getItem()) && Utils.isNotNull(goods.getItem().getItem_sku()) && Utils.isNotNull(goods.getItem().getItem_sku().getSku_map())) {
            Collection collection = goods.getItem().getItem_sku().getSku_map().values();
            for (Iterator localIterator = collection.iterator(); localIterator.hasNext(); ) {
                GoodsSku.GoodsSkuStock o = (GoodsSku.GoodsSkuStock) localIterator.next();
                if (!TextUtils.isEmpty(o.getId())) {
                    return o.getId();
                }
            }
        }
        return null;
    }

    /**
     * Opens the SKU picker in add-to-cart mode; its subscribe success closes the picker and shows
     * the confirmation, and its add-to-cart success only closes the picker without setting
     * addedToCart.
     */
    private void showSkuSelector(final Context context, final Goods goods) {
        GoodsSkuSelectorDialog.Builder goodsSkuSelectorBuilder = new GoodsSkuSelectorDialog.Builder(context);
        goodsSkuSelectorBuilder.setGoods(goods).setDialogType(GoodsSkuSelectorDialog.DialogType.ADDCART);
        goodsSkuSelectorBuilder.setListener(new GoodsSkuSelectorDialog.SimpleAddCartListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onNotifyPrice(Dialog dialog, String goodsId, String skuId, String originPrice, String promotionPrice, String vipPrice) {

            }

            @Override
            public void onSubscribeSuccess(Dialog dialog) {
                dialog.dismiss();
                showSubscribeSuccess(context);
            }

            @Override
            public void onAddCartSuccess(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onQuickBuy(Dialog dialog, String cartGoodsId, String data, String cartGoodsListString, String deliveryType, int phone, String remark, String addressType, int fromCart, int page, String startTime, long total_price, long total_delivery_fee) {

            }
        });
        // Integer division runs first: a 1920 pixel screen gives 640 times 2, which is 1280, and a
        // 1000 pixel screen gives 333 times 2, which is 666.
        goodsSkuSelectorBuilder.setMaxHeight(BaseApplication.getInstance().screenHeight / 3 * 2);
        goodsSkuSelectorBuilder.create().show();
    }

    /**
     * A confirmation with no title and a confirm button with no listener, so pressing it just
     * closes the alert; it is shown through SafeUtils.showSafely.
     */
    private void showSubscribeSuccess(final Context c) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(c).setTitle(null).setMessage(c.getString(R.string.subscribe_product_info_success)).setPositiveButton(R.string.confirm, null);
        SafeUtils.showSafely(builder.create());
    }
    /**
     * The dialog is shown only if not already showing, but the window-exposure event is logged on
     * every call; any exception is logged, not thrown.
     */
    public void show() {
        try {
            if(!dialog.isShowing()){
                dialog.show();
            }
            StatisticsLogBean bean = new StatisticsLogBean();
            bean.setModule("-1");
            bean.setPage_id("Cart");
            bean.setPosition_id("-1");
            bean.setPart_id("-1");
            bean.setTab_id("-1");
            bean.setEvent("mini_commodity_detail_windows");
            StatisticsNewService.getInstance().logType3WithParams(bean, null);

        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * Any exception while dismissing is logged rather than passed to the caller.
     */
    public void dismiss() {
        try {
            if (Utils.isNotNull(dialog.isShowing())) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * Both callers in onClick replace the default event name before logging, so
     * "mini_item_detail_click" is never sent from this class.
     */
    private StatisticsLogBean createStatisticsBean(){
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setModule("12");
        bean.setPage_id("Cart");
        bean.setPosition_id("-1");
        bean.setEvent("mini_item_detail_click");
        bean.setPart_id("mini_item");
        bean.setTab_id("-1");
        return bean;
    }
    /**
     * A fresh map on each call, holding only the item id under "item_id".
     */
    private Map<String, Object> createStatisticsParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id",this.itemId);
        return map;
    }


}
