package com.a5.mobile.common.request.loadingmanager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Null-tolerant front for a LoadingManager. Every call becomes a no-op returning null or false
 * while no manager is set, and the manager can be swapped at any time.
 */
public class RequestUiManager {

    /**
     * 加载界面显示处理类
     */
    protected LoadingManager loadingManager;
    /**
     * tag值
     */
    private String tag;


    public RequestUiManager(LoadingManager loadingManager) {
        this.loadingManager = loadingManager;
    }

    public LoadingManager getLoadingManager () {
        return this.loadingManager;
    }

    public void setLoadingManager(LoadingManager loadingManager) {
        this.loadingManager = loadingManager;
    }

    /**
     * 显示请求加载状态
     *
     * @param container            加载状态的界面
     * @param params               加载布局参数
     * @param enableBackgroundMask 显示加载界面对应的LoadingManager
     * @return 返回显示的界面 View对象
     */
    public View showLoading(ViewGroup container, ViewGroup.LayoutParams params, boolean enableBackgroundMask) {
        // When enableBackgroundMask is false nothing is shown and null is returned, whatever the
        // manager type.
        if (loadingManager != null && enableBackgroundMask) {
            // Passes a null message to the manager.
            return loadingManager.showLoading(container, params, null);
        }
        return null;
    }

    /**
     * 显示请求加载状态
     *
     * @param container            加载状态的界面
     * @param params               加载布局参数
     * @param enableBackgroundMask 显示加载界面对应的LoadingManager
     * @param loadingMsg           提示语
     * @return 返回显示的界面 View对象
     */
    public View showLoadingMessage(ViewGroup container, ViewGroup.LayoutParams params, boolean enableBackgroundMask, String loadingMsg) {
        if (loadingManager != null && enableBackgroundMask) {
            return loadingManager.showLoading(container, params, loadingMsg);
        }
        return null;
    }

    /**
     * 自定义网络错误界面
     *
     * @param container 加载状态的界面
     * @param params    加载布局参数
     * @return 返回显示的界面 View对象
     */
    public View showNetError(ViewGroup container, ViewGroup.LayoutParams params) {
        if (loadingManager != null) {
            return loadingManager.showNetError(container, params);
        }
        return null;
    }

    /**
     * 自定义空数据界面
     *
     * @param container 加载状态的界面
     * @param params    加载布局参数
     * @param message   空数据错误提示文字
     * @return 返回显示的界面 View对象
     */
    public View showEmpty(ViewGroup container, String message, int type, ViewGroup.LayoutParams params) {
        if (loadingManager != null) {
            return loadingManager.showEmpty(container, message, type, params);
        }
        return null;
    }

    /**
     * 自定义网络错误界面
     *
     * @param container 加载状态的界面
     * @param params    加载布局参数
     * @return 返回显示的界面 View对象
     */
    public View showNetErrorMessage(ViewGroup container, String errCode, String errInfo, ViewGroup.LayoutParams params) {
        if (loadingManager != null) {
            return loadingManager.showNetErrorMessage(container, errCode, errInfo, params);
        }
        return null;
    }


    /**
     * 自定义出现404接口
     *
     * @param container 加载状态的界面
     * @param params    加载布局参数
     * @return 返回显示的界面 View对象
     */
    public View showNotFound(ViewGroup container, ViewGroup.LayoutParams params) {
        if (loadingManager != null) {
            return loadingManager.showNotFound(container, params);
        }
        return null;
    }

    /**
     * 移除加载状态的界面
     *
     * @param container 加载状态的界面
     */
    public View removeFrom(ViewGroup container) {
        if (loadingManager != null) {
            return loadingManager.removeFrom(container);
        }
        return null;

    }

    /**
     * Behaves exactly like removeFrom.
     */
    public View clearFrom(ViewGroup container) {
        if (loadingManager != null) {
            return loadingManager.removeFrom(container);
        }
        return null;
    }


    /**
     * 重新刷新界面接口
     *
     * @param clickListener
     */
    public void setReloadListener(View.OnClickListener clickListener) {
        if (loadingManager != null) {
            loadingManager.setReloadDataWhenClick(clickListener);
        }
    }

    /**
     * 当前界面的Ui类型
     *
     * @return 如果界面的Ui类型一致，返回true
     */
    public boolean isUiType(LoadingUiType uiType) {
        // Compares enum constants by identity. With no manager set, every type gives false.
        if (loadingManager != null) {
            return loadingManager.getUiType() == uiType;
        }
        return false;
    }



    /**
     * 获取tag值
     *
     * @return
     */
    public String getTag() {
        return tag;
    }

    /**
     * 设置tag值
     *
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }


}
