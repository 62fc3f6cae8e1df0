/*
 * Holds the name, content, detail and divider views of one promotion or gift row;
 * GoodsActiviteDialogAdapter and GoodsGiftAdapter both bind into it.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;

public class GoodsActiviteDialogViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_dialog_goods_activite_name)
    public TextView tvName;
    @BindView(R.id.tv_dialog_goods_activite_content)
    public TextView tvContent;
    @BindView(R.id.tv_dialog_goods_activite_detail)
    public TextView tvDetail;
    @BindView(R.id.line)
    public View line;


    /**
     * ButterKnife.bind runs in the constructor, so the four fields are set before any adapter
     * calls onBindViewHolder.
     */
    public GoodsActiviteDialogViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
