/*
 * A centred tip that names the user whose red bag can be earned by chatting. The nickname is fixed
 * at construction and inserted into the text in onCreate.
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
 * Tip shown on a user's red-bag badge in the start-chat list: chatting with that user can earn
 * a red bag. "我知道了" closes it.
 */
public class RedBagTipDialog extends Dialog {

    /**
     * Stored without a check and used only to build the message text.
     */
    private final String nickname;

    public RedBagTipDialog(@NonNull Context context, String nickname) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.nickname = nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_bag_tip);
        TextView contentView = findViewById(R.id.tv_dialog_content);
        // Plain string concatenation: nickname "abc" gives "和abc聊天，有机会领取TA的红包哦~", and a null
        // nickname is printed as the text null.
        contentView.setText("和" + nickname + "聊天，有机会领取TA的红包哦~");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no listener, so closing the tip changes nothing else.
                dismiss();
            }
        });
    }
}
