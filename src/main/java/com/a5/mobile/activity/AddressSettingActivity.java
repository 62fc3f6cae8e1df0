/*
 * Lets the user set a delivery address in one of three ways: tapping a saved consignee, using the
 * device's current location, or choosing province, city and area in a popup and then typing a
 * street line. When returnResult is true (the default), the address becomes a store lookup, and
 * the store and address go back to the caller through setResult. Otherwise the address and
 * coordinates are posted on the event bus as a FlashGroupAddressEvent and the page closes. Region
 * data loads on a background thread into provinces. For a logged-in user in result mode, the
 * consignee list reloads on each onResume. The activity is itself the HttpEngine callback for the
 * region-list and store requests, so its onSuccess, onError and onException receive those replies.
 */
package com.a5.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.AddressSettingAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.FlashGroupAddressEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.FlashStoreResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Area;
import com.a5.mobile.lib.network.datamodellib.user.consignee.City;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeListResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.AddressSelectPopupWindow;
import com.a5.mobile.widget.recyclerview.LinearLayoutColorDivider;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义地址Activity
 */
public class AddressSettingActivity extends BaseActivity implements HttpEngine.CallBack {


    /**
     * Matched in onRequestPermissionsResult to recognise the location permission reply.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 88;

    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.ll_choose)
    View llChoose;

    private AddressSettingAdapter addressAdapter;
    /**
     * Written by the loader thread started in loadRegionData and read on the UI thread, hence
     * volatile. Stays null until loading ends, and stays null if loading throws.
     */
    private volatile List<Province> provinces;
    /**
     * Set together by the popup's callback; onAddressInputDone accepts input only when all three
     * are non-null.
     */
    private Province selectedProvince = null;
    private City selectedCity = null;
    private Area selectedArea = null;
    /**
     * Created on first use in startLocation and reused until a failed fix clears
     * locationRegistered.
     */
    private LocationClient locationClient;
    private boolean locationRegistered = false;
    public BDLocationListener locationListener = new MyLocationListener();

    /**
     * The last chosen address and its coordinates, stored as strings. They are filled by a
     * consignee tap, a location fix or geocoding, then read by postAddressEvent and by the result
     * intents.
     */
    private String address;
    private String longitude;
    private String latitude;

    private boolean returnResult;

    /**
     * Preference key whose stored long (0 when absent) is sent with the region list request.
     */
    private static final String DATA_VERSION_KEY = "data_version";

    /**
     * Request code of the result-mode launches, under which the store and address reach the caller.
     */
    public static final int REQUEST_ADDRESS = 1;

    /**
     * Sends no "returnResult" extra, so initData reads it as true, and starts the page for a
     * result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddressSettingActivity.class);
        activity.startActivityForResult(intent, REQUEST_ADDRESS);
    }


    /**
     * With returnResult true and an Activity context, the page starts for a result under
     * REQUEST_ADDRESS. With returnResult false, or with a non-Activity context, it starts plainly
     * and no result comes back.
     */
    public static void startWithResult(Context activity, boolean returnResult) {
        Intent intent = new Intent(activity, AddressSettingActivity.class);
        intent.putExtra("returnResult", returnResult);
        if (returnResult && activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, REQUEST_ADDRESS);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected String getPageId() {
        return "FlashBuyAddressSetting";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_setting;
    }

    @Override
    protected void initViews() {
        // The list never scrolls on its own: the layout manager refuses vertical scrolling and
        // nested scrolling is switched off.
        rvAddress.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with an empty list; loadConsigneeList fills it later through
        // updateConsignees.
        addressAdapter = new AddressSettingAdapter(this, new ArrayList<Consignee>(), itemClickListener);
        rvAddress.setAdapter(addressAdapter);
        rvAddress.setNestedScrollingEnabled(false);
        rvAddress.addItemDecoration(new LinearLayoutColorDivider(getResources(), R.color.divider, R.dimen.divider_height, LinearLayoutManager.VERTICAL, false));

    }


    /**
     * A tapped consignee gives an address of city + area + street line, with no province. In
     * result mode its store is looked up by consignee uid; otherwise the event is posted and the
     * page closes at once. A null consignee is ignored.
     */
    private AddressSettingAdapter.OnItemClick itemClickListener = new AddressSettingAdapter.OnItemClick() {
        @Override
        public void onItemClick(Consignee consignee) {
            if (consignee != null) {
                address = consignee.getCity() + consignee.getArea() + consignee.getAddress();
                longitude = String.valueOf(consignee.getLongitude());
                latitude = String.valueOf(consignee.getLatitude());
                if (returnResult) {
                    queryStoreByUid(consignee.getConsignee_uid());
                } else {
                    postAddressEvent();
                    finish();
                }

            }

        }
    };


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.address_setting);
        // A missing extra counts as true, which is how start() gets result mode without sending
        // one.
        returnResult = getIntent().getBooleanExtra("returnResult", true);

