/*
 * Shows map places in a RecyclerView and reports which one the user picks. Each row shows a name
 * line and an address line built from a PlacesBean, and the first row gets a formatted bold name
 * with a smaller indent. Each row's select view stores its row index as a tag and uses this
 * adapter as its click listener. onClick uses that index to look the place up in the same list and
 * hands it to the listener set through setOnMapSearchEvent. updatePlaces appends to or replaces
 * the backing list and redraws all rows.
 */
package com.a5.mobile.adapter.select.address;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;

import java.util.List;

public class FlashDelMapAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private onMapSearchEvent listener = null;
    /**
     * This is the same list object the caller passed in. updatePlaces changes it in place, so the
     * caller's list and getPlaces both see the changes.
     */
    private List<AddressLocationResponse.PlacesBean> places;
    private Activity activity;
    private String tip;

    public FlashDelMapAddressAdapter(Activity activity, List<AddressLocationResponse.PlacesBean> places, String tip) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.places = places;
        this.tip = tip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View index = inflater.inflate(R.layout.item_fd_map_address_adapter, viewGroup, false);
        return new ViewHolderList(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FlashDelMapAddressAdapter.ViewHolderList) {
            int position = viewHolder.getAdapterPosition();
            FlashDelMapAddressAdapter.ViewHolderList u = (FlashDelMapAddressAdapter.ViewHolderList) viewHolder;
            AddressLocationResponse.PlacesBean placesBean = places.get(position);
            StringBuffer stringBuffer = new StringBuffer();
            // Address and name are joined with no separator: address "12 Main St" and name "Park"
            // give "12 Main StPark".
            stringBuffer.append(placesBean.getAddress());
            stringBuffer.append(placesBean.getName());
            u.fdAddress.setText(stringBuffer.toString());

            // The tag carries the row index for onClick. It is reset on every bind because a
            // recycled view may now belong to another row.
            u.fdAddressSelect.setTag(position);
            u.fdAddressSelect.setOnClickListener(this);

            // Row 0 fills the string resource's format with the name, parses the result as HTML,
            // and uses bold text with 5dp left padding. Other rows use the plain name, normal text
            // and 15dp. Both branches set the style and padding so that a recycled row does not
            // keep the other look.
            if (position == 0) {
                String format = activity.getResources().getString(R.string.address_select_map_list);
                u.fdAddressName.setText(Html.fromHtml(String.format(format, placesBean.getName())));
                u.fdAddressName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int dimenPadding = DisplayUtil.dipToPxSystem(5.0);
                u.fdAddressName.setPadding(dimenPadding, 0, 0, 0);
            } else {
                u.fdAddressName.setText(placesBean.getName());
                u.fdAddressName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                int dimenPadding = DisplayUtil.dipToPxSystem(15.0);
                u.fdAddressName.setPadding(dimenPadding, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fd_address_select) {
            // Reads back the index stored in onBindViewHolder. If no listener is set, the click is
            // ignored.
            int tag = (Integer) view.getTag();
            if (listener != null) {
                listener.onPlaceSelected(places.get(tag));
            }
        }
    }

    public int updatePlaces(List<AddressLocationResponse.PlacesBean> placeList, boolean clear) {
        // Null or empty input leaves the list and view untouched and returns the current size.
        // Otherwise clear chooses between replacing and appending: with 3 items and 2 new ones the
        // result is 5, or 2 if clear is true.
        if (placeList == null || placeList.size() == 0)
            return places.size();
        if (clear)
            places.clear();
        places.addAll(placeList);
        super.notifyDataSetChanged();
        return places.size();
    }

    public List<AddressLocationResponse.PlacesBean> getPlaces() {
        return places;
    }

    public void setOnMapSearchEvent(onMapSearchEvent l) {
        listener = l;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.fd_address_select)
        public TextView fdAddressSelect;
        @BindView(R.id.fd_address_name)
        public TextView fdAddressName;
        @BindView(R.id.fd_address)
        public TextView fdAddress;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onMapSearchEvent {
        void onPlaceSelected(AddressLocationResponse.PlacesBean place);
    }
}
