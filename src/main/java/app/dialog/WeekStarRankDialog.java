/*
 * A help dialog for the weekly ranking, with one confirm button that closes it and then calls the
 * optional ConfirmListener.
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
 * Help for the weekly star ranking (the text is in the layout). "我知道了" closes it and tells
 * the listener.
 */
public class WeekStarRankDialog extends Dialog {

    /**
     * May be null; the confirm tap then only closes the dialog.
     */
    private final ConfirmListener listener;

    public WeekStarRankDialog(@NonNull Context context, ConfirmListener listener) {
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
        setContentView(R.layout.dialog_week_star_rank);
        // Unlike CommoditySendSuccessDialog, this dialog stays cancelable, so leaving by the back
        // key closes it without calling onConfirm.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed.
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
