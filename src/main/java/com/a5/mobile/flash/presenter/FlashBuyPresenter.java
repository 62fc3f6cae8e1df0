/*
 * Finds the user's position, looks up the flash-buy store for it and gives the view a store page
 * URL or a store list. startLocation first reuses the coordinates and street saved in preferences
 * by an earlier fix, and starts the Baidu LocationClient only when none are usable.
 * onReceiveLocation saves the fix and calls loadNearbyStores, whose result comes back to this
 * presenter's own onSuccess/onError. These store the nearest store id under stock_code and open
 * the page through refreshStoreAddress. longitude, latitude, street and storeName are shared state
 * written by location, store selection and responses, and setBaseUrl must be called before a store
 * page is opened, since refreshStoreAddress builds on baseUrl.
 */
package com.a5.mobile.flash.presenter;

import android.text.TextUtils;

import com.a5.mobile.base.mvp.AbsPresenter;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.flash.presenter.base.IFlashBuyPresenter;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.FlashStoreResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.store.bean.FlashStoreInfoBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.List;

public class FlashBuyPresenter extends AbsPresenter<IFlashBuyPresenter.View>
        implements IFlashBuyPresenter, HttpEngine.CallBack, BDLocationListener {

    private static final String TAG = "FlashBuyPresenter";

    /**
     * Created on the first startLocation that needs a live fix, reused by later calls, and
     * released in onDestroy.
     */
    private LocationClient locationClient;
    private String baseUrl;

    /**
     * Last known coordinates; a (0, 0) pair passed to loadNearbyStores or loadStoreList means
     * reuse these instead.
     */
    private double longitude;
    private double latitude;
    private String street;
    private String storeName;

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void startLocation() {
        // A usable saved location skips the location request and goes straight to the
        // nearest-store lookup.
        if (restoreHistoryLocation()) {
            return;
        }

        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // 0：定位中
        view.showLocationState(0, "");

        // The option and listener are set only once; later calls just restart the existing client.
        if (locationClient == null) {
            locationClient = new LocationClient(view.getViewContext());
            locationClient.setLocOption(createLocationOption());
            locationClient.registerLocationListener(this);
        }
        locationClient.start();
    }

    /**
     * Returns true only when both saved strings parse to nonzero numbers; then it restores the
     * shared fields, reports success and starts the store lookup. Otherwise it returns false and
     * the caller falls back to a live fix. The saved street may be empty.
     */
    private boolean restoreHistoryLocation() {
        String historyLongitude = PreferencesUtils.getString("flash_buy_history_lo", "");
        String historyLatitude = PreferencesUtils.getString("flash_buy_history_la", "");
        String historyStreet = PreferencesUtils.getString("flash_buy_history_street", "");
        if (TextUtils.isEmpty(historyLatitude) || TextUtils.isEmpty(historyLongitude)) {
            return false;
        }

        double la = 0;
        double lo = 0;
        try {
            la = Double.valueOf(historyLatitude);
            lo = Double.valueOf(historyLongitude);
        } catch (Exception e) {
            Log.w(TAG, "filterHistoryLocation");
        }

        if (la == 0 || lo == 0) {
            return false;
        }

        street = historyStreet;
        latitude = la;
        longitude = lo;
        // 1：定位成功
        view.showLocationState(1, street);
        loadNearbyStores(longitude, latitude);
        return true;
    }

    /**
     * Opens the page for the store saved under stock_code, or asks the user to pick one if none is
     * saved. The code is added as a query parameter joined with '&' or '?' depending on whether
     * baseUrl already has a query: "page?a=1" becomes "page?a=1&stock_code=12", and "page" becomes
     * "page?stock_code=12".
     */
    private void refreshStoreAddress() {
        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        if (TextUtils.isEmpty(PreferencesUtils.getString("stock_code", (String) null))) {
            view.showSelectStorePrompt();
            return;
        }

        StringBuilder sb = new StringBuilder(baseUrl);
        if (baseUrl.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("stock_code").append("=").append(PreferencesUtils.getString("stock_code", ""));
        try {
            // Dismisses the loading dialog before the page opens; a failure here is only logged,
            // so the page still opens.
            view.showSuccessView(LoadingUiType.DIALOGTOAST);
        } catch (Exception e) {
            Log.w(TAG, "refreshStoreAddress showSuccessView do not know why");
        }
        view.openStorePage(sb.toString(), storeName);
    }

    @Override
    public void loadStoreList(double longitude, double latitude) {
        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // Only the exact pair (0, 0) means reuse the stored coordinates; (0, 31.2) is taken as a
        // new position and stored.
        if (longitude == 0 && latitude == 0) {
            longitude = this.longitude;
            latitude = this.latitude;
        } else {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        // Uses its own callback rather than this presenter, because the presenter's onSuccess
        // expects a FlashStoreResponse while this request yields a list.
        StoreBiz.getLightningLocations(longitude, latitude, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean response, Object entity) {
                view.showSuccessView(LoadingUiType.DIALOGTOAST);
                buildStoreList(entity);
            }

            @Override
            public void onError(String requestTag, BaseBean response) {
                view.showSuccessView(LoadingUiType.DIALOGTOAST);
                ToastUtils.show(view.getViewContext(), "获取门店列表失败");
            }

            @Override
            public void onException(String requestTag, Exception e) {
                // An exception is treated like an error response: the dialog closes and the
                // failure toast shows.
                onError(requestTag, (BaseBean) null);
            }
        });
    }

    @Override
    public void selectStore(String code, String name, double longitude, double latitude) {
        // An empty code is ignored. Otherwise the chosen store becomes the saved stock_code and
        // current position before its page opens.
        if (!TextUtils.isEmpty(code)) {
            PreferencesUtils.putString("stock_code", code);
            storeName = name;
            this.latitude = latitude;
            this.longitude = longitude;
            refreshStoreAddress();
        }
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stopped on the first callback, so each startLocation produces a single fix.
        locationClient.stop();

        view.showSuccessView(LoadingUiType.DIALOGTOAST);

        // A fix without a street counts as a failure even if it has coordinates, and nothing is
        // saved.
        if (bdLocation == null || TextUtils.isEmpty(bdLocation.getStreet())) {
            // 2：定位失败
            view.showLocationState(2, "");
            return;
        }

        street = bdLocation.getStreet();     // 百度定位获取街道地址

        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        // Saved as strings so that restoreHistoryLocation can reuse this fix on the next
        // startLocation.
        PreferencesUtils.putString("flash_buy_history_lo", String.valueOf(longitude));
        PreferencesUtils.putString("flash_buy_history_la", String.valueOf(latitude));
        PreferencesUtils.putString("flash_buy_history_street", street);

        view.showLocationState(1, street);
        loadNearbyStores(bdLocation.getLongitude(), bdLocation.getLatitude());
    }

    /**
     * Handles the nearest-store response from loadNearbyStores; any other entity type only closes
     * the loading dialog.
     */
    @Override
    public void onSuccess(String requestTag, BaseBean response, Object entity) {
        view.showSuccessView(LoadingUiType.DIALOGTOAST);
        if (!(entity instanceof FlashStoreResponse)) {
            return;
        }

        FlashStoreResponse storeResponse = (FlashStoreResponse) entity;
        storeName = storeResponse.getStore_name();

        // The street is saved whether or not a store was found.
        PreferencesUtils.putString("flash_buy_address", street);
        // A positive id means a store serves this point. The id is written to stock_code before
        // refreshStoreAddress reads it, and home_trade_type becomes 3. Otherwise stock_code is
        // cleared and home_trade_type becomes 1.
        if (storeResponse.getStore_id() > 0) {
            PreferencesUtils.putString("stock_code", String.valueOf(storeResponse.getStore_id()));
            refreshStoreAddress();
            PreferencesUtils.putInt("home_trade_type", 3);
        } else {
            PreferencesUtils.putString("stock_code", "");
            view.showNoStoreFound();
            PreferencesUtils.putInt("home_trade_type", 1);
        }
    }

    /**
     * Any failed nearest-store lookup is shown to the user the same way as finding no store.
     */
    @Override
    public void onError(String requestTag, BaseBean response) {
        view.showSuccessView(LoadingUiType.DIALOGTOAST);
        view.showNoStoreFound();
    }

    @Override
    public void onException(String requestTag, Exception e) {
        onError(requestTag, (BaseBean) null);
    }

    /**
     * Unregisters before stopping so that no later fix reaches this presenter; the client object
     * itself is kept.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    /**
     * Applies the same (0, 0) reuse rule as loadStoreList and then asks for the nearest store,
     * with this presenter as the callback.
     */
    @Override
    public void loadNearbyStores(double longitude, double latitude) {
        if (longitude == 0 && latitude == 0) {
            longitude = this.longitude;
            latitude = this.latitude;
        } else {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        StoreBiz.getNearestStoreByPoint(longitude, latitude, this);
    }

    /**
     * Expects an ArrayList whose items' toString() gives the JSON of one store. Each item is
     * parsed on its own, and bad items are logged and skipped, so the list shown can be shorter
     * than the response, or even empty.
     */
    private void buildStoreList(Object entity) {
        Log.e("FlashBuyPresenter", "buildStoreList");
        if (!(entity instanceof ArrayList<?>)) {
            ToastUtils.show(view.getViewContext(), "门店列表解析失败");
            return;
        }

        ArrayList list = (ArrayList) entity;

        if (list.isEmpty()) {
            ToastUtils.show(view.getViewContext(), "定位附近没有门店");
            return;
        }

        Gson gson = new Gson();
        List<FlashStoreInfoBean> stores = new ArrayList<>();
        for (Object item : list) {
            try {
                stores.add(gson.fromJson(item.toString(), FlashStoreInfoBean.class));
            } catch (Exception e) {
                Log.w(TAG, "buildStoreList json ex: " + e.getMessage());
            }
        }
        view.showStoreList(stores);
    }

    /**
     * Requests high-accuracy fixes with GPS, an address (which onReceiveLocation needs for the
     * street), a location description and POIs, in Baidu bd09ll coordinates, with simulated GPS
     * excluded.
     */
    private LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);   //设置定位模式：高精度

        option.setCoorType("bd09ll");               //设置返回经纬度坐标类型：百度经纬度坐标

        option.setPriority(2);  //设置定位顺序

        option.setIsNeedAddress(true);              //需要地址信息

        option.setOpenGps(true);                    //使用gps

        option.setLocationNotify(false);           //gps有效时不按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);     //需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到

        option.setIsNeedLocationPoiList(true);      //需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);         //不使用GPS仿真结果

        return option;
    }

}
