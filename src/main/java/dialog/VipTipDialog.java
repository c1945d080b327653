/*
 * Centred VIP prompt with confirm and cancel actions. The constructor sizes the window to full
 * width and content height, and onCreate inflates the layout and wires both buttons.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * Tells a user without VIP that the feature needs it. "去充值" closes the dialog and runs
 * onRecharge; "取消" only closes it.
 */
public class VipTipDialog extends Dialog {

    /**
     * May be null, in which case confirming only closes the dialog.
     */
    private final Runnable onRecharge;

    public VipTipDialog(@NonNull Context context, Runnable onRecharge) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.onRecharge = onRecharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even if the callback throws.
                dismiss();
                if (onRecharge != null) onRecharge.run();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no callback, so the caller cannot tell it apart from any other way
                // the dialog closes.
                dismiss();
            }
        });
    }
}
