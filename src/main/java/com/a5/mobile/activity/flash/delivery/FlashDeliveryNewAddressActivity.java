/*
 * Shows a form for creating or editing a delivery consignee and submits it through
 * ConsigneeCenter. initData picks edit or add mode from the intent extra and fills the form for an
 * existing record. It also starts a background load of the province list for the picker and a
 * region-list request keyed by a stored data version. The picker and the map screen's event write
 * location fields into the shared consignee object; the confirm click validates the form, copies
 * its fields into that object, then updates or adds it. The activity is the callback for adds and
 * for the region list, so onSuccess sorts responses by type.
 */
package com.a5.mobile.activity.flash.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.FlashDeliveryUpdateEvent;
import com.a5.mobile.data.event.MapBackCallNewAddressEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.AddConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.AddressData;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Area;
import com.a5.mobile.lib.network.datamodellib.user.consignee.City;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.AddressSelectPopupWindow;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪送地址添加
 */
public class FlashDeliveryNewAddressActivity extends BaseActivity implements HttpEngine.CallBack {
    @BindView(R.id.address_name_et)
    public EditText addressNameEt;
    @BindView(R.id.address_phine_et)
    public EditText addressPhineEt;
    @BindView(R.id.fd_new_address_cb)
    public CheckBox fdNewAddressCb;
    @BindView(R.id.address_city)
    public TextView addressCity;
    @BindView(R.id.address_city_local)
    public TextView addressCityLocal;
    @BindView(R.id.fd_new_address_hn_et)
    public EditText fdNewAddressHnEt;

    /**
     * Edited in place by the picker, the map event and the confirm click; initData always assigns
     * it a non-null value.
     */
    private Consignee consignee = null;
    /**
     * Written by the loader thread in initAddressForm and read on the UI thread in
     * showAddressPicker; volatile makes the write visible there. Stays null until that load
     * finishes, and for good if it throws.
     */
    private volatile List<Province> provinces;
    /**
     * Preferences key for the region-data version last received; 0 is sent when none is stored.
     */
    private static final String dataVersionKey = "data_version";

    public static void start(Context context) {
        FlashDeliveryNewAddressActivity.start(context, null);
    }

    /**
     * A null consignee opens the screen in add mode; a non-null one is read back in initData under
     * the same "consignee" key.
     */
    public static void start(Context context, Consignee consignee) {
        Intent intent = new Intent(context, FlashDeliveryNewAddressActivity.class);
        intent.putExtra("consignee", consignee);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_flash_delivery_layout;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle bundle) {
        Consignee consignee = (Consignee) getIntent().getSerializableExtra("consignee");
        if (consignee != null) {
            setTitle(R.string.news_address_update_tv);
            this.consignee = consignee;
        } else {
            setTitle(R.string.news_address_tv);
            this.consignee = new Consignee();
        }
        initAddressForm();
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

    }

