/*
 * Contract tying a presenter to a BaseView: attach and detach bracket its use, and the remaining
 * methods mirror activity and then fragment lifecycle callbacks that the hosting page forwards.
 */
package com.a5.mobile.base.mvp;

/**
 * MVP中Presenter的接口: 跟随页面(BaseMVPActivity / BaseMVPFragment)的生命周期。
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * 绑定视图, 在页面onCreate之前调用
     */
    void attachView(V view);

    /**
     * 解绑视图, 在页面onDestroy时调用
     */
    void detachView();

    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * 以下跟随Fragment(BaseMVPFragment)的生命周期
     */
    void onAttach();

    void onCreateView();

    void onViewCreated();

    void onDestroyView();

    void onDetach();
}
