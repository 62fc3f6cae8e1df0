/*
 * Displays a TextView's text turned a quarter turn: measurement and the frame swap width and
 * height, and draw rotates the canvas right or left depending on the gravity set in XML.
 */
package com.a5.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class VerticalTextView extends TextView {
    /**
     * True turns the text clockwise; false, chosen by bottom gravity in the constructor, turns it
     * counterclockwise.
     */
    final boolean rotateRight;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //读写textview的xml属性
        int gravity = getGravity();
        // Bottom gravity picks a left turn and is replaced by top, e.g. BOTTOM|CENTER_HORIZONTAL
        // becomes TOP|CENTER_HORIZONTAL with rotateRight false; any other gravity is kept and the
        // text turns right.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateRight = false;
        } else {
            rotateRight = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 参数widthMeasureSpec指的是VerticalTextView的高度, 根据纵向排版的特点, VerticalTextView的高度等于文字的宽度
        // 同理heightMeasureSpec指的是VerticalTextView的宽度
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);

        //上面super完成后，getMeasuredWidth()和getMeasuredHeight()的值会基于内容也就是横向为基础计算
        //注意下面是高和宽替换(因为考虑内容是横向的，这里容器却是纵向)
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        //宽高互换：新的宽度为原来的高度(b - t)，新的高度为原来的宽度(r - l)
        return super.setFrame(l, t, b - t + l, r - l + t);
    }

    /**
     * 注意这里是绘制在容器的Canvas上的,因此左上角是当前容器的左上角
     */
    @Override
    public void draw(Canvas canvas) {
        if (rotateRight) {
            //text默认是坚版的，这里要改成横版显示，就需要把坚版往右边移一些
            canvas.translate(getHeight(), 0);
            //然后再向右旋转90
            canvas.rotate(90);
        } else {
            //text默认是坚版的，这里要改成横版显示，就需要把坚版往下移一些
            canvas.translate(0, getWidth());
            //然后再向左旋转90
            canvas.rotate(-90);
        }
        //重新设置好显示区域
        canvas.clipRect(0, 0, getWidth(), getHeight());
        //直接调用super的draw(Canvas c)时，已经是基于移动后画布的左上角开始画了，x,y方向继续不变
        super.draw(canvas);
    }
}
