/*
 * Dialog shown when the chat card allowance is used up. It shows the current user's and the
 * target's avatars, three promotional paragraphs that each have a highlighted lead-in, and a VIP
 * icon for users with sex value 1. The target avatar arrives through newInstance's arguments, and
 * onViewCreated stops before filling anything when it is empty or null. The confirm button
 * notifies the optional ChatNoDiamondListener, while the cancel button opens a VIP web page
 * instead. Either tap then dismisses the dialog.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.widget.RoundImageView;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class ChatNoDiamondDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.iv_target_avatar)
    RoundImageView ivTargetAvatar;
    @BindView(R.id.tv_first_content)
    TextView tvFirstContent;
    @BindView(R.id.tv_second_content)
    TextView tvSecondContent;
    @BindView(R.id.tv_third_content)
    TextView tvThirdContent;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;

    /**
     * Read from the arguments in onViewCreated, not in the factory.
     */
    private String targetAvatar;
    private ChatNoDiamondListener listener;

    public static ChatNoDiamondDialog newInstance(String targetAvatar) {
        Bundle args = new Bundle();
        ChatNoDiamondDialog fragment = new ChatNoDiamondDialog();
        args.putString("avatar", targetAvatar);
        fragment.setArguments(args);
        return fragment;
    }

    public void setChatNoDiamondListener(ChatNoDiamondListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        // Every branch ends at the dismiss after the switch, so the dialog closes whichever button
        // is tapped.
        switch (v.getId()) {
            case R.id.tv_confirm: {
                if(listener!=null) {
                    listener.onConfirm();
                }
                break;
            }
            case R.id.tv_cancel: {
                // The cancel button opens the VIP page in a web view with the title bar hidden,
                // rather than only closing the dialog.
                WebviewActivity.startWithUrlHideTitle(getActivity(),"https://app.chatclub.example/background/user-vip",true);
                break;
            }
            default:
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_no_diamond, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetAvatar = getArguments().getString("avatar");
        // Returning here leaves the texts, avatars and VIP icon as the layout defines them.
        if (StringUtils.isEmptyOrNull(targetAvatar)) {
            return;
        }

        SpannableString spannableString = new SpannableString("当前畅聊卡已用完，您可以通过消耗少量电量和小姐姐继续这段缘分。");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F5D2BA"));
        // Span indices count chars and the end index is exclusive, so 0 to 8 colors the first
        // eight characters and leaves the rest in the default color.
        spannableString.setSpan(foregroundColorSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFirstContent.setText(spannableString);

        SpannableString spannableString2 = new SpannableString("小姐姐100%真人认证和语音认证，您可以选择其她喜欢的小姐姐陪玩哦。");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#F5D2BA"));
        // Colors characters 3 through 15, because the end index 16 is exclusive. If the sentence
        // changes, these offsets must be recounted, or the highlight shifts or setSpan throws when
        // an index passes the text length.
        spannableString2.setSpan(foregroundColorSpan2, 3, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecondContent.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString("在这里，不会有无人搭理的囧境和骗钱的骗子，只为双方提供更安全，更好玩的恋爱交友平台。");
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#F5D2BA"));
        // The third paragraph highlights its first twenty characters.
        spannableString3.setSpan(foregroundColorSpan3, 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvThirdContent.setText(spannableString3);

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // 头像
        ImageLoader.loadSmallImage(ivAvatar, userInfo.getAvatar());
        ImageLoader.loadSmallImage(ivTargetAvatar, targetAvatar);


        // The VIP icon is only ever made visible here; for other sex values it keeps whatever
        // visibility the layout gives it.
        if(userInfo.getSex()==1){
            ivVipIcon.setVisibility(View.VISIBLE);
            // VIP图标显示
            AppUtils.setVipAvatar(ivVipIcon, userInfo.getVip());
        }

    }

    public interface ChatNoDiamondListener {
        void onConfirm();
    }
}
