/*
 * Shows the song-order acceptance rules as a dialog. Its only code of its own names
 * dialog_accept_song_order_rule as the layout, and onCreate adds nothing after the base setup.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 接单规则界面
 */
public class AcceptSongOrderRuleDialog extends BaseDialog {
    public AcceptSongOrderRuleDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_accept_song_order_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
