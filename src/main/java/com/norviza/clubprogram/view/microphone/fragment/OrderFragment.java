/*
 * Runs the main order-taking screen: it shows one pending chat order at a time, lets the user skip
 * or answer it, and tracks the day's remaining reply counts kept in the shared UserData. Loading
 * flows from loadData or an event through loadOrderData to the presenter, back through
 * onChatOrdersLoaded and updateOrderState, and ends in updateOrderCountText and refreshOrderTips;
 * orderState, chatOrder and userData are shared by all of these steps. The same fragment plays the
 * user's voice introduction with a MediaPlayer and an AudioSensorBinder. It also shows the
 * voice-auth or call-status panel, runs a one-second Timer countdown for the level-up card, and
 * shows a floating task card. EventBus registration starts in initView and ends in onDestroy,
 * where the player, sensor and timer are also torn down.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.core.b_2;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.TaskDtoListBean;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.LimitedBenefitDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonReplyDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.VoiceOrderReplyDialogFragment;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.MyIncomeActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.RoundImageView;
import com.norviza.clubprogram.widget.dialog.LevelUpExDialogFragment;

import event.ChatStartEvent;
import event.LevelUpCardEvent;
import event.OpenMomentsEvent;
import event.OrderRefreshEvent;
import event.PayResultEvent;
import event.RewardClaimedEvent;
import event.SkillCheckEvent;
import event.UserInfoChangedEvent;
import event.VoicePlaybackEvent;

import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog2.CallSquareDialog;
import app.dialog2.OrderLevelHelpDialog;
import app.dialog2.PubHelpDialog;
import app.dialog2.VoiceOrderHelpDialog;
import app.dialog2.WordOrderDialog;

import order.OrderPresenter;
import order.OrderView;

import s1.a_2;
import s1.c_2;

import app.util.AppUtils;
import app.util.ConstantPrefs;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.StringUtils;

import app.chat2.ImChatManager;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 主页接单fragment
 */

public class OrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderView {

