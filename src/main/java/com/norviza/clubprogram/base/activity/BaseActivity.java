package com.norviza.clubprogram.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import butterknife.ButterKnife;

/**
 * Base of the screens. onCreate sets the layout from getLayoutId, binds it with ButterKnife and
 * then runs the hooks in this order: initView, initData, initToolbar, initListener, initEvent,
 * loadData. onDestroy runs releaseData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Bundle savedInstanceState;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initToolbar();
        initListener();
        initEvent();
        loadData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initToolbar() {
    }

    protected void initListener() {
    }

    protected void initEvent() {
    }

    protected void loadData() {
    }

    protected void releaseData() {
    }

    /** Subclasses return true to be registered with the event bus while they exist. */
    protected boolean useEventBus() {
        return false;
    }

    /** Screens that must not be closed by a swipe return false. */
    protected boolean isSwipeEnabled() {
        return true;
    }

    public void showToast(String msg) {
        AppUtils.showToast(this, msg);
    }

    public void showProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        releaseData();
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
