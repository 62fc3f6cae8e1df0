/*
 * Checks LoopViewPager with a three-page adapter. Stepping from the last page with a wrapped index
 * reaches the first page, and moving back to the last page works directly. Listeners are told real
 * page indexes. A removed listener hears nothing more while the others still do. pagerOfThree
 * gives each test a fresh pager.
 */
package com.brilelia.uikit.component;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopViewPagerTest {

    @Test
    public void afterTheLastPageComesTheFirst() {
        LoopViewPager pager = pagerOfThree();
        final List<Integer> selected = new ArrayList<>();
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // The adapter seen from outside reports the real page count, 3.
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2, false);
        // (2 + 1) % 3 = 0, so the step from the last page goes to the first.
        pager.scrollToItem((pager.getCurrentItem() + 1) % 3, false);
        assertEquals(0, pager.getCurrentItem());
        pager.scrollToItem(2, false);
        assertEquals(2, pager.getCurrentItem());
        // Index 1 holds the selection made by the step from the last page, and it must be the real
        // index 0. The entry before it comes from the move to page 2.
        assertEquals(0, (int) selected.get(1));
    }

    @Test
    public void everyAddedListenerHearsThePageChange() {
        LoopViewPager pager = pagerOfThree();
        final List<Integer> first = new ArrayList<>();
        final List<Integer> second = new ArrayList<>();
        ViewPager.OnPageChangeListener firstListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                first.add(position);
            }
        };
        // Listeners are added, not set, so both hear each change until one is removed.
        pager.addOnPageChangeListener(firstListener);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                second.add(position);
            }
        });

        pager.setCurrentItem(1, false);
        pager.removeOnPageChangeListener(firstListener);
        pager.setCurrentItem(2, false);
        // The first listener was removed after hearing page 1, so only the second hears page 2.
        assertEquals("[1]", first.toString());
        assertEquals("[1, 2]", second.toString());
    }

    private static LoopViewPager pagerOfThree() {
        // Pages are plain Views compared by identity in isViewFromObject, and each test gets a new
        // pager.
        LoopViewPager pager = new LoopViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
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
        return pager;
    }
}
