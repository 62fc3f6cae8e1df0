/*
 * Callback that receives a clicked view together with an int identifier.
 */
package com.a5.mobile.adapter;

import android.view.View;

public interface MyItemClickListener {

    void onItemClick(View v, int rid);
}
