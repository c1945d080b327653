package com.norviza.clubprogram.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import butterknife.ButterKnife;

/**
 * Base of the pages. The view is inflated from getLayoutId and bound with ButterKnife, then the
 * hooks run in this order: initView, initData, initListener, loadData; once a page, whose view is
 * kept and shown again when the page comes back. onDestroy runs releaseResources.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    /** The host activity, also used as this page's Context. */
    protected Activity context;
    private ProgressDialog progressDialog;
    private View view;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            initView();
            initData();
            initListener();
            loadData();
        }
        return view;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected void releaseResources() {
    }

    public void showToast(String msg) {
        AppUtils.showToast(context, msg);
    }

    public void showProgress(String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }
}
