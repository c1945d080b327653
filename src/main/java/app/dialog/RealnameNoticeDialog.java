/*
 * Explains real-name verification with two highlighted phrases and lets the user confirm or
 * cancel. Each choice is reported through RealnameCallback before the dialog closes. Unlike the
 * other dialogs here, it stays cancelable, so the back key can close it without either callback
 * running.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

public class RealnameNoticeDialog extends Dialog {

    private TextView confirmText;
    private TextView cancelText;

    private RealnameCallback callback;

    public RealnameNoticeDialog(@NonNull Context context, RealnameCallback callback) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_realname_cer_notice);
        confirmText = this.findViewById(R.id.tv_confirm);
        cancelText = this.findViewById(R.id.tv_cancel);
        TextView tipText = this.findViewById(R.id.tv_tip);
        // Html.fromHtml turns the font tags into color spans, so the two bracketed phrases show in
        // #FF56AB while the rest keeps the view's own color.
        tipText.setText(
            Html.fromHtml("需完成<font color=\"#FF56AB\">【实名认证】</font>才能开启聊天收益和"+
                          "<font color=\"#FF56AB\">【收益提现】</font>，同时也限制未成年用户"+
                          "使用此平台，认证信息只用于系统认证，不会对外公开，且加密保护。"));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-null callback, since it is called with no check. It runs before
                // the dialog is dismissed.
                callback.onConfirm();
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dismiss();
            }
        });
    }

    /**
     * onConfirm and onCancel come only from the two buttons; closing with the back key calls
     * neither.
     */
    public interface RealnameCallback {

        void onConfirm();

        void onCancel();

    }
}
