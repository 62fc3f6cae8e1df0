/*
 * Declares five callbacks through which cart views report item edits, item clicks, item updates, a
 * cart refresh and a chosen trade.
 */
package com.a5.mobile.adapter.cart;

import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;

public interface OnCartTouchListener {
    void onItemChanged(String name, String goodSpec);

    void onItemClicked(String itemUuid);

    void onItemUpdated(String itemUid, String address, String noteMsg);

    void onCartUpdated();

    void onTradeSelected(CartResponse.Trade trade,String itemUid);
}
