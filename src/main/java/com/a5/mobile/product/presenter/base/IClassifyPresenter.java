/*
 * Defines the contract between a classification product list screen and its presenter. The view
 * forwards tab, sort, brand and filter choices and loading, refreshing and paging requests to the
 * presenter. The presenter pushes results back through the nested View interface and exposes its
 * current product list and category id for the view to read.
 */
package com.a5.mobile.product.presenter.base;

import android.os.Bundle;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.data.event.BrandCategroyChanegEvent;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameterizing BasePresenter with the nested View ties this presenter to views that implement
 * that interface.
 */
public interface IClassifyPresenter extends BasePresenter<IClassifyPresenter.View> {

    void selectTab(int tab);

    void handleArguments(Bundle bundle);

    void onBrandCategoryChanged(BrandCategroyChanegEvent event);

    void selectBrand(String brand);

    void onItemSelected(String sort, int tab);

    void loadData();

    void refreshData();

    List<ClassifyProductItem> getProductItems();

    String getCategoryId();

    void loadMore();

    void showFilter();

    void clearFilter();

    void showEmptyState();

    void hideEmptyState();

    /**
     * These callbacks are the presenter's channel to the screen; each is a one-way command except
     * showProducts, which returns an int to the presenter.
     */
    interface View extends BaseView {
        /**
         * 刷新TAB商品数量
         *
         * @param tab            TAB
         * @param productAmounts 商品数量
         */
        void showTabCount(int tab, int productAmounts);

        void showBrands(ClassifyBrandResponse classifyBrandResponse, List<String> brands, List<String> icons);

        void showOperationItem(OperationResponse.ItemData item, int ratio, int noPhotoSetting);

        void showTitle(String title);

        void showSelectedItem(String item, int tab);

        void showSubtitle(String title, String subTitle);

        void showRange(String cursor, String maxCursor, int start, int end);

        void showRecommendations(ArrayList<CartRecommendBean> recommendBeanList, boolean hasMoreRecommendation);

        void setLoadingState(boolean enable);

        void showOperationBanner(boolean autoPlay, OperationResponse.ItemData item, int ratio, int noPhotoSetting);

        void showMessage(String message);

        void showCategories(List<String> categories);

        void showEmpty();

        void hideEmpty();

        void hideRecommendKeyword();

        /**
         * 结束FOOTER的loadmore状态
         */
        void finishLoadMore();

        /**
         * Takes the items together with a loadMore flag, and is the only callback here that hands
         * a value back to the presenter.
         */
        int showProducts(List<ClassifyProductItem> loadItems, boolean loadMore);

        void restoreHeader();
    }


}
