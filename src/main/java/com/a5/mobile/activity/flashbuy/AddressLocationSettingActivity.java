/*
 * Lets the user pick a map location for a delivery address. It asks the server for candidate
 * places matching the consignee's city, area and address, lists them, and centers a Baidu map with
 * a marker on the selected one. Meanwhile a Baidu location client feeds the device position into
 * the map's my-location layer about once per second until the activity is destroyed. Tapping a row
 * moves the selection and the map; confirming writes the chosen place's name, uid and coordinates
 * into the consignee and returns it as the result, either at once or after the server accepts it,
 * depending on needUpload.
 */
package com.a5.mobile.activity.flashbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

public class AddressLocationSettingActivity extends BaseActivity implements BDLocationListener {
    private Consignee consignee;
    private boolean needUpload;

    /**
     * Opens the screen for a result: the caller gets the updated consignee under the "consignee"
     * extra with RESULT_OK, or no data when the user backs out or nothing is selected. The
     * consignee travels as a Serializable extra and is read back in initData.
     */
    public static void start(Activity context, Consignee consignee, boolean needUpload, int requestCode) {
        Intent starter = new Intent(context, AddressLocationSettingActivity.class);
        starter.putExtra("consignee", consignee);
        starter.putExtra("needUpload", needUpload);
        context.startActivityForResult(starter, requestCode);
    }

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.list_address)
    LoadMoreRecycleView listAddress;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    /**
     * 百度地图相关
     */
    private BaiduMap baiduMap;
    /**
     * Marker image reused on every moveMapTo call.
     */
    BitmapDescriptor locationIcon;
    private ListAdapter listAdapter;
    private LocationClient locationClient;

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_location_setting;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        consignee = (Consignee) getIntent().getSerializableExtra("consignee");
        // A missing extra counts as true, so the server upload path in confirmSelection is the
        // default.
        needUpload = getIntent().getBooleanExtra("needUpload", true);
        baiduMap = bmapView.getMap();
        bmapView.showZoomControls(false);
        //定位图标
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_address_location);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Raises the question label's elevation so it is drawn above the views beside it.
        ViewCompat.setElevation(tvQuestion, 5.0F);
        // initAddressList must run before searchPlaces, since the search callback writes into
        // listAdapter.
        startLocation();
        initAddressList();
        searchPlaces();
    }

    /**
     * 初始化地址列表
     */
    private void initAddressList() {
        listAddress.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ListAdapter(listAddress);
        listAddress.setAdapter(listAdapter);
        listAddress.setLoadMoreEnable(false);
        listAddress.setEmptyView(tvEmpty);
        // Tapping a row recenters the map on that place; the adapter has already updated its own
        // selection before calling this.
        listAdapter.setListener(new ListListener() {
            @Override
            public void onPlaceSelected(AddressLocationResponse.PlacesBean place) {
                moveMapTo(place.getLocation().getLat(), place.getLocation().getLng());
            }
        });
    }

    private void startLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes come in the bd09ll coordinate system the map uses, so onReceiveLocation passes
        // them to the map without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000); // 定位请求的时间间隔
        locationClient.setLocOption(option);
        // From here onReceiveLocation runs for each fix until onDestroy stops the client.
        locationClient.start();
    }

    /**
     * Animates the map to the point at zoom level 18 and leaves a single marker there.
     */
    private void moveMapTo(double lat, double lng) {
        // 地图状态改变相关
        LatLng point = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        //地图缩放比例设置
        builder.target(point).zoom(18);
        //根据地图状态更改地图
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //添加到地图的地图标识
        LatLng latLng = new LatLng(lat, lng);
        //定位图标
        MarkerOptions overlayOptions = new MarkerOptions()
                .position(latLng)
                .icon(locationIcon);
        // Clearing first removes the previous place's marker, so only the latest selection is
        // marked.
        baiduMap.clear();
        baiduMap.addOverlay(overlayOptions);
    }

    /**
     * 根据收货地址查询候选位置
     */
    private void searchPlaces() {
        // Sends the consignee's city, area and free-text address to the server; consignee must
        // already be read from the intent.
        PersonalCenter.searchPlaceByAddress(consignee.getCity(), consignee.getArea(), consignee.getAddress(),
                new HttpEngine.CallBack<AddressLocationResponse>() {

                    @Override
                    public void onSuccess(String code, BaseBean baseBean, AddressLocationResponse response) {
                        // Views are only touched while SafeUtils.isActivityUnusable reports false,
                        // so a reply that comes back after the screen is gone does not update its
                        // views.
                        if (!SafeUtils.isActivityUnusable(AddressLocationSettingActivity.this)) {
                            if (response != null) {
                                // The list is replaced before any selection is applied, so
                                // setSelectedPosition below indexes the new data.
                                listAdapter.replaceAll(response.getPlaces());
                                tvTip.setText(response.getTitle());
                                showTips(response);
                                if (response.getPlaces() != null && response.getPlaces().size() > 0) {
                                    // Index 0 is the fallback, centering the map on the first
                                    // place when the consignee has no saved poi uid or none
                                    // matches. Example: for places A, B, C with the saved uid
                                    // equal to C's uid, index becomes 2, C is selected and the map
                                    // moves to C; with no match the map goes to A.
                                    int index = 0;
                                    if (!TextUtils.isEmpty(consignee.getPoi_uid())) {
                                        for (int i = 0, size = response.getPlaces().size(); i < size; i++) {
                                            AddressLocationResponse.PlacesBean bean = response.getPlaces().get(i);
                                            if (consignee.getPoi_uid().equals(bean.getUid())) {
                                                index = i;
                                                listAdapter.setSelectedPosition(index);
                                                break;
                                            }
                                        }
                                    }
                                    AddressLocationResponse.PlacesBean.LocationBean location = response.getPlaces().get(index).getLocation();
                                    moveMapTo(location.getLat(), location.getLng());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String code, BaseBean baseBean) {
                        if (!SafeUtils.isActivityUnusable(AddressLocationSettingActivity.this)) {
                            // On failure the empty view shows the fixed empty-state text instead
                            // of server tips, and the cause is shown as a toast.
                            tvEmpty.setText(R.string.address_location_empty);
                            toast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onException(String code, Exception e) {
                        if (!SafeUtils.isActivityUnusable(AddressLocationSettingActivity.this)) {
                            tvEmpty.setText(R.string.address_location_empty);
                            toast(R.string.network_error_tips);
                        }
                    }
                });
    }

    /**
     * Builds help text from the response tips and shows it in two places: as the list's empty
     * view, and in a dialog opened from the question label.
     */
    private void showTips(final AddressLocationResponse response) {
        StringBuilder tips = new StringBuilder();
        // Joins the tip lines with a newline between them and none after the last: lines "a", "b",
        // "c" give "a\nb\nc", and no lines give an empty string.
        for (int i = 0, size = response.getTips().getText().size(); i < size; i++) {
            tips.append(response.getTips().getText().get(i));
            if (i != size - 1) {
                tips.append("\n");
            }
        }
        // The tips title and the joined lines fill the two arguments of two_line_text, which
        // Html.fromHtml then renders.
        String message = getString(R.string.two_line_text, response.getTips().getTitle(), tips.toString());
        tvEmpty.setText(Html.fromHtml(message));
        tvQuestion.setText(response.getTips().getTitle());
        final StringBuilder finalTips = tips;
        // The listener is replaced on each successful search, so the dialog shows the latest
        // response's tips.
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonAlertDialog.Builder(AddressLocationSettingActivity.this)
                        .setTitle(response.getTips().getTitle())
                        .setMessage(finalTips.toString())
                        .setRightButton(R.string.confirm, null)
                        .create()
                        .show();
            }
        });
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before startLocation ran, and nulling the field makes
        // a repeated call do nothing.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ib_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Finishing without setResult gives the caller RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.btn_confirm:
                confirmSelection();
                // The analytics event is logged after confirmSelection, whichever path it took.
                MobclickAgent.onEvent(AddressLocationSettingActivity.this, "60011");
                break;
            default:
                break;
        }
    }

    private void confirmSelection() {
        // Null when the list is empty or the selected position is out of range; the screen then
        // closes with no result.
        final AddressLocationResponse.PlacesBean placesBean = listAdapter.getSelectedPlace();
        if (placesBean == null) {
            finish();
        } else {
            // Without upload, the consignee read from the intent is updated in place and returned
            // at once.
            if (!needUpload) {
                consignee.setPoi_name(placesBean.getName());
                consignee.setIs_locate(1);
                consignee.setPoi_uid(placesBean.getUid());
                consignee.setLatitude(placesBean.getLocation().getLat());
                consignee.setLongitude(placesBean.getLocation().getLng());
                Intent i = new Intent();
                i.putExtra("consignee", consignee);
                setResult(Activity.RESULT_OK, i);
                finish();
            } else {
                // The blocking loading UI stays up until one of the three callbacks below calls
                // showSuccessView.
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                // Coordinates go out as decimal strings from String.valueOf, so 39.9 is sent as
                // "39.9".
                PersonalCenter.locateConsignee(consignee.getConsignee_uid(), placesBean.getName(),
                        String.valueOf(placesBean.getLocation().getLat()), String.valueOf(placesBean.getLocation().getLng()),
                        placesBean.getUid(), new HttpEngine.CallBack() {
                            @Override
                            public void onSuccess(String code, BaseBean baseBean, Object result) {
                                if (!SafeUtils.isActivityUnusable(AddressLocationSettingActivity.this)) {
                                    showSuccessView(LoadingUiType.DIALOGTOAST);
                                    // The consignee is only changed after the server accepts the
                                    // location, so a failed request leaves it unchanged and the
                                    // screen open for another try.
                                    consignee.setPoi_name(placesBean.getName());
                                    consignee.setIs_locate(1);
                                    consignee.setPoi_uid(placesBean.getUid());
                                    consignee.setLatitude(placesBean.getLocation().getLat());
                                    consignee.setLongitude(placesBean.getLocation().getLng());
                                    Intent i = new Intent();
                                    i.putExtra("consignee", consignee);
                                    setResult(Activity.RESULT_OK, i);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(String code, BaseBean baseBean) {
                                if (!SafeUtils.isActivityUnusable(AddressLocationSettingActivity.this)) {
                                    showSuccessView(LoadingUiType.DIALOGTOAST);
                                    // On a server error the screen stays open and the server's
                                    // message is shown as a toast.
                                    toast(baseBean.getMsg());
                                }
                            }

                            @Override
                            public void onException(String code, Exception e) {
                                if (!SafeUtils.isActivityUnusable(AddressLocationSettingActivity.this)) {
                                    showSuccessView(LoadingUiType.DIALOGTOAST);
                                    toast(R.string.network_error_tips);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each fix redraws the device position on the my-location layer enabled in initData, with
        // the reported radius as its accuracy circle.
        MyLocationData data = new MyLocationData.Builder()
                // 定位数据的精度圈半径
                .accuracy(bdLocation.getRadius())
                //百度经纬度坐标系 （百度地图SDK可使用） 的纬度（double）值
                .latitude(bdLocation.getLatitude())
                //百度经纬度坐标系 （百度地图SDK可使用） 的经度（double）值
                .longitude(bdLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(data);
    }

    /**
     * 列表项选中回调
     */
    interface ListListener {
        void onPlaceSelected(AddressLocationResponse.PlacesBean place);
    }

    /**
     * Row holder; ButterKnife.bind fills tvText and ivImage from the inflated row.
     */
    class ListHolder extends DefaultHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-selection adapter for the candidate places; selectedPosition is an index into the
     * current data and is read by confirmSelection through getSelectedPlace.
     */
    class ListAdapter extends LoadMoreAdapter<AddressLocationResponse.PlacesBean> {
        private LayoutInflater inflater;
        private ListListener listener;
        private int selectedPosition;

        public ListAdapter(@NonNull LoadMoreRecycleView recyclerView) {
            super(recyclerView);
            inflater = LayoutInflater.from(recyclerView.getContext());
            // Starting at 0 preselects the first place once data arrives, even if the user never
            // taps a row.
            selectedPosition = 0;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setListener(ListListener listener) {
            this.listener = listener;
        }

        public AddressLocationResponse.PlacesBean getSelectedPlace() {
            // The range check makes an empty list return null: with 0 items, position 0 fails
            // because 0 >= 0.
            if (selectedPosition < 0 || selectedPosition >= getDataCount()) {
                return null;
            }

            return getItem(selectedPosition);
        }

        @Override
        public DefaultHolder createDataHolder(ViewGroup parent, int position) {
            return new ListHolder(inflater.inflate(R.layout.adapter_address_location, parent, false));
        }

        @Override
        public void bindDataHolder(DefaultHolder defaultHolder, final int position) {
            ListHolder holder = (ListHolder) defaultHolder;
            final AddressLocationResponse.PlacesBean place = getItem(position);
            Context context = inflater.getContext();
            String address = place.getAddress();
            // A null address is shown as empty, so the second line does not read "null".
            if (address == null) {
                address = "";
            }
            String message = context.getString(R.string.two_line_text, place.getName(), address);
            holder.tvText.setText(Html.fromHtml(message));
            // Only the selected row shows its image; INVISIBLE keeps the image's space so the row
            // layout does not shift.
            holder.ivImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; notifyDataSetChanged rebinds
                    // every row, so the old row hides its image and the new one shows it, and the
                    // listener then moves the map.
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onPlaceSelected(place);
                    }
                }
            });
        }
    }
}
