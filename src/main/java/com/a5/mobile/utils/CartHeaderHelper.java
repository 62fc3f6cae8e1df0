/*
 * Runs the cart page header: the left and edit/finish title texts, two tabs with count badges and
 * page indicators, and a header that slides up by at most one title height. Edit state travels
 * through EventBus: onClick posts the toggle, and this helper receives it back to relabel the
 * title. Tab taps move the attached pager, and the pager's page changes move the indicators. The
 * constructor registers with EventBus, so unregisterEventBus must be called when the header is
 * discarded.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.data.event.CartCountChangeEvent;
import com.a5.mobile.data.event.CartScrollListenerEvent;
import com.a5.mobile.data.event.CartStateChangeEvent;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.TabHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartHeaderHelper implements ViewPager.OnPageChangeListener, TabHelper.OnTabChangeListener {

    private Activity activity;

    @BindView(R.id.cart_header)
    LinearLayout mCartHeader;
    @BindView(R.id.title_right_tv)
    public TextView mRightTitleTv;
    @BindView(R.id.title_left_tv)
    public TextView mLeftTitleTv;

    // tab start
    @BindView(R.id.cart_tab)
    public View mCartTabView;
    @BindView(R.id.normal_icon)
    public ImageView mNormalIcon;
    @BindView(R.id.flash_icon)
    public ImageView mFlashIcon;
    @BindView(R.id.normal_indicator)
    public View mNormaIndicator;
    @BindView(R.id.flash_indicator)
    public View mFlashIndicator;
    @BindView(R.id.normal_num)
    public TextView mNormalNum;
    @BindView(R.id.flash_num)
    public TextView mFlashNum;
    // tab end
    private int headerOffset;//header偏移的量

    /**
     * Stays null until setViewPager is called; onTabChanged checks for null before using it.
     */
    private SlideViewPager viewPager = null;

    public CartHeaderHelper(Activity activity, View rootView) {
        this.activity = activity;
        ButterKnife.bind(this, rootView);
        initialize();
    }

    public void initialize() {
        EventBus.getDefault().register(this);
        // Title height in pixels. adjustHeaderOffset keeps topMargin between minus this value and
        // zero.
        headerOffset = activity.getResources().getDimensionPixelOffset(R.dimen.default_title_height);
        TabHelper.createTabsByIds(mCartTabView, R.id.normal_layout, this,
                R.id.normal_layout, R.id.flash_layout);
    }

    public void setViewPager(SlideViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    private void setNormalCount(int count) {
        // Zero or a negative count hides the badge instead of showing a number.
        if (count > 0) {
            mNormalNum.setText(String.valueOf(count));
            mNormalNum.setVisibility(View.VISIBLE);
        } else {
            mNormalNum.setVisibility(View.GONE);
        }
    }

    private void setFlashCount(int count) {
        if (count > 0) {
            mFlashNum.setText(String.valueOf(count));
            mFlashNum.setVisibility(View.VISIBLE);
        } else {
            mFlashNum.setVisibility(View.GONE);
        }
    }

    public void hideLeftTitle() {
        mLeftTitleTv.setVisibility(View.GONE);
    }

    /**
     * POSTING delivers the event on whichever thread posts it, regardless of the method name.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartStateChangeEvent event) {
        // The right title reads "finish" while editing and "edit" otherwise. onClick reads
        // this text back to choose the next state.
        if (event.isEdit) {
            mRightTitleTv.setText(R.string.cart_finish_text);
        } else {
            mRightTitleTv.setText(R.string.cart_edit_text);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartCountChangeEvent event) {
        // tradeType 1 drives the normal tab badge and 3 drives the flash badge; any other value is
        // ignored.
        switch (event.tradeType) {
            case 1:
                setNormalCount(event.count);
                break;
            case 3:
                setFlashCount(event.count);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartScrollListenerEvent event) {
    }

    @OnClick({R.id.title_right_tv, R.id.title_left_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_tv:
                // Finishes the activity only when it is a CartActivity; in any other host the left
                // title does nothing.
                if (Utils.isNotNull(activity) && activity instanceof CartActivity) {
                    activity.finish();
                }
                break;
            case R.id.title_right_tv:
                // The visible label is the only record of edit mode. For example, while it shows
                // finish a tap posts false, and the handler above switches the label back to edit.
                if (mRightTitleTv.getText().equals(activity.getString(R.string.cart_finish_text))) {
                    EventBus.getDefault().post(new CartStateChangeEvent(false));
                } else {
                    EventBus.getDefault().post(new CartStateChangeEvent(true));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 shows the flash indicator.
        if (position == 0) {
            mNormaIndicator.setVisibility(View.VISIBLE);
            mFlashIndicator.setVisibility(View.GONE);
        } else {
            mNormaIndicator.setVisibility(View.GONE);
            mFlashIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabChanged(Object tag, int position, int lastPosition,
                             boolean showAnimation, boolean animated) {
        // Switches the page only when showAnimation is true and a pager has been attached.
        if (showAnimation && Utils.isNotNull(viewPager)) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 调整header的offset
     *
     * @param yOffset old offset
     * @param scrollY new offset
     */
    public void adjustHeaderOffset(int yOffset, int scrollY) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCartHeader.getLayoutParams();
        // The delta is scrollY minus yOffset. A zero or negative delta counts as up and moves
        // topMargin toward -headerOffset; a positive delta moves it back toward 0.
        boolean yUp = (scrollY - yOffset) > 0 ? false : true;
        if (yUp) {
            // Example with headerOffset 100: topMargin -90 plus a delta of -20 gives -110, which
            // is clamped to -100.
            if (params.topMargin > -headerOffset) {
                params.topMargin += (scrollY - yOffset);
                if (params.topMargin < -headerOffset) {
                    params.topMargin = -headerOffset;
                }
                mCartHeader.requestLayout();
            }
        } else {
            // Example: topMargin -100 plus a delta of +30 gives -70; a margin already at 0 skips
            // the relayout.
            if (params.topMargin < 0) {
                params.topMargin += (scrollY - yOffset);
                if (params.topMargin > 0) {
                    params.topMargin = 0;
                }
                mCartHeader.requestLayout();
            }
        }
    }

    /**
     * Pairs with the register call in initialize; until it runs, EventBus keeps a reference to
     * this helper and its activity.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
