/*
 * Shows cities as rows of names in a RecyclerView and reports a tapped city to an optional
 * listener. onBindViewHolder stores each row's adapter position as the tag of its clickable row
 * layout and registers the adapter itself as the click handler. onClick reads that tag back to
 * pick the CityBean from the same list. The list given to the constructor is held by reference, so
 * the caller and the adapter share it.
 */
package com.a5.mobile.adapter.select.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;

import java.util.List;

public class PopHistoryCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private LayoutInflater inflater;
    private List<CityBean> cities;
    private Context context;

    public PopHistoryCityAdapter(Context context, List<CityBean> cList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        cities = cList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pop_popular_city_layout, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            // This one position is used both for the list lookup and for the tag, so a click
            // always maps to the item the row was last bound to.
            int pos = holder.getAdapterPosition();
            final ViewHolderList listHolder = (ViewHolderList) holder;

            final CityBean item = cities.get(pos);

            // Recycled rows get their tag overwritten on every bind, so a holder reused for row 3
            // after row 0 reports index 3 when tapped.
            listHolder.itemPopPopularRl.setTag(pos);
            listHolder.itemPopPopularRl.setOnClickListener(this);

            listHolder.itemPopPopularName.setText(item.getCity_name());
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pop_popular_name)
        public TextView itemPopPopularName;
        @BindView(R.id.item_pop_popular_rl)
        public RelativeLayout itemPopPopularRl;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_pop_popular_rl:
                // The tag was stored as an Integer in onBindViewHolder, and the cast unboxes it
                // back to the list index.
                int i = (int) v.getTag();
                // With no listener set, taps are ignored.
                if(null != listener) {
                    listener.onCitySelected(cities.get(i));
                }
                break;
        }
    }

    /**
     * Optional receiver of selections, set through setListener and checked for null before each
     * use.
     */
    private onPopHistoryCityAdapterEvent listener;

    public interface onPopHistoryCityAdapterEvent {
        void onCitySelected(CityBean city);
    }

    public void setListener(onPopHistoryCityAdapterEvent listener) {
        this.listener = listener;
    }
}
