/*
 * Shows the user's account as two pages in a horizontally swiping ViewPager2: an asset page at
 * index 0 and a withdraw page at index 1. Two header tabs mirror the current page. Tapping a tab
 * moves the pager, and the page callback keeps the tabs' selected states in sync. The title bar's
 * right-hand action starts a withdrawal only if the stored certification data has a bank card
 * number; otherwise it shows a card-binding dialog that leads to the card certification screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.dialog.CertificationCardFragment;
import com.norviza.clubprogram.view.my.fragment.AssetFragment;
import com.norviza.clubprogram.view.my.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * Acts as the click listener for both tabs, telling them apart by view id.
 */
public class AssetRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_un_auth)
    LinearLayout llUnAuth;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.vPager)
    ViewPager2 vPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_record;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.setTitle("我的账户");
        TextView rightText = titleBar.getRightText();
        rightText.setText("提现");
        // The title-bar action text is set here and triggers the card check before any withdrawal.
        rightText.setOnClickListener(v -> checkCardAndCashOut(v));
        // List order sets the page indexes that onClick and the page callback depend on: asset is
        // 0, withdraw is 1.
        List<Fragment> mFragmentList = new ArrayList<>();
        AssetFragment assetFragment = new AssetFragment();
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        mFragmentList.add(assetFragment);
        mFragmentList.add(withdrawFragment);
        InviteRecordViewPagerAdapter mAdapter = new InviteRecordViewPagerAdapter(this);
        mAdapter.setFragments(mFragmentList);
        vPager.setAdapter(mAdapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        llUnAuth.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        // The pager starts on page 0, so the first tab is marked selected up front to match.
        llUnAuth.setSelected(true);
        // Fires for swipes and for setCurrentItem calls from onClick alike. Exactly one tab stays
        // selected: position 0 selects llUnAuth, and any other position selects llAuth.
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                llUnAuth.setSelected(position == 0);
                llAuth.setSelected(position != 0);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    /**
     * ll_auth maps to page 1 and ll_un_auth to page 0. The tab highlight then follows through the
     * page callback, not here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_auth:
                vPager.setCurrentItem(1);
                break;
            case R.id.ll_un_auth:
                vPager.setCurrentItem(0);
                break;
        }
    }

    // 检查是否有绑定的卡号，有则进入提现，否则提示绑定
    private void checkCardAndCashOut(View view) {
        // 检查实名数据是否为null，以及是否有绑定银行卡
        CertificationData certification = MyApplication.getInstance().getUserData().getCertification();
        // Any of the three cases counts as unbound. For example, a certification whose card number
        // is "" has length 0, so the dialog appears instead of the withdraw screen.
        if (certification == null || certification.getCardNo() == null || certification.getCardNo().length() <= 0) {
            // 处理未绑定银行卡的逻辑，弹窗提醒绑定
            CertificationCardFragment CardFragment = new CertificationCardFragment();
            CardFragment.show(getSupportFragmentManager(), "CertificationCardFragment");
            // Confirming in the dialog opens the card certification screen; this activity stays
            // underneath.
            CardFragment.setOnConfirmListener(() -> startCertificationCardActivity());
        } else {
            // 处理已绑定银行卡的逻辑，跳转到提现页面
            startActivity(new Intent(this, CashOutActivity.class));
        }
    }

    // 用于跳转到实名认证页面
    private void startCertificationCardActivity() {
        // 使用 Intent 跳转到实名认证页面
        Intent intent = new Intent(AssetRecordActivity.this, CertificationCardActivity.class);
        startActivity(intent);
    }
}
