/*
 * Shows consignee addresses during checkout, marks one as selected and reports taps to a listener.
 * Rows appear only after setConsignees supplies a list; until then the item count is 0. The
 * selected consignee starts as the constructor argument and changes on a tap only when a listener
 * is set. bindAddress decides each row's text and whether its selection marker is visible.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

import java.util.List;

public class SettlementAddressAdapter extends RecyclerView.Adapter {
    Context context;
    private List<Consignee> consignees;
    private boolean selectable;
    Consignee selectedConsignee;
    OnAddressItemListener listener;

    public interface OnAddressItemListener {
        void onAddressSelected(Consignee consignee);
    }

    public SettlementAddressAdapter(Context context, Consignee consignee) {
        this.context = context;
        this.selectedConsignee = consignee;
    }

    public void setListener(OnAddressItemListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Replaces the whole list and redraws; a null or empty list yields zero rows.
     */
    public void setConsignees(List<Consignee> consignees) {
        this.consignees = consignees;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AddressViewHolder instances.
        bindAddress((AddressViewHolder) holder, position);
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_settlement_address, parent, false));
    }

    public void bindAddress(AddressViewHolder holder, int position) {
        if (Utils.hasElements(consignees)) {
            final Consignee consignee = consignees.get(position);
            holder.nameView.setText(consignee.getConsignee());
            holder.phoneView.setText(consignee.getMobile());
            holder.defaultView.setVisibility(consignee.getIs_default() ? View.VISIBLE : View.GONE);
            // The four address parts are joined with no separator between them.
            holder.addressView.setText(consignee.getProvince() + consignee.getCity() + consignee.getArea() + consignee.getAddress());

            // A row is marked when its consignee_uid equals the selected one's uid. Failing that,
            // when nothing is selected and the list holds exactly one consignee that is default,
            // that row is marked; with two consignees and none selected, no marker shows.
            if (null != selectedConsignee && Utils.isNotEmpty(selectedConsignee.getConsignee_uid()) && selectedConsignee.getConsignee_uid().equals(consignee.getConsignee_uid())) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else if (selectedConsignee == null && consignees.size() == 1 && consignee.getIs_default()) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this row's consignee, so a recycled
            // holder reports the item it now shows. No redraw is triggered here, so the marker
            // only moves on the next bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap neither changes the selection nor reports anything.
                    if (Utils.isNotNull(listener)) {
                        selectedConsignee = consignee;
                        listener.onAddressSelected(consignee);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return Utils.hasElements(consignees) ? consignees.size() : 0;
    }

    /**
     * Returns the constructor value or the last tapped consignee, possibly null; the
     * single-default row marked in bindAddress does not set it.
     */
    public Consignee getSelectedConsignee() {
        return selectedConsignee;
    }

    /**
     * Looks up its five views by id once, when the holder is created, and reuses them on every
     * bind.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView defaultView;
        TextView addressView;
        View selectedView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.consignee_name_tv);
            phoneView = (TextView) itemView.findViewById(R.id.consignee_phone_tv);
            defaultView = (TextView) itemView.findViewById(R.id.consignee_default);
            addressView = (TextView) itemView.findViewById(R.id.consignee_address_tv);
            selectedView = itemView.findViewById(R.id.address_selected);
        }
    }
}
