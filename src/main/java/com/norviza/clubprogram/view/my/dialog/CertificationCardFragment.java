/*
 * Shows the real-name verification prompt inflated from its layout, and routes button clicks to
 * one handler that closes the dialog before optionally calling back.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import shengyi.chat.app.R;

/**
 * 未实名认证提示：button1 去认证（通知 OnConfirmListener），button2 取消。两者都先关闭弹窗。
 */
public class CertificationCardFragment extends BaseDialogFragment {

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_certification_card, container, false);
    }

    public void onViewClicked(View view) {
        // Dismissing first closes the dialog even when no listener is set or the listener throws.
        dismiss();
        if (view.getId() == R.id.button1 && onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
