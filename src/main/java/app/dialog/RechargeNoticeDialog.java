/*
 * Shows a notice with two buttons. One calls RechargeCallback.onBeVip and closes the dialog; the
 * other only closes it. The dialog is not cancelable, so the user has to use one of the two
 * buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

public class RechargeNoticeDialog extends Dialog {

    private Button cancelButton;
    private Button vipButton;

    private RechargeCallback callback;

    public RechargeNoticeDialog(@NonNull Context context, RechargeCallback callback) {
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
        this.setContentView(R.layout.dialog_recharge_notice);
        this.setCancelable(false);
        cancelButton = this.findViewById(R.id.btn_cancel);
        vipButton = this.findViewById(R.id.btn_be_vip);
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback the click returns early, and the dialog stays open.
                if (null == callback) {
                    return;
                }
                // The callback runs before dismiss.
                callback.onBeVip();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports nothing to the caller; the dialog just closes.
                dismiss();
            }
        });
    }

    /**
     * Has a single method; closing through the cancel button sends no notification.
     */
    public interface RechargeCallback {

        void onBeVip();

    }
}
