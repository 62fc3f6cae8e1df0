/*
 * Drives the middle section of the settlement screen: the coupon, points deduction, price
 * breakdown and total, delivery method and location, member card, invoice and product rows.
 * initView inflates the layout, binds the fields, registers this class as the click handler for
 * the five tappable rows, and creates the product view. It must run before updateView. updateView
 * reads settlementInfo, inherited from SettlementBaseView, and refreshes every section in turn. It
 * also keeps the chosen coupon, the invoice and the delivery type code for callers to read back.
 * The context is cast to SettlementActivity to read its topView consignee and productItems, so the
 * view only works hosted in that activity.
 */
package com.a5.mobile.activity.settlement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.SettlementPriceItemAdapter;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashDeliveryDayBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.MemberCradResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.SettlementProductView;

import java.util.List;

/**
 * Desc: 结算页面中间部分
 */

public class SettlementMiddlelView extends SettlementBaseView implements View.OnClickListener {

    /**
     * Written only by setEnabled in this class; nothing shown here reads it.
     */
    public boolean enabled = true;
    @BindView(R.id.choose_coupon_layout)
    public View choose_coupon_layout;
    @BindView(R.id.num_tv)
    public TextView num_tv;
    @BindView(R.id.decution_layout)
    public View decution_layout;
    @BindView(R.id.integral_value)
    public TextView integral_value;
    @BindView(R.id.pay_money)
    public TextView pay_money;
    @BindView(R.id.price_layout)
    public LinearLayout price_layout;
    @BindView(R.id.delivery_layout)
    public View delivery_layout;
    @BindView(R.id.delivery_value)
    public TextView delivery_value;
    @BindView(R.id.member_layout)
    public View member_layout;
    @BindView(R.id.member_value)
    public TextView member_value;
    @BindView(R.id.invoice_layout)
    public View invoice_layout;
    @BindView(R.id.invoice_value)
    public TextView invoice_value;
    @BindView(R.id.invoice_tips)
    public TextView invoice_tips;
    @BindView(R.id.flash_bottom_layout)
    public View flash_bottom_layout;
    @BindView(R.id.flash_recommend_tips)
    public View flash_recommend_tips;
    @BindView(R.id.flash_top_tips)
    public TextView flash_top_tips;
    @BindView(R.id.tv_delivery_type)
    public TextView tv_delivery_type;
    @BindView(R.id.delivery_location)
    public TextView delivery_location;
    @BindView(R.id.delivery_consignee_tv)
    public TextView delivery_consignee_tv;
    @BindView(R.id.coupon_consignee_tv)
    public TextView coupon_consignee_tv;
    @BindView(R.id.product_layout)
    public LinearLayout product_layout;
    /**
     * productView
     */
    private SettlementProductView productView;
    /**
     * couponEnabled
     */
    private boolean couponEnabled = true;
    /**
     * coupon
     */
    public Coupon coupon;
    /**
     * memberCard
     */
    MemberCradResponse.MemberCradItem memberCard;
    /**
     * invoiceBean
     */
    public OrderBean.InvoiceBean invoiceBean;
    /**
     * deliveryType
     */
    public String deliveryType = null;

    /**
     * Only stores context and container through the base class. Nothing is inflated until initView
     * runs.
     */
    public SettlementMiddlelView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void initView() {
        // Inflated with a null parent and then added to container by hand, so the root is attached
        // to the container supplied at construction.
        View view = View.inflate(context, R.layout.settlement_middle, null);
        container.addView(view);
        // ButterKnife.bind must come after inflation, because it fills the @BindView fields from
        // this view tree. Every later method reads those fields.
        ButterKnife.bind(this, view);
        Utils.setOnClickListeners(this, choose_coupon_layout, decution_layout, delivery_layout
            , member_layout, invoice_layout);
        // Needs product_layout, so it has to follow the bind call.
        initProductView();
    }

    @Override
    public void updateView() {
        // With no settlement data, none of the sections change, so they keep whatever they showed
        // last.
        if (!Utils.isNotNull(settlementInfo)) {
            return;
        }
        // Runs the sections in a fixed order. updateMemberCard comes after updateMemberValue, and
        // updateInvoice reapplies the stored invoiceBean, so consignee and item data from the same
        // response are used for both.
        updateCoupon();
        updatePrice();
        updateDeliveryType();
        updateMemberValue();
        updateMemberCard();
        updateInvoice();
        bindProducts();
    }

