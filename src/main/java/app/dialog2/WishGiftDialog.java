/*
 * Shows the wish-gift dialog. Its only code of its own is the dialog_wish_gift layout returned
 * from getLayoutId, with nothing added in onCreate.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 许愿礼物界面
 */
public class WishGiftDialog extends BaseDialog {
    public WishGiftDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wish_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
