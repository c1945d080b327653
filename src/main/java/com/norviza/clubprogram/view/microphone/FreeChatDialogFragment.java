/*
 * Shows a centred, fading dialog that lists three card counts taken from the application's cached
 * VersionData and has one button. The button calls the optional ConfirmListener and then closes
 * the dialog. The counts are read once, when the view is created.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.VersionData;

import java.util.Objects;

import shengyi.chat.app.R;

public class FreeChatDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_free_chat_count)
    TextView tvFreeChatCount;
    @BindView(R.id.tv_free_summon_count)
    TextView tvFreeSummonCount;
    @BindView(R.id.tv_free_voice_count)
    TextView tvFreeVoiceCount;

    /**
     * Optional; when it is not set, the button only closes the dialog.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_free_chat, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window exists only after the dialog is created, so it is styled here: transparent
        // background, fade animation, centred, with the width taken from a dimension resource.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) getResources().getDimension(R.dimen.dimen_280);
        window.setAttributes(lp);
    }

    @OnClick({R.id.button})
    public void onViewClicked(View view) {
        // The listener runs before dismiss, while the dialog is still attached.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Without cached version data the three texts keep whatever the layout defines.
        if (versionData != null) {
            // The count is inserted with %s, and the newline puts the count and the card name on
            // separate lines.
            tvFreeChatCount.setText(String.format("%s张\n私聊卡", versionData.getRegisterGivingTalkCardCount()));
            tvFreeSummonCount.setText(String.format("%s张\n文字召唤卡", versionData.getRegisterGivingChatOrderCardCount()));
            tvFreeVoiceCount.setText(String.format("%s张\n语音召唤卡", versionData.getRegisterGivingVoiceChatOrderCardCount()));
        }
    }
}
