/*
 * Lets the user create a delivery address, or edit one passed in as the "consignee" extra, by
 * gathering name, phone, area, detailed address and an optional precise location into one
 * Consignee that is sent to ConsigneeCenter on save. initData chooses the mode and calls loadData,
 * which fills the form, parses the province list for the area picker on a background thread and
 * requests the region list. The activity is itself the callback for that request and for adding an
 * address. Choosing an area or editing the detailed address clears the precise location. In flash
 * mode a save first checks the nearest store for the address and then runs onRightAction again,
 * and the store and address are returned as the activity result.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.flashbuy.AddressLocationSettingActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.GoodsReceiptAddressEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.FlashStoreResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.user.consignee.AddConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.AddressData;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Area;
import com.a5.mobile.lib.network.datamodellib.user.consignee.City;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.AddressSelectPopupWindow;
import com.google.gson.Gson;

import java.util.List;

/**
 * 新建或编辑收货地址
 */
public class NewsAddressActivity extends BaseActivity
        implements TextWatcher, HttpEngine.CallBack {

    /**
     * Request code used by startForFlash. On a successful add in flash mode, the caller receives
     * the "store" and "address" extras under this code.
     */
    public static final int REQUEST_FLASH_ADDRESS = 1000;

    /**
     * Preferences key for the region data version. loadData sends it with the region request (0
     * when nothing is stored yet), and cacheAddressData stores the version from each response.
     */
    private static final String DATA_VERSION_KEY = "data_version";

    /**
     * Request code for AddressLocationSettingActivity, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_LOCATION = 0x01;

    /**
     * Written by the background thread in loadData and read on the UI thread in onClick, hence
     * volatile. It stays null until parsing finishes or if parsing fails, and while null the area
     * picker does not open.
     */
    private volatile List<Province> provinces;

    /** 收货人——所在地区 */
    @BindView(R.id.news_address_addressee_add)
    public TextView newsAddressAddresseeAdd;

    /** 收货人——姓名 */
    @BindView(R.id.news_address_addressee_name)
    public EditText newsAddressAddresseeName;

    /** 收货人——手机号 */
    @BindView(R.id.news_address_addressee_phone)
    public EditText newsAddressAddresseePhone;

    /** 收货人——详细地址 */
    @BindView(R.id.news_address_addressee_detailed)
    public EditText newsAddressAddresseeDetailed;

    /** 加强定位名称 */
    @BindView(R.id.news_address_location_name)
    public TextView newsAddressLocationName;

    /** 是否设为默认 */
    @BindView(R.id.new_address_cb)
    public CheckBox newAddressCb;

    private int fromWhere;
    /**
     * The working address that the picker, location and save steps all write into. initData sets
     * it to the passed-in object or to a new Consignee, and a location result replaces it.
     */
    private Consignee consignee = null;

    private static final String EXTRA_FLASH = "extra_flash";

    /**
     * isFlash comes from EXTRA_FLASH. flashChecked is set once the store check succeeds or the
     * user chooses to save anyway, and onRightAction clears it before saving, so each new save
     * checks the store again.
     */
    private boolean isFlash = false;
    private boolean flashChecked = false;

    /**
     * Both are cleared at the start of each store check and filled when it succeeds. flashAddress
     * holds only the trimmed detailed-address text, not the full address.
     */
    private FlashStoreResponse flashStore = null;
    private String flashAddress = null;

    public static void startForFlash(final Activity activity) {
        final Intent intent = new Intent(activity, NewsAddressActivity.class);
        intent.putExtra(EXTRA_FLASH, true);
        activity.startActivityForResult(intent, REQUEST_FLASH_ADDRESS);
    }

    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, NewsAddressActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The consignee travels as a serializable extra that initData reads back. No result is
     * requested, so an edit reports back only through the event that is posted on success.
     */
    public static void startForEdit(final Activity activity, final Consignee consignee) {
        final Intent intent = new Intent(activity, NewsAddressActivity.class);
        intent.putExtra("consignee", consignee);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_address;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The presence of the consignee extra selects edit mode. An existing location is shown only
     * when is_locate is 1 and a POI name is present; otherwise the label shows "not set".
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        final Consignee consignee =
                (Consignee) getIntent().getSerializableExtra("consignee"
                );
        isFlash = getIntent().getBooleanExtra(EXTRA_FLASH, false);
        if (consignee != null) {
            setTitle(R.string.news_address_update_tv);
            this.consignee = consignee;
            if (consignee.getIs_locate() == 1 && !TextUtils
                    .isEmpty(consignee.getPoi_name())) {
                showLocation(consignee.getPoi_name());
            } else {
                showLocationNotSet();
            }
        } else {
            showLocationNotSet();
            setTitle(R.string.news_address_tv);
            this.consignee = new Consignee();
        }

        setRightText(R.string.news_address_preservation);
        setRightTextColor(R.color.common_green);

        // loadData runs before the text watcher is attached because fillFields sets the detailed
        // address text. With the watcher attached first, that setText would call clearLocation and
        // wipe the loaded location.
        loadData();

        /*详细地址变化时清除精准定位*/
        newsAddressAddresseeDetailed.addTextChangedListener(this);
    }

    /**
     * Form filling runs only for a consignee with a uid, so a new address starts empty.
     */
    private void loadData() {
        if (consignee != null && !TextUtils.isEmpty(consignee.getConsignee_uid())) {
            fillFields();
        }

        // Parsing runs off the UI thread. If it throws, the exception is only printed and
        // provinces stays null, which leaves the area picker disabled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    provinces = Utils.loadProvinces(NewsAddressActivity.this);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).start();

        fromWhere = getIntent().getIntExtra("from_where", 1);

        // The response comes back to this activity's onSuccess as AddressData, and
        // cacheAddressData handles it from there.
        ConsigneeCenter.getRegionList(PreferencesUtils.getLong(DATA_VERSION_KEY, 0L), "CN",
                this);
    }

    /**
     * Handles both bound rows and branches on the view id.
     */
    @OnClick({R.id.news_address_addressee_add, R.id.news_address_jqdw_rl})
    public void onClick(View view) {
        final int i = view.getId();
        if (R.id.news_address_addressee_add == i) {
            hideSoftInput();
            // A tap before the provinces finish parsing does nothing except hide the keyboard.
            if (provinces != null) {
                new AddressSelectPopupWindow(this, provinces, new
                        AddressSelectPopupWindow.onAddressSelectListener() {
                            @Override
                            public void onAddressSelected(Province province, City city, Area
                                    area) {
                                // A new area voids any earlier precise location, so it is cleared
                                // first. Codes are stored as strings, so province code 110000
                                // becomes "110000". Area can be null, and then the area code and
                                // name are stored as null.
                                clearLocation();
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
                                showSelectedAddress(province, city, area);
                            }
                        }).showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
            }
        } else if (R.id.news_address_jqdw_rl == i) {
            // Opening the location setting requires a chosen area and a non-empty detailed
            // address. Each missing piece shows its own toast.
            if (TextUtils.isEmpty(consignee.getArea())) {
                toast(R.string.news_address_addressee_add_toast);
            } else {
                final String detailedStr = newsAddressAddresseeDetailed.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(detailedStr)) {
                    toast(R.string.news_address_addressee_detailed_toast);
                    return;
                }

                AddressLocationSettingActivity.start(this, consignee, false,
                        REQUEST_SELECT_LOCATION);
            }
        }
    }

    /**
     * The right button sets flashChecked and runs the save again, this time skipping the store
     * check. The left button only dismisses the dialog, leaving the form open.
     */
    private void showFlashAddressDisableDialog() {
        new CommonAlertDialog.Builder(this)
                .setMessage(R.string.flash_address_disable_message)
                .setRightButton(R.string.flash_address_disable_save, new DialogInterface
                        .OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        flashChecked = true;
                        onRightAction();
                    }
                })
                .setLeftButton(R.string.flash_address_disable_choose, new DialogInterface
                        .OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        dialogInterface.dismiss();
                    }
                }).setCancelable(true).create().show();
    }

    @Override
    protected String getPageId() {
        return "create_address";
    }

    /**
     * The label reads province-city-area, or just province-city when the area is missing or has no
     * name.
     */
    private void showSelectedAddress(Province province, City city, Area area) {
        if (province != null && area != null && !TextUtils.isEmpty(area.getName())) {
            newsAddressAddresseeAdd.setText(province.getName() + "-" + city.getName() + "-" + area
                    .getName
                            ());
        } else {
            newsAddressAddresseeAdd.setText(province.getName() + "-" + city.getName());
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    /**
     * Checks run in order: name, phone presence, phone prefix, area and city, then detailed
     * address. The first failure shows a toast and stops. An area selection made without an area
     * leaves the area null, so the save stops at the area check.
     */
    @Override
    protected void onRightAction() {
        String newsAddressAddresseeNameStr = newsAddressAddresseeName.getText().toString()
                .trim();
        if (TextUtils.isEmpty(newsAddressAddresseeNameStr)) {
            toast(R.string.news_address_addressee_name_toast);
            return;
        }
        final String newsAddressAddresseePhoneStr = newsAddressAddresseePhone.getText()
                .toString().trim();
        if (TextUtils.isEmpty(newsAddressAddresseePhoneStr)) {
            toast(R.string.news_address_addressee_phone_toast);
            return;
        }
        if (!Utils.isMobilePrefix(newsAddressAddresseePhoneStr)) {
            toast(R.string.news_address_addressee_error_phone);
            return;
        }
        if (TextUtils.isEmpty(consignee.getArea()) || TextUtils.isEmpty(consignee.getCity())) {
            toast(R.string.news_address_addressee_add_toast);
            return;
        }
        final String newsAddressAddresseeDetailedStr = newsAddressAddresseeDetailed.getText()
                .toString().trim();
        if (TextUtils.isEmpty(newsAddressAddresseeDetailedStr)) {
            toast(R.string.news_address_addressee_detailed_toast);
            return;
        }
        // The loading dialog opens here, and every callback path below closes it with
        // showSuccessView.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // First flash pass: the province, city, area and detail are joined with no separator,
            // checked against the store, and the method returns. checkFlashStore's success handler
            // calls onRightAction again, and the second pass resets flashChecked and saves.
            if (isFlash && !flashChecked) {
                checkFlashStore(consignee.getProvince() + consignee.getCity() + consignee
                        .getArea() + newsAddressAddresseeDetailedStr, consignee.getCity());
                return;
            } else if (isFlash) {
                flashChecked = false;
            }
            consignee.setAddress(newsAddressAddresseeDetailedStr);
            consignee.setMobile(newsAddressAddresseePhoneStr);
            consignee.setConsignee(newsAddressAddresseeNameStr);
            if (newAddressCb.isChecked()) {
                consignee.setIs_default(true);
            } else {
                consignee.setIs_default(false);
            }
            /*设置信息*/
            if (!TextUtils.isEmpty(consignee.getConsignee_uid())) {
                ConsigneeCenter.updateConsignee(consignee, new HttpEngine
                        .CallBack() {
                    @Override
                    public void onSuccess(String statId, BaseBean baseBean, Object data) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        /*发送事件*/
                        Bus.getEventBus().post(new GoodsReceiptAddressEvent(1));
                        finish();
                    }

                    @Override
                    public void onError(String statId, BaseBean baseBean) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(baseBean.getMsg());
                    }

                    @Override
                    public void onException(String statId, Exception exception) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(R.string.system_error_tips);
                    }
                });
            } else {
                ConsigneeCenter.addConsignee(consignee, this);
            }

        } else {
            toast(R.string.network_error);
        }
    }

    @Override
    protected void reloadData() {
    }

    /**
     * The earlier store result is cleared, so a failed check cannot leave stale data in the flash
     * result.
     */
    private void checkFlashStore(String address, String city) {
        flashAddress = null;
        flashStore = null;
        StoreBiz.postNearestStoreByAddress(address, city, new HttpEngine.CallBack() {

            @Override
            public void onSuccess(String t, BaseBean bean, Object data) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                flashChecked = true;
                // The detailed text is read again at response time, so an edit made during the
                // request is what gets returned.
                flashAddress = newsAddressAddresseeDetailed.getText().toString().trim();
                if (data instanceof FlashStoreResponse) {
                    flashStore = (FlashStoreResponse) data;
                }
                onRightAction();
            }

            @Override
            public void onError(String t, BaseBean bean) {
                /*显示完成*/
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // This one error code opens the save-anyway dialog, and any other code shows the
                // server's message.
                if ("300013".equals(bean.getCode())) {
                    showFlashAddressDisableDialog();
                } else {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onException(String t, Exception e) {
                /*显示完成*/
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(com.a5.mobile.R.string.network_error_tips);
            }
        });
    }

    /**
     * Copies the consignee into the form. The area label always has three parts, unlike
     * showSelectedAddress.
     */
    public void fillFields() {
        /*收货人地区*/
        newsAddressAddresseeAdd.setText(consignee.getProvince() + "-" + consignee.getCity() +
                "-" + consignee.getArea());
        /*收货人姓名*/
        newsAddressAddresseeName.setText(consignee.getConsignee());
        /*收货人手机*/
        newsAddressAddresseePhone.setText(consignee.getMobile());
        /*收货人地址*/
        newsAddressAddresseeDetailed.setText(consignee.getAddress());

        if (consignee.getIs_default()) {
            newAddressCb.setChecked(true);
        } else {
            newAddressCb.setChecked(false);
        }
    }

    /**
     * Handles two kinds of response: AddConsignee from addConsignee and AddressData from the
     * region request. The screen closes only when the add returns a non-empty uid; otherwise the
     * dialog closes and the form stays. In flash mode the store and address found by the last
     * check become the result.
     */
    @Override
    public void onSuccess(String statId, BaseBean baseBean, Object data) {
        if (data instanceof AddConsignee) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            if (!TextUtils.isEmpty(((AddConsignee) data).getConsignee_uid())) {
                /*发送事件*/
                Bus.getEventBus().post(new GoodsReceiptAddressEvent(1));
                if (isFlash) {
                    final Intent intent = new Intent();
                    intent.putExtra("store", (Parcelable) flashStore);
                    intent.putExtra("address", flashAddress);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }
        if (data instanceof AddressData) {
            /*缓存信息*/
            cacheAddressData((AddressData) data);
        }
    }

    /**
     * The data version is always stored. The file is rewritten only when data_status is not 1 and
     * the list is non-empty, and the JSON serialization and the file write both run on a
     * background thread.
     */
    private void cacheAddressData(final AddressData addressData) {
        PreferencesUtils.putLong(DATA_VERSION_KEY, addressData.getData_version());
        if (addressData.getData_status() == 1 || CollectionUtils.isEmpty(addressData.getData_list())) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String jsonListStr = new Gson().toJson(addressData.getData_list());
                /*保存信息*/
                Utils.saveAddressFile(BaseApplication.getInstance().getApp(), jsonListStr);
            }
        }).start();
    }

    /**
     * Shared by the add and region requests. Both close the loading dialog and show the server
     * message.
     */
    @Override
    public void onError(String statId, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String statId, Exception exception) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
    }

    /**
     * Page-load statistics record with the event "load" and this page's id, and "-1" for every
     * other position field.
     */
    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        final StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPosition_id("-1");
        bean.setTab_id("-1");
        bean.setPage_id(getPageId());
        bean.setPart_id("-1");
        return bean;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit to the detailed address clears the precise location and copies the trimmed text
     * into the consignee, so the saved address stays in step with the field.
     */
    @Override
    public void afterTextChanged(Editable s) {

        clearLocation();
        final String detailedStr = newsAddressAddresseeDetailed.getText().toString()
                .trim();
        consignee.setAddress(detailedStr);
    }

    /**
     * The gray "not set" text and the black POI name in showLocation tell the user whether a
     * location is attached.
     */
    private void showLocationNotSet() {
        newsAddressLocationName.setText(getResources().getText(R.string.news_address_not_set_gps)
                .toString());
        newsAddressLocationName.setTextColor(ContextCompat.getColor(NewsAddressActivity.this,
                R.color.common_gray));
    }

    private void showLocation(String name) {
        newsAddressLocationName.setText(name);
        newsAddressLocationName.setTextColor(ContextCompat
                .getColor(NewsAddressActivity.this, R.color.common_black));
    }

    /**
     * Only a successful location pick is handled. The returned consignee, which carries the
     * location, replaces the working one, and the label changes only when it has a POI name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_LOCATION) {
                consignee = (Consignee) data.getSerializableExtra("consignee");
                if (consignee != null) {
                    String name = consignee.getPoi_name();
                    if (!TextUtils.isEmpty(name)) {
                        showLocation(consignee.getPoi_name());
                    }
                }
            }
        }
    }

    /**
     * Resets the location flag, the POI name and both coordinates to 0, and sets the label back to
     * "not set".
     */
    private void clearLocation() {
        consignee.setIs_locate(0);
        consignee.setPoi_name(null);
        consignee.setLongitude(0.0);
        consignee.setLatitude(0.0);

        showLocationNotSet();
    }

}
