/*
 * Lists nearby stores, each row showing name, distance, address, a nested promotion list and a
 * bottom divider. Rows reuse recycled views through StoreNearbyViewHolder and are fully rebound
 * for each position. Tapping a row opens the store detail screen with the application's stored
 * coordinates.
 */
package com.a5.mobile.adapter.scanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.store.StoreDetailActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.store.bean.StorePromation;
import com.a5.mobile.widget.ListViewForScrollView;

import java.util.List;

public class StoreNearbyAdapter extends BaseAdapter {

    private Context context;
    private List<StorePromation> stores;

    public StoreNearbyAdapter(Context context, List<StorePromation> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        // A null store list yields no rows.
        return stores == null ? 0:stores.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        StoreNearbyViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_lv_nearby_store, null);
            holder = new StoreNearbyViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_store_name);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv__store_distance);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_store_address);
            holder.activeList = (ListViewForScrollView)convertView.findViewById(R.id.lv_store_active);
            holder.divider = convertView.findViewById(R.id.view_bottom);
            holder.storeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_nearby_store);
            convertView.setTag(holder);
        }else{
            holder = (StoreNearbyViewHolder)convertView.getTag();
        }
        // The nested promotion adapter is set when the store has promotions and cleared otherwise.
        if(Utils.isListNotEmpty(stores.get(position).getPromotion_str_list())){
            StoreCouponAdapter adapter = new StoreCouponAdapter(context, stores.get(position).getPromotion_str_list());
            holder.activeList.setAdapter(adapter);
        }else{
            holder.activeList.setAdapter(null);
        }
        // Each text falls back to an empty string, so a recycled row never keeps the previous
        // store's name, address or distance.
        if(Utils.isNotEmpty(stores.get(position).getStore_name())){
            holder.nameText.setText(stores.get(position).getStore_name());
        }else{
            holder.nameText.setText("");
        }
        if(Utils.isNotEmpty(stores.get(position).getAddress())){
            holder.addressText.setText(stores.get(position).getAddress());
        }else{
            holder.addressText.setText("");
        }

        if(Utils.isNotEmpty(stores.get(position).getDistance())){
            holder.distanceText.setText(stores.get(position).getDistance());
        }else{
            holder.distanceText.setText("");
        }
        // Only the last row hides its divider, and INVISIBLE keeps the space it takes. Other rows
        // set it back to VISIBLE, since recycling can hand them a view that was last.
        if(position == stores.size() - 1){
            holder.divider.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener replaces any earlier one on each bind, so a recycled row opens the store
        // now at its position.
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Longitude and latitude are read from the application instance at click time
                // rather than bind time. They go through Double.valueOf before being passed with
                // the store id.
                StoreDetailActivity.startNearby(context, stores.get(position).getStore_id(),
                        Double.valueOf(BaseApplication.getInstance().longitude), Double.valueOf(BaseApplication.getInstance().latitude));
            }
        });
        return convertView;
    }
}
