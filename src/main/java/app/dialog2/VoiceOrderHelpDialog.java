/*
 * Shows the voice-order help dialog. Its only code of its own is the dialog_voice_order_help
 * layout from getLayoutId, and onCreate adds nothing beyond the base.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 语音下单帮助界面
 */
public class VoiceOrderHelpDialog extends BaseDialog {
    public VoiceOrderHelpDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_order_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
