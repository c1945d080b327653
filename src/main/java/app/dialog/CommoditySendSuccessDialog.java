/*
 * Confirms a sent gift with a single button that closes the dialog and then calls the optional
 * listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * Tells the user a gift from the shop was sent. "确定" closes it and tells the listener.
 */
public class CommoditySendSuccessDialog extends Dialog {

    private final CommoditySuccessListener listener;

    public CommoditySendSuccessDialog(@NonNull Context context, CommoditySuccessListener listener) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commodity_send_success);
        // The back key and outside taps cannot close it, so the user can only leave through the
        // confirm button, and onConfirm runs whenever the user closes the dialog.
        setCancelable(false);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so the listener acts with it gone; with a null listener
                // the button is a plain close.
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
    }

    public interface CommoditySuccessListener {
        void onConfirm();
    }
}
