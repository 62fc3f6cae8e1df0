/*
 * Lets the user pick a delivery address on a map. It reads a starting city, area, address,
 * coordinates, uid and target page from the launching intent, obtains the device location once
 * permission is granted, and loads places near the current coordinates into a list. A location
 * fix, a finished map drag and a chosen search suggestion all rewrite the shared latitude and
 * longitude strings and reload that list, while typed suggestion lookups are scoped to the city
 * held in the city-select cache. Tapping a place posts an event on the bus, chosen by the jump
 * page, and leaves the screen. The ignoreNextMapStatus flag, true at start, causes the first
 * finished map movement to be skipped instead of reloading.
 */
package com.a5.mobile.activity.flash.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.select.address.FlashDelMapAddressAdapter;
import com.a5.mobile.adapter.select.address.MapSearchAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.FlashDeliverCitySelectCache;
import com.a5.mobile.data.event.FlashDeliverySelectEvent;
import com.a5.mobile.data.event.MapBackCallNewAddressEvent;
import com.a5.mobile.data.event.PermissionRequestResultEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FlashDeliveryMapAddressActivity extends BaseActivity
        implements TextWatcher, FlashDelMapAddressAdapter.onMapSearchEvent, MapSearchAdapter.onMapSearchEvent, BaiduMap.OnMapStatusChangeListener, OnGetSuggestionResultListener {
    private static final String TAG = "FlashDeliveryMapAddressActivity";
    /**
     * Only fine location is requested; both the denied-permission check and the request use this
     * array.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Current selection; latitude and longitude stay strings, are sent as-is to the nearby-place
     * search and are parsed to double only when the map is moved.
     */
    private String city, area, address, latitude, longitude;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.bmapView)
    public MapView bmapView;
    @BindView(R.id.fd_map_address_rv)
    public RecyclerView fdMapAddressRv;
    @BindView(R.id.map_address_coordinate)
    public ImageView mapAddressCoordinate;
    @BindView(R.id.address_search_et)
    public EditText addressSearchEt;
    @BindView(R.id.address_search_empty_tv)
    public TextView addressSearchEmptyTv;
    @BindView(R.id.address_search_no_data)
    public LinearLayout addressSearchNoData;
    @BindView(R.id.map_no_data)
    public LinearLayout mapNoData;
    @BindView(R.id.map_address_search_rv)
    public RecyclerView mapAddressSearchRv;
    @BindView(R.id.address_search_rl)
    public RelativeLayout addressSearchRl;
    /**
     * Code of the pending permission request; it stays at Integer.MIN_VALUE until a request is
     * made, so onEvent ignores results belonging to other requests.
     */
    private int requestCode = Integer.MIN_VALUE;
    private FlashDelMapAddressAdapter placesAdapter = null;
    private List<AddressLocationResponse.PlacesBean> places = new ArrayList<>();
    private List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
    private SuggestionSearch suggestionSearch;
    private MapSearchAdapter suggestionAdapter = null;
    /**
     * While true, the next onMapStatusChangeFinish returns without reloading and clears the flag;
     * a location fix with network also clears it.
     */
    private boolean ignoreNextMapStatus = true;
    private BaiduMap baiduMap;
    /**
     * uid of the chosen place, handed to the places adapter and replaced when a suggestion is
     * picked.
     */
    private String uid;
    /**
     * Selects which event onPlaceSelected posts.
     */
    private String jumpPage;
    /**
     * 接收定位监听对象
     */
    private BDAbstractLocationListener mBDLocationListener = new BDAbstractLocationListener() {
        /**
         * 接收异步返回的定位结果，参数：bdLocation
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            // 设置定位数据
            baiduMap.setMyLocationData(locData);

            // Intent coordinates take precedence: the fix fills latitude and longitude only when
            // no longitude is set yet. The list then reloads with a dialog, whose success jumps
            // the map to those coordinates.
            if (NetworkUtils.isNetworkAvailable(FlashDeliveryMapAddressActivity.this)) {
                if (TextUtils.isEmpty(longitude)) {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                }
                loadNearbyPlaces(true);
                ignoreNextMapStatus = false;
            } else {
                // Offline, the location marker is still updated above, but no places load and the
                // skip flag keeps its value.
                toast(R.string.network_error);
            }
        }
    };

    /**
     * Passes every value as a string extra under the map_ keys that initData reads back; any of
     * them may be null.
     */
    public static void start(Activity context, String city, String area, String address, String latitude, String longitude, String uid, String jumppage) {
        Intent intent = new Intent(context, FlashDeliveryMapAddressActivity.class);
        intent.putExtra("map_city", city);
        intent.putExtra("map_area", area);
        intent.putExtra("map_address", address);
        intent.putExtra("map_latitude", latitude);
        intent.putExtra("map_longitude", longitude);
        intent.putExtra("map_uid", uid);
        intent.putExtra("map_jumppage", jumppage);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_flash_del_map_address;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    /**
     * baiduMap must be assigned here before startLocationIfPermitted, since the location and
     * map-status callbacks both use it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        city = getIntent().getStringExtra("map_city");
        area = getIntent().getStringExtra("map_area");
        address = getIntent().getStringExtra("map_address");
        latitude = getIntent().getStringExtra("map_latitude");
        longitude = getIntent().getStringExtra("map_longitude");
        uid = getIntent().getStringExtra("map_uid");
        jumpPage = getIntent().getStringExtra("map_jumppage");

        baiduMap = bmapView.getMap();
        bmapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(this);

        addressSearchEt.addTextChangedListener(this);

        startLocationIfPermitted();
        setupPlacesList();
        setupSuggestionSearch();

    }

    /**
     * On platforms with runtime permissions, location starts at once when nothing is denied;
     * otherwise the hosting BaseActivity is asked for the permission and onEvent waits for the
     * answer. Older platforms start location directly.
     */
    private void startLocationIfPermitted() {
        android.app.Activity context = ViewCompats.findActivity(this);
        if (PermissionUtils.needsRuntimePermission()) {
            List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(context,
                    locationPermissions);
            if (deniedPermissions.isEmpty()) {
                //already granted
                startLocation();
            } else {
                // If the found activity is not a BaseActivity, no request is made and location
                // never starts from this path.
                if (context instanceof BaseActivity) {
                    Random random = new Random(System.currentTimeMillis());
                    // Character.MAX_VALUE is 65535, so the code falls in 65535..65634; it is
                    // stored so onEvent can match the answer to this request.
                    requestCode = Character.MAX_VALUE + random.nextInt(100);
                    ((BaseActivity) context).requestPermission(locationPermissions, requestCode);
                }
            }
        } else {
            startLocation();
        }
    }

    /**
     * The answer to the request made in startLocationIfPermitted: a grant starts location.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PermissionRequestResultEvent event) {
        // Location starts only when the event carries this screen's request code and the result
        // parser returns null for the results.
        if (event.req == requestCode && PermissionUtils.parsePermissionResult(this, event.permissions, event.grantResults) == null) {
            startLocation();
        }
    }

    /**
     * The adapter shares the places list and the current uid, and reports taps back through
     * onPlaceSelected.
     */
    private void setupPlacesList() {
        fdMapAddressRv.setLayoutManager(new LinearLayoutManager(this));
        placesAdapter = new FlashDelMapAddressAdapter(this, places, uid);
        fdMapAddressRv.setAdapter(placesAdapter);
        placesAdapter.setOnMapSearchEvent(this);
    }

    /**
     * The client is built and the listener registered only on the first call; later calls, for
     * example from locateMyPosition, just start it again.
     */
    private void startLocation() {
        if (locationClient == null) {
            //注册
            locationClient = new LocationClient(this);
            locationClient.setLocOption(createLocationOption());
            //注册监听函数
            locationClient.registerLocationListener(mBDLocationListener);
        }
        //开始定位
        locationClient.start();
    }

    private LocationClient locationClient;

    /**
     * Create Location option.
     */
    public LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        //需要地址信息

        option.setOpenGps(true);
        //使用gps

        option.setCoorType("bd09ll");
        //返回百度经纬度坐标

        option.setIsNeedLocationPoiList(true);
        //需要周边POI列表

        option.setIsNeedLocationDescribe(true);
        //需要地址描述

        option.setIgnoreKillProcess(true);
        //stop时不杀死定位SDK所在的进程
        return option;
    }


    /**
     * 移动地图至制定经纬度
     */
    private void moveMapTo(double lat, double lng) {
        // Jumps to zoom 18 without animation, then clears the map's overlays.
        LatLng latLng = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        baiduMap.clear();
    }

    /**
     * 定位到当前位置
     */
    private void locateMyPosition() {
        // Reuses the last fix held by the map if there is one; otherwise a new fix is requested,
        // which reloads the nearby list when it arrives.
        if (baiduMap.getLocationData() != null) {
            MyLocationData data = baiduMap.getLocationData();
            animateMapTo(data.latitude, data.longitude, 18);
        } else {
            startLocation();
        }
    }

    /**
     * Sends the current longitude and latitude strings to the place search. With showLoading, a
     * dialog is shown and, on success, dismissed before the map jumps to those coordinates;
     * without it, only the list changes. The list and toasts are updated only while the activity
     * is still usable.
     */
    private void loadNearbyPlaces(final boolean showLoading) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_error);
            return;
        }

        if (showLoading) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        }
        PersonalCenter.searchPlaceByLocation(longitude, latitude, new HttpEngine.CallBack<AddressLocationResponse>() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, AddressLocationResponse response) {
                if (showLoading) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    moveMapTo(Double.valueOf(latitude), Double.valueOf(longitude));
                }

                if (SafeUtils.isActivityUnusable(FlashDeliveryMapAddressActivity.this)) {
                    return;
                }

                // A null response leaves the screen as it is; an empty place list shows the
                // no-data panel but leaves the previous entries in the adapter.
                if (response != null) {
                    if (!CollectionUtils.isEmpty(response.getPlaces())) {
                        mapNoData.setVisibility(View.GONE);
                        placesAdapter.updatePlaces(response.getPlaces(), true);
                    } else {
                        mapNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String tag, BaseBean baseBean) {
                if (showLoading) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
                if (!SafeUtils.isActivityUnusable(FlashDeliveryMapAddressActivity.this)) {
                    // Shows the server's message from the failed response.
                    toast(baseBean.getMsg());
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                if (showLoading) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
                if (!SafeUtils.isActivityUnusable(FlashDeliveryMapAddressActivity.this)) {
                    toast(R.string.network_error_tips);
                }
            }
        });
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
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
     * The binder also wires each of these ids to this method through a debouncing listener.
     */
    @OnClick({R.id.tv_tip, R.id.address_search_et, R.id.map_address_loc, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                tvTip.setVisibility(View.GONE);
                break;
            case R.id.address_search_et:
                // The search field opens the search panel with the initial hint and shows the
                // keyboard after a delay.
                scheduleShowKeyboard();
                addressSearchRl.setVisibility(View.VISIBLE);
                showSearchEmptyState(true, R.string.address_search_sd_hint);
                break;
            case R.id.map_address_loc:
                locateMyPosition();
                break;
            // The on-screen back arrow follows the same rule as the hardware back key.
            case R.id.ib_back:
                handleBack();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike moveMapTo, this animates to the given zoom and leaves overlays in place.
     */
    private void animateMapTo(double lat, double lng, float zoom) {
        LatLng latLng = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(zoom);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Skipped once while the flag is set; otherwise the map centre becomes the new coordinate pair
     * and the list reloads quietly, with no dialog and no further map move.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (ignoreNextMapStatus) {
            ignoreNextMapStatus = false;
            return;
        }
        LatLng latLng = mapStatus.target;
        LogUtils.debug(TAG, "longitude=" + latLng.longitude + ",latitude=" + latLng.latitude);

        if (NetworkUtils.isNetworkAvailable(FlashDeliveryMapAddressActivity.this)) {
            latitude = String.valueOf(latLng.latitude);
            longitude = String.valueOf(latLng.longitude);
            loadNearbyPlaces(false);
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * Stops and unregisters location, turns off the my-location layer and destroys the map view
     * before the base teardown; an exception in any step is printed and the remaining steps in the
     * block are skipped.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            try {
                //退出时销毁定位
                locationClient.stop();
                locationClient.unRegisterLocationListener(mBDLocationListener);
                baiduMap.setMyLocationEnabled(false);
                bmapView.onDestroy();
                bmapView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        //在activity执行onpause时bmapvview.onPause()
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时bmapView.onResume()
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Emptying the field clears the suggestion list and restores the initial hint; any other text
     * requests new suggestions, whose answer arrives in onGetSuggestionResult.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == 0) {
            suggestionAdapter.getSuggestions().clear();
            suggestionAdapter.notifyDataSetChanged();
            showSearchEmptyState(true, R.string.address_search_sd_hint);
        } else {
            requestSuggestions(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The search client reports to this activity; the adapter shares the suggestions list and
     * reports taps to onSuggestionSelected.
     */
    public void setupSuggestionSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        mapAddressSearchRv.setLayoutManager(createVerticalLayoutManager());

        suggestionAdapter = new MapSearchAdapter(this, suggestions);
        suggestionAdapter.setOnMapSearchEvent(this);
        mapAddressSearchRv.setAdapter(suggestionAdapter);
    }

    private LinearLayoutManager createVerticalLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        return lm;
    }

    /**
     * The search UI is cleared first, even offline. With network, the suggestion replaces uid,
     * city, area, address and coordinates, the places adapter receives the new uid, and the list
     * reloads with a dialog whose success jumps the map there.
     */
    @Override
    public void onSuggestionSelected(SuggestionResult.SuggestionInfo suggestion) {
        //reset ui:
        clearSearchState();

        if (NetworkUtils.isNetworkAvailable(this)) {
            uid = suggestion.uid;
            city = suggestion.city;
            area = suggestion.district;
            address = suggestion.key;
            latitude = String.valueOf(suggestion.pt.latitude);
            longitude = String.valueOf(suggestion.pt.longitude);

            placesAdapter.setTip(uid);

            loadNearbyPlaces(true);
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * 发起检索建议搜索。
     */
    private void requestSuggestions(String keyword) {

        // Suggestions are limited to the city stored in the city-select cache, not the city passed
        // in the intent.
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(keyword)
                .city(FlashDeliverCitySelectCache.getInstance().getCurrSelectCity()));
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or null list changes nothing on screen, so the previous suggestions stay
        // visible.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }

        List<SuggestionResult.SuggestionInfo> newSuggestions = suggestionResult.getAllSuggestions();
        // An empty list shows the no-match hint but keeps the previous entries in the adapter.
        if (suggestionAdapter == null || CollectionUtils.isEmpty(newSuggestions)) {
            showSearchEmptyState(true, R.string.address_search_no_data_hint);
            return;
        }

        showSearchEmptyState(false, R.string.address_search_no_data_hint);
        suggestionAdapter.updateSuggestions(newSuggestions, true);
    }

    /**
     * Waits 400 ms before focusing the field and showing the keyboard on the main thread. A new
     * Timer is created on each call.
     */
    public void scheduleShowKeyboard() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        focusSearchField();
                    }
                });
                // Runs on the timer thread right after the focus task is posted, not after
                // focusing has happened.
                LogUtils.debug("showKeyboard", "showKeyboard");
            }
        }, 400);
    }

    /**
     * Focuses the search field and shows the soft keyboard.
     */
    public void focusSearchField() {
        // Focusability is switched on before requestFocus, since a view that cannot take focus
        // ignores the request.
        addressSearchEt.setFocusable(true);
        addressSearchEt.setFocusableInTouchMode(true);
        addressSearchEt.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(addressSearchEt, 1);
    }

    /**
     * Does nothing unless the search panel is visible. Clearing the text calls onTextChanged with
     * empty text, which empties the suggestions again and resets the hint on the now hidden panel.
     */
    private void clearSearchState() {
        if (addressSearchRl.isShown()) {
            suggestionAdapter.getSuggestions().clear();
            suggestionAdapter.notifyDataSetChanged();

            addressSearchRl.setVisibility(View.GONE);
            addressSearchEt.setText("");

            hideSoftInput();
        }
    }

    /**
     * 处理返回键
     */
    private void handleBack() {
        // Back first closes an open search panel; the screen finishes only when the panel is
        // already hidden.
        if (addressSearchRl.isShown()) {
            clearSearchState();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press is handled here and does not reach the base class; all other keys pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The hint text is set in both cases, so hiding the panel also replaces its label.
     */
    private void showSearchEmptyState(boolean display, int hintTextResId) {
        addressSearchEmptyTv.setText(getResources().getText(hintTextResId).toString());
        if (display) {
            addressSearchNoData.setVisibility(View.VISIBLE);
        } else {
            addressSearchNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlaceSelected(AddressLocationResponse.PlacesBean part) {
        // Only "page_search" behaves differently: it posts the place's longitude, latitude and
        // name and returns to the home page. "page_new_address", any other value, null and empty
        // all post the place itself and finish.
        if (!TextUtils.isEmpty(jumpPage) && jumpPage.equals("page_new_address")) {
            // 定位新增地址
            Bus.getEventBus().post(new MapBackCallNewAddressEvent(part));
            this.finish();
        } else if (!TextUtils.isEmpty(jumpPage) && jumpPage.equals("page_search")) {
            // 定位搜索
            Bus.getEventBus().post(new FlashDeliverySelectEvent(part.getLocation().getLng(), part.getLocation().getLat(), part.getName()));
            goHomePage();
        } else {
            Bus.getEventBus().post(new MapBackCallNewAddressEvent(part));
            this.finish();
        }
    }
}
