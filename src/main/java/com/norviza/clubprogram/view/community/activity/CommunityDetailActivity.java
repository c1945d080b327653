/*
 * Displays one dynamic and its comment thread: a header view bound from DynamicData sits above a
 * paged comment RecyclerView, and both are filled from DynamicPresenter callbacks such as
 * showDynamic, showComments, onCountUpdated and onDeleted. User actions (commenting, replying,
 * liking, gifting, deleting, pinning or reporting) go out through the presenter or through dialog
 * fragments, and new comments come back through onGrabbed or a gift callback into addComment.
 * Before any comment or gift dialog opens, commentType, replyPosition and replyNickname are set,
 * because addComment reads them to decide whether the new item is a top-level comment or a reply
 * and where it goes. commentPage holds the next page to fetch and is reset to 1 whenever the
 * dynamic is reloaded. One MediaPlayer plays both the header's voice clip and voice comments, with
 * voiceContent marking the current clip; playback stops in onPause, and the player and sensor
 * binder are released in onDestroy.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltelix.easeui.widget.EaseExpandGridView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.community.adapter.CommentDetailAdapter;
import com.norviza.clubprogram.view.community.dialog.CommentDialogFragment;
import com.norviza.clubprogram.view.community.dialog.CommentVoiceDialogFragment;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundRectImageView;

import event.CommunityRefreshEvent;
import event.DynamicChangedEvent;
import event.DynamicIdEvent;
import event.GiftSentEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mvp.DynamicCommentView;
import app.mvp.DynamicPresenter;

import app.dialog.LuckyBoxWinnerDialog;
import dialog.VipTipDialog;

import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.StringUtils;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat2.ChatHelper;

import adapter.PhotoGridAdapter;

import shengyi.chat.app.R;

/**
 * description ：动态详情
 */
