/*
 * Robolectric tests of BaseListActivity's paging and tail view through NumbersScreen, which
 * answers requestData at once with 45 numbers in pages of 20. The base class holds page and
 * itemCount and swaps the refresh view's footer. footerIs reads which footer is attached. The
 * first test pages to the end and then refreshes. The second toggles the tail view.
 */
package com.a5.mobile.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.widget.refresh.impl.WSLoadingMoreView;
import com.a5.mobile.widget.refresh.impl.WSNoMoreView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListActivityTest {

    /**
     * A list screen as the app writes them (FightGroupPurchaseActivity): requestData asks for the
     * current page, the answer comes back through onSuccess, onDataLoaded appends it. Its tail view
     * is a bar that only some modes show.
     */
    public static class NumbersScreen extends BaseListActivity {
        /**
         * Everything appended so far, reset when page 0 comes in; requestedPages records each page
         * asked for, in order.
         */
        final List<Integer> shown = new ArrayList<>();
        final List<Integer> requestedPages = new ArrayList<>();

        @Override
        protected LinearLayoutManager createLayoutManager() {
            return null;
        }

        @Override
        protected void onInitData(Bundle savedInstanceState) {
            requestData();
        }

        @Override
        protected void requestData() {
            // page is the base class's counter; the first test expects it to run 0, 1, 2 and then
            // back to 0 on refresh.
            requestedPages.add(page);
            List<Integer> items = new ArrayList<>();
            // Page p holds p*20 up to min(45, p*20+20), exclusive: page 0 is 0-19, page 1 is
            // 20-39, page 2 is 40-44, a short page of 5.
            for (int i = page * 20; i < Math.min(45, page * 20 + 20); i++) {
                items.add(i);
            }
            // The answer comes back inside requestData, so each page is shown before the call
            // returns.
            onSuccess("numbers", new BaseBean(), items);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onDataLoaded(String tag, BaseBean response, Object result) {
            // Page 0 means a first load or a refresh, so the old items are dropped first.
            if (page == 0) {
                shown.clear();
            }
            shown.addAll((List<Integer>) result);
            appendData((List<Integer>) result);
        }

        @Override
        public int addTailView() {
            return R.layout.dialog_new_loading;
        }

        @Override
        protected String getPageId() {
            return null;
        }

        @Override
        protected void onLeftAction() {
        }

        @Override
        protected void onRightAction() {
        }

        @Override
        protected void reloadData() {
        }
    }

    /**
     * True when any direct child of the refresh view is of the given type, which tells which
     * footer is attached.
     */
    private static boolean footerIs(NumbersScreen screen, Class<? extends View> type) {
        for (int i = 0; i < screen.baseListRefreshView.getChildCount(); i++) {
            if (type.isInstance(screen.baseListRefreshView.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aListScreenAsksPageAfterPageAndStopsLoadingMoreAtTheLastOne() {
        NumbersScreen screen = Robolectric.buildActivity(NumbersScreen.class).setup().get();
        // Setup ran onInitData, which loaded page 0.
        assertEquals(20, screen.shown.size());
        assertTrue(footerIs(screen, WSLoadingMoreView.class));

        // Two more pages: 20 items and then the short page of 5, giving 45 items ending with 44.
        screen.onLoadMore(screen.baseListRefreshView);
        screen.onLoadMore(screen.baseListRefreshView);
        assertEquals(45, screen.shown.size());
        assertEquals(44, (int) screen.shown.get(44));
        assertEquals(45, screen.itemCount);
        // After the short last page the footer is the no-more view.
        assertTrue(footerIs(screen, WSNoMoreView.class));

        // a pull to refresh starts over from page 0
        screen.onRefresh(screen.baseListRefreshView);
        // The refresh asks for page 0 again after pages 0, 1 and 2.
        assertEquals("[0, 1, 2, 0]", screen.requestedPages.toString());
        assertEquals(20, screen.shown.size());
        assertTrue(footerIs(screen, WSLoadingMoreView.class));
    }

    @Test
    public void theTailViewIsAddedUnderTheListAndShownOnlyWhenAsked() {
        NumbersScreen screen = Robolectric.buildActivity(NumbersScreen.class).setup().get();
        // The layout from addTailView is found inside the container with id base_list_tail.
        View tail = screen.findViewById(R.id.base_list_tail);
        assertNotNull(tail.findViewById(R.id.im_loading_one));
        assertEquals(View.VISIBLE, tail.getVisibility());

        // setTailViewStatus switches that container between GONE and VISIBLE.
        screen.setTailViewStatus(false);
        assertEquals(View.GONE, tail.getVisibility());
        screen.setTailViewStatus(true);
        assertEquals(View.VISIBLE, tail.getVisibility());
    }
}
