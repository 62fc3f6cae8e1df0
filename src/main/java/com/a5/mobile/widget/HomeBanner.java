/*
 * Shows pages in a looping view pager with a page indicator, and advances them automatically on a
 * timer. The indicator follows page selection. restartTimer rebuilds the timer, which is created
 * on attach when auto scrolling is on. Touch events and a view-tree scroll listener pause and
 * resume the timer: it pauses while the banner is pressed or scrolled fully out of view.
 * onDetachedFromWindow removes the listener and drops the timer.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.brilelia.uikit.component.IndicatorView;
import com.brilelia.uikit.component.LoopViewPager;
import com.brilelia.uikit.utils.HandlerTimer;

public class HomeBanner extends RelativeLayout {
    private HandlerTimer timer;
    /**
     * Passed to HandlerTimer as the delay between automatic page changes; it stays 5000 unless
     * setScrollInterval changes it.
     */
    private int scrollInterval = 5000;
    private static final int DEFAULT_INTERVAL = 5000;
    private boolean autoScroll = true;
    /**
     * True from ACTION_DOWN until the next up, cancel or outside event. While it is true, the
     * scroll listener leaves the timer alone.
     */
    private boolean touching = false;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    protected LoopViewPager viewPager;
    protected IndicatorView indicatorView;

    public HomeBanner(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.component_imagebanner, this);
        bindViews(root);
    }

    public IndicatorView getIndicatorView() {
        return indicatorView;
    }

    private void bindViews(View root) {
        viewPager = (LoopViewPager) root.findViewById(R.id.viewpager);
        indicatorView = (IndicatorView) root.findViewById(R.id.indicator);
        indicatorView.setUnfocusColor(getResources().getColor(R.color.banner_unfocus_color));
        indicatorView.setFocusColor(getResources().getColor(R.color.white));


        viewPager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Created only once and reused when setLayout rebinds, so the object removed in
        // onDetachedFromWindow is the one added in onAttachedToWindow. On each view-tree scroll it
        // starts the timer while any part of the banner is visible on screen, and stops it once
        // none is.
        scrollListener = scrollListener != null ? scrollListener : new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!touching) {
                    Rect rect = new Rect();
                    if (HomeBanner.this.getGlobalVisibleRect(rect)) {
                        if (timer != null) {
                            timer.start();
                        }
                    } else {
                        if (timer != null) {
                            timer.stop();
                        }
                    }
                }
            }
        };
    }

    private void restartTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        // With autoScroll off, the old timer is dropped and no new one is made, so the banner
        // stays on its page.
        if (autoScroll) {
            timer = new HandlerTimer(scrollInterval, new Runnable() {
                @Override
                public void run() {
                    // Reads the viewPager field on every tick, so a pager swapped in by setLayout
                    // is used. The next page wraps: with 3 pages and current item 2, (2 + 1) % 3 =
                    // 0.
                    if (viewPager == null || viewPager.getAdapter() == null) {
                        return;
                    }
                    int count = viewPager.getAdapter().getCount();
                    if (count == 0) {
                        return;
                    }
                    int index = (viewPager.getCurrentItem() + 1) % count;
                    viewPager.scrollToItem(index, true);
                }
            });
            timer.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the scroll listener and builds a fresh timer, so the countdown
        // restarts.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /**
     * After this, neither touch release nor the scroll listener has a timer to start. Only attach,
     * setAutoScroll or setScrollInterval create one again.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }

    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        restartTimer();
    }

    public void setScrollInterval(int scrollInterval) {
        this.scrollInterval = scrollInterval;
        restartTimer();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // The adapter must not be null, because its count sets the indicator size. setAdapterAt
        // also moves the pager and the indicator to pos.
        indicatorView.setTotal(adapter.getCount());
        indicatorView.setIndex(0);
    }

    public void setAdapterAt(PagerAdapter adapter, int pos) {
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
        indicatorView.setTotal(adapter.getCount());
        indicatorView.setIndex(pos);
    }

    public void setLayout(int layoutRes) {
        View layout = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        setLayout(layout);
    }

    public void setLayout(View view) {
        // A custom layout must contain both the viewpager and indicator ids, or a RuntimeException
        // is thrown. It replaces all current children and is rebound, while the existing timer is
        // kept.
        if (view.findViewById(R.id.viewpager) == null || view.findViewById(R.id.indicator) == null) {
            throw new RuntimeException("banner need two views which's are viewpager and indicator");
        }
        removeAllViews();
        addView(view);
        bindViews(view);
    }

    public boolean isTouching() {
        return touching;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch state is updated before children receive the event, so a press pauses auto
        // scrolling even when a child consumes the touch.
        updateTouchState(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void updateTouchState(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (timer != null) {
                timer.stop();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_OUTSIDE
                || ev.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            if (timer != null) {
                timer.start();
            }
        }
    }
}
