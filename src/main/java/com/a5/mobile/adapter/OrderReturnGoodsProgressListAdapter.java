/*
 * Shows refund requests as rows, one per OrderRefundActivistListBean. Each row has the application
 * number, the apply time, a nested list of items and a step progress widget. onBindViewHolder
 * chooses which of six optional sections to show from refund_status, show_change_button and
 * whether the logistics company is empty: the tag, the address block and its top view, the
 * logistics block and its top view, and the courier-number button. Each status branch sets the
 * visibility of all six sections, because holders are recycled. A click on the courier-number
 * button goes through onClick, which reads the position tag to open ExpressOddNumbersActivity. The
 * detail view opens OrderReturnDetailActivity. addItems changes the caller's list and refreshes
 * all rows.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.order.ExpressOddNumbersActivity;
import com.a5.mobile.activity.order.OrderReturnDetailActivity;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefundActivistListBean;
import com.a5.mobile.widget.QCSNodeProgress;

import java.util.List;

/**退货进度
 * 类描述：订单退货列表适配器
 */

public class OrderReturnGoodsProgressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * The list given to the constructor, kept by reference. addItems changes it in place, and
     * getItemCount and onClick index into it.
     */
    private List<OrderRefundActivistListBean> refundList = null;

    private Activity activity;
    private LayoutInflater inflater;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public OrderReturnGoodsProgressListAdapter(Activity activity, List<OrderRefundActivistListBean> refundList) {

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.refundList = refundList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_return_goods_progress_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            final ViewHolderList viewholderlist = (ViewHolderList) holder;
            // The index comes from the holder rather than the position argument. The same value is
            // stored as the courier button's tag for onClick.
            int adapterPosition = holder.getAdapterPosition();
            final OrderRefundActivistListBean refundBean = refundList.get(adapterPosition);
            int refund_status = refundBean.getRefund_status();

            // The status text is set here but the view is hidden again after the branches, so it
            // never shows.
            viewholderlist.orderReturnGoodsState.setText(refundBean.getStatus_text());
            int show_change_button = refundBean.getShow_change_button();
            // Status 10 hides all six optional sections, leaving the number, time, items, progress
            // and detail view.
            if(refund_status == 10){
                viewholderlist.orderReturnTag.setVisibility(View.GONE);
                viewholderlist.orderReturnProcessRl.setVisibility(View.GONE);
                viewholderlist.orderReturnGoodsTopThree.setVisibility(View.GONE);
                viewholderlist.orderReturnLogisticsRl.setVisibility(View.GONE);
                viewholderlist.orderReturnFinCourierNumberBtn.setVisibility(View.GONE);
                viewholderlist.orderReturnGoodsTopTwo.setVisibility(View.GONE);
            }else if(refund_status == 20 || refund_status == 15){//退货地址、物流单号
                viewholderlist.orderReturnTag.setVisibility(View.GONE);
                viewholderlist.orderReturnGoodsTopTwo.setVisibility(View.VISIBLE);
                viewholderlist.orderReturnProcessRl.setVisibility(View.VISIBLE);
                viewholderlist.orderReturnAddress.setText(refundBean.getRefund_address());
                viewholderlist.orderReturnReturnedPerson.setText(refundBean.getRefund_contacts());//收货人
                viewholderlist.orderReturnPhoneNumber.setText(refundBean.getRefund_mobile());//收货电话
                // The button is shown only when show_change_button is 1 and no logistics company
                // is set. For example, flag 1 with an empty company shows the button and hides the
                // logistics block.
                if(show_change_button == 1 && TextUtils.isEmpty(refundBean.getWl_company())){
                    viewholderlist.orderReturnFinCourierNumberBtn.setVisibility(View.VISIBLE);
                    viewholderlist.orderReturnLogisticsRl.setVisibility(View.GONE);
                    viewholderlist.orderReturnGoodsTopThree.setVisibility(View.GONE);
                    viewholderlist.orderReturnFinCourierNumberBtn.setTag(adapterPosition);
                    viewholderlist.orderReturnFinCourierNumberBtn.setOnClickListener(this);
                }else{
                    viewholderlist.orderReturnFinCourierNumberBtn.setVisibility(View.GONE);
                    // Here logistics needs a non-empty company and a flag of exactly 0. Flag 1
                    // with a company, or any other flag value, hides both the button and the
                    // logistics block.
                    if(!TextUtils.isEmpty(refundBean.getWl_company()) && show_change_button == 0){
                        viewholderlist.orderReturnLogisticsRl.setVisibility(View.VISIBLE);
                        viewholderlist.orderReturnGoodsTopThree.setVisibility(View.VISIBLE);
                        viewholderlist.orderReturnLogisticsCompany.setText(refundBean.getWl_company());//物流公司
                        viewholderlist.orderReturnCourierNumber.setText(refundBean.getWl_no());//快递单号
                    }else{
                        viewholderlist.orderReturnLogisticsRl.setVisibility(View.GONE);
                        viewholderlist.orderReturnGoodsTopThree.setVisibility(View.GONE);
                    }
                }


            }else if(refund_status == 50){
                viewholderlist.orderReturnProcessRl.setVisibility(View.GONE);
                viewholderlist.orderReturnGoodsTopThree.setVisibility(View.GONE);
                viewholderlist.orderReturnLogisticsRl.setVisibility(View.GONE);
                viewholderlist.orderReturnFinCourierNumberBtn.setVisibility(View.GONE);
                viewholderlist.orderReturnGoodsTopTwo.setVisibility(View.VISIBLE);
                viewholderlist.orderReturnTag.setVisibility(View.VISIBLE);
                viewholderlist.orderReturnTag.setText(refundBean.getRefund_tip());
            }else{
                // Other statuses use the same button rule. Unlike statuses 20 and 15, they show
                // logistics for any non-empty company whatever the flag; for example, flag 1 with
                // a company shows logistics here.
                if(show_change_button == 1 && TextUtils.isEmpty(refundBean.getWl_company())){
                    viewholderlist.orderReturnFinCourierNumberBtn.setVisibility(View.VISIBLE);
                    viewholderlist.orderReturnLogisticsRl.setVisibility(View.GONE);
                    viewholderlist.orderReturnGoodsTopThree.setVisibility(View.GONE);
                    viewholderlist.orderReturnFinCourierNumberBtn.setTag(adapterPosition);
                    viewholderlist.orderReturnFinCourierNumberBtn.setOnClickListener(this);
                }else{
                    viewholderlist.orderReturnFinCourierNumberBtn.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(refundBean.getWl_company())){
                        viewholderlist.orderReturnLogisticsRl.setVisibility(View.VISIBLE);
                        viewholderlist.orderReturnGoodsTopThree.setVisibility(View.VISIBLE);
                        viewholderlist.orderReturnLogisticsCompany.setText(refundBean.getWl_company());//物流公司
                        viewholderlist.orderReturnCourierNumber.setText(refundBean.getWl_no());//快递单号
                    }else{
                        viewholderlist.orderReturnLogisticsRl.setVisibility(View.GONE);
                        viewholderlist.orderReturnGoodsTopThree.setVisibility(View.GONE);
                    }
                }
                // The address block needs both an address and contacts to be non-empty. The phone
                // is not checked, so an empty phone still shows the block.
                if(TextUtils.isEmpty(refundBean.getRefund_address()) || TextUtils.isEmpty(refundBean.getRefund_contacts())){
                    viewholderlist.orderReturnGoodsTopTwo.setVisibility(View.GONE);
                    viewholderlist.orderReturnProcessRl.setVisibility(View.GONE);
                }else{
                    viewholderlist.orderReturnGoodsTopTwo.setVisibility(View.VISIBLE);
                    viewholderlist.orderReturnProcessRl.setVisibility(View.VISIBLE);
                    viewholderlist.orderReturnAddress.setText(refundBean.getRefund_address());
                    viewholderlist.orderReturnReturnedPerson.setText(refundBean.getRefund_contacts());//收货人
                    viewholderlist.orderReturnPhoneNumber.setText(refundBean.getRefund_mobile());//收货电话
                }
                // The tag is visible only for status 50. Every other branch hides it.
                viewholderlist.orderReturnTag.setVisibility(View.GONE);
            }
            //订单状态不显示
            viewholderlist.orderReturnGoodsState.setVisibility(View.GONE);
            viewholderlist.orderReturnGoodsNumber.setText(refundBean.getActivist_no());//退货申请号
            // The apply time is formatted with the same pattern as the return-record list.
            viewholderlist.orderReturnGoodsDetailsTime.setText(DateUtils.formatTime(DATE_FORMAT,refundBean.getApply_time()));

            // A new inner adapter is built on every bind with the refund's items and application
            // number, replacing the one the recycled holder had.
            OrderReturnCommodityAdapter orderReturnCommodityAdapter = new OrderReturnCommodityAdapter(activity, refundBean.getOrder_item_list(), "-1", refundBean.getActivist_no(),2);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewholderlist.orderReturnGoodsItemCommodity.setLayoutManager(linearLayoutManager);
            viewholderlist.orderReturnGoodsItemCommodity.setAdapter(orderReturnCommodityAdapter);

            // The progress widget is shown only when the step array has at least one entry. The
            // steps and the current step index are passed together to setSteps.
            if(refundBean.getRefund_step_list().length > 0){
                viewholderlist.orderReturnProgress.setVisibility(View.VISIBLE);
                viewholderlist.orderReturnProgress.setSteps(refundBean.getRefund_step_list(),refundBean.getRefund_step_index());
            }else{
                viewholderlist.orderReturnProgress.setVisibility(View.GONE);
            }
            // A new listener is set on each bind. It captures this bind's refundBean, so a tap
            // opens the details of the refund the row currently shows.
            viewholderlist.orderReturnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderReturnDetailActivity.start(activity,refundBean.getActivist_no());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }

    @Override
    public void onClick(View view) {
        // Only the courier button is registered with this listener in onBindViewHolder. The id
        // check keeps any other view from being treated as a row tap.
        if(view.getId() == R.id.order_return_fin_courier_number_btn){
            // The tag holds the position stored at bind time and is unboxed to index refundList.
            int position = (int)view.getTag();
            OrderRefundActivistListBean orderRefundActivistListBean = refundList.get(position);
            ExpressOddNumbersActivity.start(activity,orderRefundActivistListBean.getActivist_no());
        }
    }

    /**
     * 传入一组数据,添加或者新的数据;
     *
     * @param datas 新数据
     * @param isClear 是否先清空原有数据
     * @return 当前数据总数
     */
    public int addItems(List<OrderRefundActivistListBean> datas, boolean isClear) {
        // A null or empty batch returns the current size without clearing or notifying, even when
        // isClear is true.
        if (datas == null || datas.size() == 0) {
            return refundList.size();
        }
        // With isClear true the old rows are dropped first. For example, 4 old plus 2 new leaves
        // 2, and 2 is returned.
        if (isClear) {
            refundList.clear();
        }
        refundList.addAll(datas);
        // The whole list is refreshed, since the change may be a full replace or an append.
        notifyDataSetChanged();
        return refundList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor. The two plain View fields are
     * only shown or hidden in onBindViewHolder.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_return_goods_item_commodity)RecyclerView orderReturnGoodsItemCommodity;
        @BindView(R.id.order_return_goods_number_rl)RelativeLayout orderReturnGoodsNumberRl;
        @BindView(R.id.order_return_goods_state)TextView orderReturnGoodsState;
        @BindView(R.id.order_return_goods_number)TextView orderReturnGoodsNumber;
        @BindView(R.id.order_return_goods_details_time)TextView orderReturnGoodsDetailsTime;
        @BindView(R.id.order_return_fin_courier_number_btn)TextView orderReturnFinCourierNumberBtn;
        @BindView(R.id.order_return_detail)TextView orderReturnDetail;

        @BindView(R.id.order_return_process_rl)RelativeLayout orderReturnProcessRl;
        @BindView(R.id.order_return_returned_person)TextView orderReturnReturnedPerson;//收货人
        @BindView(R.id.order_return_phone_number)TextView orderReturnPhoneNumber;//收货人电话

        @BindView(R.id.order_return_goods_top_three)View orderReturnGoodsTopThree;
        @BindView(R.id.order_return_logistics_rl)RelativeLayout orderReturnLogisticsRl;
        @BindView(R.id.order_return_logistics_company)TextView orderReturnLogisticsCompany;//物流公司
        @BindView(R.id.order_return_courier_number)TextView orderReturnCourierNumber;//快递单号

        @BindView(R.id.order_return_goods_top_two)View orderReturnGoodsTopTwo;
        @BindView(R.id.order_return_address)TextView orderReturnAddress;//地址
        @BindView(R.id.order_return_tag)TextView orderReturnTag;//标签

        @BindView(R.id.order_return_progress)QCSNodeProgress orderReturnProgress;//进度
        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
