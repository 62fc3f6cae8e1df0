/*
 * Shows the member-points deduction list of a settlement screen in a RecyclerView. Each
 * DeductionResult carries a view type and a payload, which is either a describe block with a title
 * and lines or a member card shown expanded or collapsed. Tapping a collapsed card expands it and
 * collapses every other card, and getSelectedItem finds the chosen card by that type. In the
 * expanded card, typed points are checked against the card balance and maxPoints, then turned into
 * money with pointRate. The accepted values are written back onto the card item, so the state
 * lives in the payloads rather than in the views.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.IntegraDescribeBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.MemberCradResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SettlementDeductionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types also serve as row state. Describe rows keep theirs, while card rows flip
     * between TYPE_UNFOLD and TYPE_FOLD through updateSelection.
     */
    public static final int TYPE_DESCRIBE = 0;
    public static final int TYPE_UNFOLD = 1;
    public static final int TYPE_FOLD = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and replaced wholesale by setDeductionResults. The adapter changes types
     * and card values on the items inside, so whoever holds the same list sees those changes.
     */
    private ArrayList<DeductionResult> deductionResults = new ArrayList<>();

    /**
     * Points per one unit of money. Zero or a negative value makes points count one to one in
     * applyPoints.
     */
    private long pointRate;
    private String defaultPriceUnit;
    /**
     * Upper bound on the points one order may use. applyPoints rejects any input above it.
     */
    private long maxPoints;

    public SettlementDeductionAdapter(Context context, long pointRate, long maxPoints) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.pointRate = pointRate;
        this.maxPoints = maxPoints;
        // Text shown in deduction_price whenever no accepted amount is displayed.
        defaultPriceUnit = this.context.getResources().getString(R.string.settlement_default_price_unint);
    }

    public void setDeductionResults(ArrayList<DeductionResult> deductionResults) {
        this.deductionResults = deductionResults;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeductionViewHolder holder;
        // viewType comes from getItemViewType, which is the row's current type. A card that
        // changes type therefore gets a different holder class and layout.
        switch (viewType) {
            case TYPE_DESCRIBE:
                holder = new DescribeViewHolder(inflater.inflate(R.layout.item_settlement_member_des, parent, false));
                break;
            case TYPE_UNFOLD:
                holder = new UnFoldDeductionViewHolder(inflater.inflate(R.layout.item_settlement_deduction_card_unfold, parent, false));
                break;
            case TYPE_FOLD:
                holder = new FoldDeductionViewHolder(inflater.inflate(R.layout.item_settlement_deduction_card_fold, parent, false));
                break;
            default:
                holder = new DescribeViewHolder(new View(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row's payload must match its type: describe rows need an IntegraDescribeBean and
        // card rows a MemberCradResponse.MemberCradItem, or the casts in the bind methods throw.
        if (holder instanceof DescribeViewHolder) {
            bindDescribeViewHolder(holder, position);
        } else if (holder instanceof UnFoldDeductionViewHolder) {
            bindUnFoldViewHolder(holder, position);
        } else if (holder instanceof FoldDeductionViewHolder) {
            bindFoldViewHolder(holder, position);
        }
    }

    private void bindDescribeViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegraDescribeBean describeBean = (IntegraDescribeBean) deductionResults.get(position).getResult();
        DescribeViewHolder describeViewHolder = (DescribeViewHolder) holder;
        describeViewHolder.member_title.setText(describeBean.getTitle());
        if (Utils.hasElements(describeBean.getMember_card_decs())) {
            ArrayList<String> member_card_decs = describeBean.getMember_card_decs();
            // Old lines are removed first so a recycled holder does not stack the lines of its
            // earlier row on top of these.
            describeViewHolder.des_list_item.removeAllViews();
            View member_des;
            TextView des;
            for (String des_str : member_card_decs) {
                // One item_settlement_des row is inflated per string and appended in list order.
                member_des = View.inflate(context, R.layout.item_settlement_des, null);
                des = ((TextView) member_des.findViewById(R.id.member_des));
                des.setText(des_str);
                describeViewHolder.des_list_item.addView(member_des);
            }
        }
    }

    private void bindFoldViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MemberCradResponse.MemberCradItem memberCradItem = (MemberCradResponse.MemberCradItem) deductionResults.get(position).getResult();
        FoldDeductionViewHolder foldDeductionViewHolder = (FoldDeductionViewHolder) holder;
        foldDeductionViewHolder.card_no.setText(memberCradItem.getMember_card());
        foldDeductionViewHolder.integral_tv.setText(memberCradItem.getPoint_value());
        // A tap on a collapsed card makes it the only expanded card. The whole list is then
        // redrawn, because any card's type may have changed.
        foldDeductionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelection(position);
                notifyDataSetChanged();
            }
        });

    }

    private void bindUnFoldViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DeductionResult deductionResult = deductionResults.get(position);
        final MemberCradResponse.MemberCradItem memberCradItem = (MemberCradResponse.MemberCradItem) deductionResult.getResult();
        final UnFoldDeductionViewHolder unFoldDeductionViewHolder = (UnFoldDeductionViewHolder) holder;
        unFoldDeductionViewHolder.card_no.setText(memberCradItem.getMember_card());
        unFoldDeductionViewHolder.integral_tv.setText(memberCradItem.getPoint_value());
        // There are three outcomes. A balance above zero on an unfrozen card shows the input area.
        // A balance above zero on a frozen card shows freeze_info instead. A balance that does not
        // parse above zero shows a fixed not-enough-points message whatever the freeze flag says.
        if (Utils.parseIntOrZero(memberCradItem.getPoint_value()) > 0) {
            if (memberCradItem.getFreeze() == 1) {
                unFoldDeductionViewHolder.contented_card.setVisibility(View.GONE);
                unFoldDeductionViewHolder.discontented_card.setVisibility(View.VISIBLE);
                unFoldDeductionViewHolder.discontented_card.setText(memberCradItem.getFreeze_info());
            } else {
                unFoldDeductionViewHolder.contented_card.setVisibility(View.VISIBLE);
                unFoldDeductionViewHolder.discontented_card.setVisibility(View.GONE);
            }
        } else {
            unFoldDeductionViewHolder.contented_card.setVisibility(View.GONE);
            unFoldDeductionViewHolder.discontented_card.setVisibility(View.VISIBLE);
            unFoldDeductionViewHolder.discontented_card.setText("卡内积分不足，无法抵扣");
        }
        // The holder may be recycled from another card, so its old watcher is removed before
        // setText. Otherwise the programmatic text would be applied to that other card's item.
        if (unFoldDeductionViewHolder.textWatcher != null) {
            unFoldDeductionViewHolder.integral_input_et.removeTextChangedListener(unFoldDeductionViewHolder.textWatcher);
        }
        // Restores the points entered earlier for this card; for example, new_point_value "250"
        // with pointRate 100 shows 250 and ¥2.50. No watcher is attached at this point, so
        // applyPoints runs only once.
        if (Utils.isNotEmpty(memberCradItem.getNew_point_value())) {
            unFoldDeductionViewHolder.integral_input_et.setText(memberCradItem.getNew_point_value());
            applyPoints(unFoldDeductionViewHolder, memberCradItem, memberCradItem.getNew_point_value());
        } else {
            unFoldDeductionViewHolder.integral_input_et.setText("");
            unFoldDeductionViewHolder.deduction_price.setText(defaultPriceUnit);
        }
        // A new watcher is made on each bind and captures this row's item. It is attached only
        // after the text is set, so the restore above does not trigger it.
        unFoldDeductionViewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only while its row is still the expanded card.
                if (deductionResult.getType() == TYPE_UNFOLD) {
                    String pointValue = editable.toString();
                    applyPoints(unFoldDeductionViewHolder, memberCradItem, pointValue);
                }
            }
        };
        unFoldDeductionViewHolder.integral_input_et.addTextChangedListener(unFoldDeductionViewHolder.textWatcher);
    }

    /**
     * Validates points typed for a card, then updates the price view and the card item. The
     * balance check runs before the maxPoints check: with a balance of 300 and maxPoints 200,
     * input 350 reports the balance message and input 250 reports the order limit. A rejected
     * value sets new_point_value to "0", shows the default price text and empties the input.
     */
    private void applyPoints(UnFoldDeductionViewHolder unFoldDeductionViewHolder, MemberCradResponse.MemberCradItem memberCradItem, String pointValue) {
        long pointValueLong = Utils.parseLongOrZero(pointValue);

        long oldPointValueLong = Utils.parseLongOrZero(memberCradItem.getPoint_value());
        if (pointValueLong > oldPointValueLong) {
            unFoldDeductionViewHolder.deduction_price.setText(defaultPriceUnit);
            memberCradItem.setNew_point_value("0");
            unFoldDeductionViewHolder.integral_input_et.setText("");
            ToastUtils.showToast(context, "积分超过卡内余额");
        } else if (pointValueLong > maxPoints) {
            unFoldDeductionViewHolder.deduction_price.setText(defaultPriceUnit);
            memberCradItem.setNew_point_value("0");
            unFoldDeductionViewHolder.integral_input_et.setText("");
            ToastUtils.showToast(context, "订单最多使用" + maxPoints + "积分");
        } else {
            // without a positive rate, points count one to one as money
            float price = pointRate > 0 ? (float) pointValueLong / pointRate : pointValueLong;
            // Two decimals after a yuan sign: 250 points at rate 100 give 2.5, shown as ¥2.50. At
            // rate 0 the same input shows ¥250.00.
            unFoldDeductionViewHolder.deduction_price.setText(String.format("¥%.2f", price));
            memberCradItem.setDeduction_amount(price);
            // Stored from the parsed long, so the next bind restores exactly the accepted number.
            memberCradItem.setNew_point_value(String.valueOf(pointValueLong));
        }
    }

    /**
     * Marks the card at index as expanded and every other card as collapsed, while describe rows
     * keep their type. If index points at a describe row, every card ends up collapsed.
     */
    private void updateSelection(int index) {

        if (Utils.hasElements(deductionResults)) {
            for (int i = 0; i < deductionResults.size(); i++) {
                DeductionResult deductionResult = deductionResults.get(i);
                if (deductionResult.getType() == TYPE_UNFOLD || deductionResult.getType() == TYPE_FOLD) {
                    if (i == index) {
                        deductionResult.setType(TYPE_UNFOLD);
                    } else {
                        deductionResult.setType(TYPE_FOLD);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is read from the list, so a change made by updateSelection switches the
        // row's layout on the next bind.
        return Utils.hasElements(deductionResults) ? deductionResults.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(deductionResults) ? deductionResults.size() : 0;
    }

    /**
     * Returns the first expanded card's item, which carries the accepted new_point_value and
     * deduction_amount. Returns null when no card is expanded or the list has no elements.
     */
    public MemberCradResponse.MemberCradItem getSelectedItem() {
        if (Utils.hasElements(deductionResults)) {
            for (DeductionResult deductionResult : deductionResults) {
                if (deductionResult.getType() == TYPE_UNFOLD) {
                    return (MemberCradResponse.MemberCradItem) deductionResult.getResult();
                }
            }
        }
        return null;
    }

    /**
     * Base holder that binds its annotated fields in the constructor. Every subclass's views are
     * therefore set before the adapter uses the holder.
     */
    public static class DeductionViewHolder extends RecyclerView.ViewHolder {

        public DeductionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class UnFoldDeductionViewHolder extends DeductionViewHolder {

        @BindView(R.id.card_no)
        TextView card_no;
        @BindView(R.id.integral_tv)
        TextView integral_tv;
        @BindView(R.id.deduction_price)
        TextView deduction_price;
        @BindView(R.id.integral_input_et)
        EditText integral_input_et;
        @BindView(R.id.contented_card)
        View contented_card;
        @BindView(R.id.discontented_card)
        TextView discontented_card;
        @BindView(R.id.crad_bg)
        View crad_bg;
        /**
         * The watcher currently attached to integral_input_et, kept so the next bind can detach
         * it.
         */
        TextWatcher textWatcher;


        public UnFoldDeductionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FoldDeductionViewHolder extends DeductionViewHolder {

        @BindView(R.id.card_no)
        TextView card_no;
        @BindView(R.id.integral_tv)
        TextView integral_tv;

        public FoldDeductionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DescribeViewHolder extends DeductionViewHolder {

        @BindView(R.id.des_list_item)
        LinearLayout des_list_item;
        @BindView(R.id.member_title)
        TextView member_title;

        public DescribeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row model. type selects the layout and can change at runtime, and result is the payload that
     * the bind methods cast according to type.
     */
    public static class DeductionResult implements Serializable {

        private int type;
        private Object result;

        public DeductionResult(int Type, Object Result) {
            this.type = Type;
            this.result = Result;
        }

        public DeductionResult(int Type, Object Result, long originPrice) {
            this.type = Type;
            this.result = Result;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }
    }
}
