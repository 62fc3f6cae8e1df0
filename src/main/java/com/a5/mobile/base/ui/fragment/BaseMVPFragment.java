/*
 * Ties a presenter of type T to the Fragment lifecycle the same way the MVP Activity base does,
 * adding the fragment-only steps of attach, view creation, view destruction and detach. The
 * presenter is made in createPresenter during onCreate and attached to this fragment before
 * super.onCreate. Each callback forwards only when the presenter is not null.
 */
package com.a5.mobile.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.common.fragment.BaseFragment;

/**
 * 描述：基于MVP架构的Fragment 其他业务Fragment的基类
 */

public abstract class BaseMVPFragment<T extends BasePresenter> extends BaseFragment {
    protected T presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment lifecycle calls onAttach before onCreate, so presenter is non-null here
        // only if it was set before createPresenter runs.
        if (presenter != null) {
            presenter.onAttach();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 子类在此创建presenter
        createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter hears onCreateView after the base class has built the view but before that
        // view is returned.
        if (presenter != null) {
            presenter.onCreateView();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.onViewCreated();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroy() {
        // This method, onDestroyView and onDetach all notify the presenter before calling super.
        // detachView follows onDestroy so the view is still reachable during it.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDetach();
    }

    protected abstract void createPresenter();
}
