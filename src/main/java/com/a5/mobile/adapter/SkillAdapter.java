/*
 * Shows a list of skill strings, one text row per entry, using a ButterKnife-bound holder. The
 * list is held as passed in, so the row count and texts follow that list at bind time.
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

import java.util.List;

/**
 * 技能适配器（BA）
 */

public class SkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held as given and not copied, so the caller's later changes show after a notify; it must not
     * be null, since getItemCount reads its size.
     */
    private List<String> skills;

    public SkillAdapter(Context context, List<String> skills) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.skills = skills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ba_skill, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index is the bound position, which stays valid while adapter updates are pending.
        int adapterPosition = position;
        if (holder instanceof ViewHolderList) {
            ViewHolderList listHolder = (ViewHolderList) holder;
            // The position must be below skills.size(), which holds as long as the list matches
            // the count RecyclerView last saw.
            String skill = skills.get(adapterPosition);
            listHolder.itemBaSkillTv.setText(skill);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ba_skill_tv)
        public TextView itemBaSkillTv;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
