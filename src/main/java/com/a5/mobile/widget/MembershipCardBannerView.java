package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner of the membership card list's header: the operation items as pages with dots, a tap opens
 * the item's target url. It is the banner of ClassifyListBannerView, opening links with its own
 * context.
 */
public class MembershipCardBannerView extends ClassifyListBannerView<Object> {

    public MembershipCardBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }
}
