/*
 * Shows a centered consent dialog with agreement text whose two bracketed titles open web pages,
 * plus cancel and confirm buttons that report to a SecretDialogListener. The Dialog object comes
 * from AgreementDialog. The content is inflated from dialog_secret, bound with ButterKnife in
 * onViewCreated and unbound in onDestroyView. show and dismiss are overridden to use
 * state-loss-tolerant calls, so neither throws after the host's state is saved.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import java.lang.reflect.Field;

import dialog.AgreementDialog;

import shengyi.chat.app.R;

public class SecretDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    private SecretDialogListener listener;
    private Unbinder unbinder;

    private void showAllowingReuse(FragmentManager fragmentManager, String tag) {
        try {
            DialogFragment dialogFragment = DialogFragment.class.getConstructor().newInstance();
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(dialogFragment, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(dialogFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds this fragment under tag and commits with commitAllowingStateLoss, so showing after
        // onSaveInstanceState does not throw. The added fragment can be lost if the host's state
        // is later restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface SecretDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Opens the user agreement page in WebviewActivity. updateDrawState only sets the color and
     * skips the base call, so the default link underline is not drawn.
     */
    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            WebviewActivity.startWithUrl(getActivity(), "https://app.company.example/background/user-agreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF3377"));
        }
    }

    /**
     * Works like UserAgreementSpan but opens the privacy page, with the same color and no
     * underline.
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            WebviewActivity.startWithUrl(getActivity(), "https://app.company.example/background/user-secret");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF3377"));
        }
    }

    public void setListener(SecretDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Routing every dismiss through dismissAllowingStateLoss keeps button taps from throwing
        // if they arrive after the state is saved.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by AgreementDialog rather than the base class, and setOwnerFragment
        // links it back to this fragment.
        AgreementDialog agreementDialog = new AgreementDialog(getActivity(), R.style.DialogActivityTheme, false);
        agreementDialog.setOwnerFragment(this);
        return agreementDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_secret, null);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears tvDialogContent and the button listeners. unbinder is only assigned in
        // onViewCreated, so this relies on that having run.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the default window background, centers the window, sets its width to dimen_235
        // and uses the CenterDialog animation.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // dismiss runs before the listener in both branches. The listener is used without a
            // null check, so setListener must be called before the dialog is shown.
            case R.id.tv_cancel:
                dismiss();
                listener.onCancel();
                break;
            case R.id.tv_confirm:
                dismiss();
                listener.onConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请你务必审慎阅读，充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯，操作日志等个人信息。你可以在“设置”中查看，变更，删除个人信息并管理你的授权。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        // The span indices are fixed character offsets into the text above. 91 to 97 covers the
        // first bracketed title including its brackets, and 98 to 104 covers the second; the
        // character 和 at index 97 between them stays plain. Any edit to the text before or inside
        // the titles must update these numbers.
        spannableStringBuilder.setSpan(new UserAgreementSpan(), 91, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(), 98, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it they would
        // only change color.
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialogContent.setText(spannableStringBuilder);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // show is routed through showAllowingReuse, so the fragment is added with a
        // state-loss-tolerant commit instead of the base show.
        showAllowingReuse(manager, tag);
    }
}
