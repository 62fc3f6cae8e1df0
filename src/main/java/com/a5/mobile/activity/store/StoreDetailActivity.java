/*
 * Shows one store's details. It reads the store key and coordinates from the launching intent,
 * requests the store from the server, and fills the text views, an activity list and a Baidu map
 * once the reply arrives. initViews sets up the scroll layout animation, takes the map, starts the
 * request and registers the marker click handler. A successful reply replaces the store
 * coordinates with the server's and stores the bean before location updates start and the views
 * are filled, so the popup, the location client and the dial action all depend on that reply. The
 * map view follows the activity's resume, pause and destroy calls.
 */
package com.a5.mobile.activity.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.StoreDetailAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.listener.AninationListener;
import com.a5.mobile.common.listener.MyLocationListener;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreDetailBean;
import com.a5.mobile.widget.TitleBar;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * 门店详情
 */
public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_worktime)
    TextView tvStoreWorktime;
    @BindView(R.id.tv_store_tel)
    TextView tvStoreTel;
    @BindView(R.id.lv_store_detail)
    ListView lvStoreDetail;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.ptrs_store_detail)
    ScrollView ptrsStoreDetail;
    @BindView(R.id.first_ll)
    LinearLayout firstLl;
    @BindView(R.id.title_store_detail)
    TitleBar titleStoreDetail;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_detail_distance)
    TextView tvStoreDetailDistance;
    @BindView(R.id.ll_store_detail_container)
    LinearLayout llStoreDetailContainer;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll_store_active)
    LinearLayout llStoreActive;
    @BindView(R.id.btu_map_zoom)
    Button btuMapZoom;
    @BindView(R.id.btu_map_zoom_jain)
    Button btuMapZoomJain;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_service_time)
    LinearLayout llServiceTime;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    /**
     * All five values are kept as strings because the intent extras are strings; storeLon and
     * storeLat are overwritten with the server's longitude and latitude when the detail loads.
     */
    private String storeKey, storeLon, storeLat, nowLon, nowLat;
    /**
     * Null until the request succeeds; the marker popup, the activity list clicks and the dial
     * action read it.
     */
    private StoreDetailBean storeDetail;
    private StoreDetailAdapter storeDetailAdapter;
    private BaiduMap baiduMap;
    private DisplayMetrics displayMetrics;
    private LocationClientOption locationOption;
    /**
     * Created only in startLocation, so it stays null if the detail never loads; onDestroy checks
     * for that.
     */
    private LocationClient locationClient;
    private MyLocationListener locationListener = null;
    private BitmapDescriptor markerIcon;
    private Circle locationCircle;

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected String getPageId() {
        return "StoreDetail";
    }

    @Override
    protected String getPageExtra() {
        // Reports whatever store key initViews last read from the intent, and null before that.
        return this.storeKey;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    /**
     * Every value is passed as a string extra. For example, key 12 and longitude 116.4f become
     * "12" and "116.4", and a null Double becomes the text "null".
     */
    public static void start(Context context, int key, float storeLon, float storeLat, Double nowLon, Double nowLat) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("store_detail_key", key + "");
        intent.putExtra("store_lon", String.valueOf(storeLon));
        intent.putExtra("store_lat", String.valueOf(storeLat));
        intent.putExtra("now_lon", String.valueOf(nowLon));
        intent.putExtra("now_lat", String.valueOf(nowLat));
        context.startActivity(intent);
    }

    /**
     * Sends no store coordinates, so storeLon and storeLat start null and are filled only from the
     * server reply.
     */
    public static void startNearby(Context context, int key, Double nowLon, Double nowLat) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("store_detail_key", key + "");
        intent.putExtra("now_lon", String.valueOf(nowLon));
        intent.putExtra("now_lat", String.valueOf(nowLat));
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        storeKey = intent.getStringExtra("store_detail_key");
        storeLon = intent.getStringExtra("store_lon");
        storeLat = intent.getStringExtra("store_lat");
        nowLon = intent.getStringExtra("now_lon");
        nowLat = intent.getStringExtra("now_lat");
        // Sets up the layout animation from the screen size before the map is used.
        initDisplayMetrics();
        // baiduMap must be set before loadStoreDetail, because the success callback passes it to
        // the location listener.
        baiduMap = bmapView.getMap();
        loadStoreDetail();
        baiduMap.setOnMarkerClickListener(markerClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Shows a loading dialog, then asks for the store by key along with the user's position; the
     * result arrives in detailCallback.
     */
    private void loadStoreDetail() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        StoreBiz.getStoreDetail(storeKey, nowLon, nowLat, detailCallback);
    }

    private final HttpEngine.CallBack<StoreDetailBean> detailCallback = new HttpEngine.CallBack<StoreDetailBean>() {
        @Override
        public void onException(String tag, Exception ex) {
            // All three callbacks check isFinishing, so a reply arriving after the user leaves
            // does not touch the views.
            if (!isFinishing()) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                showNetErrorView(LoadingUiType.BACKGROUND);
            }
        }

        @Override
        public void onSuccess(String tag, BaseBean o, StoreDetailBean data) {
            if (!isFinishing()) {
                if (data != null) {
                    // The server's coordinates replace those from the intent, so a screen opened
                    // by startNearby gets its store position here.
                    storeLon = data.getLongitude();
                    storeLat = data.getLatitude();
                    storeDetail = data;
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // Location starts only after storeLon and storeLat are set, since the listener
                    // is built with them.
                    startLocation();
                    showStoreDetail();
                } else {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    showNetErrorView(LoadingUiType.BACKGROUND);
                }
            }

        }

        @Override
        public void onError(String tag, BaseBean o) {
            if (!isFinishing()) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                showNetErrorView(LoadingUiType.BACKGROUND);
            }
        }

    };

    /**
     * 门店信息
     */
    private void showStoreDetail() {
        // The title is a fixed string resource, not the store's name.
        titleStoreDetail.setTitle(getString(R.string.store_name));
        // Each field is set only when non-empty, so missing values leave the layout's text in
        // place; service time and phone are concatenated with "" to produce strings.
        if (Utils.isNotEmpty(storeDetail.getStoreName())) {
            tvStoreName.setText(storeDetail.getStoreName());
        }
        if (Utils.isNotEmpty(storeDetail.getAddress())) {
            tvStoreAddress.setText(storeDetail.getAddress());
        }
        if (Utils.isNotEmpty(storeDetail.getDistance())) {
            tvStoreDetailDistance.setText(storeDetail.getDistance());
        }
        if (Utils.isNotEmpty(storeDetail.getServiceTime())) {
            tvStoreWorktime.setText("" + storeDetail.getServiceTime());
        }
        if (Utils.isNotEmpty(storeDetail.getPhone())) {
            tvStoreTel.setText("" + storeDetail.getPhone());
        }

        // The list and its clicks are set up only when the store has activities; otherwise the
        // whole activity section is hidden.
        if (Utils.isListNotEmpty(storeDetail.getActivity())) {//店门活动
            storeDetailAdapter = new StoreDetailAdapter(storeDetail.getActivity(), this);
            lvStoreDetail.setAdapter(storeDetailAdapter);
            lvStoreDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same activity list given to the adapter; entries
                    // without a target URL do nothing on tap.
                    if (Utils.isNotNull(storeDetail.getActivity().get(position))) {
                        if (Utils.isNotEmpty(storeDetail.getActivity().get(position).getTargetUrl())) {
                            ProtocolHandleHelper.getInstance()
                                    .handleUrl(StoreDetailActivity.this, storeDetail.getActivity().get(position).getTargetUrl(),
                                            null, null, false, null, null, null);
                        }
                    }
                }
            });
        } else {
            llStoreActive.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {
        // Reloading repeats the whole initViews sequence: re-reading the intent, redoing the
        // layout animation setup and sending the request again.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if the detail loaded, hence the check before stopping location
        // updates.
        if (Utils.isNotNull(locationClient)) {
            locationClient.stop();
        }
        // The Baidu MapView needs the activity's lifecycle calls; here and in onResume and onPause
        // each is forwarded after the superclass call.
        bmapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    /**
     * 初始化地图并开始定位
     */
    private void startLocation() {
        // The listener is given the map, the store coordinates and both zoom buttons, and it also
        // builds the location options used below.
        locationListener = new MyLocationListener(StoreDetailActivity.this, baiduMap, locationCircle, storeLon, storeLat, btuMapZoom, btuMapZoomJain);
        bmapView.showZoomControls(false);// 屏蔽百度自带的缩放按钮
        locationOption = locationListener.createLocationOption();// 设置定位参数
        locationClient = new LocationClient(getApplicationContext()); // 实例化LocationClient类
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        locationClient.setLocOption(locationOption); // 设置定位参数
        // The listener is registered and the options set before start, so the first fix reaches
        // the listener under those settings.
        locationClient.start(); // 开始定位
    }

    /**
     * 获取屏幕尺寸并初始化布局动画
     */
    private void initDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen size is read from the default display and passed, with the image, the first
        // layout and the scroll view, to AninationListener to set up the layout.
        new AninationListener(img, firstLl, displayMetrics, ptrsStoreDetail).initLayout();
    }

    /**
     * A tap on any marker shows the store's popup; returning true marks the tap as handled.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            showStorePopup(storeDetail.getStoreName(), storeDetail.getAddress());
            return true;
        }
    };

    /**
     * Renders the popupwindow_baidumap layout, filled with the store's name and address, to a
     * bitmap and shows it as an info window at the store's position.
     */
    private void showStorePopup(String storeName, String address) {
        // 使用xml构造Bitmap
        View layoutView = LayoutInflater.from(this).inflate(R.layout.popupwindow_baidumap, null);
        TextView store_name = (TextView) layoutView.findViewById(R.id.tv_pop_store_name);
        TextView store_address = (TextView) layoutView.findViewById(R.id.tv_pop_store_address);
        store_name.setText(storeName);
        store_address.setText(address);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(layoutView);

        // LatLng takes latitude first; both strings come from the server reply stored in
        // onSuccess.
        LatLng storeLatLng = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLon));

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                // Tapping the window closes it.
                baiduMap.hideInfoWindow();
            }
        };
        // -150 is the window's vertical offset from the store point.
        InfoWindow mInfoWindow = new InfoWindow(bitmap, storeLatLng, -150, listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    @OnClick({R.id.ll_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tel:
                // Dials only once the detail has loaded with a phone number; ACTION_DIAL opens the
                // dialer with the number filled in and does not place the call.
                if (storeDetail != null && Utils.isNotEmpty(storeDetail.getPhone())) {
                    String tel = storeDetail.getPhone();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                }
                break;
            default:
                break;
        }
    }
}