    /**
     * init产品图片（提取）
     */
    private void initProductView() {
        productView = new SettlementProductView(context, product_layout);
    }

    /**
     * bindProducts
     */
    private void bindProducts() {
        // Hands the package flag, the item list and the package list to SettlementProductView,
        // which fills product_layout.
        productView.setData(
            settlementInfo.getShow_package(),
            settlementInfo.getItem_list(),
            settlementInfo.getPackage_list());
    }

    /**
     * Shows the points-deduction row only when the switch is 1. The row is enabled only when the
     * can-use flag is exactly 1. The text and colour are then overwritten by the amount check
     * below, so the can-not-use description survives only as far as that check leaves it.
     */
    @SuppressLint("StringFormatMatches")
    private void updateMemberCard() {
        //是否显示会员卡
        if (settlementInfo.getMember_card_switch() == 1) {
            decution_layout.setVisibility(View.VISIBLE);
            //是否可用
            if (Utils.isNotZero(settlementInfo.getIs_can_use_member_card()) && 1 == settlementInfo
                .getIs_can_use_member_card()) {
                decution_layout.setEnabled(true);
            } else {
                integral_value.setText(settlementInfo.getCan_not_use_member_card_dec());
                integral_value.setTextColor(ResourcesCompat.getColor(context.getResources(),
                    R.color.common_gray, null));
                decution_layout.setEnabled(false);
            }
            // A positive member card amount shows the points used and the amount formatted by
            // NumberUtil.formatCentsToYuan, in black. Otherwise it shows the server's
            // maximum-exchange description, or the default string when that is empty, in gray.
            if (Utils.isNotZero((float) settlementInfo.getMember_card_amount()) && settlementInfo
                .getMember_card_amount() > 0) {
                integral_value.setText(Html.fromHtml(String.format(context.getString(R.string
                        .settlement_dedution_result_tips), settlementInfo.getMember_card_point(),
                        NumberUtil.formatCentsToYuan(settlementInfo.getMember_card_amount()))));
                integral_value.setTextColor(ResourcesCompat.getColor(context.getResources(),
                    R.color.common_black, null));
            } else {
                if (Utils.isNotEmpty(settlementInfo.getMax_exchange_amount_desc())) {
                    integral_value.setText(settlementInfo.getMax_exchange_amount_desc());
                } else {
                    integral_value.setText(R.string.settement_integral_value_text);
                }
                integral_value.setTextColor(ResourcesCompat.getColor(context.getResources(), R
                    .color.common_gray, null));
            }
        } else {
            decution_layout.setVisibility(View.GONE);
        }
    }

