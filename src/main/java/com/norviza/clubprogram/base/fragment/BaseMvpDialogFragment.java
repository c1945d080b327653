package com.norviza.clubprogram.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.PresenterBase;
import ui.BaseView;

/**
 * A dialog with a presenter, created and attached in onCreate and detached in onDestroy. These
 * dialogs fill the screen unless isFullScreen says otherwise.
 */
public abstract class BaseMvpDialogFragment<P extends PresenterBase> extends BaseDialogFragment implements BaseView {

    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
