/*
 * Shows a warning screen titled for minors' refunds whose only action is the confirm button.
 * Tapping it starts TeenRefundActivity and finishes this screen, so pressing back from the next
 * screen does not return here.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class TeenRefundWarningActivity extends BaseActivity {

    private TextView confirmTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_refund_warning;
    }

    /**
     * Nothing to load and no listeners beyond the one set in initView, so this hook and
     * initListener stay empty.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("未成年人退款");
        confirmTv = findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeenRefundWarningActivity.this,TeenRefundActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
