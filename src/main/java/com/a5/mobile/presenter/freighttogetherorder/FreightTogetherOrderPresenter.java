/*
 * Drives a screen that lists products grouped by price toward a free-delivery amount and shows the
 * cart's current freight status. initData reads the free-mail price, trade type and stock code
 * from the launching Intent, then starts the paged product query and the cart price query side by
 * side. Refresh, load-more and price-group taps all share the paging state in pageIndex,
 * noMoreData and selectedGroupId. Each product result is pushed into the view's two adapters. Cart
 * taps are routed through an app protocol URL, and item taps open product details for the same
 * stock code.
 */
package com.a5.mobile.presenter.freighttogetherorder;

import android.content.Intent;
import android.text.Html;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.FreightPriceAdapter;
import com.a5.mobile.adapter.FreightTogetherOrderAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.base.mvp.AbsPresenter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartPriceResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.commodity.CommodityCenter;
import com.a5.mobile.lib.network.datamodellib.commodity.FreightTogetherOrderBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.utils.OpUtils;

import java.util.List;

public class FreightTogetherOrderPresenter extends AbsPresenter<IFreightTogetherOrderPresenter.View> implements FreightPriceAdapter.OnItemClickListener, FreightTogetherOrderAdapter.OnTogetherOrderChangedListener, IFreightTogetherOrderPresenter {

    private String freeMailPrice;
    /**
     * -1 is sent as the group filter until the user taps a price group.
     */
    private int selectedGroupId = -1;
    private int tradeType;
    private String stockCode;
    /**
     * Time of the last accepted cart tap, used by the 500 ms guard in onCartClick.
     */
    private long lastClickTime = 0L;
    /**
     * Page requested next. It is reset to 0 for a fresh list and otherwise replaced by whatever
     * the order adapter's updateProducts returns.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Set after each successful product load and checked by onLoadMore to stop further requests.
     */
    private boolean noMoreData;

    @Override
    public void initData(Intent intent) {
        freeMailPrice = intent.getStringExtra("free_mail_price");
        tradeType = intent.getIntExtra("trade_type", -1);
        stockCode = intent.getStringExtra("stock_code");
        if (NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadCommodityList();
            loadCartPrice();
        } else {
            view.showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    public void refreshOrders() {
        pageIndex = 0;
        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadCommodityList();
    }

    @Override
    public boolean onRefresh() {
        if (NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            pageIndex = 0;
            view.setLoadMoreEnabled(true);
            loadCommodityList();
        } else {
            view.toast(R.string.network_error);
            view.hideLoading();
        }
        return false;
    }

    @Override
    public boolean onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(view.getViewContext())) {
            if (noMoreData) {
                view.setLoadMoreEnabled(false);
                view.hideLoading();
            } else {
                view.setLoadMoreEnabled(true);
                loadCommodityList();
            }
        } else {
            view.toast(R.string.network_error);
            view.hideLoading();
        }
        return false;
    }

