/*
 * Shows coupon type labels in a RecyclerView and marks one row as selected with a visible icon and
 * fake-bold text. selectedPosition starts from the constructor argument. A tap on a row's layout
 * reads the index stored in its tag and stores it as the selection. It then passes that index and
 * the fixed mode to the listener, if one is set, and redraws every row so the mark moves.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;

/*优惠券的类型选择*/
public class TypePopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private String[] items = null;
    private int selectedPosition = 0;
    private onTypePopupWindowEvent listener = null;
    /**
     * The adapter never reads mode itself; it is handed back unchanged to the listener on every
     * click.
     */
    private int mode = -1;

    public TypePopupWindowAdapter(Context context, String[] items, int mode, int position) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.mode = mode;
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_item_coupon_type, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) holder;

            // This one index picks the label and is stored as the click tag, so row 2 shows
            // items[2] and reports 2 when tapped.
            int savePosition = viewHolderList.getAdapterPosition();

            String item = items[savePosition];
            viewHolderList.itemCouponTypeTv.setText(item);

            viewHolderList.couponTypeRl.setTag(savePosition);
            viewHolderList.couponTypeRl.setOnClickListener(this);

            // The TextView's own paint is changed in place, so both branches must set bold
            // explicitly, or a row that was once selected would stay bold after a rebind.
            TextPaint textPaint = viewHolderList.itemCouponTypeTv.getPaint();
            if (savePosition == selectedPosition){
                viewHolderList.itemCouponTypeIv.setVisibility(View.VISIBLE);
                textPaint.setFakeBoldText(true);
            }else {
                viewHolderList.itemCouponTypeIv.setVisibility(View.GONE);
                textPaint.setFakeBoldText(false);
            }
        }
    }

    /**
     * Every position gets its own view type, so five items give types 0 to 4 and a holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // items must not be null; an empty array simply shows no rows.
        return items.length;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coupon_type_rl){
            // The tag holds the boxed int set in onBindViewHolder, so this cast unboxes it.
            selectedPosition = (int) v.getTag();
            if (listener != null) {
                listener.onClickMode(selectedPosition, mode);
            }
            // A full refresh rebinds every row: selecting 3 after 0 hides the icon on row 0 and
            // shows it on row 3.
            notifyDataSetChanged();
        }
    }

    public void setListener(onTypePopupWindowEvent listener) {
        this.listener = listener;
    }

    public interface onTypePopupWindowEvent {
        void onClickMode(int position, int mode);
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_coupon_type_tv)
        public TextView itemCouponTypeTv;
        @BindView(R.id.item_coupon_type_iv)
        public ImageView itemCouponTypeIv;
        @BindView(R.id.coupon_type_rl)
        public RelativeLayout couponTypeRl;

        public ViewHolderList(View itemView) {
            super(itemView);
            // The Unbinder returned by bind is discarded, so the three public fields stay set for
            // the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }

}
