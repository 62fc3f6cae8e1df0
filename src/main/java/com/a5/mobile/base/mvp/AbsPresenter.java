/*
 * Base presenter that stores the attached view and gives empty defaults for every activity and
 * fragment lifecycle callback, so subclasses override only those they need.
 */
package com.a5.mobile.base.mvp;

/**
 * Presenter的基类: 保存绑定的视图, 生命周期方法默认什么都不做, 子类按需重写。
 */
public abstract class AbsPresenter<V extends BaseView> implements BasePresenter<V> {

    /**
     * 绑定的视图, detachView之后为null
     */
    protected V view;

    @Override
    public void attachView(V view) {
        // Replaces any earlier view without checks; subclasses read the protected field directly.
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this the field is null, so presenter code that runs later, such as a late request
        // callback, must check it before use.
        this.view = null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDetach() {
    }
}
