/*
 * Declares what a view offers its presenter: switching between loading, success, network-error,
 * response-error, 404 and empty-data states for a given LoadingUiType, showing text or image
 * toasts, and supplying a context plus statistics data.
 */
package com.a5.mobile.base.mvp;

import android.content.Context;

import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.log.statistics.StatisticsLogBean;

import java.util.Map;

public interface BaseView {
    /**
     * 显示开始加载的视图
     */
    void showBeginLoadingView(LoadingUiType showType, boolean mHideAd);

    /**
     * Same as the two-argument form, with an emptyImg value also passed to the view.
     */
    void showBeginLoadingView(LoadingUiType showType, boolean mHideAd, int emptyImg);

    /**
     * 显示加载成功的页面
     */
    void showSuccessView(LoadingUiType successView);

    /**
     * 显示加载网络错误的页面
     */
    void showNetErrorView(LoadingUiType mType);

    /**
     * 显示接口提示错误信息
     */
    void showResponseErrorView(LoadingUiType mType, String errorCode, String message);

    /**
     * 显示页面找不到
     */
    void showPage404View(LoadingUiType mType);

    /**
     * 提示空数据
     */
    void showEmptyDataView(LoadingUiType mType);

    /**
     * These overloads take emptyImg and, in the next one, tipId as well; what is done with them is
     * left to the implementing view.
     */
    void showEmptyDataView(LoadingUiType mType, int emptyImg);

    void showEmptyDataView(LoadingUiType mType, int emptyImg,int tipId);

    /**
     * 提示Toast信息
     */
    void toast(int stringId);
    void toast(String content);
    void toastLong(int toastLong);
    void toastLong(String content);

    /**
     * 提示图片信息
     * @param stringId 图片ID
     * @param duration 展示时长
     */
    void showToastImg(int stringId,int duration);
    /**
     * 提示图片信息
     * @param imgUrl 图片地址
     * @param duration 展示时长
     */
    void showToastImg(String imgUrl, int duration);

    /**
     * 获取view context
     */
    Context getViewContext();

    /**
     * Supplies the statistics bean here and, below, a parameter map, both taken from this view for
     * logging.
     */
    StatisticsLogBean getStatisticsLogBean();

    Map<String,Object> getStatisticsLogParam();
}
