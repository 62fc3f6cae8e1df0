/*
 * Contract between the flash-buy presenter and its screen: the presenter drives location,
 * nearby-store lookup, store list loading and store selection, and the nested View receives
 * location state, the list, the store page URL and prompts.
 */
package com.a5.mobile.flash.presenter.base;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.lib.network.datamodellib.store.bean.FlashStoreInfoBean;

import java.util.List;

public interface IFlashBuyPresenter extends BasePresenter<IFlashBuyPresenter.View> {

    void setBaseUrl(String baseUrl);

    void startLocation();

    void loadNearbyStores(double longitude, double latitude);

    void loadStoreList(double longitude, double latitude);

    void selectStore(String code, String name, double longitude, double latitude);

    interface View extends BaseView {

        // state：0 定位中，1 定位成功，2 定位失败
        void showLocationState(int state, String message);

        void showStoreList(List<FlashStoreInfoBean> stores);

        void openStorePage(String url, String name);

        void showSelectStorePrompt();

        void showNoStoreFound();

    }
}
