package com.a5.mobile.lib.base.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.a5.mobile.R;

/**
 * 以对话框样式显示的页面的基类: 贴在屏幕底部, 宽度铺满, 点击外部关闭。
 * 页面用对话框主题R.style.ActivityDialogStyle(在创建窗口前设置)。
 * 子类自己setContentView和绑定控件。
 */
public abstract class BaseDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.ActivityDialogStyle);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
    }

    /**
     * After the subclass has set its content view: a floating window is laid out to wrap its
     * content when the content is set, so the width and position are set here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
