/*
 * Supplies a two-tab pager: position 0 gives the category list fragment and position 1 the brand
 * list fragment. Page titles and the page count come from the titles array, so it should have no
 * more than two entries.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.fragment.classify.ClassifyBrandListFrament;
import com.a5.mobile.fragment.classify.ClassifyListFrament;

/**
 * 商品分类
 *
 */
public class ClassifyCommodityTabFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public ClassifyCommodityTabFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ClassifyListFrament.newInstance();
                break;
            case 1:
                fragment = ClassifyBrandListFrament.newInstance();
                break;
            // Any other position returns null.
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
