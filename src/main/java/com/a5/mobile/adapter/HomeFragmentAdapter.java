/*
 * Backs a two-page home pager. getItem builds a new HomeMenuFragment at HOME_TAB_INDEX and a new
 * FlashBuyFragment at FLASH_TAB_INDEX, and getCount fixes the number of pages at 2.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.flash.view.fragment.FlashBuyFragment;
import com.a5.mobile.fragment.home.HomeMenuFragment;

public class HomeFragmentAdapter extends FragmentStatePagerAdapter {

    public HomeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Public page indexes that callers can use to select a tab. They are also getItem's case
     * labels, so they must stay below getCount's 2.
     */
    public static final int HOME_TAB_INDEX = 0;
    public static final int FLASH_TAB_INDEX = 1;

    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment = null;
        switch (i) {
            case HOME_TAB_INDEX:
                fragment = new HomeMenuFragment();
                break;
            case FLASH_TAB_INDEX:
                fragment = new FlashBuyFragment();
                break;
            // Any other index returns null; the pager asks only for indexes below getCount.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
