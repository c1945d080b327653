/*
 * Displays a statement screen before account deletion; its confirm button opens UnregisterActivity
 * and finishes this screen, so back navigation from the code entry screen skips the statement.
 * initData and initListener are left empty because the only listener is attached in initView.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 注销账户声明
 */
public class UnregisterWarningActivity extends BaseActivity {

    private TextView confirmTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister_warning;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("注销声明");
        confirmTv = findViewById(R.id.tv_confirm);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UnregisterWarningActivity.this, UnregisterActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
