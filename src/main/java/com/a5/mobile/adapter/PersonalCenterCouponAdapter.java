/*
 * Pager adapter for the coupon tabs. The number of pages and their titles come straight from the
 * titles array. Pages 0, 1 and 2 each get a fresh PersonalCenterCouponListFrament for one status
 * key, and FragmentStatePagerAdapter recreates pages through getItem as needed.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.fragment.order.PersonalCenterCouponListFrament;

/**
 * <p>
 * 我的优惠券
 */

public class PersonalCenterCouponAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public PersonalCenterCouponAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        PersonalCenterCouponListFrament fragment = null;
        // The status keys must match the strings PersonalCenterCouponListAdapter compares against.
        // Any position past 2 returns null, so titles must not hold more than three entries.
        switch (position) {
            case 0:
                fragment = PersonalCenterCouponListFrament.newInstance("coupon_not_used");
                break;
            case 1:
                fragment = PersonalCenterCouponListFrament.newInstance("coupon_alerady_used");
                break;
            case 2:
                fragment = PersonalCenterCouponListFrament.newInstance("coupon_expired");
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position comes from the pager and is always below getCount, so it stays within
        // titles.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }


}
