/*
 * Shows five income-rank pages in a NoScrollViewPager, one IncomeRankFragment per rank type, under
 * a row of five tab layouts. initView pushes the title bar below the translucent status bar and
 * builds the pager. It then jumps to the fourth page when the launching intent sets
 * "showWeekRank". Tapping a tab calls setCurrentItem. The page-change listener then restyles all
 * five tabs, so the highlight follows the pager whether a page is picked by a tap or from code.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.community.adapter.IncomeRankViewPager;
import com.norviza.clubprogram.view.community.fragment.IncomeRankFragment;
import com.norviza.clubprogram.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class IncomeRankActivity extends BaseActivity {
    @BindView(shengyi.chat.app.R.id.title)
    LinearLayout title;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.line_voice)
    TextView lineVoice;
    @BindView(R.id.layout_voice_rank)
    LinearLayout layoutVoiceRank;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.line_gift)
    TextView lineGift;
    @BindView(R.id.layout_gift_rank)
    LinearLayout layoutGiftRank;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.line_chat)
    TextView lineChat;
    @BindView(R.id.layout_chat_rank)
    LinearLayout layoutChatRank;
    @BindView(R.id.tv_week_star)
    TextView tvWeekStar;
    @BindView(R.id.line_week_star)
    TextView lineWeekStar;
    @BindView(R.id.layout_week_star)
    LinearLayout layoutWeekStarRank;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.line_game)
    TextView lineGame;
    @BindView(R.id.layout_game)
    LinearLayout layoutGame;

    /**
     * Type codes passed to each fragment, which are not the pager positions. Gift is code 3 at
     * position 1, and chat is code 2 at position 2. Voice, week star and game happen to equal
     * position plus one.
     */
    public static int TYPE_VOICE = 1;
    public static int TYPE_GIFT = 3;
    public static int TYPE_CHAT = 2;
    public static int TYPE_WEEK_STAR = 4;
    public static int TYPE_GAME = 5;
    private IncomeRankFragment voiceFragment;
    private IncomeRankFragment giftFragment;
    private IncomeRankFragment chatFragment;
    private IncomeRankFragment weekStarFragment;
    private IncomeRankFragment gameFragment;

    /**
     * List order fixes each page's position. The tab click handlers and the onPageSelected
     * branches both rely on this order: voice, gift, chat, week star, game.
     */
    private List<IncomeRankFragment> pageFragments;
    /**
     * Must run after view binding, because it uses viewPager and the tab layouts.
     */
    private void setupViewPager() {
        pageFragments = new ArrayList<>();
        voiceFragment = IncomeRankFragment.newInstance(TYPE_VOICE);
        giftFragment = IncomeRankFragment.newInstance(TYPE_GIFT);
        chatFragment = IncomeRankFragment.newInstance(TYPE_CHAT);
        weekStarFragment = IncomeRankFragment.newInstance(TYPE_WEEK_STAR);
        gameFragment = IncomeRankFragment.newInstance(TYPE_GAME);
        pageFragments.add(voiceFragment);
        pageFragments.add(giftFragment);
        pageFragments.add(chatFragment);
        pageFragments.add(weekStarFragment);
        pageFragments.add(gameFragment);
        // With this behavior only the visible page's fragment reaches the resumed state; the other
        // pages stop at started.
        IncomeRankViewPager pageAdapter =
          new IncomeRankViewPager(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            pageFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is voice, 1 gift, 2 chat and 3 week star. Any other position, which
                // with five pages is 4, highlights game. For example, position 2 sets chat to size
                // 20 and the other four tabs to 14.
                if (position == 1) {
                    updateTabStyle(tvVoice, lineVoice, 14);
                    updateTabStyle(tvGift, lineGift, 20);
                    updateTabStyle(tvChat, lineChat, 14);
                    updateTabStyle(tvWeekStar, lineWeekStar, 14);
                    updateTabStyle(tvGame, lineGame, 14);
                } else if (position == 0) {
                    updateTabStyle(tvVoice, lineVoice, 20);
                    updateTabStyle(tvGift, lineGift, 14);
                    updateTabStyle(tvChat, lineChat, 14);
                    updateTabStyle(tvWeekStar, lineWeekStar, 14);
                    updateTabStyle(tvGame, lineGame, 14);
                } else if (position == 3) {
                    updateTabStyle(tvVoice, lineVoice, 14);
                    updateTabStyle(tvGift, lineGift, 14);
                    updateTabStyle(tvChat, lineChat, 14);
                    updateTabStyle(tvWeekStar, lineWeekStar, 20);
                    updateTabStyle(tvGame, lineGame, 14);
                } else if (position == 2) {
                    updateTabStyle(tvVoice, lineVoice, 14);
                    updateTabStyle(tvGift, lineGift, 14);
                    updateTabStyle(tvChat, lineChat, 20);
                    updateTabStyle(tvWeekStar, lineWeekStar, 14);
                    updateTabStyle(tvGame, lineGame, 14);
                }else {
                    updateTabStyle(tvVoice, lineVoice, 14);
                    updateTabStyle(tvGift, lineGift, 14);
                    updateTabStyle(tvChat, lineChat, 14);
                    updateTabStyle(tvWeekStar, lineWeekStar, 14);
                    updateTabStyle(tvGame, lineGame, 20);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Each tab passes a fixed index, which must match that page's place in pageFragments.
        layoutVoiceRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        layoutGiftRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        layoutChatRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });

        layoutWeekStarRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });

        layoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(4);
            }
        });
    }

    // Size 20 marks the selected tab: white text and a visible underline
    private void updateTabStyle(TextView textView, TextView lin, int textSize) {
        // The int is read as a scaled-pixel size.
        textView.setTextSize(textSize);
        textView.setTextColor(
          getResources().getColor(textSize == 20 ? R.color.white : R.color.white_transparency_fifty_color));
        // GONE rather than INVISIBLE, so an unselected underline also takes no layout space.
        lin.setVisibility(textSize == 20 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_rank;
    }

    @Override
    protected void initView() {
        // A translucent status bar lets content draw beneath it, which is why the title is pushed
        // down next.
        AppUtils.setStatusBarTranslucent(this, true);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        // These params replace the title's own: full width, a dimen_44 height, and a top margin
        // equal to the status bar height. A 24 px status bar, for example, gives a 24 px top
        // margin.
        RelativeLayout.LayoutParams invitePeopleLayoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        invitePeopleLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        title.setLayoutParams(invitePeopleLayoutParams);
        // Must come before the setCurrentItem below, which needs the adapter.
        setupViewPager();
        // Defaults to false when the launching intent lacks the extra.
        boolean showRank = getIntent().getBooleanExtra("showWeekRank", false);
        // Position 3 is the week-star page. Changing the page also fires onPageSelected, which
        // restyles the tabs.
        if (showRank) viewPager.setCurrentItem(3);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen. The binding class routes iv_back clicks here.
        finish();
    }
}
