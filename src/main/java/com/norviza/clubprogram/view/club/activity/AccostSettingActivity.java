/*
 * Shows the accost-phrase settings as three swipeable pages (text, audio and picture) with a row
 * of three tabs kept in step with the pager. Two intent extras steer it: "select" picks the title
 * and is passed to every page so each can act as a picker, and "pic" opens straight on the picture
 * page. Tab clicks move the pager, and the pager's page callback moves the tab highlight, so both
 * routes end in the same selected state.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 搭讪语设置
 */
public class AccostSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_accost_text)
    LinearLayout llAccostText;
    @BindView(R.id.ll_accost_audio)
    LinearLayout llAccostAudio;
    @BindView(R.id.ll_accost_pic)
    LinearLayout llAccostPic;
    @BindView(R.id.vPager)
    ViewPager2 vPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accost_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing extra counts as false; with "select" true the shorter title is shown and each
        // page is built in select mode.
        boolean data = getIntent().getBooleanExtra("select", false);
        boolean pic = getIntent().getBooleanExtra("pic", false);
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        if (data){
            titleBarHolder.setTitle("搭讪语");
        }else {
            titleBarHolder.setTitle("搭讪语设置");
        }

        // The list order fixes the page indexes (0 text, 1 audio, 2 picture), and both onClick and
        // the page callback rely on these numbers.
        List<Fragment> fragments = new ArrayList<>();
        AccostSettingTextFragment accostSettingTextFragment = new AccostSettingTextFragment(data);
        AccostSettingAudioFragment accostSettingAudioFragment = new AccostSettingAudioFragment(data);
        AccostSettingPictureFragment accostSettingPictureFragment = new AccostSettingPictureFragment(data);
        fragments.add(accostSettingTextFragment);
        fragments.add(accostSettingAudioFragment);
        fragments.add(accostSettingPictureFragment);
        InviteRecordViewPagerAdapter inviteRecordViewPagerAdapter = new InviteRecordViewPagerAdapter(this);
        inviteRecordViewPagerAdapter.setFragments(fragments);
        vPager.setAdapter(inviteRecordViewPagerAdapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        llAccostText.setOnClickListener(this);
        llAccostAudio.setOnClickListener(this);
        llAccostPic.setOnClickListener(this);

        // The pager starts on page 0, so the text tab is marked up front to match it.
        llAccostText.setSelected(true);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                llAccostText.setSelected(position == 0);
                llAccostAudio.setSelected(position == 1);
                llAccostPic.setSelected(position == 2);
            }
        });
        //缓存两个界面
        vPager.setOffscreenPageLimit(2);
        // The jump to the picture page comes after the callback is registered, so the callback
        // moves the highlight to the picture tab as well.
        if (pic){
            vPager.setCurrentItem(2);
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to the page index of its fragment; any other id is ignored.
        switch (v.getId()){
            case R.id.ll_accost_text:
                vPager.setCurrentItem(0);
                break;
            case R.id.ll_accost_audio:
                vPager.setCurrentItem(1);
                break;
            case R.id.ll_accost_pic:
                vPager.setCurrentItem(2);
                break;
        }
    }
}
