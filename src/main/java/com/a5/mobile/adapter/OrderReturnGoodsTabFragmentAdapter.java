/*
 * Supplies a view pager with two list pages for returned goods: position 0 builds a
 * BaseListFragment from OrderReturnGoodsListFrament and position 1 one from
 * OrderReturnGoodsProgressListFrament, each created with its own key string, while the titles
 * array passed in supplies the tab labels and the page count.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.common.fragment.BaseListFragment;
import com.a5.mobile.fragment.order.OrderReturnGoodsListFrament;
import com.a5.mobile.fragment.order.OrderReturnGoodsProgressListFrament;

public class OrderReturnGoodsTabFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Its length sets getCount, so it must line up with the positions getItem handles.
     */
    private String[] titles;
    public OrderReturnGoodsTabFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseListFragment fragment = null;
        switch (position) {
            case 0:
                fragment = OrderReturnGoodsListFrament.newInstance("return_goods_apply");
                break;
            case 1:
                fragment = OrderReturnGoodsProgressListFrament.newInstance("return_goods_speed_of_progress");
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
