/*
 * Shows the progress of an order return: a header with the return number and the time it was
 * applied for, and a vertical list of refund steps. initData reads the return number from the
 * intent, sets up the list with an empty ListAdapter, and calls loadRefundDetail. That method
 * either starts the request or shows a background network-error view, and reloadData runs it
 * again. onSuccess closes the loading views, fills the header and passes the steps to the adapter.
 * ListAdapter keeps its own step list, formats each row as HTML, and hides the connector line
 * under the last row.
 */
package com.a5.mobile.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefundDetailResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货详情，退货流程
 */
public class OrderReturnDetailActivity extends BaseActivity implements HttpEngine.CallBack {
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rv_)
    RecyclerView rv;
    private String activistNo;
    private ListAdapter adapter;

    public static void start(Context context, String activistNo) {
        Intent intent = new Intent(context, OrderReturnDetailActivity.class);
        // The key "activist_no" must match the one read in initData.
        intent.putExtra("activist_no", activistNo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_return_detail;
    }

    @Override
    protected String getPageExtra() {
        return activistNo;
    }

    @Override
    protected String getPageId() {
        return "OrderReturnGoodsDetails";
    }

    @Override
    protected void initViews() {
        setTitle(R.string.return_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activistNo = getIntent().getStringExtra("activist_no");
        // The layout manager and adapter are set before loading, so steps added later are drawn
        // into an existing list.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(this);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        loadRefundDetail();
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
        loadRefundDetail();
    }

    private void loadRefundDetail() {
        // With no network, no request is made and only the background error view is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            UserOrderCenter.getRefundDetail(activistNo, this);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    public void onSuccess(String iface, BaseBean response, Object values) {
        if (values instanceof OrderRefundDetailResponse) {
            // Both loading views are closed because either one can be on screen: the dialog from
            // this load, or the background view from an earlier offline attempt.
            showSuccessView(LoadingUiType.BACKGROUND);
            showSuccessView(LoadingUiType.DIALOGTOAST);
            OrderRefundDetailResponse data = (OrderRefundDetailResponse) values;
            // Fills the header format string with the return number and the apply time, in that
            // order.
            String apply_time = getString(R.string.return_order_detail, activistNo, data.getApply_time());
            tvOrder.setText(apply_time);
            if (data.getRefund_step_list().size() > 0) {
                // addSteps appends after any rows already shown instead of replacing them.
                adapter.addSteps(data.getRefund_step_list());
            }
        }
    }

    @Override
    public void onError(String iface, BaseBean response) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(response.getMsg());
    }

    @Override
    public void onException(String iface, Exception e) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Exceptions show a general error message, because there is no server message to display.
        toast(R.string.system_error_tips);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }

    class ListAdapter extends RecyclerView.Adapter<OrderReturnDetailActivity.ListAdapter.ListHolder> {

        private LayoutInflater inflater;
        private List<OrderRefundDetailResponse.RefundStepListBean> steps;

        public ListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            steps = new ArrayList<>();
        }

        @Override
        public ListAdapter.ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(OrderReturnDetailActivity.ListAdapter.ListHolder holder, int position) {
            bindHolder(holder, position);
        }

        public OrderReturnDetailActivity.ListAdapter.ListHolder createHolder(ViewGroup parent, int viewType) {
            return new ListAdapter.ListHolder(inflater.inflate(R.layout.item_order_return_detail, parent, false));
        }

        public void bindHolder(OrderReturnDetailActivity.ListAdapter.ListHolder holder, int position) {
            // The row is looked up by getAdapterPosition rather than the position parameter.
            OrderRefundDetailResponse.RefundStepListBean step_listBean = steps.get(holder.getAdapterPosition());
            String content = inflater.getContext().getString(R.string.return_order_detail_item, step_listBean.getStep_time(), step_listBean.getStep_context());
            // Html.fromHtml is used so any markup in the formatted string is shown as styling, not
            // as raw text.
            holder.tvContent.setText(Html.fromHtml(content));
            // With 3 steps, row 2 hides its line and rows 0 and 1 show it; the else branch is
            // needed because recycled holders may still be hidden from an earlier bind.
            if (holder.getAdapterPosition() == getItemCount() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        public void addSteps(List<OrderRefundDetailResponse.RefundStepListBean> optionsBeanList) {
            if (optionsBeanList != null && optionsBeanList.size() > 0) {
                // The old size is the first new index: with 2 rows and 3 new steps,
                // notifyItemRangeInserted(2, 3) covers rows 2 to 4.
                int position = steps.size();
                steps.addAll(optionsBeanList);
                notifyItemRangeInserted(position, optionsBeanList.size());
            }
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }

        class ListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.view_line)
            View viewLine;

            public ListHolder(View itemView) {
                super(itemView);
                // Sets tvContent and viewLine from the item view through the row's generated
                // binder.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
