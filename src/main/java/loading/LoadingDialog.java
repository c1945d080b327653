package loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * A spinner with a message, for uploads and other waits. The message may change while it shows.
 */
public class LoadingDialog extends Dialog {

    private CharSequence message;
    private BackPressListener backPressListener;
    private TextView messageView;

    private LoadingDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);
    }

    /**
     * cancelable decides whether back and outside taps close it. listener (may be null) sees the
     * back key first and consumes it by answering true.
     */
    public static LoadingDialog create(Context context, CharSequence message, boolean cancelable, BackPressListener listener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.message = message;
        dialog.backPressListener = listener;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_loading_message);
        messageView.setText(message);
    }

    @Override
    public void onBackPressed() {
        if (backPressListener != null && backPressListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public interface BackPressListener {
        /** true when the back key was handled and the dialog should ignore it. */
        boolean onBackPressed();
    }
}
