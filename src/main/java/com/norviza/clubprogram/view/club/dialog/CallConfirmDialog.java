/*
 * Confirmation dialog shown before starting a voice or video call, showing the diamond cost passed
 * in its arguments. It is created through one of the factories, which store the cost and the video
 * flag as arguments. View fields are bound by CallConfirmDialog_ViewBinding, and onViewCreated
 * then fills them, switching the title, icon and tip to video wording when the flag is set.
 * Tapping either button dismisses the dialog; only the confirm layout calls the
 * CallConfirmListener, which must be set before the user can tap it.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class CallConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_diamond)
    TextView tv_diamond ;
    @BindView(R.id.tv_title)
    TextView tv_title ;
    @BindView(R.id.tv_tip)
    TextView tv_tip ;

    private CallConfirmListener listener;

    /**
     * Voice variant: no isVideo key is stored, so onViewCreated reads the default false and keeps
     * the layout's voice wording.
     */
    public static CallConfirmDialog newInstance(String diamond) {
        Bundle args = new Bundle();
        args.putString("diamond", diamond);
        CallConfirmDialog fragment = new CallConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isVideo false, this gives the same dialog as newInstance.
     */
    public static CallConfirmDialog newVideoInstance(String diamond, boolean isVideo){
        Bundle args = new Bundle();
        args.putString("diamond", diamond);
        args.putBoolean("isVideo",isVideo);
        CallConfirmDialog fragment = new CallConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public void setCallConfirmListener(CallConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses first, then dispatches; the cancel button falls to the default case and only
     * closes the dialog.
     */
    @OnClick({R.id.layout_voice, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()){
            case R.id.layout_voice: {
                listener.onConfirm();
                break;
            }
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_voice_call_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, no field is filled and the layout's default texts stay on screen.
        if (getArguments() == null) {
            return;
        }
        // Sex value 1 shows the diamond description block; any other value hides it.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        if(userInfo.getSex()==1){
            view.findViewById(R.id.layout_diamond_desc).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.layout_diamond_desc).setVisibility(View.GONE);
        }

        String diamond = getArguments().getString("diamond");
        if(getArguments().getBoolean("isVideo",false)){
            tv_title.setText("发起视频");
            Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_message_chat_call_popup_video);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(drawable,null,null,null);

            tv_tip.setText("（发起视频前请先确定对方是否方便接听）");
        }
        // Runs for both variants, using the cost string stored by the factory.
        tv_diamond.setText(AppUtils.truncateToInt(diamond));
    }

    public interface CallConfirmListener {
        void onConfirm();
    }
}
