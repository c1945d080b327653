/*
 * Shows the avatar and nickname of the user a blind-box draw returned, then hands the user's
 * choice back through BlinkBoxListener. The constructor sizes the window and keeps the result and
 * the listener. onCreate runs on the first show(), reads the result into the views and wires both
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.entiy.BlinkBoxResultBean;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.ImageLoader;
import shengyi.chat.app.R;

/**
 * The user drawn from the heart blind box. "去聊天" and "再抽一次" close the dialog, then call
 * onConfirm and cancel.
 */
public class BlinkBoxGirlDialog extends Dialog {

    /**
     * Read only in onCreate, which calls getGirl() on it without a null check, so it must be
     * non-null and must carry a user.
     */
    private final BlinkBoxResultBean result;
    private final BlinkBoxListener listener;

    public BlinkBoxGirlDialog(@NonNull Context context, BlinkBoxResultBean result, BlinkBoxListener listener) {
        super(context, R.style.CenterDialogStyle);
        // 17 is Gravity.CENTER (1 for horizontal plus 16 for vertical centring). With MATCH_PARENT
        // width and zero decor padding, the card spans the screen width in the middle.
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.result = result;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blink_box_girl);
        UserInfo girl = result.getGirl();
        ImageLoader.loadSmallImage((ImageView) findViewById(R.id.iv_avatar), girl.getAvatar());
        ((TextView) findViewById(R.id.tv_nickname)).setText(girl.getNickname());
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so a listener that opens a chat or
                // another draw does so with this dialog already gone. With a null listener the
                // button only closes it.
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

    public interface BlinkBoxListener {
        void onConfirm();

        void cancel();
    }
}
