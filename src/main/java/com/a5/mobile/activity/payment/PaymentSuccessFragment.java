/*
 * Shows the payment-success screen for one order: initData fills the order number, amount,
 * pay-type text, delivery time and pickup tips from values set by newInstance, then starts two
 * requests. The order request selects cached operation entries by first-order status and leads
 * into loadOperations, which shows a cached top notice and puts cached plus fetched entries into
 * opRv. The recommendation request feeds a two-column product grid that is built on a layout pass.
 * When the result icon's animation ends, a payment tips dialog may offer member-card activation.
 */
package com.a5.mobile.activity.payment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivationNewActivity;
import com.a5.mobile.activity.order.OrderTabActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.PaySuccOperationAdapter;
import com.a5.mobile.adapter.cart.CartProductRecommendAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.order.bean.OrderPaymentStatus;
import com.a5.mobile.lib.network.datamodellib.payment.PaymentCenter;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentTipsResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PrivilegeInfoResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.OrderStatusView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener for the review button, the operation list callback, the
 * recommendation adapter's listener and the result icon's end listener, so all of those events
 * arrive in this class.
 */
public class PaymentSuccessFragment extends BaseFragment implements View.OnClickListener,PaySuccOperationAdapter.onPaySuccOperationCallBack, CartProductRecommendAdapter.OnChangedListener,
        OrderStatusView.OnEndedListener {
    @BindView(R.id.review_order)
    Button mPaySuccessBtn;

    @BindView(R.id.pay_type_tv)
    TextView mPayTypeTv;

    @BindView(R.id.order_uid_tv)
    TextView mOrderuidTv;

    @BindView(R.id.order_amount_tv)
    TextView mOrderAmountTv;

    @BindView(R.id.op_rv)
    RecyclerView opRv;

    @BindView(R.id.delivery_time_layout)
    View delivery_time_layout;

    @BindView(R.id.delivery_time_tv)
    TextView delivery_time_tv;


    @BindView(R.id.pickup_time_tips)
    FrameLayout mPickUpTipFrame;

    @BindView(R.id.pickup_tips_tv)
    TextView mPickupTips;

    @BindView(R.id.pay_success_tips_tv)
    View pay_success_tips_tv;

    @BindView(R.id.result_icon_ll)
    ViewGroup mResultLl;

    @BindView(R.id.payment_top_notice_tv)
    TextView paymentTopNoticeTv;

    @BindView(R.id.recommend_recyclerview)
    RecyclerView recommend_recyclerview;

    /**
     * Cached operation entries chosen in loadOrderInfo. This stays null when the cache has no
     * matching entries, and loadOperations places these entries ahead of the fetched ones.
     */
    ArrayList<OperationResponse.ItemData> operationItems = null;
    PaySuccOperationAdapter operationAdapter = null;

    /**
     * Created in initResultView, so it stays null until the first layout pass; onRecommendLoaded
     * checks for that before using it.
     */
    CartProductRecommendAdapter recommendAdapter;
    /**
     * Assigned only from a successful, non-empty recommendation response, so a later empty or
     * failed response leaves any earlier list in place.
     */
    ArrayList<CartRecommendBean> recommendItems;

    @BindView(R.id.content_layout)
    View mContentLayout;

    /**
     * These values are set only by newInstance. initData reads them for display, and payNo keys
     * both the tips request and the member-card request.
     */
    private String orderSn;
    private String payNo;
    private String orderAmount;
    private int payType;
    private int tabType;
    private String deliveryTime;

    /**
     * Cached top-notice config, read by loadOperations. onTopNoticeClick uses the target URL of
     * its first item, so a tap before loadOperations has run does nothing.
     */
    private OperationResponse topNoticeResponse = null;
    LinearLayout.LayoutParams layoutParams;

    /**
     * May be null, and then the pickup tips frame stays hidden.
     */
    private OrderPaymentStatus paymentStatus;
    /**
     * loadRecommendations sends these unchanged, so the request always asks for page 0 with a page
     * size of 20.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    public String getLogPageName() {
        return "PaySuccess";
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return super.buildLoadLogBean();
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> map = new HashMap<>();
        // The order number is logged under "order_sn", read through getLogInKeys, so it is null if
        // newInstance was given no order number.
        map.put("order_sn", getLogInKeys());
        return map;
    }
    @Override
    public String getLogInKeys() {
        return orderSn;
    }

    /**
     * Stores each value directly on the new fragment for initData and the request methods to read;
     * nothing is validated here.
     */
    public static BaseFragment newInstance(String orderSn, String payNo, String orderAmount,
                                           int payType, String deliveryTime,
                                           int tabType, OrderPaymentStatus paymentStatus) {
        PaymentSuccessFragment fragment = new PaymentSuccessFragment();
        fragment.orderSn = orderSn;
        fragment.payNo = payNo;
        fragment.orderAmount = orderAmount;
        fragment.payType = payType;
        fragment.deliveryTime = deliveryTime;
        fragment.tabType = tabType;
        fragment.paymentStatus = paymentStatus;
        return fragment;
    }

    /**
     * Latest fetched operation response. When a callback object is not an OperationResponse, the
     * previous value is kept and checked instead.
     */
    OperationResponse operationResponse;
    @Override
    protected void initView() {
        // Taps on the review button go to onClick, which handles only this id.
        mPaySuccessBtn.setOnClickListener(this);

        // Banner size: the width is the screen width minus twice the big padding, and the height
        // keeps a 750:400 ratio. For example, 1080 - 2*30 = 1020 wide gives 1020*400/750 = 544
        // high with integer division.
        int margin = getResources().getDimensionPixelSize(R.dimen.app_content_padding_big);
        int marginIcon = getResources().getDimensionPixelSize(R.dimen.app_content_padding_big);
        int width = BaseApplication.getInstance().screenWidth - margin * 2;
        int height = width * 400 / 750;
        layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.topMargin = marginIcon;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        // initResultView needs a laid-out view tree, so it is run from a global layout listener on
        // the button rather than called directly here.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mPaySuccessBtn, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initResultView();
            }
        });
        // The loading view shown here is hidden by showSuccessView in onRecommendLoaded, so it
        // stays up until the recommendation request answers.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // Both rows start hidden; initData decides whether each one is shown.
        delivery_time_layout.setVisibility(View.GONE);
        mPickUpTipFrame.setVisibility(View.GONE);

    }

    /**
     * 初始化动画
     */
    private void initResultView() {
        // Builds the result icon in code from colours and sizes in resources. It is given the
        // success result, so only the success state is drawn here, even though a fail colour is
        // also set.
        Resources res = getActivity().getResources();
        OrderStatusView view = new OrderStatusView(getActivity());
        int size = res.getDimensionPixelSize(R.dimen.payment_success_icon_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackColor(Color.WHITE);
        view.setFailFrontColor(ResourcesCompat.getColor(res, R.color.common_red, null));
        view.setSuccessFrontColor(ResourcesCompat.getColor(res, R.color.common_green, null));
        view.setStrokeWidth(res.getDimensionPixelSize(R.dimen.payment_success_icon_stroke_size));
        view.setResult(OrderStatusView.RESULT_SUCCESS);

        // Vertical grid with two columns for the recommended products.
        final GridLayoutManager mgr = new GridLayoutManager(getContext(), 2);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        recommend_recyclerview.setHasFixedSize(true);
        recommend_recyclerview.setLayoutManager(mgr);
        recommendAdapter = new CartProductRecommendAdapter(getContext());
        recommendAdapter.setOnChangedListener(this);
        // The adapter is created here. Recommendations that arrived before this layout pass are
        // handed to it now.
        recommend_recyclerview.setAdapter(recommendAdapter);
        recommendAdapter.addRecommendations(recommendItems);

        // Index 0 puts the icon before any existing children of mResultLl. Once its animation
        // ends, onEnded starts the payment tips request.
        mResultLl.addView(view, 0, params);
        view.setOnEndedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mOrderuidTv.setText(orderSn);
        // The raw amount string goes through formatPrice for display, and the pay-type line comes
        // from getPayTypeTips.
        mOrderAmountTv.setText(OpUtils.formatPrice(getActivity(), orderAmount));
        mPayTypeTv.setText(getPayTypeTips(payType));

        // The delivery row is shown only for a non-empty deliveryTime; otherwise it stays hidden.
        if (Utils.isNotEmpty(deliveryTime)) {
            delivery_time_layout.setVisibility(View.VISIBLE);
            delivery_time_tv.setText(deliveryTime);
        } else {
            delivery_time_layout.setVisibility(View.GONE);
        }

        // The pickup frame needs both a payment status and non-empty pickup tips.
        if(paymentStatus != null && !TextUtils.isEmpty(paymentStatus.getPickupCodeTips())){
            mPickUpTipFrame.setVisibility(View.VISIBLE);
            mPickupTips.setText(paymentStatus.getPickupCodeTips());
        }else{
            mPickUpTipFrame.setVisibility(View.GONE);
        }

        // Both requests start at once, and their callbacks can arrive in either order.
        loadOrderInfo();
        loadRecommendations();

    }

    private void loadOrderInfo(){
        // Without a network or an order number this returns early, so loadOperations is not
        // reached from here, and neither the top notice nor opRv is filled.
        if (!NetworkUtils.isNetworkAvailable(getActivity()) || TextUtils.isEmpty(orderSn)) {
            return;
        }
        UserOrderCenter.getSimpleOrder(orderSn, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String mark, BaseBean obj, Object object) {
                // is_first == 1 selects the cached "pay_suc_1st" operations. Any other value, or a
                // missing order, selects "pay_suc_old". Either path goes on to loadOperations.
                if(object instanceof OrderResponse){//第一次判断
                    OrderResponse res = (OrderResponse) object;
                    if(res.getOrder()!=null && res.getOrder().getIs_first()==1){
                        operationItems = getCachedOperations("pay_suc_1st");
                    }else{
                        operationItems = getCachedOperations("pay_suc_old");
                    }
                    loadOperations();
                }
            }

            @Override
            public void onError(String mark, BaseBean baseBean) {
                // On error operationItems stays null, so opRv later shows only the fetched
                // entries.
                loadOperations();
            }

            @Override
            public void onException(String tag, Exception ex) {

            }
        });
    }

    /**
     * Looks up an operation config in the application-wide map by code. It returns null both when
     * the code is missing and when its data list is empty, so callers need only one null check.
     */
    private ArrayList<OperationResponse.ItemData> getCachedOperations(String code){
        OperationResponse res = BaseApplication.getInstance().operationConfigs.get(code);
        if(res != null && !CollectionUtils.isEmpty(res.getDatas())){
            return res.getDatas();
        }
        return null;
    }

    private void showPaymentTips() {
        // Errors and exceptions are ignored here, so in those cases no dialog appears and nothing
        // else follows.
        PaymentCenter.getPaymentTips(payNo, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String mark, BaseBean obj, Object object) {
                // The callback may arrive after the fragment is gone, and this check stops a
                // dialog from being built on an unusable activity.
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                    return;
                }
                if (Utils.isNotNull(object) && object instanceof PaymentTipsResponse) {
                    PaymentTipsResponse res = (PaymentTipsResponse) object;
                    // The dialog is shown only when both the activity name and the brief are
                    // non-empty; the name becomes the title and the brief the message.
                    if (Utils.isNotEmpty(res.getActivity_name()) && Utils.isNotEmpty(res.getActivity_brief())) {
                        MobclickAgent.onEvent(getActivity(), "50001");
                        new CommonAlertDialog.Builder(getActivity())
                                .setMessage(res.getActivity_brief())
                                .setTitle(res.getActivity_name())
                                .setRightButton(R.string.cancel,null)
                                .setLeftButton(R.string.payment_activity_button_ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The dialog is dismissed before activation starts, so the
                                        // loading view shown by activateMemberCard is not hidden
                                        // behind it.
                                        activateMemberCard();
                                        MobclickAgent.onEvent(getActivity(), "50002");
                                    }

                                }).setCancelable(true).create().show();
                    }
                }
            }

            @Override
            public void onError(String mark, BaseBean baseBean) {
            }

            @Override
            public void onException(String mark, Exception ex) {
            }
        });
    }


    /**
     * Shows the loading view, then every callback that finds the fragment usable hides it again
     * through showSuccessView, whether the request succeeded or not.
     */
    private void activateMemberCard() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        PaymentCenter.getMemberCard(payNo, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String mark, BaseBean obj, Object object) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if(Utils.isNotNull(object)&&object instanceof PrivilegeInfoResponse){
                    PrivilegeInfoResponse response = (PrivilegeInfoResponse)object;

                    // A nonzero card number opens the activation screen with that number as a
                    // string and finishes the host activity. A card number of 0 instead shows the
                    // activation tips toast and leaves the screen open.
                    if(Utils.isNotZero((float)response.getMember_card())) {
                        BindingMembershipCardActivationNewActivity.start(getActivity(), String.valueOf(response.getMember_card()));
                        getActivity().finish();
                    }else{
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.payment_success_crad_activte_tips));
                    }
                }
            }

            @Override
            public void onError(String mark, BaseBean baseBean) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onException(String mark, Exception ex) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    public void loadOperations() {
        //先取缓存
        topNoticeResponse = BaseApplication.getInstance().operationConfigs.get("paysuccess_top_notice");
        // The field is null once the bindings are cleared, and then nothing here runs, including
        // the operation query.
        if(paymentTopNoticeTv!=null){
            if(topNoticeResponse==null){
                paymentTopNoticeTv.setVisibility(View.GONE);
            }else {
                // Only the first item's text is shown. If the config exists but has no text, the
                // view's visibility is left as the layout set it.
                if(!CollectionUtils.isEmpty(topNoticeResponse.getDatas())&&!TextUtils.isEmpty(topNoticeResponse.getDatas().get(0).getText())){
                    paymentTopNoticeTv.setVisibility(View.VISIBLE);
                    paymentTopNoticeTv.setText(topNoticeResponse.getDatas().get(0).getText());

                }
            }
            //运营位
            final String code = "pay_success";

            // Fetches the entries for the "pay_success" code; they are combined with
            // operationItems once they arrive.
            OperationPositionCenter.queryByCode(code, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String mark, BaseBean obj, Object object) {
                    if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                        return;
                    }
                    if(Utils.isNotNull(object)&&object instanceof OperationResponse){
                        operationResponse = (OperationResponse) object;
                    }
                    // An empty fetched list returns here, so opRv stays empty even when cached
                    // entries exist.
                    if (operationResponse == null || CollectionUtils.isEmpty(operationResponse.getDatas())) {
                        return;
                    }

                    // Cached entries come first, then fetched ones; for example, 2 cached plus 3
                    // fetched give 5 rows, with the cached ones at positions 0 and 1.
                    ArrayList<OperationResponse.ItemData> list = new ArrayList<>();
                    if(!CollectionUtils.isEmpty(operationItems)){
                        list.addAll(operationItems);
                    }
                    list.addAll(operationResponse.getDatas());
                    operationAdapter = new PaySuccOperationAdapter(getActivity(), list);
                    operationAdapter.setOperationCallBack(PaymentSuccessFragment.this);

                    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    opRv.setLayoutManager(layoutManager);
                    opRv.setAdapter(operationAdapter);
                    // This replaces the manager set just above. It refuses vertical scrolling, and
                    // nested scrolling is turned off, so the list does not scroll by itself inside
                    // the page.
                    opRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    opRv.setNestedScrollingEnabled(false);
                    opRv.setHasFixedSize(true);
                    opRv.setFocusable(false);
                }

                @Override
                public void onError(String mark, BaseBean baseBean) {
                    if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                        return;
                    }
                }

                @Override
                public void onException(String mark, Exception ex) {
                    if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
                        return;
                    }
                }
            });
        }
    }

    public void loadRecommendations() {
        // The third argument is passed as null, so only the page index and page size shape the
        // request.
        CartCenter.getRecommendItems(pageIndex, pageSize,null, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object object) {
                CartRecommendResponse itemsResponse = null;
                // The codes passed on are 1 for a non-empty list, 2 for an empty or unexpected
                // response, and 3 for an error or exception.
                int errorType = 1;
                if (Utils.isNotNull(object) && object instanceof CartRecommendResponse) {
                    itemsResponse = (CartRecommendResponse) object;
                }

                if (Utils.isNotNull(itemsResponse) && Utils.hasElements(itemsResponse.getItem_list())) {
                    recommendItems = itemsResponse.getItem_list();
                } else {
                    errorType = 2;
                }
                // With code 2 the field still holds any earlier list, and that list is what gets
                // passed along.
                onRecommendLoaded(errorType, recommendItems);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                onRecommendLoaded(3, null);
            }

            @Override
            public void onException(String s, Exception e) {
                onRecommendLoaded(3, null);
            }
        });

    }

    /**
     * Hides the loading view started in initView, but only when the fragment is still usable;
     * otherwise it returns before touching the UI.
     */
    private void onRecommendLoaded(int type, ArrayList<CartRecommendBean> items) {
        if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessFragment.this)) {
            return;
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // The adapter is given the recommendItems field, not the items argument. Before the first
        // layout pass there is no adapter yet, and initResultView hands the field over.
        if (recommendAdapter != null) {
            recommendAdapter.addRecommendations(recommendItems);
        }

    }


    @Override
    protected void reloadData() {

    }

    @Override
    public void onCartClick(String productId, String tradeType) {
        // Builds an add-to-cart protocol URL from the product id and trade type, and
        // ProtocolHandleHelper handles it like any other in-app link.
        ProtocolHandleHelper.getInstance().handleUrl(getContext(), "a5app-protocol://AddToCart?uid=" + productId + "&tradeType=" + tradeType + "&stockCode=&pageName=Cart&type=productwindow&module=12");
    }

    @Override
    public void onItemClick(String productId) {
        // Opens the product detail screen for this id; the store argument is null.
        ProductDetailNewActivity.startWithStore(getActivity(), productId, null);
    }

    /**
     * payType 2 and 1 each select a string resource. Any other value gives an empty string, so
     * mPayTypeTv is left blank.
     */
    public String getPayTypeTips(int payType) {
        String payTypeTips = "";

        if (payType == 2) {
            payTypeTips = getResources().getString(R.string.payment_success_wx_tips);
        } else if (payType == 1) {
            payTypeTips = getResources().getString(R.string.payment_success_alipay_tips);
        } else {
            payTypeTips = "";
        }
        return payTypeTips;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_order:
                // tabType 1 becomes the last flag for the order tab screen, and the host activity
                // is finished so that back navigation skips this page.
                OrderTabActivity.launch(getActivity(), null, null, false, tabType == 1);
                getActivity().finish();
                break;
            default:
                break;
        }
        ;
    }

    /**
     * The click is wired through the view binder with debouncing. It opens the first top-notice
     * item's target URL only when that URL is non-empty.
     */
    @OnClick({R.id.payment_top_notice_tv})
    public void onTopNoticeClick(View view){
        if(topNoticeResponse!=null&&!CollectionUtils.isEmpty(topNoticeResponse.getDatas())&&!TextUtils.isEmpty(topNoticeResponse.getDatas().get(0).getTarget_url())){
            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(),topNoticeResponse.getDatas().get(0).getTarget_url());
        }

    }

    @Override
    public void onEnded() {
        // Runs when the result icon's animation ends, so the tips dialog never appears before the
        // icon has finished.
        showPaymentTips();
    }

    @Override
    public void onOperationClick(OperationResponse.ItemData item) {
        // Items without a target URL are ignored, and the analytics event is logged only when a
        // link is actually handled.
        if(item!=null&&!TextUtils.isEmpty(item.getTarget_url())) {
            ProtocolHandleHelper.getInstance().handleUrl(getActivity(), item.getTarget_url());
            MobclickAgent.onEvent(getActivity(), "50003");
        }
    }

}
