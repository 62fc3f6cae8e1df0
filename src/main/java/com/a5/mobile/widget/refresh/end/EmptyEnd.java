/*
 * A PtrUIHandler view that takes up no room and draws nothing: onMeasure forces a 0 by 0 size
 * whatever the parent asks for, and the handler callbacks are empty, so the refresh frame's state
 * changes leave it untouched.
 */
package com.a5.mobile.widget.refresh.end;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.a5.mobile.widget.refresh.PtrFrameLayout;
import com.a5.mobile.widget.refresh.PtrUIHandler;
import com.a5.mobile.widget.refresh.indicator.PtrIndicator;

/**
 * 不占空间、不显示内容的 end view
 */

public class EmptyEnd extends View implements PtrUIHandler {

    public EmptyEnd(Context context) {
        this(context, null);
    }

    public EmptyEnd(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyEnd(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are replaced with EXACTLY 0, so a fixed or match_parent size given in layout
        // XML still measures to 0 by 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
    }

    /**
     * The five handler callbacks below have empty bodies, so pull, refresh and reset events never
     * change this view.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame, boolean isOnTouch) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isOnTouch, byte state, PtrIndicator ptrIndicator) {

    }
}
