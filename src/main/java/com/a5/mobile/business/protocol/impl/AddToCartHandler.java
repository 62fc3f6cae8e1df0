/*
 * Handles an add-to-cart request for the item named by the "uid" parameter. It stores the request
 * parameters in fields, and when the user is logged in it fetches the goods and either adds a
 * single-spec item straight to the cart or opens a SKU selector dialog. When the user is logged
 * out it registers on the event bus and launches login. It then resumes on LoginSuccessEvent or
 * drops the request on LoginCancelEvent, calling release in both cases. The fields are shared by
 * these asynchronous steps, so a later handle call overwrites the values an earlier pending one
 * would read. Subclasses receive quick-buy purchases through addToCartWithParam.
 */
package com.a5.mobile.business.protocol.impl;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.GoodsUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsSku;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.widget.GoodsSkuSelectorDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 添加商品至购物车
 */

public class AddToCartHandler extends BaseProtocolHandler {

    /**
     * Keys read from the request map in handle.
     */
    protected static final String TRADE_TYPE_PARAM = "tradeType";
    protected static final String STOCK_CODE_PARAM = "stockCode";
    protected static final String BA_ID_PARAM = "baId";
    protected static final String PAGE_ENTRY_PARAM = "pageEntry";
    protected static final String PAGE_NAME_PARAM = "pageName";
    protected static final String TYPE_PARAM = "type";
    protected static final String MODULE_PARAM = "module";
    protected static final String COUNT_PARAM = "count";

    /**
     * The only trade type for which addDefaultSkuToCart builds a purchase; any other value makes
     * it do nothing.
     */
    protected static final int TRADE_TYPE_NORMAL = 1;

    /**
     * Set on every handle call and read later by network callbacks, login events, logging and
     * subclasses.
     */
    protected String itemUid;
    /**
     * Held only while waiting for login so the login event can resume the fetch; release sets it
     * back to null.
     */
    protected Context context;
    protected String quantity;
    protected boolean fromWeb;

    /**
     * Stays -1 until a tradeType parameter parses as an integer.
     */
    protected int tradeType = -1;
    protected String stockCode = null;
    protected String baId = null;
    protected String pageEntry = null;
    protected String pageName = null;
    protected String type = null;
    protected String module = null;

