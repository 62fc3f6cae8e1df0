/*
 * Supplies the ViewPager pages for adding a membership card, one for binding by phone and one for
 * binding by card number, using tab titles from the given array. The page count equals the length
 * of the titles array. getItem creates fragments only for positions 0 and 1.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.fragment.membership.CardNumberBindingMemberFragment;
import com.a5.mobile.fragment.membership.PhoneBindingMemberCardFragment;

/**
 * 添加会员卡ViewPager适配器
 *
 */
public class BindingAddMembershipTabAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public BindingAddMembershipTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment instance, and FragmentStatePagerAdapter saves and
        // restores page state itself.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = PhoneBindingMemberCardFragment.newInstance();
                break;
            case 1:
                fragment = CardNumberBindingMemberFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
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
