/*
 * Shows price group labels as single text rows, styles each row as selected or unselected from its
 * select_tag, and reports the tapped group to a listener. setData supplies the list and the
 * listener together and refreshes every row; before that call the adapter reports zero rows.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.commodity.FreightTogetherOrderBean;

import java.util.List;

public class FreightPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FreightTogetherOrderBean.PriceGroupBean> priceGroups = null;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private Context context;

    public FreightPriceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The click handlers made in onBindViewHolder call this listener directly, so it should be set
     * whenever the list is non-empty.
     */
    public void setData(OnItemClickListener itemClickListener, List<FreightTogetherOrderBean.PriceGroupBean> list) {
        priceGroups = list;
        this.itemClickListener = itemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_freight_price_text, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            final ViewHolderList viewHolderList = (ViewHolderList) holder;
            final FreightTogetherOrderBean.PriceGroupBean priceGroup = priceGroups.get(position);
            viewHolderList.content_tv.setText(priceGroup.getContent());
            // Only a select_tag of exactly 1 counts as selected; 0, 2 or any other value gets the
            // gray frame. Both branches set the background and the text colour, so a recycled row
            // never keeps the other style.
            if (1 == priceGroup.getSelect_tag()) {
                viewHolderList.content_tv.setBackgroundResource(R.drawable.black_rect_radiu);
                viewHolderList.content_tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                viewHolderList.content_tv.setBackgroundResource(R.drawable.gray_fram_rect_radiu);
                viewHolderList.content_tv.setTextColor(ContextCompat.getColor(context, R.color.common_black_down));
            }

            // A new listener is made on each bind and captures this row's bean, so the tap reports
            // the PriceGroupBean itself rather than a position.
            viewHolderList.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(priceGroup);
                }
            });
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView content_tv;

        public ViewHolderList(View itemView) {
            super(itemView);
            // Fills content_tv from the item view; this throws if the inflated layout lacks
            // R.id.content_tv.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the adapter can be attached before setData is
        // called.
        return Utils.hasElements(priceGroups) ? priceGroups.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(FreightTogetherOrderBean.PriceGroupBean priceGroup);
    }
}
