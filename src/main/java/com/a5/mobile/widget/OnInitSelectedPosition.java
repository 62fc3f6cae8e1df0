/*
 * Callback that answers whether the item at a given position is selected.
 */
package com.a5.mobile.widget;

public interface OnInitSelectedPosition {
    boolean isPositionSelected(int position);
}
