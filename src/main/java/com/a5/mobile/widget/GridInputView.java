/*
 * Contract for the grid input box: reading, setting and clearing its characters, masking them, and
 * listening for changes.
 */
package com.a5.mobile.widget;

/**
 * 输入框
 */
interface GridInputView{

    /**
     * 获取输入内容
     */
    String getCentent();

    /**
     * 清除内容
     */
    void clear();

    /**
     * 设置输入内容
     */
    void setCentent(String centent);

    /**
     * 设置是否显示输入内容
     */
    void setCententVisibility(boolean visibility);

    /**
     * 切换显示
     */
    void toggleCententVisibility();

    /**
     * The listener is called after typing or deleting changes the content.
     */
    void setOnCententChangedListener(GridInputBoxView.OnCententChangedListener listener);

    /**
     * 设置输入内容类型
     * @see GridInputType
     */
    void setCententType(GridInputType type);

}
