/*
 * Shows one cart item's header (name, icon, joined spec values) above a two-column, paged grid of
 * items recommended for that item id. initData reads the serialized cart item from the intent,
 * fills the header and fires the first request. The network callback reduces each reply to a
 * result code: 1 for items, 2 for an empty or unparsed reply, 3 for an error. showRecommendResult
 * then updates the page counter, the refreshing flag, the adapter and the refresh layout from that
 * code. Pull-to-refresh restarts at page 0 and makes the next success replace the adapter;
 * load-more reuses the current page and appends.
 */
package com.a5.mobile.activity.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.cart.CartProductRecommendAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartSkuSpecBean;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.ArrayList;

public class CartRecommendProductActivity extends BaseActivity
        implements CartProductRecommendAdapter.OnChangedListener, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.main_icon_iv)
    public WSImageView main_icon_iv;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.cart_sku)
    public TextView cart_sku;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.list_refresh_view)
    WSRefreshLayout mWSRefreshLayout;

    CartProductRecommendAdapter adapter;

    ArrayList<CartRecommendBean> recommendList;

    /**
     * Sent with each request. A success during a refresh sets it to 1, and any other success adds
     * 1. Example: start 0, first load succeeds so page is 1, load-more sends 1 and gets 2; a
     * refresh sends 0 and its success sets 1.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Set only by onRefresh and cleared by every result code. While it is true, a success swaps in
     * a new adapter instead of appending rows.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    String itemId;
    String stockCode;
    CartResponse.CartItem cartItem;

    /**
     * The cart item travels as a Serializable extra under "cart_item_bean", the same key initData
     * reads it back from.
     */
    public static void start(Context context, CartResponse.CartItem cartItem) {
        Intent intent = new Intent(context, CartRecommendProductActivity.class);
        intent.putExtra("cart_item_bean", cartItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cart_recommend;
    }

    @Override
    protected void initViews() {
        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // 列表展示
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CartProductRecommendAdapter(this);
        adapter.setOnChangedListener(this);
        mRecyclerView.setAdapter(adapter);
        mWSRefreshLayout.setOnRefreshListener(this);
        mWSRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("找相似");
        // The header must be filled before the first request, because initCartItemViews sets the
        // itemId that loadRecommendations sends. Without the extra, itemId stays null.
        if (Utils.isNotNull(getIntent().getSerializableExtra("cart_item_bean"))) {
            cartItem = (CartResponse.CartItem) getIntent().getSerializableExtra("cart_item_bean");
            initCartItemViews();
        }
        // The loading dialog opened here is closed by showSuccessView at the top of
        // showRecommendResult, whichever result code arrives.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadRecommendations();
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

    /**
     * Does nothing when cartItem is null, which leaves itemId and stockCode null for the request
     * and the click handlers.
     */
    private void initCartItemViews() {
        if (Utils.isNotNull(cartItem)) {
            itemId = cartItem.getItem_id();
            stockCode = cartItem.getStock_code();
            name_tv.setText(cartItem.getItem_name());
            if (Utils.isNotEmpty(cartItem.getIcon_url())) {
                QcsImageLoader.getInstance().displayImageWithSize(cartItem.getIcon_url(), main_icon_iv, ImageSize.SMALL, QcsImageLoaderOption.getDefaultCommodityOptions());
            }
            if (Utils.hasElements(cartItem.getSku_spec_list())) {
                // Each spec value is followed by "|" and the trailing one is cut off. Example:
                // values "Red" and "L" build "Red|L|", which is shown as "Red|L".
                StringBuilder stringBuilder = new StringBuilder();
                for (CartSkuSpecBean cartSkuSpecBean : cartItem.getSku_spec_list()) {
                    stringBuilder.append(cartSkuSpecBean.getValues()).append("|");
                }
                if (stringBuilder.length() > 0) {
                    cart_sku.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
            }
        }
    }

    public void loadRecommendations() {
        // Requests the current page with pageSize 20 for itemId. The reply is handled by
        // showRecommendResult, which also advances page.
        CartCenter.getRecommendItems(page, pageSize, itemId, new HttpEngine.CallBack() {

            @Override
            public void onSuccess(String act, BaseBean bizResult, Object object) {
                CartRecommendResponse response = null;
                if (Utils.isNotNull(object) && object instanceof CartRecommendResponse) {
                    response = (CartRecommendResponse) object;
                }
                // Maps the reply to a code: a non-empty item list gives 1, a missing or
                // wrong-typed object or an empty list gives 2. recommendList is reassigned only
                // for code 1, so after an empty reply it still holds the previous list.
                int recommendCount = 1;
                if (Utils.isNotNull(response)) {
                    if (Utils.hasElements(response.getItem_list())) {
                        recommendList = response.getItem_list();
                        recommendCount = 1;
                    } else {
                        recommendCount = 2;
                    }
                } else {
                    recommendCount = 2;
                }
                showRecommendResult(recommendCount, recommendList);

            }

            @Override
            public void onError(String act, BaseBean bizResult) {
                // Business errors and thrown exceptions are treated the same way, as code 3.
                showRecommendResult(3, null);
            }

            @Override
            public void onException(String act, Exception object) {
                showRecommendResult(3, null);
            }
        });
    }

    private void showRecommendResult(int recommend, ArrayList<CartRecommendBean> recommendList) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        switch (recommend) {
            case 1:
                // A refresh gets a fresh adapter so the new first page replaces the old rows. Any
                // other success appends to the existing adapter.
                if (refreshing) {
                    page = 1;
                    refreshing = false;
                    adapter = new CartProductRecommendAdapter(this);
                    adapter.setOnChangedListener(this);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    page++;
                    loadingMore = false;
                }
                if (Utils.hasElements(recommendList)) {
                    adapter.addRecommendations(recommendList);
                }
                empty_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.scrollToPosition(adapter.getRecommendCount());
                mWSRefreshLayout.reset();
                // Any non-empty page leaves load-more enabled. Only code 2 turns it off.
                mWSRefreshLayout.setHasMore(true);
                break;
            case 2:
                // Only one flag is cleared, based on whether a load-more was in progress. The
                // refresh layout is reset either way.
                if (loadingMore) {
                    loadingMore = false;
                } else {
                    refreshing = false;
                }
                mWSRefreshLayout.reset();
                mWSRefreshLayout.setHasMore(false);
                break;
            // Only failures show empty_view and hide the list. Code 1 shows the list again and
            // code 2 leaves both visibilities as they are.
            case 3:
                refreshing = false;
                loadingMore = false;
                mWSRefreshLayout.reset();
                empty_view.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
        }

    }

    private void clearRecommendList() {
        // Clears the list that recommendList points at, which is the list taken from the last
        // non-empty reply.
        if (Utils.isListNotEmpty(recommendList)) {
            if (Utils.hasElements(recommendList)) {
                recommendList.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and empties the last received list.
        clearRecommendList();
    }


    @Override
    public void onCartClick(String itemId, String amount) {
        // The tapped item's id and amount go into the uid and tradeType parameters. stockCode
        // comes from the source cart item and is null if the intent had no extra.
        ProtocolHandleHelper.getInstance().handleUrl(this, "a5app-protocol://AddToCart?uid=" + itemId + "&tradeType=" + amount + "&stockCode=" + stockCode + "&pageName=Cart&type=productwindow&module=12");
    }

    @Override
    public void onItemClick(String itemId) {
        // The detail page is opened with the source item's stockCode, not one taken from the
        // recommended item.
        ProductDetailNewActivity.startWithStore(this, itemId, stockCode);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshlayout) {
        // Restarts at page 0, marks a refresh and empties the held list before requesting.
        // Returning true reports the refresh as handled.
        page = 0;
        refreshing = true;
        clearRecommendList();
        loadRecommendations();
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshlayout) {
        // Does not touch page. The counter only advances when the request succeeds, so a failed
        // load-more retries the same page.
        loadRecommendations();
        return true;
    }


}
