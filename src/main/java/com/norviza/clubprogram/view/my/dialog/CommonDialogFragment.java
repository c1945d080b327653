/*
 * A centered dialog shows a given message, a confirm label and a confirm background, with the
 * cancel button either hidden or relabeled. Callers pass the texts through a constructor and
 * attach an ActionListener. The confirm button reports onConfirm, and cancel, back press or an
 * outside touch report onDismiss. The buttonHandled flag ties the click handler to the onDismiss
 * override, so each dismissal reaches the listener at most once.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

import shengyi.chat.app.R;

public class CommonDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Set by the constructors and applied to the views in onViewCreated.
     */
    private CharSequence content;
    private String confirmText;
    private int confirmBackgroundRes;
    private String cancelText;
    private boolean hideCancel = false;
    /**
     * True between a button click and the next onDismiss; it stops that onDismiss from calling the
     * listener a second time.
     */
    private boolean buttonHandled = false;

    /**
     * Needed by the fragment manager to re-create the fragment.
     */
    public CommonDialogFragment() {
    }

    public CommonDialogFragment(CharSequence content, String confirmText, int confirmBackgroundRes) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmBackgroundRes = confirmBackgroundRes;
    }

    public CommonDialogFragment(CharSequence content, String confirmText, int confirmBackgroundRes, boolean hideCancel) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmBackgroundRes = confirmBackgroundRes;
        this.hideCancel = hideCancel;
    }

    /**
     * Keeps the cancel button visible with the given label; a null or empty cancelText keeps the
     * layout's own text.
     */
    public CommonDialogFragment(CharSequence content, String confirmText, int confirmBackgroundRes, String cancelText) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmBackgroundRes = confirmBackgroundRes;
        this.cancelText = cancelText;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDialogContent.setText(content);
        tvConfirm.setText(confirmText);
        // A resource id of 0 removes the confirm button's background.
        tvConfirm.setBackgroundResource(confirmBackgroundRes);
        if (hideCancel) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
        }
    }

    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_center_show,null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws at once if there is no dialog, rather than later at getWindow.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // The transparent window background lets only the layout's own background show; the width
        // comes from dimen_235.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        int windowWidth = (int) getResources().getDimension(R.dimen.dimen_235);
        wlp.width = windowWidth;
        window.setAttributes(wlp);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dismissals not made by the buttons, such as back press and outside touch, reach the
        // listener here. It runs before the base class handles the dismissal.
        if (listener != null && !buttonHandled) {
            listener.onDismiss();
        }
        // Reset so the next dismissal, for example after the dialog is shown again, starts
        // unflagged.
        buttonHandled = false;
        super.onDismiss(dialog);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Set before dismiss so the onDismiss override does not report this dismissal
                // again; cancel then reports it itself.
                buttonHandled = true;
                this.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            case R.id.tv_confirm:
                // Confirm reports only onConfirm; the flag keeps onDismiss from also firing for
                // this close.
                buttonHandled = true;
                this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With a listener set, exactly one of these two methods runs per dismissal.
     */
    public interface ActionListener {
        void onDismiss();

        void onConfirm();
    }
}
