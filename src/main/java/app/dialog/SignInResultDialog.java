/*
 * Shows the consecutive sign-in count and, when a reward is given, the reward's name and icon. The
 * single button only closes the dialog.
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

import com.norviza.clubprogram.entiy.SignShopListBean;

import app.util.ImageLoader;
import shengyi.chat.app.R;

/**
 * Result of a sign-in: the reward picked and the run of consecutive days.
 */
public class SignInResultDialog extends Dialog {

    /**
     * May be null; the reward views then keep whatever the layout defines.
     */
    private final SignShopListBean shop;
    private final long continuousDays;

    public SignInResultDialog(@NonNull Context context, SignShopListBean shop, long continuousDays) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.shop = shop;
        this.continuousDays = continuousDays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_result);
        ((TextView) findViewById(R.id.tv_sign_days)).setText("已连续签到" + continuousDays + "天");
        // The reward name and icon are set only together, so both come from the same shop entry or
        // both keep their layout defaults.
        if (shop != null) {
            ((TextView) findViewById(R.id.tv_reward_name)).setText(shop.getGoodsName());
            ImageLoader.loadSmallImage((ImageView) findViewById(R.id.iv_reward), shop.getIconUrl());
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no callback, so closing does not notify the caller.
                dismiss();
            }
        });
    }
}
