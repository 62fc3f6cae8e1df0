/*
 * Contract between the store task detail screen and its presenter. The view supplies a loading
 * indicator and its Activity. The presenter holds the task list and shares one task, chosen by
 * list position, to a platform.
 */
package com.a5.mobile.store.base;

import android.app.Activity;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTaskItemBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 门店任务详情界面API接口
 */
public interface IStoreTaskDetail {

    interface IStoreTaskDetailView extends BaseView {
        /**
         * 显示等待框
         */
        void showLoading();

        /**
         * 获取Activity实例
         */
        Activity getActivity();

        /**
         * 隐藏等待框
         */
        void hideLoading();
    }

    /**
     * The position passed to share indexes the list returned by getItems.
     */
    interface IStoreTaskDetailPresenter extends BasePresenter<IStoreTaskDetailView> {
        /**
         * 分享指定位置的任务
         *
         * @param shareMedia 分享到的平台
         * @param position   任务在列表中的位置
         */
        void share(SHARE_MEDIA shareMedia, int position);

        /**
         * 获取数据
         */
        List<StoreTaskItemBean> getItems();
    }
}
