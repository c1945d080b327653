/*
 * Shows one feed of community posts ("dynamics") in a paged RecyclerView below an activity banner,
 * and the type argument picks the feed: "0" combines a stored recommended list with paged user
 * posts, "1" pages followed posts, and any other value pages topic posts. The presenter does the
 * loading and calls back into the DynamicView methods here, with lastDynamicId as the paging
 * cursor and "0" marking a first page. Row taps open details, profiles, chats, videos, gift
 * dialogs or flag toggles. All voice rows share one MediaPlayer, whose row icon is saved by
 * showVoiceStatus and restored by resetVoiceState. EventBus events trigger reloads and lucky-box
 * winner dialogs; the fragment registers in initView and unregisters in onDestroy.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.TopLinearSmoothScroller;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import event.CommunityRefreshEvent;
import event.DynamicIdEvent;
import event.GiftSentEvent;

import java.util.ArrayList;
import java.util.List;

import app.mvp.ActivityDynamicPresenter;
import app.mvp.DynamicView;

import app.dialog.DynamicLikeTipDialog;
import app.dialog.LuckyBoxWinnerDialog;
import app.dialog.RechargeNoticeDialog;

import app.util.AppUtils;
import app.util.ConstantPrefs;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.StringUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.chat2.ChatHelper;

/**
 * initView registers this fragment as the adapter's load-more, item-click and child-click
 * listener; presenter, context and the progress and toast helpers used here come from
 * BaseMvpFragment.
 */
