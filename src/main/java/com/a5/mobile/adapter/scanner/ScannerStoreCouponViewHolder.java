/*
 * Caches the two text views of one scanner coupon row for reuse.
 */
package com.a5.mobile.adapter.scanner;

import android.widget.TextView;

public class ScannerStoreCouponViewHolder {
    TextView nameText;
    TextView contentText;
}
