package com.norviza.clubprogram.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.PresenterBase;
import ui.BaseView;

/**
 * A page with a presenter: created and attached in onCreate, before the view and its hooks, and
 * detached (disposing its requests) in onDestroy.
 */
public abstract class BaseMvpFragment<P extends PresenterBase> extends BaseFragment implements BaseView {

    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
