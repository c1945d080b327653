/*
 * Shows a two-column grid of users' videos loaded through a presenter, plays items that scroll
 * into a band around the screen centre, and lets the viewer open a profile or start a video call.
 * initView wires the adapter callbacks, the visibility helper and the scroll listener, then asks
 * for data and registers on the event bus. The presenter answers through showVideoUsers or
 * showError. A call runs through onCallClick, checkVideoChatPermission, startVideoChat and
 * checkCameraPermission in that order, and each step can stop with a toast or dialog.
 * startVideoChat stores targetUserKey, which the permission callback and onEvent read later.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.community.adapter.ViewPagerAdapter;
import com.norviza.clubprogram.view.community.holder.RecyclerItemNormalHolder;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

import playback.PlaybackGate;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import beauty.BeautyEngine;

import app.mvp.VideoUserPresenter;
import app.mvp.VideoUserView;

import app.dialog.CommonWarningDialog;
import app.dialog.NoChooseWarningDialog;
import app.dialog.RechargeNoticeDialog;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionLists;
import app.util.VisibleVideoHelper;

import event.CallBusyEvent;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频广场界面
 */
public class VideoSquareFragment extends BaseMvpFragment<VideoUserPresenter> implements VideoUserView {

    /**
     * Assigned by the generated binding class from the fragment's layout. The binding sets them
     * back to null on unbind.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;
    @BindView(R.id.recycle_video)
    RecyclerView recyclerView;
    ViewPagerAdapter videoAdapter;
    GridLayoutManager layoutManager;

    /**
     * Created in initView, so the item and scroll callbacks that use it must not run before
     * initView.
     */
    VisibleVideoHelper videoPlayerHelper;

    /**
     * Holds "co.user." followed by the callee's user id. startVideoChat sets it, the camera grant
     * uses it as the call target, and onEvent compares it with the busy chat id.
     */
    private String targetUserKey = null;
    /**
     * Holds the last play state reported by any item. resumeVisibleVideos does nothing while it is
     * false.
     */
    private boolean isItemPlaying = false;
    /**
     * Only initView sets this to true and only pauseVideos clears it. Once it is cleared, onResume
     * stops resuming playback.
     */
    private boolean isPageReady = false;
    public static boolean autoPlayEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_square;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected VideoUserPresenter createPresenter() {
        return new VideoUserPresenter();
    }

    /**
     * Called from initView and from swipe-to-refresh. The reply arrives in showVideoUsers or
     * showError, and both of them stop the refresh spinner.
     */
    public void refreshData() {
        presenter.loadVideoUsers();
    }

