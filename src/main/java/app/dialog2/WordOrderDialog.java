/*
 * Shows the text-order dialog; it overrides only getLayoutId and keeps the base class's onCreate
 * unchanged.
 */
package app.dialog2;

import android.content.Context;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 文字下单界面
 */
public class WordOrderDialog extends BaseDialog {
    public WordOrderDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_word_order;
    }

}
