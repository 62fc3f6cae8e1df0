/*
 * A LinearLayout that swallows every touch while it is shown: both dispatch and intercept report
 * the event as taken, so its children never see it.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning true without calling super skips the children and this view's own
		// onTouchEvent.
		if(isShown()){
			return true;
		}else{
			return super.dispatchTouchEvent(event);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(isShown()){
			return true;
		}else{
			return super.onInterceptTouchEvent(event);
		}
	}
	
}
