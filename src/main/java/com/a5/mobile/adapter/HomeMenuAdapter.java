/*
 * Feeds the home-screen pager, one page per ItemData in the list. Each page's fragment comes from
 * HomeMenuFragmentsManager, keyed by the item's id and target URL, and its tab title is the item's
 * text. The list is held by reference and can be swapped with setItems. Because the base class is
 * FragmentStatePagerAdapter, getItem may be called again for a position whose fragment was
 * dropped. The icon hooks return 0 or null, so tabs carry no icon resource or icon URL.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.utils.HomeMenuFragmentsManager;
import com.a5.mobile.widget.IconPagerAdapter;

import java.util.ArrayList;

/**
 * 首页显示的标题及相应的内容布局适配器
 *
 */
public class HomeMenuAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    /**
     * Held by reference, not copied; getCount treats a null list as zero pages.
     */
    private ArrayList<OperationResponse.ItemData> items;


    public HomeMenuAdapter(FragmentManager fm, ArrayList<OperationResponse.ItemData> data) {
        super(fm);
        this.items = data;
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside the list yields null instead of a fragment.
        if (i >= 0 && i < this.items.size()) {
            return HomeMenuFragmentsManager.getFragment(items.get(i).getId(), items.get(i).getTarget_url());
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position).getText();
        } else {
            return null;
        }
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }

    @Override
    public int getCount() {
        // Null and empty lists both report 0 pages.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getIconUrl(int position) {
        return null;
    }

    @Override
    public String getTitle(int position) {
        return null;
    }

    @Override
    public String getContentDescription(int position) {
        // Uses the item's image URL, not its text, as the description.
        if (items != null && items.size() > 0) {
            return items.get(position).getImage_url();
        } else {
            return null;
        }
    }

    public ArrayList<OperationResponse.ItemData> getItems() {
        return items;
    }

    /**
     * Replaces the reference only; no change notification is sent from here.
     */
    public void setItems(ArrayList<OperationResponse.ItemData> items) {
        this.items = items;
    }
}