    /**
     * Uid of the goods fetch in flight; every callback of that fetch clears it.
     */
    private String pendingUid;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Requests without a non-empty uid are not handled.
        return !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {
        // Records whether the request came from an intercepted WebView; this class does not read
        // it again.
        this.fromWeb = interceptWebView;
        itemUid = params.get("uid");
        stockCode = params.get(STOCK_CODE_PARAM);
        baId = params.get(BA_ID_PARAM);
        pageEntry = params.get(PAGE_ENTRY_PARAM);
        pageName = params.get(PAGE_NAME_PARAM);
        module = params.get(MODULE_PARAM);
        type = params.get(TYPE_PARAM);
        quantity = params.get(COUNT_PARAM);
        try {
            // A missing or non-numeric tradeType makes parseInt throw, which is ignored, so
            // tradeType keeps its previous value.
            tradeType = Integer.parseInt(params.get(TRADE_TYPE_PARAM));
        } catch (Exception ignored) {
        }

        if (UserCenterUtil.isLoggedIn()) {
            fetchGoodsAndAddToCart(context, itemUid, tradeType);
        } else {
            // The context is saved for onEvent(LoginSuccessEvent), and registration happens before
            // login is launched so the success or cancel event reaches this handler.
            this.context = context;
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, interceptWebView);
        }
        return true;
    }

    /**
     * 网络请求商品信息并添加至购物车
     */
    private void fetchGoodsAndAddToCart(final Context context, String itemUid, int tradeType) {
        // Duplicate guard. With no fetch pending the uid is recorded; a repeat of the pending uid
        // only shows a toast and sends nothing. A different uid while one is pending is fetched
        // without replacing pendingUid.
        if (TextUtils.isEmpty(pendingUid)) {
            pendingUid = itemUid;
        } else if (pendingUid.equals(itemUid)) {
            ToastUtils.showText(context, "\u6b63\u5728\u6dfb\u52a0\u8d2d\u7269\u8f66");
            return;
        }

        // 仅交易类型为3或未指定时携带库存编码
        GoodsBiz.fetchGoodsByStockCode(itemUid, 3 != tradeType
                && -1 != tradeType ? null : stockCode, new HttpEngine.CallBack<Goods>() {

            @Override
            public void onSuccess(String tag, BaseBean resultStatus, Goods goods) {
                // Each callback clears the pending uid first, so the same item can be requested
                // again whatever the outcome.
                pendingUid = null;

                if (goods != null) {
                    addGoods(context, goods);
                } else {
                    ToastUtils.show(context, R.string.get_product_info_fail_tips);
                }
            }

            @Override
            public void onError(String tag, BaseBean bean) {
                pendingUid = null;
                if (bean != null && bean.getMsg() != null) {
                    ToastUtils.showText(context, bean.getMsg());
                } else {
                    ToastUtils.show(context, R.string.network_error_tips);
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                pendingUid = null;
                ToastUtils.show(context, R.string.network_error_tips);
            }

        });
    }

    /**
     * 添加商品
     */
    protected void addGoods(Context context, Goods goods) {
        // Goods lacking an item, SKU data, a spec list or a SKU map are dropped silently, with no
        // toast.
        if (Utils.isNotNull(goods) && Utils.isNotNull(goods.getItem())
                && Utils.isNotNull(goods.getItem().getItem_sku())
                && Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list())
                && Utils.isNotNull(goods.getItem().getItem_sku().getSku_map())) {
            // Multi-spec goods need the user to pick a SKU; otherwise the SKU is taken from the
            // first spec's first value.
            if (GoodsUtils.isMultiSpecGoods(goods)) {
                showSkuSelector(context, goods, GoodsSkuSelectorDialog.DialogType.ADDCART);
            } else {
                addToCartDirectly(context, goods);
            }
        }
    }

    /**
     * 直接添加至购物车，不需要处理SKU
     */
    private void addToCartDirectly(final Context context, Goods goods) {
        String itemId = goods.getItem().getItem_id();
        String skuId = null;
        long radix = 0;
        String stockCode = "";
        if (Utils.isNotNull(goods.getItem().getItem_sku()) && Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list()) && Utils.isNotNull(goods.getItem().getItem_sku().getSku_spec_list().get(0)) && Utils.isListNotEmpty(goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues()) && Utils.isNotNull(goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues().get(0))) {
            // The SKU map key is built as "<specId>:<valueId>;" from the first spec and its first
            // value, e.g. spec 10 with value 20 looks up "10:20;".
            GoodsSku.GoodsSkuStock skuStock = goods.getItem().getItem_sku().getSku_map().get(goods.getItem().getItem_sku().getSku_spec_list().get(0).getId() + ":" + goods.getItem().getItem_sku().getSku_spec_list().get(0).getValues().get(0).getId() + ";");
            skuId = skuStock.getId();
            radix = skuStock.getSku_price_list().get(0).getRadix();
            stockCode = skuStock.getStock_code();
        }
        // The cart item id is itemId_skuId_radix, e.g. "123_456_1"; when the spec check fails it
        // becomes "123_null_0".
        String cartItemId = itemId + "_" + skuId + "_" + radix;

        // The quantity added is the item's minimum sale quantity; the count parameter is not used
        // on this path.
        String quantity = "" + goods.getItem().getSale_min_num();
        String minNum = "" + goods.getItem().getSale_min_num();
        // The flag argument is "1" when the item's crush status is 2 and "0" otherwise, including
        // when there is no crush info.
        CartCenter.addItem(cartItemId, quantity, minNum,
                "" + goods.getItem().getSeller_id(),
                String.valueOf(goods.getItem().getCrush() != null && 2 == goods.getItem().getCrush().getStatus() ? 1 : 0), stockCode, new HttpEngine.CallBack() {

                    @Override
                    public void onSuccess(String tag, BaseBean resultStatus, Object arg) {
                        ToastUtils.show(context, R.string.add_cart_success_tips);
                        // Refreshes the cart count after a successful add.
                        CartRemindManager.updateCartCount();
                    }

                    @Override
                    public void onError(String tag, BaseBean bean) {
                        ToastUtils.showText(context, bean.getMsg());
                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        ToastUtils.show(context, R.string.network_error_tips);
                    }
                });
    }

    /**
     * 立即购买埋点
     */
    protected void logBuyImmediately(String itemId, String skuId, String count) {
        // The old click tracking and the new type-2 log share one goods string,
        // itemId_skuId_count, e.g. "123_456_2".
        Map<String, Object> data = new ArrayMap<>(2);
        data.put("page_name", pageName);
        data.put("page_entry", pageEntry);
        String goods = new StringBuilder(itemId).append("_").append(skuId).append("_").append(count).toString();
        StatisticsService.getInstance().trackClick("buy_Immediately", goods, "", data);

        //新埋点
        Map<String, Object> params = new ArrayMap<>(2);
        params.put("goods", goods);//商品：商品ID_SKU id_数量

        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        // Module and page id come from the request's module and pageName parameters; the tab, part
        // and position ids are fixed at "-1".
        statisticsLogBean.setModule(module);
        statisticsLogBean.setPage_id(pageName);
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPart_id("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setEvent("buy_Immediately");
        StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, params);
    }

    /**
     * 显示SKU选择框
     */
    protected final void showSkuSelector(final Context context, final Goods goods, GoodsSkuSelectorDialog.DialogType dialogType) {
        // If the context's activity cannot host a dialog, release unregisters from the bus and
        // clears the context, and nothing is shown.
        if (SafeUtils.isActivityUnusable(ViewCompats.getActivity(context))) {
            // 不处理
            release();
            return;
        }

        GoodsSkuSelectorDialog.Builder builder = new GoodsSkuSelectorDialog.Builder(context);
        // The shop id is the baId parameter. The height is two thirds of the screen, with integer
        // division first, e.g. 1920 / 3 * 2 = 1280.
        builder.setDialogType(dialogType).setShopId(baId)
                .setHeight(AndroidUtils.getScreenHeight(context) / 3 * 2)
                .setGoods(goods).setListener(new GoodsSkuSelectorDialog.SimpleAddCartListener() {
            @Override
            public boolean onAddCart(Dialog dialog, String itemId, String itemUid, String skuId, String radix, String skuSpecs,
                    int quantity, int minNum, String sellerId, long promotion_price, long vip_price) {

                // Keeps the default add-cart behaviour of the listener unchanged.
                return super.onAddCart(dialog, itemId, itemUid, skuId, radix, skuSpecs,
                        quantity, minNum, sellerId, promotion_price, vip_price);
            }

            @Override
            public void onAddCartSuccess(Dialog dialog) {
                dialog.dismiss();
                CartRemindManager.updateCartCount();
            }

            @Override
            public void onNotifyPrice(Dialog dialog, final String itemId, String itemUid, String name, String url, final String cartItemId) {
            }

            @Override
            public void onSubscribeSuccess(Dialog dialog) {
                ToastUtils.show(context, R.string.subscribe_product_info_success);
                dialog.dismiss();
            }

            @Override
            public void onQuickBuy(Dialog dialog, String orderItemId, String orderItemUid, String orderSkuId, String orderRadix,
                    int quantity, String remark, String orderSellerId, int orderBuyType, int isMpc, String orderStockCode,
                    long promotion_price, long vip_price) {
                // Logs the purchase, closes the dialog, converts the selected SKU's strings into
                // numbers for a BuyGiftParam and passes it to addToCartWithParam; the ids, radix
                // and seller id must be numeric strings or the parse calls throw
                // NumberFormatException.
                logBuyImmediately(orderItemId, orderSkuId, String.valueOf(quantity));
                dialog.dismiss();

                BuyGiftParam buyParam = new BuyGiftParam();
                buyParam.setItem_id(Long.parseLong(orderItemId));
                buyParam.setItem_type(isMpc);
                buyParam.setItem_uid(orderItemUid);
                buyParam.setNumber(quantity);
                buyParam.setRadix(Integer.parseInt(orderRadix));
                buyParam.setSeller_id(Integer.parseInt(orderSellerId));
                buyParam.setSku_id(Long.parseLong(orderSkuId));
                buyParam.setPromotion_price(promotion_price);
                buyParam.setVip_price(vip_price);
                buyParam.setStock_code(orderStockCode);
                // The trade type falls back to 1 when the goods or its item is absent.
                buyParam.setTrade_type(goods != null && goods.getItem() != null ? goods.getItem().getTrade_type() : 1);
                addToCartWithParam(context, goods, buyParam);
            }

            @Override
            public void onCancel() {
            }

        });
        builder.build().show();
    }

    /**
     * 默认添加商品中无sku的商品到购物车
     */
    protected final void addDefaultSkuToCart(Context context, int tradeType, Goods goods,
            GoodsSkuSelectorDialog.DialogType dialogType) {
        if (SafeUtils.isActivityUnusable(ViewCompats.getActivity(context))) {
            // 不处理
            release();
            return;
        }
        // A purchase is built only for the normal trade type when the SKU map holds exactly one
        // entry; every other case does nothing.
        if (tradeType == TRADE_TYPE_NORMAL) {
            Map<String, GoodsSku.GoodsSkuStock> map = goods.getItem().getItem_sku().getSku_map();
            if (map.size() == 1) {
                GoodsSku.GoodsSkuStock skuStock = null;
                // With a single entry the loop simply picks that entry's value.
                for (Map.Entry<String, GoodsSku.GoodsSkuStock> entry : map.entrySet()) {
                    entry.getKey().toString();
                    skuStock = entry.getValue();
                }
                // A missing count parameter means quantity 1, written back into the shared field.
                if (TextUtils.isEmpty(quantity)) {
                    quantity = "1";
                }
                logBuyImmediately(goods.getItem().getItem_uid(),
                        skuStock.getSku_id(), quantity);
                BuyGiftParam buyParam = new BuyGiftParam();
                buyParam.setItem_id(Long.parseLong(goods.getItem().getItem_id()));
                buyParam.setItem_type(goods.getItem().getItem_type());
                buyParam.setItem_uid(itemUid);
                buyParam.setNumber(Integer.valueOf(quantity));
                // Radix, promotion price and VIP price all come from the first entry of the SKU's
                // price list.
                buyParam.setRadix(Integer.parseInt(String.valueOf(skuStock.getSku_price_list().get(0).getRadix())));
                buyParam.setSeller_id(Integer.parseInt(String.valueOf(goods.getItem().getSeller_id())));
                buyParam.setSku_id(Long.parseLong(skuStock.getSku_id()));
                buyParam.setPromotion_price(skuStock.getSku_price_list().get(0).getPromotion_price());
                buyParam.setVip_price(skuStock.getSku_price_list().get(0).getVip_price());
                buyParam.setStock_code(stockCode);
                buyParam.setTrade_type(goods != null && goods.getItem() != null ? goods.getItem().getTrade_type() : 1);
                addToCartWithParam(context, goods, buyParam);
            }
        }
    }

    /**
     * 购买参数生成后的钩子，由子类实现
     */
    protected void addToCartWithParam(Context context, Goods goods, BuyGiftParam buyParam) {

    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // The fetch resumes only if the saved context's activity is still usable; release runs
        // either way, so the handler reacts to one login only.
        if (!SafeUtils.isActivityUnusable(ViewCompats.getActivity(context))) {
            fetchGoodsAndAddToCart(context, itemUid, tradeType);
        }
        release();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // A cancelled login drops the pending request.
        release();
    }

    protected void release() {
        // Any exception from unregistering is ignored, so release can also run on paths that never
        // registered, such as showSkuSelector after a logged-in fetch.
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception ignored) {
        }
        context = null;
    }
}
