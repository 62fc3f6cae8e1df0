/*
 * Shows the delivery tracking of one order: the logistics company, the tracking number and a
 * vertical list of tracking events. The Order arrives as a serializable intent extra, and initData
 * reads its uid and other fields. initData builds the list adapter over trackItems, then requests
 * the delivery detail for that uid when the network is available, or shows the network-error view
 * when it is not. Results come back through the HttpEngine.CallBack methods, which dismiss the
 * loading views and fill the list and header texts. reloadData repeats the same request.
 */
package com.a5.mobile.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.OrderTrackAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderTrackLogisticsItem;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderTrackResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;

import java.util.ArrayList;
import java.util.List;

//订单追踪页面
public class OrderTrackActivity extends BaseActivity implements HttpEngine.CallBack {
    @BindView(R.id.order_track_list)
    public RecyclerView orderTrackList;

    @BindView(R.id.order_track_logistics_company)
    public TextView orderTrackLogisticsCompany;

    @BindView(R.id.order_track_logistics_company_tv)
    public TextView orderTrackLogisticsCompanyTv;

    @BindView(R.id.order_track_logistics_number)
    public TextView orderTrackLogisticsNumber;

    @BindView(R.id.order_track_logistics_number_tv)
    public TextView orderTrackLogisticsNumberTv;


    /**
     * The adapter and trackItems share one list instance, so onSuccess changes that list in place
     * and notifies the adapter instead of replacing it.
     */
    private OrderTrackAdapter adapter = null;
    private List<OrderTrackLogisticsItem> trackItems = new ArrayList<OrderTrackLogisticsItem>();
    private String orderUid = null;
    private int tradeType;
    private int orderType;
    /**
     * Stays -1 when no order extra was passed, and the other order fields then keep their
     * defaults: a null uid and zero types.
     */
    private int deliveryChannel = -1;

    private Order order = null;

    /**
     * The order travels as a Serializable extra under "mOrder", which initData reads back.
     */
    public static void start(Activity activity, Order order){
        Intent intent = new Intent(activity, OrderTrackActivity.class);
        intent.putExtra("mOrder", order);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_track;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected String getPageExtra() {
        // Returns null until initData has read the order from the intent.
        return orderUid;
    }

    @Override
    protected String getPageId() {
        return "OrderTrack";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.order_track_tv);
        // Without the extra, orderUid stays null and is still passed to getDeliveryDetail below.
        if(Utils.isNotNull(getIntent().getSerializableExtra("mOrder"))) {
            order = (Order) getIntent().getSerializableExtra("mOrder");
            tradeType = order.getTrade_type();
            orderUid = order.getOrder_uid();
            orderType = order.getOrder_type();
            deliveryChannel = order.getDelivery_channel();
        }
        adapter = new OrderTrackAdapter(this, trackItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderTrackList.setLayoutManager(layoutManager);
        orderTrackList.setAdapter(adapter);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The loading UI is shown before the request, and each callback dismisses both the
            // background and the dialog-toast variants.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            UserOrderCenter.getDeliveryDetail(orderUid, this);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {
        // Uses the same network check and request as initData, so a reload fetches the delivery
        // detail for the same orderUid.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            UserOrderCenter.getDeliveryDetail(orderUid, this);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    public void onSuccess(String reqTag, BaseBean baseBean, Object object) {

        if (object instanceof OrderTrackResponse) {
            this.showSuccessView(LoadingUiType.BACKGROUND);
            this.showSuccessView(LoadingUiType.DIALOGTOAST);
            OrderTrackResponse response = ((OrderTrackResponse) (object));
            // A null or empty event list leaves the events already shown in place rather than
            // clearing them.
            if (response.getInfos() != null && response.getInfos().size() > 0) {
                this.trackItems.clear();
                this.trackItems.addAll(response.getInfos());
                this.adapter.notifyDataSetChanged();
            }

            if (!TextUtils.isEmpty(response.getExpress_com())) {
                orderTrackLogisticsCompany.setText(response.getExpress_com());
            } else {
                // Both header fields fall back to the same order_track_logistics_number_ex text
                // when the response lacks a value.
                orderTrackLogisticsCompany.setText(this.getResources().getText(R.string.order_track_logistics_number_ex));
            }

            if (!TextUtils.isEmpty(response.getExpress_no())) {
                orderTrackLogisticsNumber.setText(response.getExpress_no());
            } else {
                orderTrackLogisticsNumber.setText(this.getResources().getText(R.string.order_track_logistics_number_ex));
            }

            // With a store address, show it in place of the logistics details
            if (!TextUtils.isEmpty(response.getStore_address())) {
                // This check runs after the company text is set, so a store address overwrites it.
                // The company label is blanked and the tracking-number row is hidden.
                orderTrackLogisticsNumberTv.setVisibility(View.GONE);
                orderTrackLogisticsNumber.setVisibility(View.GONE);

                orderTrackLogisticsCompanyTv.setText("");
                orderTrackLogisticsCompany.setText(response.getStore_address());

            }


        } else {
            // Any other result type puts the placeholder text in both header fields.
            orderTrackLogisticsCompany.setText(this.getResources().getText(R.string.order_track_logistics_number_ex));
            orderTrackLogisticsNumber.setText(this.getResources().getText(R.string.order_track_logistics_number_ex));
        }
    }

    @Override
    public void onError(String reqTag, BaseBean baseBean) {
        this.showSuccessView(LoadingUiType.BACKGROUND);
        this.showSuccessView(LoadingUiType.DIALOGTOAST);
        // Shows the server message from the returned bean, and the list and header keep their
        // previous contents.
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String reqTag, Exception e) {
        this.showSuccessView(LoadingUiType.BACKGROUND);
        this.showSuccessView(LoadingUiType.DIALOGTOAST);
        // Exceptions show a generic error text, with no details taken from e.
        toast(R.string.system_error_tips);
    }
}
