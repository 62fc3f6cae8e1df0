/*
 * Shows the result page after a membership card purchase: the paid amount, an animated success
 * mark, a top notice and a list of operation ads, plus a follow-up check on the bought card.
 * newInstance stores order number, payment id, price and member source in fields; initData prints
 * the price and starts loadOrder, whose first-order flag picks an ad list before loadOperations
 * merges it with the pay_success ads. Separately, initView's layout callback adds the status view,
 * whose end of animation triggers loadPrivilegeInfo and, by card status, one of two dialogs.
 * topNoticeOperation is shared between loadOperations and onClick.
 */
package com.a5.mobile.activity.payment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivationNewActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity;
import com.a5.mobile.adapter.PaySuccOperationAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.DataCenter;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.payment.PaymentCenter;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PrivilegeInfoResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.OrderStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付完成
 */
public class PaymentSuccessVIPFragment extends BaseFragment implements PaySuccOperationAdapter.onPaySuccOperationCallBack, OrderStatusView.OnEndedListener {
    @BindView(R.id.order_amount_tv)
    TextView mOrderAmountTv;
    @BindView(R.id.op_rv)
    RecyclerView opRv;
    @BindView(R.id.result_icon_ll)
    ViewGroup mResultLl;

    @BindView(R.id.payment_top_notice_tv)
    TextView paymentTopNoticeTv;
    @BindView(R.id.tv_vip_hint)
    TextView vipHint;

    private String orderAmount;
    private String paymentId;
    private String orderSn;
    private int memberSource;

    private OperationResponse payOperations;
    /**
     * Set by loadOperations and read by onClick, so a notice click does nothing until
     * loadOperations has run.
     */
    private OperationResponse topNoticeOperation = null;

