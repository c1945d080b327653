/*
 * A reusable two-button prompt. The caller passes the message and a listener, may override either
 * button label, and gets onConfirm or cancel after the dialog has closed. Labels set before the
 * first show() are kept in fields and applied in onCreate; labels set later go straight to the
 * views.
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
 * A question with a cancel and a confirm button. Either button closes the dialog first and then
 * tells the listener. Button texts may be changed before show().
 */
public class CommonWarningDialog extends Dialog {

    private final CommonWarningListener listener;
    private final CharSequence message;
    /**
     * Null means the label from the layout is kept, because onCreate only overrides a label when a
     * text was set.
     */
    private CharSequence confirmText;
    private CharSequence cancelText;

    public CommonWarningDialog(@NonNull Context context, CommonWarningListener listener, CharSequence message) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.listener = listener;
        this.message = message;
    }

    public void setConfirmText(CharSequence text) {
        confirmText = text;
        // Before onCreate has set the content view, this lookup can return null. In that case the
        // text is only stored and onCreate applies it; after onCreate the view is updated at once.
        TextView view = findViewById(R.id.tv_confirm);
        if (view != null) view.setText(text);
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
        TextView view = findViewById(R.id.tv_cancel);
        if (view != null) view.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_warning);
        TextView contentView = findViewById(R.id.tv_dialog_content);
        TextView confirmView = findViewById(R.id.tv_confirm);
        TextView cancelView = findViewById(R.id.tv_cancel);
        contentView.setText(message);
        // Applies labels that the setters stored before the views existed.
        if (confirmText != null) confirmView.setText(confirmText);
        if (cancelText != null) cancelView.setText(cancelText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog first and then reports. Closing by the back key or
                // an outside tap reports neither callback, since no cancel listener is set here.
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.cancel();
            }
        });
    }

    public interface CommonWarningListener {
        void onConfirm();

        void cancel();
    }
}
