/*
 * Fills coupon rows for the scanner screen, showing each coupon's tag in one text view and its
 * string in another. When no recycled row is offered, a layout is inflated and its views are
 * cached in a holder kept as the row's tag. Every call then rebinds the texts for the given
 * position.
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

public class ScannerStoreCouponAdapter extends BaseAdapter {

    private Context context;
    private List<StoreCoupons> coupons;

    public ScannerStoreCouponAdapter(Context context, List<StoreCoupons> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
        ScannerStoreCouponViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_lv_scanner_store_coupon, null);
            holder = new ScannerStoreCouponViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_active_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_active_content);
            convertView.setTag(holder);
        }else{
            holder = (ScannerStoreCouponViewHolder) convertView.getTag();
        }
        // Both texts are set on every call because a recycled row still shows the previous
        // coupon's values.
        holder.nameText.setText(coupons.get(position).getTag());
        holder.contentText.setText(coupons.get(position).getStr());
        return convertView;
    }
}
