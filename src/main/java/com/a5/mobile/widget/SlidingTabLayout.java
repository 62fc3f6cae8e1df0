/*
 * Builds a row of tabs inside a HorizontalScrollView from a ViewPager's adapter and keeps it in
 * step with the pager. setViewPager registers this view as the pager's page-change listener and
 * builds the tabs. Page scroll callbacks then update currentTab and the scroll offset, which
 * centre the strip on the current tab and slide the indicator drawn in onDraw. Each tab is a
 * FrameLayout holding its title at child 0 and a hidden badge at child 1, an order the lookup
 * helpers rely on. Style setters store sizes in pixels and then restyle or redraw.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a ViewPager: one tab per page, titled by the adapter's page titles. The
 * tab of the current page is drawn in the select colour with an indicator under it; the strip
 * follows the pager, and a tap on a tab turns the pager to its page. A tab can show a badge
 * with a number.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    private int currentTab;
    /**
     * How far the pager has moved from currentTab toward the next page, from 0 up to below 1; the
     * indicator and the scroll position blend by it.
     */
    private float currentPositionOffset;

    private float tabPadding;
    private float textSize;
    private int textSelectColor = Color.parseColor("#E4393C");
    private int textUnselectColor = Color.parseColor("#666666");
    private int indicatorColor = Color.parseColor("#E4393C");
    private int indicatorHeight;
    private int dividerColor;
    private int dividerWidth;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to at least the strip's width. With weight 1 on
        // each tab, a narrow set of tabs shares the extra width.
        setFillViewport(true);
        // Lets onDraw run, which paints the dividers and the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabPadding = dp2px(20);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = (int) dp2px(2);
        // At least one pixel, so a 0.5dp divider still shows on low-density screens.
        dividerWidth = Math.max(1, (int) dp2px(0.5f));
    }

    /**
     * Makes one tab per page of the pager and follows it
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            // Checked up front because notifyDataSetChanged reads the adapter straight away.
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (viewPager != null) {
            // Detaching from a previous pager stops its page events from moving this strip.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter */
    public void notifyDataSetChanged() {
        // Needs a pager set through setViewPager. The tabs are rebuilt from scratch, so badges and
        // badge offsets set earlier are gone, and a null title becomes an empty tab.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        tab.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int badgeSize = (int) dp2px(16);
        badge.setMinWidth(badgeSize);
        badge.setPadding((int) dp2px(3), 0, (int) dp2px(3), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#E4393C"));
        badgeBg.setCornerRadius(badgeSize / 2f);
        badge.setBackground(badgeBg);
        badge.setVisibility(View.GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, badgeSize, Gravity.CENTER));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current page's tab reports a reselect instead of turning the pager.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Inserting at position keeps each child's index equal to its page index, which titleAt
        // and badgeAt rely on.
        tabsContainer.addView(tab, position, lp);
    }

    private TextView titleAt(int position) {
        // Unlike badgeAt, this has no range check, so position must be a valid tab index.
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    private TextView badgeAt(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            TextView title = titleAt(i);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Only titles are recoloured here. It runs on page selection, not during a swipe, so
            // colours switch once the new page is chosen.
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    public TextView getTitleView(int position) {
        return titleAt(position);
    }

    /** @param tabPadding horizontal padding of each tab, in dp */
    public void setTabPadding(float tabPadding) {
        // Given in dp and stored in pixels, like the other sizes.
        this.tabPadding = dp2px(tabPadding);
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Colour of the lines between the tabs (none while it is 0) */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows num in a badge on the tab at position
     */
    public void showBadge(int position, int num) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            // Numbers over 99 read 99+; any other value, including 0 or a negative one, is shown
            // as it is.
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setVisibility(View.VISIBLE);
        }
    }

    public void hideBadge(int position) {
        TextView badge = badgeAt(position);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Places the badge of the tab at position beside the end of its title
     *
     * @param leftPadding   distance from the title's end, in dp
     * @param bottomPadding distance above the title's middle, in dp
     */
    public void setBadgeMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badgeAt(position);
        if (badge == null) {
            return;
        }
        TextView title = titleAt(position);
        float textWidth = title.getPaint().measureText(title.getText().toString());
        float textHeight = title.getPaint().descent() - title.getPaint().ascent();
        // The badge is centred in the tab like the title, so moving it by half the text width puts
        // its centre at the title's end: a 60px title moves it 30px plus leftPadding.
        badge.setTranslationX(textWidth / 2 + dp2px(leftPadding));
        // A negative Y lifts it above the tab's middle by half the text height plus bottomPadding.
        badge.setTranslationY(-(textHeight / 2 + dp2px(bottomPadding)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the swipe, and positionOffset is the fraction of the
        // next page shown.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Zeroing the offset puts the indicator fully under the selected tab until the next scroll
        // callback.
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (getTabCount() <= 0 || currentTab >= getTabCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Centres the current tab, shifted by the swipe fraction: tab left 300, tab width 100,
        // strip width 400 and offset 0.5 give 300 + 50 - 150 = 200. A negative result clamps to 0.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getTabCount();
        if (isInEditMode() || count <= 0 || currentTab >= count) {
            return;
        }
        int height = getHeight();
        if (dividerColor != 0) {
            dividerPaint.setColor(dividerColor);
            float inset = dp2px(12);
            // Dividers sit at the right edge of every tab but the last, inset 12dp from top and
            // bottom.
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), inset, tab.getRight() + dividerWidth, height - inset, dividerPaint);
            }
        }
        // the indicator lies under the title of the current tab and slides to the next one
        TextView title = titleAt(currentTab);
        View tab = tabsContainer.getChildAt(currentTab);
        float width = title.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        // During a swipe the indicator's left edge and width move linearly toward the next title:
        // left 40, width 60, next left 180, next width 80 and offset 0.25 give left 75 and width
        // 65.
        if (currentPositionOffset > 0 && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            float nextWidth = titleAt(currentTab + 1).getWidth();
            float nextLeft = next.getLeft() + (next.getWidth() - nextWidth) / 2;
            left = left + currentPositionOffset * (nextLeft - left);
            width = width + currentPositionOffset * (nextWidth - width);
        }
        indicatorPaint.setColor(indicatorColor);
        // The indicator fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, height - indicatorHeight, left + width, height, indicatorPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
