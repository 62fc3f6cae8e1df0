/*
 * Builds the home screen's tab area as a RelativeLayout. The constructor adds the tab host's
 * container and a styled divider. setAdapter lazily adds a pager above the divider, fills it with
 * pages, binds the tab host, and then applies any tab requested earlier through switchToTab.
 * Regaining window focus logs one page view while MainPageCache's leave flag is set, and detaching
 * unregisters the tabs.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.a5.mobile.adapter.NavigationFragmentAdapter;
import com.a5.mobile.adapter.NavigationTabAdapter;
import com.a5.mobile.data.cache.MainPageCache;
import com.a5.mobile.data.event.UpdataTabLogEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.widget.navigationbar.NavigationTabHost;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *         首页Tab容器,包含Tab选中状态分割线
 */
public class NavigationTabView extends RelativeLayout {
    /**
     * Sentinel stored in pendingTab when no deferred selection is waiting.
     */
    public static final int NO_POSITION = -1;
    /**
     * Filled by readStyle before addDivider reads it.
     */
    private int dividerColor;
    private int dividerHeight;
    private NavigationTabHost tabHost;
    private SlideViewPager viewPager;
    /** a tab asked for before the tabs were bound, selected when they are */
    private int pendingTab = NO_POSITION;

    public NavigationTabView(Context context) {
        super(context);
        init(context, null);
    }

    public NavigationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NavigationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NavigationTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Must come before addDivider, which uses the colour and height read here.
        readStyle(context, attributeSet);

        createTabHost(context);
        addDivider(context);
    }

    private void readStyle(Context context, AttributeSet attributeSet) {
        // attributeSet is null from the one-argument constructor, and then the defaults below
        // apply.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TabContainerViewStyle);

        dividerColor = typedArray.getColor(5, Color.BLACK);
        // Falls back to one dp converted to pixels.
        dividerHeight = typedArray.getDimensionPixelSize(6,
                AndroidUtils.dpToPx(1, context));

        // The TypedArray has to be recycled once the values are copied out.
        typedArray.recycle();
    }

    private void createTabHost(Context context) {
        tabHost = new NavigationTabHost(context);
        addView(tabHost.getContainer());
    }

    private void addDivider(Context context) {
        View divider = new View(context);
        divider.setId(R.id.divide_tab);

        divider.setBackgroundColor(dividerColor);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
        // Only takes effect if a sibling carries the id linearlayout_tab.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.linearlayout_tab);
        divider.setLayoutParams(layoutParams);
        addView(divider);
    }

    private void ensureViewPager() {
        // The pager is created once, so repeated setAdapter calls reuse it and hand it to the tab
        // host only once.
        if (null == viewPager) {
            viewPager = new SlideViewPager(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // With the divider above the tab row, this stacks pager, divider and tabs from top to
            // bottom.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.divide_tab);

            viewPager.setLayoutParams(layoutParams);
            viewPager.setId(R.id.viewpager_tab);
            viewPager.setNoScroll(true);
            addView(viewPager);

            tabHost.setViewPager(viewPager);
        }
    }

    /**
     * Null until setAdapter has been called with a non-null adapter.
     */
    public ViewPager getContentViewPager() {
        return viewPager;
    }

    public void setAdapter(NavigationTabAdapter adapter) {
        // A null adapter is ignored and leaves the view unchanged.
        if (null != adapter) {
            ensureViewPager();
            // A limit equal to the page count keeps every page alive; with five tabs, all five
            // fragments stay in memory.
            viewPager.setOffscreenPageLimit(adapter.getNavigationCount());
            // the pager has its pages before a tab is selected: before that it takes no page
            viewPager.setAdapter(new NavigationFragmentAdapter(adapter));
            tabHost.bindAdapter(adapter);
            // Applied only after binding, then reset so a later setAdapter does not select it
            // again.
            if (NO_POSITION != pendingTab) {
                tabHost.selectTab(pendingTab);
                pendingTab = NO_POSITION;
            }
        }
    }

    /**
     * Selects the tab, or, while no tabs are bound yet, keeps it for setAdapter.
     */
    public void switchToTab(int pos) {
        // Only the latest request is kept: calling switchToTab(2) and then switchToTab(3) before
        // binding ends on tab 3.
        if (CollectionUtils.isEmpty(tabHost.getItems())) {
            pendingTab = pos;
        } else {
            tabHost.selectTab(pos);
        }
    }

    /**
     * Unlike switchToTab, this forwards straight to the tab host with no deferral.
     */
    public void selectTab(int pos) {
        tabHost.selectTab(pos);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdataTabLog(UpdataTabLogEvent updatalog){
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean isFirst=   MainPageCache.getInstance().isLeavePage();
        // All three must hold: focus gained, tabs bound, and the leave flag set.
        if(hasWindowFocus&&tabHost!=null&&!CollectionUtils.isEmpty(tabHost.getItems())&&isFirst){
            tabHost.logPageView(tabHost.getSelectedPosition(),tabHost.getSelectedIndex());
            // Clearing the flag makes later focus gains skip logging while it stays false.
            MainPageCache.getInstance().setLeavePage(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabHost != null) {
            // Releases the tabs' registrations when the view leaves the window; the null check
            // guards against a missing tab host.
            tabHost.unregisterTabs();
        }
    }
}
