/*
 * Shows a gift's name and logo with a count field, checks the entry on confirm, and returns a
 * positive count through GiftNumListener only after the dialog closes. Bad input keeps the dialog
 * open and shows a toast.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.ImageLoader;
import shengyi.chat.app.R;

/**
 * Asks how many of a gift to send (at least 1). "确定" closes it and answers the count; "取消"
 * closes it and calls cancel.
 */
public class GiftNumDialog extends Dialog {

    private final GiftNumListener listener;
    private final String giftName;
    private final String giftLogo;

    public GiftNumDialog(@NonNull Context context, GiftNumListener listener, String giftName, String giftLogo) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.listener = listener;
        this.giftName = giftName;
        this.giftLogo = giftLogo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_num);
        ((TextView) findViewById(R.id.tv_gift_name)).setText(giftName);
        ImageLoader.loadSmallImage((ImageView) findViewById(R.id.iv_gift_logo), giftLogo);
        // Final so the click listener can read it. The field is read only when confirm is tapped,
        // not while the user types.
        final EditText countEdit = findViewById(R.id.et_gift_num);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count;
                try {
                    // Spaces are trimmed before parsing, so " 5 " gives 5. Empty text, letters,
                    // decimals such as "1.5", and numbers above 2147483647 throw
                    // NumberFormatException and become 0.
                    count = Integer.parseInt(countEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                // Zero and negatives such as "-3" also fail here. The toast asks for a count and
                // the dialog stays open for another try.
                if (count < 1) {
                    Toast.makeText(getContext(), "请输入赠送数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                // Reached only when count is at least 1.
                if (listener != null) listener.onCountSelected(count);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips the check entirely.
                dismiss();
                if (listener != null) listener.cancel();
            }
        });
    }

    public interface GiftNumListener {
        void onCountSelected(int count);

        void cancel();
    }
}