    /**
     * 暂停所有视频
     */
    public void pauseVideos() {
        // The flag is cleared before pausing so that a later onResume does not start the videos
        // again.
        isPageReady = false;
        pauseAllVideos();
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts with an empty list. The real list is passed in later by
        // showVideoUsers.
        videoAdapter = new ViewPagerAdapter(getContext(), new ArrayList<>(), new RecyclerItemNormalHolder.VideoItemListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                isItemPlaying = isPlaying;
            }

            @Override
            public void onAvatarClick(VideoUserData videoUserData) {
                if (videoUserData == null) { return; }
                UserHomepageActivity.startFrom(getActivity(), String.valueOf(videoUserData.getUserId()), 11);
            }

            @Override
            public void onCallClick(VideoUserData videoUserData) {
                if (videoUserData == null) { return; }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                VersionData versionData = MyApplication.getInstance().getVersionData();
                int videoChatLimit = (versionData != null) ? versionData.getVideoChatMinVip() : 5; // 默认5级
                // A null userInfo skips the level check and passes on. checkVideoChatPermission
                // then reads getUserInfo() without a null guard.
                if (null != userInfo && userInfo.getSex() == 1) {
                    // 等级不足时拦截
                    if (userInfo.getVip() < videoChatLimit) {
                        // Only users whose getSex() is 1 reach this check. For example, with a
                        // limit of 5 and vip 3, the toast reads "5级即可解锁视频功能" and no call starts.
                        showToast(videoChatLimit + "级即可解锁视频功能");
                        return;
                    }
                }

                // All further call checks happen inside checkVideoChatPermission and the methods
                // it calls.
                checkVideoChatPermission(videoUserData);
            }

            @Override
            public void onContentClick(int position) {
                // 用户手动点击时
                // 取消延迟检测
                videoPlayerHelper.cancelPendingCheck();
                // This runs after the pending check is cancelled and before playVideoAt posts its
                // start, so the tapped position is handled last.
                PlaybackGate.releaseAll();
                playVideoAt(position);
            }
        });

        // 初始化帮助类
        int screenHeight = CommonUtil.getScreenHeight(getContext());
        // The play band spans 200dp above and below the screen centre. For example, with a 2000px
        // screen and density 3, 200dp is 600px, so the band runs from 400 to 1600.
        int startLine = screenHeight / 2 - CommonUtil.dip2px(getContext(), 200);
        int endLine = screenHeight / 2 + CommonUtil.dip2px(getContext(), 200);
        videoPlayerHelper = new VisibleVideoHelper(R.id.video_item_player, startLine, endLine);

        // Two columns, matching the span count of 2 passed to the spacing decoration below.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, AppUtils.dpToPx(getContext(), 10),
                AppUtils.dpToPx(getContext(), 10)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These only keep the latest range computed in onScrolled. Nothing else reads them.
            int findFirstVisibleItemPosition = 0;
            int findLastVisibleItemPosition = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayerHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // The last argument is last minus first. For example, with first 2 and last 7 it
                // is 5.
                videoPlayerHelper.updateVisibleRange(
                        recyclerView,
                        findFirstVisibleItemPosition,
                        findLastVisibleItemPosition,
                        findLastVisibleItemPosition - findFirstVisibleItemPosition
                );
            }
        });

        GSYVideoType.setShowType(4);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The first load is requested here, after the refresh listener is in place.
        refreshData();
        // onDestroy unregisters only when this object is still registered.
        EventBus.getDefault().register(this);

        // This is set last, so onResume resumes playback only after setup has finished.
        isPageReady = true; // 标记为可播放
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // The isRegistered check lets onDestroy run without a matching register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        PlaybackGate.releaseAll();
    }

    @Subscribe
    public void onEvent(CallBusyEvent busyEvent) {
        // TextUtils.isEmpty treats null as empty, so an event with a null or empty chat id is
        // ignored.
        if (TextUtils.isEmpty(busyEvent.getChatId())) {
            return;
        }

        // equals is called on the event's id, so a null targetUserKey never matches.
        if (busyEvent.getChatId().equals(targetUserKey)) {
            // A plain @Subscribe method runs on the posting thread, so the dialog is moved to the
            // UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            // The chat opens with the same key the call targeted.
                            ChatActivity.startChatFrom(activity, targetUserKey, 11);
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
        // Every bound item is paused, whatever the value of isPageReady.
        super.onPause();
        // 暂停所有视频
        pauseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After pauseVideos, this stays false until initView runs again.
        if (isPageReady) { // 仅在页面准备好后恢复播放
            // 尝试继续播放
            resumeVisibleVideos();
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
        // The spinner is stopped here so that a failed refresh does not leave it spinning.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showVideoUsers(List<VideoUserData> list) {
        // A null or empty list shows the no-data layout and is still passed to the adapter.
        noDataLayout.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        videoAdapter.setVideos(list);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Posting waits until the new items are laid out, so the visible positions match the new
        // list. The helper's check then runs 300 ms later.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 计算可见区域
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                videoPlayerHelper.scheduleVisibilityCheck(recyclerView, 300,
                        findFirstVisibleItemPosition, findLastVisibleItemPosition, findLastVisibleItemPosition - findFirstVisibleItemPosition);
            }
        });
    }

    private void playVideoAt(final int position) {
        // The holder is looked up only after the 50 ms delay. If the item is no longer bound by
        // then, nothing starts.
        int delayDuration = 50;

        // 使用Handler延迟执行
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    ((RecyclerItemNormalHolder) holder).getVideoPlayer().W();
                }
            }
        }, delayDuration);
    }

    // 暂停所有已绑定条目的视频
    private void pauseAllVideos() {
        // Every adapter position is visited, but findViewHolderForAdapterPosition returns null for
        // items that are not bound, so only those on screen are paused. The cast requires every
        // holder to be a RecyclerItemNormalHolder.
        for (int i = 0; i < videoAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                RecyclerItemNormalHolder videoHolder = (RecyclerItemNormalHolder) holder;
                videoHolder.getVideoPlayer().d();
            }
        }
    }

    private void resumeVisibleVideos() {
        // 仅在条目处于播放状态时恢复
        if (!isItemPlaying) return;

        // 恢复可见视频播放
        for (int i = 0; i < videoAdapter.getItemCount(); i++) {
            // The lookup works like pauseAllVideos, so only bound holders are touched.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                ((RecyclerItemNormalHolder) holder).getVideoPlayer().L(false);
            }
        }
    }

    /**
     * 视频通话权限检查
     */
    private void checkVideoChatPermission(VideoUserData videoData) {
        // The in-call check comes before any level, balance or permission step.
        if (MyApplication.getInstance().isInCall()) {
            showToast("正在通话中");
            return;
        }

        VersionData versionData = MyApplication.getInstance().getVersionData();
        int videoChatLimit = (versionData != null) ? versionData.getVideoChatMinVip() : 5; // 默认5级
        // This repeats the level gate from onCallClick because startVideoChat is public and may be
        // reached without it. getUserInfo() must be non-null here.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            // 等级不足时拦截
            if (MyApplication.getInstance().getUserInfo().getVip() < videoChatLimit) {
                showToast(videoChatLimit + "级即可解锁视频功能");
                return;
            }
        }

        // Reached only when there is no ongoing call and the level gate passes.
        startVideoChat(videoData);
    }

    public void startVideoChat(VideoUserData videoData) {
        // When the client is not connected, the method stops before reading any user data.
        if (!AdapterClient.getInstance().isConnected()) {
            Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
            return;
        }

        UserInfo info = MyApplication.getInstance().getUserInfo();
        // For sex 1 with vip 0, a notice is shown whose callback opens the recharge dialog, and no
        // call starts.
        if (info.getSex() == 1) {
            // VIP验证
            if (info.getVip() == 0) {
                new RechargeNoticeDialog(getActivity(), () -> showRechargeDialog()).show();
                return;
            }
        }

        if (info.getSex() == 1) {
            // 余额验证
            double balance = Double.parseDouble(info.getAssetDiamond());
            String requiredDiamond = videoData.getVideoPrice();
            if (balance < Double.parseDouble(requiredDiamond)) {
                HoldPartyBalanceNotEnoughDialogFragment dialog =
                        HoldPartyBalanceNotEnoughDialogFragment.newInstance(requiredDiamond,
                        "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(requiredDiamond) + "电量后发连麦");
                // The listener is attached after show, and its confirm opens the recharge dialog
                // under the same tag that showRechargeDialog uses.
                dialog.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                dialog.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        RechargeDialogFragment fragment = new RechargeDialogFragment();
                        fragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
                return;
            }
        }

        // For example, user id 42 gives "co.user.42". The key is set before the switch check
        // below, so it stays set even when that check returns.
        targetUserKey = String.format("%s%s", "co.user.", videoData.getUserId());

        // 未开启私聊视频开关时拦截
        if (info.getSex() == 2 && info.getIsAcceptVideoChat() == 0) {
            // Only sex 2 with getIsAcceptVideoChat() equal to 0 is stopped here. Everyone else
            // goes on to the permission request.
            showToast("请在设置页开启私聊视频开关");
            return;
        } else {
            // 检查权限
            checkCameraPermission(videoData);
        }
    }

    /**
     * Requests camera and microphone with a rationale text. On grant it checks that the beauty
     * engine is ready and then starts the call to targetUserKey in VideoCallActivity. On denial it
     * offers to open the app settings.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission(VideoUserData videoData) {
        // 权限检查
        PermissionHelper.request(
                this,
                "视频功能需要手机的相机权限",
                PermissionLists.cameraAndMicPermissions(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 美颜功能是否可用
                        boolean isCtmAvailable = BeautyEngine.getInstance().isReady();
                        // If the beauty engine is not ready, only a warning dialog is shown and no
                        // call starts.
                        if (!isCtmAvailable) {
                            new NoChooseWarningDialog(getContext(), null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
                            return;
                        }

                        // The call target comes from the field set in startVideoChat, not from the
                        // videoData parameter.
                        EaseCallKit.getInstance()
                                .startVideoCall(targetUserKey,
                                        null, VideoCallActivity.class, 2, 11);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.createConfirmDialog(
                                getActivity(),
                                "去申请权限",
                                "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？",
                                this::openSettings
                        ).show();
                    }

                    // Its signature matches DialogInterface.OnClickListener, so the denial dialog
                    // can take it as a method reference.
                    private void openSettings(DialogInterface dialog, int which) {
                        AppUtils.openAppSettings(getActivity());
                        dialog.dismiss();
                    }

                }
        );
    }

    private void showRechargeDialog() {
        // A new dialog instance is created on every call, under the same tag that the balance path
        // uses.
        RechargeDialogFragment dialogFragment = new RechargeDialogFragment();
        dialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }
}