public class CommunityListFragment extends BaseMvpFragment<ActivityDynamicPresenter> implements DynamicView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Recommended posts received in showMoreDynamics, kept so the first page of the "0" feed can
     * be put in front of them; reloadList sets it back to null.
     */
    private List<DynamicData> dynamicList = new ArrayList<>();
    /**
     * Row whose like or gift result is awaited; onDynamicRemoved and the gift callback write to
     * this index, so it must be set before the request goes out.
     */
    private int clickedPosition = 0;
    private MyDynamicAdapter adapter;
    /**
     * Feed selector read from the arguments: "0", "1", or anything else for topics.
     */
    private String type;
    /**
     * Id of the last post shown, sent as the cursor for the next page; while it is "0" the next
     * response replaces the list instead of appending to it.
     */
    private String lastDynamicId = "0";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Packs type and summonDesc into the arguments bundle; initView reads type from it to choose
     * the feed.
     */
    public static CommunityListFragment newInstance(String type, String summonDesc) {
        Bundle args = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        args.putString("type", type);
        args.putString("summonDesc", summonDesc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    protected void initData() {

    }

    /**
     * Starts a fresh load: the cursor returns to "0" and the stored recommended list is dropped,
     * so the next showDynamics replaces the adapter data. For type "0" only the recommended list
     * is requested here; the user-post page is requested later from showMoreDynamics. The banner's
     * activities are reloaded each time.
     */
    private void reloadList() {
        lastDynamicId = "0";
        dynamicList = null;
        presenter.loadActivities();
        if (type.equals("0")) {
            presenter.loadRecommendedDynamics();
        } else if (type.equals("1")) {
            presenter.loadFollowDynamics(lastDynamicId);
        } else
            presenter.loadTopicDynamics(lastDynamicId);
    }


    @Override
    protected ActivityDynamicPresenter createPresenter() {
        return new ActivityDynamicPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // 注册
        EventBus.getDefault().register(this);
        // Without arguments, type stays null and no adapter, list or listener is set up.
        if (getArguments() == null) return;
        type = getArguments().getString("type");
        reloadList();
        adapter = new MyDynamicAdapter(dynamicList, false, false);
        // Routes smoothScrollToPosition through TopLinearSmoothScroller instead of the default
        // scroller.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        // Lets the empty layout show alongside any header when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.layout_no_comment, recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        presenter.setRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
                // Marks load-more as ended while the first page reloads; showDynamics re-arms it
                // with loadMoreComplete when a non-empty page arrives.
                adapter.loadMoreEnd(false);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0);
                // any negative offset means it is partly collapsed, and a downward drag should
                // then expand it rather than refresh.
                if (verticalOffset >= 0) {
                    //展开
                    refreshLayout.setEnabled(true);
                } else {
                    //收缩
                    refreshLayout.setEnabled(false);
                }
            }
        });
        if ("0".equals(type)) {
            // The like tip appears once, and only on the "0" feed; the flag is written before the
            // dialog shows, so it never appears again.
            if (!ConstantPrefs.getBoolean("tipForShowLike")) {
                ConstantPrefs.putBoolean("tipForShowLike", true);
                new DynamicLikeTipDialog(getActivity()).show();
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        // Rows whose id is "-1" do not open a detail page.
        if (!"-1".equals(dynamicData.getDynamicId())) {
            CommunityDetailActivity.startFromFragment(this, dynamicData.getDynamicId());
        }
    }

    /**
     * The one player that every voice row uses; playVoice creates it when first needed and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private AudioSensorBinder audioSensorBinder;
    /**
     * URL of the clip last started, compared on each tap to decide whether the tap stops that clip
     * or starts a new one.
     */
    private String lastVoicePhoto;
    /**
     * Icon, animation, sex and VIP flag of the row now playing, saved by showVoiceStatus so
     * resetVoiceState can restore that row's play icon.
     */
    private ImageView voiceIcon;
    private LottieAnimationView voiceAnimation;
    private int voiceSex;
    private boolean voiceVip;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData item = (DynamicData) adapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.startFromFragment(this, item.getUserId(), 5);
                break;
            case R.id.layout_check_show:
                // Each check toggle flips one 0/1 flag with (x + 1) % 2, so 0 becomes 1 and 1
                // becomes 0, and sends it in its own argument slot with the others null;
                // updateDynamic copies the returned status into the row. Only this case shows
                // progress, which updateDynamic or showError dismisses.
                showProgress("");
                int isVisible = item.getDynamicStatus().getIsVisible();
                presenter.publishDynamic(position, item.getDynamicId(), (isVisible + 1) % 2, null, null, null);
                break;
            case R.id.layout_check_only_friend:
                int isOnlyVisibleToFriend = item.getDynamicStatus().getIsOnlyVisibleToFriend();
                presenter.publishDynamic(position, item.getDynamicId(), null, (isOnlyVisibleToFriend + 1) % 2, null, null);
                break;
            case R.id.layout_check_check:
                int isVisibleToCheckAccount = item.getDynamicStatus().getIsVisibleToCheckAccount();
                presenter.publishDynamic(position, item.getDynamicId(), null, null, (isVisibleToCheckAccount + 1) % 2, null);
                break;
            case R.id.layout_check_recommend:
                int isRecommend = item.getDynamicStatus().getIsRecommend();
                presenter.publishDynamic(position, item.getDynamicId(), null, null, null, (isRecommend + 1) % 2);
                break;
            case R.id.tv_dynamic_check:
                // Opens or closes the check panel locally; no request is sent.
                item.setShowCheck(!item.isShowCheck());
                adapter.notifyItemChanged(position);
                break;
            case R.id.tv_like:
                // Sends the opposite of the current like state; onDynamicRemoved applies the
                // result at clickedPosition.
                clickedPosition = position;
                presenter.updateFollowState(item.getDynamicId(), item.getIsLike() == 1 ? 0 : 1);
                break;
            case R.id.layout_voice:
                // A photo value of the literal string "null" means the row has no clip, so the tap
                // is ignored.
                if ("null".equals(item.getPhoto())) return;
                LottieAnimationView topLottie = view.findViewById(R.id.iv_voice);
                ImageView bottomImage = view.findViewById(R.id.iv_voice_control);
                // A tap on the clip that is playing stops it; any other tap, including one on the
                // same clip after it has finished, plays this row's clip. The VIP skin is used
                // when the author's voiceMsgSkin is non-empty.
                if (mediaPlayer != null && item.getPhoto().equals(lastVoicePhoto) && mediaPlayer.isPlaying()) {
                    stopVoice();
                } else {
                    lastVoicePhoto = item.getPhoto();
                    playVoice(item.getPhoto(), topLottie, bottomImage, item.getUserBox().getSex(),
                            !StringUtils.isEmptyOrNull(item.getUserBox().getVoiceMsgSkin()));
                }
                break;
            case R.id.layout_video:
                VideoActivity.startWithVideoUrl(getActivity(), item.getPhoto());
                break;
            case R.id.tv_gift:
                // Gift rules: no gift to oneself and none while certification is pending; a sender
                // with sex 1 must be VIP or gets a recharge prompt, and any other sender cannot
                // gift a recipient row with sex 1 that is not VIP.
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(item.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                clickedPosition = position;

                String tagetUserId = item.getUserId();
                String targetId = item.getDynamicId();
                int sex = item.getUserBox().getSex();
                int mineSex = MyApplication.getInstance().getUserInfo().getSex();
                int mineSex1 = MyApplication.getInstance().getUserInfo().getSex();
                int type1 = 2;
                if (mineSex == 1) { // 自己 男用户不是VIP
                    if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                        new RechargeNoticeDialog(getActivity(), () -> showRechargeDialog()).show();
                        return;
                    }
                } else if (item.getSex() == 1) {
                    if (item.getVip() == 0) {
                        showToast("非VIP男用户无法接收礼物");
                        return;
                    }
                }
                GiftDialogFragment giftDialogFragment = GiftDialogFragment.newChatInstanceFrom(tagetUserId, targetId
                        , type1, false, 5);
                giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onGiftSendComplete(GiftTemplateData giftTemplateData, int num, GiftSendData sendData) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new GiftSentEvent());

                        // After a send the row is marked as gifted and its received diamonds grow
                        // by diamond times num, using decimal-string arithmetic: 10 diamonds times
                        // 3 gives "30", and adding that to "5" gives "35".
                        if (item.getIsSendGift() == 0) {
                            item.setIsSendGift(1);
                        }
                        String gold = AppUtils.multiplyDecimal(String.valueOf(giftTemplateData.getDiamond()),String.valueOf(num));  // 累加收到的钻石
                        String sum = AppUtils.addDecimal(item.getReceiveDiamond(),gold);
                        item.setReceiveDiamond(sum);
                        // clickedPosition is read when the callback runs, not when the dialog
                        // opened.
                        adapter.setData(clickedPosition, item); // 送礼后刷新


                        // boy is true when author and current user share a sex; only for a
                        // different sex is the author added to ChatHelper's members, and only when
                        // missing or without a nickname.
                        boolean boy = item.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex();
                        if (!boy) {
                            MemberData member = ChatHelper.getInstance().getMembers().get(item.getUserId());
                            if (member == null || TextUtils.isEmpty(member.getNickname())) { // 成员之中没有他的信息
                                member = new MemberData(item.getUserId(), item.getUserBox().getNickname()
                                        , item.getUserBox().getAvatar(), item.getUserBox().getSex()
                                        , item.getUserBox().getCharmValue(), item.getUserBox().getVip());
                                ChatHelper.getInstance().updateMember(member);
                            }
                        }
                    }

                    @Override
                    public void onBalanceInsufficient() {
                        RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
                giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.iv_accost: { // 打招呼
                // 判断用户是否认证
                if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                    if (MyApplication.getInstance().getUserInfo().getIsCommunityCertification() == 0) {
                        showToast("请先完成认证");
                        return;
                    }
                }

                // The chat target id is "co.user." followed by the author's user id.
                ChatActivity.startChatFrom(context, "co.user." + item.getUserId(), 5);
            }
            break;
        }
    }

    /**
     * Used as the RechargeNoticeDialog callback for non-VIP senders with sex 1.
     */
    private void showRechargeDialog() {
        RechargeDialogFragment dialog = RechargeDialogFragment.newInstance("0");
        dialog.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Plays the clip through MediaCacheProvider's proxy URL. MediaPlayer must be reset to its idle
     * state before setDataSource, so a playing player is stopped, its old row's icon is restored,
     * and 500 ms later it is reset and restarted; an idle or finished player is reset at once, and
     * a new one needs no reset.
     */
    private void playVoice(String url, LottieAnimationView topLottie, ImageView bottomIcon,
                           int sex, boolean isVipSkin) {
        Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(url));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startPlayback(uri, topLottie, bottomIcon, sex, isVipSkin);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            resetVoiceState();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy may release the player and set it to null during the delay.
                    if (mediaPlayer == null) return;
                    mediaPlayer.reset();
                    startPlayback(uri, topLottie, bottomIcon, sex, isVipSkin);
                }
            }, 500);

        } else {
            mediaPlayer.reset();
            startPlayback(uri, topLottie, bottomIcon, sex, isVipSkin);
        }
    }

    /**
     * Registers a sensor binder for this player; resetVoiceState drops the binder, so a new one is
     * made on each play. The method then sets the source and prepares asynchronously; start and
     * the pause icon happen only in onPrepared, and completion restores the play icon. An
     * exception from setDataSource or prepareAsync is printed, and the clip does not play.
     */
    public void startPlayback(Uri uri, LottieAnimationView topLottie, ImageView bottomImage,
                              int sex, boolean isVipSkin) {
        if (audioSensorBinder == null) {
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) context, mediaPlayer);
        }
        audioSensorBinder.register();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    showVoiceStatus(topLottie, bottomImage, sex, isVipSkin);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetVoiceState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the icon and releases the sensor binder before stopping; does nothing unless the
     * player is playing.
     */
    private void stopVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            resetVoiceState();
            mediaPlayer.stop();
        }
    }

    @Subscribe
    public void onEvent(CommunityRefreshEvent event) {
        reloadList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoice();
        }
    }

    @Subscribe
    public void onEvent(DynamicIdEvent event) {
        // Shows the winner dialog for the event's post id, passed as a string.
        LuckyBoxWinnerDialog dialog = new LuckyBoxWinnerDialog(getActivity(), String.valueOf(event.getDynamicId()));
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 反注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) audioSensorBinder.release();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        audioSensorBinder = null;
        mediaPlayer = null;
        dynamicList = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void showDynamics(List<DynamicData> list) {
        if ("0".equals(lastDynamicId)) {
            if (list.isEmpty()) {
                if ("0".equals(type)) {
                    if (dynamicList != null && !dynamicList.isEmpty()) {
                        list.addAll(0, dynamicList);
                    }
                }
                adapter.setNewData(list);
                adapter.loadMoreEnd();
            } else {
                if ("0".equals(type)) {
                    if (dynamicList != null && !dynamicList.isEmpty()) {
                        list.addAll(0, dynamicList);
                    }
                }
                adapter.setNewData(list);
                adapter.loadMoreComplete();
                lastDynamicId = list.get(list.size() - 1).getDynamicId();
            }
        } else {
            if (list.isEmpty())
                adapter.loadMoreEnd();
            else {
                adapter.addData(list);
                adapter.loadMoreComplete();
                lastDynamicId = list.get(list.size() - 1).getDynamicId();
            }
        }
    }

    @Override
    public void updateDynamic(int position, DynamicData bean) {
        dismissProgress();
        adapter.getItem(position).setDynamicStatus(bean.getDynamicStatus());
        adapter.notifyItemChanged(position);
    }

    /**
     * Jumps without animation, and only when the list is not already at the top.
     */
    public void scrollToTop() {
        if (recycleView == null) return;
        if (recycleView.canScrollVertically(-1)) {
            recycleView.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if ("0".equals(type)) {
            presenter.loadUserDynamics(lastDynamicId);
        } else if ("1".equals(type)) {
            presenter.loadFollowDynamics(lastDynamicId);
        } else {
            presenter.loadTopicDynamics(lastDynamicId);
        }
    }

    /**
     * Restores the play icon using the views and flags saved by showVoiceStatus. If no clip has
     * started yet, voiceIcon is unset and no icon is changed. It also releases the sensor
     * binder.
     */
    public void resetVoiceState() {
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (voiceIcon == null) {
            // No clip has started yet, so there is no icon to restore.
        } else if (voiceVip) {
            if (voiceSex == 1)
                voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            else voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
        } else {
            voiceIcon.setImageResource(R.mipmap.club_icon_main_voice_play);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }


    @Override
    public void onDynamicRemoved(int position) {
        DynamicData item = adapter.getItem(clickedPosition);
        if (item == null) {
            return;
        }
        item.setIsLike(position);
        int likeCount = item.getLikeCount() + (position == 1 ? 1 : -1);
        item.setLikeCount(Math.max(0, likeCount));
        adapter.setData(clickedPosition, item);
    }

    @Override
    public void showMoreDynamics(List<DynamicData> list) {
        dynamicList = list;
        if ("0".equals(type)) {
            presenter.loadUserDynamics(lastDynamicId);
        } else if ("1".equals(type)) {
            presenter.loadFollowDynamics(lastDynamicId);
        } else {
            presenter.loadTopicDynamics(lastDynamicId);
        }
    }

    @Override
    public void showError(String error) {
        dismissProgress();
    }

    @Override
    public void showActivities(List<ActivityBean> list) {
        if (list != null && list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<ActivityBean>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, ActivityBean data, int position, int size) {
                    //图片加载自己实现
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (!StringUtils.isEmptyOrNull(data.getUrl())) {
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isEmptyOrNull(data.getUrl())) return;
                                if (!DeepLinkRouter.handleDeepLink(getActivity(), getChildFragmentManager(), data.getUrl())) {
                                    WebviewActivity.startWithUrl(getActivity(), AppUtils.addUserParamsSafe(data.getUrl()));
                                }
                            }
                        });
                    }
                    ImageLoader.loadSmallImage(holder.imageView, data.getImage());
                }
            });
            banner.setIndicator(new CircleIndicator(banner.getContext()));
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the row's views and flags for resetVoiceState, starts the animation and shows the
     * pause icon: VIP male for sex 1, VIP female for any other sex, or the plain suspend icon
     * without VIP.
     */
    public void showVoiceStatus(LottieAnimationView topLottie, ImageView bottomImage, int sex, boolean isVip) {
        voiceIcon = bottomImage;
        voiceAnimation = topLottie;
        voiceSex = sex;
        voiceVip = isVip;
        topLottie.playAnimation();
        if (isVip) {
            if (sex == 1)
                voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_pause_male);
            else voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_pause_female);
        } else {
            voiceIcon.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        }
    }
}
