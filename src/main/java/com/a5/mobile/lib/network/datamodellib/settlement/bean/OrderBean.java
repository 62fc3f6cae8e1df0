/*
 * Collects what order creation needs: item lines, consignee, coupon uid, invoice choice and
 * details, a memo, an extension map, member card and points, an activity list, a delivery time
 * window and a service type. Three constructors fill different subsets and setters fill the rest;
 * each value is stored by reference with no checks. Invoice details sit in the nested InvoiceBean,
 * which stands apart from the is_invoice flag.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 创建订单实体
 */
public class OrderBean extends SettlementBaseBean {
	/**
	 * 商品项
	 */
	private ArrayList<OrderItemBean> order_item_list;
	/**
	 * 收货人信息
	 */
	private Consignee consignee;

	/**
	 * 优惠券
	 */
	private String coupon_uid;

	/**
	 * 是否增票
	 */
	private boolean is_invoice;

	/**
	 * 发票信息
	 */
	private InvoiceBean invoice;

	/**
	 * 留言
	 */
	private String user_memo;
    /**
     * Stored by reference, so entries the caller adds to the map after construction show up in the
     * order.
     */
    private Map<String,String> extend_map;
	private String member_card;
	private String card_point;

	/**
	 * No constructor fills the delivery window or service_type, so they stay null unless their
	 * setters are called.
	 */
	private String delivery_start_time;
	private String delivery_end_time;
	private String service_type;

	private ArrayList<ActivityBean> activity_map;

	public String getDelivery_start_time() {
		return delivery_start_time;
	}

	public void setDelivery_start_time(String delivery_start_time) {
		this.delivery_start_time = delivery_start_time;
	}

	public String getDelivery_end_time() {
		return delivery_end_time;
	}

	public void setDelivery_end_time(String delivery_end_time) {
		this.delivery_end_time = delivery_end_time;
	}

	public ArrayList<ActivityBean> getActivity_map() {
		return activity_map;
	}

	public void setActivity_map(ArrayList<ActivityBean> activity_map) {
		this.activity_map = activity_map;
	}

	/**
	 * Leaves every reference field null and is_invoice false; callers then fill fields through
	 * setters.
	 */
	public OrderBean() {

	}

	/**
	 * Fills the seven core fields; member_card, card_point, activity_map, the delivery window and
	 * service_type stay null.
	 */
	public OrderBean(ArrayList<OrderItemBean> order_item_list,
			Consignee consignee, String coupon_uid, boolean is_invoice,
			InvoiceBean invoice, String user_memo,
            Map<String,String> extend_map) {
		this.order_item_list = order_item_list;
		this.consignee = consignee;
		this.coupon_uid = coupon_uid;
		this.is_invoice = is_invoice;
		this.invoice = invoice;
		this.user_memo = user_memo;
		this.extend_map = extend_map;
	}

	/**
	 * Sets the same seven fields as the shorter constructor plus member card, card points and the
	 * activity list, in that argument order; the delivery window and service_type still stay null.
	 */
	public OrderBean(ArrayList<OrderItemBean> order_item_list,
			Consignee consignee, String coupon_uid, boolean is_invoice,
			InvoiceBean invoice, String user_memo,
             Map<String,String> extend_map, String member_card,
			String card_point,ArrayList<ActivityBean> activity_map) {
		this.order_item_list = order_item_list;
		this.consignee = consignee;
		this.coupon_uid = coupon_uid;
		this.is_invoice = is_invoice;
		this.invoice = invoice;
		this.user_memo = user_memo;
		this.extend_map = extend_map;
		this.member_card = member_card;
		this.card_point = card_point;
		this.activity_map = activity_map;
	}

	public Map<String, String> getExtend_map() {
		return extend_map;
	}


	public void setExtend_map(Map<String, String> extend_map) {
		this.extend_map = extend_map;
	}

	public ArrayList<OrderItemBean> getOrder_item_list() {
		return order_item_list;
	}

	public void setOrder_item_list(ArrayList<OrderItemBean> order_item_list) {
		this.order_item_list = order_item_list;
	}

	public Consignee getConsignee() {
		return consignee;
	}

	public void setConsignee(Consignee consignee) {
		this.consignee = consignee;
	}

	public String getCoupon_uid() {
		return coupon_uid;
	}

	public void setCoupon_uid(String coupon_uid) {
		this.coupon_uid = coupon_uid;
	}

	/**
	 * The flag is independent of invoice: true with a null invoice, or false with one set, are
	 * both stored as given.
	 */
	public boolean is_invoice() {
		return is_invoice;
	}

	public void setIs_invoice(boolean is_invoice) {
		this.is_invoice = is_invoice;
	}

	public InvoiceBean getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceBean invoice) {
		this.invoice = invoice;
	}

	public String getUser_memo() {
		return user_memo;
	}

	public void setUser_memo(String user_memo) {
		this.user_memo = user_memo;
	}

	public String getMember_card() {
		return member_card;
	}

	public void setMember_card(String member_card) {
		this.member_card = member_card;
	}

	public String getCard_point() {
		return card_point;
	}

	public void setCard_point(String card_point) {
		this.card_point = card_point;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	/**
	 * Serializable invoice details; is_einvoice and invoice_type are int codes that nothing here
	 * checks, and the e-invoice phone and email are kept whatever is_einvoice holds.
	 */
	public static class InvoiceBean implements Serializable {
		/**
		 * 是否启用电子发票
		 */
		private int is_einvoice;
		private String einvoice_phone;
		private String einvoice_email;
		/**
		 * 发票内容
		 */
		private String einvoce_content;
		/**
		 * 发票类型
		 */
		private int invoice_type;
		/**
		 * 发票输入内容
		 */
		private String invoice_title;
		/**
		 * 纳税人识别号
		 */
		private String tax_payer_id;

		public int getIs_einvoice() {
			return is_einvoice;
		}

		public void setIs_einvoice(int is_einvoice) {
			this.is_einvoice = is_einvoice;
		}

		public String getEinvoice_phone() {
			return einvoice_phone;
		}

		public void setEinvoice_phone(String einvoice_phone) {
			this.einvoice_phone = einvoice_phone;
		}

		public String getEinvoice_email() {
			return einvoice_email;
		}

		public void setEinvoice_email(String einvoice_email) {
			this.einvoice_email = einvoice_email;
		}

		public String getEinvoce_content() {
			return einvoce_content;
		}

		public void setEinvoce_content(String einvoce_content) {
			this.einvoce_content = einvoce_content;
		}

		public int getInvoice_type() {
			return invoice_type;
		}

		public void setInvoice_type(int invoice_type) {
			this.invoice_type = invoice_type;
		}

		public String getInvoice_title() {
			return invoice_title;
		}

		public void setInvoice_title(String invoice_title) {
			this.invoice_title = invoice_title;
		}

		/**
		 * The taxpayer id stays as text and is not validated here.
		 */
		public String getTax_payer_id() {
			return tax_payer_id;
		}

		public void setTax_payer_id(String tax_payer_id) {
			this.tax_payer_id = tax_payer_id;
		}

	}

}
