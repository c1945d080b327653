/*
 * Builds a three-tab mall screen. A ViewPager2 holds the avatar, chat bubble and goods fragments
 * in that order, and three tab labels with underlines mirror the page that is shown. Tapping a
 * label moves the pager through onTabClick, and both swipes and taps end in onPageSelected, which
 * whitens the chosen label, shows its underline and dims the other two. The indexes 0, 1 and 2
 * must agree across the order fragments are added, the targets in onTabClick and the branches in
 * onPageSelected. The title bar's right text opens MyDressUpActivity.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.DressUpMallAvatarFragment;
import com.norviza.clubprogram.view.my.fragment.DressUpMallBubbleFragment;
import com.norviza.clubprogram.view.my.fragment.DressUpMallCommodityFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 心动商城
 */
public class DressUpMallActivity extends BaseActivity {
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;//tab - 头像
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;//tab - 商品
    @BindView(R.id.tv_chat_bubble)
    TextView tvChatBubble;//tab - 聊天
    @BindView(R.id.iv_tab_underline_avatar)
    View ivTabUnderlineAvatar;//头像tab - 下划线
    @BindView(R.id.iv_tab_underline_commodity)
    View ivTabUnderlineCommodity;//商品tab - 下划线
    @BindView(R.id.iv_tab_underline_chat_bubble)
    View ivTabUnderlineChatBubble;//聊天气泡tab - 下划线
    @BindView(R.id.tv_right)
    TextView tvRight;//我的装扮
    @BindView(R.id.vPager)
    ViewPager2 vPager;//内容

    /**
     * Starts the mall from a fragment, using the fragment's host activity as the intent's context.
     */
    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), DressUpMallActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_up_mall;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("心动商城");
        titleBarHolder.getRightText().setText("我的装扮");

        List<Fragment> mFragments = new ArrayList<>();
        DressUpMallAvatarFragment avatarFragment = new DressUpMallAvatarFragment();
        DressUpMallCommodityFragment commodityFragment = new DressUpMallCommodityFragment();
        // The order of adding sets the page indexes: avatar is 0, bubble is 1 and goods is 2, even
        // though the goods fragment is created before the bubble one.
        mFragments.add(avatarFragment);
        mFragments.add(new DressUpMallBubbleFragment());
        mFragments.add(commodityFragment);

        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(mFragments);
        vPager.setAdapter(adapter);
        //一次性最多预加载N个页面
        vPager.setOffscreenPageLimit(2);
        //设置成水平滑动
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each branch sets all three labels and underlines, so nothing from the previous
                // tab is left on screen; a position outside 0 to 2 changes nothing.
                if (position == 0) {//头像装扮
                    tvAvatar.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineAvatar.setVisibility(View.VISIBLE);
                    tvChatBubble.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineChatBubble.setVisibility(View.INVISIBLE);
                    tvCommodity.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineCommodity.setVisibility(View.INVISIBLE);
                } else if (position == 1) {//聊天气泡
                    tvAvatar.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineAvatar.setVisibility(View.INVISIBLE);
                    tvChatBubble.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineChatBubble.setVisibility(View.VISIBLE);
                    tvCommodity.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineCommodity.setVisibility(View.INVISIBLE);
                } else if (position == 2) {//商品
                    tvAvatar.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineAvatar.setVisibility(View.INVISIBLE);
                    tvChatBubble.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineChatBubble.setVisibility(View.INVISIBLE);
                    tvCommodity.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineCommodity.setVisibility(View.VISIBLE);
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDressUpActivity.launch(DressUpMallActivity.this);
            }
        });

        // Asks the pager to redraw after the fragments and callbacks have been set up.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_avatar, R.id.tv_chat_bubble, R.id.tv_commodity})
    public void onTabClick(View v) {
        // Ids other than the three tab labels are ignored.
        int id = v.getId();
        if (id == R.id.tv_avatar) {//头像
            vPager.setCurrentItem(0);
        } else if (id == R.id.tv_chat_bubble) {//聊天气泡
            vPager.setCurrentItem(1);
        } else if (id == R.id.tv_commodity) {//商品
            vPager.setCurrentItem(2);
        }
    }
}
