/*
 * Checks that a SlidingTabLayout bound to a ViewPager builds one title view per adapter page,
 * follows the pager's current page, and turns the pager when a tab is tapped. The adapter supplies
 * three empty pages titled by index. A listener records the index passed to onTabSelect so the tap
 * can be checked from both sides.
 */
package com.a5.mobile.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabsFollowThePagerAndATapTurnsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // Pages are plain Views added to the container, so isViewFromObject can compare by
        // identity: instantiateItem returns the view itself as the page key.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // This gives "tab0" to "tab2", so the second title view is expected to read
                // "tab1".
                return "tab" + position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        // The pager already has its adapter when it is handed over, and the asserts below expect
        // three tabs with these titles right after this call.
        tabs.setViewPager(pager);
        // This is a one-element array so the anonymous listener can write the selected index.
        final int[] selected = {-1};
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected[0] = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        assertEquals(3, tabs.getTabCount());
        assertEquals("tab1", tabs.getTitleView(1).getText().toString());

        // Passing false skips the smooth scroll, so the page change lands at once and the tab
        // strip must already show tab 2 as current.
        pager.setCurrentItem(2, false);
        assertEquals(2, tabs.getCurrentTab());
        TextView current = tabs.getTitleView(2);
        // The selected title's text is expected in opaque ARGB 0xFFE4393C.
        assertEquals(0xFFE4393C, current.getCurrentTextColor());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The click above on the second child of the tab strip (child 0 of the layout) must move
        // the pager to page 1. It must also report 1 through onTabSelect rather than
        // onTabReselect, because tab 2 was current.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selected[0]);
    }
}
