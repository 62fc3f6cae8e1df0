/*
 * Adapter for sign rows, each inflated from item_sign and holding a header image and a date text
 * bound through ButterKnife. The row count follows the items list and is zero while it is null.
 * Binding checks the holder type before using it.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.order.BuyAgainItem;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<BuyAgainItem> items;

    public SignAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void refresh() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            final ViewHolderList listHolder = (ViewHolderList) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives every row its own type, so RecyclerView only
        // reuses a holder for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }


    public static class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.header_img)
        public WSImageView header_img;

        @BindView(R.id.date_tv)
        public TextView date_tv;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