    /**
     * invoice
     */
    public void updateInvoice() {
        // When OpUtils.isTradeTypeTwo holds for the items, the invoice row shows a fixed notice in
        // gray and is disabled. Otherwise the stored invoiceBean is rendered again, so the
        // consignee name comes from the current address.
        if (OpUtils.isTradeTypeTwo(settlementInfo.getItem_list())) {
            invoice_value.setText(context.getResources().getString(R
                .string.settement_global_buyer_invoice_text));
            invoice_value.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color
                .common_gray, null));
            invoice_layout.setEnabled(false);
        } else {
            setInvoiceBean(invoiceBean);
        }
    }

    /**
     * 更新会员卡
     */
    @SuppressLint("StringFormatMatches")
    private void updateMemberValue() {
        // 更新会员卡
        if (Utils.isNotEmpty(settlementInfo.getMember_card())) {
            String template = context.getResources().getString(R.string.settlement_member_format);
            // point_value is parsed with a zero fallback, so a missing or non-numeric value shows
            // 0 points instead of throwing.
            member_value.setText(Html.fromHtml(String.format(template, Utils.parseIntOrZero(settlementInfo
                .getPoint_value()))));
        } else {
            member_value.setText(R.string.settement_memeber_card_null);
        }
    }

    /**
     * 价格
     */
    private void updatePrice() {
        //updatePriceItems
        SettlementPriceItemAdapter.showPriceItems(context, price_layout, settlementInfo.getPrice_detail(),
            settlementInfo.getPackage_list());
        // total price
        String template = context.getString(R.string.pay_money);
        // total_amount goes through parseLongOrZero before formatting, so an absent total displays
        // as a zero price.
        String priceText = OpUtils.formatPriceLong(context, Utils.parseLongOrZero(settlementInfo
            .getTotal_amount()));
        pay_money.setText(Html.fromHtml(String.format(template, priceText)));
    }

    /**
     * coupon
     */
    private void updateCoupon() {
        // A selected coupon is kept only if it has a description to show. Otherwise coupon is
        // reset to null, which also drops any coupon set earlier through setCoupon.
        Coupon couponTemp = OpUtils.getSelectedCoupon(settlementInfo.getDiscount_info_list());
        if (Utils.isNotNull(couponTemp) && Utils.isNotEmpty(couponTemp.getCoupon_desc())) {
            coupon = couponTemp;
        } else {
            coupon = null;
        }
        if (Utils.isNotNull(coupon) && Utils.isNotEmpty(coupon.getCoupon_desc())) {
            num_tv.setText(coupon.getCoupon_desc());
        } else {
            // With no usable coupon, the row shows how many coupons are available. This is 0 when
            // the discount list is null; for example, a list with 3 available coupons renders the
            // format string with "3".
            int count = 0;
            if (Utils.isNotNull(settlementInfo.getDiscount_info_list())) {
                count = OpUtils.countAvailableCoupons
                    (settlementInfo.getDiscount_info_list());
            }

            String template = context.getResources().getString(R.string
                .settlement_coupon_text_format);
            num_tv.setText(Html.fromHtml(String.format(template, Utils.intToString(count))));
        }
        SettlementActivity productInfo = ((SettlementActivity) context);
        // Only the first product item is checked. If it has a group uid or a group property uid,
        // the coupon text is replaced by the group notice and couponEnabled is cleared, which
        // makes onClick ignore taps on the coupon row.
        if (Utils.isNotNull((Object) productInfo) && Utils.hasElements(productInfo.productItems)) {
            OrderItemBean bean = productInfo.productItems.get(0);
            if (Utils.isNotEmpty(bean.getForm_group_uid()) || (Utils.isNotEmpty(bean.getForm_group_property_uid
                ()))) {
                num_tv.setText(context.getResources().getString(R.string.group_coupon_tipe));
                couponEnabled = false;
            }
        }
        // Hides the alternate consignee text and shows num_tv in every case.
        coupon_consignee_tv.setVisibility(View.GONE);
        num_tv.setVisibility(View.VISIBLE);
    }

    /**
     * deliveryType
     */
    public void updateDeliveryType() {
        // The delivery text depends on the consignee, so it is hidden while no address is chosen.
        if (((SettlementActivity) context).topView.getConsignee() == null) {
            tv_delivery_type.setVisibility(View.GONE);
        } else {
            // For system or same-city delivery, the description is built by
            // getDeliveryDescription, which also records deliveryType. The flash-delivery rows are
            // hidden.
            if (Utils.isNotNull(settlementInfo.getSys_delivery()) && settlementInfo.getSys_delivery
                ().getChoose()) {
                tv_delivery_type.setText(getDeliveryDescription());
                flash_bottom_layout.setVisibility(View.GONE);
                flash_recommend_tips.setVisibility(View.GONE);
            } else if (Utils.isNotNull(settlementInfo.getSf_city_delivery())
                    && settlementInfo.getSf_city_delivery().getChoose()) {
                tv_delivery_type.setText(getDeliveryDescription());
                flash_bottom_layout.setVisibility(View.GONE);
                flash_recommend_tips.setVisibility(View.GONE);
            }
            // The delivery row is hidden only when both flash and system delivery are absent. A
            // response with only same-city delivery keeps it visible.
            if (Utils.isNull(settlementInfo.getFlash_delivery())
                    && Utils.isNull(settlementInfo.getSys_delivery())) {
                delivery_layout.setVisibility(View.GONE);
            }
            delivery_consignee_tv.setVisibility(View.GONE);
            tv_delivery_type.setVisibility(View.VISIBLE);
        }
    }

    public void updateDeliveryLocation() {
       Consignee consignee = ((SettlementActivity) context).topView.getConsignee();
        // A consignee with a POI name shows that name in black. A missing consignee or an empty
        // name shows the no-address prompt in gray.
        if (Utils.isNotNull(consignee) && Utils.isNotEmpty(consignee.getPoi_name())) {
            delivery_location.setTextColor(ContextCompat.getColor(delivery_location.getContext(), R.color.common_black));
            delivery_location.setText(consignee.getPoi_name());
        } else {
            delivery_location.setTextColor(ContextCompat.getColor(delivery_location.getContext(), R.color.common_gray));
            delivery_location.setText(R.string.no_address_setting);
        }

    }

    @Override
    public void clean() {

    }

    @Override
    public void onClick(View v) {
        // Each tappable row forwards to the matching clickListener callback. It does so only when
        // a listener is set and settlementInfo is present. The coupon row also requires
        // couponEnabled.
        switch (v.getId()) {
            case R.id.choose_coupon_layout:
                if (null != clickListener && isSettlementValid() && couponEnabled) {
                    clickListener.onCouponClick();
                }
                break;
            case R.id.decution_layout:
                if (null != clickListener && isSettlementValid()) {
                    clickListener.onDeductionClick();
                }
                break;
            case R.id.delivery_layout:
                if (null != clickListener && isSettlementValid()) {
                    clickListener.onDeliveryClick();
                }
                break;
            case R.id.member_layout:
                if (null != clickListener && isSettlementValid()) {
                    clickListener.onMemberClick();
                }
                break;
            case R.id.invoice_layout:
                if (null != clickListener && isSettlementValid()) {
                    clickListener.onInvoiceClick();
                }
                break;
            default:
                break;
        }
    }


    /**
     * setMemberCard
     */
    @SuppressLint("StringFormatMatches")
    public void setMemberCard(MemberCradResponse.MemberCradItem memberCard) {
        // Only stores the card; nothing in this class redraws from it.
        this.memberCard = memberCard;
    }

    /**
     * setCoupon
     *
     * @param couponTemp couponTemp
     */
    public void setCoupon(Coupon couponTemp) {
        // Replaced on the next updateView, because updateCoupon recomputes coupon from the
        // response.
        coupon = couponTemp;
    }

    /**
     * setEnabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * setInvoiceBean
     */
    public void setInvoiceBean(OrderBean.InvoiceBean invoiceBean) {
        // Stores the bean first, so getInvoiceBean and later updateInvoice calls see it even when
        // no text is drawn. A null bean clears the row text.
        this.invoiceBean = invoiceBean;
        if (Utils.isNotNull(invoiceBean)) {
            //非企业
            if (invoiceBean.getInvoice_type() == 1) {
                String personText = context.getResources().getString(R.string.settement_invoice_text);
                if (invoiceBean.getInvoice_type() == 1 && Utils.isNotNull(((SettlementActivity)context).topView.getConsignee())) {
                    String consigneeName = ((SettlementActivity) context).topView.getConsignee().getConsignee();
                    personText = consigneeName + context.getResources().getString(R.string.settement_invoice_person);
                    invoiceBean.setInvoice_title(consigneeName);
                }
                invoice_value.setText(personText);
                invoice_tips.setVisibility(View.GONE);
            } else {
                //企业
                invoice_value.setText(invoiceBean.getInvoice_title()+
                        context.getResources().getString(R.string.settement_invoice_commpay));
            }
        } else {
            invoice_value.setText("");
        }
    }

    /**
     * getDeliveryDescription
     */
    public String getDeliveryDescription() {
        // Only the first branch whose option is chosen and has entries is used, checked in the
        // order flash, same-city, system. That branch sets deliveryType to "3", "4" or "2". If no
        // branch matches, deliveryType is left unchanged and an empty string is returned.
        StringBuilder description = new StringBuilder();
        if (Utils.isNotNull(settlementInfo.getFlash_delivery()) && settlementInfo.getFlash_delivery().getChoose()
                && Utils.hasElements(settlementInfo.getFlash_delivery().getDay_periods())) {
            // Flash delivery looks only at the first day and takes just its first chosen time
            // period; the break stops after one match.
            List<FlashDeliveryDayBean.TimePeriodsBean> timePeriodsBeans = settlementInfo.getFlash_delivery().getDay_periods().get(0).getTime_periods();
            for (FlashDeliveryDayBean.TimePeriodsBean tb : timePeriodsBeans) {
                if (tb.isChoose()) {
                    description.append(tb.getDescription());
                    description.append("+");
                    break;
                }
            }
            deliveryType = "3";
        } else if (Utils.isNotNull(settlementInfo.getSf_city_delivery())&& settlementInfo.getSf_city_delivery().getChoose()
                && Utils.hasElements(settlementInfo.getSf_city_delivery().getDelivery_list())) {
            // Same-city and system delivery append every chosen company across all groups, each
            // followed by "+". Same-city also adds the free-delivery tip in parentheses after each
            // company.
            for (SettlementResponse.Deliver tb : settlementInfo.getSf_city_delivery().getDelivery_list()) {
                for (int i = 0; i < tb.getDelivery_list().size(); i++) {
                    if(tb.getDelivery_list().get(i).isChoose()){
                        description.append(tb.getDelivery_list().get(i).getCompany_name());
                        if (Utils.isNotEmpty(settlementInfo.getSf_city_delivery().getFree_delivery_tips())) {
                            description.append("(" + settlementInfo.getSf_city_delivery().getFree_delivery_tips() + ")");
                        }
                        description.append("+");
                    }
                }

            }
            deliveryType = "4";
        } else if (Utils.isNotNull(settlementInfo.getSys_delivery()) && settlementInfo.getSys_delivery().getChoose()
                && Utils.hasElements(settlementInfo.getSys_delivery().getDelivery_list())) {

            for (SettlementResponse.Deliver tb : settlementInfo.getSys_delivery().getDelivery_list()) {

                for (int i = 0; i < tb.getDelivery_list().size(); i++) {
                    if(tb.getDelivery_list().get(i).isChoose()){
                        description.append(tb.getDelivery_list().get(i).getCompany_name());
                        description.append("+");
                    }
                }
            }
            deliveryType = "2";
        }
        // Drops the trailing "+". For example, chosen companies A and B build "A+B+", which
        // becomes "A+B".
        if (Utils.isNotEmpty(description) && description.length() > 0) {
            description.deleteCharAt(description.length() - 1);
        }

        return description.toString();
    }

    /**
     * Start and end time of the chosen flash delivery period
     */
    public String[] getDeliveryTimeRange() {
        // Returns the start and end of the first chosen time period on the first flash delivery
        // day. It returns null when settlementInfo is missing, flash delivery is not chosen, there
        // are no days, or no period is chosen.
        if (Utils.isNotNull(settlementInfo) && Utils.isNotNull(settlementInfo.getFlash_delivery()) && settlementInfo.getFlash_delivery()
                .getChoose()) {
            if (Utils.hasElements(settlementInfo.getFlash_delivery().getDay_periods())) {
                for (FlashDeliveryDayBean.TimePeriodsBean tb : settlementInfo.getFlash_delivery().getDay_periods().get(0).getTime_periods()) {
                    if (tb.isChoose()) {
                        return new String[]{tb.getStart_at(), tb.getEnd_at()};
                    }
                }
            }
        }
        return null;
    }

    /**
     * getInvoiceBean
     */
    public OrderBean.InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }


    /**
     * Used by onClick so that no row reacts before settlement data has arrived.
     */
    private boolean isSettlementValid() {
        if (!Utils.isNotNull(settlementInfo)) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否有收货地址
     */
    private boolean hasConsignee() {
        return Utils.isNotNull(((SettlementActivity) context).topView.getConsignee());
    }

    /**
     * 判断地址是否精确
     */
    public boolean checkPrecisePosition() {
        // Only chosen flash delivery needs coordinates. It passes only when the consignee has a
        // latitude and a longitude greater than zero; otherwise it shows a toast and returns
        // false. Every other delivery choice returns true.
        if (Utils.isNotNull(settlementInfo.getFlash_delivery()) && settlementInfo.getFlash_delivery().getChoose()) {
            Consignee consignee = ((SettlementActivity) context).topView.getConsignee();
            if (Utils.isNotNull(consignee) && consignee.getLatitude() > 0 && consignee.getLongitude() > 0) {
                return true;
            } else {
                ToastUtils.show(context, "请进行精准定位");
                return false;
            }
        }
        return true;
    }
}
