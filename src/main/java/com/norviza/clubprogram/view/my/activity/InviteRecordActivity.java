/*
 * Shows invite records in a two-page horizontal ViewPager2, where each page is an
 * InviteRecordFragment created with argument 1 or 2. Two header layouts act as tabs, and a search
 * icon opens InviteRecordSearchActivity. Tab clicks move the pager, and a page-change callback
 * moves the selected state back onto the tabs, so both stay in step whichever side starts the
 * change. The activity loads no data of its own.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.InviteRecordFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_un_auth)
    LinearLayout llUnAuth;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.vPager)
    ViewPager2 vPager;
    @BindView(R.id.img_search)
    ImageView searchImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("邀请记录");
        // The icon is made visible and given the click listener only when the view exists.
        if (null != searchImg) {
            searchImg.setVisibility(View.VISIBLE);
            searchImg.setOnClickListener(this);
        }
        // List order decides page order: argument 1 becomes page 0 and argument 2 becomes page 1,
        // the indexes that onClick and onPageSelected rely on.
        List<Fragment> fragmentList = new ArrayList<>();
        InviteRecordFragment inviteRecordFragment = InviteRecordFragment.newInstance(1);
        InviteRecordFragment inviteRecordFragment2 = InviteRecordFragment.newInstance(2);
        fragmentList.add(inviteRecordFragment);
        fragmentList.add(inviteRecordFragment2);

        InviteRecordViewPagerAdapter pagerAdapter = new InviteRecordViewPagerAdapter(this);
        pagerAdapter.setFragments(fragmentList);

        vPager.setAdapter(pagerAdapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        llUnAuth.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        // The first tab is marked selected up front to match page 0, where the pager starts.
        llUnAuth.setSelected(true);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 selects llUnAuth; any other position, which can only be 1 with two
                // pages, selects llAuth.
                boolean isLeft = position == 0;
                llUnAuth.setSelected(isLeft);
                llAuth.setSelected(!isLeft);
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.ll_un_auth:
                vPager.setCurrentItem(0);
                break;
            case R.id.ll_auth:
                vPager.setCurrentItem(1);
                break;
            case R.id.img_search:
                startActivity(new Intent(this, InviteRecordSearchActivity.class));
                break;
        }
    }
}
