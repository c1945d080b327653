package com.norviza.clubprogram.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.PresenterBase;
import ui.BaseView;

/**
 * A screen with a presenter. createPresenter runs before the layout and the hooks, and the
 * presenter is attached to this screen; it is detached (which disposes its requests) in onDestroy.
 */
public abstract class BaseMvpActivity<P extends PresenterBase> extends BaseActivity implements BaseView {

    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
