/*
 * Connects each view field of an OrderDetailItemAdapter.ViewHolderDetail to the view with the
 * matching resource id inside a source, and later releases those references. bind makes an
 * InnerUnbinder for the holder first, then looks up every id through the Finder, checks its type,
 * and stores it in the holder's public field. The caller keeps the returned Unbinder, and a single
 * call to unbind sets the same fields back to null. The list of fields in bind and in clearFields
 * has to match the @BindView fields of ViewHolderDetail. Subclasses can change the unbinder
 * through createUnbinder and clearFields.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.QCSuniformityTextView;

/**
 * The type bound lets one binder serve ViewHolderDetail and any subclass of it. The binder keeps
 * no state of its own, so one instance can bind any number of holders, and each holder gets its
 * own unbinder.
 */
public class OrderDetailItemAdapter$ViewHolderDetail$$ViewBinder<T extends OrderDetailItemAdapter.ViewHolderDetail> implements ViewBinder<T> {
  /**
   * Returns an unbinder tied to target. The lookups run in a fixed order, and the first id that is
   * missing or has the wrong type stops the method with an exception, so the unbinder is never
   * returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made before any lookup, so the unbinder always refers to the same target the fields are
    // written into.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This is the pattern for every line here. findRequiredView finds the view by id under source
    // and fails if it is absent, using the quoted field description in the message. castView then
    // checks that the view fits the field type before the plain cast assigns it.
    target.orderStateImg = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.order_state_img, "field 'orderStateImg'"), R.id.order_state_img, "field 'orderStateImg'");
    target.orderStateText = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_state_text, "field 'orderStateText'"), R.id.order_state_text, "field 'orderStateText'");
    target.orderDetailsNumber = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_number, "field 'orderDetailsNumber'"), R.id.order_details_number, "field 'orderDetailsNumber'");
    target.orderDetailsTime = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_time, "field 'orderDetailsTime'"), R.id.order_details_time, "field 'orderDetailsTime'");
    target.orderDetailsName = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_name, "field 'orderDetailsName'"), R.id.order_details_name, "field 'orderDetailsName'");
    target.orderDetailsPhone = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_phone, "field 'orderDetailsPhone'"), R.id.order_details_phone, "field 'orderDetailsPhone'");
    target.orderDetailsAddress = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_address, "field 'orderDetailsAddress'"), R.id.order_details_address, "field 'orderDetailsAddress'");
    // A nested RecyclerView for the order's items. bindDetail gives it a layout manager and an
    // adapter each time the header is bound.
    target.orderItemCommodity = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.order_item_commodity, "field 'orderItemCommodity'"), R.id.order_item_commodity, "field 'orderItemCommodity'");
    target.orderDetailsPriceInvoiceType = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_price_invoice_type, "field 'orderDetailsPriceInvoiceType'"), R.id.order_details_price_invoice_type, "field 'orderDetailsPriceInvoiceType'");
    target.orderDetailsPriceInvoiceRise = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_price_invoice_rise, "field 'orderDetailsPriceInvoiceRise'"), R.id.order_details_price_invoice_rise, "field 'orderDetailsPriceInvoiceRise'");
    target.orderDetailsPriceInvoiceRl = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_price_invoice_rl, "field 'orderDetailsPriceInvoiceRl'"), R.id.order_details_price_invoice_rl, "field 'orderDetailsPriceInvoiceRl'");
    target.groupPurchaseWIcon = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.group_purchase_w_icon, "field 'groupPurchaseWIcon'"), R.id.group_purchase_w_icon, "field 'groupPurchaseWIcon'");
    target.orderDetailsPaymentMethod = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_payment_method, "field 'orderDetailsPaymentMethod'"), R.id.order_details_payment_method, "field 'orderDetailsPaymentMethod'");
    target.orderDetailsPaymentMethodRl = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_payment_method_rl, "field 'orderDetailsPaymentMethodRl'"), R.id.order_details_payment_method_rl, "field 'orderDetailsPaymentMethodRl'");
    target.orderMembershipCardIntegral = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_membership_card_integral, "field 'orderMembershipCardIntegral'"), R.id.order_membership_card_integral, "field 'orderMembershipCardIntegral'");
    target.orderMembershipCardRl = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.order_membership_card_rl, "field 'orderMembershipCardRl'"), R.id.order_membership_card_rl, "field 'orderMembershipCardRl'");
    target.orderDetailsOrderIntegral = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_order_integral, "field 'orderDetailsOrderIntegral'"), R.id.order_details_order_integral, "field 'orderDetailsOrderIntegral'");
    // The field is a plain View, so there is no castView step and any view type with this id is
    // accepted.
    target.orderMembershipCardTwoLint = finder.<View>findRequiredView(source, R.id.order_membership_card_two_lint, "field 'orderMembershipCardTwoLint'");
    target.orderDetailsOrderIntegralTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_order_integral_tv, "field 'orderDetailsOrderIntegralTv'"), R.id.order_details_order_integral_tv, "field 'orderDetailsOrderIntegralTv'");
    target.orderMembershipCardIntegralTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_membership_card_integral_tv, "field 'orderMembershipCardIntegralTv'"), R.id.order_membership_card_integral_tv, "field 'orderMembershipCardIntegralTv'");
    // A second nested RecyclerView, which bindDetail fills with the price breakdown.
    target.orderItemPriceList = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.order_item_price_list, "field 'orderItemPriceList'"), R.id.order_item_price_list, "field 'orderItemPriceList'");
    target.orderDetailsOrderIntegralPrompt = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_order_integral_prompt, "field 'orderDetailsOrderIntegralPrompt'"), R.id.order_details_order_integral_prompt, "field 'orderDetailsOrderIntegralPrompt'");
    target.orderDetailsLogisticsRl = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_logistics_rl, "field 'orderDetailsLogisticsRl'"), R.id.order_details_logistics_rl, "field 'orderDetailsLogisticsRl'");
    target.orderDetailsLogistics = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_logistics, "field 'orderDetailsLogistics'"), R.id.order_details_logistics, "field 'orderDetailsLogistics'");
    target.orderDetailsRemarksRl = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_remarks_rl, "field 'orderDetailsRemarksRl'"), R.id.order_details_remarks_rl, "field 'orderDetailsRemarksRl'");
    target.orderDetailsRemarks = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_remarks, "field 'orderDetailsRemarks'"), R.id.order_details_remarks, "field 'orderDetailsRemarks'");
    target.orderDetailsLogisticsDesc = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_logistics_desc, "field 'orderDetailsLogisticsDesc'"), R.id.order_details_logistics_desc, "field 'orderDetailsLogisticsDesc'");
    target.orderDetailsTaxpayerIdentificationNumber = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_taxpayer_identification_number, "field 'orderDetailsTaxpayerIdentificationNumber'"), R.id.order_details_taxpayer_identification_number, "field 'orderDetailsTaxpayerIdentificationNumber'");
    target.orderDetailsTaxpayerIdentificationNumberTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_taxpayer_identification_number_tv, "field 'orderDetailsTaxpayerIdentificationNumberTv'"), R.id.order_details_taxpayer_identification_number_tv, "field 'orderDetailsTaxpayerIdentificationNumberTv'");
    target.pcExpeditingTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.pc_expediting_tv, "field 'pcExpeditingTv'"), R.id.pc_expediting_tv, "field 'pcExpeditingTv'");
    target.orderDetailsStoreAddress = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_store_address, "field 'orderDetailsStoreAddress'"), R.id.order_details_store_address, "field 'orderDetailsStoreAddress'");
    // The layout must declare this id with the custom QCSuniformityTextView class (or a subclass
    // of it), or castView fails.
    target.orderDetailsStoreAddressTv = (QCSuniformityTextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_store_address_tv, "field 'orderDetailsStoreAddressTv'"), R.id.order_details_store_address_tv, "field 'orderDetailsStoreAddressTv'");
    target.orderDetailsExtractCodeTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_extract_code_tv, "field 'orderDetailsExtractCodeTv'"), R.id.order_details_extract_code_tv, "field 'orderDetailsExtractCodeTv'");
    target.orderDetailsExtractCode = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_extract_code, "field 'orderDetailsExtractCode'"), R.id.order_details_extract_code, "field 'orderDetailsExtractCode'");
    target.orderDetailsPromptTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_prompt_tv, "field 'orderDetailsPromptTv'"), R.id.order_details_prompt_tv, "field 'orderDetailsPromptTv'");
    // A plain View again: only its presence is required, not its class.
    target.orderDetailsStoreLine = finder.<View>findRequiredView(source, R.id.order_details_store_line, "field 'orderDetailsStoreLine'");
    target.orderDetailsStoreAddressSymbolTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_store_address_symbol_tv, "field 'orderDetailsStoreAddressSymbolTv'"), R.id.order_details_store_address_symbol_tv, "field 'orderDetailsStoreAddressSymbolTv'");
    target.orderDetailsNumberCopy = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.order_details_number_copy, "field 'orderDetailsNumberCopy'"), R.id.order_details_number_copy, "field 'orderDetailsNumberCopy'");
    // This is the last of the 39 assignments. All of them have succeeded before the unbinder is
    // handed back.
    target.pcCustomerServiceTv = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.pc_customer_service_tv, "field 'pcCustomerServiceTv'"), R.id.pc_customer_service_tv, "field 'pcCustomerServiceTv'");
    return unbinder;
  }

  /**
   * An override point that lets a subclass return its own InnerUnbinder subtype, for example one
   * whose clearFields also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind and then drops it. It is static, so it keeps no reference
   * to the binder that made it.
   */
  protected static class InnerUnbinder<T extends OrderDetailItemAdapter.ViewHolderDetail> implements Unbinder {
    /**
     * Non-null while the bindings are live. Null after unbind, and that null is the state unbind
     * checks for.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can be used once only. A second call finds target null and throws IllegalStateException
     * rather than clearing the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearFields needs the holder, so it must run before the reference is dropped on the next
      // line.
      clearFields(target);
      target = null;
    }

    /**
     * Sets to null each of the 39 fields that bind assigned, so the holder no longer points at the
     * views. Any field added to bind has to be added here as well, or it keeps its view after
     * unbind.
     */
    protected void clearFields(T target) {
      target.orderStateImg = null;
      target.orderStateText = null;
      target.orderDetailsNumber = null;
      target.orderDetailsTime = null;
      target.orderDetailsName = null;
      target.orderDetailsPhone = null;
      target.orderDetailsAddress = null;
      target.orderItemCommodity = null;
      target.orderDetailsPriceInvoiceType = null;
      target.orderDetailsPriceInvoiceRise = null;
      target.orderDetailsPriceInvoiceRl = null;
      target.groupPurchaseWIcon = null;
      target.orderDetailsPaymentMethod = null;
      target.orderDetailsPaymentMethodRl = null;
      target.orderMembershipCardIntegral = null;
      target.orderMembershipCardRl = null;
      target.orderDetailsOrderIntegral = null;
      target.orderMembershipCardTwoLint = null;
      target.orderDetailsOrderIntegralTv = null;
      target.orderMembershipCardIntegralTv = null;
      target.orderItemPriceList = null;
      target.orderDetailsOrderIntegralPrompt = null;
      target.orderDetailsLogisticsRl = null;
      target.orderDetailsLogistics = null;
      target.orderDetailsRemarksRl = null;
      target.orderDetailsRemarks = null;
      target.orderDetailsLogisticsDesc = null;
      target.orderDetailsTaxpayerIdentificationNumber = null;
      target.orderDetailsTaxpayerIdentificationNumberTv = null;
      target.pcExpeditingTv = null;
      target.orderDetailsStoreAddress = null;
      target.orderDetailsStoreAddressTv = null;
      target.orderDetailsExtractCodeTv = null;
      target.orderDetailsExtractCode = null;
      target.orderDetailsPromptTv = null;
      target.orderDetailsStoreLine = null;
      target.orderDetailsStoreAddressSymbolTv = null;
      target.orderDetailsNumberCopy = null;
      // The holder object itself stays usable. Only its view fields are now null, so any code that
      // runs after this must not touch them.
      target.pcCustomerServiceTv = null;
    }
  }
}
