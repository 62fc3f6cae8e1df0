/*
 * Dialog subclass whose two constructors pass the context, and optionally a theme resource,
 * straight to Dialog.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;

public class CouponRuleDialog extends Dialog {

    public CouponRuleDialog(Context context) {
        super(context);
    }
    public CouponRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        
    }

}
