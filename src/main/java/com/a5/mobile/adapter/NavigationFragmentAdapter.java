/*
 * Supplies ViewPager pages from a NavigationTabAdapter: it takes that adapter's fragment manager
 * at construction, asks it for each page's fragment, and gets the page count from it, which is 0
 * while it has no items.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.lib.base.util.Utils;

public class NavigationFragmentAdapter extends FragmentStatePagerAdapter {

    private NavigationTabAdapter tabAdapter;

    public NavigationFragmentAdapter(NavigationTabAdapter tabAdapter) {
        super(tabAdapter.getFragmentManager());
        this.tabAdapter = tabAdapter;
    }
    @Override
    public Fragment getItem(int position) {
        return Utils.isNotNull(tabAdapter) ? tabAdapter.getFragment(position) : null;
    }

    @Override
    public int getCount() {
        return Utils.isNotNull(tabAdapter) ? tabAdapter.getNavigationCount() : 0;
    }

}
