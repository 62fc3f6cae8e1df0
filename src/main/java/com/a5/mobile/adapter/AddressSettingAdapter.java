/*
 * Shows a RecyclerView list of consignee addresses followed by one extra row for adding an
 * address. getItemCount and getItemViewType both treat the list size as the position of that extra
 * row, so with no consignees only the add row appears. onCreateViewHolder inflates one layout per
 * view type. onBindViewHolder either wires the add button to open NewsAddressActivity, or fills in
 * the name, masked phone and joined address and forwards row clicks to the OnItemClick listener.
 * updateConsignees replaces the data and then redraws every row.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.lib.base.listener.NoDoubleClickListener;
import com.a5.mobile.lib.base.util.PhoneUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 * <p>
 * 管理适配器
 *
 */
public class AddressSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Consignee> consignees = null;
    private LayoutInflater inflater;
    private OnItemClick itemClickListener;
    private Activity activity;

    /**
     * Any value works here as long as it differs from 0, the type getItemViewType returns for
     * consignee rows.
     */
    private static final int ADD_ADDRESS_VIEW_TYPE = 100;

    public AddressSettingAdapter(Activity activity, List<Consignee> consignees,
                                 OnItemClick listener) {
        this.inflater = LayoutInflater.from(activity);
        this.consignees = consignees;
        this.itemClickListener = listener;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than ADD_ADDRESS_VIEW_TYPE, in practice 0, gets a consignee row
        // holder.
        return viewType == ADD_ADDRESS_VIEW_TYPE ? new AddAddressViewHolders(inflater.inflate(R.layout.item_add_address, parent, false)) :
                new ViewHolders(inflater.inflate(R.layout.item_choose_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddAddressViewHolders) {
            AddAddressViewHolders holders = (AddAddressViewHolders) holder;
            holders.addAddress.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    NewsAddressActivity.startForFlash(activity);
                }
            });
        } else {
            ViewHolders holders = (ViewHolders) holder;
            // With three consignees, positions 0 to 2 map to list indexes 0 to 2. Position 3 is
            // the add row and never reaches this branch.
            Consignee consignee = consignees.get(holder.getAdapterPosition());
            holders.tvName.setText(consignee.getConsignee());
            holders.tvPhone.setText(PhoneUtil.maskPhoneNumber(consignee.getMobile()));

            // The parts are appended with no separator, so province, city, area and street run
            // together as one string.
            final StringBuilder sbAddress = new StringBuilder()
                    .append(consignee.getProvince()).append(consignee.getCity()).append(consignee.getArea()).append(consignee.getAddress());
            holders.tvAddress.setText(sbAddress.toString());

            // With no listener, no click handler is set on the row.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler captures the consignee read during this bind, so a click
                        // reports the entry that was shown when the row was bound.
                        itemClickListener.onItemClick(consignee);
                    }
                });
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself as the id, so ids follow positions rather than particular
        // consignees.
        return i;
    }

    @Override
    public int getItemCount() {
        // For example, two consignees give three rows, while a null or empty list gives one row,
        // the add row alone.
        return Utils.isListNotEmpty(consignees) ? consignees.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the "add address" item always sits after the last consignee
        int addItemPosition = Utils.isListNotEmpty(consignees) ? consignees.size() : 0;
        // Every other position gets type 0, the consignee row.
        return position == addItemPosition ? ADD_ADDRESS_VIEW_TYPE : 0;
    }

    static class ViewHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ViewHolders(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinder, which requires the item
            // layout to contain all three ids.
            ButterKnife.bind(this, itemView);
        }

    }

    static class AddAddressViewHolders extends RecyclerView.ViewHolder {
        @BindView(R.id.rlAddAddress)
        View addAddress;

        AddAddressViewHolders(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that uses the adapter, to receive the consignee that was tapped.
     */
    public interface OnItemClick {
        void onItemClick(Consignee consignee);
    }

    /**
     * 更新当前数据源
     */
    public void updateConsignees(List<Consignee> consignees) {
        // A null or empty list leaves the current rows in place, so the list can't be emptied
        // here. Otherwise the list given to the constructor, if any, is cleared and refilled in
        // place, which changes the caller's list too.
        if (consignees != null && consignees.size() > 0) {
            if (this.consignees == null) {
                this.consignees = new ArrayList<>();
            }
            this.consignees.clear();
            this.consignees.addAll(consignees);
        }
        notifyDataSetChanged();
    }

}