    @Override
    public void updateCartBadge() {
        if (BaseApplication.getInstance().pendingCount != 0) {
            view.getCartCountText().setText("" + BaseApplication.getInstance().pendingCount);
            view.getCartCountText().setVisibility(android.view.View.VISIBLE);
        } else if (BaseApplication.getInstance().pendingCount == 0) {
            view.getCartCountText().setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public OperationResponse.ItemData getCartOperationItem() {
        OperationResponse opRes = BaseApplication.getInstance().operationConfigs.get("freight_together_order_code");
        if (opRes != null && opRes.getDatas() != null && opRes.getDatas().size() > 0) {
            return opRes.getDatas().get(0);
        }
        return null;
    }

    @Override
    public void loadCommodityList() {
        // The absolute value is sent, so a parsed value of -50 is queried as 50.
        int price = Math.abs(Utils.parseIntOrZero(freeMailPrice));
        CommodityCenter.queryFreightTogetherOrders(price, selectedGroupId, tradeType, stockCode, pageIndex, pageSize, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                // Both loaders are cleared first, whatever the payload holds.
                view.showSuccessView(LoadingUiType.BACKGROUND);
                view.showSuccessView(LoadingUiType.DIALOGTOAST);
                view.hideLoading();
                FreightTogetherOrderBean obj = (FreightTogetherOrderBean) o;
                // Price groups are replaced only when the response has some, so an empty group
                // list keeps the ones already shown.
                if (Utils.isNotNull(o) && Utils.hasElements(obj.getPrice_group_list())) {
                    view.getPriceAdapter().setData(FreightTogetherOrderPresenter.this, obj.getPrice_group_list());
                }
                if (Utils.isNotNull(o) && Utils.isNotNull(obj)) {
                    // An empty item list reaches the adapter as null.
                    List<ClassifyProductItem> lst = null;
                    if (Utils.hasElements(obj.getItem_list())) {
                        lst = obj.getItem_list();
                    }
                    // The second argument is true only when the first page was requested. The
                    // adapter's return value becomes the page requested next.
                    pageIndex = view.getOrderAdapter().updateProducts(lst, 0 == pageIndex);
                    int size = Utils.hasElements(lst) ? lst.size() : 0;
                    // With pageSize 20, a page of 13 items sets noMoreData and disables load-more,
                    // while a full page of 20 keeps it on. An exact multiple of 20 therefore takes
                    // one more request that comes back empty.
                    noMoreData = size < pageSize;
                    if (noMoreData) {
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                } else {
                    // A null result shows the empty view only when the list has no rows yet;
                    // otherwise the loaded rows stay.
                    if (view.getOrderAdapter().getItemCount() <= 0) {
                        view.showSuccessView(LoadingUiType.DIALOGTOAST);
                        view.showEmptyDataView(LoadingUiType.BACKGROUND);
                    }
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                // Errors and exceptions are handled alike: loading stops, the background shows the
                // network error and the dialog loader is dismissed.
                view.hideLoading();
                view.showNetErrorView(LoadingUiType.BACKGROUND);
                view.showSuccessView(LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onException(String s, Exception e) {
                view.hideLoading();
                view.showNetErrorView(LoadingUiType.BACKGROUND);
                view.showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    @Override
    public void loadCartPrice() {
        // Failures are ignored, so the freight area keeps whatever it showed before.
        CartCenter.getCartPriceForStock(stockCode, tradeType,
                new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String s, BaseBean baseBean, Object o) {
                        if (Utils.isNotNull(o) && o instanceof CartPriceResponse) {
                            CartPriceResponse cartPriceResponse = (CartPriceResponse) o;
                            if (Utils.isNotNull(cartPriceResponse.getCart_trade_info())) {
                                CartPriceResponse.CartTradeInfo cartTradeInfo = cartPriceResponse.getCart_trade_info();
                                //顾客购物车内的商品金额以免邮为准时，显示“您的订单已包邮”。
                                if (1 == cartTradeInfo.getFree_delivery_fee()) {
                                    view.getFreightPriceText().setVisibility(android.view.View.GONE);
                                    view.getFreeDeliveryView().setVisibility(android.view.View.VISIBLE);
                                } else {
                                    //顾客购物车商品未达到免邮金额时，获取满**包邮+差价。
                                    String separationMailMoney = OpUtils.formatPrice(view.getViewContext(), String.valueOf(Math.abs(cartTradeInfo.getFree_price())));
                                    view.getFreightPriceText().setText(
                                            Html.fromHtml(String
                                                    .format(view.getViewContext().getString(R.string.freight_price_tips), separationMailMoney)));
                                    view.getFreeDeliveryView().setVisibility(android.view.View.GONE);
                                    view.getFreightPriceText().setVisibility(android.view.View.VISIBLE);
                                }
                                // The container and total price are set in both branches, but only
                                // when cart_trade_info is present.
                                view.getFreightContainer().setVisibility(android.view.View.VISIBLE);
                                String totalPrice = OpUtils.formatPrice(view.getViewContext(), String.valueOf(cartTradeInfo.getTotal_price()));
                                view.getTotalPriceText().setText(String.format(view.getViewContext().getString(R.string.freight_total_price), totalPrice));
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

    @Override
    public void onItemClick(FreightTogetherOrderBean.PriceGroupBean priceGroupBean) {
        // The chosen group's id filters every later query, and the list restarts from page 0.
        selectedGroupId = priceGroupBean.getId();
        refreshOrders();
    }

    @Override
    public void onCartClick(String uid) {
        // ignore repeated taps within 500 ms
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            // The tap time is recorded before the network check, so an offline tap also blocks the
            // next 500 ms.
            lastClickTime = System.currentTimeMillis();
            if (NetworkUtils.isNetworkAvailable(view.getViewContext())) {
                String currentStockCode = this.stockCode;
                // Adding to the cart is handed to the app's protocol handler, with the product uid
                // and this screen's stock code in the URL.
                String url = "a5app-protocol://AddToCart?uid=" + uid + "&stockCode=" + currentStockCode + "&pageName=ProductList&type=productlist&module=22";
                ProtocolHandleHelper.getInstance().handleUrl(view.getViewContext(), url);
            } else {
                view.toast(R.string.network_error);
            }
        }
    }

    @Override
    public void onItemClick(String uid) {
        // Opens product details for this uid under the stock code the list was loaded for.
        ProductDetailNewActivity.startWithStore(view.getViewContext(), uid, this.stockCode);
    }

    public void onReset() {

    }
}
