/*
 * Runs the checkout screen for a group-buy order. It reads a GroupOrderBean from the intent and
 * finds a consignee, either a store for pickup or the user's default address for delivery. It then
 * asks SettlementCenter for settlement data and redraws every section from that data through
 * refreshViews. Address, invoice and delivery changes come back through onActivityResult or an
 * event bus event, and each one updates the shared consignee, invoice or settlement fields before
 * the affected views are redrawn. Submitting builds a FlashGroupAddOrderBean from those fields
 * and, when the returned order status is "10", opens payment and closes this screen.
 */
package com.a5.mobile.activity.settlement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.adapter.SettlementFlashGroupItemAdapter;
import com.a5.mobile.adapter.SettlementPriceItemAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.GoodsReceiptAddressEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupAddOrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.GroupOrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementFlashGroupResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SystemDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeListResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.OpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on its own views itself. The view fields below are filled by the matching binder
 * when the layout is bound.
 */
public class SettlementGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Group type values as stored in GroupOrderBean. initData maps "2" to GROUP_TYPE_DELIVERY, so
     * only these two values appear later.
     */
    public static final String GROUP_TYPE_DELIVERY = "0";
    public static final String GROUP_TYPE_PICKUP = "1";
    @BindView(R.id.content_view)
    View mContentView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.add_address_layout)
    View mAddAddresLayout;
    @BindView(R.id.address_selected_layout)
    View mSelectedAddressLayout;
    @BindView(R.id.consignee_layout)
    View mConsigneeView;
    @BindView(R.id.not_consignee)
    View mNotConsigneeView;
    @BindView(R.id.consignee_tv)
    TextView mConsigneeTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.store_name_tv)
    TextView mStoreName;
    @BindView(R.id.address_tv)
    TextView mConsigneeAddressTv;
    @BindView(R.id.store_selected_tips)
    View mStoreSelectedTips;
    @BindView(R.id.product_layout)
    LinearLayout mProductView;
    @BindView(R.id.num_tv)
    TextView mCouponTv;
    @BindView(R.id.integral_value)
    TextView mDeductionTv;
    @BindView(R.id.price_layout)
    LinearLayout mPriceView;
    @BindView(R.id.pay_money)
    TextView mPayMoneyTv;
    @BindView(R.id.member_layout)
    View mMemberLayout;
    @BindView(R.id.member_value)
    TextView mMemberValue;
    @BindView(R.id.delivery_layout)
    View mDeliveryLayout;
    @BindView(R.id.tv_delivery_type)
    TextView mDeliveryTypeTv;
    @BindView(R.id.invoice_layout)
    View mInvoiceView;
    @BindView(R.id.invoice_value)
    TextView mInvoiceValue;
    @BindView(R.id.invoice_tips)
    TextView mInvoiceTips;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.settlement_btn)
    View mSettlementBtn;
    @BindView(R.id.delivery_time_tips)
    LinearLayout mDeliveryTimeTips;

    /**
     * The address or pickup store used for the order. It is set by the consignee loaders and by
     * address results, and cleared when an address result carries none. submitOrder does nothing
     * while it is null.
     */
    private Consignee consignee;
    /**
     * Comes from the intent extra. initData rewrites its group type, and consignee changes write
     * the consignee id into it before settlement is reloaded with it.
     */
    private GroupOrderBean groupOrder;
    /**
     * Holds the latest successful settlement response. It stays null until the first success, and
     * a later failed load keeps the previous value.
     */
    private SettlementFlashGroupResponse settlementData;
    /**
     * Null means no invoice. refreshViews passes it back to showInvoice, so a refresh keeps an
     * earlier choice.
     */
    private OrderBean.InvoiceBean invoice;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_settlement_flash_group;
    }

    /**
     * Routes clicks from these six views to onClick. Other bound views get no listener here.
     */
    @Override
    protected void initViews() {
        Utils.setOnClickListeners(this, new View[]{mSelectedAddressLayout, mAddAddresLayout, mMemberLayout,
                mInvoiceView, mSettlementBtn, mDeliveryLayout});
        MobclickAgent.onEvent(this, "10155");
    }

    @Override
    protected boolean shouldCheckClipboardOnResume() {
        return false;
    }

    public static void start(Context context, GroupOrderBean groupOrder) {
        start(context, groupOrder, false);
    }

    /**
     * With isNote set, FLAG_ACTIVITY_NEW_TASK is added, which Android requires when startActivity
     * is called from a context that is not an activity.
     */
    public static void start(Context context, GroupOrderBean groupOrder, boolean isNote) {
        Intent intent = new Intent(context, SettlementGroupActivity.class);
        intent.putExtra("settlement_flash_group_item", groupOrder);
        if (isNote) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.settlement_title);
        setLeftImage(R.drawable.custom_titlebar_b_up);
        // If the extra is missing, groupOrder stays null and loadConsignee takes the delivery
        // branch.
        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_flash_group_item"))) {
            this.groupOrder = (GroupOrderBean) getIntent().getSerializableExtra("settlement_flash_group_item");
            //0 配送 1自取，2按配送处理
            groupOrder.setGroup_type("2".equals(groupOrder.getGroup_type()) ? "0" : groupOrder.getGroup_type());
        }
        // Starts the load chain: consignee first, then settlement, then refreshViews.
        loadConsignee();
    }

    /**
     * Picks the consignee source from the group type. A null groupOrder is treated as delivery.
     */
    private void loadConsignee() {

        if (Utils.isNotNull(groupOrder) && GROUP_TYPE_PICKUP.equals(groupOrder.getGroup_type())) {
            //自取
            loadStoreConsignee();
        } else {
            //配送
            loadDefaultConsignee();

        }
    }

    /**
     * Loads the user's address list and picks a consignee from it. Every callback ends in
     * loadSettlement, so settlement is requested even when no address was found or the request
     * failed.
     */
    private void loadDefaultConsignee() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        SettlementCenter.loadConsignees(new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String posttag, BaseBean result, Object data) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if (Utils.isNotNull(data) && data instanceof ConsigneeListResponse) {
                    ConsigneeListResponse consigneeListResponse = (ConsigneeListResponse) data;
                    // An empty list leaves consignee and the order's consignee id as they were.
                    if (consigneeListResponse.getConsignee_list().size() > 0) {
                        // The loop does not stop at a match, so when several entries are marked
                        // default, the last one is used.
                        for (Consignee c : consigneeListResponse.getConsignee_list()) {
                            if (c.getIs_default()) {
                                consignee = c;
                            }
                        }
                        // Falls back to the first entry, but only when no consignee is set yet.
                        if (consignee == null) {
                            consignee = consigneeListResponse.getConsignee_list().get(0);
                        }
                        groupOrder.setConsignee_id(consignee.getId());
                    }
                }
                loadSettlement();
            }

            @Override
            public void onError(String posttag, BaseBean errorBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                loadSettlement();
            }

            @Override
            public void onException(String posttag, Exception exception) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                loadSettlement();
            }
        });
    }

    /**
     * Looks up the pickup store for the order's stock code. Settlement is loaded only when a store
     * consignee comes back. Otherwise the views are refreshed with whatever settlementData already
     * holds, which on the first load means the empty view.
     */
    private void loadStoreConsignee() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        if (Utils.isNotEmpty(groupOrder.getStock_code())) {
            SettlementCenter.loadStoreConsigneeByStock(groupOrder.getStock_code(), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String posttag, BaseBean result, Object data) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    StoreConsignee storeConsignee = (StoreConsignee) data;
                    if (Utils.isNotNull(storeConsignee.getConsignee())) {
                        consignee = storeConsignee.getConsignee();
                        groupOrder.setConsignee_id(consignee.getId());
                        loadSettlement();
                    } else {
                        refreshViews();
                    }
                }

                @Override
                public void onError(String posttag, BaseBean errorBean) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    refreshViews();
                }

                @Override
                public void onException(String posttag, Exception exception) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    refreshViews();
                }
            });
        } else {
            showSuccessView(LoadingUiType.DIALOGTOAST);
            refreshViews();
        }
    }

    /**
     * Requests settlement for groupOrder as it stands, including its current consignee id. Each
     * outcome ends in refreshViews. Errors only show a toast, so the previous settlementData stays
     * on screen.
     */
    public void loadSettlement() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        SettlementCenter.loadFlashGroupSettlement(groupOrder, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String posttag, BaseBean result, Object data) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // A success whose data is missing or of another type leaves the old settlementData
                // in place.
                if (Utils.isNotNull(data) && data instanceof SettlementFlashGroupResponse) {
                    settlementData = (SettlementFlashGroupResponse) data;
                }
                refreshViews();
            }

            @Override
            public void onError(String posttag, BaseBean errorBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if (Utils.isNotNull(errorBean)) {
                    toast(errorBean.getMsg());
                }
                refreshViews();
            }

            @Override
            public void onException(String posttag, Exception exception) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.settlement_network_error);
                refreshViews();
            }
        });
    }

    /**
     * With no settlement data, only the empty view shows. With data, every section is redrawn and
     * any chosen invoice is shown again.
     */
    private void refreshViews() {
        // The invoice field is passed back to showInvoice, so a choice made before a refresh
        // survives it.
        if (Utils.isNotNull(settlementData)) {
            updateAddressView();
            updateProductList();
            updateCouponView();
            updatePriceDetails();
            updateDeductionView();
            updateMemberView();
            showInvoice(invoice);
            updateTotalPrice();
            updateDeliveryType();
            updatePickupTips();

            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pickup orders show the store block, and all other orders show the home address block.
     */
    private void updateAddressView() {
        if (GROUP_TYPE_PICKUP.equals(groupOrder.getGroup_type())) {
            updateStoreAddress();
        } else {
            updateHomeAddress();
        }
    }

    /**
     * Name and phone are written only when both are present. Otherwise the text from an earlier
     * consignee stays in those views.
     */
    private void updateHomeAddress() {
        if (Utils.isNotNull(consignee)) {
            mConsigneeAddressTv.setText("收货地址:" + consignee.getProvince() + consignee.getCity() + consignee.getArea()
                    + consignee.getAddress());
            if (Utils.isNotEmpty(consignee.getConsignee()) && Utils.isNotEmpty(consignee.getMobile())) {
                mConsigneeTv.setText("收货人：" + consignee.getConsignee());
                mPhoneTv.setText(consignee.getMobile());
            }
            mAddAddresLayout.setVisibility(View.GONE);
            mSelectedAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mAddAddresLayout.setVisibility(View.VISIBLE);
            mSelectedAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes when consignee is null. The store name is only ever made visible here and
     * never hidden again.
     */
    private void updateStoreAddress() {
        if (Utils.isNotNull(consignee)) {
            mConsigneeAddressTv.setText(consignee.getAddress());
            if (Utils.isNotEmpty(consignee.getStore_name())) {
                mStoreName.setText(consignee.getStore_name());
                mStoreName.setVisibility(View.VISIBLE);
            }

            // Missing name or phone switches to the "no consignee" row. onSettlementClick refuses to
            // submit in that state.
            if (Utils.isNotEmpty(consignee.getConsignee()) && Utils.isNotEmpty(consignee.getMobile())) {
                mConsigneeTv.setText("收货人：" + consignee.getConsignee());
                mPhoneTv.setText(consignee.getMobile());
                mConsigneeView.setVisibility(View.VISIBLE);
                mNotConsigneeView.setVisibility(View.GONE);
            } else {
                mNotConsigneeView.setVisibility(View.VISIBLE);
                mConsigneeView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Assumes the tip layout has a TextView as child 0 and a close control as child 1. Closing
     * only hides the tips until the next refresh, which shows them again while a tip text exists.
     */
    private void updatePickupTips() {
        if (Utils.isNotNull(settlementData) && Utils.isNotEmpty(settlementData.getPickup_code_tip())) {
            mDeliveryTimeTips.setVisibility(View.VISIBLE);
            ((TextView) mDeliveryTimeTips.getChildAt(0)).setText(settlementData.getPickup_code_tip());
            mDeliveryTimeTips.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeliveryTimeTips.setVisibility(View.GONE);
                }
            });
        } else {
            mDeliveryTimeTips.setVisibility(View.GONE);
        }
    }

    /**
     * With an empty item list, the rows rendered earlier stay in place.
     */
    private void updateProductList() {
        if (Utils.hasElements(settlementData.getItem_list())) {
            SettlementFlashGroupItemAdapter.renderGroup(this, mProductView, settlementData.getItem_list());
        }
    }

    private void updateCouponView() {
        mCouponTv.setText("拼团商品不可使用优惠券");
    }

    /**
     * The total is formatted with OpUtils.formatPrice, put into the pay_money format string and
     * parsed as HTML.
     */
    private void updatePriceDetails() {
        if (Utils.hasElements(settlementData.getPrice_details())) {
            SettlementPriceItemAdapter.showPriceItems(this, mPriceView, settlementData.getPrice_details(), null);
        }
        String pay = getString(R.string.pay_money);
        String money = OpUtils.formatPrice(this, settlementData.getTotal_amount());
        mPayMoneyTv.setText(Html.fromHtml(String.format(pay, money)));
    }
    /**
     * Stores the invoice and redraws its row. Type 1 uses the consignee's name as the shown text
     * and also writes it into the invoice title that submitOrder sends. Other types show the
     * stored title, and the tips show when no tax payer id is set. A null invoice shows the
     * no-invoice text and leaves the tips' visibility unchanged.
     */
    public void showInvoice(OrderBean.InvoiceBean invoice) {
        this.invoice = invoice;
        if (Utils.isNotNull(invoice)) {
            if (invoice.getInvoice_type() == 1) {//个人
                String text = getResources().getString(
                        R.string.settement_invoice_text);
                if (invoice.getInvoice_type() == 1) {
                    if (Utils.isNotNull(consignee)) {
                        text = consignee.getConsignee()
                                + getResources().getString(
                                R.string.settement_invoice_person);
                        this.invoice.setInvoice_title(consignee.getConsignee());
                    }
                }
                mInvoiceValue.setText(text);
                mInvoiceTips.setVisibility(View.GONE);
            } else {//公司
                mInvoiceValue.setText(invoice.getInvoice_title()
                        + getResources().getString(
                        R.string.settement_invoice_commpay));
                mInvoiceTips.setVisibility(Utils.isNotEmpty(invoice.getTax_payer_id()) ? View.GONE : View.VISIBLE);
            }
        } else {
            mInvoiceValue.setText(getResources().getString(
                    R.string.settement_no_invoice_text));
        }
    }


    private void updateDeductionView() {
        mDeductionTv.setText("拼团商品不可使用积分抵扣");
    }

    /**
     * The point value is converted with Utils.parseIntOrZero before it fills the member format
     * string, which is then parsed as HTML.
     */
    @SuppressLint("StringFormatMatches")
    private void updateMemberView() {
        if (Utils.isNotNull(settlementData.getMember_card())
                && Utils.isNotEmpty(settlementData.getMember_card().getPoint_value())) {
            String text = getResources().getString(
                    R.string.settlement_member_format);
            mMemberValue.setText(Html.fromHtml(String.format(
                    text,
                    Utils.parseIntOrZero(settlementData.getMember_card()
                            .getPoint_value()))));
        } else {
            mMemberValue.setText(R.string.settement_memeber_card_null);
        }
    }

    private void updateTotalPrice() {
        mTotalPrice.setText(OpUtils.formatPrice(this, settlementData.getTotal_amount()));
    }

    /**
     * Both branches hide the delivery row. For delivery orders the chosen company names are still
     * written to its text view.
     */
    private void updateDeliveryType() {
        if (GROUP_TYPE_DELIVERY.equals(groupOrder.getGroup_type())) {
            //配送
            mDeliveryLayout.setVisibility(View.GONE);
            mDeliveryTypeTv.setText(getSelectedDeliveryNames());
        } else if (GROUP_TYPE_PICKUP.equals(groupOrder.getGroup_type())) {
            //自取
            mDeliveryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the names of every chosen entry across all delivery groups with "+". For example,
     * chosen companies "A" and "B" build "A+B+", and the trailing "+" is then removed to give
     * "A+B". With nothing chosen the result is "".
     */
    public String getSelectedDeliveryNames() {
        //选中的列表
        StringBuilder deliveryNameList = new StringBuilder();
        if (Utils.isNotNull(settlementData.getSys_delivery()) &&
                Utils.hasElements(settlementData.getSys_delivery().getDelivery_list())) {
            for (SettlementResponse.Deliver deliver : settlementData.getSys_delivery().getDelivery_list()) {
                if (Utils.hasElements(deliver.getDelivery_list())) {
                    for (int i = 0; i < deliver.getDelivery_list().size(); i++) {
                        if (deliver.getDelivery_list().get(i).isChoose()) {
                            deliveryNameList.append(deliver.getDelivery_list().get(i).getCompany_name()).append("+");
                        }
                    }
                }
            }
        }
        String deliveryNames = "";
        if (Utils.isNotNull(deliveryNameList) && deliveryNameList.length() > 0) {
            deliveryNameList.deleteCharAt(deliveryNameList.length() - 1);
        }
        deliveryNames = deliveryNameList.toString();
        return deliveryNames;
    }

    /**
     * Builds the order from the current consignee, member card, invoice and settlement items and
     * submits it. Nothing is sent while consignee is null.
     */
    private void submitOrder() {
        if (Utils.isNotNull(consignee)) {
            String memberCode = null;
            String pointValue = null;

            //如果有使用会员卡，这里要组装会员卡信息
            if (Utils.isNotNull(settlementData.getMember_card())) {
                memberCode = settlementData.getMember_card().getMember_card();
                pointValue = settlementData.getMember_card().getPoint_value();
            }
            String deliverCode = null;
            if (GROUP_TYPE_DELIVERY.equals(groupOrder.getGroup_type())) {
                //配送
                //选中的列表
                if (Utils.isNotNull(settlementData.getSys_delivery()) &&
                        Utils.hasElements(settlementData.getSys_delivery().getDelivery_list())) {
                    for (SettlementResponse.Deliver deliver : settlementData.getSys_delivery().getDelivery_list()) {
                        for (int i = 0; i < deliver.getDelivery_list().size(); i++) {
                            if (deliver.getDelivery_list().get(i).isChoose()) {
                                deliverCode = deliver.getDelivery_list().get(i).getDeliver_code();
                                break;
                            }
                        }
                    }
                }
            } else if (GROUP_TYPE_PICKUP.equals(groupOrder.getGroup_type())) {
                //自取
                if (Utils.isNotNull(settlementData.getDelivery_d_t_o()) &&
                        Utils.hasElements(settlementData.getDelivery_d_t_o().getDeliver_company_list())) {
                    deliverCode = settlementData.getDelivery_d_t_o().getDeliver_company_list().get(0).getDeliver_code();
                }
            }
            // Every item gets the same delivery code, which may be null when nothing matched
            // above.
            if (Utils.hasElements(settlementData.getItem_list())) {
                for (FlashGroupItemBean item : settlementData.getItem_list()) {
                    item.setDelivery_code(deliverCode);
                }
            }
            FlashGroupAddOrderBean order = new FlashGroupAddOrderBean(groupOrder.getStock_code(), settlementData.getItem_list(),
                    consignee.getId(), null, invoice,
                    deliverCode, groupOrder.getActivity_key(), groupOrder.getGroup_key(),
                    memberCode, pointValue);

            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            SettlementCenter.addFlashGroupOrder(order, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String posttag, BaseBean result, Object data) {
                    // The loading view is hidden first. An order whose status is not "10" then
                    // leaves the user on this screen with no message.
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if (Utils.isNotNull(data) && data instanceof AddOrderResponse) {
                        AddOrderResponse response = (AddOrderResponse) data;
                        //10 待支付状态
                        if ("10".equals(response.getOrder_status())) {
                            PaymentActivity.startWithOrderType(SettlementGroupActivity.this, response.getOrder_sn(), response.getOrder_uid(),
                                    response.getOrder_type(), response.getDelivery_time_desc(), 0);
                            // Posts an update event before finishing so that listeners elsewhere
                            // can refresh.
                            Bus.getEventBus().post(new UpdatePersonalCenterEvent("shoppingcarttotal"));
                            finish();

                        }
                    } else {
                        toast(R.string.add_order_tips);
                    }
                }

                @Override
                public void onError(String posttag, BaseBean errorBean) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if (Utils.isNotNull(errorBean)) {
                        toast(errorBean.getMsg());
                    }
                }

                @Override
                public void onException(String posttag, Exception exception) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.add_order_tips);
                }
            });
        }
    }

    @Override
    protected void onRightAction() {

    }

    /**
     * The left title action asks for confirmation instead of closing directly.
     */
    @Override
    protected void onLeftAction() {
        showExitDialog();
    }

    @Override
    protected void reloadData() {

    }

    /**
     * Leaving needs confirmation: the left button closes the screen and the right button only
     * dismisses the dialog. Each path sends its own analytics event.
     */
    private void showExitDialog() {
        MobclickAgent.onEvent(this, "60001");
        new CommonAlertDialog.Builder(this)
                .setTitle(R.string.settlement_exit_dialog_tips)
                .setLeftButton(R.string.settlement_exit_dialog_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        MobclickAgent.onEvent(SettlementGroupActivity.this, "60001");
                    }
                })
                .setRightButton(R.string.settlement_exit_dialog_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MobclickAgent.onEvent(SettlementGroupActivity.this, "60003");
                    }
                })
                .setCancelable(true).create().show();
    }

    /**
     * Returning true consumes the back key, so the screen closes only through the exit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽物理返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Submits only when a consignee with both a name and a phone number exists. Otherwise it shows
     * a toast and sends nothing.
     */
    public void onSettlementClick() {
        if (!Utils.isNotNull(consignee)
                || (!Utils.isNotEmpty(consignee.getConsignee())
                || !Utils.isNotEmpty(consignee.getMobile()))) {
            ToastUtils.showToast(this, "请填写收货人和手机号码");
        } else {
            submitOrder();
            MobclickAgent.onEvent(this, "10034");
        }
    }

    /**
     * Receives address change events on the main thread and reruns the whole consignee and
     * settlement chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataGoodsReceiptAddress(GoodsReceiptAddressEvent event) {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadConsignee();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_selected_layout://地址
                // Pickup orders open the store consignee screen with 8, which onActivityResult
                // handles the same way as request 1. Delivery orders open the address picker with
                // request 1.
                if (!GROUP_TYPE_DELIVERY.equals(groupOrder.getGroup_type())) {
                    FlashGroupConsigneeActivity.start(this, consignee, 8);
                } else {
                    Intent intent = new Intent(this, SettlementAddressActivity.class);
                    intent.putExtra("consignee", consignee);
                    startActivityForResult(intent, 1);
                    MobclickAgent.onEvent(this, "10251");
                }
                break;
            case R.id.add_address_layout://添加地址
                // Request 2 makes onActivityResult reload the consignee from scratch rather than
                // read a result extra.
                Intent intent = new Intent(this, NewsAddressActivity.class);
                intent.putExtra("from_where", 0);
                startActivityForResult(intent, 2);
                break;

            case R.id.invoice_layout:
                // Passes the phone number stored under "phone" and the current invoice, so the
                // invoice screen starts from the existing choice.
                SettlementInvoiceActivity.start(this, PreferencesUtils.getString("phone", (String) null), invoice);
                break;

            case R.id.delivery_layout:
                if (Utils.isNotNull(settlementData.getSys_delivery())) {
                    SettlementDeliveryActivity.start(SettlementGroupActivity.this, null, settlementData.getSys_delivery(), null, null);
                }
                break;
            case R.id.member_layout:
                if (Utils.isNotNull(settlementData.getMember_card())) {
                    SettlementMemberActivity.start(this, settlementData.getMember_card().getMember_card(),
                            settlementData.getMember_card().getPoint_value(),
                            settlementData.getMember_card().getMember_card_dec_title(),
                            settlementData.getMember_card().getMember_card_dec());
                }
                break;
            case R.id.settlement_btn:
                onSettlementClick();
                break;

        }
    }

    /**
     * Results are handled only when resultCode is RESULT_OK, so a cancelled screen changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                case 1:
                    // A result without a consignee clears both consignee and the order's consignee
                    // id, and updateAddressView then shows the add-address row.
                    if (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_consignee"))) {
                        consignee = (Consignee) data.getSerializableExtra("settlement_consignee");
                        groupOrder.setConsignee_id(consignee.getId());
                    } else {
                        consignee = null;
                        groupOrder.setConsignee_id(null);
                    }
                    // The address section is redrawn at once, and settlement is reloaded for the
                    // new consignee.
                    updateAddressView();
                    loadSettlement();
                    break;

                case 2:
                    //收货地址修改
                    loadConsignee();
                    break;

                case 6:
                    //发票信息处理
                    this.invoice = null;
                    if (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_invoice_info"))) {
                        this.invoice = (OrderBean.InvoiceBean) data.getSerializableExtra("settlement_invoice_info");
                    }
                    showInvoice(invoice);
                    break;

                case 4:
                    //配送信息处理
                    if (Utils.isNotNull(data) &&
                            Utils.isNotNull(data.getSerializableExtra("settlement_delivery_system_selected"))) {
                        // Only the delivery section is redrawn, and the new selection is kept in
                        // settlementData for submitOrder to read.
                        settlementData.setSys_delivery((SystemDeliveryBean) data.getSerializableExtra("settlement_delivery_system_selected"));
                    }
                    updateDeliveryType();
                    break;
            }
        }

    }

    @Override
    protected String getPageId() {
        return "SumitOrder";
    }

    /**
     * Each id is followed by a comma. For example, item id 12 and sku id 7 give "12," and "7,".
     * With no groupOrder, both values are empty strings.
     */
    @Override
    protected Map<String, Object> getPageParams() {
        Map<String, Object> params = new HashMap<>();
        StringBuilder itemIds = new StringBuilder();
        StringBuilder skuIds = new StringBuilder();
        if (Utils.isNotNull(groupOrder)) {
            itemIds.append(groupOrder.getItem_id()).append(",");
            skuIds.append(groupOrder.getSku_id()).append(",");
        }
        params.put("item_id", itemIds.toString());
        params.put("sku_id", skuIds.toString());
        return params;
    }

}
