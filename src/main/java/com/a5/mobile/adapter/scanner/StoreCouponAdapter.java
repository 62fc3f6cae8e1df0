/*
 * Fills a nested list of promotion rows for a nearby store, each row a single text joining the
 * coupon's tag and string. Views are inflated and cached in a StoreCouponViewHolder only when no
 * recycled row is offered. A null list gives zero rows.
 */
package com.a5.mobile.adapter.scanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreCoupons;

import java.util.List;

public class StoreCouponAdapter extends BaseAdapter {

    private Context context;
    private List<StoreCoupons> coupons;

    public StoreCouponAdapter(Context context, List<StoreCoupons> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreCouponViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_lv_store_coupon_active, null);
            holder = new StoreCouponViewHolder();
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_active_content);
            convertView.setTag(holder);
        }else{
            holder = (StoreCouponViewHolder) convertView.getTag();
        }
        // The text is rebuilt on each call as tag, " | ", string, so tag "New" and string "5 off"
        // give "New | 5 off".
        holder.contentText.setText(coupons.get(position).getTag() + " | "
                + coupons.get(position).getStr());

        return convertView;
    }
}
