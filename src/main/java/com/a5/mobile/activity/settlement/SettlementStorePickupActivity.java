/*
 * Lets the user pick a pickup store on a Baidu map for the cart items passed in, and confirm a
 * contact name and phone for the pickup. initData reads the intent extras, then either reuses the
 * app-wide cached coordinates or gets a location fix (asking for coarse location on API 23 and
 * up), and loadNearestStores draws one marker per returned store. Tapping a marker runs a stock
 * check for the cart at that store; if the store has stock, it is highlighted and its pickup
 * consignee is fetched, with the user's name and mobile copied onto it. pickupConsignee and
 * userConsignee are shared by all of these steps, and getAvailableConsignee picks which one is
 * shown and submitted. The OK button saves that consignee, fetches the store consignee again, and
 * returns it to SettlementActivity.
 */
package com.a5.mobile.activity.settlement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.NearestStoreResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.NearestStoreResponse.NearestStore;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StorePickupStockResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自提门店的界面
 */
public class SettlementStorePickupActivity extends BaseActivity implements View.OnClickListener,
        BaiduMap.OnMarkerClickListener {

    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.content_layout)
    View content_layout;

    @BindView(R.id.no_data_layout)
    View no_data_layout;

    @BindView(R.id.ok_btn)
    View ok_btn;

    @BindView(R.id.goback_iv)
    View goback_iv;

    //自提联系人姓名
    @BindView(R.id.ss_store_name)
    TextView store_name;
    //自提联系人电话
    @BindView(R.id.ss_store_phone)
    TextView store_phone;
    // 请填写联系人信息
    @BindView(R.id.ss_store_con_infor_tv)
    View store_infor_tv;
    //自提门店联系人姓名和联系电话
    @BindView(R.id.ss_store_conn_rl)
    View store_conn_rl;
    //是否已定位
    boolean located = false;
    /**
     * Taken from mMapView in initViews; every marker, camera and info-window call goes through it.
     */
    BaiduMap baiduMap;
    /**
     * Each store marker starts with this icon; highlightMarker switches markers between these two
     * descriptors.
     */
    BitmapDescriptor unselectedIcon;
    BitmapDescriptor selectedIcon;
    @BindView(R.id.go_setting_btn)
    View go_setting_btn;
    @BindView(R.id.reset_btn)
    View reset_btn;

    /**
     * A new window is built on every showInfoWindow call, so this holds only the one most recently
     * shown.
     */
    InfoWindow infoWindow;
    /**
     * Inflated once and reused for every store; the four views below point into it and are
     * rewritten before each snapshot in showInfoWindow.
     */
    View infoWindowView;
    TextView dialogStoreNameTv;
    TextView dialogAddressTv;
    View dialogHasStockIv;
    View dialogNoStockTv;

    //订单类型
    String tradeType;

    //传递数据
    ArrayList<ItemMarketItem> cartItems;
    //自取的联系人信息
    Consignee pickupConsignee;

    //通讯录信息
    Consignee userConsignee;

    // 定位
    LocationClient locationClient;

    /**
     * Markers are rebuilt on every load, in the order of nearestStores. highlightMarker compares
     * them by identity.
     */
    ArrayList<Marker> storeMarkers = new ArrayList<>();

    /**
     * Stays null until a store response with at least one element arrives; onMarkerClick looks up
     * the tapped store here by coordinates.
     */
    ArrayList<NearestStore> nearestStores = null;
    /**
     * Set only when a tapped store passes the stock check.
     */
    NearestStore selectedStore;

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult does not compare
     * against it.
     */
    public static final int REQUEST_CODE = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_selected;
    }

    /**
     * 页面id
     */
    @Override
    protected String getPageId() {
        return "select_pickup_store";
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return super.createLoadStatisticsBean();
    }

    /**
     * Puts the cart items and consignee under the same keys initData reads back, and starts this
     * screen for result with request code 7, so the caller gets its result under that code.
     */
    public static void start(Activity activity, ArrayList<ItemMarketItem> shopTrolleyItems, Consignee consignee) {
        Intent intent = new Intent(activity, SettlementStorePickupActivity.class);
        intent.putExtra("cart_exchange_producct_items", shopTrolleyItems);
        intent.putExtra("consignee", consignee);
        activity.startActivityForResult(intent, 7);
    }


    @Override
    protected void initViews() {
        setTitle(R.string.settement_stroe_selected_title);
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // Marker taps go to onMarkerClick, and the bound buttons go to onClick.
        baiduMap.setOnMarkerClickListener(this);
        Utils.setOnClickListeners(this, ok_btn, goback_iv, store_conn_rl, go_setting_btn, reset_btn);
        // Both descriptors are made once and shared by all markers, so a highlight only swaps
        // references and no bitmap is rebuilt.
        unselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_store_unselected);
        selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_store_selected);

        initInfoWindowView();
    }

    /**
     * 加载infowindow布局
     */
    private void initInfoWindowView() {
        // No parent is given, because this view is only drawn into a bitmap by
        // BitmapDescriptorFactory.fromView and is never attached to the layout.
        infoWindowView = View.inflate(this, R.layout.settlement_baidumap_dialog, null);
        dialogStoreNameTv = (TextView) infoWindowView.findViewById(R.id.store_name_tv);
        dialogAddressTv = (TextView) infoWindowView.findViewById(R.id.address_tv);
        dialogHasStockIv = infoWindowView.findViewById(R.id.has_stock_iv);
        dialogNoStockTv = infoWindowView.findViewById(R.id.no_stock_tv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // start does not put this extra, so when cart items are present the value is replaced by
        // the first item's trade type; the list must then hold at least one item.
        tradeType = getIntent().getStringExtra("cart_trade_type");
        if (Utils.isNotNull(getIntent().getSerializableExtra("cart_exchange_producct_items"))) {
            cartItems = (ArrayList<ItemMarketItem>) getIntent().getSerializableExtra("cart_exchange_producct_items");
            tradeType = cartItems.get(0).getTrade_type();
        }
        // userConsignee stays null when no consignee extra was passed.
        if (Utils.isNotNull(getIntent())&&Utils.isNotNull(getIntent().getSerializableExtra("consignee"))) {
            userConsignee=(Consignee) getIntent().getSerializableExtra("consignee");
        }
        // The location request is asynchronous, so refreshConsigneeInfo runs right away;
        // pickupConsignee is still null here, so the view and the OK button reflect userConsignee
        // alone.
        checkLocationPermission();
        refreshConsigneeInfo();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {
        // Reloading runs initViews again: it fetches the map, re-registers the listeners,
        // recreates both icons and re-inflates the info-window view.
        initViews();
    }

    @Override
    protected boolean useToolbarContainer() {
        return true;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and the MapView destroy, resume and pause calls are
        // forwarded, as the Baidu MapView needs them to follow the activity lifecycle.
        super.onDestroy();
        if (Utils.isNotNull(locationClient)) {
            locationClient.stop();
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * ----------------------------百度地图API LBS----------------------------
     */

    private void checkLocationPermission() {
        // Latitude and longitude both equal to 0 count as having no cached position. Any other
        // cached pair skips locating and loads stores for it at once; for example 0 and 0 starts
        // locating, while 31.2 and 121.4 go straight to loadNearestStores.
        if (BaseApplication.getInstance().latitude == 0 && BaseApplication.getInstance().longitude == 0) {
            // 判断系统版本
            if (Build.VERSION.SDK_INT < 23) {
                // 6.0以下的系统, 没有运行时权限, 直接开启定位
                startLocation();
            } else {
                // 1. 检查是否有权限
                List<String> deniedPermissions = new ArrayList<>();
                // Only coarse location is checked and requested here.
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // 没有ACCESS_COARSE_LOCATION权限
                    deniedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                // 2. 申请权限
                if (Utils.isListNotEmpty(deniedPermissions)) {
                    // 有未允许的权限
                    requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                            REQUEST_CODE);
                } else {
                    startLocation();
                }
            }
        } else {
            loadNearestStores();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A non-null result from parsePermissionResult hides the map content, the contact row and
        // the OK button and shows the no-data layout; otherwise locating starts and those views
        // come back.
        if (PermissionUtils.parsePermissionResult(this, permissions, grantResults) != null) {
            content_layout.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            store_conn_rl.setVisibility(View.GONE);
            ok_btn.setVisibility(View.GONE);
        } else {
            startLocation();
            content_layout.setVisibility(View.VISIBLE);
            no_data_layout.setVisibility(View.GONE);
            ok_btn.setVisibility(View.VISIBLE);
            store_conn_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移动到用户当前坐标
     */
    private void moveToUserLocation() {
        // Centres the map at zoom 14 on the app-wide cached coordinates, which the location
        // listener or an earlier session filled in.
        LatLng currentLatlng = new LatLng(BaseApplication.getInstance().latitude, BaseApplication
                .getInstance().longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14)
                .target(currentLatlng).build());
        baiduMap.setMapStatus(update);
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Each call builds a new client and replaces the field, so onDestroy stops only the latest
        // one.
        locationClient = new LocationClient(BaseApplication.getInstance().getApp());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks for coordinates in Baidu's own latitude and longitude system, the same
        // system used by the map and markers.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // A scan span of 0 asks for a single fix; the listener also stops the client after its
        // first callback.
        option.setScanSpan(0);
        option.setPriority(2);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Stores the fix in BaseApplication so later checkLocationPermission calls skip locating. The
     * located flag lets only the first fix in this activity trigger a store load. The client is
     * stopped even when the location is null, in which case no stores are loaded.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (Utils.isNotNull(bdLocation)) {
                BaseApplication.getInstance().longitude = bdLocation.getLongitude();
                BaseApplication.getInstance().latitude = bdLocation.getLatitude();
                if (!located) {
                    located = true;
                    loadNearestStores();
                }
            }
            locationClient.stop();
        }
    };

    /**
     * 加载最近的展示店（自提点）
     */
    public void loadNearestStores() {
        // Longitude is passed before latitude.
        SettlementCenter.loadNearestPickupPoints(BaseApplication.getInstance().longitude,
                BaseApplication.getInstance().latitude, new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                        if (Utils.isNotNull(data) && data instanceof NearestStoreResponse) {
                            NearestStoreResponse response = (NearestStoreResponse) data;
                            // A response with no stores, or an error or exception, leaves the
                            // previous nearestStores and markers as they were.
                            if (Utils.hasElements(response.getData())) {
                                nearestStores = response.getData();
                                addStoreMarkers();
                            }
                        }
                    }

                    @Override
                    public void onError(String requestTag, BaseBean baseBean) {

                    }

                    @Override
                    public void onException(String requestTag, Exception e) {

                    }
                });
    }

    /**
     * 添加门店标记点
     */
    private void addStoreMarkers() {
        // Recentres on the user, then removes every previous marker, so repeated loads do not
        // stack markers. After the loop, marker i belongs to nearestStores element i.
        moveToUserLocation();
        for (Marker oldMarker : storeMarkers) {
            oldMarker.remove();
        }
        storeMarkers.clear();
        if (Utils.hasElements(nearestStores)) {
            for (NearestStore store : nearestStores) {
                LatLng storeLatLng = new LatLng(store.getLatitude(), store.getLongitude());
                MarkerOptions targetMarker = new MarkerOptions().icon(unselectedIcon)
                        .position(storeLatLng);
                Marker marker = baiduMap.addOverlay(targetMarker);
                storeMarkers.add(marker);
            }
        }
    }

    /**
     * 点击地图标点回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The store is found by exact double equality between its coordinates and the marker
        // position, which depends on addStoreMarkers having built that position from the same
        // values. The first match wins, and a tap with no match does nothing.
        if (Utils.isNotNull(marker)) {
            LatLng markerPosition = marker.getPosition();
            if (Utils.hasElements(nearestStores)) {
                for (NearestStore nearestStore : nearestStores) {
                    if (nearestStore.getLatitude().doubleValue() == markerPosition.latitude
                            && nearestStore.getLongitude().doubleValue() == markerPosition.longitude) {
                        checkStock(markerPosition, nearestStore, marker);
                        break;
                    }
                }
            }
        }
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    /**
     * 高亮选中的门店标记点
     */
    public void highlightMarker(Marker selectedMarker) {
        // Compares by reference, so only the exact marker instance passed in gets the selected
        // icon. With three markers and the second one tapped, the second becomes selected and the
        // first and third are reset to unselected.
        if (Utils.hasElements(storeMarkers)) {
            for (int i = 0; i < storeMarkers.size(); i++) {
                Marker marker = storeMarkers.get(i);
                if (marker == selectedMarker) {
                    marker.setIcon(selectedIcon);
                } else {
                    marker.setIcon(unselectedIcon);
                }
            }
        }
    }

    /**
     * 显示InfoWindow
     */
    private void showInfoWindow(final LatLng position, NearestStore store, boolean hasStock) {
        // The shared view's texts and stock indicator must be set before fromView below snapshots
        // it; later changes to the view do not reach a window already shown.
        dialogStoreNameTv.setText(store.getStore_name());
        dialogAddressTv.setText(store.getAddress());
        if (hasStock) {
            dialogHasStockIv.setVisibility(View.VISIBLE);
            dialogNoStockTv.setVisibility(View.GONE);
        } else {
            dialogHasStockIv.setVisibility(View.GONE);
            dialogNoStockTv.setVisibility(View.VISIBLE);
        }
        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), position, -47, new InfoWindow
                .OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                // Tapping the window closes it.
                baiduMap.hideInfoWindow();
            }
        });
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 门店校验库存
     */
    private void checkStock(final LatLng position, final NearestStore store, final Marker marker) {
        // 根据store_id校验库存 是否有货
        SettlementCenter.checkPickupStock(tradeType, store.getStore_id(), cartItems, new HttpEngine.CallBack() {
            // With stock, the store becomes selectedStore, its marker is highlighted and its
            // consignee is fetched. Without stock, the server message is toasted and the earlier
            // selection and highlight stay. The info window is shown in both cases with the stock
            // flag. Data of any other type only produces the generic stock toast.
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                if (Utils.isNotNull(data) && data instanceof StorePickupStockResponse) {
                    StorePickupStockResponse response = (StorePickupStockResponse) data;
                    if (response.is_has_stock()) {
                        selectedStore = store;
                        highlightMarker(marker);
                        // 该门店的联系人信息
                        fetchStoreConsignee(store.getStore_id(), false);
                    } else {
                        ToastUtils.showToast(SettlementStorePickupActivity.this, response.getMessage());
                    }
                    showInfoWindow(position, store, response.is_has_stock());
                } else {
                    ToastUtils.showToast(SettlementStorePickupActivity.this,
                            getResources().getString(R.string.settlement_getstock_tips));
                }
            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                // On error or exception the selection and markers are left unchanged, and only the
                // generic stock toast appears.
                ToastUtils.showToast(SettlementStorePickupActivity.this,
                        getResources().getString(R.string.settlement_getstock_tips));
            }

            @Override
            public void onException(String requestTag, Exception e) {
                ToastUtils.showToast(SettlementStorePickupActivity.this,
                        getResources().getString(R.string.settlement_getstock_tips));
            }
        });
    }

    /**
     * 获取该门店的联系人信息
     */
    private void fetchStoreConsignee(String stockId, final boolean isSettlemnet) {
        // isSettlemnet is false after a stock check and true after the OK button saved a
        // consignee. In the true case this callback also hides the loading dialog that
        // updateConsignee or createConsignee opened.
        SettlementCenter.loadStoreConsigneeByStock(stockId, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                // 获取自提联系人信息
                if(Utils.isNotNull(data) && data instanceof StoreConsignee) {
                    StoreConsignee response = (StoreConsignee) data;
                    if(Utils.isNotNull(response.getConsignee())) {
                        // The server's consignee replaces pickupConsignee, and its name and mobile
                        // are then overwritten from userConsignee, so the store data comes from
                        // the server and the contact comes from the user.
                        pickupConsignee = response.getConsignee();
                        //设置自提联系人电话和姓名
                        pickupConsignee.setMobile(userConsignee.getMobile());
                        pickupConsignee.setConsignee(userConsignee.getConsignee());
                    }
                }

                if(isSettlemnet){
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if(Utils.isNotNull(pickupConsignee)){
                        //带着自提联系人回到结算页
                        Intent intent = new Intent(SettlementStorePickupActivity.this, SettlementActivity.class);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing SettlementActivity and
                        // removes the screens above it, and the consignee reaches that instance as
                        // a new intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("settlement_consignee", pickupConsignee);
                        startActivity(intent);
                        finish();
                    }else {

                        ToastUtils.showToastById(SettlementStorePickupActivity.this, R.string.settement_stroe_selected_null);
                    }

                }else {
                    // Outside the settlement flow, refreshing shows the new contact and enables OK
                    // when the name and mobile are both present.
                    refreshConsigneeInfo();
                }

            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                // On failure, pickupConsignee keeps whatever value it had before, and the view is
                // refreshed from that.
                if (isSettlemnet) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
                refreshConsigneeInfo();

            }

            @Override
            public void onException(String requestTag, Exception e) {
                if (isSettlemnet) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.settlement_network_error);
                }
                refreshConsigneeInfo();
            }
        });
    }

    /**
     * 刷新页面 收件人信息
     */
    private void refreshConsigneeInfo() {
        updateConsigneeView(getAvailableConsignee());

    }

    /**
     * 获取最终传递收件人信息
     */
    private Consignee getAvailableConsignee() {
        // Only a non-null consignee with both a non-empty name and a non-empty mobile qualifies,
        // and pickupConsignee is tried first. For example, a pickup consignee with an empty mobile
        // and a user consignee with both fields set returns the user consignee; if neither
        // qualifies, the result is null.
        if (Utils.isNotNull(pickupConsignee) && Utils.isNotEmpty(pickupConsignee.getConsignee()) && Utils.isNotEmpty(pickupConsignee
                .getMobile())) {
            return pickupConsignee;
        } else if (Utils.isNotNull(userConsignee) && Utils.isNotEmpty(userConsignee.getConsignee()) && Utils.isNotEmpty(userConsignee
                .getMobile())) {
            return userConsignee;
        } else {
            return null;
        }
    }

    /**
     * 更新收件人信息显示
     */
    private void updateConsigneeView(Consignee consignee) {
        // A null or incomplete consignee disables OK and shows the fill-in prompt instead of the
        // name and phone.
        if (Utils.isNotNull(consignee) && Utils.isNotEmpty(consignee.getConsignee()) && Utils.isNotEmpty(consignee.getMobile())) {
            ok_btn.setEnabled(true);
            store_name.setText(String.format(getResources().getString(R.string.select_since_store_consignee), consignee
                    .getConsignee()));
            store_phone.setText(String.format(getResources().getString(R.string.select_since_store_phone), consignee.getMobile()));
            Utils.hide(store_infor_tv);
            Utils.showAll(store_name, store_phone);
        } else {
            ok_btn.setEnabled(false);
            Utils.show(store_infor_tv);
            Utils.hideAll(store_name, store_phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 自提门店填写联系人信息
            case R.id.ss_store_conn_rl:
                // The contact editor opens only after a store consignee has been fetched. Request
                // code 1 matches the check in onActivityResult.
                if (Utils.isNotNull(pickupConsignee)) {
                    ConsigneeInformationActivity.start(this, getAvailableConsignee(), 1);
                }
                break;
            case R.id.goback_iv:
                finish();
                break;
            case R.id.go_setting_btn:
                // This action string opens the system settings screen.
                Intent localIntent = new Intent("android.settings.SETTINGS");
                startActivity(localIntent);
                break;

            case R.id.reset_btn:
                //刷新
                checkLocationPermission();
                break;
            case R.id.ok_btn:
                //确定
                if (pickupConsignee == null) {
                    toast(R.string.ss_store_list_no_select_toast);
                } else {
                    Consignee consignee = getAvailableConsignee();
                    // An empty id sends the consignee to updateConsignee, which calls
                    // addConsignee; a non-empty id goes to createConsignee, which calls
                    // saveConsignee.
                    if (TextUtils.isEmpty(consignee.getId())) {
                        updateConsignee(consignee);
                    } else {
                        createConsignee(consignee);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateConsignee(final Consignee consignee) {
        // Shows a blocking loading dialog. On success, fetchStoreConsignee in settlement mode
        // hides it and leaves the screen; on error or exception it is hidden here and a message is
        // toasted.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        ConsigneeCenter.addConsignee(consignee, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                //重新查询：自提门店地址（联系人信息）
                fetchStoreConsignee(consignee.getStock_code(), true);
            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String requestTag, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.settlement_network_error);
            }
        });
    }

    private void createConsignee(final Consignee consignee) {
        // Follows the same flow as updateConsignee, but saves through saveConsignee before
        // fetching the store consignee again in settlement mode.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        ConsigneeCenter.saveConsignee(consignee, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                //重新查询：自提门店地址（联系人信息）
                fetchStoreConsignee(consignee.getStock_code(), true);
            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String requestTag, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.settlement_network_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the contact editor opened from the contact row. The edited name and mobile are
        // copied into userConsignee and then into pickupConsignee, so both hold the same contact.
        // The editor only opens when pickupConsignee is non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && Utils.isNotNull(data)) {
            // 填写收件人信息后回传的数据
            if (Utils.isNotNull(data.getSerializableExtra("consignee"))) {
                Consignee consignee = (Consignee) data.getSerializableExtra("consignee");
                userConsignee.setMobile(consignee.getMobile());
                userConsignee.setConsignee(consignee.getConsignee());
                pickupConsignee.setMobile(userConsignee.getMobile());
                pickupConsignee.setConsignee(userConsignee.getConsignee());
                refreshConsigneeInfo();
            }
        }
    }
}
