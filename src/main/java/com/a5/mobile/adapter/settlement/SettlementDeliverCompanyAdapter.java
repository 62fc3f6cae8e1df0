/*
 * Feeds delivery company tags to a FlowLayout and styles each one green or gray from its chosen
 * flag. A click marks the tapped company as chosen and all others as not chosen. It also copies
 * that company's deliver_code onto every ItemMarketItem passed in through setItems, then asks the
 * layout to redraw. Both the selection and the applied code live on the shared data objects, not
 * on the views.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;

import java.util.ArrayList;

/**
 * 快递公司
 */
public class SettlementDeliverCompanyAdapter extends TagAdapter<SettlementResponse.DeliverCompanyList> implements View.OnClickListener {

    private Context context;

    private ArrayList<SettlementResponse.DeliverCompanyList> companies = new ArrayList<>();

    private ArrayList<ItemMarketItem> items = new ArrayList<>();

    /**
     * companies holds the same list reference passed to super, and onClick changes the flags on
     * its items.
     */
    public SettlementDeliverCompanyAdapter(Context context, ArrayList<SettlementResponse.DeliverCompanyList> mTagDatas) {
        super(context, mTagDatas);
        this.context = context;
        companies = mTagDatas;
    }

    public void setItems(ArrayList<ItemMarketItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return Utils.hasElements(companies) ? companies.size() : 0;
    }

    @Override
    public View getView(FlowLayout parent, int position, SettlementResponse.DeliverCompanyList deliverCompanyList) {
        View deliver_name = View.inflate(context, R.layout.item_settlement_deliverc_company, null);
        TextView deliver_name_tv = (TextView) deliver_name.findViewById(R.id.deliver_name_tv);
        deliver_name_tv.setText(deliverCompanyList.getCompany_name());
        // The position is stored as the tag because this adapter is the single listener for every
        // tag view. onClick reads the tag back to learn which company was tapped.
        deliver_name_tv.setTag(position);
        deliver_name_tv.setOnClickListener(this);
        if (deliverCompanyList.isChoose()) {
            deliver_name_tv.setBackgroundResource(R.drawable.green_white_fram_rect_radiu);
            deliver_name_tv.setTextColor(ContextCompat.getColor(context, R.color.common_green));
        } else {
            deliver_name_tv.setBackgroundResource(R.drawable.gray_selected_rect_radiu);
            deliver_name_tv.setTextColor(ContextCompat.getColor(context, R.color.common_gray));
        }
        return deliver_name;
    }

    @Override
    public void onClick(View v) {
        final int tag = (int) v.getTag();
        if (Utils.hasElements(companies)) {
            for (int i = 0; i < companies.size(); i++) {
                SettlementResponse.DeliverCompanyList deliverCompanyList = companies.get(i);
                // Example: with three companies and tag 1, company 1 becomes chosen and its code
                // goes onto the items, while companies 0 and 2 are unchosen.
                if (i == tag) {
                    applyDeliveryCode(deliverCompanyList.getDeliver_code());
                    deliverCompanyList.setChoose(true);
                } else {
                    deliverCompanyList.setChoose(false);
                }
            }
            notifyDataChanged();
        }
    }

    /**
     * Sets the same code on every item. If the item list has no elements, no item changes, but the
     * company still becomes chosen.
     */
    private void applyDeliveryCode(String deliver_code) {
        if (Utils.hasElements(items)) {
            for (ItemMarketItem item : items) {
                item.setDelivery_code(deliver_code);
            }
        }
    }
}
