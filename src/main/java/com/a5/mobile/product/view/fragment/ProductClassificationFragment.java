/*
 * Shows a two-column grid of classified product results with a sort/filter header, a right sliding
 * brand menu, an empty state with category tags and a suggested-keyword strip. initView hands the
 * fragment arguments to ClassifyPresenter, which then drives the screen through the
 * IClassifyPresenter.View callbacks; showSelectedItem builds the adapter that most other callbacks
 * use, so it must run first. The chooseView header view moves between mProductListHeader and the
 * floating mProductListVIPHeader: showOperationItem moves it into the floating header and installs
 * a scroll listener, and restoreHeader undoes both. The fields sortType, recommendVisible,
 * pageType and keyword carry state between these callbacks, the listeners and the statistics
 * methods.
 */
package com.a5.mobile.product.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.ClassifyCommodityListAdapter;
import com.a5.mobile.base.ui.fragment.BaseMVPFragment;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.BrandCategroyChanegEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.product.event.ProductClassificationTitleChangedEvent;
import com.a5.mobile.product.event.SearchTextChangeEvent;
import com.a5.mobile.product.presenter.ClassifyPresenter;
import com.a5.mobile.product.presenter.base.IClassifyPresenter;
import com.a5.mobile.product.view.decoration.ProductClassifyDecoration;
import com.a5.mobile.product.view.dialog.PriceSortDialog;
import com.a5.mobile.product.view.lookup.ProductClassificationSpanSizeLookup;
import com.a5.mobile.widget.ClassifyProductChooseView;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.SlidingRightMenuView;
import com.a5.mobile.widget.WeightImageView;
import com.a5.mobile.widget.dialog.CommonOperationDialog;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类商品界面。
 */
