/*
 * Lets the user choose a delivery address from three sources: their saved addresses, places near
 * the current location, or map suggestions for typed text. Choosing one posts a
 * FlashDeliverySelectEvent, caches the coordinates and address, and closes the screen. On start it
 * asks for the location permission, locates once, and fills the location label, the nearby list
 * and a store-coverage colour from the result; if the user is logged in it also loads the
 * saved-address list. Results arrive through several channels: one HTTP callback, which branches
 * on the response type, event-bus events for permission, login and address updates, and the
 * location and suggestion listeners. The shared flags for the search panel and the city selector
 * decide what the back key closes first.
 */
package com.a5.mobile.activity.flash.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.select.address.FiashDelMyAddressAdapter;
import com.a5.mobile.adapter.select.address.FiashDelPeripheryAddressAdapter;
import com.a5.mobile.adapter.select.address.MapSearchAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.FlashDeliverCitySelectCache;
import com.a5.mobile.data.cache.FlashDeliverySelectAddressCache;
import com.a5.mobile.data.event.FlashDeliverySelectEvent;
import com.a5.mobile.data.event.FlashDeliveryUpdateEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.PermissionRequestResultEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FDeliveryAddressListResponse;
import com.a5.mobile.lib.network.datamodellib.store.FlashStoreResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.widget.FlashDeliveryAddressSelectView;
import com.a5.mobile.widget.InputEditText;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 闪送地址选择
 */
