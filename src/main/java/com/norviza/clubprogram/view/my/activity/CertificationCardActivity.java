/*
 * Shows the user's real-name identity verification state and lets an unverified user submit a name
 * and ID number. refreshCertificationState reads the certification stored on the application's
 * UserData and switches the form between an editable entry mode and a locked, masked display. A
 * confirm tap checks the inputs locally and then asks the IdCardPresenter to verify them.
 * showIdCard handles a verification result: on success it writes the entered values into UserData,
 * redraws the form and posts a CertificationPassedEvent.
 */
package com.norviza.clubprogram.view.my.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.entiy.my.IdCardBean;

import event.CertificationPassedEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.presenter.IdCardPresenter;
import app.presenter.IdCardView;

import app.util.IdCardValidator;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class CertificationCardActivity extends BaseMvpActivity<IdCardPresenter>
    implements IdCardView {
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_account)
  EditText etAccount;
  @BindView(R.id.layout_desc)
  LinearLayout layoutDesc;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;

  @BindView(R.id.tv_status)
  TextView tvStatus;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_certification_card;
  }

  @Override
  protected void initData() {
    TitleBarHolder holder = new TitleBarHolder(this);
    holder.setTitle("实名认证");
    refreshCertificationState();
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected IdCardPresenter createPresenter() {
    return new IdCardPresenter();
  }

  /**
   * Picks the mode only from whether a non-empty card number is stored; if there is no user data
   * at all, the screen closes instead.
   */
  public void refreshCertificationState() {
    UserData userData = MyApplication.getInstance().getUserData();
    if (userData == null) {
      finish();
      return;
    }
    CertificationData certificationData = userData.getCertification();
    // Entry mode: the inputs become editable, and the confirm button, the description block and a
    // notice that the name must match the withdrawal Alipay name are shown with the smaller text
    // size and the plain icon.
    if (certificationData == null
        || certificationData.getCardNo() == null
        || certificationData.getCardNo().length() <= 0) {
      etName.setFocusable(true);
      etName.setFocusableInTouchMode(true);
      etAccount.setFocusable(true);
      etAccount.setFocusableInTouchMode(true);
      tvConfirm.setVisibility(View.VISIBLE);
      layoutDesc.setVisibility(View.VISIBLE);
      tvStatus.setText("实名认证姓名须与提现支付宝姓名一致，否则无法提现");
      tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimensionPixelOffset(R.dimen.dimen_14));
      tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.club_icon_my_edit_authentication_toplogo, 0, 0);
      return;
    }
    // Locked mode: the inputs stop taking focus so they cannot be edited, and they show masked
    // values instead of the stored ones.
    etName.setFocusable(false);
    etName.setFocusableInTouchMode(false);
    etAccount.setFocusable(false);
    etAccount.setFocusableInTouchMode(false);
    tvConfirm.setVisibility(View.GONE);
    layoutDesc.setVisibility(View.GONE);
    tvStatus.setText("实名认证成功");
    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimensionPixelOffset(R.dimen.dimen_18));
    tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.club_icon_my_edit_authentication_toplogoed, 0, 0);
    String realName = certificationData.getRealName();
    String accountCard = certificationData.getCardNo();
    etName.setText(maskName(realName));
    etAccount.setText(maskCardNo(accountCard, 1, 1));
  }

  /**
   * Replaces every character except the last with an asterisk and keeps the length, so a
   * three-character name such as "ABC" becomes "**C". The pattern matches one character at a time,
   * and the final match is skipped.
   */
  private String maskName(String name) {
    int nameLength = name.length();
    StringBuffer stringBuffer = new StringBuffer();
    Matcher matcher = Pattern.compile(".{1}").matcher(name);
    int count = 0;
    while (matcher.find()) {
      count++;
      if(count == nameLength) {
        //最后一个字符，不过滤
        continue;
      } else {
        matcher.appendReplacement(stringBuffer, "*");
      }
    }
    // Copies everything after the last replaced match, which here is only the final, unmasked
    // character.
    matcher.appendTail(stringBuffer);
    return stringBuffer.toString();
  }

  /**
   * Keeps preLength leading and lastLength trailing characters and replaces the rest with stars,
   * one per remaining character. With 1 and 1, "ABCDEF" becomes "A****F".
   */
  private String maskCardNo(String cardNo, int preLength, int lastLength) {
    int maskLength = cardNo.length() - preLength - lastLength;
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < maskLength; i ++) {
      stringBuilder.append('*');
    }
    return cardNo.substring(0, preLength) + stringBuilder.toString() +
        cardNo.substring(cardNo.length() - lastLength);
  }

  @Override
  public void showIdCard(IdCardBean bean) {
    if (bean == null) {
      return;
    }
    // The certification is saved before refreshCertificationState runs, because that method reads
    // the stored certification to decide which mode to show.
    if (bean.isIsok()) {
      UserData userData = MyApplication.getInstance().getUserData();
      // Stores the same trimmed field values that onViewClicked sent for verification.
      userData.setCertification(new CertificationData(etAccount.getText().toString().trim(), etName.getText().toString().trim()));
      MyApplication.getInstance().setUserData(userData);
      refreshCertificationState();
      EventBus.getDefault().post(new CertificationPassedEvent());
    } else {
      // When the check fails, the form stays editable and the reason from the result is shown.
      showToast(bean.getReason());
    }
  }

  @OnClick({R.id.tv_confirm})
  public void onViewClicked() {
    String name = etName.getText().toString().trim();
    if (name.length() == 0) {
      showToast("请输入姓名");
      return;
    }
    String idCard = etAccount.getText().toString().trim();
    if (idCard.length() == 0) {
      showToast("请输入身份证号码");
      return;
    }
    // Returns "true" for a valid number, otherwise the error message
    String resultIDCard = IdCardValidator.validate(idCard);
    // Any result other than the literal "true" is treated as an error message and shown unchanged.
    if (!"true".equals(resultIDCard)) {
      showToast(resultIDCard);
      return;
    }
    // Reached only when both fields are non-empty and the ID number has passed local validation.
    presenter.verifyIdCard(idCard, name);
  }
}
