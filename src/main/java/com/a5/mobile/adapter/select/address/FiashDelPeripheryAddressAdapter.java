/*
 * Lists nearby places by name, at most ten, and passes the tapped place to a listener. Each bound
 * row stores its position in the row layout's tag, and onClick reads it back to fetch the
 * PlacesBean. updatePlaces edits the same list object given to the constructor and then refreshes
 * the view.
 */
package com.a5.mobile.adapter.select.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;

import java.util.List;

public class FiashDelPeripheryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Held as given, not copied. updatePlaces clears and appends to the caller's list, so that
     * list must be mutable.
     */
    private List<AddressLocationResponse.PlacesBean> places;
    private onFiashDelPeripheryAddressEvent listener;

    public FiashDelPeripheryAddressAdapter(Activity activity, List<AddressLocationResponse
            .PlacesBean> list) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.places = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fiash_del_address, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ((ViewHolderList) holder).fiashDelAddressTv.setText(places.get(position).getName());
            ((ViewHolderList) holder).contentLayout.setOnClickListener(this);
            ((ViewHolderList) holder).contentLayout.setTag(position);
            // Compares against the shown row count, so the last visible row hides its line.
            if (position == getItemCount() - 1) {
                ((ViewHolderList) holder).itemFiashDelLine.setVisibility(View.GONE);
            } else {
                ((ViewHolderList) holder).itemFiashDelLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the shown rows at ten; for example, 15 places give 10 rows, so row 9 hides its line
        // and places 10 to 14 are not bound.
        return places.size() <= 10 ? places.size() : 10;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_layout) {
            // The tag is the position stored at bind time, which is below ten.
            int pos = (int) v.getTag();
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onPlaceClick(places.get(pos));
            }
        }
    }

    /**
     * Returns the resulting size. Null or empty input leaves the list and view untouched. With
     * isClear the list is replaced, otherwise it is appended to; for example, 8 existing plus 6
     * new gives 14, of which only ten show.
     */
    public int updatePlaces(List<AddressLocationResponse.PlacesBean> places, boolean isClear) {
        if (places != null && places.size() != 0) {
            if (isClear) {
                this.places.clear();
            }
            this.places.addAll(places);

            super.notifyDataSetChanged();

            return this.places.size();
        }

        return this.places.size();
    }

    public void setOnPlaceEventListener(onFiashDelPeripheryAddressEvent listener) {
        this.listener = listener;
    }

    public interface onFiashDelPeripheryAddressEvent {
        void onPlaceClick(AddressLocationResponse.PlacesBean places);
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, so the row layout must contain all
     * three ids.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.fiash_del_address_tv)
        public TextView fiashDelAddressTv;
        @BindView(R.id.item_fiash_del_line)
        public View itemFiashDelLine;
        @BindView(R.id.content_layout)
        public RelativeLayout contentLayout;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
