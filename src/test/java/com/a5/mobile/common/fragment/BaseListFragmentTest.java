/*
 * Robolectric tests of BaseListFragment's paging, empty state and failure handling through
 * NumbersFragment, which serves total numbers in pages of pageSize. open hosts a new fragment in a
 * plain FragmentActivity, and onViewReady loads the first page. onLoadMore, onRefresh or a
 * nested-scroll drag then ask for more. Successful answers arrive at once through onSuccess. In
 * offline mode the failure is posted to the main looper, so the third test must idle the looper
 * before checking the toast and the spinner. The base class owns itemCount and the footer, which
 * footerIs inspects.
 */
package com.a5.mobile.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.widget.refresh.impl.WSLoadingMoreView;
import com.a5.mobile.widget.refresh.impl.WSNoMoreView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListFragmentTest {

    /**
     * A list fragment as the app writes them: loadData asks for the page after the items it has,
     * the answer goes through onSuccess, onDataReceived hands each page to onDataLoaded.
     */
    public static class NumbersFragment extends BaseListFragment {
        /**
         * Set by open before the fragment is added, so the first load already uses it.
         */
        int total = 45;
        final List<Integer> shown = new ArrayList<>();
        int requests;
        /**
         * When set, loadData answers with a posted IOException instead of items.
         */
        boolean offline;

        @Override
        protected void loadData() {
            requests++;
            if (offline) { // the request fails later, as a network call does
                // Posting delivers the failure after loadData returns, so the test can see the
                // refresh spinner still running first.
                new Handler(Looper.getMainLooper()).post(() -> onException("numbers", new IOException("offline")));
                return;
            }
            List<Integer> page = new ArrayList<>();
            // The next page starts at itemCount, the number already shown; with pageSize 20 and
            // total 45 the pages are 0-19, 20-39 and 40-44.
            for (int i = itemCount; i < Math.min(total, itemCount + pageSize); i++) {
                page.add(i);
            }
            onSuccess("numbers", new BaseBean(), page);
        }

        @Override
        protected void onViewReady(Bundle savedInstanceState) {
            loadData();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onDataReceived(String tag, BaseBean res, Object o) {
            // itemCount is 0 on the first load and, as the refresh assertions show, again when a
            // refresh starts, so the previous items are dropped.
            if (itemCount == 0) {
                shown.clear();
            }
            shown.addAll((List<Integer>) o);
            onDataLoaded((List<Integer>) o);
        }

        @Override
        protected LinearLayoutManager createLayoutManager() {
            return null;
        }

        @Override
        public int getEmptyTextRes() {
            return R.string.no_data_tips;
        }

        @Override
        protected void reloadData() {
        }
    }

    /**
     * Adds the fragment with commitNow, so its view exists and its first page has loaded when open
     * returns.
     */
    private static NumbersFragment open(int total) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The add transaction needs a container id, and generateViewId gives the root one.
        root.setId(View.generateViewId());
        activity.setContentView(root);
        NumbersFragment fragment = new NumbersFragment();
        fragment.total = total;
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        return fragment;
    }

    /**
     * True when any direct child of the refresh view is of the given type.
     */
    private static boolean footerIs(NumbersFragment fragment, Class<? extends View> type) {
        for (int i = 0; i < fragment.baseListRefreshView.getChildCount(); i++) {
            if (type.isInstance(fragment.baseListRefreshView.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aListPagesThroughItsItemsAndStopsLoadingMoreAtTheLastPage() {
        NumbersFragment fragment = open(45);
        assertEquals(20, fragment.shown.size());
        assertTrue(footerIs(fragment, WSLoadingMoreView.class));

        fragment.onLoadMore(fragment.baseListRefreshView);
        // After the second page itemCount is 40 and items remain, so the loading-more footer
        // stays.
        assertEquals(40, fragment.itemCount);
        assertTrue(footerIs(fragment, WSLoadingMoreView.class));

        // The third page is short, with 5 items: 45 are shown and only the no-more footer is
        // attached.
        fragment.onLoadMore(fragment.baseListRefreshView);
        assertEquals(45, fragment.shown.size());
        assertEquals(44, (int) fragment.shown.get(44));
        assertTrue(footerIs(fragment, WSNoMoreView.class));
        assertFalse(footerIs(fragment, WSLoadingMoreView.class));

        // a pull to refresh starts over from the first page
        fragment.onRefresh(fragment.baseListRefreshView);
        assertEquals(20, fragment.itemCount);
        assertEquals(20, fragment.shown.size());
        assertTrue(footerIs(fragment, WSLoadingMoreView.class));
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndOfflineLoadMoreRequestsNothing() {
        // With total 0 the first page is empty: itemCount stays 0, the footer is the no-more view
        // and the empty-data view is visible.
        NumbersFragment fragment = open(0);
        assertEquals(0, fragment.itemCount);
        assertTrue(footerIs(fragment, WSNoMoreView.class));
        View empty = fragment.getView().findViewById(R.id.loaing_emptydata_ll);
        assertEquals(View.VISIBLE, empty.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is reported disconnected and Wi-Fi absent, so the fragment finds no network.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, off);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        int requests = fragment.requests;
        // No request goes out: the counter is unchanged and a network error toast appears instead.
        fragment.onLoadMore(fragment.baseListRefreshView);
        assertEquals(requests, fragment.requests);
        assertEquals(fragment.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPullToRefreshThatFailsStopsItsSpinner() {
        NumbersFragment fragment = open(45);
        // Runs what setup posted, so the later idle delivers only the failure.
        ShadowLooper.idleMainLooper();
        fragment.offline = true;
        int requests = fragment.requests;

        // the list, at its top, hands a finger's downward drag to the refresh layout; the finger lets go
        RecyclerView list = fragment.baseListRefreshRv;
        // A dyUnconsumed of -600 px is the part of a downward drag that the list cannot scroll, so
        // it passes to the refresh layout.
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        list.dispatchNestedScroll(0, 0, 0, -600, null);
        list.stopNestedScroll();
        // The release started a refresh, which called loadData once; its failure is still queued,
        // so the spinner runs.
        assertEquals(requests + 1, fragment.requests);
        assertTrue(fragment.baseListRefreshView.isRefreshing());

        // Delivers the posted onException: a system error toast appears and refreshing stops.
        ShadowLooper.idleMainLooper();
        assertEquals(fragment.getString(R.string.system_error_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.baseListRefreshView.isRefreshing());
    }
}
