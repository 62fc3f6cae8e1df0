/*
 * Ties a presenter of type T to the Activity lifecycle: subclasses create it in createPresenter,
 * and each lifecycle callback is forwarded to it only when it is not null.
 */
package com.a5.mobile.base.ui.activity;

import android.os.Bundle;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.common.activity.BaseActivity;

/**
 * 描述：基于MVP架构的Activity其他业务Activity的基类
 */

public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 子类在此创建presenter
        createPresenter();
        // Attaching before super.onCreate means the view is already set on the presenter while the
        // base class runs its own onCreate, and presenter.onCreate runs only after that.
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy is forwarded before detachView, so the presenter can still reach the view
        // while it cleans up.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null) {
            presenter.onRestart();
        }
    }

    protected abstract void createPresenter();

    protected T presenter;
}
