/*
 * Lets the user enter a new Alipay account twice and passes both entries to a WithdrawPresenter
 * for binding, showing the certified real name as the account holder. During setup the screen asks
 * the presenter to load the withdraw account. Once an account is bound, the screen posts the
 * number in an AccountEvent and closes. Of the WithdrawView callbacks, only showAccountInfo and
 * onAccountBound have any effect here; the others are empty.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.CertificationData;

import event.AccountEvent;

import app.presenter.WithdrawPresenter;
import app.presenter.WithdrawView;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class ChangeAliPayActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView, View.OnClickListener {

    @BindView(R.id.et_ali_pay_account)
    EditText etAliPayAccount;
    @BindView(R.id.et_ali_pay_account_again)
    EditText etAliPayAccountAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_realname)
    TextView tv_realname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_pay_change;
    }

    @Override
    protected void initData() {
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("填写新的支付宝账号");
        presenter.loadWithdrawAccount();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    /**
     * Both entries are passed raw, without trimming, and no matching or format check is done here.
     */
    @OnClick({R.id.tv_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                presenter.bindAlipayAccount(etAliPayAccount.getText().toString(), etAliPayAccountAgain.getText().toString());
                break;
        }
    }


    @Override
    public void showAccountInfo(UserData userData) {
        // Reads the real name from the certification on the given UserData and shows it after a
        // fixed label.
        CertificationData certification = userData.getCertification();
        tv_realname.setText(String.format("支付宝姓名：%s", certification.getRealName()));
    }

    @Override
    public void showBoundAccount(String accountNumber) {

    }

    @Override
    public void onCashOutSuccess() {

    }

    @Override
    public void onCashOutError(String message) {

    }

    @Override
    public void onAccountBound(String accountNumber) {
        // The number reaches subscribers through the default EventBus before this screen closes.
        EventBus.getDefault().post(new AccountEvent(accountNumber));
        finish();
    }
}
