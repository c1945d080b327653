/*
 * Builds the community screen: a title bar of tabs over a view pager that holds three
 * CommunityListFragment feeds and, when the version data has a promotion config with a URL, an
 * ActivityFragment page. initView moves the title below the status bar, binds each tab to a pager
 * index and then calls initViewPager and checkFirstChargePromo; without user data it stops after
 * the title setup. A page-change listener restyles the tabs and shows or hides the publish button
 * and first-charge banner. The banner's countdown is driven by a Timer that posts to
 * countDownHandler once a second, and onDestroy stops both and unregisters from EventBus.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import com.norviza.clubprogram.view.club.fragment.ActivityFragment;
import com.norviza.clubprogram.view.community.adapter.CommunityViewPager;
import com.norviza.clubprogram.widget.NoScrollViewPager;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.CommunityRefreshEvent;
import event.PreferenceUtils;

import app.mvp.PlaceholderPresenter;

import app.dialog.RechargeNoticeDialog;

import app.util.StringUtils;
import app.util.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseMvpFragment<PlaceholderPresenter> implements View.OnClickListener {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.layout_video)
    LinearLayout layoutVideo;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.line_recommend)
    TextView lineRecommend;
    @BindView(R.id.line_video)
    TextView lineVideo;
    @BindView(R.id.line_new)
    TextView lineNew;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    private CommunityViewPager pagerAdapter;
    private final int type = 1;
    private List<Fragment> fragments;
    /**
     * The three list pages are kept so refreshCurrentList can reach the visible one; onDestroy
     * sets them to null, which is why that method checks each for null.
     */
    private CommunityListFragment recommendFragment;
    private CommunityListFragment videoFragment;
    private CommunityListFragment newFragment;
    private final String tag = CommunityFragment.class.getSimpleName();
    /**
     * Index of the selected page. Tab clicks and onPageSelected write it; refreshCurrentList and
     * checkFirstChargePromo read it, the latter to keep the banner hidden on page 2.
     */
    private int currentPage = 0;
    // 首充优惠
    @BindView(R.id.layout_first_charge)
    FrameLayout firstChargeLayout;
    @BindView(R.id.img_close_first_charge)
    ImageView imgCloseFirstCharge;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.iv_publish_dynamic)
    ImageView ivPublishDynamic;
    @BindView(R.id.layout_activity)
    LinearLayout layoutActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.line_activity)
    TextView lineActivity;
    @BindView(R.id.layout_ktv)
    LinearLayout layoutKTV;
    @BindView(R.id.tv_ktv)
    TextView tvKTV;
    @BindView(R.id.line_ktv)
    TextView lineKTV;
    /**
     * Account creation time in epoch milliseconds, parsed in checkFirstChargePromo. It stays 0
     * when parsing fails, so the elapsed time then far exceeds the promo window.
     */
    private long registerTime = 0;
    /**
     * Length of the first-charge window: 24 * 60 * 60 * 1000 = 86,400,000 ms after registration.
     */
    private long promoDurationMillis = 24 * 60 * 60 * 1000;
    private boolean hasActivityPromo = false;
    /**
     * Read from the "showKTV" argument in initView. initViewPager uses it once to open on page 3
     * and then clears it.
     */
    private boolean showKtvTab = false;

    /**
     * 倒计时
     */
    final Timer countDownTimer = new Timer();
    /**
     * Whether the banner may be shown on pages 0 and 1. It is cleared when the window ends, when
     * the user data flag is no longer 1, or when the user closes the banner.
     */
    private boolean firstChargeShowing = false;

    @SuppressLint("HandlerLeak")
    private final Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The promo is stopped as soon as the user data no longer reports the flag as 1,
                // even if time is left in the window.
                if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getShowFirstPayPromo() != 1) {
                    firstChargeShowing = false;
                    firstChargeLayout.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    return;
                }
                // 首充优惠
                long intervalMillis = promoDurationMillis - (System.currentTimeMillis() - registerTime);
                if (intervalMillis < 0) {
                    firstChargeShowing = false;
                    firstChargeLayout.setVisibility(View.GONE);
                    countDownTimer.cancel();
                } else {
                    // Continuing the example: 90,000 ms gives second = 90, sec = 30, min = 1 and
                    // hour = 0, shown as "00:01:30". Hours are not wrapped, so at most "24:00:00"
                    // appears.
                    long second = intervalMillis / 1000;
                    long sec = second % 60;
                    long min = (second / 60) % 60;
                    long hour = second / 60 / 60;
                    tvCountDown.setText(new Formatter().format("%02d:%02d:%02d", hour, min, sec).toString());
                }
            }
        }
    };


    @Override
    protected PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    public CommunityFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    private void initViewPager() {
        // Page order is fixed: 0 = newFragment, 1 = recommendFragment, 2 = videoFragment, and an
        // optional 3 = activity page. The tab click listeners and onPageSelected depend on these
        // indices.
        fragments = new ArrayList<>();
        newFragment = CommunityListFragment.newInstance("99", "");
        recommendFragment = CommunityListFragment.newInstance("0", "");
        videoFragment = CommunityListFragment.newInstance("1", "");
        fragments.add(newFragment);
        fragments.add(recommendFragment);
        fragments.add(videoFragment);
        // Keeps up to two pages on each side of the current one alive, so all four pages stay
        // loaded while page 1 or 2 is shown.
        viewPager.setOffscreenPageLimit(2);
        layoutKTV.setVisibility(View.GONE);
        // 活动中心
        initActivityPromo();
        pagerAdapter = new CommunityViewPager(getChildFragmentManager(), 1, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Each branch highlights its own tab, dims the other four and hides their
                // underlines. Pages 0–2 also show the publish button.
                if (position == 1) {
                    tvRecommend.setTextColor(Color.parseColor("#63C8FF"));
                    lineRecommend.setVisibility(View.VISIBLE);

                    tvNew.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineNew.setVisibility(View.GONE);
                    tvVideo.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineVideo.setVisibility(View.GONE);
                    tvActivity.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineActivity.setVisibility(View.GONE);
                    tvKTV.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineKTV.setVisibility(View.GONE);
                    ivPublishDynamic.setVisibility(View.VISIBLE);
                    // 首充优惠
                    if (firstChargeShowing) {
                        firstChargeLayout.setVisibility(View.VISIBLE);
                    }
                } else if (position == 0) {
                    tvNew.setTextColor(Color.parseColor("#63C8FF"));
                    lineNew.setVisibility(View.VISIBLE);
                    tvRecommend.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineRecommend.setVisibility(View.GONE);
                    tvVideo.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineVideo.setVisibility(View.GONE);
                    tvActivity.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineActivity.setVisibility(View.GONE);
                    tvKTV.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineKTV.setVisibility(View.GONE);
                    ivPublishDynamic.setVisibility(View.VISIBLE);
                    // 首充优惠
                    if (firstChargeShowing) {
                        firstChargeLayout.setVisibility(View.VISIBLE);
                    }
                } else if (position == 3) {
                    tvActivity.setTextColor(Color.parseColor("#63C8FF"));
                    lineActivity.setVisibility(View.VISIBLE);
                    tvRecommend.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineRecommend.setVisibility(View.GONE);
                    tvVideo.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineVideo.setVisibility(View.GONE);
                    tvKTV.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineKTV.setVisibility(View.GONE);
                    tvNew.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineNew.setVisibility(View.GONE);
                    ivPublishDynamic.setVisibility(View.GONE);
                } else if (position == 4) {
                    tvActivity.setTextColor(Color.parseColor("#63C8FF"));
                    lineActivity.setVisibility(View.VISIBLE);
                    tvRecommend.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineRecommend.setVisibility(View.GONE);
                    tvVideo.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineVideo.setVisibility(View.GONE);
                    tvKTV.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineKTV.setVisibility(View.GONE);
                    tvNew.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineNew.setVisibility(View.GONE);
                    ivPublishDynamic.setVisibility(View.GONE);
                } else if (position == 2) {
                    tvVideo.setTextColor(Color.parseColor("#63C8FF"));
                    lineVideo.setVisibility(View.VISIBLE);
                    tvRecommend.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineRecommend.setVisibility(View.GONE);
                    tvActivity.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineActivity.setVisibility(View.GONE);
                    tvKTV.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineKTV.setVisibility(View.GONE);
                    tvNew.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    lineNew.setVisibility(View.GONE);
                    ivPublishDynamic.setVisibility(View.VISIBLE);
                    // 首充优惠
                    firstChargeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on page 3 when the argument asked for it; otherwise it opens on page 1. The flag
        // is cleared so it acts only once.
        if (showKtvTab) {
            showKtvTab = false;
            viewPager.setCurrentItem(3);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Scrolls the current list page to the top. On page 3 or above nothing happens. The null
     * checks cover calls after onDestroy has cleared the references, and calls before
     * initViewPager has run.
     */
    public void refreshCurrentList() {
        // currentPage is kept in sync by tab clicks and onPageSelected, so this targets the list
        // the user sees.
        switch (currentPage) {
            case 0:
                if (newFragment == null) {
                    return;
                }
                newFragment.scrollToTop();
                break;
            case 1:
                if (recommendFragment == null) {
                    return;
                }
                recommendFragment.scrollToTop();
                break;
            case 2:
                if (videoFragment == null) {
                    return;
                }
                videoFragment.scrollToTop();
                break;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy. It happens before the user-data check, so the
        // two event handlers receive events even when the rest of setup is skipped.
        EventBus.getDefault().register(this);
        showKtvTab = getArguments().getBoolean("showKTV");
        // Sets the title to 44dp high with a top margin equal to the status bar height, so the
        // tabs sit below the status bar.
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , (int) getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        title.setLayoutParams(layoutParams);
        // Without user data there are no tab listeners, no pager and no banner; only the title
        // layout is applied.
        if (MyApplication.getInstance().getUserData() == null) {
            return;
        }
        // Initial tab styling highlights the first tab. The page-change listener restyles the tabs
        // whenever the selected page changes.
        tvNew.setTextColor(Color.parseColor("#63C8FF"));
        lineNew.setVisibility(View.VISIBLE);
        tvVideo.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
        lineVideo.setVisibility(View.GONE);
        tvRecommend.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
        lineRecommend.setVisibility(View.GONE);
        layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPage is set directly so it is correct right away, not only after
                // onPageSelected runs.
                currentPage = 1;
                viewPager.setCurrentItem(1);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 0;
                viewPager.setCurrentItem(0);
            }
        });
        layoutActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 3;
                viewPager.setCurrentItem(3);
            }
        });
        layoutKTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 2;
                viewPager.setCurrentItem(2);
            }
        });
        // The pager is set up before checkFirstChargePromo, which reads currentPage to decide the
        // banner's visibility.
        initViewPager();
        initExtras();
        // 首充优惠
        checkFirstChargePromo();
    }

    @Override
    protected void initListener() {

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View v) {

    }

    private void initExtras() {
    }

    @Subscribe
    public void onEvent(CommunityRefreshEvent event) {
    }

    @Override
    public void onDestroy() {
        // The check lets destroy run even when this instance was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        recommendFragment = null;
        videoFragment = null;
        newFragment = null;
        // 首充优惠
        countDownTimer.cancel();
        countDownHandler.removeMessages(1);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreferenceUtils event) {
        // Delivered on the main thread and switches the pager to page 3.
        viewPager.setCurrentItem(3);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.img_close_first_charge, R.id.layout_first_charge, R.id.iv_publish_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close_first_charge:
                // Only the banner is hidden. The timer keeps ticking, and clearing the flag stops
                // page switches from showing the banner again.
                firstChargeShowing = false;
                firstChargeLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_first_charge:
                RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
                break;
            case R.id.iv_publish_dynamic:
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The certification check comes first and blocks publishing with a toast, whatever
                // the user's sex or VIP status.
                if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                // A user with sex 1 and vip 0 gets a notice dialog whose callback opens the
                // recharge dialog, and publishing is not started. Everyone else goes on to the
                // publish screen.
                if (userInfo.getSex() == 1) {
                    if (userInfo.getVip() == 0) {
                        // 普通男性未充值
                        new RechargeNoticeDialog(context, () -> showRechargeDialog()).show();
                        return;
                    }
                }
                PublishDynamicActivity.start(CommunityFragment.this, null, 10086);
                break;
        }
    }

    private void showRechargeDialog() {
        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * 活动中心
     */
    private void initActivityPromo() {
        // The activity tab and page are added only when version data has a promotion config with a
        // non-empty URL. Otherwise the tab keeps its layout visibility and the pager has three
        // pages.
        if (MyApplication.getInstance().getVersionData() == null) {
            return;
        }
        if (MyApplication.getInstance().getVersionData().getPromotionConfig() == null ||
                StringUtils.isEmptyOrNull(MyApplication.getInstance().getVersionData().getPromotionConfig().getUrl())) {
            return;
        }
        hasActivityPromo = true;
        tvActivity.setText(MyApplication.getInstance().getVersionData().getPromotionConfig().getName());
        layoutActivity.setVisibility(View.VISIBLE);
        // Appended after the three list fragments, so it becomes page 3, the index used by the
        // activity tab and the PreferenceUtils event.
        fragments.add(ActivityFragment.newInstance(MyApplication.getInstance().getVersionData().getPromotionConfig().getUrl()));
    }

    /**
     * 检查首充优惠
     */
    private void checkFirstChargePromo() {
        UserData userData = MyApplication.getInstance().getUserData();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // A user with sex 2 returns early, so the banner keeps its layout visibility and no timer
        // starts.
        if (userInfo.getSex() == 2) {
            // 女生直接返回
            return;
        }
        // Only a flag value of 1 starts the promo. Any other value hides the banner.
        if (userData.getShowFirstPayPromo() == 1) {
            // 首次首充
            registerTime = 0;
            // 注册时间
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. On ParseException
                // registerTime stays 0, so the check below fails and the banner is hidden.
                registerTime = simpleDateFormat.parse(userInfo.getGmtCreate()).getTime();
            } catch (ParseException e) {
                new StringBuilder()
                        .append("register time parse failed, Time:")
                        .append(userInfo.getGmtCreate());
            }
            // For example, if registration was 10 hours ago, elapsed = 36,000,000 ≤ 86,400,000 and
            // the countdown starts; after 25 hours the banner is hidden.
            if (System.currentTimeMillis() - registerTime <= promoDurationMillis) {
                // 24小时内
                firstChargeShowing = true;
                // Page 2 never shows the banner, matching onPageSelected.
                if (currentPage == 2) {
                    firstChargeLayout.setVisibility(View.GONE);
                } else {
                    firstChargeLayout.setVisibility(View.VISIBLE);
                }
                // The direct message sets the text at once. The timer then posts every 1000 ms
                // starting with no delay, and the handler cancels it when time runs out.
                countDownHandler.sendEmptyMessage(1);
                countDownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countDownHandler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            } else {
                // 已过期
                firstChargeShowing = false;
                firstChargeLayout.setVisibility(View.GONE);
            }
        } else {
            firstChargeShowing = false;
            firstChargeLayout.setVisibility(View.GONE);
        }
    }

}
