/*
 * Caches the views of one nearby-store row, including the nested promotion list and the divider
 * hidden on the last row.
 */
package com.a5.mobile.adapter.scanner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.widget.ListViewForScrollView;

public class StoreNearbyViewHolder {
    TextView nameText;
    TextView distanceText;
    ListViewForScrollView activeList;
    TextView addressText;
    View divider;
    RelativeLayout storeLayout;
}
