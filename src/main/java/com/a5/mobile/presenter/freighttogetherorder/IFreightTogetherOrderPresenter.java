/*
 * Declares the presenter and view contract for a screen that lists products toward a free-delivery
 * amount. The presenter reads the launch extras, pages the product list and loads the cart price.
 * View supplies the loading controls, the two lists with their adapters, and the freight, total
 * price and cart badge widgets the presenter fills.
 */
package com.a5.mobile.presenter.freighttogetherorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.a5.mobile.adapter.FreightPriceAdapter;
import com.a5.mobile.adapter.FreightTogetherOrderAdapter;
import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;

public interface IFreightTogetherOrderPresenter extends BasePresenter<IFreightTogetherOrderPresenter.View> {

    void initData(Intent intent);

    void refreshOrders();

    boolean onRefresh();

    boolean onLoadMore();

    void updateCartBadge();

    OperationResponse.ItemData getCartOperationItem();

    void loadCommodityList();

    void loadCartPrice();

    /**
     * The freight text, free-delivery view and container are shown or hidden by the presenter
     * after each cart price response.
     */
    interface View extends BaseView {

        void setLoadMoreEnabled(boolean isEnabled);

        void hideLoading();

        RecyclerView getRecyclerView();

        RecyclerView getPriceListView();

        TextView getFreightPriceText();

        TextView getTotalPriceText();

        android.view.View getFreightContainer();

        android.view.View getFreeDeliveryView();

        TextView getCartCountText();

        FreightPriceAdapter getPriceAdapter();

        FreightTogetherOrderAdapter getOrderAdapter();
    }
}
