/*
 * Renders flash-buy stores as rows in a LoadMoreRecycleView and reports a tapped row to a
 * FlashStoreListDialog.OnSelectListener. Each bound row tags position 0 as recommended, shows the
 * distance in metres, and shows the checked icon when the store id equals the stock_code saved in
 * preferences. ViewHolderList gets its views from ButterKnife.
 */
package com.a5.mobile.flash.view.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.flash.view.dialog.FlashStoreListDialog;
import com.a5.mobile.lib.network.datamodellib.store.bean.FlashStoreInfoBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

public class FlashStoreListAdapter extends LoadMoreAdapter<FlashStoreInfoBean> {

    private LayoutInflater inflater;

    private FlashStoreListDialog.OnSelectListener listener;

    public FlashStoreListAdapter(@NonNull LoadMoreRecycleView loadMoreRecycleView) {
        super(loadMoreRecycleView);
        inflater = LayoutInflater.from(loadMoreRecycleView.getContext());
    }

    public void setOnSelectListener(FlashStoreListDialog.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindDataHolder(DefaultHolder holder, int position) {
        ViewHolderList h = (ViewHolderList) holder;

        final FlashStoreInfoBean info = getItem(position);
        // The recommended tag follows list position, not any field of the store.
        h.recommend.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        h.storeName.setText(info.getStore_name());
        h.storeAddress.setText(info.getAddress());
        // %d needs an integral distance; a distance of 350 is shown as 距您350m.
        h.storeDistance.setText(String.format("距您%dm", info.getDistance()));
        // Read from preferences on every bind, so the checked icon follows the latest saved store
        // code; an id of 12 matches "12".
        String stockCode = PreferencesUtils.getString("stock_code", "");
        if (String.valueOf(info.getId()).equals(stockCode)) {
            h.storeStatus.setBackgroundResource(R.drawable.dialog_flash_store_checked);
        } else {
            h.storeStatus.setBackgroundResource(R.drawable.dialog_flash_store_unchecked);
        }

        double latitude = 0;
        double longitude = 0;
        try {
            latitude = Double.valueOf(info.getLatitude());
            longitude = Double.valueOf(info.getLongitude());
        } catch (Exception e) {
            // 坐标解析失败时保留已解析的值，其余为0
        }
        // Final copies are needed so the click listener below can capture the parsed coordinates.
        final double lo = longitude;
        final double la = latitude;
        h.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies.
                // While it is unset, taps are ignored.
                if (listener != null) {
                    // The arguments go in the same code, name, longitude, latitude order that
                    // selectStore takes.
                    listener.onSelect(String.valueOf(info.getId()), info.getStore_name(), lo, la);
                }
            }
        });

    }

    @Override
    public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolderList(inflater.inflate(R.layout.flash_item_store, parent, false));
    }

    public static class ViewHolderList extends DefaultHolder {
        @BindView(R.id.tv_store_name)
        TextView storeName;
        @BindView(R.id.tv_address)
        TextView storeAddress;
        @BindView(R.id.tv_distance)
        TextView storeDistance;
        @BindView(R.id.iv_store_status)
        ImageView storeStatus;
        @BindView(R.id.tv_recommend)
        View recommend;
        @BindView(R.id.rl_root)
        View rootView;

        public ViewHolderList(View itemView) {
            super(itemView);
            // Fills the @BindView fields above through the generated ViewBinder, which throws if
            // any of the six ids is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }

    }

}