public class FlashDeliveryAddressSelectActivity extends BaseActivity
        implements TextWatcher,
        FiashDelMyAddressAdapter.onFiashDelMyAddressEvent,
        FiashDelPeripheryAddressAdapter.onFiashDelPeripheryAddressEvent,
        MapSearchAdapter.onMapSearchEvent, HttpEngine.CallBack,
        FlashDeliveryAddressSelectView.onFlashDeliveryCitySelectEvent, BDLocationListener, OnGetSuggestionResultListener {
    private static final String LOG_TAG = "FlashDeliveryAddressSelectActivity";

    /**
     * Starts the screen with no extras; everything it shows comes from location, caches and
     * network calls.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FlashDeliveryAddressSelectActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.address_name)
    public TextView addressName;
    @BindView(R.id.address_search_et)
    public InputEditText addressSearchEt;
    @BindView(R.id.address_search_tips_rl)
    public RelativeLayout addressSearchTipsRl;
    @BindView(R.id.address_search_location)
    public TextView addressSearchLocation;
    @BindView(R.id.address_new_tv)
    public TextView addressNewTv;
    @BindView(R.id.address_line_two)
    public View addressLineTwo;
    @BindView(R.id.address_serarch_my_rv)
    public RecyclerView addressSerarchMyRv;
    @BindView(R.id.address_line_f)
    public View addressLineF;
    @BindView(R.id.address_search_open)
    public TextView addressSearchOpen;
    @BindView(R.id.address_search_ll)
    public LinearLayout addressSearchLl;
    @BindView(R.id.arr_bomm_iv)
    public ImageView arrBommIv;
    @BindView(R.id.address_search_no_log)
    public ImageView addressSearchNoLog;
    @BindView(R.id.address_search_no_loc_tv)
    public TextView addressSearchLocTv;
    @BindView(R.id.address_search_nearby_rl)
    public RelativeLayout addressSearchNearbyRl;
    @BindView(R.id.address_serarch_nearby_rv)
    public RecyclerView addressSerarchNearbyRv;
    @BindView(R.id.address_search_line)
    public View addressSearchLine;
    @BindView(R.id.address_top_rl)
    public RelativeLayout addressTopRl;
    @BindView(R.id.address_serarch_city_select)
    public FlashDeliveryAddressSelectView flashDeliveryAddressSelectView;
    @BindView(R.id.address_search_no_data)
    public LinearLayout addressSearchNoData;
    @BindView(R.id.address_serarch_region_rv)
    public RecyclerView addressSerarchRegionRv;
    @BindView(R.id.address_search_empty_tv)
    public TextView addressSearchEmptyTv;
    @BindView(R.id.address_search_rl)
    public RelativeLayout addressSearchRl;

    /**
     * No code in this activity reads or writes this field.
     */
    private int deliveryMode;

    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Holds the request code of the last permission request so that onEvent only reacts to its own
     * result; the initial value only matches an event that carries that same value.
     */
    private int pendingPermissionRequestCode2 = Integer.MIN_VALUE;
    private LocationClient locationClient;
    /**
     * Set by each location fix and replaced by the cached coordinates when a cached address
     * exists; the nearby-place and store requests read these values.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Tracks whether the last store lookup found a store; updateAddressLabel uses it to colour the
     * location label.
     */
    private boolean hasStore = false;


    /**
     * Refilled in place by onSuccess, in the order available, no-location and over-area, before
     * the adapter is notified.
     */
    private List<Consignee> myAddresses = new ArrayList<>();//我的地址列表

    private List<AddressLocationResponse.PlacesBean> nearbyPlaces = new ArrayList<>();//周边地址列表
    private FiashDelMyAddressAdapter myAddressAdapter = null;
    private FiashDelPeripheryAddressAdapter nearbyAddressAdapter = null;
    private MapSearchAdapter mapSearchAdapter = null;

    /**
     * Mirrors whether the city selector is shown; toggleCitySelectView is the only method that
     * flips it, and back handling reads it.
     */
    private boolean citySelectVisible = false;
    private SuggestionSearch suggestionSearch;
    /**
     * Passed to the suggestion adapter; hideSearchPanel and onTextChanged clear the adapter's list
     * through getSuggestions.
     */
    private List<SuggestionResult.SuggestionInfo> searchResults = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_flash_delivery_address_select;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Location and the address list are requested before the adapters are set up; the logged-out
     * path of requestAddressList only touches bound views, not the adapters.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //标题
        setTitle(R.string.address_search_title);
        setLeftImage(R.drawable.custom_titlebar_b_up);
        //定位
        requestLocationPermission();
        //请求地址列表
        requestAddressList(true);
        // 初始化
        setupAdapters();

    }

    /**
     * Each of the three lists gets its own vertical layout manager, because a layout manager can
     * serve only one RecyclerView.
     */
    private void setupAdapters() {

        addressSerarchMyRv.setLayoutManager(createLayoutManager());
        myAddressAdapter = new FiashDelMyAddressAdapter(this, myAddresses);
        myAddressAdapter.setOnAddressEventListener(this);
        addressSerarchMyRv.setAdapter(myAddressAdapter);

        addressSerarchNearbyRv.setLayoutManager(createLayoutManager());
        nearbyAddressAdapter = new FiashDelPeripheryAddressAdapter(this, nearbyPlaces);
        nearbyAddressAdapter.setOnPlaceEventListener(this);
        addressSerarchNearbyRv.setAdapter(nearbyAddressAdapter);

        // Registers this activity so the selector's choice comes back through onCitySelected.
        flashDeliveryAddressSelectView.setFlashDeliveryCitySelect(this);

        addressSearchEt.addTextChangedListener(this);
        // The suggestion client is created once here and destroyed in onDestroy;
        // requestSuggestions needs it to exist.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        addressSerarchRegionRv.setLayoutManager(createLayoutManager());

        mapSearchAdapter = new MapSearchAdapter(this, searchResults);
        mapSearchAdapter.setOnMapSearchEvent(this);
        addressSerarchRegionRv.setAdapter(mapSearchAdapter);

        // Nested scrolling is turned off on all three lists, so they do not run their own nested
        // scroll inside the page.
        addressSerarchMyRv.setHasFixedSize(true);
        addressSerarchMyRv.setNestedScrollingEnabled(false);

        addressSerarchNearbyRv.setHasFixedSize(true);
        addressSerarchNearbyRv.setNestedScrollingEnabled(false);

        addressSerarchRegionRv.setHasFixedSize(true);
        addressSerarchRegionRv.setNestedScrollingEnabled(false);

        // 隐式启动EditText操作
        addressSearchEt.setEnabled(true);
        addressSearchEt.setFocusable(true);
        addressSearchEt.setFocusableInTouchMode(true);
        addressSearchEt.requestFocus();
    }

    private LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        return layoutManager;
    }

    /**
     * 获取闪送地址列表
     */
    private void requestAddressList(boolean showLoad) {
        if (UserCenterUtil.isLoggedIn()) {
            if (showLoad) {
                this.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            }
            StoreBiz.getConsigneeAddressList(this);
        } else {
            refreshAddressPanel();
        }
    }

    @Override
    protected void onLeftAction() {
        if (addressSearchRl.isShown()) {
            hideSearchPanel();
        } else if (citySelectVisible) {
            dismissCitySelect();
        } else {
            finish();
        }
    }

    /**
     * Clears the suggestions and the typed text as well as hiding the panel, so reopening it
     * starts empty; the check makes a call while the panel is hidden do nothing.
     */
    private void hideSearchPanel() {
        if (addressSearchRl.isShown()) {
            mapSearchAdapter.getSuggestions().clear();
            mapSearchAdapter.notifyDataSetChanged();
            addressSearchRl.setVisibility(View.GONE);
            addressSearchEt.setText("");
            hideSoftInput();
        }
    }

    /**
     * Only closes the selector; toggleCitySelectView would open it if it were hidden.
     */
    private void dismissCitySelect() {
        if (citySelectVisible) {
            toggleCitySelectView();
        }
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @OnClick({R.id.close_n_img,
            R.id.address_new_tv, R.id.address_search_et,
            R.id.address_search_relocation, R.id.address_name, R.id.address_search_open})
    public void onClick(View view) {
        if (view.getId() == R.id.address_new_tv) {
            // When logged out, the new-address label reads as a login prompt (see
            // refreshAddressPanel), so the same tap opens login.
            if (UserCenterUtil.isLoggedIn()) {
                FlashDeliveryNewAddressActivity.start(this);
            } else {
                //去登陆
                LoginActivity.launch(this, false);
            }
        } else if (view.getId() == R.id.close_n_img) {
            addressSearchTipsRl.setVisibility(View.GONE);
        } else if (view.getId() == R.id.address_search_relocation) {
            // 刷新时清空地址缓存
            FlashDeliverySelectAddressCache.getInstance().clearData();
            requestLocationPermission();
        } else if (view.getId() == R.id.address_name) {
            // The city selector opens and the search panel closes, so only one overlay is shown at
            // a time.
            openCitySelect();
            hideSearchPanel();
        } else if (view.getId() == R.id.address_search_et) {
            // The keyboard is scheduled for 400 ms later while the search panel is made visible
            // now, so the panel is on screen before the keyboard appears.
            scheduleShowKeyboard();
            dismissCitySelect();
            addressSearchRl.setVisibility(View.VISIBLE);

            showSearchEmptyState(true, R.string.address_search_sd_hint);
        } else if (view.getId() == R.id.address_search_open) {
            // Flips the adapter's limited flag and turns the arrow 180 degrees when expanding or
            // back to 0 when collapsing, over 300 ms; the adapter is then notified so it rebinds
            // with the new flag.
            if (myAddressAdapter.isLimited()) {
                myAddressAdapter.setLimited(false);
                addressSearchOpen.setText(this.getResources().getText(R.string.address_search_hine).toString());
                arrBommIv.animate().setDuration(300).rotation(180f).start();
            } else {
                myAddressAdapter.setLimited(true);
                addressSearchOpen.setText(this.getResources().getText(R.string.address_search_open).toString());
                arrBommIv.animate().setDuration(300).rotation(0f).start();
            }
            myAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 定位权限
     */
    private void requestLocationPermission() {
        Activity activity = ViewCompats.findActivity(this);
        if (PermissionUtils.needsRuntimePermission()) {
            List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(activity, LOCATION_PERMISSIONS);
            if (!deniedPermissions.isEmpty()) {
                if (activity instanceof BaseActivity) {
                    // nextInt(100) gives 0 to 99, so the code falls between 65535 and 65634.
                    pendingPermissionRequestCode2 = 65535 + new Random(System.currentTimeMillis()).nextInt(100);
                    ((BaseActivity) activity).requestPermission(LOCATION_PERMISSIONS, pendingPermissionRequestCode2);
                }
                return;
            }
        }
        startLocating();
    }

    /**
     * 定位
     */
    private void startLocating() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            locationClient.setLocOption(buildLocationOptions());
            locationClient.registerLocationListener(this);
        }
        locationClient.start();
    }

    /**
     * 配置
     */
    public LocationClientOption buildLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        // The coordinates are asked for in bd09ll, and those are the values later sent to the
        // nearby-place and store requests.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(true);
        return option;
    }

    /**
     * 接收权限回调
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PermissionRequestResultEvent event) {
        // Results for other request codes are ignored, so only this screen's own request starts or
        // fails location.
        if (event.req == pendingPermissionRequestCode2) {
            Activity activity = ViewCompats.findActivity(this);
            // A null result from parsePermissionResult is taken as granted; anything else shows
            // the failed state.
            if (PermissionUtils.parsePermissionResult(activity, event.permissions, event.grantResults) == null) {
                startLocating();
            } else {
                showLocationFailed();
            }
        }
    }

    /**
     * Replaces the location texts with failure messages and hides the nearby list and the expand
     * row, then refreshes the saved-address panel, which does not depend on location.
     */
    private void showLocationFailed() {

        addressName.setText(this.getResources().getText(R.string.address_search_location_fail).toString());
        addressSearchLocation.setText(this.getResources().getText(R.string.address_search_location_fail_con).toString());
        addressSearchLocation.setTextColor(ContextCompat.getColor(this, R.color.black));

        addressLineF.setVisibility(View.GONE);
        addressSearchLl.setVisibility(View.GONE);

        addressSearchNearbyRl.setVisibility(View.GONE);
        refreshAddressPanel();
    }

    /**
     * 刷新地址区
     */
    private void refreshAddressPanel() {
        if (UserCenterUtil.isLoggedIn()) {
            if (CollectionUtils.isEmpty(myAddressAdapter.getConsignees())) {
                addressSearchNoLog.setVisibility(View.VISIBLE);
                addressSearchLocTv.setVisibility(View.VISIBLE);
                addressSearchLocTv.setText(this.getResources().getText(R.string.address_search_no_loc).toString());
            } else {
                addressSearchNoLog.setVisibility(View.GONE);
                addressSearchLocTv.setVisibility(View.GONE);

                // The expand row only appears above three addresses: four shows it, three hides
                // it.
                if (myAddressAdapter.getConsignees().size() > 3) {
                    addressLineF.setVisibility(View.VISIBLE);
                    addressSearchLl.setVisibility(View.VISIBLE);
                } else {
                    addressLineF.setVisibility(View.GONE);
                    addressSearchLl.setVisibility(View.GONE);
                }

            }

            Drawable drawable = this.getResources().getDrawable(R.drawable.address_new_tv_icon);
            // Bounds must be set before setCompoundDrawables, which, unlike the intrinsic-bounds
            // variant, uses the drawable's current bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            addressNewTv.setCompoundDrawables(drawable, null, null, null);
            addressNewTv.setText(this.getResources().getText(R.string.address_new_tv).toString());

            addressSerarchMyRv.setVisibility(View.VISIBLE);
        } else {
            addressSerarchMyRv.setVisibility(View.GONE);
            addressSearchNoLog.setVisibility(View.VISIBLE);
            addressSearchLocTv.setVisibility(View.VISIBLE);
            addressSearchLocTv.setText(this.getResources().getText(R.string.address_search_no_login).toString());
            addressNewTv.setText(this.getResources().getText(R.string.address_search_login).toString());
            addressNewTv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        LogUtils.debug(LOG_TAG, "location.getAddrStr()=" + location.getAddrStr());
        LogUtils.debug(LOG_TAG, "location.getFloor()=" + location.getFloor());
        LogUtils.debug(LOG_TAG, "location.getLocationDescribe()=" + location.getLocationDescribe());
        LogUtils.debug(LOG_TAG, "location.getCity()=" + location.getCity());

        //控制城市切换器获取定位城市
        FlashDeliverCitySelectCache.getInstance().setCurrSelectCity(location.getCity());
        addressName.setText(location.getCity());

        // A cached address wins over the fix for both the label and the coordinates, so the nearby
        // and store requests use the cached point.
        if (!TextUtils.isEmpty(FlashDeliverySelectAddressCache.getInstance().getAddress())) {
            addressSearchLocation.setText(FlashDeliverySelectAddressCache.getInstance().getAddress());

            latitude = FlashDeliverySelectAddressCache.getInstance().getLat();
            longitude = FlashDeliverySelectAddressCache.getInstance().getLot();
        } else {
            // Without a cached address the floor text is shown when present; otherwise the street
            // and location description are joined.
            if (!TextUtils.isEmpty(location.getFloor())) {
                addressSearchLocation.setText(location.getFloor());
            } else {
                StringBuffer buff = new StringBuffer();
                buff.append(location.getStreet()).append(location.getLocationDescribe());
                addressSearchLocation.setText(buff.toString());
            }
        }

        requestNearbyPlaces();
        requestStoreInfo();

        // The client stops after this fix, so each start gives one update.
        locationClient.stop();

    }

    private void requestNearbyPlaces() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The longitude is passed before the latitude, both as strings.
            PersonalCenter.searchPlaceByLocation(String.valueOf(longitude), String.valueOf(latitude), new HttpEngine.CallBack<AddressLocationResponse>() {

                @Override
                public void onSuccess(String s, BaseBean baseBean, AddressLocationResponse addressLocationResponse) {
                    // An empty place list leaves the nearby adapter as it was.
                    if (!CollectionUtils.isEmpty(addressLocationResponse.getPlaces())) {
                        nearbyAddressAdapter.updatePlaces(addressLocationResponse.getPlaces(), true);
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    // Shows the server message when there is a response body, else a generic
                    // network message.
                    toast(baseBean != null ? baseBean.getMsg() : getString(R.string.network_error_tips));
                }

                @Override
                public void onException(String s, Exception e) {
                    toast(R.string.network_error_tips);
                }
            });
        } else {
            toast(R.string.network_error);

        }
    }

    private void requestStoreInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Longitude comes before latitude here too; the result reaches this activity's
            // onSuccess or onError.
            StoreBiz.getNearestStoreTencent(longitude, latitude, this);
        } else {
            //暂无闪送门店覆盖,点击小黄条查看其他地址
            hasStore = false;
            toast(R.string.network_error);
        }
    }

    @Override
    public void onSuccess(String tag, BaseBean baseBean, Object data) {
        showSuccessView(LoadingUiType.DIALOGTOAST);

        if (data instanceof FDeliveryAddressListResponse) {
            FDeliveryAddressListResponse fDeliveryAddressListResponse = (FDeliveryAddressListResponse) data;
            //服务区
            myAddresses.clear();
            // The addresses are marked 1, 2 or 3 by group before being added; onAddressClick reads
            // that mark to decide whether a tap selects the address.
            if (!CollectionUtils.isEmpty(fDeliveryAddressListResponse.getAvailable_list())) {
                myAddresses.addAll(markAppState(fDeliveryAddressListResponse.getAvailable_list(), 1));
            }
            //定位不准
            if (!CollectionUtils.isEmpty(fDeliveryAddressListResponse.getNo_location_list())) {
                myAddresses.addAll(markAppState(fDeliveryAddressListResponse.getNo_location_list(), 2));
            }
            //区域超出
            if (!CollectionUtils.isEmpty(fDeliveryAddressListResponse.getOver_area_list())) {
                myAddresses.addAll(markAppState(fDeliveryAddressListResponse.getOver_area_list(), 3));
            }
            myAddressAdapter.notifyDataSetChanged();

            refreshAddressPanel();
        }

        //获取到门店
        if (data instanceof FlashStoreResponse) {
            // Only a store id above zero marks the location as covered; zero or less leaves
            // hasStore and the label unchanged.
            if (((FlashStoreResponse) data).getStore_id() > 0) {
                hasStore = true;
                updateAddressLabel();
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // These two codes are treated as "no store" and grey the label; any other error shows the
        // server message or a generic one.
        if (baseBean != null && !TextUtils.isEmpty(baseBean.getCode()) && baseBean.getCode().equals("300013")) {
            //暂无闪送门店覆盖,点击小黄条查看其他地址
            hasStore = false;
            updateAddressLabel();
        } else if (baseBean != null && !TextUtils.isEmpty(baseBean.getCode()) && baseBean.getCode().equals("30009")) {
            hasStore = false;
            updateAddressLabel();
        } else {
            toast(baseBean != null ? baseBean.getMsg() : getString(R.string.system_error_tips));
        }
    }

    @Override
    public void onException(String tag, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        requestAddressList(true);
    }

    /**
     * 更新地址标签
     */
    private void updateAddressLabel() {
        // With a store the label turns black; otherwise it turns grey and its current text is put
        // into the delivery_address template and parsed as HTML, so the template applies to
        // whatever the label holds at the time.
        if (hasStore) {
            addressSearchLocation.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            addressSearchLocation.setTextColor(ContextCompat.getColor(this, R.color.common_light_gray));
            String templet = getString(R.string.delivery_address);
            addressSearchLocation.setText(Html.fromHtml(String.format(templet, addressSearchLocation.getText().toString())));
        }
    }

    /**
     * 添加状态
     */
    private List<Consignee> markAppState(List<Consignee> consignees, int appState) {
        for (int i = 0; i < consignees.size(); i++) {
            consignees.get(i).setApp_state(appState);
        }

        return consignees;
    }

    /**
     * 选择城市
     */
    private void openCitySelect() {
        // The selector only opens with a network; it is first set to the city stored in the cache.
        if (NetworkUtils.isNetworkAvailable(this)) {
            flashDeliveryAddressSelectView.setCurrentCity(FlashDeliverCitySelectCache.getInstance().getCurrSelectCity());
            toggleCitySelectView();
        } else {
            toast(R.string.network_error);
        }
    }

    @Override
    public void onCitySelected(CityBean cityEntry) {
        //保存城市
        FlashDeliverCitySelectCache.getInstance().setCurrSelectCity(cityEntry);

        addressName.setText(FlashDeliverCitySelectCache.getInstance().getCurrSelectCity());
        toggleCitySelectView();
    }

    /**
     * The animation starts before the visibility change, so both showing and hiding animate.
     */
    private void toggleCitySelectView() {
        if (!citySelectVisible) {
            citySelectVisible = true;
            flashDeliveryAddressSelectView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fd_show));
            flashDeliveryAddressSelectView.setVisibility(View.VISIBLE);
        } else {
            citySelectVisible = false;
            flashDeliveryAddressSelectView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fd_hide));
            flashDeliveryAddressSelectView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key downs go to the same layered close logic as the title-bar back button; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //监听返回键
            onLeftAction();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 延迟400ms后显示输入法
     */
    public void scheduleShowKeyboard() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                });
                LogUtils.debug("showKeyboard", "showKeyboard");
            }
        }, 400);
    }

    /**
     * 显示输入法视图
     */
    public void showKeyboard() {
        // Focus is set again before asking for the keyboard, because showSoftInput acts on the
        // view that has focus.
        addressSearchEt.setFocusable(true);
        addressSearchEt.setFocusableInTouchMode(true);
        addressSearchEt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(addressSearchEt, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text clears the suggestions and shows the start hint instead of searching; any
        // other text sends a suggestion request.
        if (s.length() == 0) {
            mapSearchAdapter.getSuggestions().clear();
            mapSearchAdapter.notifyDataSetChanged();

            showSearchEmptyState(true, R.string.address_search_sd_hint);
        } else {
            requestSuggestions(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The search is limited to the city held in the cache, so changing the city changes what later
     * keystrokes return.
     */
    private void requestSuggestions(String keyword) {
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(keyword).city(FlashDeliverCitySelectCache.getInstance().getCurrSelectCity()));
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or null list changes nothing. A non-empty list replaces the adapter's
        // items and hides the empty notice; an empty list shows the no-data hint.
        if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
            List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
            if (mapSearchAdapter != null && !CollectionUtils.isEmpty(suggestionInfos)) {
                showSearchEmptyState(false, R.string.address_search_no_data_hint);
                mapSearchAdapter.updateSuggestions(suggestionInfos, true);
            } else {
                showSearchEmptyState(true, R.string.address_search_no_data_hint);
            }
        }

    }

    /**
     * The tip text is set even when hiding, so the notice already holds the latest tip when it is
     * shown again.
     */
    private void showSearchEmptyState(boolean show, int tip) {
        addressSearchEmptyTv.setText(this.getResources().getText(tip).toString());
        if (show) {
            addressSearchNoData.setVisibility(View.VISIBLE);
        } else {
            addressSearchNoData.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The suggestion client and location listener are released here, after which no callback
        // reaches this activity from them.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

    /**
     * 聚合数据点击跳转
     * 选中的城市，区，建筑物，建筑物纬度，建筑物经度，uid
     */
    @Override
    public void onSuggestionSelected(SuggestionResult.SuggestionInfo info) {
        FlashDeliveryMapAddressActivity.start(this, info.city, info.district, info.key, String.valueOf(info.pt.latitude), String.valueOf(info.pt.longitude), info.uid, "page_search");
        hideSearchPanel();
    }

    /**
     * 地址更新刷新
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFlashDeliveryUpdateEvent(FlashDeliveryUpdateEvent event) {
        //刷新地址复选数据
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestAddressList(false);
        }
    }

    /**
     * 点击地址
     */
    @Override
    public void onAddressClick(Consignee address) {
        if (address.getApp_state() == 2) {
            //定位不准，请手动选择收货地址
            toast(R.string.fd_loc_ect_toast);
        } else if (address.getApp_state() == 3) {
            //收货地址超出配送区域，请重新选择
            toast(R.string.fd_cc_toast);
        } else {
            //发送事件给闪送下单,进行跳转
            if (!TextUtils.isEmpty(address.getLightning_address())) {
                Bus.getEventBus().post(new FlashDeliverySelectEvent(address.getLongitude(), address.getLatitude(), address.getLightning_address()));
                FlashDeliverySelectAddressCache.getInstance().setLotLatsDate(address.getLongitude(), address.getLatitude(), address.getLightning_address());
            } else {
                Bus.getEventBus().post(new FlashDeliverySelectEvent(address.getLongitude(), address.getLatitude(), address.getAddress()));
                FlashDeliverySelectAddressCache.getInstance().setLotLatsDate(address.getLongitude(), address.getLatitude(), address.getAddress());
            }

            this.finish();
        }
    }

    /**
     * 点击地址
     */
    @Override
    public void onPlaceClick(AddressLocationResponse.PlacesBean placesBean) {
        Bus.getEventBus().post(new FlashDeliverySelectEvent(placesBean.getLocation().getLng(), placesBean.getLocation().getLat(), placesBean.getName()));
        FlashDeliverySelectAddressCache.getInstance().setLotLatsDate(placesBean.getLocation().getLng(), placesBean.getLocation().getLat(), placesBean.getName());
        this.finish();
    }

}
