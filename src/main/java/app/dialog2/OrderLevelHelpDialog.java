/*
 * Shows the order-level help dialog, whose body text comes from the app's version data rather than
 * from the layout.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.application.MyApplication;

import shengyi.chat.app.R;

/**
 * 接单等级帮助界面
 */
public class OrderLevelHelpDialog extends BaseDialog {

    private TextView contentText;
    public OrderLevelHelpDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_level_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentText = findViewById(R.id.tv_content);
        // The chat reply description is read from the version data each time the dialog is
        // created, so the shown text follows that data and not a fixed string.
        contentText.setText(MyApplication.getInstance().getVersionData().getChatReplyDesc());

    }
}
