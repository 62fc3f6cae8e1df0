/*
 * Feeds a view pager with the one capture fragment given at construction and takes page titles
 * from the titles array by position. getItem hands back that same fragment for any index asked.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.activity.scanar.CaptureFrament;

public class ScanTabdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private CaptureFrament fragment = null;

    public ScanTabdapter(FragmentManager fm, String[] titles, CaptureFrament fragment) {
        super(fm);
        this.titles = titles;
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int index) {
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With an empty titles array the count is zero, so no page or title is requested.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The one capture fragment is the only page: a pager cannot add the same fragment twice.
        return Math.min(titles.length, 1);
    }
}
