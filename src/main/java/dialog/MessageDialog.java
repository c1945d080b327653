/*
 * Centred dialog that congratulates the user on a win and shows the given multiple in its message.
 * The window layout is set in the constructor, before onCreate inflates the content.
 */
package dialog;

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
 * Shown when a lucky gift wins: the win multiple the gift screen posted. "确定" closes it.
 */
public class MessageDialog extends Dialog {

    private final String multiple;

    public MessageDialog(@NonNull Context context, String multiple) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full-width, content-height window; with the decor padding cleared, the layout can reach
        // both screen edges.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Kept until onCreate, where the content view exists to show it.
        this.multiple = multiple;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is built from the multiple; for example, "3" reads 恭喜中奖！获得3倍奖励.
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText("恭喜中奖！获得" + multiple + "倍奖励");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action; nothing is reported back to the caller.
                dismiss();
            }
        });
    }
}
