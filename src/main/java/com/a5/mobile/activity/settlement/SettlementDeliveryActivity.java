/*
 * Shows a dialog-style screen where the user picks one of three delivery options, flash, sf city
 * or system, and returns the choice to the caller. start packs the three option beans and a
 * consignee into an intent. onCreate binds the views, sets up three vertical lists and hides every
 * tab and panel, then reads the extras back. Tabs are built only for displayed options, in the
 * fixed order flash, sf city, system, and a tab-selection callback swaps the matching panel into
 * view. Confirming sets the choose flags on the beans and returns them, the consignee and a
 * service type string. The location row opens an address screen, whose result replaces the
 * consignee shown here.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.flashbuy.AddressLocationSettingActivity;
import com.a5.mobile.adapter.settlement.SettlementFlashDeliveryadpter;
import com.a5.mobile.adapter.settlement.SettlementSystemDeliverAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashDeliveryDayBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SystemDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.widget.TabHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送方式
 */

public class SettlementDeliveryActivity extends BaseDialogActivity implements View.OnClickListener
        , TabHelper.OnTabChangeListener {
    /**
     * Request code for the address screen, matched in onActivityResult. It differs from the 4 that
     * start passes for this activity's own result.
     */
    private static final int REQUEST_CODE_ADDRESS = 1;


    /**
     * The view fields below are filled by the generated binder when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @BindView(R.id.flash_tab)
    View flash_tab;

    @BindView(R.id.flash_list_layout)
    View flash_list_layout;

    @BindView(R.id.flash_deliver_list)
    RecyclerView flash_deliver_list;

    @BindView(R.id.system_tab)
    View system_tab;

    @BindView(R.id.system_deliver_list)
    RecyclerView system_deliver_list;

    @BindView(R.id.system_deliver_layout)
    View system_deliver_layout;

    @BindView(R.id.sf_city_tab)
    View sf_city_tab;

    @BindView(R.id.s_city_deliver_list)
    RecyclerView s_city_deliver_list;


    @BindView(R.id.free_delivery_tips_tv)
    TextView free_delivery_tips_tv;

    @BindView(R.id.s_city_deliver_layout)
    View s_city_deliver_layout;


    @BindView(R.id.ok_btn)
    View	mOkBtn;

    @BindView(R.id.close_btn)
    View mCloseBtn;


    @BindView(R.id.icon_tips)
    View icon_tips;


    @BindView(R.id.tv_consignee_location)
    TextView tvConsigneeLocation;

    @BindView(R.id.ll_delivery_location)
    View llDeliveryLocation;

    @BindView(R.id.deliver_time_desc)
    TextView deliver_time_desc;

    @BindView(R.id.tips_tv)
    TextView tips_tv;

    @BindView(R.id.package_fee_desc_tv)
    TextView package_fee_desc_tv;




    /**
     * Created in setupTabs. onClick null-checks it before reading the selected tab id.
     */
    private TabHelper<View> tabHelper;

    /**
     * Taken from the start extras, replaced by the address screen's result, and sent back in the
     * result intent.
     */
    private Consignee consignee;

    /**
     * Each option bean stays null when its extra is absent. Confirming flips the choose flag on
     * these same objects and returns them.
     */
    FlashDeliveryBean flashDelivery = null;
    SettlementFlashDeliveryadpter flashAdapter;

    SystemDeliveryBean systemDelivery = null;
    SettlementSystemDeliverAdapter systemAdapter;


    /**
     * The sf city option uses the same bean type and adapter class as the system option.
     */
    SystemDeliveryBean sfCityDelivery = null;
    SettlementSystemDeliverAdapter sfCityAdapter;


    /**
     * Parallel lists built by buildTabLists: the tab at index i in tabViews owns the panel at
     * index i in contentLayouts.
     */
    private ArrayList<View> contentLayouts;
    private List<View> tabViews;


    /**
     * Extras go under the keys that initData reads, and any bean or the consignee may be null. The
     * caller receives the result through onActivityResult with request code 4.
     */
    public static void start(Activity activity, FlashDeliveryBean flashDelivery, SystemDeliveryBean systemDelivery,
                             SystemDeliveryBean sfDelivery, Consignee consignee){
        Intent intent = new Intent(activity, SettlementDeliveryActivity.class);
        intent.putExtra("settlement_deliver_flash", flashDelivery);
        intent.putExtra("settlement_deliver_system", systemDelivery);
        intent.putExtra("settlement_deliver_sf_city", sfDelivery);
        intent.putExtra("settlement_delivery_flash_address", consignee);
        activity.startActivityForResult(intent, 4);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout. initViews must precede initData, which attaches adapters to the lists configured
        // there.
        setContentView(R.layout.activity_settlement_delivery);
        ButterKnife.bind(this);
        initViews();
        initData();

    }

    private void initViews(){
        LinearLayoutManager systemLinearLayoutManager = new LinearLayoutManager(SettlementDeliveryActivity.this);
        systemLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        system_deliver_list.setLayoutManager(systemLinearLayoutManager);
        system_deliver_list.setHasFixedSize(true);

        // The activity is the listener for these four views; onClick dispatches on the view id.
        Utils.setOnClickListeners(this, new View[]{mCloseBtn, mOkBtn, icon_tips, llDeliveryLocation});


        LinearLayoutManager flashLinearLayoutManager = new LinearLayoutManager(SettlementDeliveryActivity.this);
        flashLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        flash_deliver_list.setHasFixedSize(true);
        flash_deliver_list.setLayoutManager(flashLinearLayoutManager);

        LinearLayoutManager sfCityLinearLayoutManager = new LinearLayoutManager(SettlementDeliveryActivity.this);
        sfCityLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        s_city_deliver_list.setLayoutManager(sfCityLinearLayoutManager);
        s_city_deliver_list.setHasFixedSize(true);

        // Everything starts hidden. setupTabs then shows only the tabs of displayed options, and a
        // panel appears only when its tab is selected.
        Utils.hideAll(flash_tab, flash_list_layout, system_tab, system_deliver_layout,
                sf_city_tab, s_city_deliver_layout);

    }


    private void initData(){
        // An absent extra leaves the matching field null, and every later step checks for null
        // before use.
        if(Utils.isNotNull(getIntent().getSerializableExtra("settlement_deliver_flash"))){
            flashDelivery = (FlashDeliveryBean) getIntent().getSerializableExtra("settlement_deliver_flash");
        }

        if(Utils.isNotNull(getIntent().getSerializableExtra("settlement_deliver_system"))){
            systemDelivery = (SystemDeliveryBean) getIntent().getSerializableExtra("settlement_deliver_system");
        }

        if(Utils.isNotNull(getIntent().getSerializableExtra("settlement_deliver_sf_city"))){
            sfCityDelivery = (SystemDeliveryBean) getIntent().getSerializableExtra("settlement_deliver_sf_city");
        }

        if(Utils.isNotNull(getIntent().getSerializableExtra("settlement_delivery_flash_address"))){
            consignee = (Consignee) getIntent().getSerializableExtra("settlement_delivery_flash_address");
        }

        // Must run after the fields are read, because which tabs exist depends on each bean's
        // is_display flag.
        setupTabs();

        bindDeliveryViews();
    }

    private void bindDeliveryViews(){
        // The flash list is filled only when the option is displayed and has at least one day. It
        // shows just the first day's time periods: with two days, index 1 is never listed.
        if(Utils.isNotNull(flashDelivery) && flashDelivery.getIs_display() && Utils.hasElements(flashDelivery.getDay_periods())){
            ArrayList<FlashDeliveryDayBean.TimePeriodsBean> list = flashDelivery.getDay_periods().get(0).getTime_periods();
            flashAdapter = new SettlementFlashDeliveryadpter(this, list);
            flash_deliver_list.setAdapter(flashAdapter);

            // The delivery time text comes from the application's global config. It is hidden when
            // that config is missing or the text is empty.
            if(Utils.isNotNull(BaseApplication.getInstance().globalConfig) && Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getShop_flash_delivery_time())){
                deliver_time_desc.setText(BaseApplication.getInstance().globalConfig.getShop_flash_delivery_time());
                deliver_time_desc.setVisibility(View.VISIBLE);
            }else{
                deliver_time_desc.setVisibility(View.GONE);
            }
            // The location label is set here only when the flash option is shown; later changes
            // come through onActivityResult.
            updateConsigneeLocation();
        }

        if(Utils.isNotNull(sfCityDelivery) && sfCityDelivery.getIs_display() && Utils.hasElements(sfCityDelivery.getDelivery_list())){
            sfCityAdapter = new SettlementSystemDeliverAdapter(this, sfCityDelivery.getDelivery_list());
            s_city_deliver_list.setAdapter(sfCityAdapter);
        }

        if(Utils.isNotNull(systemDelivery) && systemDelivery.getIs_display() && Utils.hasElements(systemDelivery.getDelivery_list())){
            systemAdapter = new SettlementSystemDeliverAdapter(this, systemDelivery.getDelivery_list());
            system_deliver_list.setAdapter(systemAdapter);
            // The tips label is touched only when the system option is shown; otherwise it keeps
            // its layout state.
            if(Utils.isNotEmpty(systemDelivery.getTips())){
                tips_tv.setVisibility(View.VISIBLE);
                tips_tv.setText(systemDelivery.getTips());
            }else{
                tips_tv.setVisibility(View.GONE);
            }
        }

        // Unlike the list above, this depends only on the sf city bean being present with a
        // non-empty fee text, not on its is_display flag.
        if (Utils.isNotNull(sfCityDelivery) && Utils.isNotEmpty(sfCityDelivery.getPackage_fee_Desc())) {
            package_fee_desc_tv.setVisibility(View.VISIBLE);
            package_fee_desc_tv.setText(sfCityDelivery.getPackage_fee_Desc());
        } else {
            package_fee_desc_tv.setVisibility(View.GONE);
        }
    }

    /**
     * buildTabLists must run first because getTabIds reads tabViews. This activity is passed as
     * the listener that receives onTabChanged.
     */
    private void setupTabs(){
        buildTabLists();
        tabHelper = TabHelper.createAnimatedTabs(findViewById(R.id.delivery_tab_layout),
                getDefaultTabId(), getTabIds(), this);
        Utils.showAll(tabViews);
    }

    /**
     * Priority is flash, then sf city, then system, and each needs both is_display and choose.
     * Example: flash displayed but not chosen, and sf city displayed and chosen, gives
     * sf_city_tab. When no option qualifies, the result is the system tab id.
     */
    private int getDefaultTabId(){

        int result = R.id.system_tab;
        if(Utils.isNotNull(flashDelivery) && flashDelivery.getIs_display() && flashDelivery.getChoose()){
            result = R.id.flash_tab;
        }else if(Utils.isNotNull(sfCityDelivery) && sfCityDelivery.getIs_display() && sfCityDelivery.getChoose()){
            result = R.id.sf_city_tab;
        }else if(Utils.isNotNull(systemDelivery) && systemDelivery.getIs_display() && systemDelivery.getChoose()){
            result = R.id.system_tab;
        }

       return result;
    }


    /**
     * Returns the view ids in tabViews order, so position i matches contentLayouts index i. It
     * returns null when no option is displayed.
     */
    private int[] getTabIds() {
        int[] ret = null;
        if(Utils.hasElements(tabViews)) {
            ret = new int[tabViews.size()];
            for(int i = 0; i < tabViews.size(); i++) {
                ret[i] = tabViews.get(i).getId();
            }
        }
        return ret;
    }

    /**
     * Insertion order fixes tab order as flash, sf city, system. Each tab is added together with
     * its panel so the two lists stay index-aligned.
     */
    private void buildTabLists() {
        contentLayouts = new ArrayList<View>();
        tabViews = new ArrayList<View>();

        if(Utils.isNotNull(flashDelivery) && flashDelivery.getIs_display()){
            tabViews.add(flash_tab);
            contentLayouts.add(flash_list_layout);
        }

        if(Utils.isNotNull(sfCityDelivery) && sfCityDelivery.getIs_display()){
            tabViews.add(sf_city_tab);
            contentLayouts.add(s_city_deliver_layout);
        }

        if(Utils.isNotNull(systemDelivery) && systemDelivery.getIs_display()){
            tabViews.add(system_tab);
            contentLayouts.add(system_deliver_layout);
        }

    }


    /**
     * A non-empty place name is shown in black; otherwise a placeholder string is shown in gray.
     */
    private void updateConsigneeLocation() {
        if (Utils.isNotNull(consignee) && Utils.isNotEmpty(consignee.getPoi_name())) {
            tvConsigneeLocation.setTextColor(ContextCompat.getColor(this, R.color.common_black));
            tvConsigneeLocation.setText(consignee.getPoi_name());
        } else {
            tvConsigneeLocation.setTextColor(ContextCompat.getColor(this, R.color.common_gray));
            tvConsigneeLocation.setText(R.string.no_setting);
        }
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case	R.id.ok_btn:
                if(tabHelper!=null){
                    // The selected tab decides which option is confirmed. An id matching none of
                    // the cases leaves the screen open.
                    switch (tabHelper.getSelectedId()){
                        case	R.id.flash_tab:
                            selectFlashDelivery();
                            break;

                        case	R.id.sf_city_tab:
                            selectSfCityDelivery();
                            break;

                        case	R.id.system_tab:
                            selectSystemDelivery();
                            break;

                        default:
                            break;

                    }
                }

                break;

            case	R.id.close_btn:
                finish();
                break;

            case R.id.icon_tips:
                showDeliveryIntroDialog();
                break;

            case R.id.ll_delivery_location:
                // Opens the address screen with REQUEST_CODE_ADDRESS and logs an analytics event.
                AddressLocationSettingActivity.start(this, consignee, true
                        , REQUEST_CODE_ADDRESS);
                MobclickAgent.onEvent(this, "60010");
                break;

            default:
                break;

        }
    }




    /**
     * Builds a new bottom sheet on each tap. Its text comes from each bean's introductions
     * regardless of is_display, and a section with no text has its title and body hidden.
     */
    private void showDeliveryIntroDialog() {
        String flashStr = null;
        if(Utils.isNotNull(flashDelivery) && Utils.isNotEmpty(flashDelivery.getDeliver_introductions())){
            flashStr = flashDelivery.getDeliver_introductions();
        }

        String sfCityStr = null;
        if(Utils.isNotNull(sfCityDelivery) && Utils.isNotEmpty(sfCityDelivery.getDeliver_introductions())){
            sfCityStr = sfCityDelivery.getDeliver_introductions();
        }

        String systemStr = null;
        if(Utils.isNotNull(systemDelivery) && Utils.isNotEmpty(systemDelivery.getDeliver_introductions())){
            systemStr = systemDelivery.getDeliver_introductions();
        }

        // The layout is inflated without a parent because the dialog supplies its own container
        // through setContentView.
        View view = LayoutInflater.from(this).inflate(R.layout.settlement_delivery_dialog, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView flash_des_list = (TextView)view.findViewById(R.id.flash_des_list);
        TextView sf_des_list= (TextView)view.findViewById(R.id.sf_des_list);
        TextView normal_des_list = (TextView)view.findViewById(R.id.normal_des_list);
        View flash_title = view.findViewById(R.id.flash_title);
        View sf_title = view.findViewById(R.id.sf_title);
        View system_title = view.findViewById(R.id.system_title);
        if(Utils.isNotEmpty(flashStr)){
            flash_title.setVisibility(View.VISIBLE);
            flash_des_list.setVisibility(View.VISIBLE);
            flash_des_list.setText(flashStr);
        }else{
            flash_title.setVisibility(View.GONE);
            flash_des_list.setVisibility(View.GONE);
        }

        if(Utils.isNotEmpty(sfCityStr)){
            sf_title.setVisibility(View.VISIBLE);
            sf_des_list.setVisibility(View.VISIBLE);
            sf_des_list.setText(sfCityStr);
        }else{
            sf_title.setVisibility(View.GONE);
            sf_des_list.setVisibility(View.GONE);
        }

        if(Utils.isNotEmpty(systemStr)){
            system_title.setVisibility(View.VISIBLE);
            normal_des_list.setVisibility(View.VISIBLE);
            normal_des_list.setText(systemStr);
        }else{
            system_title.setVisibility(View.GONE);
            normal_des_list.setVisibility(View.GONE);
        }

        dialog.show();

    }

    private void selectFlashDelivery(){
        // Flash needs a location. A consignee whose latitude and longitude are both exactly 0 gets
        // a toast and the screen stays open. For example, 0 and 0 blocks, while 0 and 113.2
        // proceeds. A null consignee is not blocked.
        if(Utils.isNotNull(consignee) && consignee.getLatitude() == 0 && consignee.getLongitude() == 0){
            ToastUtils.show(SettlementDeliveryActivity.this, R.string.setting_location_first);
            return;
        }
        // After these three steps, only the picked option's bean has choose set to true among the
        // non-null beans.
        if(Utils.isNotNull(flashDelivery)){
            flashDelivery.setChoose(true);
        }

        if(Utils.isNotNull(sfCityDelivery)){
            sfCityDelivery.setChoose(false);
        }

        if(Utils.isNotNull(systemDelivery)){
            systemDelivery.setChoose(false);
        }

        returnResult("3");
    }

    private void selectSfCityDelivery(){
        if(Utils.isNotNull(flashDelivery)){
            flashDelivery.setChoose(false);
        }

        if(Utils.isNotNull(sfCityDelivery)){
            sfCityDelivery.setChoose(true);
        }

        if(Utils.isNotNull(systemDelivery)){
            systemDelivery.setChoose(false);
        }

        returnResult("4");

    }

    private void selectSystemDelivery(){
        if(Utils.isNotNull(flashDelivery)){
            flashDelivery.setChoose(false);
        }

        if(Utils.isNotNull(sfCityDelivery)){
            sfCityDelivery.setChoose(false);
        }

        if(Utils.isNotNull(systemDelivery)){
            systemDelivery.setChoose(true);
        }

        returnResult("2");
    }

    /**
     * All three beans, with their updated choose flags, are returned together with the consignee,
     * even when null. serviceType names the pick: "3" for flash, "4" for sf city and "2" for
     * system. The activity then finishes with RESULT_OK.
     */
    private void returnResult(String serviceType){
        Intent intent = new Intent();
        intent.putExtra("settlement_delivery_flash_selected", flashDelivery);
        intent.putExtra("settlement_delivery_sf_city_selected", sfCityDelivery);
        intent.putExtra("settlement_delivery_system_selected", systemDelivery);
        intent.putExtra("settlement_delivery_flash_consignee", consignee);
        intent.putExtra("settlement_delivery_serivce_type", serviceType);
        SettlementDeliveryActivity.this.setResult(RESULT_OK, intent);
        SettlementDeliveryActivity.this.finish();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the address request is handled. A non-OK result leaves the current consignee and
        // label unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The new consignee is read under the "consignee" key and immediately shown in
                    // the location label.
                    consignee = (Consignee) data.getSerializableExtra("consignee");
                    updateConsigneeLocation();
                }
                break;
        }
    }

    @Override
    public void onTabChanged(Object key, int index, int viewId, boolean isSelected, boolean justUpdateUI) {
        // Expects each tab view to be a group whose child 0 is the radio image. Child 1 is either
        // the label itself or a LinearLayout whose child 0 is the label.
        ViewGroup view = (ViewGroup)findViewById(viewId);
        ImageView radio = (ImageView)view.getChildAt(0);
        TextView info = null;
        if(view.getChildAt(1) instanceof TextView){
            info = (TextView)view.getChildAt(1);
        }else if(view.getChildAt(1) instanceof LinearLayout){
            info = (TextView)((LinearLayout) view.getChildAt(1)).getChildAt(0);
        }

        // A selected tab gets the selected radio, green text and a green frame, and its panel is
        // shown. A deselected tab only reverts its own styling, because showContentForTab hides
        // the other panels.
        if(isSelected){
            radio.setBackgroundResource(R.drawable.icon_radio_selected);
            info.setTextColor(ContextCompat.getColor(this, R.color.common_green));
            view.setBackgroundResource(R.drawable.green_w_fram_rect_radiu);
            showContentForTab(viewId);
        }else{
            radio.setBackgroundResource(R.drawable.icon_radio_unselected);
            info.setTextColor(ContextCompat.getColor(this, R.color.common_black));
            view.setBackgroundResource(R.drawable.gray_fram_white_rect_radiu);
        }
    }

    /**
     * Walks the parallel lists, showing the panel whose tab id matches and hiding all others.
     * Example: with tabs flash and system, selecting system shows index 1 and hides index 0.
     */
    private void showContentForTab(int viewId) {
        for(int i = 0; i < tabViews.size(); i++) {
            if(tabViews.get(i).getId() == viewId) {
                Utils.show(contentLayouts.get(i));
            } else {
                Utils.hide(contentLayouts.get(i));
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Clears both lists before the base class's teardown runs.
        if(Utils.hasElements(contentLayouts)) {
            contentLayouts.clear();
        }
        if(Utils.hasElements(tabViews)) {
            tabViews.clear();
        }
        super.onDestroy();
    }

}
