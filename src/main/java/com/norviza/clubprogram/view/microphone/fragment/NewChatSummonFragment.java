/*
 * Runs a home screen of two tabbed child pages plus a list of entries, from which the user starts
 * a summon call (word or voice) or a pub call, and tracks each running call through its order.
 * loadData asks the presenter for the layout and the three current orders. Each order callback
 * either resumes a call that is still open (at most four replies and end time not passed) as a
 * small floating animation, or resets it. A running call shows either an expanded panel with a
 * per-second notified count or a floating mini animation, and taps switch between the two; the
 * count is driven by one shared Timer whose tasks post to the handler. EventBus reply events count
 * replies on the held order: the first opens a chat after two seconds, the fifth ends the call,
 * and a delayed timeout ends it once the order's end time has passed.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.HeartBlinkBoxActivity;
import com.norviza.clubprogram.view.club.activity.HeartVoiceSearchActivity;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.community.fragment.CallHomeFragment;
import com.norviza.clubprogram.view.community.fragment.VideoSquareFragment;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.FreeChatDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyCheckoutFragment;
import com.norviza.clubprogram.view.microphone.adapter.MaleTopStartEnterAdapter;
import com.norviza.clubprogram.view.microphone.dialog.HomeChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.StartPubDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.TeenModelFragment;
import com.norviza.clubprogram.view.microphone.dialog.VoiceChatOrderDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.ChatReplyEvent;
import event.CommunityListView;
import event.HomeRefreshEvent;
import event.MaleEntryEvent;
import event.PubReplyEvent;
import event.VoiceReplyEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import mvp.ChatSummonView;
import mvp.CommunityListPresenter;

import app.util.AppUtils;
import app.util.ConstantPrefs;
import app.util.DateUtils;
import app.util.StringUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The ChatSummonView callbacks below (onHomeLayoutLoaded and the three on*OrderLoaded methods)
 * match the presenter requests made in loadData. Word and voice calls share summonType, the summon
 * views and ticker 0, so the screen tracks only one of them at a time, beside at most one pub
 * call.
 */
public class NewChatSummonFragment extends BaseMvpFragment<CommunityListPresenter> implements ChatSummonView {
    /**
     * Floating mini indicator for a running summon call. showSummonMiniView loads the word or
     * voice background animation into it according to summonType, and tapping it re-expands the
     * summon panel.
     */
    @BindView(R.id.anim_mini_word_calling)
    LottieAnimationView animMiniWordCalling;
    @BindView(R.id.iv_pub_animation)
    LottieAnimationView animPubBig;
    /**
     * Floating mini indicator for a running pub call; tapping it re-expands the pub panel.
     */
    @BindView(R.id.anim_mini_pub_calling)
    LottieAnimationView animPubSmall;
    @BindView(R.id.img_rank)
    ImageView viewStarRank;
    @BindView(R.id.img_minify_calling)
    ImageView imgMinifyCalling;
    @BindView(R.id.img_minify_pub)
    ImageView imgMinifyPub;
    /**
     * Large animation in the expanded summon panel. Its file is chosen one second after the panel
     * opens, from summonType at that moment.
     */
    @BindView(R.id.iv_summon_animation)
    LottieAnimationView ivSummonAnimation;
    @BindView(R.id.layout_pub_girl_message)
    RelativeLayout layoutPubGirlMessage;
    /**
     * Base content shown whenever no call panel is expanded. initView gives it a top margin equal
     * to the status bar height.
     */
    @BindView(R.id.layout_summon)
    LinearLayout layoutSummon;
    @BindView(R.id.layout_summon_girl_message)
    RelativeLayout layoutSummonGirlMessage;
    @BindView(R.id.layout_summon_going)
    RelativeLayout layoutSummonGoing;
    @BindView(R.id.tv_girl_count)
    TextView tvGirlCount;
    @BindView(R.id.tv_girl_pub_count)
    TextView tvGirlPubCount;
    @BindView(R.id.tv_pub_content)
    TextView tvPubContent;
    @BindView(R.id.tv_pub_detail)
    TextView tvPubDetail;
    @BindView(R.id.tv_summon_content)
    TextView tvSummonContent;
    @BindView(R.id.tv_summon_detail)
    TextView tvSummonDetail;
    /**
     * Filled in startSummonCall with the chat-order minutes taken from the version data.
     */
    @BindView(R.id.tv_summon_time_tip)
    TextView tvSummonTimeTip;