    @OnClick({R.id.address_city, R.id.address_city_local, R.id.fd_new_address_bc})
    public void onClick(View v) {
        // All three bound views share this handler; the view id decides the action.
        if (v.getId() == R.id.address_city) {
            showAddressPicker();
        } else if (v.getId() == R.id.address_city_local) {
            // The map screen is given the consignee's city and area, so a region has to be shown
            // first.
            if (TextUtils.isEmpty(addressCity.getText())) {
                toast(R.string.news_address_addressee_add_toast);
                return;
            }
            // With no local address yet, the map opens with no preset place or coordinates;
            // otherwise it receives the current name plus latitude and longitude as strings. Both
            // calls pass the "page_new_address" tag.
            if (TextUtils.isEmpty(addressCityLocal.getText().toString())) {
                FlashDeliveryMapAddressActivity.start(this, consignee.getCity(), consignee.getArea(), null, null, null, null, "page_new_address");
            } else {
                FlashDeliveryMapAddressActivity.start(this, consignee.getCity(), consignee.getArea(), addressCityLocal.getText().toString(), String.valueOf(consignee.getLatitude()), String.valueOf(consignee.getLongitude()), null, "page_new_address");
            }
        } else if (v.getId() == R.id.fd_new_address_bc) {
            // The checks run in this order and the first failure toasts and returns: name, phone,
            // phone prefix, city and area, local address, the hn field, then connectivity. The
            // loading view therefore appears only once every check passes.
            String personName = addressNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(personName)) {
                toast(R.string.news_address_addressee_name_toast);
                return;
            }
            String personPhone = addressPhineEt.getText().toString().trim();
            if (TextUtils.isEmpty(personPhone)) {
                toast(R.string.news_address_addressee_phone_toast);
                return;
            }
            if (!Utils.isMobilePrefix(personPhone)) {
                toast(R.string.news_address_addressee_error_phone);
                return;
            }
            // Checks the consignee object rather than the label, since the picker and the map
            // event write city and area there.
            if (TextUtils.isEmpty(consignee.getArea()) || TextUtils.isEmpty(consignee.getCity())) {
                toast(R.string.news_address_addressee_add_toast);
                return;
            }
            if (TextUtils.isEmpty(addressCityLocal.getText().toString().trim())) {
                toast(R.string.city_local_hint);
                return;
            }
            String hnString = fdNewAddressHnEt.getText().toString().trim();
            if (TextUtils.isEmpty(hnString)) {
                toast(R.string.hn_hint);
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                toast(R.string.network_error);
                return;
            }
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            consignee.setConsignee(personName);
            consignee.setMobile(personPhone);
            if (fdNewAddressCb.isChecked()) {
                consignee.setIs_default(true);
            } else {
                consignee.setIs_default(false);
            }
            consignee.setHouse_number(hnString);

            // An existing consignee is updated, a new one is added
            if (!TextUtils.isEmpty(consignee.getConsignee_uid())) {
                // Update uses its own callback, so its result never reaches the activity's
                // onSuccess; on success it posts FlashDeliveryUpdateEvent and closes the screen.
                ConsigneeCenter.updateLightningConsignee(consignee, new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String taskId, BaseBean baseBean, Object object) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        Bus.getEventBus().post(new FlashDeliveryUpdateEvent());
                        FlashDeliveryNewAddressActivity.this.finish();
                    }

                    @Override
                    public void onError(String taskId, BaseBean baseBean) {
                        // Calls showSuccessView with the same DIALOGTOAST type the loading view
                        // was started with, then shows the server message.
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(baseBean.getMsg());
                    }

                    @Override
                    public void onException(String taskId, Exception e) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(R.string.system_error_tips);
                    }
                });
            } else {
                // The add result arrives in onSuccess below as an AddConsignee.
                ConsigneeCenter.addLightningConsignee(consignee, this);
            }
        }
    }

    private void initAddressForm() {
        // A consignee is copied into the form only if it has a uid; a passed consignee without one
        // leaves the form blank and is later added as new.
        if (consignee != null && !TextUtils.isEmpty(consignee.getConsignee_uid())) {
            fillForm();
        }

        // The province list is read off the UI thread; an exception is only printed and leaves
        // provinces null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    provinces = Utils.loadProvinces(FlashDeliveryNewAddressActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Sends the stored data version, 0 if none, with "CN"; the reply comes back to this
        // activity's onSuccess, onError or onException.
        ConsigneeCenter.getRegionList(PreferencesUtils.getLongOrDefault(dataVersionKey, 0L), "CN", this);
    }

    private void showAddressPicker() {
        hideSoftInput();
        // Until the background load completes, tapping the city row only hides the keyboard.
        if (provinces != null) {
            AddressSelectPopupWindow window = new AddressSelectPopupWindow(FlashDeliveryNewAddressActivity.this, provinces, new AddressSelectPopupWindow.onAddressSelectListener() {
                @Override
                public void onAddressSelected(Province province, City city, Area area) {

                    // Codes become strings by concatenation with an empty string. A pick without
                    // an area clears both the area code and the area name, so stale values from an
                    // earlier pick do not remain.
                    consignee.setProvince_code("" + province.getCode());
                    consignee.setCity_code("" + city.getCode());

                    if (area != null) {
                        consignee.setArea_code("" + area.getCode());
                    } else {
                        consignee.setArea_code(null);
                    }
                    consignee.setProvince(province.getName());
                    consignee.setCity(city.getName());
                    consignee.setArea(area != null ? area.getName() : null);
                    updateAddressText(province, city, area);

                }
            });
            window.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void updateAddressText(Province province, City city, Area area) {
        // Example: province P, city C and area A give "P-C-A"; a null area or an empty area name
        // gives "P-C".
        if (null != province && area != null && !TextUtils.isEmpty(area.getName())) {
            addressCity.setText(province.getName() + "-" + city.getName() + "-" + area.getName());
        } else {
            addressCity.setText(province.getName() + "-" + city.getName());
        }
    }

    public void fillForm() {
        addressCity.setText(consignee.getProvince() + "-" + consignee.getCity() + "-" + consignee.getArea());
        addressNameEt.setText(consignee.getConsignee());
        addressPhineEt.setText(consignee.getMobile());
        if (!TextUtils.isEmpty(consignee.getLightning_address())) {
            addressCityLocal.setText(consignee.getLightning_address());
        }
        // The hn field falls back to the general address when no house number is stored.
        if (!TextUtils.isEmpty(consignee.getHouse_number())) {
            fdNewAddressHnEt.setText(consignee.getHouse_number());
        } else {
            fdNewAddressHnEt.setText(consignee.getAddress());
        }
        // Mirrors the stored default flag onto the checkbox, which the confirm click later copies
        // back.
        if (consignee.getIs_default()) {
            fdNewAddressCb.setChecked(true);
        } else {
            fdNewAddressCb.setChecked(false);
        }

    }

    @Override
    public void onSuccess(String taskId, BaseBean baseBean, Object object) {
        // Add and region-list responses both land here and are told apart by result type. An
        // AddConsignee without a uid ends the loading view but leaves the screen open.
        if (object instanceof AddConsignee) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            if (!TextUtils.isEmpty(((AddConsignee) object).getConsignee_uid())) {
                Bus.getEventBus().post(new FlashDeliveryUpdateEvent());
                finish();
            }
        }

        if (object instanceof AddressData) {
            saveAddressData((AddressData) object);
        }
    }

    @Override
    public void onError(String taskId, BaseBean baseBean) {
        // Shared by the add request and the region-list request, so a failed region fetch also
        // shows a toast.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String taskId, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
    }

    private void saveAddressData(final AddressData addressData) {

        // The version is saved before the status check, so the next request sends it even when no
        // data came back.
        PreferencesUtils.putLongAndCommit(dataVersionKey, addressData.getData_version());

        // Status 1 means the local region data is already up to date
        if (addressData.getData_status() == 1) {
            return;
        }

        // An empty list leaves the saved address file as it was.
        if (CollectionUtils.isEmpty(addressData.getData_list())) {
            return;
        }

        // Serializing and writing happen on a new thread; the provinces already loaded on this
        // screen are not replaced by the new data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = new Gson().toJson(addressData.getData_list());
                Utils.saveAddressFile(BaseApplication.getInstance().getApp(), json);
            }
        }).start();
    }


    /**
     * POSTING runs this on the thread that posts the event, and it writes views directly, so the
     * event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMapBackCallNewAddressEvent(MapBackCallNewAddressEvent event) {
        if (event != null && event.getmPlacesBean() != null) {
            AddressLocationResponse.PlacesBean placesBean = event.getmPlacesBean();
            addressCityLocal.setText(placesBean.getName());
            // The map result replaces the city and area names and blanks their codes, while the
            // province name from the earlier pick is kept for the label.
            consignee.setLatitude(placesBean.getLocation().getLat());
            consignee.setLongitude(placesBean.getLocation().getLng());
            consignee.setLightning_address(placesBean.getName());
            consignee.setCity(placesBean.getCity());
            consignee.setCity_code("");
            consignee.setArea(placesBean.getDistrict());
            consignee.setArea_code("");
            addressCity.setText(consignee.getProvince() + "-" + placesBean.getCity() + "-" + placesBean.getDistrict());
        }
    }
}
