package com.a5.mobile.common.request.loadingmanager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description ：UI加载接口
 */

public interface LoadingManager {

    /**
     * 返回当前LoadingManager类型的枚举值
     *
     * @return LoadingManager类型，值见LoadingUiType
     */
    LoadingUiType getUiType();


    /**
     * 显示请求数据的UI
     *
     * @param container 加载界面的可放置的界面位置
     * @param params    加载界面的可放置的界面参数
     * @param message   加载提示信息
     * @return 返回显示的 View对象
     */
    View showLoading(ViewGroup container, ViewGroup.LayoutParams params, String message);

    /**
     * 显示网络错误的UI
     *
     * @param container 加载界面的可放置的界面位置
     * @param params    加载界面的布局参数
     * @return 返回显示的 View对象
     */
    View showNetError(ViewGroup container, ViewGroup.LayoutParams params);

    /**
     * 显示空数据的UI
     *
     * @param container 加载界面的可放置的界面位置
     * @param type      空数据类型
     * @param message   空数据提示信息
     * @param params    加载界面的可放置的界面参数
     * @return 返回显示的 View对象
     */
    View showEmpty(ViewGroup container, String message, int type, ViewGroup.LayoutParams params);

    /**
     * 显示继续网络错误的UI信息
     *
     * @param container 加载界面的可放置的界面位置
     * @param errCode   错误code
     * @param errInfo   错误信息
     * @param params    加载界面的可放置的界面参数
     * @return 返回显示的 View对象
     */
    View showNetErrorMessage(ViewGroup container, String errCode, String errInfo, ViewGroup.LayoutParams params);


    /**
     * 显示接口404错误的UI
     *
     * @param container 加载界面的可放置的界面位置
     * @param params    加载界面的可放置的界面参数
     * @return 返回显示的 View对象
     */
    View showNotFound(ViewGroup container, ViewGroup.LayoutParams params);


    /**
     * 移除加载状态显示
     *
     * @param container  加载界面的可放置的界面位置
     */
    View removeFrom(ViewGroup container);


    /**
     * 给Loading界面的取消按钮添加滴东监听
     *
     * @param clickListener
     */
    void setCancleClickListener(View.OnClickListener clickListener);


    /**
     * 如果需要响应重新请求网络，需要给Loading的UI添加一个点击事件 给需要的地方添加事件
     *
     * @param reloadListener
     */
    void setReloadDataWhenClick(View.OnClickListener reloadListener);



    /**
     * 手动隐藏请求的UI
     *
     */
    void dismiss();



}
