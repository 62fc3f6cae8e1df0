/*
 * Forces a RelativeLayout to be square, with its side equal to the width offered by the parent.
 * The parent's height spec is read but then ignored.
 */
package com.brilelia.uikit.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		super(context);
	}
	
	public SquareLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
        // getDefaultSize with a minimum of 0 returns the spec's size for AT_MOST and EXACTLY, and
        // 0 for UNSPECIFIED. An unbounded width therefore gives a 0 by 0 layout.
        int width = getDefaultSize(0, widthMeasureSpec);   
        int height = getDefaultSize(0, heightMeasureSpec);   
        setMeasuredDimension(width, height);   
        width = getMeasuredWidth();   
        height = getMeasuredHeight();
        
        int childWidthSize = width;  
        // 高度与宽度一致, 保持正方形
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY); 
        // For example, an offered width of 360 makes the children see an exact 360 by 360 box.
        heightMeasureSpec = widthMeasureSpec;
  
        // RelativeLayout sets the final measured size here, replacing the provisional one set
        // above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
