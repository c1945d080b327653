/*
 * A confirmation step before a gift is sent, with a "no more tips" box. Confirm writes the
 * per-user flag when the box is ticked, closes the dialog and calls onConfirm. Cancel only closes
 * the dialog and calls cancel; it ignores the box.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.application.MyApplication;

import app.util.ConstantPrefs;
import shengyi.chat.app.R;

/**
 * Asks before a gift is sent. Confirming with "不再提示" ticked stores the user's
 * "sendGiftTip" flag, after which the gift screen sends without asking.
 */
public class SendGiftWarningDialog extends Dialog {

    private final SendGiftWarningListener listener;
    private final CharSequence message;

    public SendGiftWarningDialog(@NonNull Context context, SendGiftWarningListener listener, CharSequence message) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_gift_warning);
        TextView contentView = findViewById(R.id.tv_dialog_content);
        // Final because the confirm click reads its checked state at tap time.
        final CheckBox noMoreTip = findViewById(R.id.cb_no_more_tip);
        contentView.setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm honours the box, so ticking it and then cancelling stores nothing.
                // The key is the user id plus "sendGiftTip"; user "42" gets "42sendGiftTip".
                if (noMoreTip.isChecked()) {
                    // Needs a signed-in user, because the user info is read without a null check.
                    // This line only ever writes true, and nothing in this class clears the flag.
                    ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "sendGiftTip", true);
                }
                // The flag is written before dismiss and before the callback, so a listener that
                // checks it already sees the new value.
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.cancel();
            }
        });
    }

    public interface SendGiftWarningListener {
        void onConfirm();

        void cancel();
    }
}
