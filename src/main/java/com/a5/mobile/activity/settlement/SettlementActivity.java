/*
 * Runs the checkout screen. It takes the products and any promotion entries from the launch
 * intent, asks the server to price them through SettlementCenter.submitSettlement, and passes the
 * returned SettlementInfo to three sub-views that share this activity as their click listener. A
 * choice made on a sub-page (address, coupon, points, delivery or invoice) comes back through
 * onActivityResult and updates topView or middleView; most choices then trigger a new settlement
 * request. submitOrder builds the order from the latest result and the current selections, then
 * opens payment or shows the stock errors the server returns.
 */
package com.a5.mobile.activity.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.GoodsReceiptAddressEvent;
import com.a5.mobile.data.event.UpdateCouponListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.data.event.UpdateSettlemtnCouponListEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ActivityBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.MemberCradResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SystemDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.CleanManager;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.SettlementAuthorizationIdDialog;
import com.a5.mobile.widget.SettlementFlashOverSoldDialog;
import com.a5.mobile.widget.SettlementNoStockDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结算页面
 */
public class SettlementActivity extends BaseActivity implements OnSubViewClickListener {
	@BindView(R.id.content_view)
	View mContentView;

	@BindView(R.id.empty_view)
	View mEmptyView;

	@BindView(R.id.top_layout)
	ViewGroup mTopView;

	@BindView(R.id.bottom_layout)
	ViewGroup mBottomView;

	@BindView(R.id.delivery_time_tips)
	LinearLayout mDeliveryTimeTips;

	/**
	 * Latest settlement result. It stays null until a request succeeds and keeps its old value
	 * when a later request fails. The click handlers and submitOrder read it without a null check.
	 */
	SettlementResponse.SettlementInfo settlementInfo;

	SettlementTopView topView;
	SettlementMiddlelView middleView;
	SettlementBottomView bottomView;

	CleanManager cleanManager;
	/**
	 * Sub-views in the order top, middle, bottom. refreshViews updates them in this order and
	 * setupCleaner registers each one with cleanManager.
	 */
	List<SettlementBaseView> subViews = new ArrayList<>();

