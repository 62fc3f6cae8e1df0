/*
 * Shows one dot per page in a supplied LinearLayout. Registered as a ViewPager page-change
 * listener, it highlights the dot of the selected page and dims the rest. Only page selection is
 * handled; the scroll callbacks are empty.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a5.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A IndicatorView work together with ViewPager class that display
 * indicator there is a page is on the focus
 */

public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private int normalDrawable = R.drawable.indicator_btn_normal;
    private int disabledDrawable = R.drawable.indicator_btn_disable;
    private int indicatorSize = 15;
    private Context context;
    private LinearLayout container;
    private List<ImageView> dots = new ArrayList<>();
    private int count = 0;

    public ViewPagerIndicator(Context context,LinearLayout container, int pageCount) {
        this.context = context;
        this.container = container;
        // The dimension resource replaces the default of 15 as both width and height of each dot;
        // the 10 px side margins are fixed.
        indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.indicator_size);
        count = pageCount;
        for (int i = 0; i < pageCount; i++) {
            ImageView img = new ImageView(context);
            ViewGroup.LayoutParams wrapper = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapper);
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = indicatorSize;
            params.width = indicatorSize;
            // Dot 0 starts highlighted until the first onPageSelected call.
            if (i == 0)
                img.setBackgroundResource(normalDrawable);
            else img.setBackgroundResource(disabledDrawable);

            container.addView(img, params);
            dots.add(img);
        }

        // A single page hides the row with INVISIBLE, so the row still takes up its space.
        if(pageCount == 1) {
            container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // Positions wrap with modulo, so with 3 dots position 7 lights dot 1. With no dots the
            // loop never runs and the modulo is never evaluated.
            if((position % count) == i) {
                dots.get(i).setBackgroundResource(normalDrawable);
            } else {
                dots.get(i).setBackgroundResource(disabledDrawable);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
