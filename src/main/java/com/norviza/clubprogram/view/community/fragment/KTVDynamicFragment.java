/*
 * Shows a paged, pull-to-refresh list of song dynamics and plays their voice recordings one at a
 * time. Pages come from the presenter through loadDynamics, which passes lastSongOrderId as a
 * cursor. The presenter answers through showSongDynamics or showError, which either replace the
 * list or append to it and then move the cursor. Row taps open the order detail, while child views
 * start playback, request a song, send a gift or open the author's homepage. Playback uses one
 * shared MediaPlayer, with playingPosition naming the row whose bean carries the playing flag.
 * Audio focus is requested only once a recording is prepared and is given up whenever playback
 * stops.
 */
package com.norviza.clubprogram.view.community.fragment;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SongDynamicBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.community.adapter.KTVDynamicAdapter;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.microphone.PubSongDialogFragment;
import com.norviza.clubprogram.view.my.activity.SongOrderDetailActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.chat2.ChatHelper;
import app.dialog.RechargeNoticeDialog;
import app.mvp.SongDynamicPresenter;
import app.mvp.SongDynamicView;
import app.util.AppUtils;
import app.util.MediaCacheProvider;

import event.GiftSentEvent;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class KTVDynamicFragment extends BaseMvpFragment<SongDynamicPresenter> implements SongDynamicView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;

    private KTVDynamicAdapter adapter;
    /**
     * Paging cursor, where 0 means the next response replaces the whole list. After each non-empty
     * page it becomes that page's last songOrderId, so a page ending with order 812 makes the next
     * request load from 812.
     */
    private long lastSongOrderId = 0;

    /**
     * Row index saved when the gift dialog opens, because the dialog's completion callback runs
     * later and uses it to redraw that row.
     */
    private int giftPosition = 0;

    /**
     * -1 means nothing is playing; any other value is the adapter position whose bean is marked as
     * playing.
     */
    private int playingPosition = -1;

    /**
     * Created on first playback and reused through reset() for later rows; it is released only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created anew for each prepared recording and released by stopPlayback or onDestroy.
     */
    private AudioSensorBinder audioSensorBinder;

    /**
     * The listener does nothing, but the older focus API identifies a request by its listener, so
     * the same instance must be passed to both request and abandon.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Fetched in onPrepared, so until the first recording is prepared, requestAudioFocus and
     * abandonAudioFocus return without doing anything.
     */
    private AudioManager audioManager;
    private AudioFocusRequest audioFocusRequest;

    @Override
    protected SongDynamicPresenter createPresenter() {
        return new SongDynamicPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ktv_dynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new KTVDynamicAdapter();
        // A tap on the row body opens the detail screen for that row's song order.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SongDynamicBean songDynamic = (SongDynamicBean) adapter.getItem(position);
            if (songDynamic == null) {
                return;
            }

            SongOrderDetailActivity.start(getActivity(), songDynamic.getSongOrderId());
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final SongDynamicBean songDynamic = (SongDynamicBean) adapter.getItem(position);
                if (songDynamic == null) {
                    return;
                }
                switch (view.getId()) {

                    // A second tap on the playing row stops it; a tap on another row switches
                    // playback to that row.
                    case R.id.layout_voice:
                        KTVDynamicFragment.this.togglePlayback(position);
                        break;
                    case R.id.tv_pub:
                        // Users cannot request songs from themselves, so the check compares the
                        // row author with the signed-in user.
                        if (songDynamic.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                            showToast("不能自己点唱");
                            return;
                        }
                        // 非VIP男用户需先充值
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                                new RechargeNoticeDialog(getActivity(), () -> {
                                    showRechargeDialog();
                                }).show();
                                return;
                            }
                        }
                        // The author id is parsed to a long here, so a non-numeric id would throw
                        // before the dialog is shown.
                        PubSongDialogFragment pubSongDialogFragment = PubSongDialogFragment.newInstance(Long.parseLong(songDynamic.getUserId()),
                                songDynamic.getSongList(),
                                songDynamic.getSongOrderPrice());

                        pubSongDialogFragment.show(getChildFragmentManager(), "PubSongDialogFragment");
                        pubSongDialogFragment.setCancelable(false);
                        pubSongDialogFragment.setListener(new PubSongDialogFragment.PublishListener() {
                            @Override
                            public void onPublishFailed() {

                            }

                            @Override
                            public void onPublishSuccess() {
                            }
                        });
                        break;
                    case R.id.tv_gift:
                        if (MyApplication.getInstance().getUserInfo().getUserId().equals(songDynamic.getUserId())) {
                            showToast("不能对自己送礼");
                            return;
                        }
                        if (MyApplication.getInstance().isCertificationRequired()) {
                            showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                            return;
                        }

                        // Saved before the dialog opens because onGiftSendComplete runs after this
                        // click handler has returned.
                        giftPosition = position;

                        String receiverId = songDynamic.getUserId();
                        // The gift is tied to this song order by passing its id as a string.
                        String bindId = String.valueOf(songDynamic.getSongOrderId());

                        // 本人是否需要充值
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                                new RechargeNoticeDialog(getActivity(), () -> {
                                    showRechargeDialog();
                                }).show();
                                return;
                            }
                        } else if (songDynamic.getSex() == 1)

                        {
                            // 接收者是否开通了vip
                            if (songDynamic.getVip() == 0) {
                                showToast("非VIP男用户无法接收礼物");
                                return;
                            }
                        }
                        // Only reached when the sender passes the sex and VIP checks above, or
                        // when a sex-1 receiver is VIP.
                        GiftDialogFragment giftDialogFragment = GiftDialogFragment.newChatInstanceFrom(
                                receiverId, bindId, 5, false, 10);
                        giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                            @Override
                            public void onBalanceInsufficient() {
                                showRechargeDialog();
                            }

                            @Override
                            public void onGiftSendComplete(GiftTemplateData giftData, int count, GiftSendData data) {
                                showToast("送礼成功");

                                // Other screens are told that a gift went out, and the row is then
                                // marked as gifted if it was not already.
                                EventBus.getDefault().post(new GiftSentEvent());
                                if (songDynamic.getIsSendGift() == 0) {
                                    songDynamic.setIsSendGift(1);
                                }
                                // The running total is kept as decimal strings. For example, a
                                // gift worth 20 sent 3 times adds "60", so a stored "100" becomes
                                // "160".
                                String diamond = String.valueOf(giftData.getDiamond());
                                // 获取单个礼物总的钻石
                                diamond = AppUtils.multiplyDecimal(diamond, String.valueOf(count));
                                // 加上累计收到的钻石
                                String total = AppUtils.addDecimal(songDynamic.getReceiveDiamond(), diamond);
                                songDynamic.setReceiveDiamond(total);
                                // Redraws the row at the saved position with the updated total and
                                // gift flag.
                                adapter.setData(giftPosition, songDynamic);
                                // 更新缓存
                                boolean receiverIsSameSex = songDynamic.getSex() == MyApplication.getInstance().getUserInfo().getSex();
                                // The chat member cache is filled only for receivers of the other
                                // sex. An entry is written only when none exists or it lacks a
                                // nickname, so existing cached data is kept.
                                if (!receiverIsSameSex) {
                                    MemberData member = ChatHelper.getInstance().getMembers().get(songDynamic.getUserId());
                                    if (member == null || TextUtils.isEmpty(member.getNickname())) {
                                        MemberData memberData = new MemberData(songDynamic.getUserId(), songDynamic.getNickname(), songDynamic.getAvatar(),
                                                songDynamic.getSex(), songDynamic.getCharmLevel(), songDynamic.getVip());
                                        ChatHelper.getInstance().updateMember(memberData);
                                    }
                                }
                            }
                        });
                        giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                        break;
                    case R.id.view_avatar:
                        UserHomepageActivity.startFrom(getActivity(), String.valueOf(songDynamic.getUserId()), 10);
                        break;
                }
            }

            // Shared by the VIP notice callbacks and the gift dialog's low-balance callback, so
            // every path opens the same recharge dialog.
            private void showRechargeDialog() {
                RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
                rechargeDialogFragment.show(KTVDynamicFragment.this.getChildFragmentManager(), "RechargeDialogFragment");
            }

        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging from the first page, so the response will replace the
                // list instead of adding to it.
                lastSongOrderId = 0;
                adapter.loadMoreEnd(false);
                loadDynamics();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current cursor, so it asks for the page after the last row
                // shown.
                loadDynamics();
            }
        }, recyclerView);

        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // AudioFocusRequest exists only from API 26. Older devices request focus with the listener
        // directly in requestAudioFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

        {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The first load goes through the same reset as a pull-to-refresh.
        lastSongOrderId = 0;
        adapter.loadMoreEnd(false);
        loadDynamics();
    }

    @Override
    protected void initData() {

    }

    /**
     * On a first-page failure the empty-state view is shown. The spinner is stopped and the
     * load-more footer is marked as failed.
     */
    @Override
    public void showError(String message) {
        showToast(message);
        if (lastSongOrderId == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
    }

    /**
     * An empty page ends load-more, and on the first page it also clears the list and shows the
     * empty state. A non-empty page replaces the list on the first page or is appended otherwise.
     */
    @Override
    public void showSongDynamics(List<SongDynamicBean> list) {
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
            if (lastSongOrderId == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<SongDynamicBean>());
            }
        } else {
            if (lastSongOrderId == 0) {
                noDataLayout.setVisibility(View.GONE);
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            // The cursor moves only on non-empty pages, so an empty later page leaves it
            // unchanged.
            lastSongOrderId = list.get(list.size() - 1).getSongOrderId();
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void loadDynamics() {
        presenter.loadSongDynamics(lastSongOrderId);
    }


    /**
     * Playback is torn down here as well as in onPause because the player object itself is
     * released only here.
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

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any recording and clears the playing row.
        stopPlayback();
    }



    /**
     * For example, if row 2 is playing and row 5 is tapped, row 2 is cleared, row 5 is flagged and
     * redrawn, and then its recording starts.
     */
    private void togglePlayback(int position) {
        if (position == playingPosition) {
            stopPlayback();
        } else {
            stopPlayback();
            playingPosition = position;
            setItemPlaying(position, true);
            SongDynamicBean songDynamicBean = adapter.getItem(position);
            String recording = songDynamicBean.getSongRecording();
            playRecording(recording);
        }
    }

    /**
     * The player is stopped but kept, so the next playRecording must reset it before reuse. The
     * row flag, the sensor binder and playingPosition are cleared even when nothing was playing.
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
     * The recording URL is routed through the media cache proxy. A new player is prepared
     * directly, a playing one is stopped and reset after a 500 ms delay, and an idle used one is
     * reset at once.
     */
    private void playRecording(String path) {
        String cachedPath = MediaCacheProvider.getCache().getProxyUrl(path);
        final Uri uri = Uri.parse(cachedPath);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            prepareAndPlay(uri);
        } else if (mediaPlayer.isPlaying()) {
            abandonAudioFocus();
            mediaPlayer.stop();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    prepareAndPlay(uri);
                }
            }, 500);
        } else {
            // MediaPlayer accepts setDataSource only in the idle state, so a player that was used
            // before must be reset first.
            mediaPlayer.reset();
            prepareAndPlay(uri);
        }
    }

    /**
     * A request with transient gain is made through the API 26 AudioFocusRequest or, on older
     * versions, through the listener and the music stream.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * A sensor binder is registered for this player. The player then prepares asynchronously,
     * starts in onPrepared, and cleans up through the same stop path when it completes or fails.
     */
    private void prepareAndPlay(Uri onlineFileUri) {
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
        if (audioSensorBinder != null) {
            audioSensorBinder.register();
        }
        try {
            mediaPlayer.setDataSource(activity, onlineFileUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    // If the user stopped playback while preparing was still under way,
                    // playingPosition is already -1, so the prepared recording is not started.
                    if (playingPosition == -1) {
                        return;
                    }
                    if (audioManager == null) {
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }
                    requestAudioFocus();
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The stop logic touches adapter rows, so it is moved onto the UI thread.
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
            // If the data source cannot be set, the row flag and the sensor binder are cleared, so
            // the row does not stay marked as playing.
            stopPlayback();
        }

    }

    /**
     * Flags the bean at this position and redraws only that row.
     */
    private void setItemPlaying(int position, boolean isPlaying) {
        SongDynamicBean songDynamicBean = adapter.getItem(position);
        songDynamicBean.setPlaying(isPlaying);
        adapter.notifyItemChanged(position);
    }
}
