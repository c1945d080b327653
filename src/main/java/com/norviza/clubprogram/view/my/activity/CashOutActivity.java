/*
 * Runs a withdrawal screen: the user types an amount, sees a live preview, and submits it through
 * a WithdrawPresenter, which answers through the WithdrawView callbacks below. initView registers
 * with EventBus, attaches the preview watcher and starts loading the account, and onDestroy
 * unregisters. On confirm, if an account is bound, the amount goes to cashOut when the user's sex
 * is 2 and to convertVoiceCoins otherwise; if none is bound, the two entered account strings are
 * bound first and onAccountBound then submits. Balances come from the application's stored user
 * data, and the exchange ratio and minimum multiples come from its version data, with fixed
 * fallbacks when the withdraw config is null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.WithdrawConfigBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CertificationData;

import app.dialog.CommonWarningDialog;
import app.presenter.WithdrawPresenter;
import app.presenter.WithdrawView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.TitleBarHolder;

import event.AccountEvent;
import event.AvatarChangedEvent;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashOutActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView, View.OnClickListener {


    /**
     * Its text is the amount sent to cashOut or convertVoiceCoins, and showAccountInfo stores the
     * whole-number balance in its tag.
     */
    @BindView(R.id.edit_cash_count)
    EditText editCashCount;
    @BindView(R.id.tv_diamond_number)
    TextView tvDiamondNumber;
    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_first_withdraw)
    TextView tv_first_withdraw;
    @BindView(R.id.tv_diamond_rate)
    TextView tv_diamond_rate;
    @BindView(R.id.tv_first_label)
    TextView tvFirstLabel;
    @BindView(R.id.tv_first_desc)
    TextView tvFirstDesc;
    @BindView(R.id.tv_first_check)
    TextView tvFirstCheck;
    @BindView(R.id.layout_first)
    RelativeLayout layoutFirst;
    @BindView(R.id.tv_second_label)
    TextView tvSecondLabel;
    @BindView(R.id.tv_second_desc)
    TextView tvSecondDesc;
    @BindView(R.id.tv_second_check)
    TextView tvSecondCheck;
    @BindView(R.id.layout_second)
    RelativeLayout layoutSecond;
    @BindView(R.id.tv_third_label)
    TextView tvThirdLabel;
    @BindView(R.id.tv_third_desc)
    TextView tvThirdDesc;
    @BindView(R.id.tv_third_check)
    TextView tvThirdCheck;
    @BindView(R.id.layout_third)
    RelativeLayout layoutThird;
    @BindView(R.id.tv_ali_pay_account)
    TextView tvAliPayAccount;
    @BindView(R.id.tv_edit_ali_pay)
    TextView tvEditAliPay;
    @BindView(R.id.ll_ali_pay_info)
    LinearLayout llAliPayInfo;
    @BindView(R.id.ll_ali_pay_edit)
    LinearLayout llAliPayEdit;
    /**
     * Read only on confirm while no account is bound, when both entries are passed to
     * bindAlipayAccount.
     */
    @BindView(R.id.et_ali_pay_account)
    EditText etAliPayAccount;
    @BindView(R.id.et_ali_pay_account_again)
    EditText etAliPayAccountAgain;

    @BindView(R.id.ll_cash_out_privilege)
    ViewGroup llCashOutPrivilege;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void initView() {

        // Registers so that onEvent receives AccountEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);

        //设置标题
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("提现");
        //提现额度字体加粗
        editCashCount.getPaint().setFakeBoldText(true);
        // Each edit, including setText from the cash-all branch, reruns updateCashPreview.
        editCashCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCashPreview();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts loading the account; the screen is filled only once a view callback such as
        // showAccountInfo or showBoundAccount is called.
        presenter.loadWithdrawAccount();

        // Before any typing, tvDiamondNumber shows the config's exchange ratio, or 12 when the
        // withdraw config is null.
        if (MyApplication.getInstance().getVersionData().getWithdrawConfig()!=null){
            tvDiamondNumber.setText(String.valueOf(MyApplication.getInstance().getVersionData().getWithdrawConfig().getDiamondExchangeRatio()));
        }else {
            tvDiamondNumber.setText("12");
        }




    }

    @Override
    protected void initData() {

    }

    /**
     * 实时更新提现金额和所需电量
     */
    private void updateCashPreview() {
        // An empty field returns without touching the previews, so clearing the field leaves the
        // last values shown. Non-empty text is passed through AppUtils.roundDown for the amount
        // and AppUtils.convertDiamondToCash for the money, which appears as "=<value>元".
        String diamondAmount = editCashCount.getText().toString();

        if (!TextUtils.isEmpty(diamondAmount)) {
            tvDiamondNumber.setText(AppUtils.roundDown(diamondAmount));
            tvMoneyNumber.setText(String.format("=%s元", AppUtils.convertDiamondToCash(diamondAmount)));
        }
    }


    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }


    @Override
    public void showAccountInfo(UserData userData) {
        // A sex of 1 takes the balance from getJoinOpenClub().getIncomeDiamond() and any other
        // value takes getAssetDiamond(). intValue truncates, so a balance of 1234.9 is tagged as
        // 1234 while the hint shows the value as it is.
        UserInfo userInfo = userData.getUserInfo();
        if (userInfo.getSex()==1){
            editCashCount.setTag(Double.valueOf(userInfo.getJoinOpenClub().getIncomeDiamond()).intValue());
            editCashCount.setHint("余额" + userInfo.getJoinOpenClub().getIncomeDiamond() + "电量");
        }else {
            editCashCount.setTag(Double.valueOf(userInfo.getAssetDiamond()).intValue());
            editCashCount.setHint("余额" + userInfo.getAssetDiamond() + "电量");
        }

        WithdrawConfigBean withdrawConfigBean = MyApplication.getInstance().getVersionData().getWithdrawConfig();

        // An isFirstWithdraw of 1 shows the first-time multiple, 50 without a config, and shows
        // tv_first_withdraw. Any other value shows the normal multiple, 100 without a config, and
        // hides that view.
        if (userData.getIsFirstWithdraw() == 1) {
            tv_diamond_rate.setText("，" + (withdrawConfigBean != null ? withdrawConfigBean.getFirstTimeWithdrawMoney() : 50) + "元的整数倍提现");
            tv_first_withdraw.setVisibility(View.VISIBLE);
        } else {
            tv_diamond_rate.setText("，" + (withdrawConfigBean != null ? withdrawConfigBean.getNormalWithdrawMoney() : 100) + "元的整数倍提现");
            tv_first_withdraw.setVisibility(View.GONE);
        }

        CertificationData certificationData = userData.getCertification();
        tv_realname.setText(String.format("支付宝姓名：%s", certificationData.getRealName()));
    }

    @Override
    public void showBoundAccount(String aliPayAccount) {
        // Shows the info block in place of the edit block, which hides both account entry fields
        // from then on.
        tvAliPayAccount.setText(aliPayAccount);
        llAliPayEdit.setVisibility(View.GONE);
        llAliPayInfo.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAccountBound(String aliPayAccount) {
        showBoundAccount(aliPayAccount);

        // Once the account bound from the confirm button is shown, the amount currently in the field is submitted
        // straight away. Sex 2 withdraws, others convert. This matches the confirm branch.
        if ((MyApplication.getInstance().getUserInfo().getSex()==2)){
            presenter.cashOut(editCashCount.getText().toString());
        }else {
            presenter.convertVoiceCoins(editCashCount.getText().toString());
        }
    }

    @Override
    public void onCashOutSuccess() {
        // Posts AvatarChangedEvent so other subscribers can refresh, then leaves the screen.
        showToast("提现成功，将在3-5个工作日内到账");
        EventBus.getDefault().post(new AvatarChangedEvent());
        onBackPressed();
    }

    @Override
    public void onCashOutError(String message) {
        showToast(message);
    }

    @Override
    @OnClick({R.id.tv_confirm_cash_out, R.id.tv_edit_ali_pay,R.id.tv_cash_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_cash_out:

                // A click that ClickThrottle.isFastClick reports as fast returns before any check
                // or request.
                if (ClickThrottle.isFastClick()) return;
                String diamondAmount = editCashCount.getText().toString();
                // Only emptiness is checked here, so the text goes to the presenter exactly as
                // typed.
                if (TextUtils.isEmpty(diamondAmount)) {
                    showToast("提现电量数不能为空");
                    return;
                }

                // If no account is bound, only binding happens here. The amount is submitted
                // later, from onAccountBound.
                if (presenter.isAccountBound()) {

                    if ((MyApplication.getInstance().getUserInfo().getSex()==2)){
                        presenter.cashOut(editCashCount.getText().toString());
                    }else {
                        presenter.convertVoiceCoins(editCashCount.getText().toString());
                    }

                } else {
                    presenter.bindAlipayAccount(etAliPayAccount.getText().toString(),etAliPayAccountAgain.getText().toString());
                }

                break;

            case R.id.tv_edit_ali_pay:

                // Changing the account goes through a warning dialog: only onConfirm opens
                // CheckChangeAliPayActivity, and cancel does nothing.
                CommonWarningDialog dialog = new CommonWarningDialog(this
                        , new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(CashOutActivity.this, CheckChangeAliPayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                }, "修改提现账号后所有已提交待处理的提现会同步修改为新的提现账号到账");
                dialog.setConfirmText("确定");
                dialog.show();

                break;

            case R.id.tv_cash_all:

                // Fills the field with the largest whole multiple of the minimum amount that the
                // balance covers. The minimum is the first-time or normal money amount times the
                // exchange ratio, or 50 * 12 = 600 and 100 * 12 = 1200 when the config is null.
                UserData userData = MyApplication.getInstance().getUserData();
                WithdrawConfigBean withdrawConfigBean = MyApplication.getInstance().getVersionData().getWithdrawConfig();
                int fullWithdraw = 0;
                if (withdrawConfigBean!=null){
                    if (userData.getIsFirstWithdraw() == 1) {
                        //首次提现
                        fullWithdraw = withdrawConfigBean.getFirstTimeWithdrawMoney() * withdrawConfigBean.getDiamondExchangeRatio();
                    } else {
                        fullWithdraw = withdrawConfigBean.getNormalWithdrawMoney() * withdrawConfigBean.getDiamondExchangeRatio();
                    }
                }else {
                    if (userData.getIsFirstWithdraw() == 1) {
                        //首次提现
                        fullWithdraw = 50 * 12;
                    } else {
                        fullWithdraw = 100 * 12;
                    }
                }

                UserInfo cashAllInfo = userData.getUserInfo();
                // Example with no config on a first withdrawal: a balance of 1500 gives 1500 / 600
                // = 2.5, which floors to 2, so the field is set to 1200. A balance of 500 gives
                // about 0.83, and only the toast appears.
                double floorTemp = Double.valueOf(cashAllInfo.getSex()==1 ? cashAllInfo.getJoinOpenClub().getIncomeDiamond() : cashAllInfo.getAssetDiamond()) / fullWithdraw;
                if (floorTemp<1){
                    showToast("提现至少需要"+fullWithdraw+"电量");
                    return;
                }

                //向下取整为最低提现电量的整数倍
                int floor = (int) Math.floor(floorTemp);
                fullWithdraw = floor * fullWithdraw;


                // Setting the text fires the watcher, so the previews follow the filled amount.
                editCashCount.setText(String.valueOf(fullWithdraw));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Checked first so that unregister runs only for a subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * Without a threadMode, EventBus delivers on the posting thread. The handler shows the event's
     * account and hides the entry fields, just as a loaded bound account does.
     */
    @Subscribe
    public void onEvent(AccountEvent event) {
        // An AccountEvent refreshes the shown account through showBoundAccount.
        showBoundAccount(event.getAccount());
    }
}