	/**
	 * Products being settled. initData fills this list from the launch intent, and
	 * handleConsigneeResult can replace it with topView.orderItems.
	 */
	public ArrayList<OrderItemBean> productItems = new ArrayList<>();
	public ArrayList<ActivityBean> activityItems = new ArrayList<>();

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_settlement;
	}

	@Override
	protected String getPageId() {
		return "SumitOrder";
	}

	/**
	 * Load event record for this page, with fixed module, tab, part and position values plus the
	 * id from getPageId.
	 */
	@Override
	public StatisticsLogBean getStatisticsLogBean() {
		StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
		statisticsLogBean.setModule("23");
		statisticsLogBean.setTab_id("-1");
		statisticsLogBean.setPart_id("-1");
		statisticsLogBean.setPosition_id("-1");
		statisticsLogBean.setPage_id(getPageId());
		statisticsLogBean.setEvent("load");
		return statisticsLogBean;
	}

	@Override
	public Map<String, Object> getStatisticsLogParam() {
		return getPageParams();
	}

	/**
	 * Joins the item and SKU ids of all products into comma-separated strings; an id that contains
	 * an underscore is cut down to its second segment. Example: item uids "a_11" and "b_22" with
	 * sku uids "s_5" and "s_6" give item_id "11,22" and sku_id "5,6". An id with no underscore is
	 * kept whole.
	 */
	@Override
	protected Map<String, Object> getPageParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		StringBuilder itemIdBuilder = new StringBuilder();
		StringBuilder skuIdBuilder = new StringBuilder();
		for (OrderItemBean itemBean : productItems) {
			String itemUid =itemBean.getItem_uid();
			String temp = itemUid;
			String skuUid = itemBean.getSku_uid();
			String temp1 = skuUid;
			if(Utils.isNotEmpty(itemUid)){
				if(itemUid.indexOf("_")!=-1) {
					temp = itemUid.split("_")[1];
				}
			}
			if(Utils.isNotEmpty(skuUid)) {
				if(skuUid.indexOf("_")!=-1) {
					temp1 = skuUid.split("_")[1];
				}
			}
			// A comma is added only once the builder already holds an id, so the list never starts
			// with a comma.
			if (Utils.isNotEmpty(itemIdBuilder)) {
				itemIdBuilder.append(",");
			}
			itemIdBuilder.append(temp);

			if (Utils.isNotEmpty(skuIdBuilder)) {
				skuIdBuilder.append(",");
			}
			skuIdBuilder.append(temp1);
		}
		map.put("item_id", itemIdBuilder.toString());
		map.put("sku_id", skuIdBuilder.toString());
		return map;
	}

	@Override
	protected void initViews() {
		// createSubViews has to run before setupCleaner, which registers the sub-views it creates,
		// and before initData, which calls topView.
		createSubViews();
		setupCleaner();
		MobclickAgent.onEvent(this, "10155");
	}

	@Override
	protected boolean shouldCheckClipboardOnResume() {
		return false;
	}

	public static void launch(Context context, OrderItemBean item) {
		launch(context, item, false);
	}

	public static void launch(Context context, OrderItemBean item, boolean clearTop) {
		Intent intent = new Intent(context, SettlementActivity.class);
		intent.putExtra("settlement_product_item", item);
		if (clearTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void launch(Context context, OrderItemBean item, ActivityBean activityBean) {
		launch(context, item, activityBean, false);
	}

	public static void launch(Context context, OrderItemBean item, ActivityBean activityBean, boolean clearTop) {
		Intent intent = new Intent(context, SettlementActivity.class);
		intent.putExtra("settlement_product_item", item);
		intent.putExtra("settlement_activity_item", activityBean);
		if (clearTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void launch(Context context, ArrayList<OrderItemBean> items, ArrayList<ActivityBean> activityBeens) {
		launch(context, items, activityBeens, false);
	}

	/**
	 * Cart checkout: the lists go under the cart extras. initData checks these before the
	 * single-item extras.
	 */
	public static void launch(Context context, ArrayList<OrderItemBean> items, ArrayList<ActivityBean> activityBeens, boolean clearTop) {
		Intent intent = new Intent(context, SettlementActivity.class);
		intent.putExtra("settlement_cart_product_items", items);
		intent.putExtra("settlement_cart_activity_items", activityBeens);
		if (clearTop) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitle(R.string.settlement_title);
		setLeftImage(R.drawable.custom_titlebar_b_up);
		// Cart extras take precedence. The single-item extras are read only when no cart list was
		// passed, and promotion extras are read only together with their matching product extra.
		// If neither product extra is present, both lists stay empty.
		if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_cart_product_items"))) {
			ArrayList<OrderItemBean> cartItems = (ArrayList<OrderItemBean>) getIntent().getSerializableExtra("settlement_cart_product_items");
			productItems.addAll(cartItems);
			if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_cart_activity_items"))) {
				ArrayList<ActivityBean> activityItems = (ArrayList<ActivityBean>) getIntent().getSerializableExtra("settlement_cart_activity_items");
				this.activityItems.addAll(activityItems);
			}
		} else if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_product_item"))) {
			OrderItemBean itemBean = (OrderItemBean) getIntent().getSerializableExtra("settlement_product_item");
			productItems.add(itemBean);
			if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_activity_item"))) {
				ActivityBean activityBean = (ActivityBean) getIntent().getSerializableExtra("settlement_activity_item");
				activityItems.add(activityBean);
			}
		}

		topView.setOrderItems(productItems);
	}

	public void createSubViews() {
		topView = new SettlementTopView(this, mTopView);
		topView.setClickListener(this);
		middleView = new SettlementMiddlelView(this, mTopView);
		middleView.setClickListener(this);
		bottomView = new SettlementBottomView(this, mBottomView);
		bottomView.setClickListener(this);
		addSubViews(topView, middleView, bottomView);
	}

	private void addSubViews(SettlementBaseView ... subViews) {
		this.subViews.addAll(Arrays.asList(subViews));
	}


	private void setupCleaner() {
		cleanManager = new CleanManager();
		if (subViews != null && subViews.size() > 0) {
			for (SettlementBaseView subView : subViews) {
				cleanManager.register(subView);
			};
		}
	}

	/**
	 * Sends the current selections for pricing: the enabled flag, coupon, member card, delivery
	 * time range and type from middleView; the consignee and market item list from topView; and
	 * the saved stock code, which is null when none is stored. All three callbacks end the loading
	 * view and call refreshViews. A failed request therefore leaves the previous settlementInfo on
	 * screen, or the empty view if no result has arrived yet.
	 */
	public void requestSettlement() {
		String stockCode =  PreferencesUtils.getString("stock_code", (String) null);
		SettlementCenter.submitSettlement(middleView.enabled, productItems, topView.getConsignee(), middleView.coupon, middleView.memberCard,
				activityItems, middleView.getDeliveryTimeRange(), middleView.deliveryType, topView.getItemList(), stockCode, new HttpEngine.CallBack() {

			@Override
			public void onSuccess(String tag, BaseBean bean, Object obj) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				// The market item list is cleared on every success, so a change made through
				// onMarketItemsChanged is sent in the next request only.
				topView.clearItemList();
				// When the payload is not a SettlementResponse, settlementInfo keeps its previous
				// value.
				if (Utils.isNotNull(obj) && obj instanceof SettlementResponse) {
					settlementInfo = ((SettlementResponse) obj).getSettlement_info();

					if (Utils.isArrayNotEmpty(settlementInfo.getDiscount_info_list())) {
						// The coupon list event is posted only when the discount list has entries.
						Bus.getEventBus().post(new UpdateSettlemtnCouponListEvent(OpUtils.getAvailableCoupons(settlementInfo.getDiscount_info_list())));
					}

					if (Utils.hasElements(settlementInfo.getItem_list())) {
						OpUtils.applyItemDelivery(settlementInfo.getItem_list(), productItems);
					}
				}
				refreshViews();
			}

			@Override
			public void onError(String tag, BaseBean bean) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				if (Utils.isNotNull(bean)) {
					toast(bean.getMsg());
				}
				refreshViews();
			}

			@Override
			public void onException(String tag, Exception e) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				toast(R.string.settlement_network_error);
				refreshViews();
			}

		});
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// Reads settlementInfo throughout, so at least one settlement must have succeeded first.
		// applyDeliverySelection runs on productItems before buildOrder reads the same list. The
		// member card and points come from settlementInfo, while coupon, invoice and delivery come
		// from middleView.
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
		OpUtils.applyDeliverySelection(settlementInfo.getPick_up_delivery(), settlementInfo.getSys_delivery(), settlementInfo.getFlash_delivery(), settlementInfo.getSf_city_delivery(), productItems);
		SettlementCenter.addOrder(OpUtils.buildOrder(productItems, topView.getConsignee(), middleView.coupon, settlementInfo.getMember_card(),
				settlementInfo.getMember_card_point(), middleView.invoiceBean, activityItems, middleView.getDeliveryTimeRange(), middleView.deliveryType),
				new HttpEngine.CallBack() {

			@Override
			public void onSuccess(String tag, BaseBean bean, Object obj) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				handleAddOrderResult(bean, obj);
			}

			@Override
			public void onException(String tag, Exception e) {
				toast(R.string.add_order_tips);
				showSuccessView(LoadingUiType.DIALOGTOAST);
			}

			@Override
			public void onError(String tag, BaseBean bean) {
				showSuccessView(LoadingUiType.DIALOGTOAST);
				showAddOrderError(bean);
			}

		});
	}

	/**
	 * A null bean shows nothing. For code "70000" with an AddOrderResponse that lists invalid
	 * items, the no-stock dialog opens instead of a toast. Every other error, including "70000"
	 * without such items, only toasts the server message.
	 */
	private void showAddOrderError(BaseBean bean) {
		if (Utils.isNull(bean)) {
			return;
		}

		if ("70000".equals(bean.getCode())) {
			if (Utils.isNotNull(bean.getData()) && bean.getData() instanceof AddOrderResponse) {
				AddOrderResponse response = (AddOrderResponse) bean.getData();
				if (Utils.isNotNull(response.getInvalid_item()) && Utils.hasElements(response.getInvalid_item().getItem_list())) {
					new SettlementNoStockDialog(this, response.getInvalid_item(), this).show();
					return;
				}
			}
		}

		toast(bean.getMsg());
	}

	/**
	 * For an AddOrderResponse with order_status "10", the payment page opens only when order_type
	 * is "1". The cart refresh event, the cart count update and finish happen for every order
	 * type. Any other status toasts the server message, and a missing or different payload toasts
	 * the generic failure text.
	 */
	private void handleAddOrderResult(BaseBean bean, Object obj) {
		if (Utils.isNotNull(obj) && obj instanceof AddOrderResponse) {
			AddOrderResponse response = (AddOrderResponse) obj;
			if ("10".equals(response.getOrder_status())) {
				if ("1".equals(response.getOrder_type())) {
					PaymentActivity.startWithOrderType(SettlementActivity.this, response.getOrder_sn(), response.getOrder_uid(),
							response.getOrder_type(),response.getDelivery_time_desc(),0);
				}
				Bus.getEventBus().post(new UpdatePersonalCenterEvent("shoppingcarttotal"));
				CartRemindManager.updateCartCount();
				finish();
			} else {
				toast(bean.getMsg());
			}
		} else {
			toast(R.string.add_order_tips);
		}
	}

	/**
	 * 刷新界面
	 */
	public void refreshViews() {
		// With a result, each sub-view receives it and redraws, and then the pickup tip and the
		// invalid-item checks run. Without a result, only the empty view is shown.
		if (Utils.isNotNull(settlementInfo)) {
			if (Utils.hasElements(subViews)) {
				for (SettlementBaseView view : subViews) {
					view.setSettlementInfo(settlementInfo);
					view.updateView();
				}
			}

			updateDeliveryTips();
			checkInvalidItems();

			mContentView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
		} else {
			mContentView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the pickup code tip only when the pickup delivery has non-empty tip text. The layout
	 * must keep a TextView as child 0 and the close control as child 1. Closing hides the bar only
	 * until the next refresh finds the tip again.
	 */
	private void updateDeliveryTips() {
		if (Utils.isNotNull(settlementInfo) && Utils.isNotNull(settlementInfo.getPick_up_delivery())
				&& Utils.isNotEmpty(settlementInfo.getPick_up_delivery().getPickup_code_tip())) {
			mDeliveryTimeTips.setVisibility(View.VISIBLE);
			((TextView) mDeliveryTimeTips.getChildAt(0)).setText(settlementInfo.getPick_up_delivery().getPickup_code_tip());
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

	@Override
	public void checkIdAuth() {
		// Mode 1 opens the ID authorization dialog with this activity as its listener. A null or
		// any other mode re-prices at once through settleAgain.
		if (Utils.isNotNull(settlementInfo) && Utils.isNotNull(settlementInfo.getId_auth_mode()) && settlementInfo.getId_auth_mode() == 1) {
			new SettlementAuthorizationIdDialog(this, settlementInfo.getId_auth_text(), this).showDialog();
		} else {
			settleAgain();
		}
	}

	/**
	 * Checks in a fixed priority (flash-sale oversold items, then out-of-stock items, then an
	 * error message) and acts on the first that applies with a flash dialog, a no-stock dialog or
	 * a toast. It returns true only when none applies. refreshViews ignores the result, while
	 * onSubmitClick uses it to stop submission.
	 */
	private boolean checkInvalidItems() {
		if (Utils.isNotNull(settlementInfo) && Utils.isNotNull(settlementInfo.getFlash_invalid_item()) && Utils.hasElements(settlementInfo.getFlash_invalid_item().getItem_list())) {
			new SettlementFlashOverSoldDialog(this, settlementInfo.getFlash_invalid_item().getMsg(), settlementInfo.getFlash_invalid_item().getItem_list(), this).show();
		} else if (Utils.isNotNull(settlementInfo) && Utils.isNotNull(settlementInfo.getInvalid_item()) && Utils.hasElements(settlementInfo.getInvalid_item().getItem_list())) {
			new SettlementNoStockDialog(this, settlementInfo.getInvalid_item(), this).show();
		} else if (Utils.isNotNull(settlementInfo) && Utils.isNotNull(settlementInfo.getInvalid_settlement_info()) && Utils.isNotEmpty(settlementInfo.getInvalid_settlement_info().getErr_msg())) {
			ToastUtils.show(this, settlementInfo.getInvalid_settlement_info().getErr_msg());
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onRightAction() {
	}

	@Override
	protected void onLeftAction() {
		exitPage();
	}

	@Override
	protected void reloadData() {

	}

	/**
	 * Runs on the thread that posted the event and re-prices with the current selections.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onUpdateCouponListEvent(UpdateCouponListEvent event) {
		requestSettlement();
	}

	@Override
	protected void onDestroy() {
		// Sub-views are cleaned through cleanManager before the lists are emptied.
		super.onDestroy();
		if (Utils.isNotNull(cleanManager)) {
			cleanManager.clean();
		}
		if (Utils.hasElements(productItems)) {
			productItems.clear();
		}
		if (Utils.hasElements(subViews)) {
			subViews.clear();
		}

		if (Utils.hasElements(activityItems)) {
			activityItems.clear();
		}
	}

	private void exitPage() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key down finishes the page and consumes the event; other keys get the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAddressManageClick() {
		NewsAddressActivity.start(this);
	}

	@Override
	public void onConsigneeClick() {
		// Request code 1 routes the chosen address back to handleConsigneeResult. settlementInfo
		// must be present, since its item list and pickup delivery are passed on.
		Intent intent = new Intent(this, SettlementAddressActivity.class);
		intent.putExtra("consignee", topView.getConsignee());
		intent.putExtra("settlement_cart_product_items", settlementInfo.getItem_list());
		intent.putExtra("settlement_pickup_deliver", settlementInfo.getPick_up_delivery());
		startActivityForResult(intent, 1);
		MobclickAgent.onEvent(this, "10251");
	}

	@Override
	public void onCouponClick() {
		// Passes the current coupon uid, or null when none is chosen, together with the available
		// coupons from both the discount list and the suggested list.
		SettlementCouponActivity.start(this, Utils.isNotNull(middleView.coupon) ? middleView.coupon.getCoupon_uid() : null, productItems,
				OpUtils.getAvailableCoupons(settlementInfo.getDiscount_info_list()), OpUtils.getAvailableCoupons(settlementInfo.getSuggestive_coupon_list()));
		MobclickAgent.onEvent(this, "10031");
	}

	@Override
	public void onDeductionClick() {
		// The card uid and points are passed only when a member card is set; otherwise both stay
		// null. A missing rule is sent as an empty string.
		String uid = null, point = null;
		if (Utils.isNotEmpty(settlementInfo.getMember_card())) {
			uid = settlementInfo.getMember_card();
			point = String.valueOf(settlementInfo.getMember_card_point());
		}

		SettlementDeductionActivity.start(this,
				Utils.isNotEmpty(settlementInfo.getMember_card_rule()) ? settlementInfo.getMember_card_rule() : "", Utils.parseLongOrZero(settlementInfo.getMember_card_proportion()),
				getString(R.string.settlement_dedution_title), uid, point, settlementInfo.getMember_card_max_point(), settlementInfo.getMember_card_use_dec());
		MobclickAgent.onEvent(this, "60004");
	}

	@Override
	public void onDeliveryClick() {
		// Offers the flash, system and city delivery options from the last result, along with the
		// current consignee.
		SettlementDeliveryActivity.start(this, settlementInfo.getFlash_delivery(), settlementInfo.getSys_delivery(), settlementInfo.getSf_city_delivery(), topView.getConsignee());
	}

	@Override
	public void onMemberClick() {
		SettlementMemberActivity.start(this, settlementInfo.getMember_card(), settlementInfo.getPoint_value(), settlementInfo.getMember_card_dec_title(), settlementInfo.getMember_card_dec());
	}

	@Override
	public void onInvoiceClick() {
		// Prefills the stored phone, which is null when none is stored, and the invoice that
		// middleView currently holds.
		SettlementInvoiceActivity.start(this, PreferencesUtils.getString("phone", (String) null), middleView.getInvoiceBean());
	}

	@Override
	public void settleAgain() {
		// The loading view shown here is ended by showSuccessView in each requestSettlement
		// callback.
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
		requestSettlement();
	}

	@Override
	public void onClose() {
		finish();
	}

	@Override
	public void onMarketItemsChanged(ArrayList<ItemMarketItem> marketItems) {
		// The new market items go out with the next request only, because requestSettlement clears
		// them on success.
		topView.setItemList(marketItems);
		settleAgain();
	}

	@Override
	public void onSubmitClick() {
		// The checks run in order and stop at the first false: address, ID card, invalid items
		// (which may open a dialog or toast), then precise position. The order is sent only when
		// all of them pass.
		if (topView.validateAddress() && topView.validateIdCard() && checkInvalidItems() && middleView.checkPrecisePosition()) {
			submitOrder();
			MobclickAgent.onEvent(this, "10034");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent is read the same way as an address result and takes effect only when it
		// carries a settlement_consignee extra.
		handleConsigneeResult(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void  updataGoodsReceiptAddress(GoodsReceiptAddressEvent goodsReceiptAddressEvent){
		// Runs on the main thread. It shows the loading view and lets topView reload the consignee
		// for the current products.
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        topView.refreshConsignee(productItems);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A sub-page that returns without RESULT_OK leaves every selection unchanged.
		if (RESULT_OK != resultCode) return;
		switch (requestCode) {
			case 1:
				handleConsigneeResult(data);
				break;
			case 3:
				handlePointDeductionResult(data);
				break;
			case 4:
				handleDeliveryResult(data);
				break;
			case 0:
				handleCouponResult(data);
				break;
			case 6:
				handleInvoiceResult(data);
				break;
			default:
				break;
		}
	}

	/**
	 * Enables middleView when either delivery type is null or the two types differ. With the same
	 * type, it does so only when both consignees exist and their uids differ. Example: old type
	 * "1", new type "1" and the same consignee uid leave it unchanged, while old null and new "1"
	 * enable it.
	 */
	private void handleConsigneeChange(String newDeliveryType, Consignee newConsignee) {
		if (newDeliveryType == null || middleView.deliveryType == null || !middleView.deliveryType.equals(newDeliveryType)) {
			middleView.setEnabled(true);
		} else {
			Consignee oldConsignee = topView.getConsignee();
			if (Utils.isNotNull(oldConsignee) && Utils.isNotNull(newConsignee)
					&& !oldConsignee.getConsignee_uid().equals(newConsignee.getConsignee_uid())) {
				middleView.setEnabled(true);
			}
		}
	}

	private void handleInvoiceResult(Intent data) {
		// A missing intent or extra gives null, which clears the invoice. Nothing is re-priced,
		// because only submitOrder reads the invoice.
		OrderBean.InvoiceBean invoiceBean = (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_invoice_info")))
				? (OrderBean.InvoiceBean) data.getSerializableExtra("settlement_invoice_info") : null;
		middleView.setInvoiceBean(invoiceBean);
	}

	private void handlePointDeductionResult(Intent data) {
		// A result with no card clears the member card, and the order is then re-priced.
		MemberCradResponse.MemberCradItem memberCard = (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_point_deduction")))
				? (MemberCradResponse.MemberCradItem) data.getSerializableExtra("settlement_point_deduction") : null;
		middleView.setMemberCard(memberCard);
		requestSettlement();
	}

	private void handleConsigneeResult(Intent data) {
		if (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_consignee"))) {
			Consignee consignee = (Consignee) data.getSerializableExtra("settlement_consignee");
			String deliveryType = null;

			// A consignee with both a stock code and a store name sets delivery type "1" and
			// applies market item delivery from the last result's items. Any other consignee
			// replaces productItems with topView's order items and sets the type to null.
			if (Utils.isNotEmpty(consignee.getStock_code()) && Utils.isNotEmpty(consignee.getStore_name())) {
				deliveryType = "1";
				OpUtils.applyMarketItemDelivery(settlementInfo.getItem_list(), productItems);
			} else {
				productItems = topView.orderItems;
			}
			// The comparison has to run before the consignee and type are replaced, so that it
			// still sees the old values.
			handleConsigneeChange(deliveryType, consignee);
			topView.setConsignee(consignee);
			middleView.deliveryType = deliveryType;
			requestSettlement();
		}
	}

	private void handleCouponResult(Intent data) {
		// A null coupon clears the choice and turns off middleView's enabled flag, which
		// requestSettlement sends as its first argument.
		Coupon coupon = (Utils.isNotNull(data) && Utils.isNotNull(data.getParcelableExtra("settlement_coupon")))
				? (Coupon) data.getParcelableExtra("settlement_coupon") : null;
		middleView.setCoupon(coupon);
		middleView.setEnabled(coupon != null);
		requestSettlement();
	}

	private void handleDeliveryResult(Intent data) {
		// Each selection extra is applied on its own and written straight into settlementInfo. A
		// flash pick also replaces the consignee with the one returned alongside it.
		if (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_delivery_system_selected"))) {
			settlementInfo.setSys_delivery((SystemDeliveryBean) data.getSerializableExtra("settlement_delivery_system_selected"));
		}
		if (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_delivery_sf_city_selected"))) {
			settlementInfo.setSf_city_delivery((SystemDeliveryBean) data.getSerializableExtra("settlement_delivery_sf_city_selected"));
		}
		if (Utils.isNotNull(data) && Utils.isNotNull(data.getSerializableExtra("settlement_delivery_flash_selected"))) {
			settlementInfo.setFlash_delivery((FlashDeliveryBean) data.getSerializableExtra("settlement_delivery_flash_selected"));

			Consignee flashConsignee = (Consignee) data.getSerializableExtra("settlement_delivery_flash_consignee");
			topView.setConsignee(flashConsignee);//更新收货人信息
			middleView.updateDeliveryLocation();
		}
		if (Utils.isNotNull(data) && Utils.isNotEmpty(data.getStringExtra("settlement_delivery_serivce_type"))) {
			String deliveryType = data.getStringExtra("settlement_delivery_serivce_type");
			// The type is compared with no consignee, so when the type is unchanged middleView is
			// left as it was.
			handleConsigneeChange(deliveryType, null);
			middleView.deliveryType = deliveryType;
		}
		// The edited delivery choices are applied to productItems before re-pricing; a successful
		// response then replaces settlementInfo.
		OpUtils.applyDeliverySelection(settlementInfo.getPick_up_delivery(), settlementInfo.getSys_delivery(), settlementInfo.getFlash_delivery(), settlementInfo.getSf_city_delivery(), productItems);
		requestSettlement();
	}
}
