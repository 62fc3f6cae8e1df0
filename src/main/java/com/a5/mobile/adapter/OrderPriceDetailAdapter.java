/*
 * Lists price-detail lines (title, amount split into sign and number, optional discount tag) in a
 * RecyclerView. The constructor stores the list. onCreateViewHolder inflates a row, and
 * onBindViewHolder reads the entry at the position and splits its content around the yen sign into
 * two text views. It has no click handling.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.order.PriceDetailList;

import java.util.List;

public class OrderPriceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * Bound by index in onBindViewHolder and sized by getItemCount; the list is stored as passed,
     * not copied here.
     */
    private List<PriceDetailList> priceDetails = null;

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_price_detail_title)TextView itemPriceDetailTitle;
        @BindView(R.id.item_price_detail_symbol)TextView itemPriceDetailSymbol;
        @BindView(R.id.item_price_detail_price)TextView itemPriceDetailPrice;
        @BindView(R.id.item_price_detail_discount_con)TextView itemPriceDetailDiscountCon;

        public ViewHolderList(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView before any bind happens.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The list reference is kept, so later changes to it only show after the adapter is notified.
     */
    public OrderPriceDetailAdapter(Activity activity, List<PriceDetailList> priceDetails) {
        this.inflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.priceDetails = priceDetails;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_price_detail_list, parent, false);
        return new ViewHolderList(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolderList){
            ViewHolderList itemHolder = (ViewHolderList) holder;
            // Reads the entry at the adapter position, so the list must hold at least getItemCount
            // entries.
            PriceDetailList priceDetail = priceDetails.get(position);
            itemHolder.itemPriceDetailTitle.setText(priceDetail.getTitle());
            if (!TextUtils.isEmpty(priceDetail.getContent())) {
                // The content is split around the yen sign: "-¥5.00" gives "-" and "5.00". The
                // first part plus the order_money_symbol string goes to the symbol view, and the
                // second part goes to the price view.
                String[] prices = priceDetail.getContent().split("¥");
                itemHolder.itemPriceDetailSymbol.setText(prices[0]+mActivity.getResources().getText(R.string.order_money_symbol).toString());
                itemHolder.itemPriceDetailPrice.setText(prices[1]);
            } else {
                // Both views are cleared, so a recycled row does not keep an earlier amount.
                itemHolder.itemPriceDetailSymbol.setText("");
                itemHolder.itemPriceDetailPrice.setText("");
            }

            // The discount tag is shown only when non-empty and hidden otherwise.
            if (!TextUtils.isEmpty(priceDetail.getTag())) {
                itemHolder.itemPriceDetailDiscountCon.setVisibility(View.VISIBLE);
                itemHolder.itemPriceDetailDiscountCon.setText(priceDetail.getTag());
            } else {
                itemHolder.itemPriceDetailDiscountCon.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The row count follows the list size.
        return priceDetails.size();
    }



}
