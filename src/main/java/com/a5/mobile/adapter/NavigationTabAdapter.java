/*
 * Holds the navigation bar items along with the fragment manager and the container id used to host
 * their pages. It turns a position into a fragment by passing that item's pos_index and link to
 * MainFragmentsManager. Items stay null until setNavigationItems is called. getNavigationCount and
 * getFragment treat a null or empty list as having no items.
 */
package com.a5.mobile.adapter;

import android.support.v4.app.FragmentManager;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse;
import com.a5.mobile.utils.MainFragmentsManager;

import java.util.ArrayList;

public class NavigationTabAdapter {

    private int containerId;
    private ArrayList<NavigationbarResponse.NavigationbarItem> navigationItems;
    private FragmentManager fragmentManager;


    public NavigationTabAdapter(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public int getNavigationCount() {
        return Utils.hasElements(navigationItems) ? navigationItems.size() : 0;
    }

    public ArrayList<NavigationbarResponse.NavigationbarItem> getNavigationItems() {
        return navigationItems;
    }

    public void setNavigationItems(ArrayList<NavigationbarResponse.NavigationbarItem> navigationItems) {
        // The list is stored by reference; later changes to it change the count and the fragments
        // returned.
        this.navigationItems = navigationItems;
    }

    public BaseFragment getFragment(int position) {
        // A position outside 0 to size minus 1, or an empty list, gives null instead of throwing.
        return Utils.hasElements(navigationItems) && position >= 0 && position < navigationItems.size() ? MainFragmentsManager.getFragment(navigationItems.get(position).getPos_index(), navigationItems.get(position).getLink()) : null;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public int[] getTabTypes() {
        return new int[] {7, 17};
    }

    public int getContainerId() {
        return containerId;
    }

}