public class ProductClassificationFragment extends BaseMVPFragment<ClassifyPresenter> implements
    DrawerLayout.DrawerListener, View.OnClickListener, IClassifyPresenter.View, PriceSortDialog.PriceSortStatusListener, ClassifyProductChooseView.IClassifyProductChooseListener,
    SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag for the error log written by sendMaxItemStatistics.
     */
    private static final String TAG = "ProductClassificationFragment";

    // <editor-fold desc="注解变量">
    @BindView(R.id.product_list_header)
    ViewGroup mProductListHeader;
    /**
     * Floating header that receives chooseView's header view while an operation item is shown;
     * vipHeaderScrollListener toggles its visibility.
     */
    @BindView(R.id.product_list_header_flow)
    ViewGroup mProductListVIPHeader;


    @BindView(R.id.iv_classify_goback_top)
    ImageView goTop;
    @BindView(R.id.empty_layout)
    View subEmptyLayout;
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView productRecyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.flRecommend)
    FlowLayout recommendSearch;
    @BindView(R.id.flRecommendFlow)
    FlowLayout recommendSearchFlow;
    @BindView(R.id.tvOriginalKeyword)
    TextView originalKeyword;
    @BindView(R.id.tvOriginalKeywordFlow)
    TextView originalKeywordFlow;
    @BindView(R.id.tvRecommendKeyword)
    TextView recommendKeyword;
    @BindView(R.id.tvRecommendKeywordFlow)
    TextView recommendKeywordFlow;
    @BindView(R.id.wiv_vip_banner)
    public WeightImageView emptyViewVipBanner;
    // </editor-fold>

    // <editor-fold desc="其它变量">
    private ClassifyCommodityListAdapter adapter;
    private ClassifyProductChooseView chooseView;
    private SlidingRightMenuView slidingMenu;
    private PriceSortDialog priceSortDialog;
    /**
     * Last sort type reported by the presenter; onPriceSortSelected passes it to the price sort
     * dialog.
     */
    private int sortType;

    // log variable
    private String pageType = "classify_product";
    /**
     * Set by showTitle and sent as key_word; it stays null until the first title arrives.
     */
    private String keyword = null;
    /**
     * Set by showSubtitle and cleared by hideRecommendKeyword. The scroll listener shows the
     * floating keyword strip only while this is true.
     */
    private boolean recommendVisible=false;

    // </editor-fold>
    private RecyclerView.OnScrollListener vipHeaderScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because initView installs a GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int pos = layoutManager.findFirstVisibleItemPosition();
            if(pos>=1&&mProductListVIPHeader.getVisibility()==View.GONE){
                mProductListVIPHeader.setVisibility(View.VISIBLE);
                if(recommendVisible){
                    recommendSearchFlow.setVisibility(View.VISIBLE);
                }
            }else if(pos<1&&mProductListVIPHeader.getVisibility()==View.VISIBLE){
                mProductListVIPHeader.setVisibility(View.GONE);
                if(recommendVisible){
                    recommendSearchFlow.setVisibility(View.GONE);
                }
            }
        }
    };
    // <editor-fold desc="参数构造Bundle">

    public static Bundle newArguments(String id, String name, String type, String stockType, String tradeType,
        String keyword, long price, int source, int userSource) {
        Bundle arguments = new Bundle();
        arguments.putString("classify_product_id", id);
        arguments.putString("classify_product_name", name);
        arguments.putString("classify_product_type", type);
        arguments.putString("stock_code", stockType);
        arguments.putString("trade_type", tradeType);
        arguments.putString("classify_product_keyword", keyword);
        arguments.putLong("classify_product_price", price);
        arguments.putInt("classify_product_keyword_source", source);
        arguments.putInt("classify_product_keyword_user_source", userSource);
        return arguments;
    }

    public static Bundle newArgumentsBasic(String keyword, String tradeType, String stockType, String type) {
        // No id or name, price 0, and -1 for both source values.
        return newArguments(null, null, type, stockType, tradeType, keyword, 0, -1, -1);
    }

    public static Bundle newArgumentsWithSource(String keyword, String tradeType, String stockType, String type,
        int source, int userSource) {
        // Like newArgumentsBasic, but with caller-given source values.
        return newArguments(null, null, type, stockType, tradeType, keyword, 0, source, userSource);
    }
    // </editor-fold>

    // <editor-fold desc="生命周期方法">

    @Override
    protected void createPresenter() {
        presenter = new ClassifyPresenter();
    }

    @Override
    public String getLogPageName() {
        return "ProductList";
    }

    // <editor-fold desc="实现 ContentLayout View相关的生命周期方法">

    @Override
    protected int getContentLayoutId() {
        return R.layout.product_fragment_classification;
    }

    @Override
    protected void initView() {
        // The order matters: chooseView must exist before any presenter callback touches it, such
        // as showSelectedItem or showTabCount.
        productRecyclerView.setHasFixedSize(true);
        mRefreshRl.setHasMore(true);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        // 设置 List, filter header
        chooseView = new ClassifyProductChooseView(getActivity(), this);
        mProductListHeader.addView(chooseView.getHeaderView());
        drawerLayout.addDrawerListener(this);
        slidingMenu = new SlidingRightMenuView(getActivity(), drawerLayout);
        ListUpHelper.bind(productRecyclerView, goTop);
        // loading
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        // 初始化匹配的数据
        presenter.handleArguments(getArguments());

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The lookup gets the adapter field as it stands once handleArguments has returned.
        layoutManager.setSpanSizeLookup(new ProductClassificationSpanSizeLookup(adapter));
        productRecyclerView.setLayoutManager(layoutManager);
        int splitSize = getResources().getDimensionPixelSize(R.dimen.item_classify_commodit_divdier);
        // Decoration uses 2 columns, matching the grid's span count above.
        productRecyclerView.addItemDecoration(new ProductClassifyDecoration(2, splitSize, false));
        priceSortDialog = new PriceSortDialog(getActivity());
        priceSortDialog.setStatusListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {
    }
    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="实现 IClassifyPresenter.View 方法">
    @Override
    public void showTitle(String title) {
        // Stores the title as the statistics keyword and broadcasts it on the event bus.
        this.keyword = title;
        Bus.getEventBus().post(new ProductClassificationTitleChangedEvent(title));
    }

    @Override
    public void showSelectedItem(String key, int sortType) {
        // Each call replaces the adapter with a new one over the presenter's product items. Both
        // chooseView and the adapter's own copy of the header are reset to this sort with a count
        // of 0.
        this.sortType = sortType;
        adapter = new ClassifyCommodityListAdapter(getActivity(), presenter.getProductItems());
        adapter.setChooseListener((ClassifyProductChooseView.IClassifyProductChooseListener) this);
        adapter.setStockCode(key);
        adapter.setPresenter((IClassifyPresenter.View) this);
        adapter.setSelectedPosition(sortType);
        chooseView.setSelection(sortType, 0);
        adapter.setChooseSelection(sortType, 0);
        productRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showTabCount(int count, int sortType) {
        // Dereferences adapter, so showSelectedItem must have run first. It keeps chooseView and
        // the adapter's header in step.
        this.sortType = sortType;
        chooseView.setSelection(sortType, count);
        adapter.setChooseSelection(sortType, count);
    }

    @Override
    public void showCategories(List<String> categories) {
        // Swaps the list and header for the empty layout. Category tags are filled only when the
        // list is non-empty.
        productRecyclerView.setVisibility(View.GONE);
        mProductListHeader.setVisibility(View.GONE);
        subEmptyLayout.setVisibility(View.VISIBLE);
        if (!Utils.isNullOrEmpty(categories)) {
            // TagView, fixed categories list
            TagFlowLayout flowLayout = subEmptyLayout.findViewById(R.id.tflTag);
            flowLayout.setAdapter(new TagAdapter<String>(categories) {
                @Override
                public View getView(FlowLayout parent, int position, String keyword) {
                    // Returns the TextView from the inflated item, not its root layout.
                    View view = View.inflate(getActivity(), R.layout.search_key_item, null);
                    TextView keywordTv = view.findViewById(R.id.keyword_tv);
                    keywordTv.setBackgroundResource(R.drawable.search_hot_work_gray_bg);
                    keywordTv.setText(categories.get(position));
                    return keywordTv;
                }
            });
            // click to search
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tag tap selects that category in the presenter and posts it as the new
                    // search text; returning true marks the tap as handled.
                    presenter.onItemSelected(categories.get(position), 5);
                    // input
                    Bus.getEventBus().post(new SearchTextChangeEvent(categories.get(position)));
                    return true;
                }
            });
        }
    }

    @Override
    public void showOperationBanner(final boolean canShow, final OperationResponse.ItemData data, int width, int height) {
        // The banner shows only when canShow is true, data is non-null, and both the image and
        // target URLs are non-empty; every other case hides it.
        if (!canShow) {
            emptyViewVipBanner.setVisibility(View.GONE);
        } else if (null != data && !TextUtils.isEmpty(data.getImage_url()) && !TextUtils.isEmpty(data.getTarget_url())){
            emptyViewVipBanner.setVisibility(View.VISIBLE);
            emptyViewVipBanner.setWidthWeight(width);
            emptyViewVipBanner.setHeightWeight(height);
            emptyViewVipBanner.setImageURI(data.getImage_url());
            emptyViewVipBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the target URL through ProtocolHandleHelper.
                    ProtocolHandleHelper.getInstance().handleUrl(getActivity(), data.getTarget_url());
                }
            });
        } else {
            emptyViewVipBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Only flags the adapter to show recommendations; it does not change any visibility.
        adapter.setHasRecommend(true);
    }

    @Override
    public void hideEmpty() {
        // Reverses the visibility changes made by showCategories.
        productRecyclerView.setVisibility(View.VISIBLE);
        mProductListHeader.setVisibility(View.VISIBLE);
        subEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSubtitle(String originalKeyword, String recommendKeyword) {
        // When the main header is hidden (operation item mode), the keyword pair goes to the
        // adapter and the floating strip, and the scroll listener decides when that strip is
        // shown. Otherwise the inline strip is shown at once. In both cases a click reaches
        // onClick.
        recommendVisible=true;
        if(isHeaderHidden()) {
            adapter.setRecommendKeyword(originalKeyword, recommendKeyword, this);
            this.recommendKeywordFlow.setText(recommendKeyword);
            this.originalKeywordFlow.setText(originalKeyword);
            recommendKeywordFlow.setOnClickListener(this);
        }else{
            recommendSearch.setVisibility(View.VISIBLE);
            this.recommendKeyword.setText(recommendKeyword);
            this.originalKeyword.setText(originalKeyword);
            this.recommendKeyword.setOnClickListener(this);
        }
    }

    @Override
    public void hideRecommendKeyword() {
        // Hides both the inline and floating strips, and stops the scroll listener from showing
        // the floating one again.
        recommendVisible=false;
        recommendSearch.setVisibility(View.GONE);
        recommendSearchFlow.setVisibility(View.GONE);
    }

    @Override
    public void showBrands(ClassifyBrandResponse result, List<String> brands, List<String> categories) {
        // The menu opens with the new data; onFilterSelected reaches this through
        // presenter.refreshData when no brand data is cached yet.
        slidingMenu.setBrandData(result, brands, categories);
        slidingMenu.openMenu();
    }

    @Override
    public int showProducts(List<ClassifyProductItem> data, boolean clear) {
        // Returns the adapter's result to the presenter unchanged.
        return adapter.setProductItems(data, clear);
    }

    @Override
    public void setLoadingState(boolean hasMore) {
        mRefreshRl.setHasMore(hasMore);
    }

    @Override
    public void finishLoadMore() {
        // Ends the refresh layout's current load-more state.
        mRefreshRl.reset();
    }

    @Override
    public void showMessage(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public void showRecommendations(ArrayList<CartRecommendBean> data, boolean loadMore) {
        adapter.setRecommendItems(data, loadMore);
    }

    /**
     * A GONE main header is the marker for operation item mode: showOperationItem sets it and
     * restoreHeader clears it.
     */
    private boolean isHeaderHidden(){
        return mProductListHeader.getVisibility()==View.GONE;
    }
    @Override
    public void showOperationItem(OperationResponse.ItemData data, int width, int height) {
        // The header view is removed from the main header before it is added to the floating one,
        // because an Android view can have only one parent. The adapter then shows the operation
        // banner, and the scroll listener starts toggling the floating header.
        mProductListHeader.setVisibility(View.GONE);
        mProductListHeader.removeAllViews();
        mProductListVIPHeader.removeAllViews();
        mProductListVIPHeader.addView(chooseView.getHeaderView());
        adapter.setVipBanner(data,width,height);
        productRecyclerView.addOnScrollListener(vipHeaderScrollListener);
    }

    @Override
    public void restoreHeader() {
        // Acts only in operation item mode. It removes the scroll listener, empties and hides the
        // floating header, and puts chooseView's header back in the main header.
        if(mProductListHeader.getVisibility()==View.GONE) {
            productRecyclerView.removeOnScrollListener(vipHeaderScrollListener);
            mProductListVIPHeader.setVisibility(View.GONE);
            mProductListVIPHeader.removeAllViews();
            mProductListHeader.removeAllViews();
            mProductListHeader.setVisibility(View.VISIBLE);
            mProductListHeader.addView(chooseView.getHeaderView());
        }
    }

    @Override
    public void showRange(String url, String action, int width, int height) {
        // Shows the operation dialog with the given image, action and size.
        CommonOperationDialog.show(getActivity(),url,action,width,height);
    }

    // </editor-fold>

    // <editor-fold desc="实现 DrawerLayout.DrawerListener 方法">
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // When the drawer closes, both copies of the header reflect whether the menu holds a
        // filter. The null checks cover a drawer closing before chooseView or the adapter exist.
        if (Utils.isNotNull(chooseView)) {
            chooseView.setFiltrateSelected(slidingMenu.hasFilter());
        }
        if (Utils.isNotNull(adapter)) {
            adapter.setChooseVisible(slidingMenu.hasFilter());
        }
        // The soft keyboard is hidden only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftInput();
        }

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
    // </editor-fold>

    // <editor-fold desc="实现 IClassifyProductChooseListener 方法">

    @Override
    public void onRecommendSelected() {
        // Calls presenter.loadMore when this header option is chosen.
        presenter.loadMore();
    }

    @Override
    public void onPromotionSelected() {
        // Calls presenter.showFilter when this header option is chosen.
        presenter.showFilter();
    }

    @Override
    public void onPriceSortSelected() {
        // Anchors the dialog to whichever header is visible. When both are hidden (operation mode
        // scrolled to the top), the adapter shows it from its in-list header.
        if(mProductListHeader.getVisibility()==View.VISIBLE){
            priceSortDialog.showAt(mProductListHeader, sortType);
        }else if(mProductListVIPHeader.getVisibility()==View.VISIBLE){
            priceSortDialog.showAt(mProductListVIPHeader, sortType);
        }else{
            adapter.showPriceSortDialog(priceSortDialog, sortType);
        }
    }

    @Override
    public void onFilterSelected() {
        // Opens the menu at once if brand data is cached. Otherwise it asks the presenter to
        // refresh, which leads to showBrands.
        if (slidingMenu.hasBrandData()) {
            slidingMenu.openMenu();
        } else {
            presenter.refreshData();
        }
    }
    // </editor-fold>

    @Override
    public boolean onRefresh(SwipeRefreshLayout view) {
        // On pull to refresh, asks the presenter to clear its filter; returning true reports the
        // event as handled.
        presenter.clearFilter();
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout view) {
        // On load more, calls presenter.showEmptyState; returning true reports the event as
        // handled.
        presenter.showEmptyState();
        return true;
    }

    public boolean handleBackKey(int keycode, KeyEvent keyEvent){
        // Returns true only when the sliding menu was open and has now been closed. The null check
        // covers calls made before initView.
        boolean backHandled = slidingMenu != null && slidingMenu.isMenuOpen();
        if (backHandled) {
            slidingMenu.closeMenu();
        }
        return backHandled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the menu's checkboxes when the view is destroyed, if the menu was created.
        if (Utils.isNotNull(slidingMenu)) {
            slidingMenu.clearCheckBoxes();
        }
    }

    @Override
    public void onDestroy() {
        // Statistics are sent before super.onDestroy, while the recycler view and adapter are
        // still reachable.
        sendMaxItemStatistics();
        super.onDestroy();
    }

    private void sendMaxItemStatistics() {
        final String EVENT_NAME = "show_max_item_list";
        try {
            // The cast holds because GridLayoutManager extends LinearLayoutManager.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) productRecyclerView.getLayoutManager();
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // The adapter maps the last visible position to two values: index 0 is sent as part_id
            // and index 1 as position_id.
            int[] rowRange = adapter.getRowRange(lastItemPosition);
            StatisticsLogBean bean = getStatisticsLogBean();
            bean.setEvent(EVENT_NAME);
            bean.setPart_id(String.valueOf(rowRange[0]));
            bean.setPosition_id(String.valueOf(rowRange[1]));
            StatisticsNewService.getInstance().logType4WithParams(bean, null);
        }catch (Exception e) {
            // Any exception, such as a missing adapter, is logged and swallowed so destruction
            // still completes.
            Log.error(TAG, "sendShownMaxInfoStatistics " + e.getMessage());
        }

    }

    // <editor-fold desc="事件消息">

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(BrandCategroyChanegEvent event) {
        // With ThreadMode.POSTING, this runs on the thread that posted the event; it forwards the
        // brand/category change to the presenter.
        presenter.onBrandCategoryChanged(event);
    }

    // </editor-fold>

    @Override
    public void onSortSelected(int tabPosition) {
        // 选择排序
        presenter.selectTab(tabPosition);
    }

    // <editor-fold desc="LogModule 公共方法">
    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // Statistics parameters; key_word is null until showTitle runs.
        Map<String, Object> logParamMap = new HashMap<>();
        logParamMap.put("page_type", pageType);
        logParamMap.put("key_word", keyword);
        return logParamMap;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Builds the base load bean and sets its module value.
        StatisticsLogBean statisticsLogBean = buildLoadLogBean();
        statisticsLogBean.setModule("22");
        return statisticsLogBean;
    }
    // </editor-fold>

    @Override
    public void onClick(View v) {
        // Reached from the suggested-keyword views wired in showSubtitle. Any click asks the
        // presenter to hideEmptyState, guarded against a missing presenter.
        if(presenter!=null) {
            presenter.hideEmptyState();
        }
    }
}
