/*
 * Shows the skill help dialog. Its only code of its own is the dialog_skill_help layout returned
 * from getLayoutId, and onCreate just calls the base.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import shengyi.chat.app.R;

/**
 * 技能帮助界面
 */
public class SkillHelpDialog extends BaseDialog {
    public SkillHelpDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_skill_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
