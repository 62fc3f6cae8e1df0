/*
 * Shows a cart item's tip rows from two kinds of entry, CartItemEcardBean and
 * CartItemGiftBean.CartExtList, in one list. setItems puts the ecard entries first and the others
 * after them. getItemViewType picks a row layout from the runtime class of each entry, and
 * onBindViewHolder casts back to that class. Ext rows show a divider only when the entry above is
 * an ecard, which marks where the two runs meet. In mode 0 a tap on an ext row opens its url.
 * setItems does not notify the RecyclerView.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemEcardBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemGiftBean;

import java.util.ArrayList;

/**
 * 购物车商品提示Adapter
 */
public class CartItemTipsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public view type for ecard rows; onCreateViewHolder switches on this value and on TYPE_EXT.
     */
    public static final int TYPE_ECARD = 0;
    public static final int TYPE_EXT = 1;
    /**
     * Returned for an entry of any other class, or for an empty list. It falls to the default case
     * and gets an empty plain View.
     */
    private static final int TYPE_UNKNOWN = -1;
    private static final int TYPE_TIPS = 0;
    private static final int TYPE_EXTS = 1;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds both entry kinds together. The element type is not fixed by T, so each entry's class
     * is checked at runtime before any cast.
     */
    private ArrayList<T> items;
    /**
     * Only 0 makes ext rows clickable; no other value changes anything here.
     */
    int mode;

    public CartItemTipsAdapter(Context context, int mode) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mode = mode;
    }

    /**
     * 设置数据源
     */
    public void setItems(ArrayList<T> ecards, ArrayList<T> others) {
        // The list is cleared and then refilled with ecards first, then the others. The divider
        // rule in onBindViewHolder depends on this order.
        items.clear();
        if (Utils.hasElements(ecards)) {
            items.addAll(ecards);
        }
        if (Utils.hasElements(others)) {
            items.addAll(others);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ECARD:
                // Ecard rows reuse the same item_cart_ecart_tips layout as the activity tips rows.
                holder = new ItemTipsViewHolder(inflater.inflate(R.layout.item_cart_ecart_tips, parent, false));
                break;
            case TYPE_EXT:
                holder = new ItemExtsViewHolder(inflater.inflate(R.layout.item_cart_activity_exts, parent, false));
                break;
            default:
                // Entries of unknown class get an empty View with no content, so they take up a
                // row but show nothing.
                holder = new TipsViewHolder(new View(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemTipsViewHolder) {
            final ItemTipsViewHolder itemHolder = (ItemTipsViewHolder) holder;
            // The cast matches because this holder type is created only for positions whose entry
            // getItemViewType found to be a CartItemEcardBean.
            final CartItemEcardBean ecard = (CartItemEcardBean) items.get(position);

            itemHolder.label_tv.setText(ecard.getTag());
            itemHolder.content_tv.setText(ecard.getTitle());
        } else if (holder instanceof ItemExtsViewHolder) {
            final ItemExtsViewHolder itemHolder = (ItemExtsViewHolder) holder;
            // The cast matches because ItemExtsViewHolder is created only for CartExtList entries.
            final CartItemGiftBean.CartExtList ext = (CartItemGiftBean.CartExtList) items.get(position);

            itemHolder.content_tv.setText(ext.getTitle());
            itemHolder.num_tv.setText(ext.getNum());

            if (Utils.isNotEmpty(ext.getTag())) {
                itemHolder.label_tv.setText(ext.getTag());
                itemHolder.label_tv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space, so the title stays in the same place whether
                // or not a tag is present.
                itemHolder.label_tv.setVisibility(View.INVISIBLE);
            }

            if (Utils.isNotEmpty(ext.getTip())) {
                itemHolder.state_tv.setText(ext.getTip());
                itemHolder.state_tv.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the state text from the layout when there is no tip.
                itemHolder.state_tv.setVisibility(View.GONE);
            }
            // Looks at the previous entry. For items [ecard, ecard, ext, ext], position 2 sees an
            // ecard and shows the line, position 3 sees an ext and hides it, and position 0 has
            // index -1 and hides it.
            int index = position - 1;
            if (index >= 0 && index < this.items.size()) {
                itemHolder.cart_exts_line.setVisibility(this.items.get(index) instanceof CartItemEcardBean ? View.VISIBLE : View.GONE);
            } else {
                itemHolder.cart_exts_line.setVisibility(View.GONE);
            }
            // In any other mode no listener is set here.
            if(mode == 0) {
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ext's url is passed to ProtocolHandleHelper together with the
                        // adapter's context.
                        ProtocolHandleHelper.getInstance().handleUrl(context, ext.getUrl());
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The guard keeps an empty or missing list from being indexed.
        if(Utils.hasElements(items)) {
            T ele = items.get(position);
            if (ele instanceof CartItemEcardBean) {
                return TYPE_ECARD;
            } else if (ele instanceof CartItemGiftBean.CartExtList) {
                return TYPE_EXT;
            }
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public int getItemCount() {
        // Reports 0 when Utils.hasElements rejects the list.
        return Utils.hasElements(items) ? items.size() : 0;
    }

    /**
     * Base holder for all three row kinds; on its own it holds the empty View used for unknown
     * entries.
     */
    static class TipsViewHolder extends RecyclerView.ViewHolder {
        public TipsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Ecard row holder. Its fields are filled by ButterKnife.bind and must match ids in
     * item_cart_ecart_tips.
     */
    public static class ItemTipsViewHolder extends TipsViewHolder {

        @BindView(R.id.label_tv)
        TextView label_tv;

        @BindView(R.id.content_tv)
        TextView content_tv;

        public ItemTipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Ext row holder. All five fields are required by ButterKnife.bind, so item_cart_activity_exts
     * must hold every id.
     */
    public static class ItemExtsViewHolder extends TipsViewHolder {

        @BindView(R.id.label_tv)
        TextView label_tv;

        @BindView(R.id.content_tv)
        TextView content_tv;

        @BindView(R.id.num_tv)
        TextView num_tv;

        @BindView(R.id.state_tv)
        TextView state_tv;

        @BindView(R.id.cart_exts_line)
        View cart_exts_line;

        public ItemExtsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
