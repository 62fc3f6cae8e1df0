/*
 * Lists problem tag strings, one item_problem_tag view each, using the base array adapter's
 * inflation and view holder.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.a5.mobile.R;

public class ProblemTagAdapter extends QCSArrayAdapter<String> {
    public ProblemTagAdapter(Context context) {
        // A null list makes the base class start with an empty list; tags are added later through
        // its add methods.
        super(context, null, R.layout.item_problem_tag);
    }

    @Override
    public void bindItemView(View itemView, String tag, ViewHolder holder) {
        holder.setText(R.id.item_ba_recomm_tag_tv, tag);
    }
}
