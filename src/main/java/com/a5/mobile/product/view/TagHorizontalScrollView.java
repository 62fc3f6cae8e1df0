/*
 * Shows a list of strings as one horizontally scrolling row of tappable chips and reports which
 * chip was tapped. setTags rebuilds the row inside the inflated container and caps the number of
 * chips at maxSelectCount. onClick finds the tapped chip's position among the container's children
 * and passes it to the listener. The limit must be set before setTags, because only a rebuild
 * applies it.
 */
package com.a5.mobile.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class TagHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    private List<String> tags;
    private TagFlowLayout.OnTagClickListener tagClickListener;
    /**
     * Caps how many chips setTags adds, 10 by default; -1 removes the cap.
     */
    private int maxSelectCount = 10;
    private LinearLayout tagContainer;
    private Context context;

    public TagHorizontalScrollView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TagHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TagHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.product_view_tag_horizontal, this);
        tagContainer = (LinearLayout) findViewById(R.id.llTag);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnTagClickListener(TagFlowLayout.OnTagClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;
    }

    /**
     * Takes effect on the next setTags call; chips already shown are neither removed nor added.
     */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    /**
     * Clearing the container first means a null or empty list leaves no old chips behind; tags
     * keeps the full list even when the row is capped.
     */
    public void setTags(List<String> tagList) {
        this.tags = tagList;

        tagContainer.removeAllViews();
        if (Utils.isNullOrEmpty(tagList)) {
            return;
        }

        // Margins and vertical padding are 5dp and horizontal padding 10dp, converted to pixels
        // for the screen density.
        int margin = (int) UIUtils.dipToPx(context, 5);
        int paddingH = (int) UIUtils.dipToPx(context, 5);
        int paddingL = (int) UIUtils.dipToPx(context, 10);
        int tagItemIndex = 0;

        for (String tag : tagList) {
            // The index is raised before the check, so with maxSelectCount 10 the 11th tag gives
            // 11 > 10 and ends the loop, leaving exactly 10 chips.
            tagItemIndex++;
            if (tagItemIndex > maxSelectCount && maxSelectCount != -1) {
                break;
            }
            View itemView = View.inflate(context, R.layout.search_key_item, null);
            TextView tagItem = (TextView) itemView.findViewById(R.id.keyword_tv);
            tagItem.setText(tag);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            tagItem.setPadding(paddingL, paddingH, paddingL, paddingH);
            tagItem.setBackgroundResource(R.drawable.search_hot_work_gray_bg);
            tagItem.setOnClickListener(this);
            tagContainer.addView(itemView, layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set or there are no tags.
        if (null == tagClickListener || Utils.isNullOrEmpty(tags)) {
            return;
        }

        // Positions count the container's children from 0 in the order setTags added them, so they
        // line up with the first entries of tags.
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            if (tagContainer.getChildAt(i) == v) {
                tagClickListener.onTagClick(v, i, null);
                return;
            }
        }
    }

}