    @BindView(R.id.img_call_help)
    ImageView callHelpImg;
    @BindView(R.id.switch_voice_match)
    ImageView callSwitch;
    @BindView(R.id.tv_call_time_tip)
    TextView callTimeTipTv;
    @BindView(R.id.img_call_help_again)
    ImageView callHelpAgainImg;
    @BindView(R.id.tv_call_switch_tip)
    TextView callSwitchTipTv;
    @BindView(R.id.img_call_talent)
    ImageView callTalentImg;
    @BindView(R.id.anim_play_voice)
    LottieAnimationView playVoiceAnim;
    @BindView(R.id.tv_duration)
    TextView callDurationTv;
    @BindView(R.id.iv_voice_control)
    ImageView voiceControlImg;
    @BindView(R.id.iv_avatar)
    RoundImageView avatarImg;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.img_vip_level)
    ImageView vipLevelImg;
    @BindView(R.id.tv_edit_profile)
    TextView editProfileTv;
    @BindView(R.id.tv_voice_auth_content)
    TextView voiceAuthContentTv;
    @BindView(R.id.tv_voice_action)
    TextView voiceActionTv;
    @BindView(R.id.tv_voice_failed_reason)
    TextView voiceFailedReason;
    @BindView(R.id.tv_voice_auth_title)
    TextView voiceAuthTitleTv;
    @BindView(R.id.layout_play_voice)
    FrameLayout playVoiceLayout;
    @BindView(R.id.layout_call_status)
    LinearLayout layoutCallStatus;
    @BindView(R.id.layout_voice_auth)
    LinearLayout layoutVoiceAuth;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_my_income)
    FrameLayout myIncomeLayout;
    @BindView(R.id.img_word_order_help)
    ImageView wordOrderHelpImg;
    /**
     * Left action button. Its label comes from refreshOrderTips and its click action from
     * initView, and both depend on orderState.
     */
    @BindView(R.id.tv_reply_left)
    TextView tvReplayLeft;
    @BindView(R.id.tv_reply_right)
    TextView tvReplayRight;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_big_content)
    TextView tvBigContent;
    @BindView(R.id.tv_sub_content)
    TextView tvSubContent;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_level_two_count_down)
    TextView levelTowCountDownTv;
    @BindView(R.id.tv_level_two_no_voice_count_down)
    TextView levelTwoNoVoiceCountDownTv;
    @BindView(R.id.img_to_get_level_two)
    ImageView toGetLevelTwoImg;
    @BindView(R.id.img_to_get_level_two_no_voice)
    ImageView toGetLevelTwoNoVoiceImg;
    @BindView(R.id.img_to_get_task_info)
    ImageView toGetTaskInfoImg;
    @BindView(R.id.view_using_level_two)
    FrameLayout usingLevelTwoView;
    @BindView(R.id.view_using_level_two_no_voice)
    FrameLayout usingLevelTwoNoVoiceView;
    @BindView(R.id.img_rank)
    ImageView viewStarRank;
    @BindView(R.id.view_girl_play_way)
    FrameLayout viewGirlPlayWay;
    @BindView(R.id.view_up_task)
    FrameLayout upTaskView;
    @BindView(R.id.layout_order_level)
    LinearLayout orderLevelLayout;
    @BindView(R.id.img_order_level_status)
    ImageView orderLevelStatusImg;
    /**
     * Floating task card. It is hidden when there is no task info, and after the user closes it it
     * stays hidden for the fragment's life.
     */
    @BindView(R.id.view_float_task_info)
    RemovableView floatTaskInfoView;
    @BindView(R.id.img_close_window)
    ImageView closeWindowImg;

    /**
     * Created lazily on the first play in playVoiceIntroduce, then reset and reused for later
     * plays. It is stopped and released only in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * A new binder is made before each playback and registered in playVoice. It is released and
     * nulled in onPlaybackStopped and onDestroy, so after playback ends it is usually null.
     */
    private AudioSensorBinder audioSensorBinder;
    /**
     * Order card states. EMPTY means no order is shown, RECEIVED means chatOrder holds the order
     * on screen, and EXHAUSTED means all three remaining reply counts are zero.
     */
    private static final int ORDER_STATE_EMPTY = 1;
    private static final int ORDER_STATE_RECEIVED = 2;
    private static final int ORDER_STATE_EXHAUSTED = 3;
    /**
     * Voice-auth states, set by refreshCallStatus and read by the voiceActionTv click handler.
     * SUBMITTED and APPROVED make that click do nothing.
     */
    private static final int AUTH_STATE_EMPTY = 0;
    private static final int AUTH_STATE_SUBMITTED = 1;
    private static final int AUTH_STATE_REJECTED = 2;
    private static final int AUTH_STATE_APPROVED = 3;
    private static final int AUTH_STATE_NO_VOICE = 4;
    /**
     * Compared with the type passed to onReplySucceeded. Any other value is counted as a text
     * chat-order reply.
     */
    private static final int ASK_REPLY_TYPE_TEXT = 1;
    private static final int ASK_REPLY_TYPE_VOICE = 2;
    /**
     * Cached copy of the application's UserData, refreshed by loadOrderData, updateOrderCountText
     * and refreshCallStatus. It stays null until one of them has run.
     */
    private UserData userData;
    /**
     * The first order of the latest list. Every path that sets orderState to EMPTY also clears it.
     */
    private ChatOrderBean chatOrder;
    private int orderState = ORDER_STATE_EMPTY;
    private b_2 guide;
    /**
     * Set only through the one-argument constructor and read once, at the end of initView.
     */
    private boolean showGuide = false;
    private int voiceAuthState = 0;
    /**
     * Only changes the EMPTY headline, to the text saying the order was taken by someone else.
     * Each finished list load clears it in updateOrderState.
     */
    private boolean orderGrabbed = false;
    /**
     * Keeps a repeated LevelUpCardEvent with status 2 from scheduling a second countdown on top of
     * a running one.
     */
    private boolean countDownRunning = false;
    /**
     * Once set by the close button it is never cleared, so every later loadTaskInfo call in this
     * fragment is skipped.
     */
    private boolean taskInfoClosed = false;
    /** Made anew for each countdown; cancelled when the card leaves status 2 and in onDestroy. */
    Timer countDownTimer = new Timer();
    /**
     * The last non-null task data from updateTaskInfo. A later null update hides the card but
     * leaves this value in place.
     */
    private TaskDtoBean taskDto;

    /**
     * No-argument constructor; showGuide keeps its default of false.
     */
    public OrderFragment() {
    }

    /**
     * Lets the creator ask for the first-run guide, which is shown at the end of initView.
     */
    public OrderFragment(boolean showGuide) {
        this.showGuide = showGuide;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy. After that it places the title
     * bar, wires every click handler, optionally starts the guide and sets the order-level icon.
     */
    @Override
    protected void initView() {
        super.initView();

        EventBus.getDefault().register(this);

        // Pushes the title bar down by the status bar height through a top margin, with its height
        // fixed at the dimen_44 resource.
        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        ll.setMargins(0, statusBarHeight, 0, 0);
        layoutTitle.setLayoutParams(ll);

        // Refresh when no order is shown, post OpenMomentsEvent when the counts are used up, and
        // skip the current order when one is shown.
        tvReplayLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (orderState == ORDER_STATE_EMPTY) {
                    reloadOrderData();
                } else if (orderState == ORDER_STATE_EXHAUSTED) {
                    EventBus.getDefault().post(new OpenMomentsEvent());
                } else if (orderState == ORDER_STATE_RECEIVED) {
                    cancelChatOrder();
                }
            }
        });
        // When no order is shown, whether empty or exhausted, this posts ChatStartEvent; when an
        // order is shown it sends the reply.
        tvReplayRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderState == ORDER_STATE_EMPTY) {
                    EventBus.getDefault().post(new ChatStartEvent());
                } else if (orderState == ORDER_STATE_EXHAUSTED) {
                    EventBus.getDefault().post(new ChatStartEvent());
                } else if (orderState == ORDER_STATE_RECEIVED) {
                    acceptChatOrder();
                }
            }
        });
        // Toggles the voice introduction: a tap stops it while the player is playing and starts it
        // otherwise.
        playVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoicePlayback();
                } else {
                    playVoiceIntroduce();
                }
            }
        });
        // Opens the recorder with argument 1 for the EMPTY and REJECTED states and with 0 for
        // NO_VOICE. Any other state ignores the tap.
        voiceActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceAuthState == AUTH_STATE_EMPTY || voiceAuthState == AUTH_STATE_REJECTED) {
                    VoiceRecordActivity.startFromActivity(getActivity(), 1);
                } else if (voiceAuthState == AUTH_STATE_NO_VOICE) {
                    VoiceRecordActivity.startFromActivity(getActivity(), 0);
                }
            }
        });
        // Reads the current switch value from the cached userData and updates the icon and tip at
        // once. The stored value changes only when the presenter calls back onCallSwitchChanged.
        callSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userData.getUserInfo().getIsAvmi() == 1) {
                    presenter.onCallSwitchChanged(false);
                    callSwitch.setImageResource(R.mipmap.icon_switch_off);
                    callSwitchTipTv.setText("连麦接单已关闭");
                } else {
                    presenter.onCallSwitchChanged(true);
                    callSwitch.setImageResource(R.mipmap.icon_switch_on);
                    callSwitchTipTv.setText("连麦接单已开启");
                }
            }
        });
        editProfileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EditPersonalInfoActivity.class));
            }
        });
        callHelpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallSquareDialog(getActivity()).show();
            }
        });
        callHelpAgainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallSquareDialog(getActivity()).show();
            }
        });
        // While an order is shown, type 1 opens the pub help dialog and type 2 the voice-order
        // help dialog. Every other case, including no order, opens the word-order dialog.
        wordOrderHelpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderState == ORDER_STATE_RECEIVED && chatOrder != null && chatOrder.getType() == 1) {
                    new PubHelpDialog(getActivity()).show();
                } else if (orderState == ORDER_STATE_RECEIVED && chatOrder != null && chatOrder.getType() == 2) {
                    new VoiceOrderHelpDialog(getActivity()).show();
                } else {
                    new WordOrderDialog(getActivity()).show();
                }
            }
        });
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(getActivity(), MyApplication.getInstance().getUserInfo().getUserId());
            }
        });
        myIncomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyIncomeActivity.class));
            }
        });
        // This view and the next three all open the same level-up dialog; which of them is visible
        // is decided in the LevelUpCardEvent handler.
        toGetLevelTwoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LevelUpExDialogFragment().show(getChildFragmentManager(), "LevelUpExDialogFragment");
            }
        });
        usingLevelTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LevelUpExDialogFragment().show(getChildFragmentManager(), "LevelUpExDialogFragment");
            }
        });
        toGetLevelTwoNoVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LevelUpExDialogFragment().show(getChildFragmentManager(), "LevelUpExDialogFragment");
            }
        });
        usingLevelTwoNoVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LevelUpExDialogFragment().show(getChildFragmentManager(), "LevelUpExDialogFragment");
            }
        });
        viewStarRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRankActivity.class));
            }
        });
        viewGirlPlayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.startWithUrl(getActivity(),"https://app.example/background/girl-tour.html");
            }
        });
        // Builds the task page address from the version data and appends the user id and token as
        // query parameters. It returns early when either the version data or the user is missing.
        upTaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo user = MyApplication.getInstance().getUserInfo();
                if (MyApplication.getInstance().getVersionData() == null || user == null) {
                    return;
                }
                String url = MyApplication.getInstance().getVersionData().getUserTaskPage();
                url += "?user_id=" + user.getUserId() + "&token=" + user.getToken();
                WebviewActivity.startWithUrl(getActivity(),url);
            }
        });
        orderLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderLevelHelpDialog(getActivity()).show();
            }
        });
        // Setting the flag before hiding the card stops updateOrderGrabbedState,
        // RewardClaimedEvent and loadOrderData from reloading the task info and showing it again.
        closeWindowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskInfoClosed = true;
                floatTaskInfoView.setVisibility(View.GONE);
            }
        });
        floatTaskInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimitedBenefitDialogFragment fragment = new LimitedBenefitDialogFragment();
                fragment.show(getChildFragmentManager(), "LimitedBenefitDialogFragment");
            }
        });
        if (showGuide) {
            showGuide();
        }
        // A reply level of 0 shows the enabled coin icon; any other level shows the disabled one.
        if (MyApplication.getInstance().getUserInfo().getChatOrderReplyLevel() == 0) {
            ImageLoader.loadResourceImage(orderLevelStatusImg, R.mipmap.icon_order_level_coin_enable);
        } else {
            ImageLoader.loadResourceImage(orderLevelStatusImg, R.mipmap.icon_order_level_coin_disable);
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Also called again from the UserInfoChangedEvent handler. It loads orders without a progress
     * dialog and then refreshes income.
     */
    @Override
    protected void loadData() {
        loadOrderData(false);
        presenter.loadIncome();
    }

    @Override
    public void loadOrders() {
        presenter.loadChatOrders();
    }

    /**
     * View callback that drops the grabbed flag, so the EMPTY headline goes back to plain "no
     * order".
     */
    @Override
    public void clearOrderGrabbed() {
        orderGrabbed = false;
    }

    /**
     * Refreshes income, task info and the IM cache, then decides whether to fetch orders. It
     * fetches when no order is shown and any count is still above zero, or when the shown order's
     * end time has passed. Otherwise it only clears the flag. Example: with orderState RECEIVED
     * and an order that has not expired, no fetch happens and orderGrabbed ends up false.
     */
    public void updateOrderGrabbedState(boolean grabbed) {
        presenter.loadIncome();
        orderGrabbed = grabbed;
        if (!taskInfoClosed) {
            presenter.loadTaskInfo(0L);
        }
        ImChatManager.getInstance().getCache().refresh();
        // Reads the three counts straight from MyApplication rather than from the cached userData,
        // so a change made elsewhere is seen here.
        if (orderState != ORDER_STATE_RECEIVED && (MyApplication.getInstance().getUserData().getTodayRemainReplyChatOrderCount() != 0 || MyApplication.getInstance().getUserData().getTodayRemainReplyPubOrderCount() != 0 ||
                MyApplication.getInstance().getUserData().getTodayRemainReplyVoiceOrderCount() != 0)) {

            presenter.loadChatOrders();
        } else {
            // This branch also covers an EMPTY card with every count at zero. There chatOrder is
            // null, so it just clears the flag.
            if (chatOrder != null && DateUtils.isPast(chatOrder.getEndTime())) {
                presenter.loadChatOrders();
            } else {
                orderGrabbed = false;
            }
        }
    }

    /**
     * Tears down in order: the event subscription, the sensor binder, the player, and finally the
     * countdown timer, all before the base class runs.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the flag before cancelling keeps it consistent with the timer, so a new
        // status-2 event would start a fresh countdown.
        countDownRunning = false;
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Uses the default thread mode, which runs on the posting thread, so the reload is moved to
     * the UI thread.
     */
    @Subscribe
    public void onEvent(OrderRefreshEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadOrderData(false);
            }
        });
    }

    /**
     * onPlaybackStopped runs even when nothing is playing, so a binder left registered is released
     * and the icon is reset before the fragment is paused.
     */
    @Override
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayback();
        }
        this.onPlaybackStopped();
        super.onPause();
    }

    /**
     * Re-reads UserData on every resume, so voice or profile changes made in other screens appear
     * when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCallStatus();
    }

    @Override
    public void onRequestFailed(String msg) {
        dismissProgress();
        showToast(msg);
    }

    /**
     * Lowers the remaining count that matches the reply type and writes UserData back to the
     * application. It then opens a reply dialog that cannot be cancelled. Example: a type 2 reply
     * with a voice count of 3 leaves 2. Both callbacks of either dialog do the same thing: clear
     * the order, set EMPTY and reload.
     */
    @Override
    public void onReplySucceeded(int type) {
        dismissProgress();
        UserData user = MyApplication.getInstance().getUserData();
        if (type == ASK_REPLY_TYPE_TEXT) {
            user.setTodayRemainReplyPubOrderCount(user.getTodayRemainReplyPubOrderCount() - 1);
        } else if (type == ASK_REPLY_TYPE_VOICE) {
            user.setTodayRemainReplyVoiceOrderCount(user.getTodayRemainReplyVoiceOrderCount() - 1);
        } else {
            user.setTodayRemainReplyChatOrderCount(user.getTodayRemainReplyChatOrderCount() - 1);
        }
        MyApplication.getInstance().setUserData(user);
        // Runs before the dialog opens. If this reply used the last count of every kind, the
        // method marks the card EXHAUSTED.
        updateOrderCountText();
        ImChatManager.getInstance().getCache().refresh();

        if (type == ASK_REPLY_TYPE_VOICE) {
            VoiceOrderReplyDialogFragment fragment = VoiceOrderReplyDialogFragment.newInstance(chatOrder);
            fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
            fragment.setCancelable(false);
            fragment.setListener(new VoiceOrderReplyDialogFragment.ReplyListener() {
                @Override
                public void onDone() {
                    orderState = ORDER_STATE_EMPTY;
                    chatOrder = null;
                    loadOrderData(false);
                }

                @Override
                public void onCancel() {
                    orderState = ORDER_STATE_EMPTY;
                    chatOrder = null;
                    loadOrderData(false);
                }
            });
        } else {
            SummonReplyDialogFragment fragment = SummonReplyDialogFragment.newInstance(chatOrder);
            fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
            fragment.setCancelable(false);
            fragment.setListener(new SummonReplyDialogFragment.ReplyListener() {
                @Override
                public void onReplied() {
                    orderState = ORDER_STATE_EMPTY;
                    chatOrder = null;
                    loadOrderData(false);
                }

                @Override
                public void onCancelled() {
                    orderState = ORDER_STATE_EMPTY;
                    chatOrder = null;
                    loadOrderData(false);
                }
            });
        }
    }

    /**
     * Only the first order of the list is used. An empty list clears the order; a non-empty one
     * keeps the current orderState until updateOrderState sets RECEIVED.
     */
    @Override
    public void onChatOrdersLoaded(List<ChatOrderBean> data) {
        if (data.size() != 0) {
            chatOrder = data.get(0);
        } else {
            orderState = ORDER_STATE_EMPTY;
            chatOrder = null;
        }
        updateOrderState();
    }

    /**
     * Stores 1 or 0 into the shared UserData. It falls back to the application copy when the
     * cached reference has not been loaded yet.
     */
    @Override
    public void onCallSwitchChanged(boolean on) {
        if (userData == null) {
            userData = MyApplication.getInstance().getUserData();
        }
        userData.getUserInfo().setIsAvmi(on ? 1 : 0);
        MyApplication.getInstance().setUserData(userData);
    }

    @Override
    public void onIncomeLoaded(IncomeBean income) {
        tvTodayIncome.setText(income.getTodayIncome() + "");
    }

    /**
     * A null result, or one without task info, hides the card. Otherwise the "claim" marker shows
     * when hasClaimableTask finds a task with status 2.
     */
    @Override
    public void updateTaskInfo(TaskDtoBean data) {
        if (data == null || data.getTaskInfo() == null) {
            floatTaskInfoView.setVisibility(View.GONE);
        } else {
            taskDto = data;
            floatTaskInfoView.setVisibility(View.VISIBLE);
            if (hasClaimableTask()) {
                toGetTaskInfoImg.setVisibility(View.VISIBLE);
            } else {
                toGetTaskInfoImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread. Any event type other than 0 stops this screen's playback and resets
     * its icon; type 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoicePlaybackEvent event) {
        if (event.getType() != 0) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopVoicePlayback();
            }
            onPlaybackStopped();
        }
    }

    /**
     * Reloads task info after a reward is claimed, unless the user has closed the card.
     */
    @Subscribe
    public void onEvent(RewardClaimedEvent event) {
        if (!taskInfoClosed) {
            presenter.loadTaskInfo(0);
        }
    }

    /**
     * Moves to the UI thread, then reloads orders and income and redraws the call panel from the
     * updated user data.
     */
    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadData();
                refreshCallStatus();
            }
        });
    }

    /**
     * Only the success action string triggers a redraw; every other pay result is ignored.
     */
    @Subscribe
    public void onEvent(PayResultEvent event) {
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshCallStatus();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(SkillCheckEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCallStatus();
            }
        });
    }

    /**
     * Status 1 shows the "get" entries, status 2 shows the "in use" views and starts the
     * countdown, and any other status hides all four and stops the timer. If the extended user
     * info is missing, nothing changes.
     */
    @Subscribe
    public void onEvent(LevelUpCardEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.getInstance().getUserExtInfo() == null) {
                    return;
                }
                if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 1) {
                    toGetLevelTwoNoVoiceImg.setVisibility(View.VISIBLE);
                    toGetLevelTwoImg.setVisibility(View.VISIBLE);
                    usingLevelTwoNoVoiceView.setVisibility(View.GONE);
                    usingLevelTwoView.setVisibility(View.GONE);
                } else if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 2) {
                    usingLevelTwoNoVoiceView.setVisibility(View.VISIBLE);
                    usingLevelTwoView.setVisibility(View.VISIBLE);
                    toGetLevelTwoImg.setVisibility(View.GONE);
                    toGetLevelTwoNoVoiceImg.setVisibility(View.GONE);
                    // The flag makes this branch idempotent. A second status-2 event while the
                    // timer runs only sets visibility again.
                    if (!countDownRunning) {
                        countDownRunning = true;
                        // First tick is immediate, then every 1000 ms. TimerTask runs on the
                        // timer's own thread, so view work is posted to the UI thread. A cancelled
                        // timer takes no new task, so each countdown gets a fresh one.
                        countDownTimer.cancel();
                        countDownTimer = new Timer();
                        countDownTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateLevelUpCountdown();
                                    }
                                });
                            }
                        }, 0, 1000);
                    }
                } else {
                    // updateLevelUpCountdown reaches this branch on expiry, because it sets status
                    // 3 and posts this event.
                    if (countDownRunning) {
                        countDownRunning = false;
                        countDownTimer.cancel();
                    }
                    toGetLevelTwoImg.setVisibility(View.GONE);
                    toGetLevelTwoNoVoiceImg.setVisibility(View.GONE);
                    usingLevelTwoView.setVisibility(View.GONE);
                    usingLevelTwoNoVoiceView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs mediaPlayer to be non-null and in the idle state, meaning new or just reset, because
     * setDataSource is only allowed there. Preparation is asynchronous, and the start happens in
     * the prepared callback.
     */
    public void playVoice(Uri uri) {
        if (audioSensorBinder != null) {
            audioSensorBinder.register();
        }
        try {
            mediaPlayer.setDataSource(activity, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts playback as soon as preparation completes, then switches the icon and
                    // animation to "playing" on the UI thread.
                    mediaPlayer.start();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onPlaybackStarted();
                        }
                    });
                }
            });
            // At natural completion the sensor binder is released and the play icon is restored.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlaybackStopped();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onPlaybackStopped();
            showToast("播放失败");
        }
    }

    /**
     * Shows the skin-specific pause icon when the user has a voice message skin and the default
     * one otherwise, then starts the Lottie animation.
     */
    public void onPlaybackStarted() {
        if (userData != null && !StringUtils.isEmptyOrNull(userData.getUserInfo().getVoiceMsgSkin())) {
            ImageLoader.loadResourceImage(voiceControlImg, R.mipmap.icon_voice_status_vip_pause_female);
        } else {
            ImageLoader.loadResourceImage(voiceControlImg, R.mipmap.club_icon_main_voice_suspend);
        }
        playVoiceAnim.playAnimation();
    }

    /**
     * Can be called more than once. The null and animating checks mean that later calls only reset
     * the play icon.
     */
    public void onPlaybackStopped() {
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (playVoiceAnim != null) {
            if (playVoiceAnim.isAnimating()) {
                playVoiceAnim.cancelAnimation();
            }
        }
        if (userData != null && !StringUtils.isEmptyOrNull(userData.getUserInfo().getVoiceMsgSkin())) {
            ImageLoader.loadResourceImage(voiceControlImg, R.mipmap.icon_voice_status_vip_play_female);
        } else {
            ImageLoader.loadResourceImage(voiceControlImg, R.mipmap.club_icon_main_voice_play);
        }
    }

    /**
     * Re-reads UserData first. When all three counts are zero it sets EXHAUSTED and redraws
     * without asking the server. Otherwise it fetches orders, showing a progress dialog only when
     * withDialog is true. In both cases it refreshes the count text, and it refreshes task info
     * unless the card was closed.
     */
    private void loadOrderData(boolean withDialog) {
        userData = MyApplication.getInstance().getUserData();
        if (userData == null) {
            return;
        }
        if (userData.getTodayRemainReplyChatOrderCount() == 0 && userData.getTodayRemainReplyPubOrderCount() == 0 &&
                userData.getTodayRemainReplyVoiceOrderCount() == 0) {
            orderState = ORDER_STATE_EXHAUSTED;
            refreshOrderTips();
        } else {
            if (withDialog) {
                showProgress("");
            }
            presenter.loadChatOrders();
        }
        updateOrderCountText();
        if (!taskInfoClosed) {
            presenter.loadTaskInfo(0);
        }
    }

    /**
     * Returns true when the main task or any task in the list has status 2. Example: a main status
     * of 1 with list statuses 1 and 2 returns true at the second item. A null list returns false.
     */
    private boolean hasClaimableTask() {
        if (taskDto == null || taskDto.getTaskInfo() == null) {
            return false;
        }
        if (taskDto.getTaskInfo().getTaskStatus() == 2) {
            return true;
        }
        if (taskDto.getTaskDtoList() == null) {
            return false;
        }
        for (TaskDtoListBean task : taskDto.getTaskDtoList()) {
            if (task.getTaskStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing without a current order. Otherwise it asks the presenter to skip that order by
     * its id.
     */
    private void cancelChatOrder() {
        if (chatOrder == null) {
            return;
        }
        presenter.skipChatOrder(chatOrder.getChatOrderId());
    }

    /**
     * Plays through the media cache proxy address. The first play creates the player and binder.
     * If the player is playing, it is stopped and the UI reset, then the player is reset and
     * restarted after 500 ms. If it is idle, it is reset and played at once. A new binder is made
     * on every path because onPlaybackStopped nulls it.
     */
    private void playVoiceIntroduce() {
        String vocieIntroduce = userData.getUserInfo().getVoiceIntroduce();
        final Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(vocieIntroduce));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
            playVoice(uri);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                onPlaybackStopped();
                audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();
                        playVoice(uri);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
                playVoice(uri);
            }
        }

    }

    /**
     * The manual refresh button's path, the same load as usual but with a progress dialog.
     */
    private void reloadOrderData() {
        loadOrderData(true);
    }

    /**
     * Posted to the UI thread, so it runs after the caller returns. While an order is shown, the
     * label reflects that order's own type: 1 is the pub count and 2 is the voice count. Otherwise
     * it shows the text chat count.
     */
    private void updateOrderCountText() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserData data = MyApplication.getInstance().getUserData();
                userData = data;
                int chatOrderCount = userData.getTodayRemainReplyChatOrderCount();
                int pubOrderCount = userData.getTodayRemainReplyPubOrderCount();
                int voiceOrderCount = userData.getTodayRemainReplyVoiceOrderCount();

                if (orderState == ORDER_STATE_RECEIVED && chatOrder != null && chatOrder.getType() == 1) {
                    tvOrderNum.setText(AppUtils.fromHtmlCompat(String.format("小酒馆接单：<font color=\"#FFDB5B\">%d次</font>", pubOrderCount)));
                } else if (orderState == ORDER_STATE_RECEIVED && chatOrder != null && chatOrder.getType() == 2) {
                    tvOrderNum.setText(AppUtils.fromHtmlCompat(String.format("语音接单：<font color=\"#FFDB5B\">%d次</font>", voiceOrderCount)));
                } else if (chatOrderCount <= 0) {
                    tvOrderNum.setText(AppUtils.fromHtmlCompat(String.format("文字接单：<font color=\"#FFDB5B\">%s次</font>", "0")));
                } else {
                    tvOrderNum.setText(AppUtils.fromHtmlCompat(String.format("文字接单：<font color=\"#FFDB5B\">%d次</font>", chatOrderCount)));
                }
                // This check runs regardless of the current state. Example: after the last reply,
                // with counts 0, 0 and 0, even a RECEIVED card turns EXHAUSTED before the tips are
                // redrawn.
                if (chatOrderCount == 0 && pubOrderCount == 0 && voiceOrderCount == 0) {
                    orderState = ORDER_STATE_EXHAUSTED;
                }
                refreshOrderTips();
            }
        });
    }

    /**
     * Picks one of three layouts. With voice open and matching open, it shows the call panel
     * (APPROVED). With voice open but matching off, it asks for a new recording (NO_VOICE).
     * Otherwise the skill-check status decides the auth panel.
     */
    private void refreshCallStatus() {
        UserData data = MyApplication.getInstance().getUserData();
        userData = data;
        if (userData == null) {
            return;
        }
        SkillStatus status = userData.getSkillCheck();
        if (userData.getUserInfo().getIsVoiceOpen() == 1) {
            if (userData.getUserInfo().getIsVoiceMatchOpen() == 1) {
                voiceAuthState = AUTH_STATE_APPROVED;
                layoutVoiceAuth.setVisibility(View.GONE);
                layoutCallStatus.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(avatarImg, userData.getUserInfo().getAvatar());
                nameTv.setText(userData.getUserInfo().getNickname());
                ImageLoader.loadResourceImage(vipLevelImg, AppUtils.getCharmIcon(userData.getUserInfo().getCharmLevel()));
                ImageLoader.loadResourceImage(callTalentImg, userData.getUserInfo().getIsVoiceChampion() == 1 ? R.mipmap.icon_call_talent_enable
                        : R.mipmap.icon_call_talent_disable);
                // Shows today's call minutes against the daily threshold taken from the version
                // data.
                int voiceLimitTime = MyApplication.getInstance().getVersionData().getVoiceChampionMinutes();
                callTimeTipTv.setText("今日连麦时长：" + userData.getUserInfo().getTodayVoiceOrderMinutes() + "分/" + voiceLimitTime + "分");
                // The clip length comes from the "duration" query parameter of the voice address.
                // Example: a value of 12 shows 12''.
                Uri uri = Uri.parse(userData.getUserInfo().getVoiceIntroduce());
                String duration = uri.getQueryParameter("duration");
                callDurationTv.setText(String.format("%s''", duration));
                // The animation asset follows the same skin rule as the play and pause icons.
                if (StringUtils.isEmptyOrNull(userData.getUserInfo().getVoiceMsgSkin())) {
                    playVoiceAnim.setAnimation("voicenew.json");
                } else {
                    playVoiceAnim.setAnimation("voice_anim_female.json");
                }
                if (userData.getUserInfo().getIsAvmi() == 1) {
                    callSwitchTipTv.setText("连麦接单已开启");
                    callSwitch.setImageResource(R.mipmap.icon_switch_on);
                } else {
                    callSwitchTipTv.setText("连麦接单已关闭");
                    callSwitch.setImageResource(R.mipmap.icon_switch_off);
                }
            } else {
                layoutVoiceAuth.setVisibility(View.VISIBLE);
                layoutCallStatus.setVisibility(View.GONE);
                voiceAuthState = AUTH_STATE_NO_VOICE;
                voiceActionTv.setText("重新录制>");
                voiceActionTv.setAlpha(1);
                voiceFailedReason.setVisibility(View.GONE);
                voiceAuthTitleTv.setText("语音展示修改");
                voiceAuthContentTv.setText("语音展示内容违规，请重新录制");
            }
        } else {
            voiceAuthTitleTv.setText("语音认证");
            voiceAuthContentTv.setText("通过语音认证即可解锁心动连麦接单功能赚取收益");
            switch (status.getSkillCheckStatus()) {
                // Status 3 changes nothing, so voiceAuthState and both panels keep whatever they
                // showed before.
                case 3: {
                    break;
                }
                case 1: {
                    voiceAuthState = AUTH_STATE_REJECTED;
                    layoutVoiceAuth.setVisibility(View.VISIBLE);
                    layoutCallStatus.setVisibility(View.GONE);
                    voiceActionTv.setText("去认证>");
                    voiceActionTv.setAlpha(1);
                    // The rejection reason is read from preferences under a key made of the user
                    // id followed by "voice_reason". An empty value hides the reason line.
                    if (TextUtils.isEmpty(ConstantPrefs.getString(MyApplication.getInstance().getUserInfo().getUserId() + "voice_reason"))) {
                        voiceFailedReason.setVisibility(View.GONE);
                    } else {
                        voiceFailedReason.setVisibility(View.VISIBLE);
                        voiceFailedReason.setText(ConstantPrefs.getString(MyApplication.getInstance().getUserInfo().getUserId() + "voice_reason"));
                    }
                    break;
                }
                // While under review the button is dimmed to 40%, and the click handler ignores
                // the SUBMITTED state.
                case 2: {
                    voiceAuthState = AUTH_STATE_SUBMITTED;
                    voiceActionTv.setText("审核中");
                    layoutVoiceAuth.setVisibility(View.VISIBLE);
                    layoutCallStatus.setVisibility(View.GONE);
                    voiceFailedReason.setVisibility(View.GONE);
                    voiceActionTv.setAlpha(0.4f);
                    break;
                }
                default: {
                    voiceAuthState = AUTH_STATE_EMPTY;
                    layoutVoiceAuth.setVisibility(View.VISIBLE);
                    layoutCallStatus.setVisibility(View.GONE);
                    voiceActionTv.setText("去认证>");
                    voiceFailedReason.setVisibility(View.GONE);
                    voiceActionTv.setAlpha(1);
                    break;
                }
            }
        }
    }

    /**
     * The progress dialog shown here is dismissed by onReplySucceeded or onRequestFailed.
     */
    private void acceptChatOrder() {
        if (chatOrder == null) {
            return;
        }
        showProgress("");
        presenter.replyChatOrder(chatOrder);
    }

    /**
     * The count text is redrawn only for a received order, because the label depends on the order
     * type. For no order, only the tips are redrawn. Either way the grabbed flag is cleared
     * afterwards.
     */
    private void updateOrderState() {
        if (chatOrder != null) {
            orderState = ORDER_STATE_RECEIVED;
            updateOrderCountText();
        } else {
            orderState = ORDER_STATE_EMPTY;
            refreshOrderTips();
        }
        orderGrabbed = false;
    }

    /**
     * Tapping the guide's view calls k on the guide once it has been built. The first callback of
     * the listener clears showGuide and opens the play-guide web page.
     */
    private void showGuide() {
        c_2.a_2 builder = new c_2.a_2().b(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide != null) {
                    guide.k();
                }
            }
        });
        guide = p1.a_2.a(this)
                .e("guide1")
                .b(true)
                .f(new r1.b_2() {
                    @Override
                    public void a(b_2 controller) {
                        showGuide = false;
                        WebviewActivity.startWithUrl(getActivity(), "https://app.example/background/girl-tour.html");
                    }

                    @Override
                    public void b(b_2 controller) {

                    }
                })
                .a(a_2.l()
                        .b(viewGirlPlayWay,
                                builder.a())
                        .m(R.layout.view_guide_simple))
                .c();
        guide.m();
    }

    /**
     * Resets the UI before stopping. The player is kept, and the next play resets it.
     */
    private void stopVoicePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            onPlaybackStopped();
            mediaPlayer.stop();
        }
    }

    /**
     * Runs once a second. When the status leaves 2, it stops the timer. When the expiry time has
     * passed, it sets status 3 and posts LevelUpCardEvent, and the handler hides the views and
     * cancels the timer. Otherwise it shows the time left as HH:MM:SS. Example: a difference of
     * 3,725,000 ms gives 3725 s, so 01:02:05.
     */
    private void updateLevelUpCountdown() {
        if (MyApplication.getInstance().getUserExtInfo() == null) {
            return;
        }
        if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() != 2) {
            if (countDownRunning) {
                countDownRunning = false;
                countDownTimer.cancel();
            }
            return;
        }
        long diff = MyApplication.getInstance().getUserExtInfo().getLevelUpCardExpiredAt() - System.currentTimeMillis();
        if (diff <= 0) {
            MyApplication.getInstance().getUserExtInfo().setLevelUpCardStatus(3);
            EventBus.getDefault().post(new LevelUpCardEvent());
            return;
        }
        // Hours are not wrapped at 24, so 90,000 s shows as 25:00:00.
        long diffSeconds = diff / 1000;
        long second = diffSeconds % 60;
        long minute = (diffSeconds / 60) % 60;
        long hour = diffSeconds / 3600;
        // A tick queued after the views are gone stops here, before any setText.
        if (levelTwoNoVoiceCountDownTv == null) {
            return;
        }
        levelTwoNoVoiceCountDownTv.setText(new Formatter().format("%02d:%02d:%02d", hour, minute, second).toString());
        levelTowCountDownTv.setText(new Formatter().format("%02d:%02d:%02d", hour, minute, second).toString());
    }

    /**
     * Sets the two button labels, the headline and the sub-line for each state. The RECEIVED
     * branch needs chatOrder to be non-null, because it reads the topic name.
     */
    private void refreshOrderTips() {
        if (orderState == ORDER_STATE_EMPTY) {
            tvReplayLeft.setText("刷新");
            tvReplayRight.setText("搭讪");
            tvBigContent.setText(orderGrabbed ? "来晚了，单子被抢走啦~" : "当前暂无召唤单");
            tvSubContent.setText("主动搭讪他吧，开始一段新故事~");
            tvSubContent.setVisibility(View.VISIBLE);
        } else if (orderState == ORDER_STATE_EXHAUSTED) {
            tvReplayLeft.setText("动态");
            tvReplayRight.setText("搭讪");
            // Headline for the EXHAUSTED state, telling the user when the daily counts reset.
            tvBigContent.setText("接单次数将于每日6点重置");
            tvSubContent.setText("主动搭讪他吧，开始一段新故事~");
            tvSubContent.setVisibility(View.VISIBLE);
        } else if (orderState == ORDER_STATE_RECEIVED) {
            tvReplayLeft.setText("下一条");
            tvReplayRight.setText("接单");
            tvBigContent.setText(chatOrder.getChatTopicName());
            tvBigContent.setText("他：" + chatOrder.getChatTopicName());
            tvSubContent.setVisibility(View.GONE);
        }
    }
}
