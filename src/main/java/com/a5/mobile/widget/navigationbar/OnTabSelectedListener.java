/*
 * Callback through which a clicked tab asks its host to select it.
 */
package com.a5.mobile.widget.navigationbar;

public interface OnTabSelectedListener {

    public void onTabSelected(NavigationItemTab tab);
    
}
