/*
 * NestedScrollView that reports its vertical scroll offset to a listener while the user drags and,
 * after the finger lifts, keeps polling until the offset settles. onTouchEvent reports each touch
 * and on ACTION_UP starts the handler loop; the handler re-posts itself and reports on each poll,
 * sharing lastScrollY and idleCount with onTouchEvent. An optional controller view, once set,
 * scrolls the content back to the top when clicked and then hides itself.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>可以监听滚动进度的scrollview </p>
 * <p>当滚动的时候会持续回调滚动位置 </p>
 * <p> 滚动稳定以后会在处理handler中自动回调滚动位置 </p>
 * <p> ontouch事件中会回调滚动位置</p>
 */
public class ControlableScrollView extends NestedScrollView {

    private static final int CHECK_DELAY = 5;
    private static final int MAX_IDLE_COUNT = 5;

    private int scrollOffset = 0;
    private OnScrollListener scrollListener;
    private View controller;//需要控制回滚到顶部的view

    private int lastScrollY = 0;//存储上一次滚动的距离
    private int idleCount = 0;// 存储滚动稳定的总次数
    /**
     * Each poll compares the current offset with the previous one; with CHECK_DELAY 5 ms and
     * MAX_IDLE_COUNT 5 the loop ends after five unchanged polls in a row, about 25 ms of
     * stillness, and any movement resets the count to 0. The listener also receives the final,
     * unchanged offset.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int newY = getScrollY();
            //若滚动稳定的距离与存储的上次滚动的距离一致、则滚动次数 +1 ，否则次数置零
            if (lastScrollY == newY) {
                idleCount++;
            } else {
                idleCount = 0;
            }
            if (idleCount < MAX_IDLE_COUNT) {
                //若未达到最大滚动次数则，则每5毫秒检查一次
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), CHECK_DELAY);
                lastScrollY = newY;
            }
            if (scrollListener != null) {
                scrollListener.onScroll(lastScrollY);
            }
        }
    };
    private View firstChild = getChildAt(0);

    public ControlableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ControlableScrollView(Context context) {
        this(context, null);
    }

    public ControlableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setController(View controller) {
        this.controller = controller;
        // Replaces any click listener the controller view already had.
        this.controller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted, so the scroll runs on a later pass of the message queue rather than
                // inside the click callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        fullScroll(View.FOCUS_UP);
                    }
                });
                ControlableScrollView.this.controller.setVisibility(GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastScrollY = getScrollY();
        //触屏滑动时 会在滑动过程中回调距离
        if (scrollListener != null) {
            scrollListener.onScroll(lastScrollY);
        }
        //手指抬起后继续检查滚动是否稳定
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Starts the settle check from zero, so idle polls left over from an earlier gesture
            // do not cut the new loop short.
            idleCount = 0;
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    private void updateControllerVisibility() {
        //滚动到底部时显示
        if (firstChild != null && firstChild.getMeasuredHeight() <= getScrollY() + getHeight()) {
            controller.setVisibility(VISIBLE);
        } else {
            if (getScrollY() == 0) {
                controller.setVisibility(GONE);
            } else if (getScrollY() > 30) {
                controller.setVisibility(VISIBLE);
            }
        }
    }


    public interface OnScrollListener {
        void onScroll(int scrollDistance);
    }

}
