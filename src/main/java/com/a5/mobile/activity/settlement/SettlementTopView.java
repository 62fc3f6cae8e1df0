/*
 * Drives the top part of the settlement screen: the delivery consignee with its address or pickup
 * store, and the ID-card entry for real-name checks. initView inflates the layout into the
 * inherited container, binds its views and registers the click handler, so it must run before any
 * method touching a view. setOrderItems starts a consignee load, from the stock's store for trade
 * type "3" or else from the user's consignee list, and each load ends by asking the inherited
 * click listener to recheck ID auth. updateView and setConsignee render the held consignee with
 * settlementInfo, and validateAddress and validateIdCard gate submission.
 */
package com.a5.mobile.activity.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeListResponse;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

public class SettlementTopView extends SettlementBaseView implements
        View.OnClickListener {

    public SettlementTopView(Context context, ViewGroup container) {
        super(context, container);
    }

    @BindView(R.id.phone_tv)
    public TextView phone_tv;
    @BindView(R.id.add_address_layout)
    public View add_address_layout;
    @BindView(R.id.address_tv)
    public TextView address_tv;
    @BindView(R.id.address_selected_layout)
    public View address_selected_layout;
    @BindView(R.id.consignee_tv)
    public TextView consignee_tv;
    @BindView(R.id.edit_addess_iv)
    public ImageView edit_addess_iv;
    @BindView(R.id.real_name_tips)
    public TextView real_name_tips;
    @BindView(R.id.store_unselected_tips)
    public TextView store_unselected_tips;
    @BindView(R.id.store_selected_tips)
    public TextView store_selected_tips;
    @BindView(R.id.store_name_tv)
    public TextView store_name_tv;
    @BindView(R.id.save_layout)
    public View save_layout;
    @BindView(R.id.id_card_et)
    public EditText save_idcard_et;
    @BindView(R.id.save_btn)
    public Button save_btn;
    @BindView(R.id.reset_layout)
    public View reset_layout;
    @BindView(R.id.id_card_tv)
    public TextView id_card_tv;
    @BindView(R.id.reset_btn)
    public Button reset_btn;
    /**
     * Set once an ID-card save succeeds; from then on validateIdCard also rejects a badly formed
     * number. Nothing in this class resets it.
     */
    public boolean idCardUpdated = false;

    /**
     * The consignee currently shown; null means none is chosen, and the add-address row is shown
     * instead.
     */
    private Consignee consignee;
    private ArrayList<ItemMarketItem> itemList = new ArrayList<>();

    @Override
    public void initView() {

        View settlement_top = View.inflate(context, R.layout.settlement_top,
                null);
        container.addView(settlement_top);
        // Binding the inflated root after it is added makes the @BindView fields non-null; the
        // click listeners need those views, hence this order.
        ButterKnife.bind(this, settlement_top);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Both address rows and the edit icon share this one handler, which onClick sorts by view
        // id.
        Utils.setOnClickListeners(this, save_btn, reset_btn, add_address_layout, edit_addess_iv, address_selected_layout);
    }

    ArrayList<OrderItemBean> orderItems = new ArrayList<>();

    public void setOrderItems(ArrayList<OrderItemBean> orderItems) {
        try {
            // Stores a deep copy so later changes to the caller's list do not reach this field; if
            // copying fails, the stack trace is printed and the previous list is kept.
            this.orderItems = Utils
                    .deepCopy(orderItems);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The reload reads the argument, not the copy, so it still runs when copying failed.
        refreshConsignee(orderItems);
    }

    /**
     * 重新加载收货人信息
     */
    public void refreshConsignee(ArrayList<OrderItemBean> orderItems) {
        //需要根据服务站定发/自提刷新
        if (Utils.hasElements(orderItems)) {
            // Only the first item decides the source: a first item with a stock code and trade
            // type "3" loads the store consignee, while trade type "2" or an empty list loads the
            // user's list.
            OrderItemBean orderItemBean = orderItems.get(0);
            if (Utils.isNotNull(orderItemBean) && Utils.isNotEmpty(orderItemBean.getStock_code())) {
                if ("3".equals(orderItemBean.getTrade_type())) {
                    loadStoreConsignee(orderItemBean.getStock_code());
                    return;
                }
            }
        }
        loadConsigneeList();
    }

    private void loadStoreConsignee(String stockCode) {
        // The loading indicator shown here is not hidden in these callbacks; updateAddressViews
        // hides it when the views are redrawn.
        UIUtils.getInstance().showLoading(context, (String) null);
        SettlementCenter.loadStoreConsigneeByStock(stockCode, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String url, BaseBean baseRsp, Object object) {
                // A reply without a store consignee, and every error or exception, falls back to
                // the user's consignee list so a consignee is still sought.
                if (Utils.isNotNull(object) && object instanceof StoreConsignee) {
                    StoreConsignee consignee = (StoreConsignee) object;
                    if (Utils.isNotNull(consignee.getConsignee())) {
                        SettlementTopView.this.consignee = consignee.getConsignee();
                        notifyDataChanged();
                        return;
                    }
                }
                loadConsigneeList();

            }

            @Override
            public void onError(String url, BaseBean baseRsp) {
                loadConsigneeList();
            }

            @Override
            public void onException(String url, Exception e) {
                loadConsigneeList();
            }
        });

    }

    private void loadConsigneeList() {
        UIUtils.getInstance().showLoading(context, (String) null);
        SettlementCenter.loadConsignees(new HttpEngine.CallBack() {

            @Override
            public void onSuccess(String url, BaseBean baseRsp, Object object) {

                if (Utils.isNotNull(object) && object instanceof ConsigneeListResponse) {
                    ConsigneeListResponse consigneeListResponse = (ConsigneeListResponse) object;
                    // 根据返回的收货人列表选择收货人
                    if (consigneeListResponse.getConsignee_list().size() > 0) {
                        // 先查看是否存在默认的地址
                        Consignee held = SettlementTopView.this.consignee;
                        // Keeps the earlier choice before the loop below overwrites the field.
                        boolean hasDefault = false;
                        for (Consignee consignee : consigneeListResponse
                                .getConsignee_list()) {
                            // Every entry flagged default overwrites the choice, so the last
                            // default wins, and a match on the held uid counts only until a
                            // default is seen. Example: held uid B with list [B, A(default)] first
                            // picks B, then ends on A; list [A(default), B] also ends on A.
                            if (consignee.getIs_default()) {
                                SettlementTopView.this.consignee = consignee;
                                hasDefault = true;
                            } else if (!hasDefault && held != null
                                    && Utils.isNotEmpty(held.getConsignee_uid())
                                    && held.getConsignee_uid().equals(consignee.getConsignee_uid())) {
                                SettlementTopView.this.consignee = consignee;
                            }
                        }
                        // When nothing is flagged default, the first entry is used only if no
                        // consignee is held yet. A consignee kept from an earlier load stays
                        // selected, replaced by its fresh entry when the list contains its uid.
                        if (SettlementTopView.this.consignee == null) {
                            SettlementTopView.this.consignee = consigneeListResponse
                                    .getConsignee_list().get(0);
                        }
                    } else {
                        // An empty list clears the held consignee, so validateAddress fails until
                        // an address is added.
                        SettlementTopView.this.consignee = null;
                    }
                }
                // Runs even when the reply is not a ConsigneeListResponse; the held consignee then
                // stays as it was.
                notifyDataChanged();
            }

            @Override
            public void onError(String url, BaseBean baseRsp) {

                UIUtils.getInstance().hideLoading(context);
                notifyDataChanged();
            }

            @Override
            public void onException(String url, Exception e) {

                UIUtils.getInstance().hideLoading(context);
                notifyDataChanged();
            }
        });
    }

    private void updateIdCard(final String idCard) {

        MobclickAgent.onEvent(context, "60006");
        // Reads the held consignee's uid, so a consignee must be held when this runs.
        SettlementCenter.updateConsigneeIdCard(idCard, consignee.getConsignee_uid(),
                new HttpEngine.CallBack<Boolean>() {

                    @Override
                    public void onSuccess(String url, BaseBean baseRsp, Boolean object) {
                        // Reloading the list fetches the consignee again, so its stored ID card
                        // appears when the views are next redrawn.
                        loadConsigneeList();
                        idCardUpdated = true;
                    }

                    @Override
                    public void onError(String url, BaseBean baseRsp) {

                        // A failure reply shows the server's message; with no reply object nothing
                        // is shown.
                        if (Utils.isNotNull(baseRsp)) {
                            ToastUtils.showText(context, baseRsp.getMsg());
                        }
                    }

                    @Override
                    public void onException(String url, Exception e) {

                        ToastUtils.show(context, R.string.settement_idcrad_update);
                    }
                });
    }

    private void notifyDataChanged() {
        // With no listener set, a finished load changes nothing on screen until updateView runs.
        if (Utils.isNotNull(clickListener)) {
            clickListener.checkIdAuth();
        }
    }

    @Override
    public void clean() {
    }

    @Override
    public void updateView() {

        // Nothing is drawn until settlementInfo is set, since the ID-card rules and the pickup
        // tips read it.
        if (Utils.isNotNull(settlementInfo)) {
            updateAddressViews();
            updateIdCardViews();
        }
    }

    public String getConsigneeUid() {

        // Returns null both for no consignee and for one with an empty uid, so callers test a
        // single value.
        if (Utils.isNotNull(consignee)
                && Utils.isNotEmpty(consignee.getConsignee_uid())) {
            return consignee.getConsignee_uid();
        }
        return null;
    }

    private void updateAddressViews() {

        // Hides the indicator shown by the consignee loads, whether or not a consignee was found.
        UIUtils.getInstance().hideLoading(context);
        if (Utils.isNotNull(consignee)) {
            add_address_layout.setVisibility(View.GONE);
            address_selected_layout.setVisibility(View.VISIBLE);
            consignee_tv.setText("收货人:" + consignee.getConsignee());
            phone_tv.setText(Utils.maskPhone(consignee.getMobile()));
            // Joins province, city, area and street address with no separators.
            address_tv.setText("收货地址:" + consignee.getProvince() + consignee.getCity()
                    + consignee.getArea() + consignee.getAddress());

            if (Utils.isNotNull(consignee)
                    && Utils.isNotEmpty(consignee.getStore_name())) {
                // A consignee with a store name is a pickup store: the address line is replaced by
                // the bare address and the selected-store tip is shown.
                store_name_tv.setText(consignee.getStore_name());
                store_name_tv.setVisibility(View.VISIBLE);
                address_tv.setText(consignee.getAddress());
                store_selected_tips.setVisibility(View.VISIBLE);
                store_unselected_tips.setVisibility(View.GONE);
            } else {
                store_name_tv.setVisibility(View.GONE);
                // For a home address, the unselected tip appears only when flash delivery carries
                // recommendation text; otherwise both tips are hidden.
                if (Utils.isNotNull(settlementInfo.getFlash_delivery())
                        && Utils.isNotEmpty(settlementInfo.getFlash_delivery()
                        .getPick_up_recommend_text())) {
                    store_selected_tips.setVisibility(View.GONE);
                    store_unselected_tips.setVisibility(View.VISIBLE);
                    store_unselected_tips.setText(settlementInfo.getFlash_delivery().getPick_up_recommend_text());
                } else {
                    Utils.hideAll(new View[]{store_selected_tips,
                            store_unselected_tips});
                }
            }
        } else {
            address_selected_layout.setVisibility(View.GONE);
            add_address_layout.setVisibility(View.VISIBLE);
        }
    }

    private void updateIdCardViews() {

        // The ID-card block appears only for auth mode 3, when OpUtils.isTradeTypeTwo accepts the
        // item list and a consignee is held; a stored number then shows read-only with reset, and
        // a missing one opens the entry field.
        if (Utils.isNotNull(settlementInfo)
                && OpUtils.isTradeTypeTwo(settlementInfo
                .getItem_list())
                && Utils.isNotNull(consignee)
                && settlementInfo.getId_auth_mode() == 3) {
            if (Utils.isNotEmpty(consignee.getIdcard())) {
                id_card_tv.setText(consignee.getIdcard());
                reset_layout.setVisibility(View.VISIBLE);
                save_idcard_et.setVisibility(View.GONE);
                save_layout.setVisibility(View.GONE);
            } else {
                reset_layout.setVisibility(View.GONE);
                save_layout.setVisibility(View.VISIBLE);
                save_idcard_et.setVisibility(View.VISIBLE);
            }
        } else {
            reset_layout.setVisibility(View.GONE);
            save_layout.setVisibility(View.GONE);
            save_idcard_et.setVisibility(View.GONE);
        }
        // The warning is shown or hidden regardless of the ID-card block.
        if (Utils.isNotNull(settlementInfo) && Utils.isNotEmpty(settlementInfo.getWarning_text())) {
            real_name_tips.setText(settlementInfo.getWarning_text());
            real_name_tips.setVisibility(View.VISIBLE);
        } else {
            real_name_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // Blank input and a number failing Utils.isIdCard each get their own toast; only a
                // passing number is sent to the server.
                String idcard = save_idcard_et.getText().toString().trim();
                if (Utils.isEmpty(idcard)) {
                    ToastUtils.show(context, R.string.settement_idcrad_null);
                    return;
                }
                if (Utils.isIdCard(idcard)) {
                    updateIdCard(idcard);
                    return;
                }
                ToastUtils.show(context, R.string.settement_idcrad_error);
                break;
            case R.id.reset_btn:
                // Reset only swaps to the entry field on screen; the stored number stays until a
                // new one is saved.
                save_idcard_et.setVisibility(View.VISIBLE);
                save_layout.setVisibility(View.VISIBLE);
                reset_layout.setVisibility(View.GONE);
                break;

            case R.id.add_address_layout:
                clickListener.onAddressManageClick();
                break;

            case R.id.address_selected_layout:
            case R.id.edit_addess_iv:
                // Tapping the address or the edit icon with no consignee held does nothing.
                if (Utils.isNotNull(consignee)) {
                    clickListener.onConsigneeClick();
                }
                break;
        }

    }

    public boolean validateIdCard() {
        // Reads settlementInfo without a null check, so it must be set before this runs; for any
        // mode other than 3 the check passes.
        if (settlementInfo.getId_auth_mode() == 3) {

            if (save_idcard_et.getVisibility() == View.VISIBLE) {
                String idcard = save_idcard_et.getText().toString().trim();

                if (Utils.isEmpty(idcard)) {
                    ToastUtils.show(context, R.string.settement_idcrad_null);
                    return false;
                }

                // With the entry field shown, blank input fails, but the number's format is
                // checked only once idCardUpdated is true.
                if (idCardUpdated && !Utils.isIdCard(idcard)) {
                    ToastUtils.show(context, R.string.settement_idcrad_error);
                    return false;
                }
            } else {
                // With the entry field hidden, a visible but blank read-only number fails without
                // a toast.
                if (id_card_tv.getVisibility() == View.VISIBLE
                        && Utils.isEmpty(id_card_tv.getText().toString()
                        .trim())) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean validateAddress() {
        if (Utils.isEmpty(getConsigneeUid())) {
            ToastUtils.showText(context, context.getResources().getString(R.string.settement_address_choose));
            return false;
        }

        return true;
    }

    /**
     * Redraws both sections at once, skipping the settlementInfo check of updateView and the
     * listener callback.
     */
    public void setConsignee(Consignee newConsignee) {
        consignee = newConsignee;
        updateAddressViews();
        updateIdCardViews();
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public void clearItemList() {
        itemList.clear();
    }

    public void setItemList(ArrayList<ItemMarketItem> item_list) {
        // Replaces the contents while keeping the same list object, so a list obtained earlier
        // from getItemList sees the change.
        itemList.clear();
        itemList.addAll(item_list);
    }

    /**
     * Returns the live list held here, so callers see later changes.
     */
    public ArrayList<ItemMarketItem> getItemList() {
        return itemList;
    }
}