        loadRegionData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果用户已经登录,显示配送地址列表
        if (UserCenterUtil.isLoggedIn() && returnResult) {
            // Offline, the network error view is shown; reloadData is the retry path.
            llChoose.setVisibility(View.VISIBLE);

            if (NetworkUtils.isNetworkAvailable(this)) {
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                loadConsigneeList();
            } else {
                showNetErrorView(LoadingUiType.BACKGROUND);
            }
        } else {
            llChoose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // locationClient exists only if startLocation has run. The listener is detached and the
        // client stopped so no fix reaches a destroyed page.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // An empty grantResults, as from a cancelled request, is handled like a denial and
                // leads to the settings dialog.
                if (Utils.isNotNull(grantResults) && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    showLocationDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showLocationDeniedDialog() {
        // The right button opens this app's system details page, where the permission can be
        // granted. The left button only closes the dialog.
        new CommonAlertDialog.Builder(this)
                .setMessage(R.string.request_location_denied)
                .setRightButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        final Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        final Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Needed because the settings screen is started as a separate task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setLeftButton(R.string.cancel, null)
                .create().show();
    }

    @Override
    protected void onLeftAction() {
        this.finish();
    }

    @Override
    protected void onRightAction() {

    }

    private void startLocation() {
        // This loading dialog is cleared in MyLocationListener when a fix arrives.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // The client is built and the listener registered only while locationRegistered is false.
        // Repeated taps therefore restart the same client and never register the listener twice.
        if (!locationRegistered) {
            locationClient = new LocationClient(getApplicationContext());    // LocationClient
            // 的初始化
            locationClient.setLocOption(createLocationOption());    // 设定定位参数
            locationClient.registerLocationListener(locationListener);    //注册定位监听接口
            locationRegistered = true;
        }
        locationClient.start();    // 开始定位
    }

    /**
     * Asks for high-accuracy GPS fixes in bd09ll coordinates, with address, location description
     * and POI data. MyLocationListener needs city, district and street from these fixes.
     */
    public LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    // 设置定位模式为高精度
        option.setCoorType("bd09ll");    // 设置返回的定位结果坐标系，配合百度地图使用
        option.setPriority(2);
        option.setIsNeedAddress(true);    // 设置需要地址信息
        option.setOpenGps(true);    // 设置使用gps
        option.setLocationNotify(false);    // 设置不在GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);    // 设置需要位置语义化结果，可以在BDLocation
        // .getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);    // 设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);    // 定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);    // 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);    // 设置是否需要过滤gps仿真结果
        return option;
    }

    /**
     * Two loads run side by side. The province tree is read off the main thread, and a region list
     * request goes out with the stored data version and country code "CN". The region reply
     * arrives in this activity's onSuccess, which acts only on store responses.
     */
    private void loadRegionData() {
        //初始化数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    provinces = Utils.loadProvinces(AddressSettingActivity.this);
                } catch (Exception e) {
                    // On failure provinces stays null, so the province picker never opens for this
                    // page instance.
                    e.printStackTrace();
                }

            }
        }).start();
        ConsigneeCenter.getRegionList(PreferencesUtils.getLong(DATA_VERSION_KEY, 0L), "CN", this);
    }


    @OnClick(R.id.tv_province)
    public void showProvinceDlg() {

        // A tap before loading finishes, or after it failed, does nothing.
        if (provinces != null) {
            new AddressSelectPopupWindow(this, provinces, new AddressSelectPopupWindow.onAddressSelectListener() {
                @Override
                public void onAddressSelected(Province province, City city, Area area) {
                    selectedProvince = province;
                    selectedCity = city;
                    selectedArea = area;
                    updateProvinceText();
                }
            }).showAtLocation(getContentContainer(), 80, 0, 0);
        }

    }

    /**
     * Names are joined with no separator, and missing parts are skipped. For example, province
     * "A", city "B" and a null area give "AB". With nothing selected the text becomes empty.
     */
    private void updateProvinceText() {
        String text = "";
        if (selectedProvince != null) {
            text += selectedProvince.getName();
        }
        if (selectedCity != null) {
            text += selectedCity.getName();
        }
        if (selectedArea != null) {
            text += selectedArea.getName();
        }
        tvProvince.setText(text);
    }


    @OnClick(R.id.btn_auto)
    public void requestLocation() {
        MobclickAgent.onEvent(this, "100001");
        // Only coarse location is checked and requested. If it is already granted the fix starts
        // at once; otherwise the reply comes back in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                            "android.permission.ACCESS_COARSE_LOCATION"},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onAddressInputDone() {

        // An incomplete region and an empty street line show the same toast.
        if (selectedProvince == null || selectedCity == null || selectedArea == null) {
            toast(R.string.address_no_complete);
        } else if (TextUtils.isEmpty(etAddress.getText())) {
            toast(R.string.address_no_complete);
        } else {

            // The stored address leaves out the province, which is added only for the store query.
            // For example, province P, city C, area A and typed text "X" store "CAX" but query
            // "PCAX" in city C.
            address = selectedCity.getName() + selectedArea.getName() + etAddress.getText().toString();
            if (returnResult) {
                MobclickAgent.onEvent(this, "100002");
                queryStoreByAddress(selectedProvince.getName() + address, selectedCity.getName());
            } else {
                // Without result mode no store is needed, but coordinates are, so the city and
                // area + street text are geocoded first.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {


                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        // The geocoder is released on both success and failure. A failed lookup
                        // shows a toast and keeps the page open for editing.
                        geoCoder.destroy();
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            toast(R.string.address_no_found);
                        } else {

                            LatLng location = result.getLocation();
                            latitude = String.valueOf(location.latitude);
                            longitude = String.valueOf(location.longitude);
                            postAddressEvent();
                            finish();

                        }
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        // No reverse geocode is ever requested, so this callback has no effect.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        } else {

                        }
                    }
                });
                geoCoder.geocode(new GeoCodeOption().city(selectedCity.getName()).address(selectedArea.getName() + etAddress
                        .getText().toString()));
            }
        }


    }

    /**
     * Subscribers get the current address, latitude and longitude fields as strings, exactly as
     * last set.
     */
    private void postAddressEvent() {
        FlashGroupAddressEvent event = new FlashGroupAddressEvent();
        event.setLatitude(latitude);
        event.setLongitude(longitude);
        event.setAddress(address);
        Bus.getEventBus().post(event);
    }

    /**
     * 加载收货地址列表
     */
    private void loadConsigneeList() {
        // Both loading views are cleared on every outcome. The adapter is updated only for a
        // non-empty list, so an empty reply leaves earlier rows in place.
        ConsigneeCenter.getConsigneeList(new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean bean, Object data) {

                showSuccessView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);

                if (data instanceof ConsigneeListResponse) {
                    ConsigneeListResponse listResp = (ConsigneeListResponse) data;
                    if (listResp.getConsignee_list().size() > 0) {
                        llChoose.setVisibility(View.VISIBLE);
                        addressAdapter.updateConsignees(listResp.getConsignee_list());
                    }
                }
            }

            @Override
            public void onError(String tag, BaseBean bean) {

                showSuccessView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);

                toast(bean.getMsg());

                // After a failed request, the section is hidden only if the user is no longer
                // logged in.
                if (!UserCenterUtil.isLoggedIn()) {
                    llChoose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onException(String tag, Exception e) {

                showSuccessView(LoadingUiType.BACKGROUND);
                showSuccessView(LoadingUiType.DIALOGTOAST);

                toast(R.string.system_error_tips);

                if (!UserCenterUtil.isLoggedIn()) {
                    llChoose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fixes are ignored once the activity is unusable. A fix with no city counts as a failure: the
     * listener is unregistered, the client stopped, and locationRegistered reset, so the next tap
     * builds a fresh client, and the settings dialog is offered. On success the client is stopped
     * but stays registered for reuse. The address becomes city + district + street, and then comes
     * a store lookup by coordinates, or the event and closing the page.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!SafeUtils.isActivityUnusable(AddressSettingActivity.this)) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if (location == null || TextUtils.isEmpty(location.getCity())) {
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stop();
                    locationRegistered = false;
                    showLocationDeniedDialog();
                } else {
                    locationClient.stop();
                    address = location.getCity() + location.getDistrict() + location.getStreet();
                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());


                    if (returnResult) {
                        queryStoreByLocation(location.getLongitude(), location.getLatitude());
                    } else {
                        postAddressEvent();
                        finish();
                    }

                }
            }
        }
    }

    /**
     * Same loading branch as onResume, but without its login and result-mode checks.
     */
    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadConsigneeList();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    /**
     * Handles successes for the uid and location store queries, the region list, and the forwarded
     * address query. Only a FlashStoreResponse triggers anything. In result mode the store and
     * address go back under RESULT_OK, and the page finishes in both modes. Other payloads only
     * clear the loading views.
     */
    @Override
    public void onSuccess(String actionId, BaseBean result, Object object) {
        try {
            // An exception while clearing the background view is swallowed, so the dialog view
            // below still gets cleared.
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);

        if (object instanceof FlashStoreResponse) {
            FlashStoreResponse storeResponse = (FlashStoreResponse) object;
            if (returnResult) {
                Intent intent = new Intent();
                intent.putExtra("store", (Parcelable) storeResponse);
                intent.putExtra("address", address);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }


    }

    /**
     * Shows the server message and then closes through returnResultAndFinish, for any request that
     * used this activity as its callback.
     */
    @Override
    public void onError(String actionId, BaseBean result) {
        try {
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(result.getMsg());
        returnResultAndFinish();
    }

    @Override
    public void onException(String actionId, Exception e) {
        try {
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception ex) {
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
        returnResultAndFinish();
    }


    /**
     * In result mode the caller gets RESULT_OK with only the address and no store. Otherwise an
     * event with no fields set is posted. The page closes either way.
     */
    private void returnResultAndFinish() {
        if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            setResult(Activity.RESULT_OK, intent);
        } else {
            FlashGroupAddressEvent event = new FlashGroupAddressEvent();
            Bus.getEventBus().post(event);
        }
        finish();
    }


    /**
     * 通过经纬度查询小店
     *
     * @param longitude
     * @param latitude
     */
    private void queryStoreByLocation(double longitude, double latitude) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

            // The reply goes to this activity's onSuccess, onError or onException.
            StoreBiz.getNearestStoreByPoint(longitude, latitude, this);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    /**
     * 通过地址信息，城市名，查询小店信息。
     *
     * @param address
     * @param city
     */
    private void queryStoreByAddress(String address, String city) {
        // Unlike the uid and location lookups, a failed address lookup keeps the page open,
        // showing a dialog or toast so the user can correct the input.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            StoreBiz.postNearestStoreByAddress(address, city, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String actionId, BaseBean result, Object object) {
                    AddressSettingActivity.this.onSuccess(actionId, result, object);
                }

                @Override
                public void onError(String actionId, BaseBean result) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);

                    showErrorDialog(result.getMsg());

                }

                @Override
                public void onException(String actionId, Exception e) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showSuccessView(LoadingUiType.DIALOGTOAST);

                    toast(R.string.network_error_tips);
                }
            });
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    private void showErrorDialog(String error) {
        // A blank server message is replaced with a fallback text.
        if (TextUtils.isEmpty(error)) {
            error = getString(R.string.get_store_by_addr_fail);
        }
        new CommonAlertDialog.Builder(this)
                .setMessage(error)
                .setRightButton(R.string.confirm, null).create().show();
    }


    /**
     * 查询小店信息
     *
     * @param uid
     */
    private void queryStoreByUid(String uid) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // As with the location query, the reply goes to this activity's own callbacks.
            StoreBiz.getFlashStoreByUid(uid, this);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK reply under request code 1000 that carries both a store and an address is
        // passed straight on to this page's caller, and the page finishes. A reply missing either
        // one is ignored.
        if (1000 == requestCode
                && Activity.RESULT_OK == resultCode) {
            FlashStoreResponse store = data.getParcelableExtra("store");
            String address = data.getStringExtra("address");
            if (store != null && address != null) {
                Intent intent = new Intent();
                intent.putExtra("store", (Parcelable) store);
                intent.putExtra("address", address);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Statistics come from the base class's standard page-load bean.
        return createLoadStatisticsBean();
    }
}