public class CommunityDetailActivity extends BaseMvpActivity<DynamicPresenter> implements DynamicCommentView, UserMoreDialogFragment.MoreDialogListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentDialogFragment.GrabCallback,
        CommentDetailAdapter.CommentActionListener, CommentVoiceDialogFragment.GrabCallback, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the comment data list; initView sets headerView as its header, so adapter position 0
     * is the dynamic header and data index i sits at adapter position i + 1.
     */
    CommentDetailAdapter commentAdapter;
    @BindView(R.id.layout_right_menu)
    LinearLayout layoutRightMenu;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;

    /**
     * Inflated once in initView; initHeaderViews looks up every header widget field from it, and
     * bindDynamic also finds the auth and voice label images in it.
     */
    private View headerView;
    private DynamicData dynamicData;
    /**
     * Next comment page to request. It starts at 1, is reset to 1 before each full reload, and is
     * incremented after showDynamic (first page) and after each showComments, so the first
     * load-more asks for page 2.
     */
    int commentPage = 1;
    /**
     * Whether the dynamic is pinned; set from the first character of topTimestamp in showDynamic,
     * flipped in showMessage, and used to label the menu's first button.
     */
    private boolean isTopped;
    /**
     * Id taken from the launch Intent; used for the first load, pull-to-refresh and load-more.
     */
    private String dynamicId;

    /**
     * Created by the first playVoiceMessage and reused for every later clip until onDestroy
     * releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Recreated for each clip by playVoiceMessage, registered in playVoice, and released and
     * nulled in stopVoicePlayback or onDestroy.
     */
    private AudioSensorBinder sensorBinder;
    /**
     * Content string of the clip last started; tapping the same clip while it plays stops it
     * instead of restarting it.
     */
    private String voiceContent;
    /**
     * The views, sex and VIP flag of the clip now playing, recorded by showVoicePlaying so that
     * stopVoicePlayback can restore the matching play icon on the same view.
     */
    private ImageView voiceIcon;
    private LottieAnimationView voiceAnimView;
    private int voiceSex;
    // 是否是会员音效
    private boolean voiceIsVip;

    /**
     * 1 makes addComment insert a new top-level comment at the top of the list; any other value (2
     * is used) appends the comment as a reply under the item at replyPosition.
     */
    private int commentType = 1;
    /**
     * Data index of the comment that the next reply or comment gift targets; addComment passes it
     * to getItem and setData.
     */
    private int replyPosition;
    /**
     * Nickname that fillUserInfo writes as the target on every comment added locally.
     */
    private String replyNickname;

    /**
     * Header widgets looked up by initHeaderViews; they stay null until it runs, so bindDynamic
     * cannot run before it.
     */
    private AvatarFrameView avatarView;
    private GradientTextView nameView;
    private TextView timeText;
    private TextView topicText;
    private TextView contentText;
    private EaseExpandGridView photoGrid;
    private TextView commentText;
    private TextView likeText;
    private TextView giftText;
    private ImageView dynamicShowImage;
    private FrameLayout vipLayout;
    private FrameLayout charmLayout;
    private TextView locationText;
    private TextView ageText;
    private TextView professionText;
    private FrameLayout voiceLayout;
    private LottieAnimationView voiceAnim;
    private ImageView voiceControl;
    private TextView durationText;
    private TextView commentTitleText;
    private FrameLayout videoLayout;
    private RoundRectImageView videoImage;
    private FrameLayout gameVideoLayout;
    private ImageView gameVideoImage;
    private TextView clubNameText;

    /**
     * Launches the detail screen; the dynamicId extra is read back in initView.
     */
    public static void start(Context context, String dynamicId) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but the Intent is built from the fragment's host activity and started through
     * the fragment.
     */
    public static void startFromFragment(Fragment fragment, String dynamicId) {
        Intent intent = new Intent(fragment.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    protected void initView() {
        commentAdapter = new CommentDetailAdapter(new ArrayList<>());
        // Keeps the header visible when the empty no-comment view is shown, so the dynamic itself
        // is still displayed with zero comments.
        commentAdapter.setHeaderAndEmpty(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemLongClickListener(this);
        commentAdapter.setActionListener(this);
        commentAdapter.setEmptyView(R.layout.layout_no_comment, recycleView);

        // The header must be inflated, attached and its views looked up before loadDynamic,
        // because showDynamic binds into those views.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_detail_head, recycleView, false);
        commentAdapter.setHeaderView(headerView);
        initHeaderViews();

        // dynamicId must be read before the first load and before any refresh or load-more uses
        // it.
        dynamicId = getIntent().getStringExtra("dynamicId");
        presenter.setRefreshLayout(refreshLayout);
        // The first request fetches the dynamic together with its first comment page; the result
        // arrives in showDynamic.
        presenter.loadDynamic(dynamicId);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first means showDynamic's increment leaves the next load-more
                // on page 2 again.
                commentPage = 1;
                presenter.loadDynamic(dynamicId);
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter == null) {
                    return;
                }
                // Requests the page in commentPage; showComments appends it and advances the
                // counter, or ends paging on an empty page.
                presenter.loadComments(dynamicId, commentPage);
            }
        }, recycleView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers for DynamicIdEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCommentClick(int position, CommentData commentData) {
        // A playing clip is stopped before the reply dialog opens.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoice();
        }

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // A male user without VIP (sex 1, vip 0) gets the VIP dialog instead of the reply dialog;
        // the same gate guards the other comment entry points.
        if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
            showVipDialog();
            return;
        }

        commentType = 2;
        // The stored index is one lower than the position received here; for example position 3
        // stores replyPosition 2, and the reply returned through onGrabbed is appended under
        // getItem(2).
        replyPosition = position - 1;
        replyNickname = commentData.getUserBox().getNickname();

        // Type 2 opens the dialog in reply mode against this comment's id, author and sex; the
        // posted result returns through onGrabbed.
        CommentDialogFragment dialogFragment = CommentDialogFragment.newCommentInstance(commentData.getCommentId(), 2,
                0, null,
                commentData.getUserBox().getNickname(), commentData.getUserId(), commentData.getUserBox().getSex());
        dialogFragment.setGrabCallback(this);
        dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommentData commentData = (CommentData) adapter.getItem(position);
        if (commentData == null) {
            return false;
        }
        // Items with content type 3 are not offered for deletion; returning false leaves the long
        // press unhandled.
        if (commentData.getContentType() == 3) {
            return false;
        }
        // Only the dynamic's owner or the comment's author may delete; anyone else gets no dialog.
        if (!MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId()) &&
                !MyApplication.getInstance().getUserInfo().getUserId().equals(commentData.getUserId())) {
            return false;
        }

        CommonDialogFragment commonDialogFragment = new CommonDialogFragment("是否删除评论？", "确定", R.drawable.pink_button_gradient_shape_bg);
        commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        commonDialogFragment.setListener(new CommonDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Reply index -1 tells onCountUpdated to remove the whole comment at this
                // position.
                presenter.deleteComment(commentData.getCommentId(), position, -1);
            }

            @Override
            public void onDismiss() {

            }
        });
        // Returning true consumes the long press once the confirm dialog is shown.
        return true;
    }

    @Override
    public void onReplyLongClick(int commentPosition, int replyPosition, CommentData replyData) {
        if (replyData == null) {
            return;
        }
        if (replyData.getContentType() == 3) {
            return;
        }
        // Same permission rule as for top-level comments: the dynamic's owner or the reply's
        // author.
        if (!MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId()) &&
                !MyApplication.getInstance().getUserInfo().getUserId().equals(replyData.getUserId())) {
            return;
        }

        CommonDialogFragment commonDialogFragment = new CommonDialogFragment("是否删除评论？", "确定", R.drawable.pink_button_gradient_shape_bg);
        commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        commonDialogFragment.setListener(new CommonDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Both indices are passed so onCountUpdated removes only this reply from its
                // parent's second-level list.
                presenter.deleteComment(replyData.getCommentId(), commentPosition, replyPosition);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item ignores the child click.
        CommentData commentData = (CommentData) adapter.getItem(position);
        if (commentData == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.startFrom(this, commentData.getUserId(), 5);
                break;
            case R.id.layout_voice:
                // The tapped row's own animation and control views are passed on, so the play and
                // pause icons change on that row.
                LottieAnimationView voiceAnim = view.findViewById(R.id.iv_voice);
                ImageView voiceControl = view.findViewById(R.id.iv_voice_control);
                // Tapping the clip that is already playing acts as a stop toggle; any other clip,
                // or the same clip when idle, starts playback.
                if (mediaPlayer != null && commentData.getContent().equals(voiceContent)) {
                    if (mediaPlayer.isPlaying()) {
                        stopVoice();
                        return;
                    }
                }
                voiceContent = commentData.getContent();
                // A non-empty voice message skin selects the VIP animation and icons.
                playVoiceMessage(commentData.getContent(), voiceAnim, voiceControl, commentData.getUserBox().getSex(),
                        !StringUtils.isEmptyOrNull(commentData.getUserBox().getVoiceMsgSkin()));
                break;
            case R.id.tv_comment_gift:
                // Gifting oneself is refused, and so is any gift while certification is still
                // required.
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(commentData.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                } else if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }

                // The gift's returned comment is added as a reply under this comment, so the type,
                // data index and target must be set before the dialog opens.
                commentType = 2;
                replyPosition = position;
                replyNickname = commentData.getUserBox().getNickname();

                String userId = commentData.getUserId();
                String commentId = commentData.getCommentId();
                int dynamicSex = commentData.getUserBox().getSex();
                int selfSex = MyApplication.getInstance().getUserInfo().getSex();

                // A male sender needs VIP; for any other sender the gift is refused when the
                // comment's author is a male without VIP.
                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                        showVipDialog();
                        return;
                    }
                } else {
                    if (commentData.getSex() == 1 && commentData.getVip() == 0) {
                        showToast("非VIP男用户无法接收礼物");
                        return;
                    }
                }
                // Passes the comment's author and comment id with type 3; the dynamic-level gift
                // in onClick passes the dynamic id with type 2.
                GiftDialogFragment dialogFragment = GiftDialogFragment.newChatInstanceFrom(userId,
                        commentId, 3, false, 5);
                dialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onBalanceInsufficient() {
                        RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
                        rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }

                    @Override
                    public void onGiftSendComplete(GiftTemplateData gift, int num, GiftSendData giftSendData) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new GiftSentEvent());

                        // The sent flag is set on the first gift; later gifts leave it at 1.
                        if (commentData.getIsSendGift() == 0) {
                            commentData.setIsSendGift(1);
                        }
                        // The gift's value, computed from its diamond price and count, is added to
                        // the comment's received amount; both values stay decimal strings.
                        String money = AppUtils.multiplyDecimal(String.valueOf(gift.getDiamond()), String.valueOf(num));
                        String total = AppUtils.addDecimal(commentData.getReceiveDiamond(), money);
                        commentData.setReceiveDiamond(total);

                        // Rebinds the comment row so the new amount and flag show.
                        adapter.setData(position, commentData);
                        // The gift's comment is appended as a reply under this comment, using the
                        // commentType and replyPosition set before the dialog opened.
                        addComment(giftSendData.getComment());

                        // Only for opposite-sex gifts, the author is added to the chat member
                        // cache when missing or stored without a nickname.
                        boolean sameSex = commentData.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex();
                        if (!sameSex) {
                            MemberData member = ChatHelper.getInstance().getMembers().get(commentData.getUserId());
                            // 添加用户到缓存中
                            if (member == null || TextUtils.isEmpty(member.getNickname())) {
                                MemberData toMember = new MemberData(commentData.getUserId(), commentData.getUserBox().getNickname(),
                                        commentData.getUserBox().getAvatar(), commentData.getUserBox().getSex(),
                                        commentData.getUserBox().getCharmValue(), commentData.getUserBox().getVip());
                                ChatHelper.getInstance().updateMember(toMember);
                            }
                        }
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.iv_comment_url:
                // The comment's photo field is opened as a video URL.
                VideoActivity.startWithVideoUrl(this, commentData.getPhoto());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoice();
        }

        // Same VIP gate as the other comment entry points.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
            showVipDialog();
            return;
        }

        commentType = 2;
        // Here the position is stored as the data index without adjustment.
        replyPosition = position;

        CommentData commentData = (CommentData) adapter.getItem(position);
        // Items without a user box are ignored, since the dialog needs the author's nickname and
        // sex.
        if (commentData == null || commentData.getUserBox() == null) {
            return;
        }
        replyNickname = commentData.getUserBox().getNickname();

        CommentDialogFragment dialogFragment = CommentDialogFragment.newCommentInstance(commentData.getCommentId(), 2,
                0, null,
                commentData.getUserBox().getNickname(), commentData.getUserId(), commentData.getUserBox().getSex());
        dialogFragment.setGrabCallback(this);
        dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void onFirstButtonClick() {
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId())) {
            presenter.reportDynamic(dynamicData.getDynamicId());
        } else {
            ReportActivity.start(this, dynamicData.getDynamicId(),
                    dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getAvatar(),
                    dynamicData.getUserBox().getNickname(), dynamicData.getUserBox().getUserId(), 1);
        }
    }

    @Override
    public void onSecondButtonClick() {
        // presenter.deleteDynamic is called only from the confirm button of this dialog.
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment("是否删除动态？", "确定", R.drawable.pink_button_gradient_shape_bg);
        commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        commonDialogFragment.setListener(new CommonDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                presenter.deleteDynamic(dynamicData.getDynamicId());
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onBlacklistClick() {

    }

    @Override
    public void onGrabbed(GrabData grabResult) {
        addComment(grabResult.getCommentData());
    }

    @Override
    public void onSongOrderGrabbed(SongOrderGrabData songOrderGrabData) {

    }

    @Override
    public void onOperationDone() {
        // Reloads like a refresh (after a like): the first comment page comes back with the dynamic.
        commentPage = 1;
        presenter.loadDynamic(dynamicData.getDynamicId());
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public void showDynamic(DynamicData dynamicData) {
        // The list becomes visible once the dynamic has arrived.
        recycleView.setVisibility(View.VISIBLE);
        this.dynamicData = dynamicData;
        bindDynamic();
        commentAdapter.setCurrentUserId(dynamicData.getUserId());

        // An empty first page ends paging at once; otherwise it replaces the list contents, so a
        // refresh discards comments loaded earlier.
        if (dynamicData.getCommentList().size() == 0) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.setNewData(dynamicData.getCommentList());
            commentAdapter.loadMoreComplete();
        }
        // The first page came with the dynamic, so the next load-more asks for page 2.
        commentPage++;

        // A top timestamp starting with "9" marks the dynamic as pinned, e.g. "91" gives true and
        // "17" gives false; topTimestamp must be non-null and non-empty here.
        isTopped = "9".equals(dynamicData.getTopTimestamp().substring(0, 1));
    }

    /**
     * Rebuilds every header widget from dynamicData; showDynamic calls it, so the reload after a
     * like runs it again in full, and each branch sets visibility both ways because the views are
     * reused.
     */
    public void bindDynamic() {
        int nicknameChangeColor = dynamicData.getUserBox().getNicknameChangeColor();
        // Value 1 turns on the gradient nickname; any other value turns it off.
        if (nicknameChangeColor == 1) {
            nameView.enableGradient();
        } else {
            nameView.disableGradient();
        }
        nameView.setText(dynamicData.getUserBox().getNickname());

        // Hidden-identity posts show the secret avatar placeholder instead of the author's avatar
        // and frame.
        if (dynamicData.getIsHideIdentity() == 1) {
            avatarView.setAvatarData(R.mipmap.club_icon_my_atavar_secrecy, null, 1, 0);
        } else {
            avatarView.setAvatarFrame(dynamicData.getUserBox().getAvatar(),
                    dynamicData.getUserBox().getAvatarFrame(),
                    dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getVip());
        }

        // Reaching the hot-like threshold from version data wins over decoration 1: with a
        // threshold of 50, 50 likes show bg_dynamic_show even with decoration 1, while 49 likes
        // with decoration 1 show bg_dynamic_show_2.
        if (dynamicData.getLikeCount() >= MyApplication.getInstance().getVersionData().getDynamicHotLikeCount()) {
            dynamicShowImage.setVisibility(View.VISIBLE);
            dynamicShowImage.setImageResource(R.mipmap.bg_dynamic_show);
        } else if (dynamicData.getDynamicDecoration() == 1) {
            dynamicShowImage.setVisibility(View.VISIBLE);
            dynamicShowImage.setImageResource(R.mipmap.bg_dynamic_show_2);
        } else {
            dynamicShowImage.setVisibility(View.GONE);
        }

        // Sex 2 authors get the female voice skin, a charm badge instead of the VIP badge, and the
        // ID and voice certification labels; other authors get the male skin and a VIP badge.
        if (dynamicData.getUserBox().getSex() == 2) {
            if (StringUtils.isEmptyOrNull(dynamicData.getUserBox().getVoiceMsgSkin())) {
                voiceAnim.setAnimation("voicenew.json");
                voiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceAnim.setAnimation("voice_anim_female.json");
                voiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }

            vipLayout.setVisibility(View.GONE);
            // A charm value of 0 hides the charm badge.
            charmLayout.setVisibility(dynamicData.getUserBox().getCharmValue() == 0 ? View.GONE : View.VISIBLE);
            charmLayout.setBackgroundResource(AppUtils.getCharmIcon(dynamicData.getUserBox().getCharmValue()));

            timeText.setVisibility(View.GONE);

            ImageView authImage = headerView.findViewById(R.id.iv_label_auth);
            ImageView voiceImage = headerView.findViewById(R.id.iv_label_voice);
            authImage.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.VISIBLE);

            if (dynamicData.getUserBox().getIsIdCardCertification() == 1) {
                authImage.setImageResource(R.mipmap.club_icon_dynamic_authentication_s);
            } else {
                authImage.setImageResource(R.mipmap.club_icon_dynamic_authentication_n);
            }
            if (dynamicData.getUserBox().getIsVoiceOpen() == 1) {
                voiceImage.setImageResource(R.mipmap.club_icon_dynamic_voice_s);
            } else {
                voiceImage.setImageResource(R.mipmap.club_icon_dynamic_voice_n);
            }
        } else {
            if (StringUtils.isEmptyOrNull(dynamicData.getUserBox().getVoiceMsgSkin())) {
                voiceAnim.setAnimation("voicenew.json");
                voiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceAnim.setAnimation("voice_anim_male.json");
                voiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }

            charmLayout.setVisibility(View.GONE);
            // The VIP badge is hidden when matchesStoreVersion is true or the dynamic's vip is 0,
            // and its icon is only set when that check is false.
            vipLayout.setVisibility(AppUtils.matchesStoreVersion(this) || dynamicData.getVip() == 0 ? View.GONE : View.VISIBLE);
            if (!AppUtils.matchesStoreVersion(this)) {
                vipLayout.setBackgroundResource(AppUtils.getVipBadgeIcon(dynamicData.getVip()));
            }

            timeText.setVisibility(View.GONE);
        }

        locationText.setText(AppUtils.formatIpLocation(dynamicData.getUserBox().getIpLocationName()));

        // Type 1 is an ordinary post shown as photos, video or voice according to contentType; any
        // other type is a game video whose content holds the game name and id.
        if (dynamicData.getType() == 1) {
            gameVideoLayout.setVisibility(View.GONE);

            topicText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(dynamicData.getContent());

            if (dynamicData.getContentType() == 1) {
                voiceLayout.setVisibility(View.GONE);

                String photo = dynamicData.getPhoto();
                // A photo string containing "null" anywhere hides the grid.
                if (!photo.contains("null")) {
                    photoGrid.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(photo)) {
                        // Photos are URLs separated by ';': "a.jpg;b.jpg" gives two grid cells and
                        // two preview entries, and the tapped cell index becomes the preview's
                        // start position.
                        String[] pictureUrls = photo.split(";");
                        ArrayList<DynamicMediaData> dataList = new ArrayList<>();
                        PhotoGridAdapter gridAdapter = new PhotoGridAdapter(this, pictureUrls);
                        photoGrid.setAdapter(gridAdapter);
                        for (String urls : pictureUrls) {
                            DynamicMediaData mediaData = new DynamicMediaData();
                            mediaData.setUrl(urls);
                            dataList.add(mediaData);
                        }

                        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(CommunityDetailActivity.this, PreviewDynamicPicActivity.class);
                                intent.putParcelableArrayListExtra("preMediaList", dataList);
                                intent.putExtra("selectPosition", position);
                                intent.putExtra("hideDelete", true);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    photoGrid.setVisibility(View.GONE);
                }
            } else if (dynamicData.getContentType() == 3) {
                // Content type 3 is a video whose URL is the photo field; layout_video is not in
                // the @OnClick list, so the listener is attached here and routes taps into
                // onViewClicked.
                videoLayout.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                photoGrid.setVisibility(View.GONE);

                ImageLoader.loadBackgroundImage(videoImage, dynamicData.getPhoto(), dynamicData.getVideoCover());
                videoLayout.setOnClickListener(this::onViewClicked);
            } else {
                // Every other content type is a voice post whose photo field is the audio URL.
                voiceLayout.setVisibility(View.VISIBLE);
                photoGrid.setVisibility(View.GONE);
                // The duration comes from the URL's query: "x.mp3?duration=12" shows 12''; the
                // click listener is attached only when the photo is not the literal "null".
                if (!"null".equals(dynamicData.getPhoto())) {
                    Uri voiceUri = Uri.parse(dynamicData.getPhoto());
                    String duration = voiceUri.getQueryParameter("duration");
                    durationText.setText(String.format("%s''", duration));
                    voiceLayout.setOnClickListener(this);
                }
            }
        } else {
            // 游戏视频
            photoGrid.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            gameVideoLayout.setVisibility(View.VISIBLE);

            contentText.setVisibility(View.GONE);
            topicText.setVisibility(View.VISIBLE);
            topicText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_dynamic_game_logo,
                    0, 0, 0);

            // Content is split on '|': "Maze|42" gives game name "Maze" and game id "42"; with no
            // '|' the id stays null and tapping the cover does nothing.
            String[] params = dynamicData.getContent().split("\\|");
            String gameName = params[0];
            topicText.setText(String.format("冒险游戏：%s", gameName));

            ImageLoader.loadBackgroundImage(gameVideoImage, dynamicData.getPhoto(), dynamicData.getVideoCover());
            String gameId = params.length > 1 ? params[1] : null;
            gameVideoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameId == null) {
                        return;
                    }
                    VideoActivity.startWithAssign(CommunityDetailActivity.this, dynamicData.getPhoto(),
                            1, gameId, 2, 1, dynamicData.getUserId());
                }
            });
        }

        clubNameText.setVisibility(View.GONE);

        // A zero count shows the label text instead of 0.
        commentText.setText(dynamicData.getCommentCount() == 0 ? "评论" : String.valueOf(dynamicData.getCommentCount()));
        likeText.setText(dynamicData.getLikeCount() == 0 ? "点赞" : String.valueOf(dynamicData.getLikeCount()));
        likeText.setTextColor(dynamicData.getIsLike() == 1 ? Color.parseColor("#FFCC33") : Color.parseColor("#99E6EEFF"));
        likeText.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsLike() == 1 ?
                R.mipmap.rc_icon_community_topic_love_s :
                R.mipmap.rc_icon_community_topic_love_n, 0, 0, 0);

        // receiveDiamond must parse as a double; any positive amount is shown as the original
        // string, and zero or less shows the gift label.
        double money = Double.parseDouble(dynamicData.getReceiveDiamond());
        giftText.setText(money > 0 ? dynamicData.getReceiveDiamond() : "送礼");
        giftText.setTextColor(dynamicData.getIsSendGift() == 1 ? Color.parseColor("#FFCC33") : Color.parseColor("#99E6EEFF"));
        giftText.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsSendGift() == 1 ?
                R.mipmap.rc_icon_community_gift_s :
                R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift button is hidden whenever matchesStoreVersion is true.
        giftText.setVisibility(AppUtils.matchesStoreVersion(this) ? View.GONE : View.VISIBLE);

        commentTitleText.setText(String.format("评论(%s)", String.valueOf(dynamicData.getCommentCount())));
    }

    /**
     * Must run once, after headerView is inflated and before any bindDynamic; the four listeners
     * set here send header taps to onClick.
     */
    public void initHeaderViews() {
        avatarView = headerView.findViewById(R.id.view_avatar);
        nameView = headerView.findViewById(R.id.tv_user_name);
        timeText = headerView.findViewById(R.id.tv_user_time);
        topicText = headerView.findViewById(R.id.tv_topic_name);
        contentText = headerView.findViewById(R.id.tv_dynamic);
        photoGrid = headerView.findViewById(R.id.gridView);
        commentText = headerView.findViewById(R.id.tv_comment);
        likeText = headerView.findViewById(R.id.tv_like);
        giftText = headerView.findViewById(R.id.tv_gift);
        dynamicShowImage = headerView.findViewById(R.id.img_dynamic_show);
        commentTitleText = headerView.findViewById(R.id.tv_dynamic_comment_count);
        vipLayout = headerView.findViewById(R.id.layout_user_vip);
        charmLayout = headerView.findViewById(R.id.layout_user_charm);
        locationText = headerView.findViewById(R.id.tv_location);
        ageText = headerView.findViewById(R.id.tv_age);
        professionText = headerView.findViewById(R.id.tv_profession);
        voiceLayout = headerView.findViewById(R.id.layout_voice);
        voiceAnim = headerView.findViewById(R.id.iv_voice);
        voiceControl = headerView.findViewById(R.id.iv_voice_control);
        durationText = headerView.findViewById(R.id.tv_duration);
        videoLayout = headerView.findViewById(R.id.layout_video);
        videoImage = headerView.findViewById(R.id.iv_video);
        gameVideoLayout = headerView.findViewById(R.id.layout_game_video);
        gameVideoImage = headerView.findViewById(R.id.iv_game_video);
        clubNameText = headerView.findViewById(R.id.tv_club_name);

        avatarView.setOnClickListener(this);
        commentText.setOnClickListener(this);
        likeText.setOnClickListener(this);
        giftText.setOnClickListener(this);
    }

    @Override
    public void onCountUpdated(int commentPosition, int replyPosition) {
        if (replyPosition == -1) {
            commentAdapter.remove(commentPosition);
        } else {
            // 删除评论中的回复
            CommentData commentData = commentAdapter.getItem(commentPosition - 1);
            List<CommentData> replyList = commentData.getSecondCommentList();
            // A reply index past the end of the list leaves the parent untouched.
            if (replyList.size() > replyPosition) {
                // 删除回复列表中回复
                String commentId = replyList.get(replyPosition).getCommentId();
                // The reply is removed by matching its id, first match only, and then the parent
                // row is rebound.
                Iterator<CommentData> iterator = replyList.iterator();
                while (iterator.hasNext()) {
                    CommentData nextData = iterator.next();
                    if (commentId.equals(nextData.getCommentId())) {
                        iterator.remove();
                        break;
                    }
                }
                commentData.setSecondCommentList(replyList);
                commentAdapter.setData(commentPosition - 1, commentData);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (isTopped) {
            showToast("取消置顶成功");
        } else {
            showToast("置顶成功");
        }
        isTopped = !isTopped;
        EventBus.getDefault().post(new DynamicChangedEvent());
    }

    @Override
    public void showComments(List<CommentData> commentDataList) {
        if (commentDataList.size() == 0) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.addData(commentDataList);
            commentAdapter.loadMoreComplete();
        }

        commentPage++;
    }

    @Override
    public void onDeleted() {
        EventBus.getDefault().post(new CommunityRefreshEvent());
        EventBus.getDefault().post(new DynamicChangedEvent());
        finish();
    }

    @OnClick({R.id.rl_btn_back, R.id.iv_voice, R.id.layout_right_menu, R.id.layout_input})
    public void onViewClicked(View view) {
        // Back works even before the dynamic has loaded; every other action needs dynamicData.
        if (view.getId() == R.id.rl_btn_back) {
            finish();
            return;
        }
        if (dynamicData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_voice:
                UserData userData = MyApplication.getInstance().getUserData();
                // A female user (sex 2) must have passed voice certification before leaving a
                // voice comment; other users skip this check.
                if (userData.getUserInfo().getSex() == 2) {
                    if (userData.getUserInfo().getIsVoiceOpen() == 0) {
                        showToast("请在【我的】页面完成\"声音认证\"");
                        return;
                    }
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoice();
                }

                // The voice comment goes on the dynamic itself, so type 1 makes addComment insert
                // the result at the top.
                commentType = 1;
                CommentVoiceDialogFragment commentVoiceDialogFragment = CommentVoiceDialogFragment.newInstance(dynamicData.getDynamicId(), 1,
                        dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), 2, dynamicData.getUserBox().getSex());
                commentVoiceDialogFragment.setCallback(this);
                commentVoiceDialogFragment.show(getSupportFragmentManager(), "CommentVoiceDialogFragment");
                break;
            case R.id.layout_input:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoice();
                }

                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showVipDialog();
                    return;
                }

                commentType = 1;
                CommentDialogFragment dialogFragment = CommentDialogFragment.newCommentInstance(dynamicData.getDynamicId(), 1,
                        0, null,
                        dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), dynamicData.getUserBox().getSex());
                dialogFragment.setGrabCallback(this);
                dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.layout_right_menu:
                // The boolean tells the menu whether the viewer owns the dynamic, and the first
                // button's label follows isTopped.
                UserMoreDialogFragment userMoreDialogFragment = UserMoreDialogFragment.newInstanceWithFirstButton(
                        MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId()),
                        isTopped ? "取消置顶" : "置顶");
                userMoreDialogFragment.setActionListener(this);
                userMoreDialogFragment.show(getSupportFragmentManager(), "UserMoreDialogFragment");
                break;
            case R.id.layout_video:
                VideoActivity.startWithVideoUrl(this, dynamicData.getPhoto());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (dynamicData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_avatar:
                UserHomepageActivity.startFrom(this, dynamicData.getUserId(), 5);
                break;
            case R.id.tv_comment:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoice();
                }

                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showVipDialog();
                    return;
                }

                // A comment on the dynamic itself sets type 1 and resets replyPosition to 0.
                commentType = 1;
                replyPosition = 0;
                CommentDialogFragment dialogFragment = CommentDialogFragment.newCommentInstance(dynamicData.getDynamicId(), 1,
                        0, null,
                        dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), dynamicData.getUserBox().getSex());
                dialogFragment.setGrabCallback(this);
                dialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_like:
                // Sends the opposite of the current like state, 1 when not liked and 0 when liked;
                // the header is redrawn by the reload in onOperationDone.
                presenter.likeDynamic(dynamicData.getDynamicId(), dynamicData.getIsLike() == 1 ? 0 : 1);
                break;
            case R.id.tv_gift:
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                } else if (MyApplication.getInstance().isCertificationRequired()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }

                // The gift's returned comment is a top-level comment, so type 1 is set before the
                // dialog opens.
                commentType = 1;
                replyPosition = 0;

                String userId = dynamicData.getUserId();
                String dynamicId = dynamicData.getDynamicId();
                int dynamicSex = dynamicData.getUserBox().getSex();
                int selfSex = MyApplication.getInstance().getUserInfo().getSex();

                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                        showVipDialog();
                        return;
                    }
                } else {
                    // Same sender and receiver rules as for comment gifts, checked against the
                    // dynamic's own sex and vip fields.
                    if (dynamicData.getSex() == 1 && dynamicData.getVip() == 0) {
                        showToast("非VIP男用户无法接收礼物");
                        return;
                    }
                }
                GiftDialogFragment giftDialogFragment = GiftDialogFragment.newChatInstanceFrom(userId,
                        dynamicId, 2, false, 5);
                giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onBalanceInsufficient() {
                        RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
                        rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }

                    @Override
                    public void onGiftSendComplete(GiftTemplateData gift, int num, GiftSendData giftSendData) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new GiftSentEvent());

                        // The header's gift widgets are updated in place instead of calling
                        // bindDynamic.
                        if (dynamicData.getIsSendGift() == 0) {
                            dynamicData.setIsSendGift(1);
                            giftText.setTextColor(Color.parseColor("#FFCC33"));
                            giftText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rc_icon_community_gift_s,
                                    0, 0, 0);
                        }
                        String money = AppUtils.multiplyDecimal(String.valueOf(gift.getDiamond()), String.valueOf(num));
                        String total = AppUtils.addDecimal(dynamicData.getReceiveDiamond(), money);
                        dynamicData.setReceiveDiamond(total);
                        giftText.setText(dynamicData.getReceiveDiamond());

                        addComment(giftSendData.getComment());

                        boolean sameSex = dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex();
                        if (!sameSex) {
                            MemberData member = ChatHelper.getInstance().getMembers().get(dynamicData.getUserId());
                            // 添加用户到缓存中
                            if (member == null || TextUtils.isEmpty(member.getNickname())) {
                                MemberData toMember = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname(),
                                        dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(),
                                        dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                ChatHelper.getInstance().updateMember(toMember);
                            }
                        }
                    }
                });
                giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.layout_voice:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Only a playing clip that is this dynamic's own audio is stopped; otherwise
                    // the header clip starts and replaces any comment clip.
                    if (dynamicData.getPhoto().equals(voiceContent)) {
                        stopVoice();
                        return;
                    }
                }
                voiceContent = dynamicData.getPhoto();
                playVoiceMessage(dynamicData.getPhoto(), voiceAnim, voiceControl, dynamicData.getUserBox().getSex(),
                        !StringUtils.isEmptyOrNull(dynamicData.getUserBox().getVoiceMsgSkin()));
                break;
        }
    }

    /**
     * Switching clips while one is playing stops it, restores the play icon, then waits 500 ms
     * before reset and replay. A new AudioSensorBinder is made on every call, before playback is
     * started or scheduled.
     */
    private void playVoiceMessage(String content, LottieAnimationView voiceAnim, ImageView voiceControl, int sex, boolean isVip) {
        // Audio is fetched through the media cache's proxy URL for the content rather than from
        // the raw content string.
        Uri audioUri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(content));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            sensorBinder = new AudioSensorBinder(this, mediaPlayer);
            playVoice(audioUri, voiceAnim, voiceControl, sex, isVip);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayback();
            sensorBinder = new AudioSensorBinder(this, mediaPlayer);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy nulls the player, and it may have run during the delay.
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    playVoice(audioUri, voiceAnim, voiceControl, sex, isVip);
                }
            }, 500);
        } else {
            // A stopped or finished player must be reset to the idle state before setDataSource
            // accepts a new source.
            mediaPlayer.reset();
            sensorBinder = new AudioSensorBinder(this, mediaPlayer);
            playVoice(audioUri, voiceAnim, voiceControl, sex, isVip);
        }
    }

    /**
     * Registers the sensor binder, then prepares asynchronously; onPrepared starts playback and
     * shows the pause icon, and onCompletion restores the play icon and releases the binder.
     * Exceptions from setDataSource or prepareAsync are only printed.
     */
    public void playVoice(Uri audioUri, LottieAnimationView voiceAnim, ImageView voiceControl, int sex, boolean isVip) {
        if (sensorBinder != null) {
            sensorBinder.register();
        }
        try {
            mediaPlayer.setDataSource(this, audioUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    showVoicePlaying(voiceAnim, voiceControl, sex, isVip);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the clip's views, sex and VIP flag for stopVoicePlayback, then starts the animation
     * and shows a pause icon: the male VIP icon for VIP sex 1, the female VIP icon for VIP of any
     * other sex, and the plain suspend icon without VIP.
     */
    public void showVoicePlaying(LottieAnimationView voiceAnim, ImageView voiceImage, int voiceSex, boolean voiceIsVip) {
        this.voiceIcon = voiceImage;
        this.voiceAnimView = voiceAnim;
        this.voiceSex = voiceSex;
        this.voiceIsVip = voiceIsVip;
        voiceAnim.playAnimation();
        if (voiceIsVip) {
            if (voiceSex == 1) {
                this.voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_pause_male);
            } else {
                this.voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_pause_female);
            }
        } else {
            this.voiceIcon.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        }
    }

    /**
     * Does nothing unless a clip is playing; the UI is restored before the player is stopped.
     */
    private void stopVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayback();
            mediaPlayer.stop();
        }
    }

    /**
     * Cancels the animation, restores the play icon that matches the values saved by
     * showVoicePlaying, and releases the sensor binder, which the next playVoiceMessage recreates;
     * voiceIcon must already have been set by an earlier showVoicePlaying.
     */
    public void stopVoicePlayback() {
        if (voiceAnimView != null) {
            if (voiceAnimView.isAnimating()) {
                voiceAnimView.cancelAnimation();
            }
        }
        if (voiceIsVip) {
            if (voiceSex == 1) {
                this.voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            } else {
                this.voiceIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
        } else {
            this.voiceIcon.setImageResource(R.mipmap.club_icon_main_voice_play);
        }

        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
    }

    /**
     * Shows the VIP prompt; its action opens the recharge dialog.
     */
    private void showVipDialog() {
        VipTipDialog dialog = new VipTipDialog(this, this::showRechargeDialog);
        dialog.show();
    }

    private void showRechargeDialog() {
        RechargeDialogFragment dialogFragment = new RechargeDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    public void addComment(CommentData commentData) {
        // The count is raised and both count labels refreshed even when no comment object came
        // back: 4 becomes 5, and the title reads 评论(5).
        dynamicData.setCommentCount(dynamicData.getCommentCount() + 1);
        commentText.setText(dynamicData.getCommentCount() == 0 ? "评论" : String.valueOf(dynamicData.getCommentCount()));
        commentTitleText.setText(String.format("评论(%s)", String.valueOf(dynamicData.getCommentCount())));

        if (commentData == null) {
            return;
        }

        // Type 1 inserts at data index 0 and scrolls to adapter position 1, just under the header.
        if (commentType == 1) {
            CommentData fillData = fillUserInfo(commentData);
            commentAdapter.addData(0, fillData);
            recycleView.smoothScrollToPosition(1);
        } else {
            // Any other type appends to the second-level list of the comment at replyPosition,
            // creating the list if it is absent, and rebinds that row; a missing item drops the
            // reply.
            CommentData toComment = commentAdapter.getItem(replyPosition);
            if (toComment == null) {
                return;
            }
            if (toComment.getSecondCommentList() == null) {
                toComment.setSecondCommentList(new ArrayList<>());
            }

            CommentData replyData = fillUserInfo(commentData);
            toComment.getSecondCommentList().add(replyData);

            commentAdapter.setData(replyPosition, toComment);
        }
    }

    /**
     * Stamps the comment with the current user's profile and replyNickname before it is displayed.
     */
    public CommentData fillUserInfo(CommentData commentData) {
        commentData.setUserBox(MyApplication.getInstance().getUserInfo());
        commentData.setTargetNickname(replyNickname);
        return commentData;
    }

    @Override
    protected void onDestroy() {
        // Releases the sensor binder, then stops and releases the player and nulls it so a pending
        // delayed replay exits; EventBus is unregistered only if it is registered.
        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any playing clip and restores its icon; the player itself is
        // kept for reuse.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopVoice();
            }
        }
    }

    /**
     * Runs on the main thread for each DynamicIdEvent and shows the lucky box winner dialog with
     * the event's dynamic id as a string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicIdEvent event) {
        LuckyBoxWinnerDialog winnerDialog = new LuckyBoxWinnerDialog(this, String.valueOf(event.getDynamicId()));
        winnerDialog.show();
    }
}
