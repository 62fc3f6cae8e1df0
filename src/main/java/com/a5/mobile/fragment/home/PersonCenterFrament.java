/*
 * Returns layout id 0 and leaves every lifecycle, global-layout and scroll callback it implements
 * empty, so it loads and reacts to nothing of its own.
 */
package com.a5.mobile.fragment.home;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.widget.ScrollViewObservable;

/**
 * 个人中心
 */
public class PersonCenterFrament extends BaseFragment implements
        ViewTreeObserver.OnGlobalLayoutListener, ScrollViewObservable.ScrollViewListener {

    @Override
    protected int getContentLayoutId() {
        // Zero is what the base class receives as the content layout id.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onGlobalLayout() {

    }


    @Override
    public void onScrolled(ScrollViewObservable scrollView, int x, int y, int oldx, int oldy) {

    }
}
