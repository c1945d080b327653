/*
 * The only behaviour here is a back-key gate: initData reads canBack from the intent, true when
 * absent, and onBackPressed ignores the key when it is false.
 */
package com.norviza.clubprogram.view.main.activity;

import android.os.Bundle;

import com.norviza.clubprogram.base.activity.BaseActivity;

/**
 * 人脸识别
 */
public class FaceLivenessExpActivity extends BaseActivity {

    private boolean canBack;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        canBack = getIntent().getBooleanExtra("canBack", true);

    }




    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // With canBack false the back key is ignored, while a direct call to finish still closes
        // the screen.
        if (canBack) {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
