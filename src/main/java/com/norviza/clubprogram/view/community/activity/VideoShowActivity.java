/*
 * Shows video users as a vertical full-screen pager, plays the clip of the selected page and lets
 * the viewer open a user's homepage or start a paid video call. VideoUserPresenter loads the list
 * through refreshVideoList, on start and on swipe-to-refresh, and answers with showVideoUsers or
 * showError. A call request passes its checks in order: onCallClick, checkVipAndStartCall,
 * startVideoCall and checkCameraPermissionAndCall, which finally places the call through
 * EaseCallKit. targetChatId, set during those checks, ties a later CallBusyEvent to the callee.
 * Videos pause in onPause, may resume in onResume and are all released on destroy.
 */
package com.norviza.clubprogram.view.community.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.community.adapter.VideoShowViewPagerAdapter;
import com.norviza.clubprogram.view.community.holder.RecyclerVideoShowItemNormalHolder;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.mvp.VideoUserPresenter;
import app.mvp.VideoUserView;

import app.dialog.CommonWarningDialog;
import app.dialog.NoChooseWarningDialog;
import app.dialog.RechargeNoticeDialog;

import app.util.AppUtils;
import app.util.ConstantPrefs;
import app.util.DialogUtils;
import app.util.PermissionLists;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.CallBusyEvent;

public class VideoShowActivity extends BaseMvpActivity<VideoUserPresenter> implements VideoUserView {
    /**
     * Set by startVideoCall to "co.user." plus the callee's id; the call is placed to it and
     * onEvent compares busy events against it.
     */
    private String targetChatId = null;
    public static boolean isAutoPlayEnabled = true;

    VideoShowViewPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_tips)
    FrameLayout tipsLayout;
    @BindView(R.id.tv_left)
    TextView leftTV;

    /**
     * Updated from each holder's onPlayStateChanged; onResume resumes videos only when the last
     * report was true.
     */
    private boolean pagerInteractionEnabled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_show;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        AppUtils.setStatusBarTranslucent(this, true);
        // The status bar height becomes the back button's top margin, so the button sits below the
        // translucent status bar.
        int status_height = AppUtils.getStatusBarHeight(this);

        ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_30), getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_8), status_height, 0, 0);
        leftTV.setLayoutParams(lp);

        pagerAdapter = new VideoShowViewPagerAdapter(this, new ArrayList<>(), new RecyclerVideoShowItemNormalHolder.VideoShowItemListener() {
            @Override
            public void onPlayStateChanged(boolean showPlay) {
                pagerInteractionEnabled = showPlay;
            }

            @Override
            public void onAvatarClick(VideoUserData data) {
                if (data == null) {
                    return;
                }
                UserHomepageActivity.startFrom(VideoShowActivity.this, String.valueOf(data.getUserId()),11);
            }

            @Override
            public void onCallClick(VideoUserData data) {
                if (data == null) {
                    return;
                }

                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                VersionData versionData = MyApplication.getInstance().getVersionData();
                // Defaults to 5 without version data. A sex 1 user with vip 3 against a minimum of
                // 5 gets the toast and no call; checkVipAndStartCall repeats this check.
                int vipLv = 5;
                if (versionData != null) {
                    vipLv = versionData.getVideoChatMinVip();
                }
                if (userInfo != null) {
                    if (userInfo.getSex() == 1) {
                        //开通邀请权限的等级
                        if (userInfo.getVip() < vipLv) {
                            showToast(vipLv + "级即可解锁视频功能");
                            return;
                        }
                    }
                }
                checkVipAndStartCall(data);
            }
        });
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(pagerAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                GSYVideoManager.releaseAllVideos();
                // Releases the playing video, then starts playback on the newly selected page.
                playVideoAt(position);
                //切记第一项索引是0
                if (position == 1 && !ConstantPrefs.getBoolean("tipForVideoSlide")) {
                    ConstantPrefs.putBoolean("tipForVideoSlide", true);
                    tipsLayout.setVisibility(View.GONE);
                }
            }
        });
        GSYVideoType.setShowType(4);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVideoList();
            }
        });
        // Loads the first list before registering for CallBusyEvent.
        refreshVideoList();
        EventBus.getDefault().register(this);

        // The tip shows only until the stored flag is set by reaching page two.
        if (ConstantPrefs.getBoolean("tipForVideoSlide")) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @SuppressLint("CheckResult")
    private void checkCameraPermissionAndCall(VideoUserData item) {
        PermissionHelper.request(this,
                "视频功能需要手机的相机权限",
                PermissionLists.cameraAndMicPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        DialogUtils.createConfirmDialog(VideoShowActivity.this, "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？", (dialog, which) -> {
                            AppUtils.openAppSettings(VideoShowActivity.this);
                            dialog.dismiss();
                        }).show();
                    }

                    @Override
                    public void onGranted() {
                        // The call is refused while BeautyEngine reports it is not ready.
                        if (!beauty.BeautyEngine.getInstance().isReady()) {
                            new NoChooseWarningDialog(VideoShowActivity.this, null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
                            return;
                        }
                        // Calls targetChatId, which startVideoCall set just before asking for
                        // permission.
                        EaseCallKit.getInstance().startVideoCall(targetChatId, null,
                                VideoCallActivity.class, 2, 11);
                    }

                });
    }

    private void showRechargeDialog() {
        new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    private void pauseAllVideos() {
        // Visits every adapter position, but only laid-out positions have a holder; the rest
        // return null and are skipped.
        for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
            RecyclerVideoShowItemNormalHolder holder = (RecyclerVideoShowItemNormalHolder) ((RecyclerView) viewPager2.getChildAt(0))
                    .findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.getVideoPlayer().d();
            }
        }
    }

    private void playVideoAt(final int index) {
        // Runs 50 ms later; if no holder is bound at index by then, nothing starts.
        viewPager2.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerVideoShowItemNormalHolder holder = (RecyclerVideoShowItemNormalHolder) ((RecyclerView) viewPager2.getChildAt(0))
                        .findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    holder.getVideoPlayer().W();
                }
            }
        }, 50);
    }

    private void resumeCurrentVideo() {
        // Skips resuming unless the holders last reported true through onPlayStateChanged.
        if (!pagerInteractionEnabled) {
            return;
        }

        for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
            RecyclerVideoShowItemNormalHolder holder = (RecyclerVideoShowItemNormalHolder) ((RecyclerView) viewPager2.getChildAt(0))
                    .findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.getVideoPlayer().L(false);
            }
        }
    }

    private void checkVipAndStartCall(VideoUserData item) {
        // An ongoing call blocks a new one before any other check.
        if (MyApplication.getInstance().isInCall()) {
            showToast("正在通话中");
            return;
        }

        VersionData versionData = MyApplication.getInstance().getVersionData();
        int vipLv = 5;
        if (versionData != null) {
            vipLv = versionData.getVideoChatMinVip();
        }

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The user info is read here without a null check, unlike in onCallClick.
        if (userInfo.getSex() == 1) {
            //开通邀请权限的等级
            if (userInfo.getVip() < vipLv) {
                showToast(vipLv + "级即可解锁视频功能");
                return;
            }
        }

           startVideoCall(item);

    }

    /**
     * Answered asynchronously by showVideoUsers or showError, which also end the refresh spinner.
     */
    public void refreshVideoList() {
        presenter.loadVideoUsers();
    }

    @Override
    protected VideoUserPresenter createPresenter() {
        return new VideoUserPresenter();
    }

    public void startVideoCall(VideoUserData videoUserData) {
        // Nothing is checked further without a server connection; only a toast is shown.
        if (AdapterClient.getInstance().isConnected()) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();

            //男性VIP未开通
            if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                new RechargeNoticeDialog(VideoShowActivity.this, this::showRechargeDialog).show();
                return;
            }

            //余额是否不足
            if (userInfo.getSex() == 1) {
                // Both values are parsed from strings; for example, a balance of "80" against a
                // price of "120" gives 80 < 120, so the low-balance dialog with a recharge option
                // appears.
                double surplus = Double.parseDouble(userInfo.getAssetDiamond());
                String callPrice = videoUserData.getVideoPrice();
                double payAmount = Double.parseDouble(callPrice);
                if (surplus < payAmount) {
                    HoldPartyBalanceNotEnoughDialogFragment balanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(
                            callPrice,
                            "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(callPrice) + "电量后发连麦");
                    balanceNotEnoughDialogFragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    balanceNotEnoughDialogFragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                            rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
                        }
                    });
                    return;
                }

            }

            // Set before the sex 2 check, so it keeps this callee's id even when that check stops
            // the call.
            targetChatId = String.format("%s%s", "co.user.", videoUserData.getUserId());
            //不能进行邀请
            if (userInfo.getSex() == 2 && userInfo.getIsAcceptVideoChat() == 0) {
                showToast("请在设置页开启私聊视频开关");
                return;
            }
            checkCameraPermissionAndCall(videoUserData);
        } else {
            Toast.makeText(VideoShowActivity.this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showVideoUsers(List<VideoUserData> items) {
        // The no-data view shows for a null or empty list, while the adapter still receives the
        // list.
        noDataLayout.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        pagerAdapter.setVideos(items);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Starts page 0 after the posted run plus the 50 ms inside playVideoAt.
        viewPager2.post(new Runnable() {
            @Override
            public void run() {
                playVideoAt(0);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before teardown, then releases all GSY videos.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe
    public void onEvent(CallBusyEvent busyEvent) {
        // Only a busy event for the current targetChatId shows the offer to chat instead;
        // runOnUiThread moves the dialog onto the main thread whatever thread posted the event.
        if (!TextUtils.isEmpty(busyEvent.getChatId()) && busyEvent.getChatId().equals(targetChatId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonWarningDialog commonWarningDialog = new CommonWarningDialog(VideoShowActivity.this, new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            ChatActivity.startChatFrom(VideoShowActivity.this, targetChatId, 11);
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "女生正在连麦中，不如先成为好友吧");
                    commonWarningDialog.setConfirmText("打招呼");
                    commonWarningDialog.show();
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses every bound page, not only the visible one.
        pauseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the bound pages only if a holder last reported true through onPlayStateChanged.
        resumeCurrentVideo();
    }
}
