/*
 * Ready-made pull-to-refresh layout that installs its own refresh header and loading-more footer
 * after inflation; setHasMore and setHasRefresh swap these views at runtime. Its parameter
 * builders assume a vertical layout. Only the loading footer gets a negative bottom margin equal
 * to its height, which places it below the layout's bottom edge. The refresh header and the
 * no-more footer wrap their content and sit inside the top or bottom edge with no margin.
 */
package com.a5.mobile.widget.refresh;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.impl.WSLoadingMoreView;
import com.a5.mobile.widget.refresh.impl.WSNoMoreView;
import com.a5.mobile.widget.refresh.impl.WSRefreshView;

public class WSRefreshLayout extends SwipeRefreshLayout {
    public WSRefreshLayout(Context context) {
        super(context);
    }

    public WSRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WSRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WSRefreshLayout(@NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        // super runs first so any header or footer declared by id is resolved; both are then
        // replaced, since setHeaderView and setFooterView remove the previous view.
        super.onFinishInflate();
        Context context = getContext();
        setHeaderView(new WSRefreshView(context), buildRefreshHeaderParams(context));
        setFooterView(new WSLoadingMoreView(context), buildLoadingFooterParams(context));
    }

    public static LayoutParams buildRefreshHeaderParams(Context context) {
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    public static FrameLayout.LayoutParams buildFooterParams(Context context) {
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * Footer height comes from a dimension resource, with an equal negative bottom margin: with 60
     * px it lies just below the layout and is fully shown at scrollY 60.
     */
    public static LayoutParams buildLoadingFooterParams(Context context) {
        int height = context.getResources().getDimensionPixelSize(R.dimen.loading_more_footer_height);
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = -height;
        return params;
    }

    public void setHasMore(boolean hasMore) {
        Context context = getContext();
        if (hasMore) {
            setFooterView(new WSLoadingMoreView(context), buildLoadingFooterParams(context));
        }
        else {
            setFooterView(new WSNoMoreView(context), buildFooterParams(context));
        }
    }

    public void setHasRefresh(boolean hasRefresh) {
        Context context = getContext();
        if (hasRefresh) {
            setHeaderView(new WSRefreshView(context), buildRefreshHeaderParams(context));
        }
        else {
            // A plain View does not implement HeaderAndFooter, so the header wrapper reports
            // threshold 0 and pulling down can no longer arm a refresh.
            setHeaderView(new View(context), buildRefreshHeaderParams(context));
        }
    }
}
