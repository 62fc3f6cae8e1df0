/*
 * Shows a map with the user's location, searches for stores near a point and lists them in a
 * bottom sheet with numbered map markers. On each resume it checks the coarse location permission
 * and shows a permission panel if it is missing. Once permission is granted, it starts the
 * location client and a radar animation. The first location fix triggers a search: the point is
 * turned into a city code, then the store list for that point is fetched and shown as list rows
 * and markers. On the first non-empty result the map is centred and the first store is selected;
 * the search button later repeats the search at the map's centre, and store choices go out through
 * FragmentListener.
 */
package com.a5.mobile.fragment.store;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.store.bean.LatLongToAddressDataBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListDataBean;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.a5.mobile.widget.recyclerview.LinearLayoutColorDivider;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.List;

public class NewStoreMapFragment extends BaseFragment {

    // 百度地图权限
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 3;

    // 前五家门店的地图标记图标
    private static final int[] MARKER_ICONS = {
            R.drawable.ic_map_mark_1, R.drawable.ic_map_mark_2, R.drawable.ic_map_mark_3,
            R.drawable.ic_map_mark_4, R.drawable.ic_map_mark_5
    };

    @BindView(R.id.cl_root)
    View clRoot;

    @BindView(R.id.rl_store)
    View rlStore; // 容器

    @BindView(R.id.map_view)
    MapView mapView; // 百度地图

    @BindView(R.id.ib_search)
    ImageButton ibSearch;

    @BindView(R.id.iv_radar)
    ImageView ivRadar;

    @BindView(R.id.rv_store)
    LoadMoreRecycleView rvStore; // store list

