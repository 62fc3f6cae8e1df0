/*
 * Drives an order-detail screen as one RecyclerView: position 0 is a header that shows the Order,
 * and positions 1..n show the entries of recommendList. getItemViewType and onCreateViewHolder
 * both use the ITEM_TYPE ordinals to pick the holder and layout for each position.
 * onBindViewHolder either fills the header through bindDetail and bindOrderStatus or fills a
 * product row from recommendList at position minus one. Taps on the header's copy,
 * customer-service and reminder views come back to this adapter's onClick and go on to the
 * OrderDetailItemCallBack, if one is set. Taps on a product row open the product detail screen,
 * and taps on its cart view send an add-to-cart protocol URL.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.QCSuniformityTextView;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:订单详情适配器
 */
public class OrderDetailItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The pattern passed to DateUtils.formatTime for the order time shown in the header.
     */
    private static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    private LayoutInflater inflater;
    private Activity activity;
    private OrderDetailItemCallBack callBack;

    /**
     * Starts as "" and is replaced in the constructor only when preferences hold a non-empty
     * "stock_code". It is passed with the item uid when a product row opens its detail screen.
     */
    private String stockCode="";
    /**
     * Static, so these values are shared by every adapter instance, and each constructor
     * overwrites them from the dimension resources.
     */
    private static int paddingLeft;
    private static int paddingRight;

    /**
     * Only the ordinals are used as view types, DETAIL = 0 and LIST = 1. getItemViewType and
     * onCreateViewHolder both compare by ordinal, so the two stay consistent if the constants are
     * reordered.
     */
    public enum ITEM_TYPE{
        DETAIL,
        LIST
    }

    /**
     * Product row k (adapter position k) shows element k - 1 of this list. updateRecommendList
     * changes this same list in place rather than replacing it.
     */
    private ArrayList<CartRecommendBean> recommendList = null;

    private Order order = null;

    /**
     * Receives the three header taps that onClick passes on. Nothing is called while no callback
     * is set.
     */
    public interface OrderDetailItemCallBack{
        void onOrderNumberCopyClick();
        void onCustomerServiceClick();
        void onExpeditingClick();
    }



    /**
     * Keeps the given order and list references as they are. setOrder and updateRecommendList
     * change them later.
     */
    public OrderDetailItemAdapter(Activity activity,Order order,ArrayList<CartRecommendBean> recommendList){
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.order = order;
        this.recommendList = recommendList;
        paddingLeft = activity.getResources().getDimensionPixelSize(R.dimen.item_order_detail_list_pind_left);
        paddingRight = activity.getResources().getDimensionPixelSize(R.dimen.item_order_detail_list_pind_right);

        // The preference is read twice: first to check that it is non-empty, then to store it, so
        // an empty value leaves stockCode at "".
        if (!TextUtils.isEmpty(PreferencesUtils.getString("stock_code",""))) {
            stockCode = PreferencesUtils.getString("stock_code","");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is the ordinal from getItemViewType. DETAIL's ordinal gets the header
        // layout, and every other value gets a product row.
        if(viewType == ITEM_TYPE.DETAIL.ordinal()){
            return new ViewHolderDetail(this.inflater.inflate(R.layout.item_order_details_head, parent, false));
        }else {
            View convertView = inflater.inflate(R.layout.item_order_product_recommend, parent, false);
            return new ViewHolderList(convertView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's class rather than position to choose what to fill, so the header is
        // handled by bindDetail whatever position it is bound at.
        if(holder instanceof ViewHolderDetail){
            bindDetail((ViewHolderDetail)holder);
        }else if(holder instanceof ViewHolderList){
            // Product rows are filled only when the list has entries. With an empty list a row
            // keeps whatever it showed before.
            if (recommendList.size() > 0) {
                // The adapter position is used both for the padding choice and for the list lookup
                // below.
                final int index = holder.getAdapterPosition();
                // Even positions get paddingRight on the left and paddingLeft on the right, and
                // odd positions get the reverse. For example, position 1 gets (paddingLeft, 0,
                // paddingRight, paddingLeft) and position 2 gets (paddingRight, 0, paddingLeft,
                // paddingLeft). The bottom padding is always paddingLeft.
                if(index % 2 == 0) {
                    ((ViewHolderList)holder).itemOrderProductLl.setPadding(paddingRight, 0, paddingLeft, paddingLeft);
                }else {
                    ((ViewHolderList)holder).itemOrderProductLl.setPadding(paddingLeft, 0, paddingRight, paddingLeft);
                }

                // The header takes position 0, so position 3 shows recommendList.get(2). The bean
                // is final so the click listeners below can capture it.
                final CartRecommendBean bean = recommendList.get(index - 1);

                // Every property is set in both of its states (visible or gone, text or blank), so
                // a recycled row never shows the previous product's corner icon, price or VIP
                // price.
                if (Utils.isNotEmpty((CharSequence) bean.getCorner_icon_url())) {
                    ((ViewHolderList)holder).item_classify_commodit_corner_image.setVisibility(View.VISIBLE);
                    QcsImageLoader.getInstance().displayImageWithSize(bean.getCorner_icon_url(), ((ViewHolderList)holder).item_classify_commodit_corner_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
                } else {
                    ((ViewHolderList)holder).item_classify_commodit_corner_image.setVisibility(View.GONE);
                }
                // The main image is always loaded at MIDDLE size. The corner icon above is loaded
                // at SMALL size, and only when its URL is non-empty.
                QcsImageLoader.getInstance().displayImageWithSize(bean.getOver_image_url(), ((ViewHolderList)holder).item_classify_commodit_image, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());

                // An absent or empty promotions list becomes a null array. It is passed on
                // together with the gift brief to ProductReductionView.setReduction.
                final List<String> promotions = bean.getPromotions();
                String[] sampleData = null;
                if (promotions != null && promotions.size() > 0) {
                    sampleData = promotions.toArray(new String[promotions.size()]);
                }


                ((ViewHolderList)holder).product_reduction.setReduction(sampleData, bean.getGift_brief());

                ((ViewHolderList)holder).gtv_trade_type.setGradientText(bean.getTrade_type_name());
                ((ViewHolderList)holder).item_classify_commodit_name.setText(bean.getItem_long_name());
                // The price is shown only when it is above zero, and the text is cleared
                // otherwise. For example, min_price 0 gives an empty price, while 12.5 goes
                // through OpUtils.formatPrice as "12.5".
                if (bean.getMin_price() > 0) {
                    ((ViewHolderList)holder).item_classify_commodit_price.setText(OpUtils.formatPrice(activity, String.valueOf(bean.getMin_price())));
                } else {
                    ((ViewHolderList)holder).item_classify_commodit_price.setText("");
                }

                // The cn_price_unit string is used as a format pattern for the VIP price, and the
                // VIP price view is hidden unless that price is above zero.
                String format = activity.getString(R.string.cn_price_unit);
                if (bean.getMin_vip_price() > 0) {
                    ((ViewHolderList)holder).vip_price_tv.setVisibility(View.VISIBLE);
                    ((ViewHolderList)holder).vip_price_tv.setText(StringUtil.format(format,bean.getMin_vip_price()));
                } else {
                    ((ViewHolderList)holder).vip_price_tv.setVisibility(View.GONE);
                }

                // StockUtil decides the sold-out icon from the bean's status and stock count.
                StockUtil.updateSaleOutIcon(((ViewHolderList)holder).iv_sale_out,bean.getStatus(),bean.getStock_num());

                ((ViewHolderList)holder).cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trade type arrives as a string and goes through Utils.parseIntOrZero
                        // before it is put into the cart URL.
                        addToCart(bean.getItem_uid(),Utils.parseIntOrZero(bean.getTrade_type()));
                    }
                });

                ((ViewHolderList)holder).item_classify_commodit_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product detail for this item, passing the stock code read at
                        // construction time.
                        ProductDetailNewActivity.startWithStore (activity,bean.getItem_uid(),stockCode);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header, and this matches isDetailPosition.
        if (position == 0) {
            return ITEM_TYPE.DETAIL.ordinal();
        }
        return ITEM_TYPE.LIST.ordinal();
    }

    @Override
    public int getItemCount() {
        // One header plus one row per recommendation. An empty list counts as 0, so there is
        // always at least one row. For example, 6 recommendations give 7 rows.
        int count = 0;

        if(CollectionUtils.isEmpty(recommendList)) {
            count = 0;
        }else {
            count = recommendList.size();
        }

        ++count;
        return count;
    }

    /**
     * Returns the list's size after the update. A null or empty argument changes nothing, skips
     * the notify and returns the current size. For example, with 4 items, adding 6 gives 10 when
     * isRefresh is false and 6 when it is true.
     */
    public int updateRecommendList(ArrayList<CartRecommendBean> recommendList, boolean isRefresh) {
        if (recommendList == null || recommendList.size() == 0) {
            return this.recommendList.size();
        } else {
            if(isRefresh){
                // Refresh empties the list first, so the new page replaces the old entries instead
                // of adding to them.
                this.recommendList.clear();
            }
            this.recommendList.addAll(recommendList);

            // Rebinds everything, including the header, because the row count and the index
            // mapping have changed.
            super.notifyDataSetChanged();
            return this.recommendList.size();
        }
    }


    public static class ViewHolderDetail extends RecyclerView.ViewHolder {
        @BindView(R.id.order_state_img)
        public ImageView orderStateImg;
        @BindView(R.id.order_state_text)
        public TextView orderStateText;
        @BindView(R.id.order_details_number)
        public TextView orderDetailsNumber;
        @BindView(R.id.order_details_time)
        public TextView orderDetailsTime;
        @BindView(R.id.order_details_name)
        public TextView orderDetailsName;
        @BindView(R.id.order_details_phone)
        public TextView orderDetailsPhone;
        @BindView(R.id.order_details_address)
        public TextView orderDetailsAddress;
        @BindView(R.id.order_item_commodity)
        public RecyclerView orderItemCommodity;
        @BindView(R.id.order_details_price_invoice_type)
        public TextView orderDetailsPriceInvoiceType;
        @BindView(R.id.order_details_price_invoice_rise)
        public TextView orderDetailsPriceInvoiceRise;
        @BindView(R.id.order_details_price_invoice_rl)
        public RelativeLayout orderDetailsPriceInvoiceRl;
        @BindView(R.id.group_purchase_w_icon)
        public ImageView groupPurchaseWIcon;
        @BindView(R.id.order_details_payment_method)
        public TextView orderDetailsPaymentMethod;
        @BindView(R.id.order_details_payment_method_rl)
        public LinearLayout orderDetailsPaymentMethodRl;
        @BindView(R.id.order_membership_card_integral)
        public TextView orderMembershipCardIntegral;
        @BindView(R.id.order_membership_card_rl)
        public RelativeLayout orderMembershipCardRl;
        @BindView(R.id.order_details_order_integral)
        public TextView orderDetailsOrderIntegral;
        @BindView(R.id.order_membership_card_two_lint)
        public View orderMembershipCardTwoLint;
        @BindView(R.id.order_details_order_integral_tv)
        public TextView orderDetailsOrderIntegralTv;
        @BindView(R.id.order_membership_card_integral_tv)
        public TextView orderMembershipCardIntegralTv;
        @BindView(R.id.order_item_price_list)
        public RecyclerView orderItemPriceList;
        @BindView(R.id.order_details_order_integral_prompt)
        public TextView orderDetailsOrderIntegralPrompt;
        @BindView(R.id.order_details_logistics_rl)
        public LinearLayout orderDetailsLogisticsRl;
        @BindView(R.id.order_details_logistics)
        public TextView orderDetailsLogistics;
        @BindView(R.id.order_details_remarks_rl)
        public RelativeLayout orderDetailsRemarksRl;
        @BindView(R.id.order_details_remarks)
        public TextView orderDetailsRemarks;
        @BindView(R.id.order_details_logistics_desc)
        public TextView orderDetailsLogisticsDesc;
        @BindView(R.id.order_details_taxpayer_identification_number)
        public TextView orderDetailsTaxpayerIdentificationNumber;
        @BindView(R.id.order_details_taxpayer_identification_number_tv)
        public TextView orderDetailsTaxpayerIdentificationNumberTv;
        @BindView(R.id.pc_expediting_tv)
        public TextView pcExpeditingTv;
        @BindView(R.id.order_details_store_address)
        public TextView orderDetailsStoreAddress;
        @BindView(R.id.order_details_store_address_tv)
        public QCSuniformityTextView orderDetailsStoreAddressTv;
        @BindView(R.id.order_details_extract_code_tv)
        public TextView orderDetailsExtractCodeTv;
        @BindView(R.id.order_details_extract_code)
        public TextView orderDetailsExtractCode;
        @BindView(R.id.order_details_prompt_tv)
        public TextView orderDetailsPromptTv;
        @BindView(R.id.order_details_store_line)
        public View orderDetailsStoreLine;
        @BindView(R.id.order_details_store_address_symbol_tv)
        public TextView orderDetailsStoreAddressSymbolTv;
        @BindView(R.id.order_details_number_copy)
        public TextView orderDetailsNumberCopy;
        @BindView(R.id.pc_customer_service_tv)
        public TextView pcCustomerServiceTv;

        /**
         * Binding happens here once per holder, so bindDetail can read the fields directly on
         * every bind.
         */
        public ViewHolderDetail(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The holder for a recommended-product row, whose eleven views are bound in its constructor.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_classify_layout)
        public LinearLayout item_classify_commodit_ll;
        @BindView(R.id.item_classify_commodit_image)
        public WSImageView item_classify_commodit_image;
        @BindView(R.id.item_classify_commodit_corner_image)
        public WSImageView item_classify_commodit_corner_image;
        @BindView(R.id.item_classify_commodit_name)
        public TextView item_classify_commodit_name;
        @BindView(R.id.item_classify_commodit_price)
        public TextView item_classify_commodit_price;
        @BindView(R.id.vip_price_tv)
        public TextView vip_price_tv;
        @BindView(R.id.product_reduction)
        public ProductReductionView product_reduction;
        @BindView(R.id.gtv_trade_type)
        public GradientTextView gtv_trade_type;
        @BindView(R.id.iv_sale_out)
        public ImageView iv_sale_out;
        @BindView(R.id.ivCart)
        public View cart;
        @BindView(R.id.item_order_product_ll)
        public LinearLayout itemOrderProductLl;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only replaces the reference. The header shows the new order the next time it is bound, for
     * example after a notifyItemChanged(0) or a full notifyDataSetChanged.
     */
    public void setOrder(Order order){
        this.order = order;
    }

    /**
     * Fills the header from the current order, one section after another. A null order leaves the
     * header as inflated, with no click listeners attached. Several sections only ever hide views,
     * so what ends up visible depends on the order being shown.
     */
    private void bindDetail(ViewHolderDetail holder) {
        if (order!=null){
            final int orderStatus = order.getOrder_status();
            final int orderType = order.getType();
            final int formGroupStatus = order.getForm_group_status();
            final int differNumber = order.getDiffer_number();

            holder.orderDetailsNumber.setText(order.getOrder_sn());
            holder.orderDetailsTime.setText(DateUtils.formatTime(dateFormat, order.getOrder_time_long()));
            if (order.getConsignee()!=null){
                holder.orderDetailsName.setText(order.getConsignee().getConsignee());
                // The phone number goes through UIUtils.maskPhoneNumber before it is shown. The
                // address is province, city, area and street joined with no separator.
                holder.orderDetailsPhone.setText(UIUtils.maskPhoneNumber(order.getConsignee().getMobile()));
                holder.orderDetailsAddress.setText(order.getConsignee().getProvince()+order.getConsignee().getCity()+ order.getConsignee().getArea()+order.getConsignee().getAddress());
            }
            //订单商品列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.orderItemCommodity.setLayoutManager(layoutManager);
            // The item adapter is attached only when the order has an item list. Otherwise the
            // nested list keeps any adapter it had before.
            if (order.getOrder_item_list() != null) {
                OrderCommodityAdapter orderCommodityAdapter = new OrderCommodityAdapter(activity, order,4);
                holder.orderItemCommodity.setAdapter(orderCommodityAdapter);
            }
            //价格明细列表
            LinearLayoutManager layoutManagerP = new LinearLayoutManager(activity);
            layoutManagerP.setOrientation(LinearLayoutManager.VERTICAL);
            holder.orderItemPriceList.setLayoutManager(layoutManagerP);
            // The price-detail adapter is attached only for a non-empty breakdown.
            if (order.getPrice_detail_list() != null && order.getPrice_detail_list().size() > 0) {
                OrderPriceDetailAdapter orderPriceDetailAdapter = new OrderPriceDetailAdapter(activity, order.getPrice_detail_list());
                holder.orderItemPriceList.setAdapter(orderPriceDetailAdapter);
            }
            //发票信息
            if (!order.isIs_invoice()) {
                holder.orderDetailsPriceInvoiceRl.setVisibility(View.GONE);
            } else {
                holder.orderDetailsPriceInvoiceRl.setVisibility(View.VISIBLE);
                if (order.getInvoice()!=null){
                    // Invoice type 1 shows the personal label, and any other value shows the
                    // company label.
                    if (order.getInvoice().getInvoice_type()==1){
                        holder.orderDetailsPriceInvoiceType.setText(activity.getResources().getText(R.string.order_invoice_personal).toString());
                    }else {
                        holder.orderDetailsPriceInvoiceType.setText(activity.getResources().getText(R.string.order_invoice_company).toString());
                    }
                    holder.orderDetailsPriceInvoiceRise.setText(order.getInvoice().getInvoice_title());
                    // Both taxpayer-id views are hidden when the id is empty and shown with the id
                    // otherwise.
                    if (TextUtils.isEmpty(order.getInvoice().getTax_payer_id())) {
                        holder.orderDetailsTaxpayerIdentificationNumber.setVisibility(View.GONE);
                        holder.orderDetailsTaxpayerIdentificationNumberTv.setVisibility(View.GONE);
                    } else {
                        holder.orderDetailsTaxpayerIdentificationNumberTv.setVisibility(View.VISIBLE);
                        holder.orderDetailsTaxpayerIdentificationNumber.setVisibility(View.VISIBLE);
                        holder.orderDetailsTaxpayerIdentificationNumber.setText(order.getInvoice().getTax_payer_id());
                    }
                }
            }
            //订单支付方式
            if (order.getOrder_payment()!=null){
                // Payment ids 1 to 6 each map to a label. Any other id, or no payment object at
                // all, hides the payment row. bindOrderStatus also hides the row later for status
                // 10.
                if (order.getOrder_payment().getPayment_id()==1){
                    holder.orderDetailsPaymentMethod.setText(R.string.order_details_payment_method_alipay);
                }else if (order.getOrder_payment().getPayment_id()==2){
                    holder.orderDetailsPaymentMethod.setText(R.string.order_details_payment_method_wechat);
                }else if (order.getOrder_payment().getPayment_id()==3){
                    holder.orderDetailsPaymentMethod.setText(R.string.order_details_payment_method_unionpay);
                }else if (order.getOrder_payment().getPayment_id()==4){
                    holder.orderDetailsPaymentMethod.setText(R.string.order_details_payment_method_wap_alipay);
                }else if (order.getOrder_payment().getPayment_id()==5){
                    holder.orderDetailsPaymentMethod.setText(R.string.order_details_payment_method_wap_wechat);
                }else if (order.getOrder_payment().getPayment_id()==6){
                    holder.orderDetailsPaymentMethod.setText(R.string.order_details_payment_method_wap_unionpay);
                }else {
                    holder.orderDetailsPaymentMethodRl.setVisibility(View.GONE);
                }
            }else {
                holder.orderDetailsPaymentMethodRl.setVisibility(View.GONE);
            }
            //积分信息
            if (order.getMember_card()!=0){
                holder.orderMembershipCardIntegral.setText(order.getMember_card()+"");
                holder.orderDetailsOrderIntegral.setText("+"+order.getPoint_value()+"分");
                holder.orderDetailsOrderIntegral.setVisibility(View.VISIBLE);
                holder.orderDetailsOrderIntegralTv.setVisibility(View.VISIBLE);
                holder.orderMembershipCardTwoLint.setVisibility(View.VISIBLE);
                holder.orderDetailsOrderIntegralPrompt.setVisibility(View.VISIBLE);
            }else {
                holder.orderDetailsOrderIntegralTv.setText(activity.getResources().getText(R.string.order_details_not_binding_card).toString());
                holder.orderMembershipCardIntegral.setVisibility(View.GONE);
                holder.orderDetailsOrderIntegral.setVisibility(View.GONE);
                holder.orderMembershipCardIntegralTv.setVisibility(View.GONE);
                holder.orderMembershipCardTwoLint.setVisibility(View.GONE);
                holder.orderDetailsOrderIntegralPrompt.setVisibility(View.GONE);
            }
            //物流信息
            if(!TextUtils.isEmpty(order.getDerliver_name())){
                holder.orderDetailsLogisticsRl.setVisibility(View.VISIBLE);
                holder.orderDetailsLogistics.setText(order.getDerliver_name());
            }else {
                holder.orderDetailsLogisticsRl.setVisibility(View.GONE);
            }
            //物流描述
            if (!TextUtils.isEmpty(order.getDelivery_desc())){
                holder.orderDetailsLogisticsDesc.setText(order.getDelivery_desc());
                holder.orderDetailsLogisticsDesc.setVisibility(View.VISIBLE);
            }else {
                holder.orderDetailsLogisticsDesc.setVisibility(View.GONE);
            }
            // 备注信息
            if(!TextUtils.isEmpty(order.getUser_memo())){
                holder.orderDetailsRemarksRl.setVisibility(View.VISIBLE);
                holder.orderDetailsRemarks.setText(order.getUser_memo());
            }else {
                holder.orderDetailsRemarksRl.setVisibility(View.GONE);
            }
            //催单
            if (order.getRemind_button()!=null&&order.getRemind_button().getStatus()==1){
                holder.pcExpeditingTv.setVisibility(View.VISIBLE);
                holder.pcExpeditingTv.setText(order.getRemind_button().getText());
            }else if (order.getRemind_button()!=null&&order.getRemind_button().getStatus()==2){
                holder.pcExpeditingTv.setVisibility(View.VISIBLE);
                holder.pcExpeditingTv.setText(order.getRemind_button().getText());
                holder.pcExpeditingTv.setTextColor(ContextCompat.getColor(activity,R.color.common_light_gray));
                holder.pcExpeditingTv.setBackgroundResource(R.drawable.order_gray_fram_rect_radiu_btn);
                holder.pcExpeditingTv.setEnabled(false);
            }else {
                holder.pcExpeditingTv.setVisibility(View.GONE);
            }
            //门店地址
            if (!TextUtils.isEmpty(order.getStore_address())){
                holder.orderDetailsStoreAddress.setText(order.getStore_address());
            }
            //温馨提示文本
            if (!TextUtils.isEmpty(order.getPickup_code_tip())){
                holder.orderDetailsPromptTv.setText(order.getPickup_code_tip());
            }
            holder.orderDetailsStoreAddressTv.setText(activity.getResources().getText(R.string.order_details_store_address).toString());
            // Without a pickup code, every view in the pickup section is hidden: code, label,
            // address, symbol, tip and divider.
            if (!TextUtils.isEmpty(order.getStore_take_code())){
                holder.orderDetailsExtractCode.setText(order.getStore_take_code());
            }else {
                holder.orderDetailsExtractCodeTv.setVisibility(View.GONE);
                holder.orderDetailsExtractCode.setVisibility(View.GONE);
                holder.orderDetailsStoreAddress.setVisibility(View.GONE);
                holder.orderDetailsStoreAddressTv.setVisibility(View.GONE);
                holder.orderDetailsStoreAddressSymbolTv.setVisibility(View.GONE);
                holder.orderDetailsPromptTv.setVisibility(View.GONE);
                holder.orderDetailsStoreLine.setVisibility(View.GONE);
            }
            // Runs after the payment section, so status 10 hides the payment row even when a
            // payment method was shown.
            bindOrderStatus(holder, orderStatus, orderType, formGroupStatus, differNumber);
            // The adapter itself is the listener for these three views. onClick tells them apart
            // by view id.
            holder.orderDetailsNumberCopy.setOnClickListener(this);
            holder.pcCustomerServiceTv.setOnClickListener(this);
            holder.pcExpeditingTv.setOnClickListener(this);
        }
    }

    /**
     * Sets the status icon, the status text and the visibility of groupPurchaseWIcon from the
     * status code. Type 12 picks other icons in several branches. A status not matched by any
     * branch leaves the icon and text as they were.
     */
    private void bindOrderStatus(ViewHolderDetail holder, int orderStatus, int orderType, int formGroupStatus, int differNumber) {
        // Status 10 also hides the payment-method row.
        if (orderStatus == 10) {//待付款
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_fail_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_reat_payment_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }
            holder.orderDetailsPaymentMethodRl.setVisibility(View.GONE);
            holder.orderStateText.setText(activity.getResources().getText(R.string.order_pending_payment));

        } else if (orderStatus == 20 || orderStatus == 21
                || orderStatus == 70
                || orderStatus == 71
                || orderStatus == 72
                || orderStatus == 90
                || orderStatus == 80) {//已取消
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_fail_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_reat_payment_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }
            holder.orderStateText.setText(activity.getResources().getText(R.string.order_item_has_been_canceled));
        } else if (orderStatus == 30) {//待发货
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_fail_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_reat_payment_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }
            //拼团状态
            if (formGroupStatus==17002){
                activity.getResources().getText(R.string.group_buy_on_status_t).toString();
                holder.orderStateText.setText(activity.getResources().getText(R.string.group_buy_on_status));
            }else if (formGroupStatus==17004){
                holder.orderStateText.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_tv).toString());
            }else if (formGroupStatus==17005){
                holder.orderStateText.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_already_tv).toString());
            }else {
                holder.orderStateText.setText(activity.getResources().getText(R.string.pc_waiting_for_delivery_tv).toString());
            }
        } else if (orderStatus == 40) {//已发货
         if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_item_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_goods_receiptt_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }
            holder.orderStateText.setText(activity.getResources().getText(R.string.pc_goods_receipt_tv));
        } else if (orderStatus == 50 || orderStatus == 60) {//已完成
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.fd_new_address_choi_bg_y);
                holder.groupPurchaseWIcon.setVisibility(View.VISIBLE);
            }else {
                holder.orderStateImg.setImageResource(R.drawable.fd_new_address_choi_bg_y);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }
            holder.orderStateText.setText(activity.getResources().getText(R.string.order_list_item_complete));
        } else if (orderStatus == 70) {
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_fail_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
                holder.orderStateText.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_tv));
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_reat_payment_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
                holder.orderStateText.setText(activity.getResources().getText(R.string.order_return_goods_refund));
            }
        } else if (orderStatus == 80) {
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_fail_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
                holder.orderStateText.setText(activity.getResources().getText(R.string.pc_group_purchase_refund_already_tv));
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_reat_payment_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
                holder.orderStateText.setText(activity.getResources().getText(R.string.order_list_item_complete));
            }
        }else if (orderStatus==90) {
            if (orderType==12){
                holder.orderStateImg.setImageResource(R.drawable.group_purchase_fail_icon);
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
                holder.orderStateText.setText(activity.getResources().getText(R.string.order_details_close));
            }else {
                holder.orderStateImg.setImageResource(R.drawable.order_detailst_reat_payment_icon);
                holder.orderStateText.setText(activity.getResources().getText(R.string.order_details_close));
                holder.groupPurchaseWIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True only for position 0, matching the header position used by getItemViewType.
     */
    public boolean isDetailPosition(int position) {
        return (position == 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.order_details_number_copy){
            if (callBack!=null)
                callBack.onOrderNumberCopyClick();
        }else if (v.getId()==R.id.pc_customer_service_tv){
            if (callBack!=null)
                callBack.onCustomerServiceClick();
        }else if (v.getId()==R.id.pc_expediting_tv){
            if (callBack!=null)
                callBack.onExpeditingClick();
        }
    }

    /**
     * Can be set or replaced at any time, because onClick reads the field on every tap.
     */
    public void setCallBack(OrderDetailItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds to the cart through the app's protocol handler rather than a direct call. For example,
     * uid "A1" with trade type 2 builds a URL containing "uid=A1&tradeType=2". The uid is put into
     * the URL without any encoding.
     */
    private void addToCart(String uid, int trade_type) {
        ProtocolHandleHelper.getInstance().handleUrl(activity,"a5app-protocol://AddToCart?uid=" + uid + "&tradeType=" + trade_type +"&pageName=Cart&type=productwindow&module=12");
    }


}
