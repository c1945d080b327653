/*
 * Shows the withdrawal rules and, on confirm, marks them as read for the signed-in user before
 * opening CashOutActivity. The class keeps no state of its own; the flag lives in ConstantPrefs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;

import app.util.ConstantPrefs;
import shengyi.chat.app.R;

/**
 * 提现须知: shown before the first withdrawal. "我知道了" remembers that the user read it (the
 * user's "shotCastOurRule" flag) and opens the withdrawal screen.
 */
public class CashOutRuleDialog extends Dialog {

    public CashOutRuleDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_out_rule);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag key is the user id with a fixed suffix, so each account on the device
                // has its own flag; user "42" stores "42shotCastOurRule" = true. This line expects
                // a signed-in user whose user data is loaded.
                String userId = MyApplication.getInstance().getUserData().getUserInfo().getUserId();
                ConstantPrefs.putBoolean(userId + "shotCastOurRule", true);
                // The dialog is dismissed before the activity starts, so returning from the
                // withdrawal screen does not find the rules still open.
                dismiss();
                getContext().startActivity(new Intent(getContext(), CashOutActivity.class));
            }
        });
    }
}