    @BindView(R.id.rl_map)
    RelativeLayout rlMap; // 地图容器

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.tv_goto_store)
    TextView tvGotoStore;

    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;

    /**
     * Set in showMapContent; every method that uses it runs after the map content has been shown.
     */
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private BitmapDescriptor markerIcon;
    private ListAdapter storeAdapter;
    private BottomSheetBehavior bottomSheetBehavior;

    // 地图容器布局参数，列表收起时高度调整到列表顶部
    private ViewGroup.LayoutParams mapLayoutParams;

    private ObjectAnimator radarAnimator; // 雷达动画
    private FragmentListener fragmentListener;
    private CountDownTimer countDownTimer;

    /**
     * Set on the first handled fix; cleared whenever showMapContent restarts location before the
     * first load completes.
     */
    private boolean hasSearched = false; // 判断第一次加载
    /**
     * Stays true until a store list with at least one entry arrives. While it is true, each
     * showMapContent re-initialises the map and restarts location, and the next such list centres
     * the map and selects its first row.
     */
    private boolean isFirstLoad = true;

    /**
     * Current search point, set by a location fix or by the map centre on a search click, and sent
     * as strings to both lookups.
     */
    private double longitude;
    private double latitude;
    /**
     * City code from the last successful reverse lookup; it is null until then.
     */
    private String city;


    public static NewStoreMapFragment newInstance() {
        return new NewStoreMapFragment();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_store_map;
    }


    @Override
    protected void initView() {
        // Initialize recycler view
        rvStore.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStore.addItemDecoration(new LinearLayoutColorDivider(
                getResources(),
                R.color.divider,
                R.dimen.divider_height,
                LinearLayoutManager.VERTICAL,
                R.dimen.default_left_padding
        ));
        storeAdapter = new ListAdapter(rvStore);
        // Row taps reach fragmentListener only if one has been set by the time of the tap.
        storeAdapter.setItemClickListener(new AdapterListener() {
            @Override
            public void onStoreClick(StoreListBean bean) {
                if (fragmentListener != null)
                    fragmentListener.onStoreSelected(bean);
            }
        });
        rvStore.setAdapter(storeAdapter);
        rvStore.setLoadMoreEnable(false);
        rvStore.setEmptyView(tvEmpty);

        // Initialize bottom sheet behavior
        bottomSheetBehavior = BottomSheetBehavior.from(rlStore);
        mapLayoutParams = rlMap.getLayoutParams();
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed state resizes the map: its height becomes the sheet's top, so
                // the map fills the space above the list. The check skips a layout pass when the
                // height already matches.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    int top = rlStore.getTop(); // 地图高度缩至列表顶部
                    if (mapLayoutParams.height != top) {
                        mapLayoutParams.height = top;
                        rlMap.setLayoutParams(mapLayoutParams);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The sheet starts hidden, and becomes non-hideable and collapsed once a search finishes.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // shift the search button up by half its height, once
        rvStore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once, before the first draw, when heights are known: a 96-pixel button
                // moves the button's parent up 48 pixels. Returning false skips that frame, so the
                // shifted position is what appears first.
                ViewCompat.offsetTopAndBottom(searchButton(), -(ibSearch.getHeight() / 2));
                rvStore.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 检查位置权限
        if (getActivity().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            showMapContent();
        } else {
            rlPermission.setVisibility(View.VISIBLE);
            rlStore.setVisibility(View.GONE);
            rlMap.setVisibility(View.GONE);
            // The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION },
                    REQUEST_CODE_LOCATION_PERMISSION);
        }
    }


    private void showMapContent() {
        rlPermission.setVisibility(View.GONE);
        rlStore.setVisibility(View.VISIBLE);
        rlMap.setVisibility(View.VISIBLE);
        // Until a non-empty list has loaded, each call re-reads the map, clears hasSearched and
        // restarts location and the radar, so the next fix searches again.
        if (isFirstLoad) {
            // Initialize baidu map
            baiduMap = mapView.getMap();
            mapView.showZoomControls(false);
            baiduMap.setMyLocationEnabled(true);
            hasSearched = false;
            startLocation();
            startRadarAnimation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If not every permission is granted, or the code is another one, nothing changes and the
        // permission panel stays visible.
        if (isAllPermissionsGranted(grantResults)) {
            switch (requestCode) {
                case REQUEST_CODE_LOCATION_PERMISSION:
                    showMapContent();
                    break;
            }
        }
    }


    // 百度地图启动定位
    private void startLocation(){
        // The client and its options are built only once; later calls just start it again.
        if (locationClient == null) {
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Fixes are requested in bd09ll coordinates, one every 1000 ms, but onLocationReceived
            // stops the client after the first usable one.
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
        }
        locationClient.start();
    }


    // 开始扫描动画
    private void startRadarAnimation() {
        // A running animation is left alone, so repeated calls do not restart the spin.
        if (radarAnimator == null || !radarAnimator.isRunning()) {
            ivRadar.setVisibility(View.VISIBLE);
            if (radarAnimator == null) {
                // One full turn every 2400 ms at constant speed, repeating until
                // stopRadarAnimation cancels it; the animator is reused on later starts.
                radarAnimator = ObjectAnimator.ofFloat(ivRadar, "rotation", 360f);
                radarAnimator.setInterpolator(new LinearInterpolator());
                radarAnimator.setDuration(2400);
                radarAnimator.setRepeatMode(ValueAnimator.RESTART);
                radarAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }
            radarAnimator.start();
        }
    }


    // 结束扫描动画
    private void stopRadarAnimation() {
        // The radar is hidden first, so it disappears even when no animator exists yet.
        ivRadar.setVisibility(View.GONE);
        if (radarAnimator != null && radarAnimator.isRunning())
            radarAnimator.cancel();
    }


    /**
     * The listener receives stores tapped in the list or on the map, and the store picked after
     * the first load.
     */
    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void reloadData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered, the client stopped and the map view destroyed. An exception
        // from the client is printed and ignored so destruction goes on.
        if (locationClient != null) {
            try {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    /**
     * Returns null until a reverse lookup has succeeded.
     */
    public String getCity() {
        return city;
    }


    private void searchNearbyStores() {
        // Puts the screen into a searching state: search button hidden, sheet hidden, map input
        // off and a hint shown. The failure callbacks below, or loadStoreList's callbacks, restore
        // it.
        searchButton().setVisibility(View.INVISIBLE);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mapView.setEnabled(false);
        tvGotoStore.setVisibility(View.VISIBLE);
        tvGotoStore.setText(R.string.search_store_near);
        // Longitude is passed before latitude, and the city code from the reply goes on to the
        // store list request.
        StoreBiz.getAddressByLatLong(
                String.valueOf(longitude), String.valueOf(latitude), new HttpEngine.CallBack<LatLongToAddressDataBean>() {
                    @Override
                    public void onSuccess(String where, BaseBean params, LatLongToAddressDataBean dataBean) {
                        // Each callback does nothing if SafeUtils reports the activity or fragment
                        // unusable, since the reply can arrive after the screen is gone.
                        if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreMapFragment.this)) {
                            city = dataBean.getAddressInfo().getCityCode();
                            loadStoreList(
                                    String.valueOf(longitude), String.valueOf(latitude), city
                            );
                        }
                    }

                    @Override
                    public void onError(String where, BaseBean params) {
                        // Failure restores the idle state: search button back, map enabled, radar
                        // stopped, and the sheet collapsed and no longer hideable. Nothing
                        // retries.
                        if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreMapFragment.this)) {
                            tvGotoStore.setVisibility(View.GONE);
                            searchButton().setVisibility(View.VISIBLE);
                            mapView.setEnabled(true);
                            stopRadarAnimation();
                            bottomSheetBehavior.setHideable(false);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }

                    @Override
                    public void onException(String where, Exception e) {
                        if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreMapFragment.this)) {
                            tvGotoStore.setVisibility(View.GONE);
                            searchButton().setVisibility(View.VISIBLE);
                            mapView.setEnabled(true);
                            stopRadarAnimation();
                            bottomSheetBehavior.setHideable(false);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                }
        );
    }


    /**
     * Requests the stores for the point and city code; the first argument is always null here.
     */
    private void loadStoreList(String longitude, String latitude, String city) {
        StoreBiz.getStoreListByStore(
                null, city, longitude, latitude, new HttpEngine.CallBack<StoreListDataBean>() {
                    @Override
                    public void onSuccess(String where, BaseBean params, StoreListDataBean dataBean) {
                        if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreMapFragment.this)) {
                            tvGotoStore.setVisibility(View.GONE);
                            // Show list
                            boolean autoSelectStore = false;
                            List<StoreListBean> listBeans = new ArrayList<>();
                            // A null reply leaves the list and markers as they were, but the idle
                            // UI below is still restored.
                            if (dataBean != null) {
                                // An empty or missing list falls back to the single default store
                                // and marks it for auto-selection with a notice. Markers are drawn
                                // from the original list, so in that case the map is cleared and
                                // shows none.
                                if (dataBean.getStoreList() == null || dataBean.getStoreList().size() <= 0) {
                                    autoSelectStore = true;
                                    listBeans.add(dataBean.getDefaultStore());
                                } else
                                    listBeans.addAll(dataBean.getStoreList());
                                storeAdapter.replaceAll(listBeans);
                                showStoreMarkers(dataBean.getStoreList());
                            }
                            searchButton().setVisibility(View.VISIBLE);
                            mapView.setEnabled(true);
                            stopRadarAnimation();
                            bottomSheetBehavior.setHideable(false);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            // Only the first non-empty result centres the map at zoom 16 on the
                            // latitude and longitude fields, not the string arguments, and selects
                            // its first row. Clearing isFirstLoad stops later resumes from
                            // re-initialising.
                            if (isFirstLoad && listBeans.size() > 0) {
                                isFirstLoad = false;
                                final boolean finalAutoSelectStore = autoSelectStore;
                                final StoreListBean firstBean = listBeans.get(0);
                                moveMapTo(NewStoreMapFragment.this.latitude, NewStoreMapFragment.this.longitude, 16f);
                                selectStore(firstBean, finalAutoSelectStore);
                            }
                            // The analytics event is sent for every non-empty result, including a
                            // default-store fallback.
                            if (listBeans.size() > 0) {
                                MobclickAgent.onEvent(
                                        getActivity(), "10203"
                                );
                            }
                        }
                    }

                    @Override
                    public void onError(String where, BaseBean params) {
                        if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreMapFragment.this)) {
                            tvGotoStore.setVisibility(View.GONE);
                            searchButton().setVisibility(View.VISIBLE);
                            mapView.setEnabled(true);
                            stopRadarAnimation();
                            bottomSheetBehavior.setHideable(false);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }

                    @Override
                    public void onException(String where, Exception e) {
                        if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreMapFragment.this)) {
                            tvGotoStore.setVisibility(View.GONE);
                            searchButton().setVisibility(View.VISIBLE);
                            mapView.setEnabled(true);
                            stopRadarAnimation();
                            bottomSheetBehavior.setHideable(false);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                }
        );
    }


    private void showStoreMarkers(final List<StoreListBean> stores) {
        // Clearing removes every overlay, including markers from the previous search, before the
        // new ones are added.
        baiduMap.clear();
        if (stores != null && stores.size() > 0) {
            int index = 0;
            // Store i gets icon i. With eight stores, markers are drawn for the first five and the
            // loop breaks once index reaches 5.
            for (StoreListBean bean : stores) {
                if (markerIcon != null) markerIcon.recycle(); // 回收
                // markerIcon ends up holding the last descriptor created here.
                markerIcon = BitmapDescriptorFactory.fromResource(MARKER_ICONS[index]);
                LatLng location = new LatLng(bean.getLatitude(), bean.getLongitude());
                MarkerOptions overlayOptions = new MarkerOptions().position(location).icon(markerIcon);
                baiduMap.addOverlay(overlayOptions);
                index++;
                if (index >= MARKER_ICONS.length) break; // 超出ICON数量
            }
            // A tapped marker is matched back to a store by exact latitude and longitude, and the
            // first match is reported. Returning false leaves the tap unconsumed.
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    LatLng clickLocation = marker.getPosition();
                    for (StoreListBean bean : stores) {
                        if (bean.getLatitude() == clickLocation.latitude
                                && bean.getLongitude() == clickLocation.longitude) {
                            if (fragmentListener != null)
                                fragmentListener.onStoreSelected(bean);
                            break;
                        }
                    }
                    return false;
                }
            });
        }
    }


    // 选中门店，默认门店时先提示再选中
    private void selectStore(final StoreListBean store, boolean isDefaultStore) {
        if (!isDefaultStore) {
            tvGotoStore.setText(null);
            tvGotoStore.setVisibility(View.GONE);
            if (fragmentListener != null)
                fragmentListener.onDefaultStoreSelected(store);
        } else {
            // A default store is announced with a toast. After 500 ms this method reruns with
            // false, which hides the hint and reports the store through onDefaultStoreSelected,
            // the same as the direct path.
            toast(getString(R.string.goto_default_store, store.getStoreName()));
            tvGotoStore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectStore(store, false);
                }
            }, 500);
        }

    }


    /**
     * Forwards each fix to onLocationReceived; it is registered in startLocation and unregistered
     * in onDestroy.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocationReceived(location);
        }
    };


    private void onLocationReceived(BDLocation location) {
        if (location != null) {
            // Fixes that arrive after the fragment is unusable are dropped.
            if (!SafeUtils.isActivityOrFragmentUnusable(getActivity(), this)) {
                Log.log("BAIDU", "onReceivedLocation " + location.getLocType() + " " + location.getLocTypeDescription());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locData);
                // The client stops after this fix, so location runs once per start; the locate
                // button or a new showMapContent starts it again.
                locationClient.stop();
                moveMapTo(location.getLatitude(), location.getLongitude(), 18f);
                // 第一次进入地图自动查询附近
                if (!hasSearched) {
                    hasSearched = true;
                    searchNearbyStores();
                }
            }
        }
    }


    /**
     * Animates the map to the point at zoom 18, then replaces all overlays with one marker drawn
     * with markerIcon.
     */
    private void showMarkerAt(double latitude, double longitude) {
        moveMapTo(latitude, longitude, 18f);
        LatLng location = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions().position(location).icon(markerIcon);
        baiduMap.clear();
        baiduMap.addOverlay(options);
    }


    /**
     * Animates the map so the point is centred at the given zoom: 16 after a first load, 18 after
     * a fix or a locate tap.
     */
    private void moveMapTo(double latitude, double longitude, float zoom) {
        LatLng location = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(location).zoom(zoom);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Reports a tapped list row; the fragment passes it on to FragmentListener.onStoreSelected.
     */
    interface AdapterListener {
        void onStoreClick(StoreListBean list);
    }


    /**
     * The search button as the user sees it: the frame of the button and its word, hidden and moved
     * as one.
     */
    private View searchButton() {
        return (View) ibSearch.getParent();
    }

    @OnClick(R.id.ib_search)
    public void onSearchClicked() {
        // Cancels a pending countdown and clears the hint shown with it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            tvGotoStore.setText(null);
            tvGotoStore.setVisibility(View.GONE);
        }
        // This is the map's center in the map view's own coordinates. For example, a 1080x1200 map
        // gives (540, 600). It is converted to map coordinates and becomes the next search point.
        Point point = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
        com.baidu.mapapi.model.LatLng location1 = baiduMap.getProjection().fromScreenLocation(point);
        latitude = location1.latitude;
        longitude = location1.longitude;

        // The radar starts here because searchNearbyStores does not start it; that method's
        // callbacks stop it.
        startRadarAnimation();
        searchNearbyStores();
    }


    @OnClick(R.id.ib_locate)
    public void onLocateClicked() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            tvGotoStore.setText(null);
            tvGotoStore.setVisibility(View.GONE);
        }
        // With a known location the map only animates back to it. Otherwise the client restarts,
        // and the next fix centres the map and also searches if hasSearched is still false.
        if (baiduMap.getLocationData() != null) {
            MyLocationData data = baiduMap.getLocationData();
            moveMapTo(data.latitude, data.longitude, 18f);
        } else
            startLocation();

    }


    @OnClick(R.id.go_setting_btn)
    public void onGoSetttingClicked() {
        // Opens the general system settings screen.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    // 服务门店列表
    static class ListAdapter extends LoadMoreAdapter<StoreListBean> {
        private AdapterListener itemClickListener;
        private LayoutInflater inflater;

        public ListAdapter(@NonNull LoadMoreRecycleView recyclerView) {
            super(recyclerView);
            inflater = LayoutInflater.from(recyclerView.getContext());
        }

        public void setItemClickListener(AdapterListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void bindDataHolder(DefaultHolder holder, int position) {
            ListHolder listHolder = (ListHolder) holder;
            // Rows are numbered from one: position 0 shows "1".
            listHolder.tvPosition.setText(String.valueOf(position + 1));
            final StoreListBean store = getItem(position);
            listHolder.tvName.setText(store.getStoreName());
            listHolder.tvDistance.setText(store.getDistance());
            listHolder.tvAddress.setText(store.getAddress());
            // Each bind sets a new click listener, so a recycled row reports the store it shows
            // now.
            if (itemClickListener != null) {
                listHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onStoreClick(store);
                    }
                });
            }
        }

        @Override
        public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
            // The row is inflated without being attached to parent; the recycler view attaches it.
            return new ListHolder(inflater.inflate(
                    R.layout.adapter_store_item, parent, false
            ));
        }
    }

    static class ListHolder extends DefaultHolder {
        @BindView(R.id.tv_position)
        TextView tvPosition; // 门店序号
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public ListHolder(View itemView) {
            super(itemView);
            // Fills the four text fields through the ListHolder view binder.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * onStoreSelected gets stores tapped in the list or on the map; onDefaultStoreSelected gets
     * the store chosen automatically after the first load.
     */
    public interface FragmentListener {
        void onStoreSelected(StoreListBean store);

        void onDefaultStoreSelected(StoreListBean store);
    }

}
