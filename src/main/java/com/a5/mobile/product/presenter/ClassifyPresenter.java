/*
 * Drives a product list screen that searches or filters items, pages through results and, for
 * coupon lists, falls back to or appends coupon recommendations. handleArguments fixes the mode
 * and seeds the keyword, category or product id. loadData sends those values plus filter, sort and
 * page state to SearchCenter.searchItems, and onSuccess routes the reply to handleClassifyResult
 * or showBrands. Paging goes through showEmptyState, which calls loadData or, once inRecommendMode
 * is set, loadCouponRecommend with the shared pageNum. Filter and sort changes reset pageNum to 0
 * and leave recommend mode; the loading flag, set only by loadCouponRecommend, makes clearFilter
 * and showEmptyState return early.
 */
package com.a5.mobile.product.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.base.mvp.AbsPresenter;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.DailyPeriodDataCenter;
import com.a5.mobile.data.event.BrandCategroyChanegEvent;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.product.presenter.base.IClassifyPresenter;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.OperationUtil;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyPresenter
        extends AbsPresenter<IClassifyPresenter.View>
        implements HttpEngine.CallBack, IClassifyPresenter {

    private static final String TAG = "ClassifyPresenter";

    /**
     * True once no further page is expected; showEmptyState then only stops the load-more state
     * instead of requesting more.
     */
    private boolean endReached;
    private String stockCode;
    private String tradeType;
    private String classifyProductType;
    /**
     * Comma-separated category filter from onBrandCategoryChanged; when non-empty it replaces
     * classifyProductId as the category sent to the server.
     */
    private String categories;
    private String keyword;
    private int keywordSource;
    private int keywordUserSource;
    private String productId;
    private String brands;
    private String minPrice;
    private String maxPrice;
    private String classifyProductId;
    private String productName;
    private long productPrice;
    /**
     * Returned by getProductItems but never filled in this class, so it stays empty.
     */
    private List<ClassifyProductItem> productItems = new ArrayList<>();
    /**
     * Next page to request; set from the value view.showProducts returns, or to page + 1 after a
     * recommendation page.
     */
    private int pageNum = 0;
    /**
     * Price sort choice, kept within 0 to 2 by selectTab; 1 is logged as high to low and every
     * other value as low to high.
     */
    private int sortType = 0;
    /**
     * 0 or 1; showFilter sets 1, while loadMore and selectTab set 0.
     */
    private int sortMode = 0;
    private boolean isCoupon = false;
    /**
     * When true, paging in showEmptyState fetches coupon recommendations instead of search pages.
     */
    private boolean inRecommendMode = false;
    /**
     * Comma-separated item ids already shown, passed to the recommendation request so those items
     * are excluded.
     */
    private String couponItemIds = null;
    /**
     * Set only when a recommendation request starts; cleared by its callbacks or by
     * handleClassifyResult.
     */
    private boolean loading = false;
    private boolean hasVipBanner = false; // 是否显示有 VipBanner

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        boolean network = NetworkUtils.isNetworkAvailable(view.getViewContext());
        if (network) {
            view.showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
            loadData();
        } else {
            view.showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    public void handleArguments(Bundle args) {

        stockCode = args.getString("stock_code");
        tradeType = args.getString("trade_type");
        classifyProductType = args.getString("classify_product_type");

        keywordSource = args.getInt("classify_product_keyword_source");

        // 用户搜索来源
        keywordUserSource = args.getInt("classify_product_keyword_user_source");

        view.showSelectedItem(stockCode, sortType);

        if ("coupon_classify_product".equals(classifyProductType)) {
            view.showMessage("coupon_classify_product");
            isCoupon = true;

            productId     = args.getString("classify_product_id");
            productName   = args.getString("classify_product_name");
            productPrice  = args.getLong("classify_product_price", 0L);

            // A non-zero price is prefixed to the name after integer division by 100, e.g. 1999
            // becomes 19 and the title is the currency symbol, "19", then the name; the remainder
            // is dropped.
            if (!TextUtils.isEmpty(productName) && productPrice != 0L) {
                long totalPrice = productPrice / 100L;
                String resName = view.getViewContext().getResources().getString(R.string.order_money_symbol);
                String title = resName + totalPrice + productName;
                view.showTitle(title);
            } else if (!TextUtils.isEmpty(productName)) {
                view.showTitle(productName);
            }
        } else {
            isCoupon = false;

            if ("classify_product".equals(classifyProductType)) {
                classifyProductId = args.getString("classify_product_id");
                productName = args.getString("classify_product_name");
                view.showTitle(productName);

                view.showMessage("classify_product");
            } else if ("search_classify_product".equals(classifyProductType)) {
                keyword = args.getString("classify_product_keyword");
                view.showTitle(keyword);

                view.showMessage("search_classify_product");
            }
        }
    }

    @Override
    public void loadData() {
        SearchCenter.searchItems(keyword,
                getCurrentCategoryId(),
                brands,
                stockCode,
                tradeType,
                productId,
                minPrice,
                maxPrice,
                sortMode,
                sortType,
                pageNum,
                20,
                keywordSource,
                keywordUserSource,
                this);
    }

    @Override
    public void refreshData() {
        // Unlike loadData, this request sends only keyword, category and product id, with no sort,
        // price or paging.
        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
        SearchCenter.filterItems(keyword, getCurrentCategoryId(), productId, this);
    }

    /**
     * Requests 12 recommendations for the given page. The first page (page 0) replaces what the
     * view shows, later pages append, and an empty reply marks the end.
     */
    private void loadCouponRecommend(final int page) {
        loading = true;
        CouponCenter.getExclusionRecommend(page, 12, couponItemIds, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object result) {
                Log.e(TAG, "getCouponRecommendProductList succeed");
                // An early return here leaves the loading flag as it was.
                if (Utils.isNull(view) || Utils.isNull(baseBean) || !(result instanceof CartRecommendResponse)) {
                    Log.warn(TAG, "getCouponRecommendProductList succeed null");
                    return;
                }

                if (loading) {
                    loading = false;
                    view.finishLoadMore();
                }

                CartRecommendResponse recommendResponse = (CartRecommendResponse) result;
                ArrayList<CartRecommendBean> recommendBeans = recommendResponse.getItem_list();

                if (Utils.isNullOrEmpty(recommendBeans)) {
                    // 数据空了
                    endReached = true;
                    view.setLoadingState(false);
                    view.finishLoadMore();
                } else {
                    view.showRecommendations(recommendBeans, page == 0);
                    // 递增页码
                    pageNum = page + 1;
                }
            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                Log.warn(TAG, "getCouponRecommendProductList failed");
                loading = false;
            }

            @Override
            public void onException(String requestTag, Exception e) {
                Log.warn(TAG, "getCouponRecommendProductList error");
                loading = false;
            }
        });
    }

    private String getCurrentCategoryId() {
        // A category filter chosen by the user wins; with none, the id from the arguments is used,
        // which may itself be null.
        return Utils.isEmpty(categories) ? classifyProductId : categories;
    }

    @Override
    public List<ClassifyProductItem> getProductItems() {
        return productItems;
    }

    @Override
    public String getCategoryId() {
        return classifyProductType;
    }

    @Override
    public void loadMore() {
        logEvent("click_recommendation", null);
        if (sortType != 0 || sortMode == 1) {
            sortType = 0;
            sortMode = 0;
            view.showTabCount(0, sortType);
            reloadProducts();
        }
    }

    @Override
    public void showFilter() {
        logEvent("click_promotion", null);
        if (sortMode != 1) {
            sortType = 0;
            sortMode = 1;
            view.showTabCount(1, sortType);
            reloadProducts();
        }
    }

    @Override
    public void selectTab(int selectedSortType) {
        if (selectedSortType >= 0 && selectedSortType <= 2) {
            sortType = selectedSortType;
        } else {
            sortType = 0;
        }

        Map<String, Object> logMap = view.getStatisticsLogParam();
        // The map comes from the view and is reused across events, so it is cleared before new
        // values go in.
        logMap.clear();
        logMap.put("type",  sortType == 1 ? "higt_to_low" : "low_to_high");
        logEvent("click_price", logMap);

        sortMode = 0;
        view.showTabCount(2, sortType);
        reloadProducts();
    }

    @Override
    public void clearFilter() {
        if (loading) {
            return;
        }
        boolean network = NetworkUtils.isNetworkAvailable(view.getViewContext());
        if (!network) {
            view.toast(R.string.network_error);
            view.finishLoadMore();
        } else {
            pageNum = 0;
            if (inRecommendMode) {
                inRecommendMode = false;
            }
            loadData();
        }
    }

    @Override
    public void showEmptyState() {
        if (loading) {
            return;
        }
        boolean network = NetworkUtils.isNetworkAvailable(view.getViewContext());
        if (!network) {
            view.toast(R.string.network_error);
            view.finishLoadMore();
        } else {
            //已经没有更多数据
            if (endReached) {
                view.setLoadingState(false);
                view.finishLoadMore();
                return;
            }
            if (inRecommendMode) {
                view.setLoadingState(true);
                loadCouponRecommend(pageNum);
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onBrandCategoryChanged(BrandCategroyChanegEvent event) {
        categories = Utils.isNotEmpty(event.categorys) ? event.categorys : null;
        brands = Utils.isNotEmpty(event.brands) ? event.brands : null;
        minPrice = Utils.isNotEmpty(event.minPrice) ? event.minPrice : null;
        maxPrice = Utils.isNotEmpty(event.maxPrice) ? event.maxPrice : null;

        pageNum = 0;
        if (inRecommendMode) {
            inRecommendMode = false;
        }

        if (view != null) {
            Map<String, Object> logMap = view.getStatisticsLogParam();

            logMap.clear();
            logMap.put("brand_id", brands);
            logMap.put("3category_id", getCurrentCategoryId());
            logMap.put("price", minPrice+","+maxPrice);
            logEvent("click_filter",logMap);
        }

        loadData();
    }

    @Override
    public void selectBrand(String keyword) {
        logEvent("recommend_click", null);
        view.hideEmpty();
        this.keyword = keyword;
        clearFilter();
    }

    @Override
    public void onItemSelected(String keyword, int source) {
        keywordSource = source;
        selectBrand(keyword);
    }

    @Override
    public void hideEmptyState() {
        logEvent("still_search_click", null);
        view.hideRecommendKeyword();
        keywordUserSource = 1;
        clearFilter();
    }

    private void reloadProducts() {
        // The loader is shown before loadData so the wait is visible even when paging state was
        // reset.
        pageNum = 0;
        if (inRecommendMode) {
            inRecommendMode = false;
        }
        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
        loadData();
    }

    @Override
    public void onSuccess(String requestTag, BaseBean baseBean, Object response) {
        if (!Utils.isNull(view)) {
            view.showSuccessView(LoadingUiType.BACKGROUND);
            view.showSuccessView(LoadingUiType.DIALOGTOAST);
            if (response instanceof ClassifyBrandResponse) {
                ClassifyBrandResponse resp = (ClassifyBrandResponse) response;
                view.showBrands(resp, OpUtils.splitCommaList(brands), OpUtils.splitCommaList(categories));

            } else if (response instanceof ClassifyBean) {
                handleClassifyResult((ClassifyBean) response);
            }
        }
    }

    /**
     * A non-empty item list is shown and paged. An empty list means one of three things: the end
     * of a paged recommendation load, the last page, or, on page 0, no results. With no results,
     * coupon lists switch to recommendations and other lists show recommended categories.
     */
    private void handleClassifyResult(ClassifyBean response) {
        // A resource id of 0 counts as absent, so no popup is attempted.
        if (response.getResource() != null
                && response.getResource().getId() != 0) {
            showSearchPopup(response.getResource().getId());
        }
        if (Utils.isNullOrEmpty(response.getItem_list())) {
            if (loading) {
                view.finishLoadMore();
                loading = false;
            } else if (pageNum != 0) {
                // 已加载到最后一页
                endReached = true;
                view.setLoadingState(false);
                view.finishLoadMore();
            } else {
                loading = false;
                if (isCoupon) {
                    // 券商品为空时改为加载推荐商品
                    view.showEmpty();
                    view.setLoadingState(true);
                    inRecommendMode = true;
                    loadCouponRecommend(0);
                } else {
                    view.showCategories(response.getRecommend_list());
                    handleEmptyVipBanner(response);
                }
            }
        } else {
            // Passes false here; handleEmptyVipBanner is the only caller that passes true.
            view.showOperationBanner(false, null, 0, 0);
            handleVipBanner(response);
            int subtitleCount = 0;
            // Shown only when the server used a word different from the one searched; the original
            // word goes to the view along with the message.
            if (Utils.isNotEmpty(response.getUse_word()) && !Utils.isEqual(response.getOriginal_word(), response.getUse_word())) {
                String subtitle = "为您显示\"" + response.getUse_word() + "\"相关商品, " + "仍然搜索";
                view.showSubtitle(subtitle, response.getOriginal_word());
                subtitleCount++;
            }

            if (!hasVipBanner) {
                view.restoreHeader();
            }

            // The result's category name replaces the title from the arguments only in
            // classify_product mode.
            if (classifyProductType.equals("classify_product")) {
                view.showTitle(response.getCategory_name());
            }
            view.finishLoadMore();

            // Copied so placeholders can be inserted without touching the response's own list.
            List<ClassifyProductItem> products = new ArrayList<>(response.getItem_list());

            // Placeholders come only on the first page: two for the banner, plus a third when the
            // subtitle was shown, so the first real product sits at index 2 or 3.
            if (hasVipBanner && pageNum == 0) {
                products.add(0, new ClassifyProductItem(true));
                products.add(1, new ClassifyProductItem(true));
                if (subtitleCount != 0) {
                    products.add(2, new ClassifyProductItem(true));
                }
            }

            // 添加商品列表
            pageNum = view.showProducts(products, pageNum == 0);
            // Compares the server total, not this page's size, with the page size of 20: a total
            // of 15 ends paging, while a total of 20 keeps the load-more state on.
            endReached = 20 > response.getTotal();
            if (endReached){
                view.setLoadingState(false);
            } else {
                view.setLoadingState(true);
            }
            view.hideEmpty();
            loading = false;

            // Receives the list size with placeholders, e.g. 5 items plus 2 banner placeholders
            // gives 7.
            prepareCouponRecommend(response, products.size());
        }
    }

    /**
     * Looks up the search_pop operation config and shows its image only when both parsed image
     * sizes are non-zero, the matched item has an image and a target URL, and the daily-period
     * check accepts this resource id and the item's show time.
     */
    private void showSearchPopup(int resourceId) {
        OperationResponse response = BaseApplication.getInstance().operationConfigs.get("search_pop");
        if (response != null && response.getDatas() != null && !response.getDatas().isEmpty()) {
            int[] size = OperationUtil.parseImageSize(response);
            if (size[0] != 0 && size[1] != 0) {
                // 取最后一个 id 匹配的运营数据
                OperationResponse.ItemData data = null;
                // The loop does not break, so with duplicate ids the later item is kept.
                for (OperationResponse.ItemData item : response.getDatas()) {
                    if (item.getId() == resourceId) {
                        data = item;
                    }
                }
                if (data != null && !TextUtils.isEmpty(data.getImage_url()) && !TextUtils.isEmpty(data.getTarget_url())
                        && DailyPeriodDataCenter.matchDialogShowTimes(String.valueOf(resourceId), data.getShow_time())) {
                    view.showRange(data.getImage_url(), data.getTarget_url(), size[0], size[1]);
                }
            }
        }
    }

    private void handleVipBanner(ClassifyBean response) {
        // Runs only for page 0; on later pages hasVipBanner keeps the first page's value.
        if (pageNum == 0) {
            // Any missing config, empty size text, unparsable size or zero size clears
            // hasVipBanner. Only a full match shows the first operation item and sets the flag.
            if (response.getE_card() != null && !TextUtils.isEmpty(response.getE_card().getResource_id())) {
                String resourceId = response.getE_card().getResource_id();
                OperationResponse operation = BaseApplication.getInstance().operationConfigs.get(resourceId);
                if (operation != null && operation.getDatas() != null && !operation.getDatas().isEmpty()) {
                    OperationResponse.Info info = operation.getInfo();
                    if (info != null && !TextUtils.isEmpty(info.getImg_height())
                            && !TextUtils.isEmpty(info.getImg_width())) {
                        int width;
                        int height;
                        try {
                            width = Integer.parseInt(info.getImg_width());
                            height = Integer.parseInt(info.getImg_height());
                        } catch (NumberFormatException e) {
                            Log.warn(TAG, "handleVipBanner NumberFormatException" + e.getMessage());
                            hasVipBanner = false;
                            return;
                        }
                        if (width != 0 && height != 0) {
                            hasVipBanner = true;
                            view.showOperationItem(operation.getDatas().get(0), width, height);
                        } else {
                            hasVipBanner = false;
                        }
                    } else {
                        hasVipBanner = false;
                    }
                } else {
                    hasVipBanner = false;
                }
            } else {
                hasVipBanner = false;
            }
        }
    }

    /**
     * Same lookup as handleVipBanner but for the no-results page. It ignores pageNum, leaves
     * hasVipBanner unchanged and returns silently on bad or zero sizes.
     */
    private void handleEmptyVipBanner(ClassifyBean response) {
        if (response.getE_card() != null && !TextUtils.isEmpty(response.getE_card().getResource_id())) {
            String resourceId = response.getE_card().getResource_id();
            OperationResponse operation = BaseApplication.getInstance().operationConfigs.get(resourceId);
            if (operation != null && operation.getDatas() != null && !operation.getDatas().isEmpty()) {
                OperationResponse.Info info = operation.getInfo();
                if (info != null && !TextUtils.isEmpty(info.getImg_height()) && !TextUtils.isEmpty(info.getImg_width())) {
                    int width;
                    int height;
                    try {
                        width = Integer.parseInt(info.getImg_width());
                        height = Integer.parseInt(info.getImg_height());
                        if (width == 0 || height == 0) {
                            return;
                        }
                    } catch (NumberFormatException e) {
                        Log.warn(TAG, "handleEmptyVipBanner NumberFormatException" + e.getMessage());
                        return;
                    }
                    view.showOperationBanner(true, operation.getDatas().get(0), width, height);
                }
            }
        }
    }

    private void prepareCouponRecommend(ClassifyBean response, int shownCount) {
        // Recommendations are appended only for coupon lists under 7 items. The page number
        // returned by the view must also equal this page's rows, placeholders included.
        if (response.getItem_list().size() < 7 && isCoupon && pageNum == shownCount) {
            endReached = false;
            view.setLoadingState(true);
            inRecommendMode = true;
            couponItemIds = null;
            // 拼接已展示的商品 id，推荐时排除
            StringBuilder builder = new StringBuilder();
            // Joins ids with commas, e.g. ids 11 and 12 give "11,12"; a comma is added only once
            // the builder holds text.
            for (ClassifyProductItem item : response.getItem_list()) {
                if (!Utils.isEmpty(builder.toString())) {
                    builder.append(",");
                }
                builder.append(item.getItem_id());
            }
            couponItemIds = builder.toString();
            // Page 0 makes the recommendations start a fresh list in the view, and endReached is
            // cleared above so paging can continue into them.
            loadCouponRecommend(0);
        }
    }

    @Override
    public void onError(String requestTag, BaseBean baseBean) {
        if (!Utils.isNull(view)) {
            view.showSuccessView(LoadingUiType.BACKGROUND);
            view.showSuccessView(LoadingUiType.DIALOGTOAST);
            view.toast(baseBean.getMsg());
        }
    }

    @Override
    public void onException(String requestTag, Exception e) {
        if (!Utils.isNull(view)) {
            view.showSuccessView(LoadingUiType.BACKGROUND);
            view.showSuccessView(LoadingUiType.DIALOGTOAST);
        }
    }

    private void logEvent(String event, Map<String, Object> params) {
        // Skipped when the view is gone. Otherwise the view's shared log bean has its event name
        // overwritten and is sent with the optional params.
        if (view != null) {
            StatisticsLogBean statisticsLogBean = view.getStatisticsLogBean();
            statisticsLogBean.setEvent(event);
            StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, params);
        }
    }

}