    @BindView(R.id.layout_pub_going)
    RelativeLayout viewPubGoingBig;
    /**
     * Holds CallHomeFragment at index 0 and VideoSquareFragment at index 1. Swiping is turned off,
     * so only the two tab layouts change the page.
     */
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.line_call)
    TextView callLineTv;
    @BindView(R.id.tv_call)
    TextView callTitleTv;
    @BindView(R.id.layout_call)
    LinearLayout callLayout;
    @BindView(R.id.line_video)
    TextView videoLineTv;
    @BindView(R.id.tv_video)
    TextView videoTitleTv;
    @BindView(R.id.layout_video)
    LinearLayout videoLayout;
    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;


    /**
     * Built once in initView over the two child fragments, using the child fragment manager and
     * this fragment's lifecycle.
     */
    private HomeViewPagerAdapter pagerAdapter;
    private CallHomeFragment callHomeFragment;
    private VideoSquareFragment videoSquareFragment;

    /**
     * 订单对象
     */
    private ChatOrderBean summonOrder;
    /**
     * Current pub order, or null when none. startPubCall and showPubGoingView read it, so it must
     * be set before they run.
     */
    private ChatOrderBean pubOrder;
    /**
     * Current voice summon order. It is cleared together with summonOrder in resetSummonView,
     * because both share the summon panel.
     */
    private ChatOrderBean voiceOrder;

    private MaleTopStartEnterAdapter topicAdapter;
    /**
     * First summon-capable entry found in the loaded layout. The free-chat guide opens the order
     * dialog for it, and it stays null until a layout with such an entry arrives.
     */
    private HomeLayoutSubBean summonEntry;

    /**
     * One Timer thread shared by the summon and pub ticker tasks. It is created on the first
     * startCountdown and cancelled and nulled once neither task remains.
     */
    private Timer timer;
    private TimerTask summonTimerTask;
    private TimerTask pubTimerTask;
    /**
     * Values of summonType. The ticker ids passed to startCountdown and cancelCountdown are a
     * separate scheme (0 summon, 1 pub), and id 0 happens to equal STATE_NONE.
     */
    private final int STATE_NONE = 0;
    private final int STATE_WORD = 1;
    private final int STATE_VOICE = 2;
    /**
     * Notified counts shown in the two panels. They are saved to prefs in onDestroy and read back
     * when a call is resumed in mini form.
     */
    private int summonGirlCount = 0;
    private int pubGirlCount = 0;

    private int summonType = 0; //0 nothing 1 word 2 voice


    /**
     * Shows the teen-mode dialog at most once per local day per user. It compares the time stored
     * under userId + "showTeenModelTime" with today's midnight. Example: a value stored yesterday
     * at 21:00 is below today's 00:00, so the dialog shows; a value stored today at 08:00 is above
     * it, so it goes straight to the free-chat guide. Either dialog button also leads to the
     * guide.
     */
    private void showTeenModelDialog() {
        Calendar calendar = Calendar.getInstance();
        // 当天零点
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date startTime = calendar.getTime();
        long startTimeMillis = startTime.getTime();
        String userId = MyApplication.getInstance().getUserInfo().getUserId();

        if (startTimeMillis > ConstantPrefs.getLong(userId + "showTeenModelTime")) {
            long currentMillis = new Date().getTime();
            // The time is saved before the dialog is shown, so a dismissed dialog still counts as
            // shown for today.
            ConstantPrefs.putLong(userId + "showTeenModelTime", currentMillis);

            TeenModelFragment modelFragment = new TeenModelFragment();
            modelFragment.setListener(new TeenModelFragment.ModelChoiceListener() {
                @Override
                public void onCancel() {
                    showFreeChatGuide();
                }

                @Override
                public void onConfirm() {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    // Opens a web page with the user's id and token passed as query parameters,
                    // then continues to the guide.
                    String url = "https://club.example/background/teen-model" + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                    WebviewActivity.startWithUrl(getActivity(), url);
                    showFreeChatGuide();
                }
            });
            modelFragment.show(getChildFragmentManager(), "TeenModelFragment");
        } else {
            showFreeChatGuide();
        }
    }

    /**
     * Clearing isPubRunning first stops the pub ticker on its next tick and keeps the mini views
     * from showing the pub indicator again.
     */
    private void finishPubCall() {
        isPubRunning = false;
        resetPubView();
    }

    /**
     * Clearing summonType makes ticker 0 cancel itself, lets showPubMiniView and resetPubView hide
     * the summon indicator, and lets new summon taps open dialogs again.
     */
    private void resetSummonCall() {
        summonType = STATE_NONE;
        resetSummonView();
    }

    /**
     * isPopout is true when an order loaded from the server is resumed, which shows the mini
     * indicator; it is false for a newly created order, which expands the panel. pubOrder must
     * already be set.
     */
    private void startPubCall(boolean isPopout) {
        isPubRunning = true;
        if (isPopout) {
            showPubMiniView();
        } else {
            showPubGoingView();
        }
        pubGirlCount = isPopout ? ConstantPrefs.getInt("pubGirlCount") : 0;
        startCountdown(1);

        // The timeout fires 5000 ms after the order's end time. Example: an order ending 60 000 ms
        // from now is finished after 65 000 ms unless replies end it first. Removing the old
        // callback first stops repeated loads from stacking timeouts.
        long interval = DateUtils.getMillisUntil(pubOrder.getEndTime()) + 5000;
        handler.removeCallbacks(pubTimeoutTask);
        handler.postDelayed(pubTimeoutTask, interval);
    }


    /**
     * Every caller passes STATE_WORD or STATE_VOICE and sets the matching order (summonOrder or
     * voiceOrder) beforehand, because the timeout length is read from that order's end time.
     */
    private void startSummonCall(int type, boolean isPopout) {
        summonType = type;
        if (isPopout) {
            showSummonMiniView();
        } else {
            showSummonGoingView();
        }
        // A resumed call (isPopout) restores the count saved in onDestroy, so the shown number keeps
        // climbing from its last value; a new call starts again at 0.
        summonGirlCount = isPopout ? ConstantPrefs.getInt("summonGirlCount") : 0;
        startCountdown(0);

        tvSummonTimeTip.setText("若" + MyApplication.getInstance().getVersionData().getChatOrderMinutes() + "分钟内无人回应，将不扣本次召唤费用");
        long interval;
        if (type == 1) {
            // The grace added to the time left is getChatOrderMinutes() multiplied by 1000 ms.
            // Example: a value of 5 with 60 000 ms left gives a timeout after 65 000 ms.
            interval = DateUtils.getMillisUntil(summonOrder.getEndTime()) + MyApplication.getInstance().getVersionData().getChatOrderMinutes() * 1000L;
        } else {
            if (type == 2) {
                interval = DateUtils.getMillisUntil(voiceOrder.getEndTime()) + MyApplication.getInstance().getVersionData().getChatOrderMinutes() * 1000L;
            } else {
                return;
            }
        }
        // Only one summon timeout is pending at a time; it is replaced, not added to.
        handler.removeCallbacks(summonTimeoutTask);
        handler.postDelayed(summonTimeoutTask, interval);
    }

    /**
     * Opens the word-summon order dialog for the given entry. A created order becomes summonOrder
     * and starts an expanded word call. A balance shortfall opens the balance dialog, whose
     * confirm opens recharge.
     */
    private void showSummonOrderDialog(HomeLayoutSubBean sub) {
        if (sub == null)
            return;

        SummonChatOrderDialogFragment fragment = SummonChatOrderDialogFragment.newInstance(sub);
        fragment.setListener(new SummonChatOrderDialogFragment.OrderListener() {
            @Override
            public void onRechargeRequired() {
                HoldPartyBalanceNotEnoughDialogFragment hd = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的电量余额不足，请充值！");
                hd.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                hd.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
            }

            @Override
            public void onOrderCreated(ChatOrderBean bean) {
                summonOrder = bean;
                startSummonCall(STATE_WORD, false);
            }
        });
        fragment.show(getChildFragmentManager(), "SummonChatOrderDialogFragment");
    }


    /**
     * Scans the layout groups in order, skipping empty ones, and looks only at each group's first
     * entry. Type 1 is taken as is; type 9 yields the first item of its nested chat-type list. If
     * no group matches, summonEntry keeps its previous value.
     */
    private void pickSummonEntry(List<HomeLayoutBean> entries) {
        for (HomeLayoutBean entry : entries) {
            if (entry.getEntries().size()<=0){
                continue;
            }
            if (entry.getEntries().get(0).getEntryType() == 1) {
                summonEntry = entry.getEntries().get(0);
                break;
            } else if (entry.getEntries().get(0).getEntryType() == 9) {
                summonEntry = entry.getEntries().get(0).getHomeChatTypeList().get(0);
                break;
            }
        }
    }

    /**
     * 展开匹配页，变成小红点时调这个
     */
    private void showPubGoingView() {
        // Expands the pub panel and hides the summon panel and both mini indicators, so only one
        // call is on screen. resetPubView and showPubMiniView bring the summon indicator back when
        // a summon call is still running.
        viewPubGoingBig.setVisibility(View.VISIBLE);
        layoutPubGirlMessage.setVisibility(View.VISIBLE);
        layoutSummon.setVisibility(View.GONE);

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);
            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }

        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }

        // The large pub animation starts one second after the panel becomes visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivSummonAnimation != null) {
                    animPubBig.playAnimation();
                }
            }
        }, 1000);

        // Reads pubOrder, so it must be non-null here.
        tvPubDetail.setText(pubOrder.getChatTopicName());

    }

    /**
     * 展开匹配页，变成小红点时调这个
     */
    private void showSummonGoingView() {
        // Expands the summon panel and hides the pub panel and both mini indicators. Its title and
        // detail are filled from summonOrder or voiceOrder by summonType; with STATE_NONE the
        // texts are left unchanged.
        layoutSummonGoing.setVisibility(View.VISIBLE);
        layoutSummonGirlMessage.setVisibility(View.VISIBLE);
        layoutSummon.setVisibility(View.GONE);

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }

        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);
            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }
        // After one second the file is picked from summonType as it is then: voice_calling for
        // voice, word_calling otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivSummonAnimation != null) {
                    if (summonType == STATE_VOICE) {
                        ivSummonAnimation.setAnimation("voice_calling.json");
                    } else {
                        ivSummonAnimation.setAnimation("word_calling.json");
                    }
                    ivSummonAnimation.playAnimation();
                }
            }
        }, 1000);

        if (summonType == STATE_WORD) {
            tvSummonContent.setText(String.format("# %s #", summonOrder.getChatTypeName()));
            tvSummonDetail.setText(summonOrder.getChatTopicName());
        } else {
            if (summonType == STATE_VOICE) {
                tvSummonContent.setText(String.format("# %s #", voiceOrder.getChatTypeName()));
                tvSummonDetail.setText(voiceOrder.getChatTopicName());
            }
        }
    }

    /**
     * Shows the free-chat guide only while the pref flag is true, and clears the flag first so it
     * shows once. Confirm opens the summon order dialog for summonEntry, and does nothing if the
     * layout has not provided one yet.
     */
    private void showFreeChatGuide() {
        if (ConstantPrefs.getBoolean("man_first_guide_show")) {
            ConstantPrefs.putBoolean("man_first_guide_show", false);
            FreeChatDialogFragment fragment = new FreeChatDialogFragment();
            fragment.setListener(new FreeChatDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (summonEntry == null)
                        return;
                    showSummonOrderDialog(summonEntry);
                }
            });
            fragment.show(getChildFragmentManager(), "FreeChatDialogFragment");
        }
    }

    /**
     * Returns to the base layout, stops ticker 1 and drops pubOrder. Any summon call still running
     * gets its mini indicator back.
     */
    private void resetPubView() {
        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        cancelCountdown(1);
        pubOrder = null;
        EventBus.getDefault().post(new CommunityListView());

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);
            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }

        if (summonType != STATE_NONE && animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            animMiniWordCalling.playAnimation();
        }
    }

    /**
     * 检查签到弹窗
     */
    private void showLuckyCheckout() {
        Calendar calendar = Calendar.getInstance();
        // 当天零点
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date startTime = calendar.getTime();

        long startTimeMillis = startTime.getTime();
        boolean showSign = ConstantPrefs.getLong(MyApplication.getInstance().getUserInfo().getUserId() + "showSign") < startTimeMillis; //如果当前选择的是今天之前的数据，显示
        if (showSign) {
            LuckyCheckoutFragment fragment = LuckyCheckoutFragment.newInstance();
            fragment.show(getChildFragmentManager(), "LuckyCheckoutFragment");
        }
    }


    /**
     * Collapses the pub panel into its mini indicator and also shows the summon indicator if a
     * summon call runs, since showPubGoingView had hidden it.
     */
    private void showPubMiniView() {
        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.VISIBLE);
            animPubSmall.playAnimation();
        }

        if (summonType != STATE_NONE && animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            animMiniWordCalling.playAnimation();
        }
    }

    /**
     * Collapses the summon panel into its mini indicator, with the background animation chosen by
     * summonType, and shows the pub indicator again if a pub call runs.
     */
    private void showSummonMiniView() {
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            if (summonType == STATE_VOICE) {
                animMiniWordCalling.setAnimation("voice_calling_background.json");
            } else {
                animMiniWordCalling.setAnimation("word_calling_background.json");
            }
            animMiniWordCalling.playAnimation();
        }
        if (isPubRunning && animPubSmall != null) {
            animPubSmall.setVisibility(View.VISIBLE);
            animPubSmall.playAnimation();
        }
    }

    /**
     * Both summonOrder and voiceOrder are cleared, because word and voice calls share this panel
     * and ticker 0. The pub indicator is restored if a pub call is still running.
     */
    private void resetSummonView() {
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);
        cancelCountdown(0);
        summonOrder = null;
        voiceOrder = null;
        EventBus.getDefault().post(new CommunityListView());

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }
        if (isPubRunning && animPubSmall != null) {
            animPubSmall.setVisibility(View.VISIBLE);
            animPubSmall.playAnimation();
        }
    }

    /**
     * While any summon call runs, word or voice, this reopens that panel instead of starting a
     * second call. A created order becomes voiceOrder and starts an expanded voice call.
     */
    private void showVoiceOrderDialog(HomeLayoutSubBean sub) {
        if (summonType != STATE_NONE) {
            showSummonGoingView();
            return;
        }
        if (sub == null)
            return;

        VoiceChatOrderDialogFragment fragment = VoiceChatOrderDialogFragment.newInstance(sub);
        fragment.setCallback(new VoiceChatOrderDialogFragment.OrderCallback() {
            @Override
            public void onInsufficientBalance() {
                HoldPartyBalanceNotEnoughDialogFragment hd = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的电量余额不足，请充值！");
                hd.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                hd.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
            }

            @Override
            public void onOrderCreated(ChatOrderBean bean) {
                voiceOrder = bean;
                startSummonCall(STATE_VOICE, false);
            }
        });
        fragment.show(getChildFragmentManager(), "SummonChatOrderDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_summon_new;
    }

    /**
     * Example: an order with replyCount 3 and a future end time resumes in mini form, while
     * replyCount 5 or a past end time resets the call. The reset is skipped while a voice call
     * holds the panel.
     */
    @Override
    public void onSummonOrderLoaded(ChatOrderBean bean) {
        summonOrder = bean;
        if (bean != null) {
            if (bean.getReplyCount() <= 4 && !DateUtils.isPast(bean.getEndTime())) {
                startSummonCall(STATE_WORD, true);
            } else if (summonType != STATE_VOICE) {
                resetSummonCall();
            }
        } else if (summonType == STATE_WORD) {
            // Word and voice share the summon views: an ended or missing word order leaves a running voice one.
            resetSummonCall();
        }
    }

    /**
     * Registers for EventBus before anything else (onDestroy unregisters), then sets up the pager,
     * tabs, topic list and the collapse and expand taps. showTeenModelDialog runs last and chains
     * into the free-chat guide.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        int height = AppUtils.getStatusBarHeight(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, height, 0, 0);
        layoutSummon.setLayoutParams(layoutParams);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(callHomeFragment = new CallHomeFragment());
        fragments.add(videoSquareFragment = new VideoSquareFragment());

        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected tab title becomes 22sp blue with its underline shown; the other
                // becomes 16sp translucent white with its underline hidden.
                if (position == 0) {
                    videoTitleTv.setTextSize(16);
                    videoTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    videoLineTv.setVisibility(View.GONE);

                    callTitleTv.setTextSize(22);
                    callTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                    callLineTv.setVisibility(View.VISIBLE);
                } else {
                    callTitleTv.setTextSize(16);
                    callTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    callLineTv.setVisibility(View.GONE);

                    videoTitleTv.setTextSize(22);
                    videoTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                    videoLineTv.setVisibility(View.VISIBLE);
                }
            }
        });
        viewpager.setUserInputEnabled(false); //禁止滑动


        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });


        topicAdapter = new MaleTopStartEnterAdapter();
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        topicRecyclerView.setAdapter(topicAdapter);

        // Dispatches on entry type: 1 word summon, 2 voice summon, 3 pub, 4 and 5 open activities,
        // 6 shows a toast, 7 posts MaleEntryEvent, 8 opens the game list, and 9 opens a chat-type
        // picker. Any other type does nothing.
        topicAdapter.setItemClickListener(new MaleTopStartEnterAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(HomeLayoutSubBean sub) {
                if (sub.getEntryType() == 1) {
                    if (summonType != STATE_NONE) {
                        showSummonGoingView();
                    } else {
                        showSummonOrderDialog(sub);
                    }
                } else if (sub.getEntryType() == 2) {
                    showVoiceOrderDialog(sub);
                } else if (sub.getEntryType() == 3) {
                    // A tap during a running pub call reopens its panel; otherwise it opens the
                    // start dialog, whose created order starts an expanded pub call.
                    if (isPubRunning) {
                        showPubGoingView();
                    } else {
                        StartPubDialogFragment pubDialogFragment = StartPubDialogFragment.newInstance();
                        pubDialogFragment.setListener(new StartPubDialogFragment.PubListener() {
                            @Override
                            public void onOrderCreated(ChatOrderBean bean) {
                                pubOrder = bean;
                                startPubCall(false);
                            }

                            @Override
                            public void onRechargeRequired() {
                                HoldPartyBalanceNotEnoughDialogFragment hd = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的电量余额不足，请充值！");
                                hd.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                                hd.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                    }
                                });
                            }
                        });
                        pubDialogFragment.show(getChildFragmentManager(), "StartPubDialogFragment");
                    }
                } else if (sub.getEntryType() == 4) {
                    HeartVoiceSearchActivity.launch(NewChatSummonFragment.this);
                } else if (sub.getEntryType() == 5) {
                    HeartBlinkBoxActivity.launch(NewChatSummonFragment.this);
                } else if (sub.getEntryType() == 6) {
                    showToast("暂未开放");
                } else if (sub.getEntryType() == 7) {
                    // The event is posted only when getSex() returns 1; for other values the tap
                    // does nothing.
                    if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                        EventBus.getDefault().post(new MaleEntryEvent());
                    }
                } else if (sub.getEntryType() == 8) {
                    startActivity(new Intent(getActivity(), GameListActivity.class));
                } else if (sub.getEntryType() == 9) {
                    if (summonType != STATE_NONE) {
                        showSummonGoingView();
                    } else {
                        // The picker lists the entry's nested chat types, and the chosen one goes
                        // to the word-summon order dialog.
                        HomeChatOrderDialogFragment dialogFragment = new HomeChatOrderDialogFragment();
                        dialogFragment.setBeans(sub.getHomeChatTypeList());
                        dialogFragment.setListener(new HomeChatOrderDialogFragment.OnSubBeanSelectListener() {
                            @Override
                            public void onSubBeanSelected(HomeLayoutSubBean sub) {
                                showSummonOrderDialog(sub);
                            }
                        });
                        dialogFragment.show(getChildFragmentManager(), "HomeChatOrderDialogFragment");
                    }

                }
            }
        });
        // The minify buttons collapse a panel into its mini indicator, and tapping an indicator
        // expands the panel again.
        imgMinifyCalling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSummonMiniView();
            }
        });

        animMiniWordCalling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSummonGoingView();
            }
        });

        imgMinifyPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPubMiniView();
            }
        });
        animPubSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPubGoingView();
            }
        });

        viewStarRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeRankActivity.class));
            }
        });

        showLuckyCheckout();
        showTeenModelDialog();
    }

    @Override
    protected CommunityListPresenter createPresenter() {
        return new CommunityListPresenter();
    }

    @Override
    public void onHomeLayoutLoaded(List<HomeLayoutBean> list) {
        // summonEntry is picked before the adapter receives the list, so the free-chat guide can
        // use it from then on.
        pickSummonEntry(list);
        topicAdapter.setNewData(list);
        topicAdapter.loadMoreEnd();

    }

    @Override
    protected void loadData() {
        // Four independent requests are sent. Each order callback guards against the other summon
        // type, so the order in which they return does not matter.
        presenter.reloadHomeLayout();
        presenter.loadSummonOrder();
        presenter.loadPubOrder();
        presenter.loadVoiceOrder();
    }

    /**
     * Mirrors onSummonOrderLoaded for voice orders. A finished or missing voice order resets the
     * call unless a word call holds the panel.
     */
    @Override
    public void onVoiceOrderLoaded(ChatOrderBean bean) {
        voiceOrder = bean;
        if (bean != null) {
            if (bean.getReplyCount() <= 4 && !DateUtils.isPast(bean.getEndTime())) {
                startSummonCall(STATE_VOICE, true);
            } else if (summonType != STATE_WORD) {
                resetSummonCall();
            }
        } else if (summonType == STATE_VOICE) {
            resetSummonCall();
        }
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * fragment. what 0 and 1 are ticks of the summon and pub counters, 2 opens a one-to-one chat,
     * and 3 opens a pub chat. The two timeout runnables are also posted here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Random random = new Random();
            // Each tick adds a random 1 to 3. Example: a count of 97 plus 3 gives 100, which is
            // over 99, so the ticker stops and the text shows 99+.
            int increase = random.nextInt(3) + 1;
            switch (msg.what) {
                case 0:
                    if (summonType == STATE_NONE) {
                        // STATE_NONE equals 0, the summon ticker id, so a tick arriving after the
                        // call was reset stops its own task.
                        cancelCountdown(STATE_NONE);
                    } else {
                        summonGirlCount = summonGirlCount + increase;
                        if (summonGirlCount > 99) {
                            cancelCountdown(STATE_NONE);
                            tvGirlCount.setText(AppUtils.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                        } else {
                            tvGirlCount.setText(AppUtils.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(summonGirlCount))));
                        }
                    }
                    break;
                case 1:
                    if (!isPubRunning) {
                        cancelCountdown(1);
                    } else {
                        pubGirlCount = pubGirlCount + increase;
                        if (pubGirlCount > 99) {
                            cancelCountdown(1);
                            tvGirlPubCount.setText(AppUtils.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                        } else {
                            tvGirlPubCount.setText(AppUtils.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(pubGirlCount))));
                        }
                    }
                    break;
                case 2:
                    // Opens the chat only when an id is present. The source is 1 for word replies
                    // and 9 for voice replies, set in the reply handlers.
                    String easyIMId = msg.getData().getString("easemobId");
                    if (StringUtils.isEmptyOrNull(easyIMId)) {
                        return;
                    }
                    int source = msg.getData().getInt("source");
                    ChatActivity.startChatFrom(activity, easyIMId, source);
                    break;
                case 3:
                    String data = msg.getData().getString("easemobId");
                    if (StringUtils.isEmptyOrNull(data)) {
                        return;
                    }
                    PubChatActivity.start(activity, data);
                    break;
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountdown(int type) {
        if (timer == null) {
            timer = new Timer();
        }

        if (type == 0) {
            if (summonTimerTask != null) {
                summonTimerTask.cancel();
                summonTimerTask = null;
            }
            summonTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(type);
                }
            };
            timer.schedule(summonTimerTask, 0, 1000);
        } else if (type == 1) {
            if (pubTimerTask != null) {
                pubTimerTask.cancel();
                pubTimerTask = null;
            }
            pubTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(type);
                }
            };
            timer.schedule(pubTimerTask, 0, 1000);
        }
    }

    /**
     * 结束倒计时
     */
    public void cancelCountdown(int type) {
        if (timer != null) {
            if (type == 0) {
                if (summonTimerTask != null) {
                    summonTimerTask.cancel();
                    summonTimerTask = null;
                }
            } else if (type == 1) {
                if (pubTimerTask != null) {
                    pubTimerTask.cancel();
                    pubTimerTask = null;
                }
            }

        }
        if (summonTimerTask == null && pubTimerTask == null && timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * A pub order with at most four replies and a future end time resumes in mini form; anything
     * else, including null, ends the pub call.
     */
    @Override
    public void onPubOrderLoaded(ChatOrderBean bean) {
        pubOrder = bean;
        if (bean != null) {
            if (bean.getReplyCount() <= 4 && !DateUtils.isPast(bean.getEndTime())) {
                startPubCall(true);
            } else {
                finishPubCall();
            }
        } else {
            finishPubCall();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelCountdown(1);
        cancelCountdown(0);
        ConstantPrefs.putInt("summonGirlCount", summonGirlCount);
        ConstantPrefs.putInt("pubGirlCount", pubGirlCount);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }
        if (animMiniWordCalling != null && animMiniWordCalling.isAnimating()) {
            animMiniWordCalling.cancelAnimation();
        }

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null && animPubSmall.isAnimating()) {
            animPubSmall.cancelAnimation();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ChatReplyEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (summonOrder!=null){
                    int count = summonOrder.getReplyCount()+1;
                    summonOrder.setReplyCount(count);
                    if (summonOrder.getReplyCount()==1){
                        Message message = new Message();
                        message.getData().putString("easemobId", event.getEasemobId());
                        message.getData().putInt("source", 1);
                        message.what = 2;
                        handler.sendMessageDelayed(message, 2000);
                    }else {
                        if (summonOrder.getReplyCount()==5){
                            handler.removeCallbacks(summonTimeoutTask);
                            resetSummonCall();
                        }
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(HomeRefreshEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.reloadHomeLayout();
            }
        });
    }

    @Subscribe
    public void onEvent(VoiceReplyEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (voiceOrder != null) {
                    int count = voiceOrder.getReplyCount() + 1;
                    voiceOrder.setReplyCount(count);
                    if (voiceOrder.getReplyCount() == 1) {
                        Message message = new Message();
                        message.getData().putString("easemobId", event.getEasemobId());
                        message.getData().putInt("source", 9);
                        message.what = 2;
                        handler.sendMessageDelayed(message, 2000);
                    } else {
                        if (voiceOrder.getReplyCount() == 5) {
                            handler.removeCallbacks(summonTimeoutTask);
                            resetSummonCall();
                        }
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(PubReplyEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pubOrder != null) {
                    int count = pubOrder.getReplyCount() + 1;
                    pubOrder.setReplyCount(count);
                    if (pubOrder.getReplyCount() == 1) {
                        Message message = new Message();
                        message.getData().putString("easemobId", event.getEasemobId());
                        message.what = 3;
                        handler.sendMessageDelayed(message, 2000);
                    } else {
                        if (pubOrder.getReplyCount() == 5) {
                            handler.removeCallbacks(pubTimeoutTask);
                            finishPubCall();
                        }
                    }
                }
            }
        });
    }

    /**
     * True from startPubCall until finishPubCall. Ticker 1, the mini views and the entry taps all
     * read it to decide whether a pub call is running.
     */
    private boolean isPubRunning = false;
    /**
     * Posted by startSummonCall to end the call after the order's end time plus grace. It does
     * nothing if both summon orders are already cleared.
     */
    private Runnable summonTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (summonOrder == null && voiceOrder == null) {
                return;
            }
            resetSummonCall();
        }
    };
    /**
     * Posted by startPubCall to end the pub call 5000 ms after its end time. It does nothing once
     * pubOrder is cleared.
     */
    private Runnable pubTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (pubOrder == null) {
                return;
            }
            finishPubCall();
        }
    };

}