    // 按新老用户区分的支付成功广告位
    private ArrayList<OperationResponse.ItemData> successOperationItems = null;
    // adapter
    private PaySuccOperationAdapter operationAdapter = null;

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
        // The same map goes with page loads and with ad clicks in onOperationClick; order_sn comes
        // from orderSn through getLogInKeys and is null if newInstance got none.
        Map<String, Object> param = new HashMap<>();
        param.put("order_sn", getLogInKeys());
        param.put("page_type", "membercard");
        return param;
    }

    @Override
    public String getLogInKeys() {
        return orderSn;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment_vip_success;
    }

    @Override
    protected void initView() {
        Resources resources = getResources();
        int horizontalSpace = resources.getDimensionPixelSize(R.dimen.app_content_padding_big);
        int verticalSpace = resources.getDimensionPixelSize(R.dimen.app_content_padding_big);
        int imageWidth = BaseApplication.getInstance().screenWidth - horizontalSpace * 2;
        int imageHeight = imageWidth * 400 / 750;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                imageWidth,
                imageHeight);
        lp.topMargin = verticalSpace;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        //触发二次布局
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mOrderAmountTv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs from a global layout callback on the amount view, so the status icon is
                // added after a layout pass rather than during initView itself.
                addStatusView();
            }
        });

        vipHint.setText(DataCenter.getPaymentVIPSuccessHint());
        logPageView();
    }

    private void addStatusView() {
        Resources resources = getActivity().getResources();
        OrderStatusView statusV = new OrderStatusView(getActivity());
        int size = resources.getDimensionPixelSize(R.dimen.payment_success_icon_size);
        // Square icon: both sides use payment_success_icon_size.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER_VERTICAL;
        statusV.setBackColor(0xffffffff);
        statusV.setFailFrontColor(ResourcesCompat.getColor(resources, R.color.common_red, null));
        statusV.setSuccessFrontColor(ResourcesCompat.getColor(resources, R.color.common_green, null));
        statusV.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.payment_success_icon_stroke_size));
        statusV.setResult(OrderStatusView.RESULT_SUCCESS);
        // Index 0 puts the icon before whatever mResultLl already holds from the layout.
        mResultLl.addView(statusV, 0, lp);
        // onEnded, registered here, is what starts loadPrivilegeInfo, so the card check waits for
        // the success mark to finish animating.
        statusV.setOnEndedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // orderAmount is the price passed to newInstance; loadOrder then fetches the order only to
        // choose which ad list to show.
        mOrderAmountTv.setText(OpUtils.formatPrice(getActivity(), orderAmount));
        loadOrder();
    }

    @Override
    protected void reloadData() {
    }

    /**
     * Arguments are kept in plain fields, not in a Bundle; initData, loadOrder, loadPrivilegeInfo
     * and both dialogs read them later.
     */
    public static BaseFragment newInstance(String orderSn, String paymentId, String price, int memberSource) {
        PaymentSuccessVIPFragment fragment = new PaymentSuccessVIPFragment();
        fragment.orderSn = orderSn;
        fragment.paymentId = paymentId;
        fragment.orderAmount = price;
        fragment.memberSource = memberSource;
        return fragment;
    }

    // ================================ 查询订单 ================================
    private void loadOrder() {
        // With no network or an empty order number this returns before loadOperations, so
        // neither the top notice nor the ad list is shown.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        if (TextUtils.isEmpty(orderSn)) {
            return;
        }
        UserOrderCenter.getSimpleOrder(orderSn, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String bindId, BaseBean response, Object requestObject) {
                // A success whose payload is not an OrderResponse leaves the page without calling
                // loadOperations.
                if (requestObject instanceof OrderResponse) {
                    OrderResponse orderNewResponse = (OrderResponse) requestObject;


                    // Only is_first equal to 1 selects the first-order list; a null order or any
                    // other value, such as 0, falls to the returning-user list.
                    if (orderNewResponse.getOrder() != null && orderNewResponse.getOrder().getIs_first()
                            == 1
                            ) {
                        successOperationItems = getOperationItems("pay_suc_1st");
                    } else {
                        // 老用户
                        successOperationItems = getOperationItems("pay_suc_old");
                    }
                    loadOperations();
                }
            }

            @Override
            public void onError(String bindId, BaseBean response) {
                // On error or exception successOperationItems stays null, so only the pay_success
                // ads can appear.
                loadOperations();
            }

            @Override
            public void onException(String bindId, Exception exception) {
                loadOperations();
            }
        });
    }

    // 支付成功分支广告位
    private ArrayList<OperationResponse.ItemData> getOperationItems(String opCode) {
        // Reads a cached config, not the network; a missing code or an empty data list yields a
        // new empty list, so the result is never null.
        OperationResponse operationResponse = BaseApplication.getInstance().operationConfigs.get(opCode);
        if (operationResponse != null && !CollectionUtils.isEmpty(operationResponse.getDatas())) {
            return operationResponse.getDatas();
        }
        return new ArrayList<>();
    }

    public void loadOperations() {
        topNoticeOperation = BaseApplication.getInstance().operationConfigs.get("paysuccess_top_notice");
        if (paymentTopNoticeTv == null)
            return;
        // 检测顶部入口是否展示
        if (topNoticeOperation == null) {
            // No config hides the notice; a config whose first item has no text leaves the
            // visibility as the layout set it.
            paymentTopNoticeTv.setVisibility(View.GONE);
        } else {
            if (!CollectionUtils.isEmpty(topNoticeOperation.getDatas()) && !TextUtils.isEmpty(topNoticeOperation.getDatas().get(0).getText())) {
                paymentTopNoticeTv.setVisibility(View.VISIBLE);
                // Only the first data item is shown, the same item whose target_url onClick opens.
                paymentTopNoticeTv.setText(topNoticeOperation.getDatas().get(0).getText());
            }
        }
        HttpEngine.CallBack callBack = new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String bindId, BaseBean response, Object requestObject) {
                // The reply can arrive after the fragment has gone away, so views are touched only
                // while the activity and fragment are still usable.
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessVIPFragment.this))
                    return;
                if (Utils.isNull(requestObject) || !(requestObject instanceof OperationResponse))
                    return;
                // 支付成功页面支付广告位
                payOperations = (OperationResponse) requestObject;
                // Nothing is shown when pay_success has no items, even if successOperationItems
                // has some.
                if (!CollectionUtils.isEmpty(payOperations.getDatas())) {
                    ArrayList<OperationResponse.ItemData> items = new ArrayList<>();
                    // Rows are ordered first-order or returning-user items first, then pay_success
                    // items; two and three items give five rows in that order.
                    if (!CollectionUtils.isEmpty(successOperationItems))
                        items.addAll(successOperationItems);
                    items.addAll(payOperations.getDatas());
                    operationAdapter = new PaySuccOperationAdapter(getActivity(), items);
                    operationAdapter.setOperationCallBack(PaymentSuccessVIPFragment.this);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(OrientationHelper.VERTICAL);
                    // The manager set here is replaced a few lines below by one whose
                    // canScrollVertically returns false; with nested scrolling also off, the list
                    // does not scroll on its own and scrolling is left to whatever contains the
                    // RecyclerView.
                    opRv.setLayoutManager(layoutManager);
                    opRv.setAdapter(operationAdapter);

                    // 解决嵌套滑动冲突的问题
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
            }

            // Failures leave the list empty and the notice as already set.
            @Override
            public void onError(String bindId, BaseBean response) {
            }

            @Override
            public void onException(String bindId, Exception exception) {
            }
        };

        OperationPositionCenter.queryByCode("pay_success", callBack);
    }

    /**
     * Called by the status view once its animation ends; the card check starts here and nowhere
     * else in this class.
     */
    @Override
    public void onEnded() {
        loadPrivilegeInfo();
    }

    private void loadPrivilegeInfo() {
        // The loading dialog opened here is closed by showSuccessView in the success and error
        // callbacks, as long as the fragment is still usable.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        PaymentCenter.getMemberCard(paymentId, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String bindId, BaseBean response, Object requestObject) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessVIPFragment.this))
                    return;
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if (Utils.isNull(requestObject) || !(requestObject instanceof PrivilegeInfoResponse)) {
                    return;
                }
                PrivilegeInfoResponse infoResponse = (PrivilegeInfoResponse) requestObject;
                String status = infoResponse.getStatus();
                // Status is a string code: "1" opens the activation dialog with the card number,
                // "5" the card list dialog, and any other value shows nothing more.
                if ("1".equals(status)) {
                    showCardActivationDialog(String.valueOf(infoResponse.getMember_card()));
                } else if ("5".equals(status)) {
                    showCardListDialog();
                }
            }

            @Override
            public void onError(String bindId, BaseBean response) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), PaymentSuccessVIPFragment.this))
                    return;
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onException(String bindId, Exception exception) {
                // Passes a null response, which onError never reads, so an exception closes the
                // loading dialog the same way an error does.
                onError(bindId, null);
            }
        });
    }

    /**
     * The dialog is built with setCancelable(false). Its one button opens activation for
     * cardNumber and finishes the host activity.
     */
    private void showCardActivationDialog(final String cardNumber) {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage("您购买了会员卡，激活出了小差，请重新尝试")
                .setLeftButton(R.string.payment_activity_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BindingMembershipCardActivationNewActivity.startWithFrom(getActivity(), cardNumber, memberSource);
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Like the activation dialog it cannot be cancelled, so its button is the way on: it opens the
     * card list with memberSource and finishes the host activity.
     */
    private void showCardListDialog() {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage("会员卡号确认中，请前往会员中心留意卡号信息")
                .setLeftButton(R.string.payment_activity_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BindingMembershipCardNewListActivity.launchFrom(getActivity(),
                                memberSource);
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @OnClick({R.id.payment_top_notice_tv, R.id.btn_back_vip, R.id.btn_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment_top_notice_tv:
                // Returns quietly when there is no notice config, no item or no target_url; the
                // first item is used as in loadOperations.
                if (topNoticeOperation == null || CollectionUtils.isEmpty(topNoticeOperation.getDatas()) || TextUtils.isEmpty(topNoticeOperation.getDatas().get(0).getTarget_url()))
                    return;
                ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), topNoticeOperation.getDatas().get(0).getTarget_url());
                break;
            case R.id.btn_back_vip:
                String vipCenterUrl = DataCenter.getVipCenterUrl();
                // The VIP center URL goes through the same protocol handler as ad links, then the
                // host activity finishes.
                ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), vipCenterUrl);
                getActivity().finish();
                break;
            case R.id.btn_shopping:
                // Opens the main screen without finishing the host activity, unlike the back
                // button.
                MainActivity.startMainActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperationClick(OperationResponse.ItemData data) {
        // Items without a target_url are ignored and not logged.
        if (data == null || TextUtils.isEmpty(data.getTarget_url()))
            return;
        ProtocolHandleHelper.getInstance().handleUrl(getActivity(), data.getTarget_url());
        // Click logs reuse the page's load bean and parameters, with the event set to click_ad.
        StatisticsLogBean logBean = buildLoadLogBean();
        logBean.setEvent("click_ad");
        StatisticsNewService.getInstance().logType2WithParams(logBean, getStatisticsLogParam());
    }
}
