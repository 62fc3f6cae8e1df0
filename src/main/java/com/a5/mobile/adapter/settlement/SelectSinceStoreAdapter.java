/*
 * Lists nearby pickup stores, greys out every store whose has_stock is not 1, and lets the user
 * pick one stocked store with a check box. The selection is kept as a store id, seeded from the
 * constructor and compared with each item's store_id during bind. Tapping either the row layout or
 * its check box goes to onClick, which updates the id, informs the optional callback and redraws
 * every row, so only the matching row stays checked.
 */
package com.a5.mobile.adapter.settlement;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.NearestStoreResponse;

import java.util.List;

public class SelectSinceStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<NearestStoreResponse.NearestStore> stores=null;
    private int selectedPosition=-1;
    /**
     * A null or empty id means no row is drawn as checked.
     */
    private String selectedStoreId;//选中的store的id
    private Activity activity;

    /**
     * id may be null or empty, in which case no store starts checked.
     */
    public SelectSinceStoreAdapter(Activity activity,
                                   List<NearestStoreResponse.NearestStore> nearestStores,
                                   String id) {
        this.inflater = LayoutInflater.from(activity);
        this.activity=activity;
        stores=nearestStores;
        selectedStoreId=id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view&viewHolder
        View view = inflater.inflate(R.layout.item_select_since_store, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) holder;
            // The same position indexes the list and becomes the tag that onClick reads back.
            int pos = holder.getAdapterPosition();
            final NearestStoreResponse.NearestStore item=stores.get(pos);
            viewHolderList.itemSsStoreRl.setTag(pos);
            viewHolderList.itemSsStoreRl.setOnClickListener(this);
            // The check box handles its own clicks, so it gets the same tag and handler to send
            // taps on it through onClick too.
            viewHolderList.itemSsStoreCb.setTag(pos);
            viewHolderList.itemSsStoreCb.setOnClickListener(this);
            // Any value other than 1 counts as out of stock: 0 or 2 both take the grey branch.
            if (item.getHas_stock() == 1) {//库存不为0，有效点击
                viewHolderList.itemSsStoreCb.setVisibility(View.VISIBLE);
                viewHolderList.selectSinceStoreQh.setVisibility(View.GONE);
                viewHolderList.itemSsStoreTitle.setTextColor(ContextCompat.getColor(activity,R.color.common_black));
                viewHolderList.itemSsStoreDetails.setTextColor(ContextCompat.getColor(activity,R.color.common_gray));
                viewHolderList.itemSsStoreDistance.setTextColor(ContextCompat.getColor(activity,R.color.common_black));
                viewHolderList.itemSsStoreSinceTv.setTextColor(ContextCompat.getColor(activity,R.color.common_gray));
            } else {//库存为0，无效点击
                viewHolderList.itemSsStoreCb.setVisibility(View.GONE);
                viewHolderList.selectSinceStoreQh.setVisibility(View.VISIBLE);
                viewHolderList.itemSsStoreTitle.setTextColor(ContextCompat.getColor(activity,R.color.common_light_gray));
                viewHolderList.itemSsStoreDetails.setTextColor(ContextCompat.getColor(activity,R.color.common_light_gray));
                viewHolderList.itemSsStoreDistance.setTextColor(ContextCompat.getColor(activity,R.color.common_light_gray));
                viewHolderList.itemSsStoreSinceTv.setTextColor(ContextCompat.getColor(activity,R.color.common_light_gray));
            }

            viewHolderList.itemSsStoreTitle.setText(item.getStore_name());
            viewHolderList.itemSsStoreDetails.setText(item.getAddress());
            viewHolderList.itemSsStoreDistance.setText(item.getDistance_str());
            // Both branches set the state explicitly because a recycled holder would otherwise
            // keep the previous row's check. Example: selectedStoreId "A" and store A with
            // has_stock 0 gives an unchecked box.
            if(!TextUtils.isEmpty(selectedStoreId)&&(item.getHas_stock() == 1)&&selectedStoreId.equals(item.getStore_id())){
                viewHolderList.itemSsStoreCb.setChecked(true);
            }else {
                viewHolderList.itemSsStoreCb.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ss_store_cb)
        public CheckBox itemSsStoreCb;
        @BindView(R.id.item_ss_store_title)
        public TextView itemSsStoreTitle;
        @BindView(R.id.item_ss_store_details)
        public TextView itemSsStoreDetails;
        @BindView(R.id.item_ss_store_distance)
        public TextView itemSsStoreDistance;
        @BindView(R.id.item_ss_store_rl)
        public RelativeLayout itemSsStoreRl;
        @BindView(R.id.select_since_store_qh)
        public TextView selectSinceStoreQh;
        @BindView(R.id.item_ss_store_since_tv)
        public TextView itemSsStoreSinceTv;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onClick(View view) {
        // The tag is the Integer stored during bind, shared by the row layout and the check box.
        int pos=(int) view.getTag();
        final NearestStoreResponse.NearestStore item=stores.get(pos);
        // Taps on out-of-stock rows change nothing: no new id, no callback and no redraw.
        if (item.getHas_stock() == 1) {//库存不为0，有效点击
            selectedStoreId=item.getStore_id();
            if(null!=callback){
                callback.onStoreSelected(item);
            }
            // A full redraw is needed because only the id is tracked, not which row was checked
            // before, and the check box toggles itself on tap before this rebind resets it.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the store the user picked; it is only called for stocked stores.
     */
    public interface onSelectSinceStoreCallback{
        void onStoreSelected(NearestStoreResponse.NearestStore store);
    }

    private onSelectSinceStoreCallback callback=null;
    public void setCallback(onSelectSinceStoreCallback sinceStoreCallback) {
        callback=sinceStoreCallback;
    }

    /**
     * Returns the constructor's id until a stocked store is tapped, then the last tapped store's
     * id.
     */
    public String getSelectedStoreId(){
        return selectedStoreId;
    }

    /**
     * Returns the same list that was passed to the constructor.
     */
    public List<NearestStoreResponse.NearestStore> getStores() {
        return stores;
    }
}
