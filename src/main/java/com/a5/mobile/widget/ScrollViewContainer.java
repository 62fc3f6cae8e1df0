/*
 * Stacks two scrolling children vertically and lets a drag move the whole pair, so the second
 * child slides up into the place of the first. The touch listeners set on the children in
 * onMeasure record whether the first is at its bottom or the second at its top. dispatchTouchEvent
 * adds finger travel to moveY only in those states, and onLayout places both children by that
 * offset. On release a timer posts a message every 2 ms to mHandler, which steps moveY by
 * SCROLL_STEP toward 0 or -scrollRange and lays out again until an end is reached. The hosting
 * Activity is told through CallBackInterface when either end is reached.
 */
package com.a5.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout {

    /**
     * Values of crtState: STATE_TO_SECOND and STATE_TO_FIRST make the handler animate toward that
     * child, and STATE_IDLE makes it stop the timer.
     */
    public static final int STATE_TO_SECOND = 0;
    public static final int STATE_TO_FIRST = 1;
    public static final int STATE_IDLE = 2;//闲置
    /**
     * Pixels moveY moves per timer message, so a scrollRange of 850 px takes 100 messages, about
     * 200 ms at the 2 ms period.
     */
    public static final float SCROLL_STEP = 8.5f;
    private View mFirst;// 可滚动的第一个子View
    private View mSecond;// 可滚动的第二个子View
    private int mWidth;// 可滚动的子View的宽度
    /**
     * Height of this container taken at the first onMeasure; moveY is kept within [-scrollRange,
     * 0].
     */
    private int scrollRange;// 可滚动的范围
    /**
     * Set on the first onMeasure so children and sizes are captured only once.
     */
    private boolean init = false;
    private int crtState = STATE_IDLE;
    /**
     * Shared vertical offset of both children: 0 shows the first child, -scrollRange shows the
     * second.
     */
    private float moveY;// scroll offset Y
    /**
     * Y of the previous touch event, so each move adds only the distance since that event.
     */
    private float last_y;
    /**
     * Which child is fully shown, 0 for the first and 1 for the second; it changes only when moveY
     * reaches an end.
     */
    private int crtView = 0;// Default value is 0
    private boolean view0Bottom;//判断view0是否滑到底部
    private boolean view1Top;//判断view1是否滑到顶部

    /**
     * Drives the release animation; it is created in init with mHandler as its target.
     */
    private MyTimer timer;// Timer to scroll child Views
    
    /**
     * Set in init to the hosting context and called whenever moveY is clamped at an end.
     */
    public CallBackInterface callback;
    
    /**
     * Must be implemented by the Activity this view is created in, because init casts the context
     * to it.
     */
    public interface CallBackInterface{
    	/**
    	 * @param paused true once the second child view is shown, false once the first one is back
    	 */
    	public void onScrollPauseChanged(boolean paused);
    }
    
    /**
     * Count of move events that did not scroll the container; -1 while extra pointers are down.
     */
    private int idleMoves;

    /**
     * Collects one gesture's events to measure fling speed on ACTION_UP; obtained or cleared on
     * ACTION_DOWN, and recycled and set to null after a release that starts a slide.
     */
    private VelocityTracker velocityTracker;

    /**
     * Starts true and is set false the first time the second child becomes fully shown, by drag or
     * by animation.
     */
    boolean first_open = true;

    public ScrollViewContainer(Context context) {
        super(context);
        init();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Field initializers run before this body, so mHandler already exists when the timer takes it.
     * The cast throws ClassCastException unless the context is an Activity implementing
     * CallBackInterface.
     */
    private void init() {
        callback = (CallBackInterface) (Activity) ScrollViewContainer.this.getContext();
        timer = new MyTimer(mHandler);
    }

    /**
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs at least two children, both ScrollViews, because the listeners cast them; sizes
        // taken here are not updated by later measures.
        if (!init) {
            init = true;
            // Using the container height means the second child slides in by exactly one height of
            // this view.
            scrollRange = getMeasuredHeight();
            mWidth = getMeasuredWidth();
            mFirst = getChildAt(0);
            mSecond = getChildAt(1);
            mSecond.setOnTouchListener(second_listener);
            mFirst.setOnTouchListener(first_listener);
        }
    }

    /**
     * Tracks whether the first child view is scrolled to its bottom.
     */
    private View.OnTouchListener first_listener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView firstScroll = (ScrollView) v;
            // The first child is at its bottom when scrollY equals content height minus viewport
            // height; for example, content 2000 and viewport 800 give a bottom at scrollY 1200.
            // The check runs before the ScrollView handles this event, so it reflects the position
            // before this touch.
            view0Bottom = (firstScroll.getScrollY() == (firstScroll.getChildAt(0).getMeasuredHeight() - firstScroll
                    .getMeasuredHeight()) && crtView == 0);
            // Returning false leaves the event to the ScrollView's own scrolling.
            return false;
        }
    };

    /**
     * Tracks whether the second child view is scrolled to its top.
     */
    private View.OnTouchListener second_listener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView secondScroll = (ScrollView) v;
            // The second child is at its top at scrollY 0, and this counts only while it is the
            // shown child.
            view1Top = (secondScroll.getScrollY() == 0 && crtView == 1);
            return false;
        }
    };

    /**
     * The first child's top is at moveY and the second sits directly below it, so at moveY
     * -scrollRange the second starts at firstHeight - scrollRange, which is 0 when the first child
     * is as tall as the container.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Position the first and second child
        mFirst.layout(0, (int) moveY,
                mWidth, mFirst.getMeasuredHeight() + (int) moveY);
        mSecond.layout(0, mFirst.getMeasuredHeight() + (int) moveY, mWidth, mFirst.getMeasuredHeight() + (int) moveY + mSecond.getMeasuredHeight());
    }

    /**
     * Sees every event before the children. It shifts moveY while a child is at its edge and
     * always passes the event on to super, changed to ACTION_CANCEL once the container has moved
     * far enough.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // One tracker is kept across gestures and cleared, rather than obtained again,
                // when it still exists.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                last_y = event.getY();
                velocityTracker.addMovement(event);
                idleMoves = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                idleMoves = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Only a drag made while the first child is at its bottom moves the container; a
                // finger moving up gives a negative delta and pulls the second child into view.
                if (view0Bottom && crtView == 0) {//滚动了view0，并且，view0已经在底部
                    moveY += (event.getY() - last_y);
                    // Clamp to [-scrollRange, 0]; reaching an end sets crtView and notifies, which
                    // decides which listener condition can start the next drag.
                    if (moveY > 0) {
                        moveY = 0;
                        crtView = 0;
                        callback.onScrollPauseChanged(false);
                    } else if (moveY < -scrollRange) {
                        moveY = -scrollRange;
                        crtView = 1;
                        callback.onScrollPauseChanged(true);
                        if (first_open) {
                            first_open = false;
                        }
                    }
                    // Past 8 px of travel the children get ACTION_CANCEL instead of the move, so
                    // the first ScrollView stops scrolling along; moveY -10 cancels, while -5
                    // still reaches the child.
                    if (moveY < -8) {//滚动距离够大了，就不要让其它子view响应滚动事件了
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (view1Top && crtView == 1) {//滚动了view1，并且，view1已经在顶部
                    moveY += (event.getY() - last_y);
                    if (moveY < -scrollRange) {
                        moveY = -scrollRange;
                        crtView = 1;
                        callback.onScrollPauseChanged(true);
                    } else if (moveY > 0) {
                        moveY = 0;
                        crtView = 0;
                        callback.onScrollPauseChanged(false);
                    }
                    // Mirror of the 8 px rule measured from -scrollRange: with scrollRange 800,
                    // any moveY above -792 cancels.
                    if (moveY > 8 - scrollRange) {//滚动距离够大了，就不要让其它子view响应滚动事件了
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    idleMoves++;
                }
                // Updated after every move, including moves that did not shift the container, so a
                // drag that starts later begins from the current finger position.
                last_y = event.getY();
                // onLayout applies the new moveY.
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                last_y = event.getY();
                velocityTracker.addMovement(event);
                // Units of 700 ms give pixels per 700 ms, so the threshold of 500 below is about
                // 714 px per second.
                velocityTracker.computeCurrentVelocity(700);
                float yVelocity = velocityTracker.getYVelocity();
                // A release exactly at either end needs no slide.
                if(moveY != 0 && moveY != -scrollRange ){
                    // A slow release goes to the nearer child; with scrollRange 800, moveY -400 or
                    // lower goes to the second child and -399 goes back to the first.
                    if (Math.abs(yVelocity) < 500) {//速度小于500，认为手指没有在滑动，切换动画要走完
                        if (moveY <= -scrollRange /2) {
                            crtState = STATE_TO_SECOND;
                        } else if(moveY > -scrollRange /2) {
                            crtState = STATE_TO_FIRST;
                        }
                    } else if (yVelocity < 0) {//速度大于500，认为手指还在滑动，滑动方向向上
                        crtState = STATE_TO_SECOND;
                    } else {
                        crtState = STATE_TO_FIRST;
                    }
                    // Starts messages to mHandler every 2 ms, beginning at once.
                    timer.schedule(2);
                    try {
                        // The tracker is recycled only when a slide starts; after a release at an
                        // end it stays and is cleared on the next ACTION_DOWN.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A slide cut off by a detach goes on from where it stopped.
        if (crtState != STATE_IDLE) {
            timer.schedule(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the task and the Timer thread; schedule creates a new Timer, so
        // onAttachedToWindow can start again.
        timer.release();
    }


    /**
     * The no-argument Handler is bound to the Looper of the thread that builds this view, so moveY
     * changes here run on that thread and not on the Timer thread. Each message moves moveY one
     * step toward the target.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (moveY != 0) {
                if (crtState == STATE_TO_SECOND) {
                    moveY -= SCROLL_STEP;
                    // Overshoot is clamped; for example, -795 - 8.5 = -803.5 becomes -800 when
                    // scrollRange is 800, and the state goes idle.
                    if (moveY <= -scrollRange) {
                        moveY = -scrollRange;
                        crtState = STATE_IDLE;
                        crtView = 1;
                        callback.onScrollPauseChanged(true);
                        if (first_open) {
                            first_open = false;
                        }
                    }
                } else if (crtState == STATE_TO_FIRST) {
                    moveY += SCROLL_STEP;
                    if (moveY >= 0) {
                        moveY = 0;
                        crtState = STATE_IDLE;
                        crtView = 0;
                        callback.onScrollPauseChanged(false);
                    }
                } else {// crtState==STATE_IDLE
                    // The message after an end is reached finds the state idle and stops the
                    // repeating task.
                    timer.cancel();
                }
            }
            requestLayout();
        }
    };

    /**
     * Wraps java.util.Timer and keeps at most one repeating task, which posts an empty message to
     * the handler.
     */
    class MyTimer {
        private Handler handler;
        private Timer timer;
        private MyTask mTask;

        public MyTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * @param period millisecond
         * 从0开始，每period重复
         */
        public void schedule(long period) {
            // The previous task is cancelled first so that only one stream of messages runs.
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            mTask = new MyTask(handler);
            // A Timer cancelled by release cannot take new tasks, so a fresh one is made.
            if (timer == null) {
                timer = new Timer();
            }
            // Runs with no delay and then every period milliseconds.
            timer.schedule(mTask, 0, period);
        }

        private void release() {
            cancel();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void cancel() {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
        }

        class MyTask extends TimerTask {
            private Handler handler;

            public MyTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the Timer thread and only posts a message, leaving the work to the
                // handler's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    public int getCurrentView(){
    	return crtView;
    }
    /**
     * Only sets the state; the slide follows when the timer is next scheduled, for example in
     * onAttachedToWindow.
     */
    public void setState(int state){
    	this.crtState = state;
    }
}
