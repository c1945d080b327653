/*
 * Shows a paged, pull-to-refresh list of voice users whose rows can open a profile, play a voice
 * intro or start a voice call. callType, set in the constructor, picks the presenter load and the
 * source codes passed to the profile, chat and call screens, and a skillId other than -1 makes
 * calls carry skill extras. Results come back through showVoiceUsers and showError, which advance
 * or keep pageIndex. All voice intros share one MediaPlayer; playingPosition marks the active row,
 * and the start and stop paths keep audio focus, the row's playing flag and the sensor binder in
 * step. A call passes an in-call check, microphone permission, the server connection, balance
 * checks and the user's call switch before EaseCallKit starts it.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.community.adapter.CallSquareAdapter;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.CallBusyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.CommonWarningDialog;
import app.dialog.RechargeNoticeDialog;
import app.mvp.VoiceRoomPresenter;
import app.mvp.VoiceRoomView;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.MediaCacheProvider;
import app.util.MicrophoneChecker;
import app.util.PermissionLists;

import permission.PermissionHelper;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallSquareFragment extends BaseMvpFragment<VoiceRoomPresenter> implements VoiceRoomView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;
    /**
     * Holds a CallSquareAdapter; its items are cast to VoiceUserData wherever they are read.
     */
    private BaseQuickAdapter listAdapter;
    /**
     * Next page to request; 1 means a fresh list. It goes up only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private int callType; // 1 连麦广场，2 连麦达人，其他为技能
    /**
     * Set to "co.user." plus the callee's id once a call passes the balance checks; busy events
     * are matched against it.
     */
    private String chatUserId = null;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Adapter position whose intro is playing or preparing, or -1 for none; the prepared listener
     * reads it to decide whether to start.
     */
    private int playingPosition = -1;
    private AudioSensorBinder audioSensorBinder;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Built only on API 26 and above, in initView.
     */
    private AudioFocusRequest audioFocusRequest;
    /**
     * -1 for the square and expert lists; switchSkill replaces it.
     */
    private long skillId;
    private String skillName;

    public CallSquareFragment(int callType, long skillId, String skillName) {
        this.callType = callType;
        this.skillId = skillId;
        this.skillName = skillName;
    }

    /**
     * With the microphone available the call starts at once; otherwise permission is requested and
     * the call starts on grant, while denial offers a dialog that opens the app settings.
     */
    @SuppressLint("CheckResult")
    private void checkMicAndCall(VoiceUserData data) {
        if (MicrophoneChecker.isMicrophoneAvailable(getActivity())) {
            startVoiceCall(data);
        } else {
            PermissionHelper.request(this, "连麦功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    startVoiceCall(data);
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，无法连麦，是否要去重新设置？", (dialog1, i) -> {
                        AppUtils.openAppSettings(getActivity());
                        dialog1.dismiss();
                    }).show();
                }
            });
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * A tap on the playing row stops it. A tap on another row first stops the current one, e.g.
     * row 2 playing and row 5 tapped clears row 2, then sets playingPosition to 5 and plays row
     * 5's intro.
     */
    private void togglePlayVoice(int position) {
        if (position == playingPosition) {
            stopPlayback();
        } else {
            stopPlayback();

            playingPosition = position;

            setItemPlaying(position, true);

            VoiceUserData item = (VoiceUserData) listAdapter.getItem(position);
            String voiceIntroduce = item.getVoiceIntroduce();
            playVoiceIntro(voiceIntroduce);
        }
    }

    /**
     * audioManager is only obtained in onPrepared, so before the first prepare there is no focus
     * to give back.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        // On API 26+, audioFocusRequest is built in initView; older versions use the listener
        // overload with STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Asks for transient focus; the result is not checked, and playback starts either way.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void tryStartCall(VoiceUserData data) {
        // When isInCall is true, only a toast shows and no call is started.
        if (MyApplication.getInstance().isInCall()) {
            showToast("正在通话中");
        } else {
            checkMicAndCall(data);
        }
    }

    /**
     * The player must be new or reset before setDataSource. A failure is printed, the row is
     * cleared and a toast shows, and no playback starts.
     */
    private void startPlayback(Uri uri) {
        // Created here, holding the current player, so that it is registered for this play.
        if (audioSensorBinder == null) {
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
        }
        // stopPlayback releases and nulls the binder, so each new play creates and registers a
        // fresh one.
        audioSensorBinder.register();

        try {
            mediaPlayer.setDataSource(activity, uri);
            // Preparation runs asynchronously; playback starts only in the prepared listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback was stopped while preparing, so nothing is started.
                    if (playingPosition == -1) {
                        return;
                    }
                    if (audioManager == null) {
                        // Fetched the first time a clip is ready and kept for later plays.
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }
                    requestAudioFocus();
                    mediaPlayer.start();

                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Moves to the UI thread before the list row is updated.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            abandonAudioFocus();
                            stopPlayback();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
            showToast("播放失败");
        }
    }

    /**
     * Only a player that is actually playing is stopped and gives up focus; one still preparing is
     * left alone, and its prepared listener then sees -1 and does not start. With nothing playing,
     * only playingPosition is set to -1.
     */
    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
        }

        if (playingPosition != -1) {
            setItemPlaying(playingPosition, false);
        }

        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }

        playingPosition = -1;
    }

    /**
     * The URL goes through the media cache proxy. setDataSource needs an idle player, so an
     * existing player is reset first; a playing one is stopped and reset 500 ms later, on a
     * Handler created here, before the new clip is loaded.
     */
    private void playVoiceIntro(String voiceIntroduce) {
        Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(voiceIntroduce));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startPlayback(uri);
        } else if (mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mediaPlayer.reset();
                    startPlayback(uri);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startPlayback(uri);
        }
    }

    /**
     * A position with no item is ignored; otherwise only that row is redrawn.
     */
    private void setItemPlaying(int position, boolean playing) {
        VoiceUserData item = (VoiceUserData) listAdapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setPlaying(playing);
        listAdapter.notifyItemChanged(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_square;
    }

    /**
     * Stops at the first failed check: the server connection, then for sex 1 membership and
     * balance, then the user's call switch.
     */
    public void startVoiceCall(VoiceUserData data) {
        if (!AdapterClient.getInstance().isConnected()) {
            Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // Users with sex 1 and vip 0 get a recharge prompt and no call.
            if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {// 非会员，提示充值
                new RechargeNoticeDialog(getActivity(), () -> {
                    showRechargeDialog();
                }).show();
                return;
            }

            if (userInfo.getSex() == 1) {

                // Balance and price are both parsed as doubles, so a non-numeric value throws
                // NumberFormatException. A balance of 30 against a price of 50 shows the balance
                // dialog and stops.
                double currentAmount = Double.parseDouble(userInfo.getAssetDiamond());
                String voicePrice = data.getVoicePrice();
                double needMinAmount = Double.parseDouble(voicePrice);

                if (currentAmount < needMinAmount) {
                    HoldPartyBalanceNotEnoughDialogFragment dialog = HoldPartyBalanceNotEnoughDialogFragment.newInstance(voicePrice, "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(voicePrice) + "电量后发连麦");
                    dialog.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    dialog.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                            rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                        }
                    });
                    return;
                }
            }

            // Set before the isAvi check, so a busy event can match this user even when no call
            // was started.
            chatUserId = String.format("%s%s", "co.user.", data.getUserId());

            if (userInfo.getIsAvi() == 0) {
                showToast("请在设置页开启私聊连麦开关");
            } else {
                if (skillId != -1) { // 技能连麦
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("chatSkillId", skillId);
                    ext.put("chatSkillName", skillName);
                    // The price is sent as a whole number, so "50.0" becomes 50.
                    ext.put("chatSkillPrice", (long) Double.parseDouble(data.getVoicePrice()));
                    // Skill calls send the skill extras and the codes 8 and 3.
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, String.format("%s%s", "co.user.", data.getUserId()), ext, VoiceCallActivity.class, 8, 3);
                } else {
                    // Other calls send no extras, code 2, and 3 for the square list or 4
                    // otherwise.
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, String.format("%s%s", "co.user.", data.getUserId()), null, VoiceCallActivity.class, 2, (callType == 1 ? 3 : 4));
                }
            }
        }
    }

    /**
     * callType 2 loads by type, 1 loads by group, and any other type loads the users of skillId;
     * pageIndex selects the page in each case.
     */
    public void loadData() {
        if (callType == 2) {
            presenter.loadVoiceUsersOfType(pageIndex);
        } else if (callType == 1) {
            presenter.loadVoiceUsersOfGroup(pageIndex);
        } else {
            presenter.loadVoiceUsers(skillId, pageIndex);
        }
    }

    @Override
    protected VoiceRoomPresenter createPresenter() {
        return new VoiceRoomPresenter();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Wires row taps, child taps, refresh, load-more, the EventBus subscription and the audio
     * focus objects.
     */
    @Override
    protected void initView() {
        super.initView();
        listAdapter = new CallSquareAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceUserData item = (VoiceUserData) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Row taps open a profile only for types 1 and 2; on skill lists a row tap does
                // nothing.
                if (callType == 1) { // 连麦广场
                    UserHomepageActivity.startFrom(getActivity(), String.valueOf(item.getUserId()), 3);
                } else if (callType == 2) { // 连麦达人
                    UserHomepageActivity.startFrom(getActivity(), String.valueOf(item.getUserId()), 4);
                }
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceUserData item = (VoiceUserData) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.layout_call) {
                    // Tapping before the fragment is attached starts no call.
                    if (getActivity() == null) return;
                    tryStartCall(item);
                } else if (id == R.id.layout_play_voice) {
                    togglePlayVoice(position);
                }
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1.
                pageIndex = 1;
                listAdapter.loadMoreEnd(false);
                loadData();
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page in pageIndex, which showVoiceUsers has already advanced.
                loadData();
            }
        }, recyclerView);

        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Focus changes are received but ignored.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(audioFocusListener).build();
        }
    }

    /**
     * Works like a refresh, but against the new skill id.
     */
    public void switchSkill(long skillId) {
        this.skillId = skillId;
        pageIndex = 1;
        listAdapter.loadMoreEnd(false);
        loadData();
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * The first page failing shows the empty layout. pageIndex is unchanged, so a retried load
     * asks for the same page again.
     */
    @Override
    public void showError(String msg) {
        showToast(msg);
        if (pageIndex == 1) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        listAdapter.loadMoreFail();
    }

    /**
     * An empty page ends load-more and, on page 1, clears the list and shows the empty layout. A
     * non-empty page 1 replaces the list and later pages append, and either way pageIndex goes up,
     * e.g. after page 1 it becomes 2.
     */
    @Override
    public void showVoiceUsers(List<VoiceUserData> users) {
        if (users.isEmpty()) {
            listAdapter.loadMoreEnd();
            if (pageIndex == 1) {
                noDataLayout.setVisibility(View.VISIBLE);
                listAdapter.setNewData(new ArrayList<VoiceUserData>());
            }
        } else {
            if (pageIndex == 1) {
                noDataLayout.setVisibility(View.GONE);
                listAdapter.setNewData(users);
            } else {
                listAdapter.addData(users);
            }
            listAdapter.loadMoreComplete();
            pageIndex++;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onVersionCheckFailed() {

    }

    /**
     * Unregisters from EventBus, releases the sensor binder, then stops and releases the player;
     * mediaPlayer is set to null, so a later intro would build a new one.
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
            abandonAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Acts only when the busy chat id equals the last called user. The dialog's confirm opens chat
     * with source 3 or 4 for types 1 and 2, and does nothing for skill lists.
     */
    @Subscribe
    public void onEvent(CallBusyEvent event) {
        if (!TextUtils.isEmpty(event.getChatId())) {
            if (event.getChatId().equals(chatUserId)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                            @Override
                            public void onConfirm() {
                                if (callType == 1) {
                                    ChatActivity.startChatFrom(activity, chatUserId, 3);
                                } else if (callType == 2) {
                                    ChatActivity.startChatFrom(activity, chatUserId, 4);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "女生正在连麦中，不如先成为好友吧");
                        dialog.setConfirmText("打招呼");
                        dialog.show();
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any intro and clears its row.
        super.onPause();
        stopPlayback();
    }

    @Override
    public void onVersionUpdated() {

    }

}
