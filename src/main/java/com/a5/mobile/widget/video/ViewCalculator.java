/*
 * Estimates what percentage of a view's height is on screen, measuring the
 * R.id.article_video_screen child when the view has one. getVisibilityPercents fills a shared
 * static Rect with the local visible rect, and the two private checks read that rect. A null view,
 * or a view whose rect matches neither clip case, reports 100.
 */
package com.a5.mobile.widget.video;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.a5.mobile.R;

public class ViewCalculator {

    /**
     * One instance is shared by all calls and holds whatever the last getVisibilityPercents call
     * measured, so the checks below are meaningful only right after it.
     */
    private static final Rect visibleRect = new Rect();

    public static int getVisibilityPercents(View currentView) {

        int percents = 100;

        Log.v("VideoManager", ">> getVisibilityPercents currentView " + currentView);

        if (currentView != null) {
            View videoScreen = currentView.findViewById(R.id.article_video_screen);
            if (videoScreen != null) {
                currentView = videoScreen;
            }
        }

        if (currentView != null) {

            currentView.getLocalVisibleRect(visibleRect);
            Log.v("VideoManager", "getVisibilityPercents mCurrentViewRect top " + visibleRect.top + ", left " + visibleRect.left
                    + ", bottom " + visibleRect.bottom + ", right " + visibleRect.right);

            int height = currentView.getHeight();

            Log.v("VideoManager", "getVisibilityPercents height " + height);

            // Top clipping is tested first, so a view clipped at both edges is measured from the
            // top only. The math multiplies before dividing, so a height of 300 with a top of 100
            // gives 20000 / 300 = 66.
            if (isTopClipped()) {
                percents = 100 * (height - visibleRect.top) / height;
            } else if (isBottomVisible(height)) {
                // A bottom of 150 on a view 200 tall gives 75.
                percents = 100 * (visibleRect.bottom) / height;
            }
        }

        Log.v("VideoManager", "<< getVisibilityPercents, percents " + percents);
        return percents;
    }

    private static boolean isBottomVisible(int height) {
        return visibleRect.bottom > 0 && (visibleRect.bottom < (height));
    }

    private static boolean isTopClipped() {
        return (visibleRect.top > 0);
    }


}
