/*
 * Shows refund reasons as radio buttons and remembers the code of the reason the user picks. Each
 * bound row gets the reason text, its position as a tag and this adapter as click listener. A
 * click reads the tag back, flags that reason as the only choice, stores its code and rebinds
 * every row. Rebinding is what moves the checked mark, because each button's checked state comes
 * from comparing its reason code with the stored code.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderRefundReason;

import java.util.List;

//退款原因列表
public class ReturnGoodsDetailsReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<OrderRefundReason> reasons = null;
    /**
     * Code of the picked reason; rows are checked by matching their code against it, and it starts
     * null until a click or setCheckedCode.
     */
    private String checkedCode;

    public ReturnGoodsDetailsReasonAdapter(Activity activity, List<OrderRefundReason> items) {
        inflater = LayoutInflater.from(activity);
        this.reasons = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_return_goods_details_reason, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) holder;
            OrderRefundReason reason = reasons.get(position);
            viewHolderList.returnGoodsDetailsReason.setText(reason.getRefund_reason());
            viewHolderList.returnGoodsDetailsReason.setOnClickListener(this);
            // onClick reads this tag to find the tapped reason, and it is reset on every bind
            // because row views are reused for other positions.
            viewHolderList.returnGoodsDetailsReason.setTag(position);
            // The checked state comes from the stored code, not from the reason's choice flag set
            // in onClick.
            viewHolderList.returnGoodsDetailsReason.setChecked(reason.getRefund_reason_code().equals(checkedCode));
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_goods_details_reason:
                // The tag was stored as an Integer position in onBindViewHolder, so the cast
                // unboxes it back to an index into reasons.
                int postion = (int) view.getTag();
                for (OrderRefundReason reason : reasons) {
                    reason.setChoice(false);
                }
                reasons.get(postion).setChoice(true);
                setCheckedCode(reasons.get(postion).getRefund_reason_code());
                // Rebinding the full range, for example rows 0 to 4 of five, unchecks the old
                // button as well as checking the new one.
                notifyItemRangeChanged(0, reasons.size());
                break;
        }

    }

    public String getCheckedCode() {
        return checkedCode;
    }

    /**
     * Only stores the code; rows already on screen keep their checked state until they are bound
     * again.
     */
    public void setCheckedCode(String checkedCode) {
        this.checkedCode = checkedCode;
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.return_goods_details_reason)
        RadioButton returnGoodsDetailsReason;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
