/*
 * Shows a single-button warning with a message supplied by the caller, and reports the confirm
 * click through ConfirmCallback. One constructor takes an alignment flag; the other defaults it to
 * 0. The flag is applied in onCreate before the text is set. The dialog cannot be cancelled, so
 * the confirm text is the user's only way to close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

public class NoChooseWarningDialog extends Dialog {

    private TextView contentText;
    private TextView confirmText;
    private ConfirmCallback listener;
    private CharSequence message;
    // Non-zero shows the message in black, aligned to the start.
    private int alignStart;

    public NoChooseWarningDialog(@NonNull Context context, ConfirmCallback listener, CharSequence message, int alignStart) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.listener = listener;
        this.message = message;
        this.alignStart = alignStart;
    }

    /**
     * Has the same window setup as the other constructor. With alignStart at 0, the message keeps
     * the color and gravity from the layout.
     */
    public NoChooseWarningDialog(@NonNull Context context, ConfirmCallback listener, CharSequence message) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.listener = listener;
        this.message = message;
        this.alignStart = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_no_choose_warning);
        this.setCancelable(false);
        confirmText = this.findViewById(R.id.tv_confirm);
        contentText = this.findViewById(R.id.tv_dialog_content);
        // Any non-zero value, positive or negative, has the same effect; 0xFF000000 is fully
        // opaque in ARGB.
        if (alignStart != 0) {
            contentText.setTextColor(0xFF000000);
            contentText.setGravity(Gravity.START);
        }
        contentText.setText(this.message);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the callback runs afterwards. With a null
                // listener the click only closes the dialog.
                dismiss();
                if (listener != null)
                    listener.onConfirm();
            }
        });

    }

    /**
     * Notified once per confirm click, after the dialog has been dismissed.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
