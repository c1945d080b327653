/*
 * Shows the heartbeat-challenge rules as a dialog. Its only code of its own is the
 * dialog_heartbeat_challenge_rule layout returned from getLayoutId, and onCreate adds nothing
 * beyond the base setup.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 心动挑战规则界面
 */
public class HeartbeatChallengeRuleDialog extends BaseDialog {
    public HeartbeatChallengeRuleDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_heartbeat_challenge_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
