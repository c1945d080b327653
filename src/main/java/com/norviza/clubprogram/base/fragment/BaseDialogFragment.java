/*
 * Common dialog lifecycle. Context and activity are captured on attach, event bus registration
 * spans onCreate to onDestroy, binding and dismiss rules are applied once the view exists, and
 * window sizing happens after the dialog starts. Subclasses change behaviour by overriding the
 * boolean hooks.
 */
package com.norviza.clubprogram.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import butterknife.ButterKnife;

/**
 * Base of the dialogs. Subclasses inflate their own view in onCreateView; onViewCreated binds it
 * with ButterKnife and applies isDialogCancelable and isTouchOutsideDismissible. A full-screen
 * dialog (isFullScreen) gets a transparent window that fills the screen in onStart.
 */
public class BaseDialogFragment extends DialogFragment {

    protected Activity activity;
    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Both fields keep their values after detach, and showToast and showProgress rely on them,
        // so calls made before onAttach see null.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setCancelable(isDialogCancelable());
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog; then only the cancelable flag applies.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isTouchOutsideDismissible());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown by super.onStart, so the window layout is set after it; the window
        // is null-checked for the embedded case.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (isFullScreen() && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    public boolean isDialogCancelable() {
        return true;
    }

    public boolean isTouchOutsideDismissible() {
        return true;
    }

    public void showDialog(FragmentManager manager) {
        // The simple class name is the tag, so findFragmentByTag with it finds the dialog; two
        // shown instances of one class share the tag.
        show(manager, getClass().getSimpleName());
    }

    public void showToast(String msg) {
        AppUtils.showToast(context, msg);
    }

    public void showProgress(String msg) {
        // Without an attached activity that is still running, no progress dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Created once and reused; it is not cancelable, so only dismissProgress closes it.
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
    public void onDestroy() {
        // Dismissed before teardown so that the progress dialog does not outlive the fragment.
        dismissProgress();
        // Unregistering is guarded by isRegistered and mirrors the registration made in onCreate,
        // which happens only when useEventBus returns true.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
