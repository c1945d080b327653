/*
 * A bottom sheet whose five target buttons map by position to a type code from 1 to 5. A tap
 * closes the sheet and passes the code to the listener set through setListener. The cancel button
 * only closes the sheet.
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

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * Bottom sheet of share targets. A tap closes it and tells the listener the target: 1 WeChat
 * friend, 2 WeChat moments, 3 QQ friend, 4 QZone, 5 copy link.
 */
public class ShareDialog extends Dialog {

    /**
     * Not final and read at click time, so it may be set before or after show(). If it is never
     * set, a tap only closes the sheet.
     */
    private ShareListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Uses the BottomDialog style for the enter and exit animation, while the window sits at
        // the bottom at full width.
        window.setWindowAnimations(R.style.BottomDialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        int[] ids = {R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_copy_link};
        for (int i = 0; i < ids.length; i++) {
            // The type is the button's position in ids plus one, so the third entry, the QQ
            // button, sends 3; reordering the array changes the codes. A fresh final copy on each
            // pass gives each click listener its own value.
            final int type = i + 1;
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) listener.onShare(type);
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ShareListener {
        void onShare(int type);
    }
}
