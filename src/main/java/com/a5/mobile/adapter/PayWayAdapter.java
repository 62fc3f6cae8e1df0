/*
 * Lists pay ways in a RecyclerView and tracks which one the user has chosen by its type number.
 * Each row shows an icon loaded from the pay way, with a fallback drawable picked from its name,
 * plus title, optional tag and tips, and a check mark that is selected when the row's type equals
 * selectedType. Tapping a row sets selectedType and redraws every row; updateSelection picks a
 * default when the constructor or replaceData sets the list, and getSelectedType reports the
 * choice.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWay;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class PayWayAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<PayWay> payWays;
    /**
     * -1 means no pay way is selected; it stays -1 when updateSelection finds no single or tagged
     * entry.
     */
    private int selectedType = -1;

    public PayWayAdapter(Context context, ArrayList<PayWay> payWays) {
        this.inflater = LayoutInflater.from(context);
        this.payWays = payWays;
        // payWays must not be null here, because updateSelection calls size on it.
        updateSelection();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListHolder headHolder = (ListHolder) holder;
        bindHolder(headHolder, position);
    }

    @Override
    public int getItemCount() {
        return payWays != null ? payWays.size() : 0;
    }

    public ListHolder createHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_pay_way, parent, false);
        return new ListHolder(view);
    }

    public void bindHolder(ListHolder holder, int position) {
        // The item is looked up by the holder's adapter position rather than the position
        // argument.
        int adapterPosition = holder.getAdapterPosition();
        final PayWay payWay = payWays.get(adapterPosition);

        int resId = R.drawable.ic_pay_default;
        String title = payWay.getName();
        Context context = inflater.getContext();
        // Titles containing the localized alipay or wechat string get that brand drawable as the
        // loader's resource image; any other title keeps ic_pay_default.
        if (title.contains(context.getString(R.string.alipay))) {
            resId = R.drawable.btn_pay_alipay;
        } else if (title.contains(context.getString(R.string.wechat))) {
            resId = R.drawable.btn_pay_wechat;
        }
        QcsImageLoader.getInstance().displayImageWithSize(payWay.getIcon(), holder.ivLogo, ImageSize.SMALL, QcsImageLoaderOption.buildResourceOptions(resId, resId, resId));

        holder.tvTitle.setText(title);
        String tag = payWay.getTag();
        if (TextUtils.isEmpty(tag)) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(tag);
        }
        String tips = payWay.getTips();
        if (!TextUtils.isEmpty(tips)) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(tips);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        // Selection is compared by type, so two pay ways sharing a type would both show as
        // checked.
        if (selectedType == payWay.getType()) {
            holder.ivCheck.setSelected(true);
        } else {
            holder.ivCheck.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedType(payWay.getType());
            }
        });
    }

    /**
     * A full notifyDataSetChanged is needed because the previously checked row must be unchecked
     * too.
     */
    private void setSelectedType(int type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    public void replaceData(ArrayList<PayWay> items) {
        this.payWays.clear();
        if (items != null && items.size() > 0) {
            this.payWays.addAll(items);
            // updateSelection runs only for a non-empty list and only writes selectedType when it
            // finds a match, so an empty list or a list of several untagged ways keeps the earlier
            // selection.
            updateSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the only pay way, or else the first one that carries a tag.
     */
    private void updateSelection() {
        if (payWays.size() == 1) {
            selectedType = payWays.get(0).getType();
        } else {
            // For example, ways of type 1, 2 and 3 where only type 2 has a tag select 2; if 1 and
            // 3 both had tags, 1 would win.
            for (PayWay payWay : payWays) {
                if (!TextUtils.isEmpty(payWay.getTag())) {
                    selectedType = payWay.getType();
                    break;
                }
            }
        }
    }

    public int getSelectedType() {
        return selectedType;
    }

    static class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        WSImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
