/*
 * Drives the cart screen as the presenter behind ICartPresenter.View. It fetches the cart from
 * CartCenter and keeps the latest CartResponse in a shared field. It renders that cart's rows and
 * footer through the view's adapter and a CartFooterHelper, and pages recommended items below the
 * cart. loadCartData must run first, because it captures the context, stock code and footer helper
 * that later calls use. Each cart load goes from setAllChecked to applyCart, which renders the
 * cart and then either re-appends held recommendations or requests the next page. Selection,
 * quantity and deletion changes go to the server; on success they trigger
 * CartRemindManager.updateCartCount, and on failure they show the server message or a fallback
 * toast.
 */
package com.a5.mobile.presenter.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.cart.CartCouponListActivity;
import com.a5.mobile.activity.cart.CartTradeTypeActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.base.mvp.AbsPresenter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CartCountChangeEvent;
import com.a5.mobile.data.event.CartScrollListenerEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.utils.CartFooterHelper;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartPresenter extends AbsPresenter<ICartPresenter.View> implements ICartPresenter {

    /**
     * Latest cart from the server. It is null when the user is not logged in, when the request
     * failed, or after clearCartData.
     */
    public CartResponse cartResponse;
    /**
     * Current select-all state; recommendCommodity recomputes or flips it, and reportSelectedGoods
     * logs only when it is true.
     */
    public boolean allSelected = false;
    public boolean editMode = false;
    /**
     * Cleared only after a successful cart response, so refreshCart keeps passing true as the
     * silent flag until one arrives.
     */
    public boolean firstLoad = true; // 本此启动，第一次加载页面
    private Context context;
    /**
     * Read from preferences in loadCartData and sent with cart, quantity and coupon-list requests;
     * it stays null when no code is stored.
     */
    private String stockCode = null;
    /**
     * Recommendation page index: canRefresh resets it to 0 and applyRecommend advances it after
     * each successful page, with pageSize asking for 12 items per page.
     */
    private int pageIndex = 0;
    private int pageSize = 12;
    /**
     * Paging flag read by applyRecommend; when set, the next successful page sets the index to 1
     * instead of incrementing it.
     */
    private boolean pageReset = false;
    private boolean loadingMore = false;
    private CartFooterHelper footerHelper = null;
    private OperationResponse topNotice = null;
    /**
     * Recommended items from the last non-empty response. applyCart re-appends these instead of
     * requesting again, and canRefresh clears them so a refresh fetches anew.
     */
    private ArrayList<CartRecommendBean> recommendList = null;

    /**
     * 初始化
     */
    @Override
    public void loadCartData(){
        // The stored stock code replaces the field only when it is non-empty, so a blank
        // preference leaves it null.
        if(!TextUtils.isEmpty(PreferencesUtils.getString("stock_code", ""))){
            this.stockCode = PreferencesUtils.getString("stock_code", "");
        }
        // The context is taken before the footer helper is built below, since the helper and every
        // dialog and toast here use it.
        if(view.getViewContext() != null){
            this.context = view.getViewContext();
        }
        this.footerHelper = new CartFooterHelper(context, this, view.getEmptyView());
        // The top notice comes from the app-wide operation configs under the cart_top_notice key
        // and is later passed into buildCartItems; it may be null.
        this.topNotice = BaseApplication.getInstance().operationConfigs.get("cart_top_notice");
        setupScrollListener();
    }

    /**
     * 刷新购物车数据
     */
    @Override
    public void refreshCart(){
        // Passes firstLoad as isSilent: true until the first successful cart response, false after
        // it.
        setAllChecked(firstLoad);
    }

    /**
     * 加载购物车数据
     */
    @Override
    public void loadMoreCart(){
        // Always requests the cart with isSilent false; canRefresh calls this after clearing data.
        setAllChecked(false);
    }

    private void setupScrollListener(){
        // One event object is reused for every post, so subscribers see its fields overwritten by
        // each move.
        final CartScrollListenerEvent event = new CartScrollListenerEvent();
        // 商品滚动监听
        view.getRecyclerView().setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event1){
                // Only ACTION_MOVE posts, carrying the finger's y and the RecyclerView's touch
                // point y.
                switch(event1.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        event.mCurrentY = (int) event1.getY();
                        event.mTouchPointY = view.getRecyclerView().getTouchPointY();
                        EventBus.getDefault().post(event);
                        break;

                    default:
                        break;
                }

                // Returning false leaves the touch unconsumed, so the RecyclerView still handles
                // scrolling.
                return false;
            }
        });
    }

    /**
     * 请求购物车数据
     */
    @Override
    public void setAllChecked(boolean isSilent){
        // Without an access token no request is made, and the cart renders as empty through
        // applyCart(null).
        if(Utils.isNotEmpty(UserCenterUtil.getAccessToken())){
            view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, isSilent);
            CartCenter.getCart(stockCode, view.getCartCount(), new HttpEngine.CallBack(){
                @Override
                public void onSuccess(String source, BaseBean base, Object result){
                    CartResponse response = null;
                    // A result that is null or is not a CartResponse is rendered as an empty cart.
                    if(Utils.isNotNull(result) && (result instanceof CartResponse)){
                        response = (CartResponse) result;
                    }
                    // firstLoad flips only here; onError and onException render an empty cart and
                    // leave it true.
                    firstLoad = false;
                    applyCart(response);
                }

                @Override
                public void onError(String source, BaseBean base){
                    applyCart(null);
                }

                @Override
                public void onException(String tag, Exception e){
                    applyCart(null);
                }
            });
        }else{
            applyCart(null);
        }
    }

    /**
     * 应用购物车商品
     *
     * @param response 数据源
     */
    public void applyCart(CartResponse response){
        // The old response is emptied and dropped before the new one is stored and rendered.
        clearCartData();
        this.cartResponse = response;
        renderCart();
        // Held recommendations are re-appended through state 1 without a new request; with none
        // held, the next page is fetched. On the state 1 path pageIndex advances.
        if(Utils.hasElements(recommendList)){
            applyRecommend(1, recommendList);
        }else{
            collapseFooter();
        }
    }

    /**
     * 删除单个物品
     */
    @Override
    public void deleteCartItem(String cartItemUid){
        // A single uid is wrapped in a list so it shares the confirmation and removal path with
        // bulk deletes.
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(cartItemUid);
        confirmDelete(ids, R.string.confirm_del_cart_tips);
    }


    /**
     * 删除选中物品
     */
    @Override
    public void checkoutCart(){
        if(hasTradeItems()){
            // Asks to delete the uids of the selected items across all trade types; when that list
            // is empty, confirmDelete shows a toast instead.
            ArrayList<String> ids = OpUtils.getSelectedCartItemUids(cartResponse.getCart_info().getTrade_type_list());
            confirmDelete(ids, R.string.confirm_del_cart_tips);
        }
    }

    /**
     * 清空失效商品
     */
    @Override
    public void toggleSelectAll(){
        // Confirms, with the clear-cart message, the removal of every invalid item; it does
        // nothing when there are none.
        if(Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getInvalid_item_list())){
            confirmDelete(OpUtils.getCartItemUids(cartResponse.getCart_info().getInvalid_item_list()), R.string.confirm_clear_cart_tips);
        }
    }

    /**
     * 更新物品并同步勾选
     */
    @Override
    public void updateItemSpec(String spuId, String specValues){
        if(hasTradeItems()){
            // Marks the item matching spuId and specValues as selected in the local model, then
            // showEmptyCart sends the whole selection to the server.
            OpUtils.setItemSelected(cartResponse.getCart_info().getTrade_type_list(), spuId, specValues);
            showEmptyCart();
        }
    }


    /**
     * 更新单个子业务的勾选并同步
     */
    @Override
    public void addTradeToCart(CartResponse.Trade trade, String tradeKey){
        if(hasTradeItems()){
            // The adapter is redrawn right after the local change and before the server sync, so
            // rows show the new state even if the sync fails.
            OpUtils.setTradeSelect(cartResponse.getCart_info().getTrade_type_list(), tradeKey, trade);
            view.getAdapter().notifyDataSetChanged();
            showEmptyCart();
        }
    }


    /**
     * 设置编辑模式
     */
    @Override
    public void setEditMode(boolean emode){
        editMode = emode;
        // Edit mode swaps checkout for delete; the select-all area becomes INVISIBLE rather than
        // GONE, so it keeps its space in the footer.
        if(editMode){
            footerHelper.getCheckoutButton().setVisibility(android.view.View.GONE);
            footerHelper.getDeleteButton().setVisibility(android.view.View.VISIBLE);
            footerHelper.getSelectAllContainer().setVisibility(android.view.View.INVISIBLE);
        }else{
            footerHelper.getCheckoutButton().setVisibility(android.view.View.VISIBLE);
            footerHelper.getDeleteButton().setVisibility(android.view.View.GONE);
            footerHelper.getSelectAllContainer().setVisibility(android.view.View.VISIBLE);
        }
        // Redraws every row so they pick up the new mode.
        view.getAdapter().notifyDataSetChanged();
    }

    /**
     * 显示购物车
     */
    @SuppressLint("StringFormatMatches")
    private void renderCart(){
        // allCount stays 0 for an empty cart, and that 0 is sent in the CartCountChangeEvent
        // below.
        int allCount = 0;
        view.showSuccessView(LoadingUiType.DIALOGTOAST);
        view.getRefreshLayout().reset();
        // A cart holding only invalid items still takes this branch and reads cart_info.
        if(hasInvalidItems() || hasTradeItems()){
            view.getAdapter().setItems(OpUtils.buildCartItems(cartResponse, topNotice));

            CartResponse.CartInfo cartInfo = cartResponse.getCart_info();
            allCount = cartInfo.getAll_count();

            // Example: total_count "3" gives both labels formatted with 3; a parsed count of 0 or
            // less uses the plain labels with no number.
            int count = Utils.parseIntOrZero(cartInfo.getTotal_count());
            if(count > 0){
                footerHelper.getCheckoutButton().setText(String.format(context.getResources().getString(R.string.cart_count_settlement_text), count));
                footerHelper.getDeleteButton().setText(String.format(context.getResources().getString(R.string.cart_count_del_text), count));
            }else{
                footerHelper.getCheckoutButton().setText(context.getResources().getString(R.string.cart_settlement_text));
                footerHelper.getDeleteButton().setText(context.getResources().getString(R.string.cart_del_text));
            }
            footerHelper.getDiscountText().setText(OpUtils.formatPrice(context, cartInfo.getTotal_price()));
            // The select-all box mirrors whether every trade item is selected.
            footerHelper.getSelectAllCheckBox().setChecked(OpUtils.isAllSelected(cartInfo.getTrade_type_list()));
            footerHelper.getEmptyContainer().setVisibility(android.view.View.VISIBLE);
        }else{
            // With nothing in the cart the adapter shows only footer items, and the container is
            // hidden.
            view.getAdapter().setItems(OpUtils.buildFooterItems());
            footerHelper.getEmptyContainer().setVisibility(android.view.View.GONE);
        }
        view.showSuccessView(LoadingUiType.DIALOGTOAST);
        // Posts the view's cart count together with the server's all_count for EventBus
        // subscribers.
        EventBus.getDefault().post(new CartCountChangeEvent(view.getCartCount(), allCount));
    }

    /**
     * 删除确认提示
     */
    private void confirmDelete(final ArrayList<String> uids, int del){
        // An empty uid list shows the select-items toast instead of a dialog.
        if(Utils.isListNotEmpty(uids)){
            new CommonAlertDialog.Builder(context).setMessage(del).setLeftButton(R.string.cancel, null)
                    .setRightButton(R.string.confirm_handup_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            // Removal runs only from the confirm button; cancel or back just
                            // closes the dialog, since it is cancelable.
                            dialog.dismiss();
                            deleteCartItems(uids);
                        }
                    }).setCancelable(true).create().show();
        }else{
            ToastUtils.showMessage(context, context.getResources().getString(R.string.cart_item_selected_tips));
        }
    }


    /**
     * 修改购物车中sku的数量
     */
    @Override
    public void changeItemQuantity(String cartItemUid, String count){
        // The count goes to the server as given and the local model is not changed here; success
        // only triggers CartRemindManager.updateCartCount.
        CartCenter.updateNumber(cartItemUid, count, stockCode, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                showUpdateResult(true, null);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                String error = null;
                // The server message is used only when present and non-empty; otherwise
                // showUpdateResult falls back to the cart_sku_update_fail text.
                if (Utils.isNotNull(baseBean) && Utils.isNotEmpty(baseBean.getMsg())){
                    error = baseBean.getMsg();
                }
                showUpdateResult(false, error);
            }

            @Override
            public void onException(String s, Exception e) {
                showUpdateResult(false, null);
            }
        });
    }

    /***
     * 展示修改sku数量返回结果
     */
    private void showUpdateResult(boolean success, String error){
        if (success){
            CartRemindManager.updateCartCount();
        }else{
            if (Utils.isNotEmpty(error)){
                ToastUtils.showMessage(context,error);
            }else {
                String message = context.getString(R.string.cart_sku_update_fail);
                ToastUtils.showMessage(context,message);
            }
        }
    }

    /**
     * 判断是否有子业务
     */
    private boolean hasTradeItems(){
        // True only when cartResponse, its cart_info and a non-empty trade type list all exist.
        return Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getTrade_type_list());
    }


    /**
     * 判断是否有无效sku
     */
    private boolean hasInvalidItems(){
        return Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getInvalid_item_list());
    }

    /**
     * 勾选sku
     */
    @Override
    public void showEmptyCart(){
        // Sends the selection state of all trade items to the server, so the local model must
        // already hold the new selection; with no trade items nothing is sent.
        if(Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getTrade_type_list())){
            CartCenter.selectCartItems(OpUtils.toSelectedBeans(cartResponse.getCart_info().getTrade_type_list()), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String s, BaseBean baseBean, Object o) {
                    showSelectResult(true, null);
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    String error = null;
                    if (Utils.isNotNull(baseBean) && Utils.isNotEmpty(baseBean.getMsg())){
                        error = baseBean.getMsg();
                    }
                    showSelectResult(false, error);
                }

                @Override
                public void onException(String s, Exception e) {
                    showSelectResult(false, null);
                }
            });
        }
    }

    /**
     * 展示勾选sku返回结果
     */
    public void showSelectResult(boolean success, String error){
        if (success){
            // Success refreshes the cart count rather than reloading the cart.
            CartRemindManager.updateCartCount();
        }else{
            if (Utils.isNotEmpty(error)){
                ToastUtils.showMessage(context,error);
            }else {
                String message = context.getString(R.string.cart_sku_selected_fail);
                ToastUtils.showMessage(context,message);
            }
        }
    }

    /**
     * 从购物车中删除sku
     */
    @Override
    public void deleteCartItems(ArrayList<String> cartItemUids){
        // The loading view shown here is closed by showRemoveResult on every outcome.
        view.showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        CartCenter.removeItems(cartItemUids, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                showRemoveResult(true, null);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                String erorr = null;
                if (Utils.isNotNull(baseBean) && Utils.isNotEmpty(baseBean.getMsg())){
                    erorr = baseBean.getMsg();
                }
                showRemoveResult(false, erorr);
            }

            @Override
            public void onException(String s, Exception e) {
                showRemoveResult(false, null);
            }
        });
    }

    /**
     * 展示移除购物车sku返回结果
     */
    private void showRemoveResult(boolean success, String error){
        if (success){
            CartRemindManager.updateCartCount();
        }else{
            if (Utils.isNotEmpty(error)){
                ToastUtils.showMessage(context,error);
            }else {
                String message = context.getString(R.string.cart_sku_remove_fail);
                ToastUtils.showMessage(context,message);
            }
        }
        // Runs on success and failure alike, closing the loading view opened in deleteCartItems.
        view.showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    /**
     * 清空购物车数据
     */
    @Override
    public void clearCartData(){
        // Clears items, then groups, then the trade list in place, so the old response is emptied
        // and not just dropped; null trades and groups are skipped.
        if(Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getTrade_type_list())){
            for(CartResponse.Trade trade : cartResponse.getCart_info().getTrade_type_list()){
                if(Utils.isNotNull(trade) && Utils.hasElements(trade.getGroup_list())){
                    for(CartResponse.CartGroup group : trade.getGroup_list()){
                        if(Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())){
                            group.getCart_item_list().clear();
                        }
                    }
                    trade.getGroup_list().clear();
                }
            }
            cartResponse.getCart_info().getTrade_type_list().clear();
        }
        // Runs even when there was no cart, so the field is null afterwards in every case.
        cartResponse = null;
    }

    /**
     * 清空推荐列表
     */
    private void clearRecommend(){
        // Clears in place, so applyCart then sees no elements and fetches a new page.
        if(Utils.hasElements(recommendList)){
            recommendList.clear();
        }
    }

    /**
     * 结算
     */
    @Override
    public void onSettleClick(){
        if(hasTradeItems()){
            String tradeTypeTitle = cartResponse.getCart_info().getTrade_type_choose_title();
            // Only trades with selected items are offered; more than one opens a picker, and the
            // trade the user chooses is settled.
            final ArrayList<CartResponse.Trade> trades = OpUtils.filterSelectedTrades(cartResponse.getCart_info().getTrade_type_list());
            if(trades.size() > 1){
                CartTradeTypeActivity.show(context, trades, tradeTypeTitle, new CartTradeTypeActivity.OnEventListener() {
                    @Override
                    public void onTradeSelected(CartResponse.Trade trade){
                        settle(trade);
                    }
                });
            }else{
                if(Utils.hasElements(trades)){
                    CartResponse.Trade trade = trades.get(0);
                    // A single trade settles only when its selected count is above zero; otherwise
                    // the select-items toast is shown.
                    if(OpUtils.getTotalCount(trade) > 0){
                        settle(trade);
                        return;
                    }
                }
                ToastUtils.showMessage(context, context.getResources().getString(R.string.cart_item_selected_tips));
            }
        }else{
            // With no trade items, the view's own toast is used instead of ToastUtils.
            view.toast(context.getResources().getString(R.string.cart_item_selected_tips));
        }
        MobclickAgent.onEvent(context, "10029");
    }

    /**
     * 结算底层实现
     */
    private void settle(CartResponse.Trade trade){
        // Logs a buy event whose extra parameter is the list of order item uids; tab, part and
        // position are set to "-1".
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("buy");
        bean.setTab_id("-1");
        bean.setPart_id("-1");
        bean.setPosition_id("-1");
        ArrayList<OrderItemBean> itemBeans = OpUtils.buildOrderItems(trade);
        List<String> itemUids = new ArrayList<String>();
        for (int i = 0; i < itemBeans.size(); i++) {
            itemUids.add(itemBeans.get(i).getItem_uid());
        }

        Map<String, Object> m = new HashMap<String, Object>();
        m.put("item_list", itemUids);
        StatisticsNewService.getInstance().logType2WithParams(bean, m);
        // Opens the settlement screen with order items and activities built from the chosen trade.
        SettlementActivity.launch(context, OpUtils.buildOrderItems(trade), OpUtils.buildActivities(trade));
    }

    /**
     * 全选切换
     */
    @Override
    public void recommendCommodity(){
        // Nothing happens while no cart is loaded.
        if(Utils.isNull(cartResponse)){
            return;
        }
        if(Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getTrade_type_list())){
            // With trade items, the new state is the opposite of isAllSelected, so a fully
            // selected cart becomes unselected; without trade items, the stored flag is simply
            // flipped.
            allSelected = OpUtils.isAllSelected(cartResponse.getCart_info().getTrade_type_list()) ? false : true;
        }else{
            allSelected = allSelected ? false : true;
        }
        footerHelper.getSelectAllCheckBox().setChecked(allSelected);
        view.getAdapter().notifyDataSetChanged();
        // The model is updated after the checkbox and redraw; showEmptyCart then sends the
        // selection and reportSelectedGoods logs it.
        OpUtils.setAllSelected(cartResponse.getCart_info().getTrade_type_list(), allSelected);
        showEmptyCart();
        // 友盟埋点
        MobclickAgent.onEvent(BaseApplication.getInstance().getApp(), "10027");
        reportSelectedGoods();
    }

    /**
     * 打开优惠券列表
     */
    @Override
    public void clearInvalidItems(){
        if(Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getTrade_type_list())){
            // Only the first trade type's item uids are joined and sent to the coupon list,
            // together with the stock code and cart count.
            CartCouponListActivity.start(context, OpUtils.joinCartItemUids(cartResponse.getCart_info().getTrade_type_list().get(0)), stockCode, view.getCartCount());
        }
    }

    /**
     * 上报选中的商品
     */
    private void reportSelectedGoods(){
        // Logs only when the toggle ends selected.
        if(allSelected){
            Map<String, Object> params = new HashMap<String, Object>();
            String goods = "";
            StringBuilder sb = new StringBuilder();
            if(Utils.isNotNull(cartResponse) && Utils.isNotNull(cartResponse.getCart_info()) && Utils.hasElements(cartResponse.getCart_info().getTrade_type_list())){
                for(CartResponse.Trade trade : cartResponse.getCart_info().getTrade_type_list()){
                    for(CartResponse.CartGroup group : trade.getGroup_list()){
                        if(Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())){
                            for(CartResponse.CartItem item : group.getCart_item_list()){
                                // Counts an item only when its status is 1, is_selected is "1" and
                                // its uid is non-empty; for example, item 10, sku 20, number 2
                                // appends "10_20_2,", since each entry is followed by a comma.
                                if(item.getStatus() == 1 && "1".equals(item.getIs_selected()) && Utils.isNotEmpty(item.getCart_item_uid())){
                                    sb.append(item.getItem_id() + "_" + item.getSku_id() + "_" + item.getNumber());
                                    sb.append(",");
                                }
                            }
                        }
                    }
                }
            }
            goods = sb.toString();
            params.put("goods", goods);
            StatisticsLogBean logBean = new StatisticsLogBean();
            // Sent as a click_tick event on the Cart page with module 12 and the goods string as
            // its only extra parameter.
            logBean.setModule("12");
            logBean.setTab_id("-1");
            logBean.setPart_id("-1");
            logBean.setPosition_id("-1");
            logBean.setPage_id("Cart");
            logBean.setEvent("click_tick");
            StatisticsNewService.getInstance().logType2WithParams(logBean, params);
        }
    }

    /**
     * 加载推荐商品
     */
    @Override
    public void collapseFooter(){
        // Requests page pageIndex of pageSize recommendations, passing the ids of items already in
        // the cart.
        CartCenter.getRecommendItems(pageIndex, pageSize, buildInvalidIds(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String source, BaseBean base, Object result){
                CartRecommendResponse response = null;
                if(Utils.isNotNull(result) && (result instanceof CartRecommendResponse)){
                    response = (CartRecommendResponse) result;
                }
                // Status 1 when items arrive, which also replaces recommendList. Status 2 when the
                // response is missing, of another type or empty; the previously held list is
                // passed along then. Status 3 on error or exception.
                int status = 1;
                if(Utils.isNotNull(response) && Utils.hasElements(response.getItem_list())){
                    recommendList = response.getItem_list();
                }else{
                    status = 2;
                }
                applyRecommend(status, recommendList);
            }

            @Override
            public void onError(String source, BaseBean base){
                applyRecommend(3, null);
            }

            @Override
            public void onException(String source, Exception ex){
                applyRecommend(3, null);
            }
        });
    }

    /**
     * 拼接购物车中所有商品id
     */
    private String buildInvalidIds(){
        // Returns null when there is no cart, cart_info or view, and an empty string when the cart
        // holds no items.
        String invalids = null;
        if(Utils.isNull(cartResponse) || Utils.isNull(cartResponse.getCart_info()) || Utils.isNull(view)){
            return invalids;
        }
        CartResponse.CartInfo info = cartResponse.getCart_info();
        StringBuilder sb = new StringBuilder();
        List<CartResponse.CartItem> items = new ArrayList<CartResponse.CartItem>();
        // Invalid items come first, then all trade items; their item ids are joined with commas,
        // so ids 5 and 7 give "5,7".
        if(Utils.isListNotEmpty(info.getInvalid_item_list())){
            items.addAll(info.getInvalid_item_list());
        }
        collectItems(info, items);
        for(CartResponse.CartItem item : items){
            if(!Utils.isEmpty(sb.toString())){
                sb.append(",");
            }
            sb.append(item.getItem_id());
        }
        return sb.toString();
    }

    /**
     * 获取所有item
     */
    private List<CartResponse.CartItem> collectItems(CartResponse.CartInfo info, List<CartResponse.CartItem> items){
        // Appends into the given list and returns that same list; trades or groups with null or
        // empty lists are skipped.
        if(Utils.isListNotEmpty(info.getTrade_type_list())){
            for(CartResponse.Trade trade : info.getTrade_type_list()){
                if(Utils.isNullOrEmpty(trade.getGroup_list())){
                    continue;
                }
                for(CartResponse.CartGroup group : trade.getGroup_list()){
                    if(Utils.isNullOrEmpty(group.getCart_item_list())){
                        continue;
                    }
                    items.addAll(group.getCart_item_list());
                }
            }
        }
        return items;
    }

    /**
     * 展示推荐商品：1 正常，2 没有更多，3 失败
     */
    private void applyRecommend(int state, ArrayList<CartRecommendBean> recommends){
        if(state == 1){
            // 分页更新
            if(pageReset){
                pageIndex = 1;
                pageReset = false;
            }else{
                pageIndex++;
                loadingMore = false;
            }
            if(Utils.hasElements(recommends)){
                // buildRecommendItems also receives the current adapter items, and its result is
                // appended after them.
                view.getAdapter().appendItems(OpUtils.buildRecommendItems(recommends, view.getAdapter().getItems()));
            }
            // Scrolls to the position equal to the data size, then resets the refresh layout and
            // allows further loading.
            view.getRecyclerView().scrollToPosition(view.getAdapter().getDataSize());
            view.getRefreshLayout().reset();
            view.getRefreshLayout().setHasMore(true);
        }else if(state == 2){
            // No more items: clears whichever paging flag is pending and turns off further
            // load-more.
            if(loadingMore){
                loadingMore = false;
            }else{
                pageReset = false;
            }
            view.getRefreshLayout().reset();
            view.getRefreshLayout().setHasMore(false);
        }else if(state == 3){
            // On failure both flags clear and the layout resets, but hasMore is left unchanged.
            pageReset = false;
            loadingMore = false;
            view.getRefreshLayout().reset();
        }
    }

    /**
     * 关闭购物车页或返回首页
     */
    @Override
    public void expandFooter(){
        // The context must be a BaseActivity, or the cast throws ClassCastException; on a
        // CartActivity the screen finishes, and anywhere else goHomePage is called.
        BaseActivity act = (BaseActivity) context;
        if(act instanceof CartActivity){
            ((BaseActivity) context).finish();
        }else{
            act.goHomePage();
        }
    }

    /**
     * 刷新
     */
    @Override
    public boolean canRefresh(SwipeRefreshLayout view){
        // The page index and held recommendations are reset first, so the reload started by
        // loadMoreCart fetches recommendations from page 0 rather than re-appending old ones.
        pageIndex = 0;
        clearRecommend();
        clearCartData();
        loadMoreCart();
        return true;
    }

    /**
     * 加载更多
     */
    @Override
    public boolean canLoadMore(SwipeRefreshLayout view){
        // Loads the next recommendation page at the current pageIndex; the cart itself is not
        // reloaded.
        collapseFooter();
        return true;
    }

    @Override
    public void onDestroyView(){}

    /**
     * 销毁
     */
    @Override
    public void onDestroy(){
        // Drops the cart data after the base presenter's own teardown.
        super.onDestroy();
        clearCartData();
    }
}
