/*
 * Declares the contract between the shopping cart screen and its presenter. It has no behavior of
 * its own. The presenter side covers loading, paging and refreshing cart data, changing quantities
 * and specs, deleting single or batched items, select-all and edit mode, checkout and footer
 * expansion. View exposes the list adapter, refresh layout, recycler view and empty view. FootView
 * exposes the footer's select-all checkbox, checkout and delete buttons, and its price, freight,
 * discount, count and hint texts.
 */
package com.a5.mobile.presenter.cart;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a5.mobile.adapter.cart.CartListAdapter;
import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.widget.MingRecyclerView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.ArrayList;

public interface ICartPresenter extends BasePresenter<ICartPresenter.View>
{

    void showEmptyCart ();

    void checkoutCart ();

    void changeItemQuantity (String uid, String quantity);

    void refreshCart ();

    void loadMoreCart ();

    void loadCartData ();

    void addTradeToCart (CartResponse.Trade trade, String realStoreList);

    void deleteCartItem (String commodityUid);

    void setEditMode (boolean editMode);

    void setAllChecked (boolean checked);

    /**
     * Both checks receive the refresh layout that triggered them, and each returns a boolean to
     * its caller.
     */
    boolean canRefresh (SwipeRefreshLayout swipeRefreshLayout);

    boolean canLoadMore (SwipeRefreshLayout swipeRefreshLayout);

    void toggleSelectAll ();

    void deleteCartItems (ArrayList<String> commodityUidList);

    void clearCartData ();

    void onSettleClick ();

    void expandFooter ();

    void collapseFooter ();

    void clearInvalidItems ();

    void updateItemSpec (String commodityUid, String itemSpec);

    void recommendCommodity ();

    /**
     * Implemented by the cart screen, which hands the presenter its list, adapter, refresh layout
     * and empty view through these getters.
     */
    interface View extends BaseView
    {

        CartListAdapter getAdapter ();

        WSRefreshLayout getRefreshLayout ();

        MingRecyclerView getRecyclerView ();

        android.view.View getEmptyView ();

        boolean onRefresh (SwipeRefreshLayout swipeRefreshLayout);

        boolean onLoadMore (SwipeRefreshLayout swipeRefreshLayout);

        int getCartCount ();
    }

    /**
     * FootView does not extend BaseView, so the footer widgets are reached through their own
     * getters apart from the screen contract.
     */
    interface FootView
    {
        CheckBox getSelectAllCheckBox ();

        android.view.View getSelectAllContainer ();

        Button getCheckoutButton ();

        Button getDeleteButton ();

        android.view.View getEmptyContainer ();

        TextView getTotalPriceText ();

        android.view.View getFreightContainer ();

        TextView getDiscountText ();

        TextView getFreightText ();

        TextView getCountText ();

        TextView getHintText ();
    }
}
