/*
 * Supplies a RecyclerView with one row per store coupon, each showing the coupon's tag and text.
 * The list is kept as passed, so later changes to it appear only after the adapter is notified,
 * and a null list yields no rows. Each ViewHolder looks up its two text views once when created,
 * and bind only sets their text.
 */
package com.a5.mobile.business.shortcut;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreCoupons;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private List<StoreCoupons> coupons;

    public CouponAdapter(List<StoreCoupons> coupons) {
        this.coupons = coupons;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View entry = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_details_coupon_item, parent, false);
        return new ViewHolder(entry);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        // Called only for positions below getItemCount, so a null list never reaches this line.
        holder.bind(coupons.get(position));
    }

    @Override public int getItemCount() {
        return coupons == null? 0 : coupons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.coupon_item_type);
            contentText = (TextView) itemView.findViewById(R.id.coupon_item_content);
        }

        public void bind(StoreCoupons storeCoupons) {
            typeText.setText(storeCoupons.getTag());
            contentText.setText(storeCoupons.getStr());
        }
    }
}
