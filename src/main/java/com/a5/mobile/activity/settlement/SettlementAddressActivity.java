/*
 * Lets the user pick a delivery address or an in-store pickup store and hands the choice back
 * through setResult under the extra "settlement_consignee", then finishes. initData reads the
 * optional intent extras (preselected consignee, cart items, pickup config), builds the adapter
 * and sets the pickup section's visibility before the address list is fetched asynchronously. The
 * fetched list lives in consignees, which the adapter, refreshList and the store-title click all
 * read. The activity registers on the EventBus in initViews and unregisters in onDestroy. A
 * GoodsReceiptAddressEvent reloads the list, and a SettlementChooseStoreEvent adopts the chosen
 * store and returns it at once.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.personalcenter.GoodsReceiptAddressActivity;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.adapter.settlement.SettlementAddressAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.GoodsReceiptAddressEvent;
import com.a5.mobile.data.event.SettlementChooseStoreEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.PickupDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeListResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementAddressActivity extends BaseActivity implements View.OnClickListener, SettlementAddressAdapter.OnAddressItemListener {
    /**
     * Emptied at the start of every load and refilled only by a successful, non-empty response.
     */
    List<Consignee> consignees = new ArrayList<>();

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.content_layout)
    View mContentView;
    @BindView(R.id.address_add_tv)
    View address_add_tv;
    @BindView(R.id.store_title_layout)
    View store_title_layout;
    @BindView(R.id.store_selected_layout)
    View store_selected_layout;
    @BindView(R.id.store_name_tv)
    TextView store_name_tv;
    @BindView(R.id.consignee_tv)
    TextView consignee_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.empty_layout)
    View empty_view;
    @BindView(R.id.address_title_tv)
    View address_title_tv;
    @BindView(R.id.icon_tips)
    View icon_tips;

    /**
     * Set to true only when the "settlement_pickup_deliver" extra is present and its
     * getIs_display() is true. It stays false otherwise, which hides the pickup section.
     */
    boolean displayPickup;
    ArrayList<ItemMarketItem> cartProductItems;
    /**
     * Filled from the "consignee" extra or from a SettlementChooseStoreEvent. It counts as a
     * chosen store only when its store name is non-empty (see hasSelectedStore).
     */
    Consignee selectedConsignee; // 到店自提已选择的门店

    SettlementAddressAdapter adapter;
    /**
     * Stays null when the extra is absent, in which case the tips dialog shows nothing.
     */
    PickupDeliveryBean pickupDelivery = null;

    /**
     * Launches with no extras, so selectedConsignee, cartProductItems and pickupDelivery stay null
     * and the pickup section is hidden.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, SettlementAddressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_manager_address;
    }

    @Override
    protected String getPageId() {
        return "select_address";
    }

    @Override
    protected void initViews() {
        // Registration happens before any load, so address events that arrive while the screen is
        // open trigger a reload.
        registerEventBus();

        // These three views route their clicks to onClick below.
        address_add_tv.setOnClickListener(this);
        store_title_layout.setOnClickListener(this);
        icon_tips.setOnClickListener(this);
        Utils.setOnClickListeners(this, address_add_tv, store_title_layout, store_selected_layout);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return super.createLoadStatisticsBean();
    }

    private void registerEventBus() {
        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.settement_address_title);
        setLeftImage(R.drawable.custom_titlebar_b_up);
        if (Utils.isNotNull(getIntent()) && Utils.isNotNull(getIntent().getSerializableExtra("consignee"))){
            selectedConsignee = (Consignee) getIntent().getSerializableExtra("consignee");
        }
        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_cart_product_items"))) {
            cartProductItems = (ArrayList<ItemMarketItem>) getIntent().getSerializableExtra("settlement_cart_product_items");
        }
        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_pickup_deliver"))) {
            pickupDelivery = (PickupDeliveryBean) getIntent().getSerializableExtra("settlement_pickup_deliver");
            if (Utils.isNotNull(pickupDelivery) && pickupDelivery.getIs_display()) {
                displayPickup = true;
            }
        }

        // The adapter is given the preselected consignee before the list has loaded; its rows are
        // filled later by setConsignees.
        adapter = new SettlementAddressAdapter(this, selectedConsignee);
        adapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(adapter);

        // The pickup header and the selected-store card depend only on the intent extras, so they
        // are drawn before the network request.
        updatePickupTitle();
        showSelectedStore();
        loadConsignees();
    }

    private void updatePickupTitle() { // 到店自提 可见
        if (displayPickup) {
            // The store row and the address heading are shown or hidden together.
            store_title_layout.setVisibility(View.VISIBLE);
            address_title_tv.setVisibility(View.VISIBLE);
        } else {
            store_title_layout.setVisibility(View.GONE);
            address_title_tv.setVisibility(View.GONE);
        }
    }

    private void showSelectedStore() { // 选择到店自提门店之后，已经选择下面的门店地址
        // A consignee with an empty store name keeps the card hidden, even when it was passed in.
        if (hasSelectedStore()) {
            store_selected_layout.setVisibility(View.VISIBLE);
            consignee_tv.setText(selectedConsignee.getConsignee());
            phone_tv.setText(selectedConsignee.getMobile());
            address_tv.setText(selectedConsignee.getAddress());
            store_name_tv.setText(selectedConsignee.getStore_name());
        } else {
            store_selected_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadConsignees() {
        // The list is cleared before the request so old entries are not shown if the request
        // fails.
        consignees.clear();
        ConsigneeCenter.getConsigneeList(new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String transferId, BaseBean baseBean, Object result) {
                if (result instanceof ConsigneeListResponse) {
                    ConsigneeListResponse consigneeListResponse = (ConsigneeListResponse) result;
                    // For an empty or missing list the adapter keeps its previous data, but
                    // consignees is already empty, so refreshList shows the empty view.
                    if (!CollectionUtils.isEmpty(consigneeListResponse.getConsignee_list())) {
                        consignees.clear();
                        consignees.addAll(consigneeListResponse.getConsignee_list());

                        adapter.setConsignees(consignees);
                    }
                }
                // Order matters: showContent(true) hides empty_view, and refreshList may show it
                // again. For example, with zero addresses the content area becomes visible, then
                // the empty view is shown and the recycler is hidden.
                showContent(true);
                refreshList();
            }

            @Override
            public void onError(String transferId, BaseBean baseBean) {
                // On failure the content area is hidden and refreshList is not called.
                showContent(false);
            }

            @Override
            public void onException(String transferId, Exception e) {
                showContent(false);
            }
        });
    }

    private void refreshList() { // 判断显示空布局还是地址列表
        if (Utils.hasElements(consignees)) {
            adapter.setConsignees(consignees);
            // Rows are passed as selectable only when a pickup store has been chosen.
            adapter.setSelectable(hasSelectedStore());
            empty_view.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }
    }

    private void showContent(boolean hasContent) { // 判断是否有内容区域
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (hasContent) {
            mContentView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataGoodsReceiptAddress(GoodsReceiptAddressEvent event) {
        // Shows the loading UI and fetches the whole list again from the server.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadConsignees();
    }

    private boolean hasSelectedStore() {
        // Both a non-null consignee and a non-empty store name are needed.
        return Utils.isNotNull(selectedConsignee) && Utils.isNotEmpty(selectedConsignee.getStore_name());
    }

    @Override
    public void onAddressSelected(Consignee consignee) {
        // A null consignee finishes the screen without setting any result. Otherwise the picked
        // consignee is returned with RESULT_OK.
        if (consignee != null) {
            Intent intent = new Intent(this, SettlementActivity.class);
            intent.putExtra("settlement_consignee", consignee);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_selected_layout:
                onAddressSelected(selectedConsignee);
                break;
            case R.id.store_title_layout:
                // When addresses exist, the store picker opens with the chosen consignee, or with
                // the first address if none was chosen. When there are none, the picker opens only
                // if the chosen consignee has a stock code. Otherwise the selection is cleared and
                // the user is asked to create an address.
                if (consignees.size() > 0) {
                    if (Utils.isNotNull(selectedConsignee)) {
                        SelectSinceStoreActivity.start(this, selectedConsignee, cartProductItems);
                    } else {
                        SelectSinceStoreActivity.start(this, consignees.get(0), cartProductItems);
                    }
                    MobclickAgent.onEvent(this, "10252");
                } else {
                    if (Utils.isNotNull(selectedConsignee) && !TextUtils.isEmpty(selectedConsignee.getStock_code())) {
                        SelectSinceStoreActivity.start(this, selectedConsignee, cartProductItems);
                    } else {
                        selectedConsignee = null;
                        ToastUtils.show(this, "请新建地址");
                    }
                }
                break;
            case R.id.icon_tips:
                showPickupServiceDialog();
                break;
            case R.id.address_add_tv:
                NewsAddressActivity.start(this);
                break;
        }
    }

    private void showPickupServiceDialog() {
        // Does nothing when no pickup config was passed in.
        if (Utils.isNotNull(pickupDelivery)) {
            String pickup_serve_content = pickupDelivery.getPickup_serve_content();
            String pickup_serve_title = pickupDelivery.getPickup_serve_title();
            // The layout is inflated with no parent and then given to the bottom sheet as its
            // content.
            final View contentView = LayoutInflater.from(this).inflate(R.layout.address_delivery_dialog, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(contentView);
            contentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView titleTv = contentView.findViewById(R.id.title_tv);
            TextView desListTv = contentView.findViewById(R.id.des_list_tv);
            titleTv.setText(pickup_serve_title);
            desListTv.setText(pickup_serve_content);
           dialog.show();
        }
    }

    /**
     * With ThreadMode.POSTING the handler runs on whichever thread posts the event; the name
     * onEventMainThread does not change that.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(SettlementChooseStoreEvent event) {
        if (Utils.isNotNull(event) && Utils.isNotNull(event.consignee)) {
            // The store chosen in the picker becomes the selection and is returned as the result
            // right away.
            selectedConsignee = event.consignee;
            onAddressSelected(selectedConsignee);
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is taken over; it goes through onLeftAction, and
        // returning true stops the default handling.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onLeftAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRightAction() {
        // The title bar's right action opens the address management screen.
        GoodsReceiptAddressActivity.start(this);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in registerEventBus; failures are swallowed here too.
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
