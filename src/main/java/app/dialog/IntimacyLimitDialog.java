/*
 * Explains which intimacy level a message type needs. The unlock thresholds are read from the
 * app's version data when the dialog is created, so the number shown matches the config loaded at
 * that moment.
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

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.IntimacyConfig;

import shengyi.chat.app.R;

/**
 * Tells the user that voice (module 1), picture (2) or video (3) messages unlock only at the
 * intimacy value configured for them.
 */
public class IntimacyLimitDialog extends Dialog {

    /**
     * 1 means voice and 2 means picture; every other value, not just 3, falls to the video branch.
     */
    private final int module;

    public IntimacyLimitDialog(@NonNull Context context, int module) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.module = module;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_intimacy_limit);
        // Assumes the version data and its intimacy config are already loaded, since both are read
        // without null checks.
        IntimacyConfig config = MyApplication.getInstance().getVersionData().getIntimacyConfig();
        int value;
        String kind;
        switch (module) {
            case 1:
                value = config.getVoiceMsgUnlockValue();
                kind = "语音";
                break;
            case 2:
                value = config.getImageMsgUnlockValue();
                kind = "图片";
                break;
            default:
                value = config.getVideoMsgUnlockValue();
                kind = "视频";
                break;
        }
        TextView contentView = findViewById(R.id.tv_dialog_content);
        // For module 2 with an image unlock value of 30, this reads "亲密度达到30才能发送图片消息，多聊聊提升亲密度吧~".
        contentView.setText("亲密度达到" + value + "才能发送" + kind + "消息，多聊聊提升亲密度吧~");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only button just closes the dialog; no callback is offered.
                dismiss();
            }
        });
    }
}
