/*
 * Hosts two dress-up pages, MyDressUpFragment at index 0 and MyDressUpBubbleFragment at index 1,
 * in a horizontal ViewPager2 with two text tabs above it. Clicking a tab only sets the pager's
 * current item. The page-change callback then restyles both tabs, so swipes and clicks go through
 * the same highlighting code. launch starts this screen from a Context.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.MyDressUpBubbleFragment;
import com.norviza.clubprogram.view.my.fragment.MyDressUpFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 我的装扮
 */
public class MyDressUpActivity extends BaseActivity {

    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.tv_chat_bubble)
    TextView tvChatBubble;
    @BindView(R.id.iv_tab_underline_avatar)
    View ivTabUnderlineAvatar;
    @BindView(R.id.iv_tab_underline_chat_bubble)
    View ivTabUnderlineChatBubble;
    @BindView(R.id.vPager)
    ViewPager2 vPager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyDressUpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dress_up;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("我的装扮");

        // The order in which fragments are added sets their page index. onPageSelected and
        // onTabClick hard-code 0 for the avatar page and 1 for the bubble page, so reordering or
        // adding pages means updating both.
        List<Fragment> list = new ArrayList<>();
        MyDressUpFragment myDressUpFragment = new MyDressUpFragment();
        MyDressUpBubbleFragment myDressUpBubbleFragment = new MyDressUpBubbleFragment();
        list.add(myDressUpFragment);
        list.add(myDressUpBubbleFragment);

        InviteRecordViewPagerAdapter viewPagerAdapter = new InviteRecordViewPagerAdapter(this);
        viewPagerAdapter.setFragments(list);
        vPager.setAdapter(viewPagerAdapter);
        // 卡片，视图预加载
        vPager.setOffscreenPageLimit(2);
        //设置方向
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // The tab look is set only from this callback, so until a page is selected the tabs keep
        // whatever styling the layout gives them.
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected tab gets white text and a visible underline, and the other tab gets
                // the dimmed colour. INVISIBLE rather than GONE keeps the underline's space, so
                // the tabs do not shift when switching.
                if (position == 0) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineAvatar.setVisibility(View.VISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineChatBubble.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineAvatar.setVisibility(View.INVISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineChatBubble.setVisibility(View.VISIBLE);
                }
            }
        });

        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_chat_bubble, R.id.tv_avatar})
    public void onTabClick(View tab) {
        // Tab ids map to the page indices set by the fragment list order: tv_avatar to 0 and
        // tv_chat_bubble to 1.
        if (tab.getId() == R.id.tv_avatar) { //头像
            vPager.setCurrentItem(0);

        } else if (tab.getId() == R.id.tv_chat_bubble) { //聊天气泡
            vPager.setCurrentItem(1);
        }
    }
}
