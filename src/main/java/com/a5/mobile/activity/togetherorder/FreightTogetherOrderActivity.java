/*
 * Screen that shows a paged two-column product grid with pull-to-refresh and load-more, a
 * horizontal price strip, price and cart-count text views and a back-to-top image. The presenter
 * holds the data: initData hands it the launch Intent, and refresh, load-more, reload and
 * cart-change events are forwarded to it. The presenter fills the screen through the
 * IFreightTogetherOrderPresenter.View getters, which return the bound views and the two adapters.
 * The grid adapter reports item changes straight to the presenter, and initViews reads presenter,
 * so the presenter must exist before initViews runs.
 */
package com.a5.mobile.activity.togetherorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.FreightPriceAdapter;
import com.a5.mobile.adapter.FreightTogetherOrderAdapter;
import com.a5.mobile.base.ui.activity.BaseMVPActivity;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.presenter.freighttogetherorder.FreightTogetherOrderPresenter;
import com.a5.mobile.presenter.freighttogetherorder.IFreightTogetherOrderPresenter;
import com.a5.mobile.widget.GridItemDecoration;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 凑单页面
 */

public class FreightTogetherOrderActivity extends BaseMVPActivity<FreightTogetherOrderPresenter> implements
        IFreightTogetherOrderPresenter.View, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by the view binder and set to null again on unbind, so the getters below return null
     * after that.
     */
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView productRecyclerView;
    @BindView(R.id.freight_price)
    TextView freight_price;
    @BindView(R.id.fulfil_freight)
    TextView fulfil_freight;
    @BindView(R.id.freight_layout)
    View freight_layout;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.price_list)
    RecyclerView price_list;
    @BindView(R.id.iv_classify_goback_top) ImageView ivClassifyGobackTop;
    @BindView(R.id.shopping_cart_num)
    TextView shoppingCartNum;
    /**
     * Created in initViews; their getters return null until then.
     */
    private FreightPriceAdapter freightPriceAdapter;
    private FreightTogetherOrderAdapter freightTogetherOrderAdapter;

    /**
     * Keys for the extras written by start; the whole Intent goes to the presenter in initData.
     */
    private static final String FREE_MAIL_PRICE = "free_mail_price";
    private static final String TRADE_TYPE = "trade_type";
    private static final String STOCK_CODE = "stock_code";
    public static void start(Context context,String freeMailPrice,int tradeType,String stockCode) {
        Intent intent = new Intent(context, FreightTogetherOrderActivity.class);
        intent.putExtra(FREE_MAIL_PRICE,freeMailPrice);
        // tradeType is stored as an int extra, so it must be read back as an int.
        intent.putExtra(TRADE_TYPE,tradeType);
        intent.putExtra(STOCK_CODE,stockCode);
        context.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_freight_togetther_order;
    }

    @Override
    protected String getPageId() {
        return "ProductList";
    }

    @Override
    protected String getPageExtra() {
        return null;
    }

    @Override
    protected void initViews() {
        // Load-more starts enabled and stays so until the presenter calls
        // setLoadMoreEnabled(false).
        mRefreshRl.setHasMore(true);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        getRecyclerView().setHasFixedSize(true);
        // The cart operation item may be null. The decoration receives only whether it exists,
        // while the adapter receives the item itself as its header data.
        OperationResponse.ItemData bean = presenter.getCartOperationItem();
        getRecyclerView().addItemDecoration(new GridItemDecoration(this, bean != null));
        getRecyclerView().setLayoutManager(gridLayoutManager);
        freightTogetherOrderAdapter = new FreightTogetherOrderAdapter(this);
        // The presenter is the adapter's change listener, so item changes in the grid go straight
        // to it.
        freightTogetherOrderAdapter.setOnTogetherOrderChangedListener(presenter);
        freightTogetherOrderAdapter.setHeaderData(bean);
        getRecyclerView().setAdapter(freightTogetherOrderAdapter);

        final LinearLayoutManager productListLayoutManager = new LinearLayoutManager(this);
        productListLayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
        // getPriceListView returns price_list, which shows the prices as a horizontal strip.
        getPriceListView().setHasFixedSize(true);
        getPriceListView().setLayoutManager(productListLayoutManager);
        freightPriceAdapter = new FreightPriceAdapter(this);
        getPriceListView().setAdapter(freightPriceAdapter);
        ListUpHelper.attach(productRecyclerView, ivClassifyGobackTop);

    }

    @OnClick({R.id.title_bar_left, R.id.go_cart_btn,R.id.iv_product_detail_car})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.iv_product_detail_car:
                String userToken = PreferencesUtils.getString("access_token", "");
                if (Utils.isNotEmpty(userToken)) {
                    CartActivity.start(this);
                } else {
                    LoginActivity.launch(this);
                }

                break;
            case R.id.go_cart_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void reloadData() {
        // A reload requested by the base activity refreshes the orders through the presenter.
        presenter.refreshOrders();
    }

    /**
     * Left and right actions are left empty here; the title_bar_left click handler does the back
     * navigation instead.
     */
    @Override
    protected void onLeftAction() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.initData(getIntent());
    }


    @Override
    public boolean onRefresh(com.a5.mobile.widget.refresh.SwipeRefreshLayout srl) {
        return presenter.onRefresh();
    }

    @Override
    public boolean onLoadMore(com.a5.mobile.widget.refresh.SwipeRefreshLayout srl) {
        return presenter.onLoadMore();
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMoreOrdersToLoad) {
        mRefreshRl.setHasMore(hasMoreOrdersToLoad);
    }

    /**
     * With ThreadMode.POSTING the handler runs on whatever thread posts the event, and it only
     * asks the presenter to reload the cart price.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent changeEvent) {
        presenter.loadCartPrice();
    }

    @Override
    protected void onRightAction() {}

    @Override
    protected void createPresenter() {
        presenter = new FreightTogetherOrderPresenter();
    }

    @Override
    public void hideLoading() {
        // Loading is ended by resetting the refresh layout.
        mRefreshRl.reset();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return productRecyclerView;
    }

    @Override
    public RecyclerView getPriceListView() {
        return price_list;
    }

    @Override
    public TextView getFreightPriceText() {
        return freight_price;
    }

    @Override
    public TextView getTotalPriceText() {
        return total_price;
    }

    @Override
    public View getFreightContainer() {
        return freight_layout;
    }

    @Override
    public View getFreeDeliveryView() {
        return fulfil_freight;
    }

    @Override
    public TextView getCartCountText() {
        return shoppingCartNum;
    }


    @Override
    public FreightPriceAdapter getPriceAdapter() {
        return freightPriceAdapter;
    }

    @Override
    public FreightTogetherOrderAdapter getOrderAdapter() {
        return freightTogetherOrderAdapter;
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // A new map is built on each call, so callers may change it freely.
        Map<String, Object> param = new HashMap<>();
        param.put("page_type", "add_one_item");
        param.put("key_word", "凑单免运费");
        return param;

    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Starts from the base class's load statistics bean and sets only its module.
        StatisticsLogBean bean = createLoadStatisticsBean();
        bean.setModule("22");
        return bean;
    }
}
