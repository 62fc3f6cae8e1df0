/*
 * Lets the user pick a pickup store for the items being settled and confirm a contact for it.
 * initData reads the contact and items from the intent, starts loading region data, and requests
 * stores near the contact's area and coordinates. Replies to requests made with this activity as
 * callback all land in onSuccess, which tells them apart by the type of userTag: region data is
 * persisted, a store list refills the adapter's list, and a store consignee becomes the current
 * choice. Confirming saves or updates that store consignee with the contact's name and mobile,
 * then refetches it, posts SettlementChooseStoreEvent and closes the screen.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.settlement.SelectSinceStoreAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.SettlementChooseStoreEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.NearestStoreResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.AddressData;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Area;
import com.a5.mobile.lib.network.datamodellib.user.consignee.City;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.AddressSelectPopupWindow;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自提门店
 */
public class SelectSinceStoreActivity extends BaseActivity
        implements SelectSinceStoreAdapter.onSelectSinceStoreCallback, HttpEngine.CallBack {
    /**
     * Matched in onActivityResult to recognise the reply from the contact-editing screen.
     */
    private final static int REQUEST_CONSIGNEE = 1;
    @BindView(R.id.ss_store_address)
    public TextView ssStoreAddress;
    @BindView(R.id.ss_store_address_rl)
    public RelativeLayout ssStoreAddressRl;
    @BindView(R.id.ss_store_line_rl)
    public View ssStoreLineRl;
    @BindView(R.id.ss_store_rv)
    public RecyclerView ssStoreRv;
    @BindView(R.id.ss_store_con_infor_tv)
    public TextView ssStoreConInforTv;
    @BindView(R.id.ss_store_conn_rl)
    public RelativeLayout ssStoreConnRl;
    @BindView(R.id.ss_store_name)
    public TextView ssStoreName;
    @BindView(R.id.ss_store_phone)
    public TextView ssStorePhone;
    @BindView(R.id.ss_store_confirm_btn)
    public Button ssStoreConfirmBtn;
    @BindView(R.id.ss_store_nodata_rl)
    public RelativeLayout ssStoreNodataRl;
    @BindView(R.id.ss_store_list_no_data)
    public TextView ssStoreListNoData;
    private SelectSinceStoreAdapter storeAdapter = null;
    /**
     * The adapter receives this same list, so responses refill it in place and then notify the
     * adapter instead of replacing it.
     */
    private List<NearestStoreResponse.NearestStore> nearestStores = new ArrayList<>();
    private ArrayList<ItemMarketItem> marketItems = null;
    private Consignee consignee; //收货人

    private LocationClient locationClient;
    /**
     * Written by the loader thread in loadRegionData and read on the main thread, hence volatile. It
     * stays null until loading finishes or if loading fails. While null, tapping the address row
     * opens nothing.
     */
    private volatile List<Province> provinces;
    private String lastConsigneeName;
    private String lastMobile;
    /**
     * Set from the incoming contact when it already has a stock code, or from a StoreConsignee
     * reply; confirming is refused while it is null.
     */
    private Consignee storeConsignee;
    /**
     * Taken from the incoming consignee in showAddressAndRequestStores. Later area picks reuse
     * these coordinates rather than the chosen area's.
     */
    private double longitude;//定位经度
    private double latitude;//定位纬度

    /**
     * Taken from the first market item only; stays null when the list is empty, and is sent with
     * every store query.
     */
    private String tradeType;

    /**
     * Preference key for the region data version that is sent to the server and overwritten by
     * each region reply.
     */
    private static final String DATA_VERSION_KEY = "data_version";//数据版本

    /**
     * 打开此页面
     *
     * @param activity
     */
    public static void start(Activity activity, Consignee sendConsignee, ArrayList<ItemMarketItem> marketItemList) {
        // The extras are read back in initData under the same keys, "consignee" and
        // "marketItemList".
        Intent intent = new Intent(activity, SelectSinceStoreActivity.class);
        intent.putExtra("consignee", sendConsignee);
        intent.putExtra("marketItemList", marketItemList);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_since_store;
    }

    @Override
    protected String getPageId() {
        return "select_pickup_store";
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return super.createLoadStatisticsBean();
    }

    @Override
    protected void initViews() {
        setTitle(R.string.select_since_store_tv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // From the stock-code check onward the contact is dereferenced without a null check, so
        // the screen needs a contact in its intent.
        consignee = (Consignee) getIntent().getSerializableExtra("consignee");
        marketItems = (ArrayList<ItemMarketItem>) getIntent().getSerializableExtra("marketItemList");
        if (!CollectionUtils.isEmpty(marketItems)) {
            tradeType = marketItems.get(0).getTrade_type();
        }

        // Region loading starts before anything else so that the province list may be ready by the
        // time the address row is tapped.
        loadRegionData();
        showAddressAndRequestStores();
        //1.设置LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ssStoreRv.setLayoutManager(layoutManager);
        //2.设置Adapter
        String stockCode = consignee != null ? consignee.getStock_code() : null;
        storeAdapter = new SelectSinceStoreAdapter(this, nearestStores, stockCode);
        ssStoreRv.setAdapter(storeAdapter);
        storeAdapter.setCallback(this);
        //打开时显示
        if (!TextUtils.isEmpty(consignee.getStock_code())) {
            this.storeConsignee = consignee;
        }
        // Always shows the contact's name and mobile at open, even when they are empty.
        showConsigneeInfo(true, consignee.getMobile(), consignee.getConsignee());
    }

    /**
     * 显示当前地址并请求门店
     */
    private void showAddressAndRequestStores() {
        if (consignee != null) {
            // Builds "province city area" separated by single spaces, for example "P C A";
            // StringBuffer writes a null part as the text "null".
            StringBuffer buffer = new StringBuffer();
            buffer.append(consignee.getProvince());
            buffer.append(" ").append(consignee.getCity());
            buffer.append(" ").append(consignee.getArea());
            ssStoreAddress.setText(buffer.toString());
            // Saved in fields because later area picks reuse these coordinates.
            longitude = consignee.getLongitude();
            latitude = consignee.getLatitude();
            //请求门店
            if (consignee != null) {
                // The loading dialog stays up until onSuccess, onError or onException calls
                // showSuccessView.
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                requestStores(consignee, longitude, latitude);
            }
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onLeftAction() {
    }

    @OnClick({R.id.ss_store_confirm_btn, R.id.ss_store_address_rl, R.id.ss_store_conn_rl, R.id.ss_store_conn_ib, R.id.ss_store_nodata_sett,
            R.id.ss_store_nodata_rept})
    public void onClick(View v) {
        // Checks run in order: network, then a store selected in the adapter, then a known store
        // consignee; the first failure shows a toast and stops.
        if (v.getId() == R.id.ss_store_confirm_btn) {//确定
            String selectStoreId = storeAdapter.getSelectedStoreId();
            if (!NetworkUtils.isNetworkAvailable(this)) {
                toast(R.string.network_error);
                return;
            }
            if (TextUtils.isEmpty(selectStoreId)) {
                toast(R.string.ss_store_list_no_select_toast);
                return;
            }
            if (storeConsignee == null) {
                toast(R.string.ss_store_list_no_select_toast);
                return;
            }
            // A store consignee with an id is updated on the server; one without an id is added as
            // new.
            if (!TextUtils.isEmpty(storeConsignee.getId())) {
                updateStoreConsignee();
            } else {
                saveStoreConsignee();
            }
        } else if (v.getId() == R.id.ss_store_address_rl) {//定位
            showAddressPicker();
        } else if (v.getId() == R.id.ss_store_conn_rl) {//联系人
            // The edited contact comes back through onActivityResult with REQUEST_CONSIGNEE.
            ConsigneeInformationActivity.startWithPageType(this, consignee, "select_since_consingee", REQUEST_CONSIGNEE);
        } else if (v.getId() == R.id.ss_store_conn_ib) {//联系人,提示
            SettlementStorePickupActivity.start(this, marketItems, consignee);
        } else if (v.getId() == R.id.ss_store_nodata_sett) {//去设置
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (v.getId() == R.id.ss_store_nodata_rept) {//重试
            // Retrying reruns the query for the original contact, which also resets the
            // coordinates to that contact's values.
            showAddressAndRequestStores();
        }
    }

    /**
     * 选择地址
     */
    private void showAddressPicker() {
        // Until the background load has set provinces, tapping the address row does nothing.
        if (provinces != null) {
            new AddressSelectPopupWindow(this, provinces, new AddressSelectPopupWindow.onAddressSelectListener() {
                @Override
                public void onAddressSelected(Province province, City city, Area area) {
                    if (!NetworkUtils.isNetworkAvailable(SelectSinceStoreActivity.this)) {
                        toast(R.string.network_error);
                        return;
                    }
                    applySelectedArea(province, city, area);
                }
            }).showAtLocation(this.getContentContainer(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 选中指定地址
     *
     * @param province
     * @param city
     * @param area
     */
    private void applySelectedArea(Province province, City city, Area area) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(province.getName());
        buffer.append(" ").append(city.getName());
        buffer.append(" ").append(area.getName());
        ssStoreAddress.setText(buffer.toString());
        //更新收货地址
        Consignee consignee = new Consignee();
        consignee.setProvince_code(province.getCode());
        consignee.setCity_code(city.getCode());
        consignee.setArea_code(area.getCode());
        //请求门店
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        requestStores(consignee, longitude, latitude);
    }

    private void loadRegionData() {
        // If reading the province list throws, the exception is printed and provinces stays null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    provinces = Utils.loadProvinces(SelectSinceStoreActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // A version of 0 is sent when none has been stored yet; the reply arrives in onSuccess
        // with an AddressData tag.
        long localVersion = PreferencesUtils.getLong(DATA_VERSION_KEY, 0L);
        ConsigneeCenter.getRegionList(localVersion, "CN", this);//中国
    }

    @Override
    public void onSuccess(String action, BaseBean data, Object userTag) {
        // The parsed response arrives as userTag, not as data; the checks are separate ifs, and
        // each reply matches one type.
        if (userTag instanceof AddressData) {
            AddressData addressData = (AddressData) userTag;
            saveAddressData(addressData);
        }
        if (userTag instanceof NearestStoreResponse) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            NearestStoreResponse storeResponse = (NearestStoreResponse) userTag;
            // The list is cleared before refilling; an empty reply shows the no-data text and
            // hides the list instead of refilling it.
            nearestStores.clear();
            if (CollectionUtils.isEmpty(storeResponse.getData())) {
                ssStoreListNoData.setVisibility(View.VISIBLE);
                ssStoreRv.setVisibility(View.GONE);
            } else {
                ssStoreListNoData.setVisibility(View.GONE);
                ssStoreRv.setVisibility(View.VISIBLE);
                nearestStores.addAll(storeResponse.getData());
                storeAdapter.notifyDataSetChanged();
            }
        }
        // Comes from selectStore(false), after a store is tapped in the list.
        if (userTag instanceof StoreConsignee) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            StoreConsignee storeConsignee = (StoreConsignee) userTag;
            if (storeConsignee.getConsignee() != null) {
                this.storeConsignee = storeConsignee.getConsignee();
                //显示收货人，手机号等
                if (!TextUtils.isEmpty(consignee.getMobile())) {
                    showConsigneeInfo(true, consignee.getMobile(), consignee.getConsignee());
                } else if (!TextUtils.isEmpty(storeConsignee.getConsignee().getId())) {
                    showConsigneeInfo(true, storeConsignee.getConsignee().getMobile(), storeConsignee.getConsignee().getConsignee());
                } else {
                    showConsigneeInfo(false, null, null);
                }
            }
        }
    }

    @Override
    public void onError(String action, BaseBean response) {//action:接口
        // Dismisses the loading dialog and shows the server's message; onException below only
        // dismisses it.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(response.getMsg());
    }

    @Override
    public void onException(String action, Exception exception) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    /**
     * 保存最新地址
     *
     * @param addressData
     */
    private void saveAddressData(final AddressData addressData) {
        // The new version is stored on every reply, but the region file is rewritten only when
        // data_status is not 1 and the list is non-empty.
        PreferencesUtils.putLong(DATA_VERSION_KEY, addressData.getData_version());
        if (addressData.getData_status() != 1
                && !CollectionUtils.isEmpty(addressData.getData_list())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Serialising with Gson and writing the file run off the main thread.
                    String oldJsonString = (new Gson()).toJson(addressData.getData_list());
                    Utils.saveAddressFile(BaseApplication.getInstance().getApp(), oldJsonString);
                }
            }).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with an intent carrying a "consignee" extra is handled; only the
        // mobile and name are copied into the screen's contact.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONSIGNEE:
                    Consignee tempConsignee = (Consignee) data.getSerializableExtra("consignee");
                    consignee.setMobile(tempConsignee.getMobile());
                    consignee.setConsignee(tempConsignee.getConsignee());
                    //更新显示
                    showConsigneeInfo(true, tempConsignee.getMobile(), tempConsignee.getConsignee());
                    break;
            }
        }
    }

    private void requestStores(Consignee consignee, double longitude, double latitude) {
        // The country is fixed to "CN", and the fifth argument is always null; with this activity
        // as callback, the reply is handled by the NearestStoreResponse branch of onSuccess.
        SettlementCenter.loadPickupAreasForItems(
                "CN", consignee.getProvince_code(), consignee.getCity_code(),
                consignee.getArea_code(), null, longitude, latitude, marketItems, tradeType, this);
    }

    /**
     * 1.请求门店
     *
     * @param nearestStore
     */
    @Override
    public void onStoreSelected(NearestStoreResponse.NearestStore nearestStore) {
        // Selecting a store only fetches its consignee; the StoreConsignee branch of onSuccess
        // then makes it the current choice.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_error);
            return;
        }
        selectStore(false, nearestStore.getStore_id());
    }


    //显示用户信息
    private void showConsigneeInfo(boolean hasInfo, String mobile, String consigneeName) {
        // With hasInfo, the name and mobile are filled into string resources and the hint text is
        // hidden; without it, both fields are blanked and the hint is shown.
        if (hasInfo) {
            ssStoreName.setText(String.format(getResources().getString(R.string.select_since_store_consignee).toString(), consigneeName));
            ssStorePhone.setText(String.format(getResources().getString(R.string.select_since_store_phone).toString(), mobile));
            this.ssStoreConInforTv.setVisibility(View.GONE);
        } else {
            this.ssStoreName.setText("");
            this.ssStorePhone.setText("");
            this.ssStoreConInforTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 2.保存联系人
     */
    private void saveStoreConsignee() {
        // The loading dialog is not dismissed on success here; it stays up until the callbacks in
        // selectStore dismiss it.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        this.storeConsignee.setMobile(consignee.getMobile());
        this.storeConsignee.setConsignee(consignee.getConsignee());
        // The store number is copied from the stock code before saving, and the same stock code is
        // later used to refetch the record.
        this.storeConsignee.setStore_number(this.storeConsignee.getStock_code());
        //保存
        ConsigneeCenter.addConsignee(this.storeConsignee, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String action, BaseBean data, Object userTag) {
                selectStore(true, storeConsignee.getStock_code());
            }

            @Override
            public void onError(String action, BaseBean response) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(response.getMsg());
            }

            @Override
            public void onException(String action, Exception exception) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.settlement_network_error);
            }
        });
    }

    /**
     * 2.修改
     */
    private void updateStoreConsignee() {
        // Identical to saveStoreConsignee except that the existing record is updated rather than
        // added.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        this.storeConsignee.setMobile(consignee.getMobile());
        this.storeConsignee.setConsignee(consignee.getConsignee());
        this.storeConsignee.setStore_number(this.storeConsignee.getStock_code());
        //保存
        ConsigneeCenter.updateConsignee(this.storeConsignee, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String action, BaseBean data, Object userTag) {
                selectStore(true, storeConsignee.getStock_code());
            }

            @Override
            public void onError(String action, BaseBean response) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(response.getMsg());
            }

            @Override
            public void onException(String action, Exception exception) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.settlement_network_error);
            }
        });
    }

    /**
     * 3.选择
     */
    private void selectStore(boolean isAfter, String storeId) {
        // With isAfter, the loading dialog shown by the save or update is still up; the refetched
        // consignee is posted as SettlementChooseStoreEvent and the screen closes. If the reply
        // lacks a consignee, the screen stays open with the dialog dismissed.
        if (isAfter) {
            SettlementCenter.loadStoreConsigneeByStoreId(storeId, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String action, BaseBean data, Object userTag) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    StoreConsignee storeConsignee = null;
                    if (userTag instanceof StoreConsignee) {
                        storeConsignee = (StoreConsignee) userTag;
                        if (storeConsignee.getConsignee() != null) {
                            Bus.getEventBus().post(new SettlementChooseStoreEvent(storeConsignee.getConsignee()));
                            finish();
                        }
                    }
                }

                @Override
                public void onError(String action, BaseBean response) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(response.getMsg());
                }

                @Override
                public void onException(String action, Exception exception) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.settlement_network_error);
                }
            });
        } else {
            // Without isAfter, the reply goes to this activity's onSuccess, which dismisses the
            // dialog there.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            SettlementCenter.loadStoreConsigneeByStoreId(storeId, this);
        }
    }
}
