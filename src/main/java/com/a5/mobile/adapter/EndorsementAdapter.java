/*
 * Shows a RecyclerView list of endorsement entries in three row kinds (sign, title and item),
 * chosen by each entry's type. setItems swaps in the list and triggers a full refresh.
 * getItemViewType reads the type of the entry at a position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder. Each holder binds its annotated fields
 * through ButterKnife in its constructor.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartBaseBean;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class EndorsementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference, not copied, so later changes to the caller's list appear only after a
     * notify call.
     */
    private ArrayList<EndorsementItemBean> items;

    /**
     * These values must match what EndorsementItemBean.getType returns; onCreateViewHolder builds
     * no holder for any other value.
     */
    private final static int TYPE_SIGN = 0;
    private final static int TYPE_TITLE = 1;
    private final static int TYPE_ITEM = 2;

    public EndorsementAdapter(Context context) {
        this.context = context;
        setHasStableIds(false);
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<EndorsementItemBean> items) {
        this.items = items;
        // A full refresh, since the new list may differ in size and in row types.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignHolder) {
            SignHolder signHolder = (SignHolder) holder;
            // A new SignAdapter and a horizontal layout manager are created on every bind,
            // including when a recycled sign holder is rebound.
            SignAdapter signAdapter=new SignAdapter(context);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            signHolder.recyclerview.setLayoutManager(linearLayoutManager);
            signHolder.recyclerview.setAdapter(signAdapter);
        }
        else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
        } else if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_SIGN:
                viewHolder = new SignHolder(inflater.inflate(R.layout.item_endorsement_sign, parent, false));
                break;
            case TYPE_TITLE:
                viewHolder = new TitleHolder(inflater.inflate(R.layout.item_endorsement_title, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemHolder(inflater.inflate(R.layout.item_endorsement_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's type picks the row kind: an entry built as new
        // EndorsementItemBean(TYPE_TITLE, x) yields 1 and so a TitleHolder. -1 is returned when
        // Utils.hasElements reports no elements, the same case in which getItemCount reports zero
        // rows.
        return Utils.hasElements(items) ? items.get(position).getType() : -1;
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(items) ? items.size() : 0;
    }

    /**
     * Row entry pairing a view type with an arbitrary payload; as a non-static inner class it can
     * only be created through an adapter instance.
     */
    public class EndorsementItemBean extends CartBaseBean {
        private int type;
        private Object result;

        public EndorsementItemBean() {
        }

        public EndorsementItemBean(int type, Object result) {
            this.type = type;
            this.result = result;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }
    }


    /**
     * Sign row: a background image, a text and a nested list that onBindViewHolder gives a
     * horizontal layout.
     */
    public class SignHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_bg_frame)
        public WSImageView brand_bg_frame;
        @BindView(R.id.content_tv)
        public TextView content_tv;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;


        public SignHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; a missing id in the layout throws
            // here.
            ButterKnife.bind(this, view);
        }
    }


    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        public TextView content_tv;
        @BindView(R.id.history_title)
        public View history_title;


        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_image)
        public TextView tag_image;
        @BindView(R.id.content_tv)
        public TextView content_tv;
        @BindView(R.id.max_lenght)
        public View max_lenght;
        @BindView(R.id.icon_iv)
        public WSImageView icon_iv;
        @BindView(R.id.price_tv)
        public TextView price_tv;
        @BindView(R.id.order_count_tv)
        public TextView order_count_tv;
        @BindView(R.id.order_progress_bar)
        public ProgressBar order_progress_bar;
        @BindView(R.id.share_btn)
        public View share_btn;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
