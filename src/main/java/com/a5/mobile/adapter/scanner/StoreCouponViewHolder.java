/*
 * Caches the single text view of one store promotion row for reuse.
 */
package com.a5.mobile.adapter.scanner;

import android.widget.TextView;

public class StoreCouponViewHolder {
    TextView contentText;
}
