/*
 * Base for chat pages that supply their own view. A presenter from createPresenter is attached to
 * the page in onCreate and detached in onDestroy. The initView, initData and initListener hooks
 * run in that order from onActivityCreated. The page is also the view passed to the presenter: it
 * shows toasts through the host activity and keeps one non-cancellable progress dialog, which is
 * reused across showProgress calls and closed on destroy.
 */
package com.norviza.clubprogram.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import base.PresenterBase;
import ui.BaseView;

/**
 * Base of the chat pages, which inflate and bind their own view. The presenter is created and
 * attached in onCreate; onActivityCreated runs initView, initData and initListener, after the
 * subclass has read its arguments.
 */
public abstract class EaseFragment<P extends PresenterBase> extends Fragment implements BaseView {

    protected P presenter;
    protected Activity activity;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Captured here so that showToast and showProgress have a Context; it stays null until the
        // page is attached.
        activity = getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // createPresenter may return null, in which case the page runs without a presenter and the
        // detach in onDestroy is skipped too.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Runs after each onCreateView, so unlike BaseFragment the hooks repeat whenever the view is
     * rebuilt, for example when the page comes back from the back stack.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    public void showToast(String msg) {
        AppUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress(String msg) {
        // Skipped when there is no host or it is finishing, since the dialog is built on that
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built once and reused, so later calls only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before the presenter is detached, so no progress dialog outlives
        // the page.
        dismissProgress();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
