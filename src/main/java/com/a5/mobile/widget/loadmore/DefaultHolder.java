/*
 * Minimal RecyclerView holder that only wraps the item view it is given.
 */
package com.a5.mobile.widget.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultHolder extends RecyclerView.ViewHolder {


    public DefaultHolder(View itemView) {
        super(itemView);
    }
}
