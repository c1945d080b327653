/*
 * Shows one song-order post: a header with the singer, the recording and counters, followed by a
 * paged list of comments with nested replies. initData builds the adapter and header, then asks
 * SongOrderDynamicPresenter for the post. showSongOrderDynamic fills the header and starts the
 * first comment page, and showSongOrderComments appends pages while pageIndex advances. Comment
 * and gift dialogs hand new comments to addComment, which uses replyType and replyPosition, set by
 * whichever click opened the dialog, to insert a top-level comment or a reply. One MediaPlayer is
 * shared by the header recording and voice comments, with an AudioSensorBinder made for each
 * playback and released when it stops.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.community.adapter.SongOrderCommentDetailAdapter;
import com.norviza.clubprogram.view.community.dialog.CommentDialogFragment;
import com.norviza.clubprogram.view.community.dialog.CommentVoiceDialogFragment;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.microphone.PubSongDialogFragment;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.DynamicIdEvent;
import event.GiftSentEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mvp.SongOrderDynamicPresenter;
import app.mvp.SongOrderDynamicView;

import dialog.MessageDialog;
import dialog.VipTipDialog;

import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.chat2.ChatHelper;

/**
 * 点歌动态详情界面
 */
public class SongOrderDetailActivity extends BaseMvpActivity<SongOrderDynamicPresenter> implements SongOrderDynamicView, UserMoreDialogFragment.MoreDialogListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentDialogFragment.GrabCallback, SongOrderCommentDetailAdapter.OnCommentActionListener, CommentVoiceDialogFragment.GrabCallback, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.layout_right_menu)
    LinearLayout layoutRightMenu;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Created on first playback in playVoice, then reset and reused for every later clip. It is
     * released and nulled only in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private LottieAnimationView voiceAnimation;
    private ImageView voiceControlIcon;
    /**
     * Content string of the clip started last. A tap on the same clip while it plays stops it, and
     * a tap on any other clip starts that one.
     */
    private String currentVoiceContent;
    /**
     * Animation, control icon, gender and VIP flag of the clip now playing, stored by
     * onVoicePrepared. stopVoice reads them to put back the matching play icon.
     */
    private LottieAnimationView playingAnimation;
    private ImageView voiceControlView;
    private boolean isVipVoice;
    private int voiceGender;

    /**
     * Null until the presenter delivers the post. onClick and onViewClicked return early while it
     * is null.
     */
    private SongOrderDynamicData songOrder;

    private long songOrderId;
    /**
     * 1 sends the next new comment to the top of the list; 2 attaches it as a reply to the item at
     * replyPosition. replyPosition is read only when replyType is 2.
     */
    private int replyType = 1;
    private int replyPosition;
    /**
     * Nickname of the user being replied to. fillCommentUser copies it into each new comment as
     * the target.
     */
    private String replyNickname;
    private View headerView;
    SongOrderCommentDetailAdapter commentAdapter;
    /**
     * Stops a second comment page from being requested while one is loading. It is set before each
     * loadSongOrderComments call and cleared in showSongOrderComments.
     */
    private volatile boolean isLoadingMore = false;
    /**
     * Next comment page to request. It starts at 1, is reset to 1 on pull-to-refresh, and goes up
     * by one for each non-empty page received.
     */
    int pageIndex = 1;
    private AudioSensorBinder audioSensorBinder;
    private AvatarFrameView avatarView;
    private TextView nameText;
    private TextView dynamicText;
    private TextView commentText;
    private TextView giftText;
    private TextView dynamicCommentCountText;
    private TextView locationText;
    private ImageView userLevelIcon;
    private ImageView singerLevelIcon;
    private TextView pubText;
    private FrameLayout voiceLayout;
    private TextView durationText;
    private TextView orderNumText;
    private ImageView callTalentIcon;

    /**
     * 将CommentData转换为SongOrderCommentData
     *
     * @param data 评论数据
     * @return 点歌评论数据
     */
    private SongOrderCommentData convertComment(CommentData data) {
        // Copies a server CommentData into the adapter's type. songOrder must already be loaded,
        // because its id is stamped on every copy.
        SongOrderCommentData songOrderComment = new SongOrderCommentData();
        // The id arrives as a string and must hold a whole number, or Long.parseLong throws.
        songOrderComment.setCommentId(Long.parseLong(data.getCommentId()));
        songOrderComment.setCommentType(data.getCommentType());
        songOrderComment.setSongOrderId(songOrder.getSongOrderId());
        songOrderComment.setIsSendGift(data.getIsSendGift());
        // Replies are converted recursively, so nesting of any depth is kept. The reply list is
        // created only when at least one child exists, so a comment without replies keeps a null
        // list.
        if (data.getSecondCommentList() != null && data.getSecondCommentList().size() > 0) {
            for (CommentData c : data.getSecondCommentList()) {
                if (songOrderComment.getSecondLevelComments() == null) {
                    songOrderComment.setSecondLevelComments(new ArrayList<>());
                }
                songOrderComment.getSecondLevelComments().add(convertComment(c));
            }
        }
        songOrderComment.setContent(data.getContent());
        songOrderComment.setContentType(data.getContentType());
        songOrderComment.setPhoto(data.getPhoto());
        songOrderComment.setReceiveDiamond(data.getReceiveDiamond());
        songOrderComment.setTargetNickname(data.getTargetNickname());
        songOrderComment.setTargetUserId(data.getTargetUserId());
        songOrderComment.setUserBox(data.getUserBox());
        songOrderComment.setUserId(data.getUserId());
        return songOrderComment;
    }

    /**
     * Opens the screen for one post. initData reads the id back from the "songOrderId" extra.
     */
    public static void start(Context context, long songOrderId) {
        Intent intent = new Intent(context, SongOrderDetailActivity.class);
        intent.putExtra("songOrderId", songOrderId);
        context.startActivity(intent);
    }

    private void showRechargeDialog() {
        RechargeDialogFragment dialogFragment = new RechargeDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * 播放语音
     *
     * @param content   语音地址
     * @param voiceView 语音播放动画组件
     */
    private void playVoice(final String content, final LottieAnimationView voiceView,
                           final ImageView voiceControlIcon, final int voiceGender, final boolean isVipVoice) {
        // The clip is played through the URL that MediaCacheProvider returns for the content, not
        // the raw content string.
        final Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(content));
        // A fresh binder is made right before each prepare, whichever path ran. stopVoice and
        // onDestroy release it and set it to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
            prepareVoice(uri, voiceView, voiceControlIcon, voiceGender, isVipVoice);
        } else {
            // If a clip is still playing, the player is stopped and the UI reset at once, and
            // reset plus prepare wait 500 ms. The runnable checks for null because onDestroy may
            // release the player during that delay.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoice();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer == null) return;
                        mediaPlayer.reset();
                        audioSensorBinder = new AudioSensorBinder(SongOrderDetailActivity.this, mediaPlayer);
                        prepareVoice(uri, voiceView, voiceControlIcon, voiceGender, isVipVoice);
                    }
                }, 500);
            } else {
                // An idle player, for example after a clip has finished, is reset straight away so
                // setDataSource can be called again.
                mediaPlayer.reset();
                audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
                prepareVoice(uri, voiceView, voiceControlIcon, voiceGender, isVipVoice);
            }
        }
    }

    /**
     * 非会员充值提示
     */
    private void showRechargeTip() {
        new VipTipDialog(this, () -> showRechargeDialog()).show();
    }

    /**
     * 停止播放正在播放的语音
     */
    private void stopVoiceIfPlaying() {
        // stopVoice runs before MediaPlayer.stop, so the icon is restored and the sensor binder
        // released even though no completion callback follows a manual stop.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoice();
            mediaPlayer.stop();
        }
    }

    @Override
    public void onSongOrderGrabbed(SongOrderGrabData data) {
        // The grab result carries the comment that was created, and addComment places it using the
        // current replyType and replyPosition.
        addComment(data.getCommentData());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a comment row opens a reply dialog for that comment. Any playing clip is stopped
        // first.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoiceIfPlaying();
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // A current user with sex 1 and vip 0 sees the recharge prompt and cannot reply.
        if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
            showRechargeTip();
            return;
        }
        replyType = 2;
        // position is stored unchanged and addComment later passes it to getItem, so it names the
        // parent comment in the data list.
        replyPosition = position;
        SongOrderCommentData commentData = (SongOrderCommentData) adapter.getItem(position);
        // The dialog opens only when the row has user info, because the nickname is both shown in
        // the dialog and kept as the reply target.
        if (commentData != null && commentData.getUserBox() != null) {
            replyNickname = commentData.getUserBox().getNickname();
            CommentDialogFragment dialogFragment = CommentDialogFragment.newSongOrderCommentInstance(true,
                    songOrder.getSongOrderId(), commentData.getCommentId(), commentData.getUserBox().getNickname());
            dialogFragment.setGrabCallback(this);
            dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_order_detail;
    }

    @Override
    protected void initData() {
        // The adapter starts empty. The header and the empty-state view are added here, and
        // setHeaderAndEmpty(true) makes the header show while no comments exist.
        List<SongOrderCommentData> commentList = new ArrayList<>();
        commentAdapter = new SongOrderCommentDetailAdapter(commentList);
        commentAdapter.setHeaderAndEmpty(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemLongClickListener(this);
        commentAdapter.setListener(this);
        commentAdapter.setEmptyView(R.layout.layout_no_comment, recycleView);
        // The header must be inflated and its views found before the presenter is called, because
        // showSongOrderDynamic calls refreshHeader, which writes into those views.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_song_order_dynamic_detail_head, recycleView, false);
        commentAdapter.setHeaderView(headerView);
        initHeaderViews();

        // Defaults to 0 when the extra is missing, and that id is still sent to the presenter.
        songOrderId = getIntent().getLongExtra("songOrderId", 0);

        presenter.setRefreshLayout(refreshLayout);
        presenter.loadSongOrderDynamic(songOrderId);

        // Pull-to-refresh reloads the post from page 1. showSongOrderDynamic then loads page 1
        // again, and showSongOrderComments replaces the list instead of appending to it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.loadSongOrderDynamic(songOrderId);
            }
        });

        // Triggered when the list scrolls to its end. The isLoadingMore check drops repeat
        // triggers until the current page arrives.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter == null) return;
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    presenter.loadSongOrderComments(songOrderId, pageIndex);
                }
            }
        }, recycleView);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers for DynamicIdEvent. onDestroy unregisters only if registration happened.
        EventBus.getDefault().register(SongOrderDetailActivity.this);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        SongOrderCommentData comment = (SongOrderCommentData) adapter.getItem(position);
        // Comments with content type 3 cannot be long-pressed. Returning false leaves the gesture
        // unhandled.
        if (comment == null || comment.getContentType() == 3) return false;
        // Only the post owner or the comment's author gets the dialog. For anyone else the long
        // press is not consumed.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(songOrder.getUserId())
                || MyApplication.getInstance().getUserInfo().getUserId().equals(comment.getUserId())) {
            CommonDialogFragment dialogFragment = new CommonDialogFragment("是否删除评论？", "确定",
                    R.drawable.pink_button_gradient_shape_bg);
            dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            dialogFragment.setListener(new CommonDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    // -1 as the last argument marks a top-level comment. onCountUpdated uses the
                    // same -1 to remove the whole row.
                    presenter.likeSongOrder(comment.getCommentId(), position, -1);
                }

                @Override
                public void onDismiss() {

                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSecondButtonClick() {
        // ignore
    }

    @Override
    public void onCommentClick(int position, SongOrderCommentData comment) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoiceIfPlaying();
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
            showRechargeTip();
            return;
        }
        replyType = 2;
        // replyPosition is read by commentAdapter.getItem in addComment, so it must be a data
        // index. This listener's position is taken as one past it, while onItemClick and
        // onItemChildClick store their position unchanged.
        replyPosition = position - 1;
        replyNickname = comment.getUserBox().getNickname();
        CommentDialogFragment dialogFragment = CommentDialogFragment
                .newSongOrderCommentInstance(true, songOrder.getSongOrderId(), comment.getCommentId(), comment.getUserBox().getNickname());
        dialogFragment.setGrabCallback(this);
        dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter b, View view, int position) {
        // A null item means the position no longer maps to a comment, so the click is ignored.
        final SongOrderCommentData commentData = (SongOrderCommentData) b.getItem(position);
        if (commentData == null) return;
        switch (view.getId()) {
            case R.id.layout_voice:
                final LottieAnimationView animationView = view.findViewById(R.id.iv_voice);
                ImageView voiceControlView = view.findViewById(R.id.iv_voice_control);
                // Pressing the voice bubble of the clip that is playing stops it. Pressing any
                // other bubble, or the same one once it has finished, plays that clip and records
                // it as current.
                if (mediaPlayer != null && commentData.getContent().equals(currentVoiceContent)
                        && mediaPlayer.isPlaying()) {
                    stopVoiceIfPlaying();
                } else {
                    currentVoiceContent = commentData.getContent();
                    // The comment author's sex and whether they have a voice skin choose the icons
                    // shown during playback and after it stops.
                    playVoice(commentData.getContent(), animationView, voiceControlView, commentData.getUserBox().getSex(), !StringUtils.isEmptyOrNull(commentData.getUserBox().getVoiceMsgSkin()));
                }
                break;
            case R.id.tv_comment_gift:
                // Gifts to a comment go to its author, so the current user cannot send one to
                // their own comment.
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(commentData.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                // A gift to a comment produces a reply under that comment, so the reply target is
                // set here before the dialog opens.
                replyType = 2;
                replyPosition = position;
                replyNickname = commentData.getUserBox().getNickname();
                String toUserId = commentData.getUserId();
                // The comment id, not the post id, is passed as the gift's target id.
                String songOrderId = String.valueOf(commentData.getCommentId());
                int toUserSex = commentData.getUserBox().getSex();
                int userSex = MyApplication.getInstance().getUserInfo().getSex();
                // A sender with sex 1 needs VIP to send. Any other sender is blocked only when the
                // receiver has sex 1 and no VIP.
                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                        showRechargeTip();
                        return;
                    }
                } else {
                    if (commentData.getUserBox().getSex() == 1 && commentData.getUserBox().getVip() == 0) {
                        showToast("非VIP男用户无法接收礼物");
                        return;
                    }
                }
                GiftDialogFragment giftDialogFragment =
                        GiftDialogFragment.newChatInstanceFrom(toUserId, songOrderId, 6, false, 10);
                giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onBalanceInsufficient() {
                        RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment
                                .newInstance("0");
                        rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }

                    @Override
                    public void onGiftSendComplete(GiftTemplateData giftTemplate, int giftCount, GiftSendData giftSend) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new GiftSentEvent());
                        if (commentData.getIsSendGift() == 0) {
                            commentData.setIsSendGift(1);
                        }
                        // The amount sent is the template's diamond price times the count, added
                        // as decimal strings to the comment's total. For example, price 10 and
                        // count 3 give "30", which raises "5" to "35".
                        String giftDiamond = AppUtils.multiplyDecimal(String.valueOf(giftTemplate.getDiamond()),
                                String.valueOf(giftCount));
                        String receiveDiamond = AppUtils.addDecimal(commentData.getReceiveDiamond(), giftDiamond);
                        commentData.setReceiveDiamond(receiveDiamond);
                        // The changed comment is written back at the same position so its row
                        // redraws, and then the server's gift comment is attached as a reply
                        // through addComment.
                        b.setData(position, commentData);
                        addComment(convertComment(giftSend.getComment()));
                        // When the receiver's sex differs from the current user's and ChatHelper
                        // has no member with a nickname for them, a MemberData built from the
                        // comment's user info is stored.
                        boolean myGender = (commentData.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex());
                        if (!myGender) {
                            MemberData memberData = ChatHelper.getInstance().getMembers().get(commentData.getUserId());
                            if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                                MemberData member = new MemberData(commentData.getUserId(), commentData.getUserBox()
                                        .getNickname(), commentData.getUserBox().getAvatar(), commentData.getUserBox().getSex(),
                                        commentData.getUserBox().getCharmValue(), commentData
                                        .getUserBox().getVip());
                                ChatHelper.getInstance().updateMember(member);
                            }
                        }
                    }
                });
                giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.iv_comment_url:
                VideoActivity.startWithVideoUrl(this, commentData.getPhoto());
                break;
            case R.id.layout_avatar:
                // Opens the commenter's homepage, using the same extra value as the header avatar.
                UserHomepageActivity.startFrom(this, commentData.getUserId(), 10);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentLongClick(int position, int commentId, SongOrderCommentData comment) {
        // Called by the adapter for a reply inside a comment row. Type-3 content is again
        // excluded.
        if (comment == null || comment.getContentType() == 3) return;
        // Same delete rule as onItemLongClick. The comment id is passed so the presenter can tell a
        // reply from a top-level comment.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(songOrder.getUserId())
                || MyApplication.getInstance().getUserInfo().getUserId().equals(comment.getUserId())) {
            CommonDialogFragment dialogFragment = new CommonDialogFragment("是否删除评论？", "确定",
                    R.drawable.pink_button_gradient_shape_bg);
            dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            dialogFragment.setListener(new CommonDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    // Unlike the row long-press, the reply's commentId is passed in the last slot
                    // instead of -1.
                    presenter.likeSongOrder(comment.getCommentId(), position, commentId);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void showSongOrderDynamic(SongOrderDynamicData songOrderDynamic) {
        // The list becomes visible only once the post has arrived.
        recycleView.setVisibility(View.VISIBLE);
        this.songOrder = songOrderDynamic;
        refreshHeader();
        // Passes the post owner's id to the adapter.
        commentAdapter.setCurrentUserId(songOrderDynamic.getUserId());
        // With no comments, no page is requested and load-more is ended at once. Otherwise the
        // page at pageIndex is requested unless one is already loading.
        if (songOrderDynamic.getCommentCount() == 0) {
            commentAdapter.loadMoreEnd();
        } else {
            if (!isLoadingMore) {
                isLoadingMore = true;
                presenter.loadSongOrderComments(songOrderId, pageIndex);
            }
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    protected SongOrderDynamicPresenter createPresenter() {
        return new SongOrderDynamicPresenter();
    }

    public void addComment(SongOrderCommentData comment) {
        // The count goes up even when comment is null, so both header counters move without any
        // list change. For example, a count of 0 becomes 1, and the header shows "1" and "评论(1)".
        songOrder.setCommentCount(songOrder.getCommentCount() + 1);
        commentText.setText(songOrder.getCommentCount() == 0 ? "评论" : String.valueOf(songOrder.getCommentCount()));
        dynamicCommentCountText.setText(String.format("评论(%s)", String.valueOf(songOrder.getCommentCount())));
        if (comment != null) {
            if (replyType == 1) {
                // New top-level comments go to data index 0. The scroll targets adapter position 1
                // because the header holds position 0.
                commentAdapter.addData(0, fillCommentUser(comment));
                recycleView.smoothScrollToPosition(1);
            } else {
                // replyPosition must be a valid data index here. The parent's reply list is
                // created on first use, and setData redraws the row.
                SongOrderCommentData parent = commentAdapter.getItem(replyPosition);
                if (parent.getSecondLevelComments() == null) {
                    parent.setSecondLevelComments(new ArrayList<>());
                }
                parent.getSecondLevelComments().add(fillCommentUser(comment));
                commentAdapter.setData(replyPosition, parent);
            }
        }
    }

    public void refreshHeader() {
        nameText.setText(songOrder.getNickname());
        avatarView.setAvatarFrame(songOrder.getAvatar(), songOrder.getAvatarFrame(), songOrder.getSex(), songOrder.getVip());
        // The number of taken orders is formatted through AppUtils.formatWan.
        orderNumText.setText("已接单:" + AppUtils.formatWan(songOrder.getOrderTimes()));
        voiceLayout.setVisibility(View.VISIBLE);
        dynamicText.setText("感谢" + songOrder.getOrderNickname() + "点唱《" + songOrder.getSongName() + "》一首~");
        // The clip length is read from the "duration" query parameter of the recording URL. For
        // example, "...?duration=15" is shown as 15''.
        Uri uri = Uri.parse(songOrder.getSongRecording());
        String duration = uri.getQueryParameter("duration");
        durationText.setText(String.format("%s''", duration));
        // Sex 2 uses the female VIP animation when a voice skin is set, and its level slot shows
        // the charm icon. Any other sex uses the male one and shows the VIP badge. Without a skin,
        // both use the default animation and icon.
        if (songOrder.getSex() == 2) {
            if (StringUtils.isEmptyOrNull(songOrder.getVoiceMsgSkin())) {
                voiceAnimation.setAnimation("voicenew.json");
                voiceControlIcon.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceAnimation.setAnimation("voice_anim_female.json");
                voiceControlIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            ImageLoader.loadResourceImage(userLevelIcon, AppUtils.getCharmIcon(songOrder.getCharmLevel()));
            ImageLoader.loadResourceImage(singerLevelIcon, AppUtils.getSingerLevelIcon(songOrder.getSingerLevel()));
        } else {
            if (StringUtils.isEmptyOrNull(songOrder.getVoiceMsgSkin())) {
                voiceAnimation.setAnimation("voicenew.json");
                voiceControlIcon.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceAnimation.setAnimation("voice_anim_male.json");
                voiceControlIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }
            ImageLoader.loadResourceImage(userLevelIcon, AppUtils.getVipBadgeIcon(songOrder.getVip()));
            ImageLoader.loadResourceImage(singerLevelIcon, AppUtils.getSingerLevelIcon(songOrder.getSingerLevel()));
        }
        if (songOrder.getIsVoiceChampion() == 1) {
            callTalentIcon.setVisibility(View.VISIBLE);
        } else {
            callTalentIcon.setVisibility(View.GONE);
        }
        locationText.setText(AppUtils.formatIpLocation(songOrder.getIpLocationName()));
        commentText.setText(songOrder.getCommentCount() == 0 ? "评论" : String.valueOf(songOrder.getCommentCount()));
        // getReceiveDiamond must parse as a number. Any value above zero is shown as the label,
        // and otherwise the label reads "送礼".
        double receiveDiamond = Double.parseDouble(songOrder.getReceiveDiamond());
        giftText.setText(receiveDiamond > 0 ? songOrder.getReceiveDiamond() : "送礼");
        giftText.setTextColor(Color.parseColor(songOrder.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        giftText.setCompoundDrawablesWithIntrinsicBounds(songOrder.getIsSendGift() == 1
                ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift label is hidden entirely when AppUtils.matchesStoreVersion returns true.
        giftText.setVisibility(AppUtils.matchesStoreVersion(this) ? View.GONE : View.VISIBLE);
        dynamicCommentCountText.setText(String.format("评论(%s)", String.valueOf(songOrder.getCommentCount())));
    }

    public void initHeaderViews() {
        // Caches the header's views in fields so refreshHeader and the gift flow can update them
        // without further lookups.
        avatarView = headerView.findViewById(R.id.view_avatar);
        nameText = headerView.findViewById(R.id.tv_name);
        dynamicText = headerView.findViewById(R.id.tv_dynamic);
        commentText = headerView.findViewById(R.id.tv_comment);
        giftText = headerView.findViewById(R.id.tv_gift);
        dynamicCommentCountText = headerView.findViewById(R.id.tv_dynamic_comment_count);
        locationText = headerView.findViewById(R.id.tv_location);
        singerLevelIcon = headerView.findViewById(R.id.img_singer_level);
        userLevelIcon = headerView.findViewById(R.id.img_user_level);
        pubText = headerView.findViewById(R.id.tv_pub);
        voiceLayout = headerView.findViewById(R.id.layout_voice);
        voiceAnimation = headerView.findViewById(R.id.iv_voice);
        voiceControlIcon = headerView.findViewById(R.id.iv_voice_control);
        durationText = headerView.findViewById(R.id.tv_duration);
        orderNumText = headerView.findViewById(R.id.tv_order_num);
        callTalentIcon = headerView.findViewById(R.id.img_call_talent);
        // Header clicks go to onClick, which ignores them until the post has loaded.
        avatarView.setOnClickListener(this);
        commentText.setOnClickListener(this);
        giftText.setOnClickListener(this);
        pubText.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
    }

    public SongOrderCommentData fillCommentUser(SongOrderCommentData comment) {
        // The sender shown is the current user; the target is replyNickname, which the comment
        // dialog paths store.
        comment.setUserBox(MyApplication.getInstance().getUserInfo());
        comment.setTargetNickname(replyNickname);
        return comment;
    }

    /**
     * 准备播放语音
     *
     * @param uri          缓存地址
     * @param voiceView    语音动画
     * @param voiceControl 语音播放动画
     * @param voiceGender  语音音色
     * @param isVipVoice   是否会员语音
     */
    public void prepareVoice(Uri uri, final LottieAnimationView voiceView, final ImageView voiceControl,
                             final int voiceGender, final boolean isVipVoice) {
        // The sensor binder starts following the proximity sensor before playback starts.
        if (audioSensorBinder != null) {
            // This register call is paired with the release in stopVoice or onDestroy.
            audioSensorBinder.register();
        }
        try {
            // setDataSource followed by prepareAsync needs a player that is new or has just been
            // reset, which playVoice ensures. Any exception is printed and swallowed, leaving the
            // clip silent.
            mediaPlayer.setDataSource(SongOrderDetailActivity.this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts only after asynchronous preparation finishes. The animation
                    // and pause icon are switched at that same moment.
                    SongOrderDetailActivity.this.mediaPlayer.start();
                    onVoicePrepared(voiceView, voiceControl, voiceGender, isVipVoice);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When a clip ends naturally, the icon is reset and the sensor binder is
                    // released, the same as a manual stop.
                    stopVoice();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音已就绪
     *
     * @param voiceView    语音动画
     * @param voiceControl 播放动画控制按钮
     * @param voiceGender  语音音色
     * @param isVipVoice   是否VIP语音
     */
    public void onVoicePrepared(LottieAnimationView voiceView, ImageView voiceControl, int voiceGender, boolean isVipVoice) {
        voiceControlView = voiceControl;
        playingAnimation = voiceView;
        this.voiceGender = voiceGender;
        this.isVipVoice = isVipVoice;
        // The pause icon depends on the voice look. With a VIP skin, gender 1 gets the male pause
        // icon and anything else gets the female one. Without a skin, the default pause icon is
        // used.
        playingAnimation.playAnimation();
        if (isVipVoice) {
            if (voiceGender == 1) {
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_pause_male);
            } else {
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_pause_female);
            }
        } else {
            voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        }
    }

    @Override
    public void showSongOrderComments(List<SongOrderCommentData> comments) {
        // Cleared first so the next load-more trigger can fire. An empty page ends paging for
        // good.
        isLoadingMore = false;
        if (comments.size() == 0) {
            commentAdapter.loadMoreEnd();
        } else {
            // Page 1 replaces the whole list, which drops stale rows after a refresh, and later
            // pages are appended. For example, the first page sets data and moves pageIndex to 2,
            // so the next scroll to the end requests page 2.
            if (pageIndex == 1) {
                pageIndex++;
                commentAdapter.setNewData(comments);
            } else {
                pageIndex++;
                commentAdapter.addData(comments);
            }
            commentAdapter.loadMoreComplete();
        }
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        if (playingAnimation != null && playingAnimation.isAnimating()) {
            playingAnimation.cancelAnimation();
        }
        // The play icon that is put back is chosen with the same isVipVoice and voiceGender rule
        // that onVoicePrepared used for the pause icon.
        if (isVipVoice) {
            if (voiceGender == 1) {
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            } else {
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
        } else {
            voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_play);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }

    @Override
    public void onDeleted() {
        // Called after the post is deleted, so the screen closes.
        finish();
    }

    @Override
    public void onCountUpdated(int commentIndex, int replyIndex) {
        // -1 means a top-level comment, and it is removed at commentIndex. Otherwise the parent
        // comment is read at commentIndex - 1.
        if (replyIndex == -1) {
            commentAdapter.remove(commentIndex);
        } else {
            SongOrderCommentData comment = commentAdapter.getItem(commentIndex - 1);
            List<SongOrderCommentData> replies = comment.getSecondLevelComments();
            if (replies.size() > replyIndex) {
                // The reply's id is read at replyIndex, and then the first reply with that id is
                // removed. For example, ids [7, 9, 9] with replyIndex 2 give id 9, and the reply
                // at index 1 is the one removed. An index beyond the list changes nothing.
                long replyId = replies.get(replyIndex).getCommentId();
                Iterator<SongOrderCommentData> iterator = replies.iterator();
                while (iterator.hasNext()) {
                    if (replyId == iterator.next().getCommentId()) {
                        iterator.remove();
                        break;
                    }
                }
                comment.setSecondLevelComments(replies);
                commentAdapter.setData(commentIndex - 1, comment);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The header can be tapped before the post arrives, and every branch below needs
        // songOrder.
        if (songOrder == null) return;
        switch (v.getId()) {
            case R.id.view_avatar:
                UserHomepageActivity.startFrom(this, String.valueOf(songOrder.getUserId()), 10);
                break;
            case R.id.layout_voice:
                if (mediaPlayer != null && songOrder.getSongRecording().equals(currentVoiceContent)
                        && mediaPlayer.isPlaying()) {
                    stopVoiceIfPlaying();
                } else {
                    currentVoiceContent = songOrder.getSongRecording();
                    playVoice(songOrder.getSongRecording(), voiceAnimation, voiceControlIcon, songOrder.getSex(), !StringUtils.isEmptyOrNull(songOrder.getVoiceMsgSkin()));
                }
                break;
            case R.id.tv_gift:
                // The post owner's id is compared as a string, so users cannot send gifts to their
                // own post.
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(String.valueOf(songOrder.getUserId()))) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                // A gift on the post itself creates a top-level comment, so replyType is set to 1.
                replyType = 1;
                replyPosition = 0;
                String toUserId = String.valueOf(songOrder.getUserId());
                String dynamicId = String.valueOf(songOrder.getSongOrderId());
                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                        showRechargeTip();
                        return;
                    }
                } else {
                    if (songOrder.getSex() == 1 && songOrder.getVip() == 0) {
                        showToast("非VIP男用户无法接收礼物");
                        return;
                    }
                }
                GiftDialogFragment giftDialogFragment =
                        GiftDialogFragment.newChatInstanceFrom(toUserId, dynamicId, 5, false, 10);
                giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onBalanceInsufficient() {
                        RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment
                                .newInstance("0");
                        rechargeDialogFragment.show(getSupportFragmentManager(),
                                "RechargeDialogFragment");
                    }

                    @Override
                    public void onGiftSendComplete(GiftTemplateData giftTemplate, int giftCount, GiftSendData giftSend) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new GiftSentEvent());
                        // The first gift turns the header label gold and switches it to the
                        // sent-gift icon. Later gifts only raise the total.
                        if (songOrder.getIsSendGift() == 0) {
                            songOrder.setIsSendGift(1);
                            giftText.setTextColor(Color.parseColor("#FFCC33"));
                            giftText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rc_icon_community_gift_s,
                                    0, 0, 0);
                        }
                        String giftDiamond = AppUtils.multiplyDecimal(String.valueOf(giftTemplate.getDiamond()),
                                String.valueOf(giftCount));
                        String receiveDiamond = AppUtils.addDecimal(songOrder.getReceiveDiamond(), giftDiamond);
                        songOrder.setReceiveDiamond(receiveDiamond);
                        // The header shows the new decimal total right away, without reloading the
                        // post.
                        giftText.setText(songOrder.getReceiveDiamond());
                        addComment(convertComment(giftSend.getComment()));
                        boolean myGender = (songOrder.getSex() == MyApplication.getInstance().getUserInfo().getSex());
                        if (!myGender) {
                            // Same member lookup as for comment gifts, but the stored member takes
                            // its values from the post's owner fields.
                            MemberData memberData = ChatHelper.getInstance().getMembers().get(songOrder.getUserId());
                            if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                                MemberData member = new MemberData(String.valueOf(songOrder.getUserId()),
                                        songOrder.getNickname(), songOrder.getAvatar(), songOrder.getSex(),
                                        songOrder.getCharmLevel(), songOrder.getVip());
                                ChatHelper.getInstance().updateMember(member);
                            }
                        }
                    }
                });
                giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.tv_comment:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoiceIfPlaying();
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showRechargeTip();
                    return;
                }
                replyType = 1;
                replyPosition = 0;
                CommentDialogFragment dialogFragment = CommentDialogFragment.newSongOrderCommentInstance(true,
                        songOrder.getSongOrderId(), 0, songOrder.getNickname());
                dialogFragment.setGrabCallback(this);
                dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_pub:
                // The owner cannot order a song from their own post. The dialog gets the owner id,
                // the song list and the price.
                if (songOrder.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                    showToast("不能自己点唱");
                    return;
                }
                PubSongDialogFragment pubSongDialogFragment = PubSongDialogFragment.newInstance(
                        Long.parseLong(songOrder.getUserId()), songOrder.getSongList(),
                        songOrder.getSongOrderPrice());
                pubSongDialogFragment.show(getSupportFragmentManager(), "PubSongDialogFragment");
                // Set as not cancelable, so the dialog closes only through its own controls.
                pubSongDialogFragment.setCancelable(false);
                pubSongDialogFragment.setListener(new PubSongDialogFragment.PublishListener() {
                    @Override
                    public void onPublishSuccess() {

                    }

                    @Override
                    public void onPublishFailed() {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sensor binder and the player even when a clip is still playing. The delayed
        // runnable in playVoice sees a null player and does nothing.
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // isRegistered guards the unregister call, which is only valid after register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(SongOrderDetailActivity.this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DynamicIdEvent event) {
        // Shows a MessageDialog whose text is the event's id.
        new MessageDialog(this, String.valueOf(event.getDynamicId())).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any clip and resets its icon.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoiceIfPlaying();
        }
    }

    @OnClick({R.id.rl_btn_back, R.id.layout_right_menu, R.id.layout_input, R.id.iv_voice})
    public void onViewClicked(View view) {
        // Back works before the post has loaded. All other buttons need songOrder.
        if (view.getId() == R.id.rl_btn_back) {
            finish();
            return;
        }
        if (songOrder == null) return;
        switch (view.getId()) {
            case R.id.iv_voice:
                UserData userData = MyApplication.getInstance().getUserData();
                // A current user with sex 2 and voice not opened is told to finish voice
                // verification first. Everyone else gets the voice comment dialog for the post.
                if (userData.getUserInfo().getSex() == 2 && userData.getUserInfo().getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stopVoiceIfPlaying();
                    }
                    CommentVoiceDialogFragment commentVoiceDialogFragment =
                            CommentVoiceDialogFragment.newSongInstance(true, songOrder.getSongOrderId(), 0,
                                    songOrder.getNickname());
                    commentVoiceDialogFragment.setCallback(this);
                    commentVoiceDialogFragment.show(getSupportFragmentManager(), "CommentVoiceDialogFragment");
                }
                break;
            case R.id.layout_input:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoiceIfPlaying();
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showRechargeTip();
                    return;
                }
                // The input bar always adds a top-level comment. replyPosition is left as it is
                // because replyType 1 never reads it.
                replyType = 1;
                CommentDialogFragment dialogFragment =
                        CommentDialogFragment.newSongOrderCommentInstance(true, songOrder.getSongOrderId(),
                                0, songOrder.getNickname());
                dialogFragment.setGrabCallback(this);
                dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.layout_right_menu:
                UserMoreDialogFragment dialogFragment2 = UserMoreDialogFragment
                        .newInstanceForSongOrder(true, MyApplication.getInstance().getUserInfo().getUserId().equals(songOrder.getUserId()));
                dialogFragment2.setActionListener(this);
                dialogFragment2.show(getSupportFragmentManager(), "UserMoreDialogFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGrabbed(GrabData data) {

    }

    @Override
    public void onFirstButtonClick() {
        // the song order's menu shows this button (删除动态 / 举报) in place of the blacklist one
        onBlacklistClick();
    }

    @Override
    public void onBlacklistClick() {
        // The owner is asked to confirm and then the presenter deletes the post, after which
        // onDeleted closes the screen. Anyone else goes to ReportActivity with the post's id and
        // owner details.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(songOrder.getUserId())) {
            CommonDialogFragment dialogFragment = new CommonDialogFragment("是否删除动态？", "确定",
                    R.drawable.pink_button_gradient_shape_bg);
            dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            dialogFragment.setListener(new CommonDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    presenter.deleteSongOrder(songOrder.getSongOrderId());
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            ReportActivity.start(this, String.valueOf(songOrder.getSongOrderId()),
                    songOrder.getSex(), songOrder.getAvatar(), songOrder.getNickname(),
                    songOrder.getUserId(), 5);
        }
    }
}
