/*
 * Shows a static guide layout for real-name verification of a payment account; it only sets the
 * title and loads nothing.
 */
package com.norviza.clubprogram.view.my.activity;

import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class RefundPayAccountSampleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_account_sample;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("支付账号实名认证操作指引");
    }

    @Override
    protected void initListener() {

    }
}
