/*
 * Callback reporting which list position the user tapped.
 */
package com.a5.mobile.adapter;

public interface ListItemListener {

    public void onItemClick(int position);
    
}
