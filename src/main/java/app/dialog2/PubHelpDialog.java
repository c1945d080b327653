/*
 * Shows the general help dialog. Its only code of its own is the dialog_pub_help layout returned
 * from getLayoutId, with nothing added in onCreate.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 帮助界面
 */
public class PubHelpDialog extends BaseDialog {
    public PubHelpDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pub_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
