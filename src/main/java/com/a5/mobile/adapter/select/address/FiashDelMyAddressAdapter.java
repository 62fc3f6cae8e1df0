/*
 * Lists a user's saved delivery addresses as rows showing address, name and phone, colours each
 * row by its app state, and offers an edit icon and a row tap. Each bound row stores its position
 * in the tags of the edit icon and the row layout. onClick reads that tag back to find the
 * Consignee: the icon opens the address editor, and a row tap goes to the listener. The limited
 * flag caps the shown rows at three when more exist, and both getItemCount and the divider logic
 * in onBindViewHolder read it. updateConsignees changes the same list object that was given to the
 * constructor.
 */
package com.a5.mobile.adapter.select.address;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.flash.delivery.FlashDeliveryNewAddressActivity;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

import java.util.List;

public class FiashDelMyAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Held as given, not copied. clear and addAll in updateConsignees act on the caller's list, so
     * that list must be mutable.
     */
    private List<Consignee> consignees;
    private onFiashDelMyAddressEvent listener;
    /**
     * Starts true, so at most three addresses show until setLimited(false) is called.
     */
    private boolean limited = true;

    public FiashDelMyAddressAdapter(Activity activity, List<Consignee> consignees) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.consignees = consignees;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_flash_del_my_address, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) holder;
            // position is below getItemCount, which never exceeds consignees.size(), so this get
            // stays in range.
            Consignee consignee = consignees.get(position);
            // Joins province, city, area and street address with no separator, skipping empty
            // parts.
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(consignee.getProvince())) {
                stringBuffer.append(consignee.getProvince());
            }
            if (!TextUtils.isEmpty(consignee.getCity())) {
                stringBuffer.append(consignee.getCity());
            }
            if (!TextUtils.isEmpty(consignee.getArea())) {
                stringBuffer.append(consignee.getArea());
            }
            if (!TextUtils.isEmpty(consignee.getAddress())) {
                stringBuffer.append(consignee.getAddress());
            }

            // A non-empty street address is shown alone. Only when it is empty is the joined text
            // used, and then it holds just province, city and area; for example, province "A",
            // city "B" and area "C" show as "ABC".
            if (!TextUtils.isEmpty(consignee.getAddress())) {
                viewHolderList.flashDelAddress.setText(consignee.getAddress());
            } else {
                viewHolderList.flashDelAddress.setText(stringBuffer.toString());
            }
            viewHolderList.flashDelAddressName.setText(consignee.getConsignee());
            viewHolderList.flashDelAddressPhone.setText(consignee.getMobile());
            // The tags carry the position so the shared onClick can find this row's Consignee.
            // They are reset on each bind, so recycled views carry the current position.
            viewHolderList.flashDelAddressEdit.setTag(position);
            viewHolderList.flashDelAddressEdit.setOnClickListener(this);
            viewHolderList.flashDelAddressRl.setTag(position);
            viewHolderList.flashDelAddressRl.setOnClickListener(this);
            // State 1 uses a black address with gray name and phone, and sets the extra label but
            // hides it. State 2 colours all three texts with bg_home and shows the extra label in
            // pink. Any other state also uses bg_home and shows a different label text, also in
            // bg_home.
            if (consignee.getApp_state() == 1) {
                viewHolderList.flashDelAddress.setTextColor(ContextCompat.getColor(activity, R.color
                        .black));
                viewHolderList.flashDelAddressName.setTextColor(ContextCompat.getColor(activity, R
                        .color.common_gray));
                viewHolderList.flashDelAddressPhone.setTextColor(ContextCompat.getColor(activity,
                        R.color.common_gray));
                viewHolderList.flashDelAddressExt.setText(activity.getResources().getText(R.string
                        .address_search_loc_ext).toString());
                viewHolderList.flashDelAddressExt.setTextColor(ContextCompat.getColor(activity, R
                        .color.pink_ff005a));
                viewHolderList.flashDelAddressExt.setVisibility(View.GONE);
            } else if (consignee.getApp_state() == 2) {
                viewHolderList.flashDelAddress.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
                viewHolderList.flashDelAddressName.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
                viewHolderList.flashDelAddressPhone.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
                // The label is made visible again here because a recycled row bound earlier with
                // state 1 had it hidden.
                viewHolderList.flashDelAddressExt.setVisibility(View.VISIBLE);
                viewHolderList.flashDelAddressExt.setText(activity.getResources().getText(R.string
                        .address_search_loc_ext).toString());
                viewHolderList.flashDelAddressExt.setTextColor(ContextCompat.getColor(activity, R
                        .color.pink_ff005a));
            } else {
                viewHolderList.flashDelAddress.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
                viewHolderList.flashDelAddressName.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
                viewHolderList.flashDelAddressPhone.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
                viewHolderList.flashDelAddressExt.setVisibility(View.VISIBLE);
                viewHolderList.flashDelAddressExt.setText(activity.getResources().getText(R.string
                        .address_search_bzc).toString());
                viewHolderList.flashDelAddressExt.setTextColor(ContextCompat.getColor(activity, R
                        .color.bg_home));
            }

            // Hides the divider under the last visible row. With more than three addresses and
            // limited on, only rows 0 to 2 show, so row 2 counts as the last. For example, with
            // five addresses the line is hidden on row 2 when limited and on row 4 when not.
            if (position == consignees.size() - 1) {
                viewHolderList.itemFlashDelMyLine.setVisibility(View.GONE);
            } else {
                if (consignees.size() > 3 && isLimited()) {
                    if (position == 2) {
                        viewHolderList.itemFlashDelMyLine.setVisibility(View.GONE);
                    } else {
                        viewHolderList.itemFlashDelMyLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolderList.itemFlashDelMyLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 3 when there are more than three addresses and limited is on, otherwise the full
        // size; for example, 2 gives 2, 5 limited gives 3, and 5 unlimited gives 5.
        int count = 0;
        if (consignees.size() > 3) {
            if (isLimited()) {
                count = 3;
            } else {
                count = consignees.size();
            }
        } else {
            count = consignees.size();
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flash_del_address_edit) {
            // The tag is the Integer position stored at bind time.
            int pos = (int) v.getTag();
            Consignee consignee = consignees.get(pos);
            // The edit icon opens the address editor with this consignee and does not involve the
            // listener.
            FlashDeliveryNewAddressActivity.start(v.getContext(), consignee);
        } else if (v.getId() == R.id.flash_del_address_rl) {
            int pos = (int) v.getTag();
            // Row taps are dropped while no listener is set.
            if (listener != null) {
                listener.onAddressClick(consignees.get(pos));
            }
        }
    }

    /**
     * Returns the resulting size. Null or empty input changes nothing, skips the refresh and
     * returns the current size. Otherwise isClear replaces the list and false appends to it; for
     * example, 3 existing plus 2 new gives 5 without isClear and 2 with it.
     */
    public int updateConsignees(List<Consignee> consignees, boolean isClear) {
        if (consignees != null && consignees.size() != 0) {
            if (isClear) {
                this.consignees.clear();
            }
            this.consignees.addAll(consignees);
            // One full refresh covers both the clear and the append.
            super.notifyDataSetChanged();
            return this.consignees.size();
        }
        return this.consignees.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not followed by a refresh
     * here.
     */
    public List<Consignee> getConsignees() {
        return consignees;
    }

    public void setOnAddressEventListener(onFiashDelMyAddressEvent listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh by itself; the row count and dividers follow the new value only when the
     * list is next refreshed.
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public boolean isLimited() {
        return limited;
    }

    /**
     * Receives the Consignee of a tapped row.
     */
    public interface onFiashDelMyAddressEvent {
        void onAddressClick(Consignee consignee);
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor from the id in each
     * annotation. All seven are looked up as required, so the row layout must contain each id.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.flash_del_address)
        public TextView flashDelAddress;
        @BindView(R.id.flash_del_address_name)
        public TextView flashDelAddressName;
        @BindView(R.id.flash_del_address_phone)
        public TextView flashDelAddressPhone;
        @BindView(R.id.flash_del_address_ext)
        public TextView flashDelAddressExt;
        @BindView(R.id.flash_del_address_edit)
        public ImageView flashDelAddressEdit;
        @BindView(R.id.item_flash_del_my_line)
        public View itemFlashDelMyLine;
        @BindView(R.id.flash_del_address_rl)
        public RelativeLayout flashDelAddressRl;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
