/*
 * Shows a centered, fixed-width confirm/cancel dialog. Its message, confirm label and confirm
 * background come from the argument bundle keys dialog_content, confirm_name and
 * confirm_bg_resource. The annotated fields are bound to the views, filled in onViewCreated, and
 * the window is styled in onStart once the dialog exists. Cancel only dismisses. Confirm dismisses
 * and then notifies the host through ConfirmListener, checking the activity first and the parent
 * fragment second.
 */
package com.norviza.clubprogram.view.club.dialog;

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

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

import shengyi.chat.app.R;

public class ClubCommonDialogFragment extends BaseDialogFragment {
    private Bundle arguments;
    private String dialogContent;
    private String confirmName;
    private int confirmBgResource;

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout params are not applied;
        // onStart sets the window width instead.
        return inflater.inflate(R.layout.dialog_club_center_show,null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull makes a missing dialog fail here at once rather than on the getWindow
        // call.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float, and the cast drops any fraction.
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(attributes);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                // If both the activity and the parent fragment implement ConfirmListener, only the
                // activity is notified. If neither does, confirm just closes the dialog.
                if(getActivity() instanceof ConfirmListener){
                    ((ConfirmListener) getActivity()).onConfirm();
                }else if(getParentFragment() instanceof ConfirmListener){
                    ((ConfirmListener) getParentFragment()).onConfirm();
                }
                break;
        }

    }

    /**
     * Implemented by the host activity or parent fragment that needs to react to a confirm tap.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        // Without arguments, or with a key absent, the values stay null, null and 0. The texts
        // then show empty, and a 0 resource removes the confirm background.
        if (arguments != null) {
            dialogContent = arguments.getString("dialog_content");
            confirmName = arguments.getString("confirm_name");
            confirmBgResource = arguments.getInt("confirm_bg_resource");
        }
        tvDialogContent.setText(dialogContent);
        tvConfirm.setText(confirmName);
        tvConfirm.setBackgroundResource(confirmBgResource);
    }
}
