/*
 * Supplies a view pager with order list pages, building a new OrderListFrament for each position
 * from 0 to 4 with a status key such as all_order or treat_payment, and taking tab labels and the
 * page count from the titles array given to the constructor.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.fragment.order.OrderListFrament;

public class OrderTabFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    public OrderTabFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        OrderListFrament orderListFrament = null;
        // Each position maps to one fixed key; a position outside 0 to 4 matches no case and
        // leaves the variable null.
        switch (position) {
            case 0:
                orderListFrament = OrderListFrament.newInstance("all_order");
                break;
            case 1:
                orderListFrament = OrderListFrament.newInstance("treat_payment");
                break;
            case 2:
                orderListFrament = OrderListFrament.newInstance("waiting_for_delivery");
                break;
            case 3:
                orderListFrament = OrderListFrament.newInstance("waiting_for_receiving");
                break;
            case 4:
                orderListFrament = OrderListFrament.newInstance("waiting_evaluation");
            break;
        }
        return orderListFrament;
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
