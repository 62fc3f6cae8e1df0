/*
 * Supplies the pages of a group-purchase pager. getItem maps page index 0 to 3 to a new
 * GroupPurchaseListNewFrament, built from a fixed key string that selects that page's list. Page
 * titles and the page count come from the titles array given to the constructor.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.fragment.order.GroupPurchaseListNewFrament;

/**
 * 团购Adapter
 */
public class GroupPurchaseFragmentNewsAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length is the page count and each entry is a page title. getItem maps only indexes 0 to
     * 3, so any other index gets null.
     */
    private String[] titles;

    public GroupPurchaseFragmentNewsAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built whenever the pager asks for one. The key passed to newInstance
        // is the only thing that sets one page apart from another.
        GroupPurchaseListNewFrament groupPurchaseListNewFrament = null;
        switch (i) {
            case 0: // 全部
                groupPurchaseListNewFrament = GroupPurchaseListNewFrament.newInstance("group_all");
                break;
            case 1:// 抽奖团
                groupPurchaseListNewFrament = GroupPurchaseListNewFrament.newInstance("lottery_group");
                break;
            case 2:
                groupPurchaseListNewFrament = GroupPurchaseListNewFrament.newInstance("group_since");
                break;
            case 3: // 普通团
                groupPurchaseListNewFrament = GroupPurchaseListNewFrament.newInstance("group_ordinary");
                break;
        }
        return groupPurchaseListNewFrament;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}
