/*
 * Account screen that shows the nickname from the stored user info and routes taps to nickname
 * editing, inviting friends, account details, withdrawal and logout. A nickname edit goes through
 * a dialog and then the presenter's changeNickName, and the label changes only when the presenter
 * calls showNickName.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

import mvp.WithdrawPresenter;
import mvp.WithdrawView;

import shengyi.chat.app.R;

public  class WidthDrawUserLoginActivity  extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView, View.OnClickListener {


    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_account_detail)
    TextView tvAccountDetail;

    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;

    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_with_draw)
    TextView tvWithDraw;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_width_draw_user_login;
    }

    @Override
    protected void initView() {
        // User info is read from MyApplication without a null check, so it must be set before this
        // screen opens.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        tvNickName.setText(userInfo.getNickname());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @OnClick({R.id.tv_nick_name, R.id.tv_account_detail, R.id.tv_logout, R.id.tv_with_draw, R.id.tv_invite_friend})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nick_name:
                // The dialog limits the new nickname to 8 characters.
                editInfoField(tvNickName, "修改昵称", 8, "请勿涉及酒吧名称，广告营销等信息");
                break;
            case R.id.tv_invite_friend:
                startActivity(new Intent(this, WXEntryActivity.class));
                overridePendingTransition(R.anim.dialog_fr_in, R.anim.dialog_fr_out);
                break;
            case R.id.tv_account_detail:
                Intent intent = new Intent(this, MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.tv_with_draw:
                Intent i = new Intent(this, CashOutActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    private void updateNickName(String nickName) {
        // An empty submission is ignored and sends no request.
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        presenter.changeNickName(nickName);
    }

    @Override
    public void showNickName(String nickName) {
        tvNickName.setText(nickName);
    }

    private void logout() {
        MyApplication.getInstance().logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // The cleared task leaves LoginActivity as the only screen, so back cannot return to this
        // account page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void editInfoField(TextView targetView, String title, int maxLength, String hint) {
        // The dialog starts with the label's current text, and its submitted value goes to
        // updateNickName, not straight to the label.
        EditTextInfoDialogFragment fragment = new EditTextInfoDialogFragment(targetView.getText().toString(), title);
        fragment.setMaxLength(maxLength);
        fragment.setHint(hint);
        fragment.showDialog(getSupportFragmentManager());
        fragment.setSubmitListener(newValue -> updateNickName(newValue));
    }
}
