/*
 * Shows a centred dialog for a verification result. newInstance packs the status, button
 * background, title, content and button label into the fragment arguments, and onViewCreated reads
 * them back to pick the success or error icon and fill the views. Substrings of the title then
 * decide which extra views appear and what the first button does, so callers steer the dialog
 * through the title text alone. A click asks the hosting activity, by its concrete type, to run
 * openRealCertification, openGalleryPicker or startFaceVerification, and then dismisses the
 * dialog. Window width and animation are applied in onStart, after the dialog window exists.
 */
package com.norviza.clubprogram.view.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.view.club.activity.SystemNotificationActivity;
import com.norviza.clubprogram.view.login.activity.PerfectInformationActivity;
import com.norviza.clubprogram.view.my.activity.EditAvatarActivity;

import java.util.Objects;

import shengyi.chat.app.R;

public class AuthenticationDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_button_first)
    TextView tvButtonFirst;
    @BindView(R.id.tv_button_second)
    TextView tvButtonSecond;
    @BindView(R.id.tv_photo_desc)
    TextView tvPhotoDesc;

    private Bundle dialogArgs;
    private String title;
    private String content;
    private int confirmBackground;
    private String confirmName;
    //认证成功或失败
    private boolean status;

    /**
     * Values travel through the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment; these keys must match the ones read in onViewCreated.
     */
    public static AuthenticationDialogFragment newInstance(boolean status, int confirmBackground, String title, String content, String confirmName) {
        Bundle bundle = new Bundle();
        AuthenticationDialogFragment fragment = new AuthenticationDialogFragment();
        bundle.putBoolean("dialog_status", status);
        bundle.putInt("confirm_bg_resource", confirmBackground);
        bundle.putString("dialog_content", content);
        bundle.putString("dialog_title", title);
        bundle.putString("confirm_name", confirmName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
     * minimum size first; the top, right and bottom drawables are cleared at the same time.
     */
    public void setLeftDrawable(TextView textView, int resId) {
        Drawable mDrawable = getResources().getDrawable(resId);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        textView.setCompoundDrawables(mDrawable, null, null, null);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout width is not applied; onStart forces the
        // dialog width instead.
        return inflater.inflate(R.layout.dialog_authentication, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and requireNonNull turns
        // that into an immediate exception.
        Window window = Objects.requireNonNull(dialog).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // With a transparent window background, only the inflated layout's own background is
        // visible around the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float, which is truncated here to an int width.
        params.width = (int)getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_button_first, R.id.tv_button_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button_first:
                // Hosts are matched by concrete type; a PerfectInformationActivity host, or any
                // host not named below, only gets the dismiss.
                if (!(getActivity() instanceof PerfectInformationActivity)) {
                    if (getActivity() instanceof EditAvatarActivity) {
                        // With this phrase in the title the first button runs
                        // openRealCertification, and with any other title it runs
                        // openGalleryPicker.
                        if (title.contains("验证不通过")) {
                            ((EditAvatarActivity) getActivity()).openRealCertification();
                        } else {
                            ((EditAvatarActivity) getActivity()).openGalleryPicker();
                        }
                    } else if (getActivity() instanceof SystemNotificationActivity) {
                        // A SystemNotificationActivity host reacts only to the same title phrase;
                        // with other titles the click just dismisses.
                        if (title.contains("验证不通过")) {
                            ((SystemNotificationActivity) getActivity()).startFaceVerification();
                        }
                    }
                }
                // Dismiss runs for every host and title, so the dialog closes even when no action
                // was taken.
                dismiss();
                break;
            case R.id.tv_button_second:
                if (!(getActivity() instanceof PerfectInformationActivity)) {
                    // The second button is made visible only for titles matching the first check
                    // in onViewCreated; on an EditAvatarActivity host it runs
                    // openRealCertification whatever the title.
                    if (getActivity() instanceof EditAvatarActivity) {
                        ((EditAvatarActivity) getActivity()).openRealCertification();
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: status false selects the error icon,
        // confirmBackground 0 clears the button background, and title stays null, so a title must
        // always be supplied because it is dereferenced below without a check.
        dialogArgs = getArguments();
        if (dialogArgs != null) {
            content = dialogArgs.getString("dialog_content");
            title = dialogArgs.getString("dialog_title");
            confirmBackground = dialogArgs.getInt("confirm_bg_resource");
            status = dialogArgs.getBoolean("dialog_status");
            confirmName = dialogArgs.getString("confirm_name");
        }
        if (status) {
            setLeftDrawable(tvDialogTitle, R.mipmap.club_icon_login_attestation_popup_adopt);
        } else {
            setLeftDrawable(tvDialogTitle, R.mipmap.club_icon_login_attestation_popup_error);
        }
        tvDialogContent.setText(content);
        tvDialogTitle.setText(title);
        tvButtonFirst.setText(confirmName);
        tvButtonFirst.setBackgroundResource(confirmBackground);
        // Null or empty content sets the content view to GONE so it takes no space.
        if (TextUtils.isEmpty(content)) {
            tvDialogContent.setVisibility(View.GONE);
        }
        // The checks run in order, so a title containing both phrases takes this first branch
        // (second button shown, photo description hidden); a title with neither phrase hides both.
        if (title.contains("对比失败")) {
            tvButtonSecond.setVisibility(View.VISIBLE);
            tvPhotoDesc.setVisibility(View.GONE);
        }else if( title.contains("识别成功")){
            tvButtonSecond.setVisibility(View.GONE);
            tvPhotoDesc.setVisibility(View.VISIBLE);
        } else {
            tvButtonSecond.setVisibility(View.GONE);
            tvPhotoDesc.setVisibility(View.GONE);
        }
    }

}
