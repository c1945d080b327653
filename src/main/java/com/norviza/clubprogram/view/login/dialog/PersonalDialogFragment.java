/*
 * Shows a full-screen consent dialog with a notice about required personal data and two tappable
 * links, then acts on the user's choice. show is sent to a path that resets the dialog fragment's
 * internal flags by reflection and commits with state loss allowed, and dismiss also dismisses
 * with state loss allowed. AgreementDialog supplies the dialog and onCreateView inflates the
 * layout. onViewCreated binds the views and builds the linked text, and onStart sizes and styles
 * the window. Confirm marks the app as not first in and calls the registered ConfirmListener.
 * Cancel closes the dialog and, unless setMainShown was called, also starts FakeMainActivity and
 * finishes the host activity.
 */
package com.norviza.clubprogram.view.login.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.norviza.clubprogram.view.FakeMainActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Objects;

import dialog.AgreementDialog;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class PersonalDialogFragment extends DialogFragment {

  @BindView(R.id.tv_dialog_content)
  TextView tvDialogContent;

  private Unbinder unbinder;

  private ConfirmListener confirmListener;

  /**
   * Stays false unless setMainShown is called, and only the cancel branch reads it.
   */
  private boolean mainShown = false;

  private void showAllowingStateLoss(FragmentManager manager, String tag) {
    //利用反射将mDismissed、mShownByMe字段置为false
    try {
      Constructor constructor = DialogFragment.class.getConstructor();
      Object object = this;
      // These are private fields of androidx DialogFragment. If the lookup or the set fails, the
      // exception is printed and the fragment is still added below.
      Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
      dismissed.setAccessible(true);
      dismissed.set(object, false);
      Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
      shownByMe.setAccessible(true);
      shownByMe.set(object, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    // Allowing state loss lets the commit go through after the host has saved its state without
    // throwing, but the added fragment may then not be restored.
    ft.commitAllowingStateLoss();
  }

  public void setConfirmListener(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public void setMainShown() {
    this.mainShown = true;
  }

  @Override
  public void dismiss() {
    // Every dismiss, including both calls in onViewClicked, goes through the path that tolerates
    // state loss.
    dismissAllowingStateLoss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    AgreementDialog agreementDialog = new AgreementDialog(getActivity(), R.style.DialogActivityTheme, false);
    agreementDialog.setOwnerFragment(this);
    return agreementDialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Because the parent is null, layout parameters on the layout's root are not resolved against
    // a parent here.
    return inflater.inflate(R.layout.dialog_personal, null);
  }

  @Override
  public void onDestroyView() {
    // The unbinder is set in onViewCreated, and unbinding clears tvDialogContent and both button
    // listeners.
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    super.onStart();
    Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
    // The later setWindowAnimations call replaces this style, so the translate animation is the
    // one in effect.
    dialogWindow.setWindowAnimations(R.style.CenterDialog);
    //去掉Dialog默认的padding
    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    dialogWindow.setWindowAnimations(R.style.dialog_translate_animation);
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

    //设置宽度为屏宽、全屏
    dialogWindow.setLayout(dialogWindow.getContext().getResources().getDisplayMetrics().widthPixels,
        dialogWindow.getContext().getResources().getDisplayMetrics().heightPixels);
    dialogWindow.setGravity(Gravity.CENTER);
  }

  @OnClick({2131297704, 2131297744})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        dismiss();
        if (!mainShown) { // 在本 Dialog 展示前未打开首页，
          startActivity(new Intent(getActivity(), FakeMainActivity.class));
          getActivity().finish();
        }
        break;
      case R.id.tv_confirm:
        dismiss();
        AppUtils.setNotFirstIn(true);
        // A listener must be set through setConfirmListener before the confirm button is handled
        // here.
        confirmListener.onConfirm();
        break;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    String str = "根据《常见类型移动互联网应用程序必要个人信息范围规定》,本App属于社交聊天软件类型,主要功能为聊天、连麦、点唱等服务," +
        "必要个人信息为:\n" +
        "1.为了保障平台安全及运营安全,我们会申请系统权限收集IMEI、IMES、MAC地址、应用列表、设备信息和日志信息用于安全风控;\n" +
        "2.为了帮助您注册和登录账号、我们需要您手动输入手机号码;\n" +
        "请您在使用我们的服务前仔细阅读《用户协议》和《隐私政策》。请您知悉,您同意隐私政策仅代表您已了解应用提供的功能," +
        "以及功能运行所需的必要个人信息,并不代表您已同意我们可以收集非必要个人信息,非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。";
    SpannableStringBuilder style = new SpannableStringBuilder(str);
    // 《用户协议》和《隐私政策》在上面文本中的固定位置
    int indexUserAgreement = 179;
    int indexPrivacyPolicy = 186;
    // Each span starts at its index and covers six characters, with the end excluded. Any edit to
    // the text before these positions moves the links off the titles, so the indices must change
    // along with the text.
    style.setSpan(new PersonalDialogFragment.UserAgreementSpan(), indexUserAgreement,
        indexUserAgreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    style.setSpan(new PersonalDialogFragment.PrivacyPolicySpan(), indexPrivacyPolicy,
        indexPrivacyPolicy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod makes the TextView pass touches to the ClickableSpans. Without it the
    // spans would be drawn but would not respond.
    tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
    tvDialogContent.setText(style);
  }

  @Override
  public void show(@NonNull FragmentManager manager, String tag) {
    showAllowingStateLoss(manager, tag);
  }

  /**
   * Opens the user agreement page in WebviewActivity when its part of the notice is tapped.
   */
  private class UserAgreementSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
      WebviewActivity.startWithUrl(getActivity(), "https://app.example/background/user-agreement");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(Color.parseColor("#FF3377"));
    }
  }

  /**
   * Opens the privacy policy page in WebviewActivity, styled the same way as the agreement link.
   */
  private class PrivacyPolicySpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
      WebviewActivity.startWithUrl(getActivity(), "https://app.example/background/user-secret");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(Color.parseColor("#FF3377"));
    }
  }

  /**
   * The caller implements this and registers it through setConfirmListener. It is called on each
   * confirm tap, after the dialog is dismissed.
   */
  public interface ConfirmListener {
    void onConfirm();
  }
}
