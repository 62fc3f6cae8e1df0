/*
 * Restricts typed text to a money amount: returning an empty string drops the inserted text, while
 * returning the source keeps it. A lone "0" accepts only a point after it, a second point is
 * refused, and at most two digits may follow the point.
 */
package com.a5.mobile.product.view.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class CashierInputFilter implements InputFilter {
    private final static String TAG = "CashierInputFilter";
    private final static String DECIMAL_POINT = ".";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceCharSequence = source.toString();
        String destCharSequence = dest.toString();

        String result = "";
        if (TextUtils.isEmpty(sourceCharSequence)) {
            result = "";
        } else if ("0".equals(destCharSequence) && !sourceCharSequence.equals(DECIMAL_POINT)) {
            result = "";
        } else if (sourceCharSequence.contains(DECIMAL_POINT) && destCharSequence.contains(DECIMAL_POINT)) {
            result = "";
        } else if (destCharSequence.contains(DECIMAL_POINT)) {
            int index = destCharSequence.indexOf(DECIMAL_POINT) + 1;
            // index is the first position after the point. For dest "12.34", index is 3 and 5 + 1
            // - 3 = 3 > 2, so typing after the point is refused. For "12.3" the result is 2, so
            // the digit is kept. Inserts before the point always pass.
            if (dstart >= index && destCharSequence.length() + 1 - index > 2) {
                result = "";
            } else {
                result = sourceCharSequence;
            }
        } else {
            result= sourceCharSequence;
        }

        return result;
    }
}
