/*
 * Shows two MyIncomeFragment pages, made with arguments 1 and 2, in a horizontal ViewPager2 under
 * two header tabs, llUnAuth and llAuth. The activity itself is the tabs' click listener and moves
 * the pager to the matching page. A page-change callback keeps exactly one tab in the selected
 * state.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.MyIncomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 我的收入
 */
public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vPager)
    ViewPager2 vPager;
    @BindView(R.id.ll_un_auth)
    LinearLayout llUnAuth;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("我的收入");

        List<Fragment> list = new ArrayList<>();
        // The argument follows the page: 1 goes to page 0 under llUnAuth, and 2 goes to page 1
        // under llAuth.
        MyIncomeFragment unAuthMyIncomeFragment = MyIncomeFragment.newInstance(1);
        MyIncomeFragment authMyIncomeFragment = MyIncomeFragment.newInstance(2);
        list.add(unAuthMyIncomeFragment);
        list.add(authMyIncomeFragment);

        InviteRecordViewPagerAdapter viewPagerAdapter = new InviteRecordViewPagerAdapter(this);
        viewPagerAdapter.setFragments(list);
        vPager.setAdapter(viewPagerAdapter);
        //设置方向
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        llUnAuth.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        // Marks the first tab selected by hand, because page 0 is shown first and the page-change
        // callback is registered only after this line.
        llUnAuth.setSelected(true);

        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 selects llUnAuth, and any other position, which with two pages means
                // 1, selects llAuth.
                boolean select = position == 0;
                llUnAuth.setSelected(select);
                llAuth.setSelected(!select);
            }
        });

        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager. The selection state then follows from the page-change
        // callback.
        if (v.getId() == R.id.ll_auth) {
            vPager.setCurrentItem(1);
        } else if (v.getId() == R.id.ll_un_auth) {
            vPager.setCurrentItem(0);
        }
    }
}
