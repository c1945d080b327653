/*
 * Screen that pages through users' voice introductions in a gallery banner. The presenter loads
 * the users in initData and delivers them to showVoiceSearchUsers. One MediaPlayer serves all
 * items: tapping an item's voice control plays or stops its clip, and changing page stops playback
 * and resets the item being left. Playing state and progress are kept on the user beans and pushed
 * to the adapter, and progressTicker refreshes the progress once a second while a player exists.
 * Accosting a user sends a prebuilt text message through the presenter after a confirmation
 * dialog, and onMessageSent marks that user as accosted today.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.message.ChatMessages;

import butterknife.BindView;

import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.view.club.adapter.HeartVoiceSearchAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import app.dialog.CommonWarningDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.VoiceSearchPresenter;
import app.presenter.VoiceSearchView;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class HeartVoiceSearchActivity extends BaseMvpActivity<VoiceSearchPresenter> implements VoiceSearchView {

    /**
     * The fragment must be attached, because its activity is the context of the intent.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), HeartVoiceSearchActivity.class);
        fragment.startActivity(intent);
    }

    @BindView(R.id.img_logo)
    ImageView imgLogo;

    @BindView(R.id.img_bg_voice_search)
    ImageView imgBgVoiceSearch;

    @BindView(R.id.banner_gallery)
    Banner galleryBanner;

    @BindView(R.id.tv_left)
    TextView backTv;

    /**
     * Created empty in initView; the items arrive later through showVoiceSearchUsers.
     */
    private HeartVoiceSearchAdapter adapter;

    /**
     * Index of the page on screen. Playback state and progress updates always go to this item, not
     * to the item whose button was tapped.
     */
    private int currentIndex = 0;

    /**
     * The handler is created while the activity is constructed, so it uses that thread's looper,
     * and progressTicker runs there.
     */
    private Handler handler = new Handler();

    /**
     * Null until the first playback. Each playVoice call replaces it, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Null until the presenter delivers the users. Every listener below indexes into this list, so
     * they rely on it being loaded.
     */
    private List<VoiceSearchUserBean> voiceUsers;

    /**
     * Built only on API 26 and above. On older versions it stays null and focusListener is passed
     * directly.
     */
    private AudioFocusRequest focusRequest;

    private AudioManager audioManager;

    private AudioManager.OnAudioFocusChangeListener focusListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_voice_search;
    }

    @Override
    protected void initData() {
        presenter.loadVoiceSearchUsers();
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout titleLayout = findViewById(R.id.include_title);
        int statusHeight = AppUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        lp.setMargins(0, statusHeight, 0, 0);
        titleLayout.setLayoutParams(lp);


        ImageLoader.loadResourceImage(imgLogo, R.mipmap.icon_voice_search);
        ImageLoader.loadResourceImage(imgBgVoiceSearch, R.mipmap.bg_voice_search);

        adapter = new HeartVoiceSearchAdapter(null);
        galleryBanner.setAdapter(adapter, false);
        galleryBanner.setBannerGalleryEffect(50, 10);
        galleryBanner.isAutoLoop(false);
        galleryBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Playback is stopped and the old item reset only when the page really changes.
                // updateVoiceProgress and resetItemState both use the old currentIndex, so
                // currentIndex must be updated after them.
                if (currentIndex != position) {
                    updateVoiceProgress(0, false);
                    stopVoice();
                    resetItemState(currentIndex);
                }

                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        adapter.setListener(new HeartVoiceSearchAdapter.VoiceSearchActionListener() {
            @Override
            public void onReportClick(int pos) {
                ReportActivity.start(HeartVoiceSearchActivity.this,voiceUsers.get(pos).getUserId() ,2,
                        voiceUsers.get(pos).getAvatar(), voiceUsers.get(pos).getNickname(),
                        voiceUsers.get(pos).getUserId(),4);
            }

            @Override
            public void onVoiceControlClick(int pos) {
                // Focus is requested on every tap, including a tap that stops playback.
                requestAudioFocus();
                // The bean's playing flag decides whether the tap plays or stops. playVoice
                // returns without change when the clip url is null.
                if (voiceUsers.get(pos).isPlaying()) {
                    updateVoiceProgress(0, false);
                    stopVoice();
                } else {
                    playVoice(voiceUsers.get(pos).getVoiceIntroduce());
                }
            }

            @Override
            public void onAccostClick(int pos) {
                CommonWarningDialog dialog = new CommonWarningDialog(HeartVoiceSearchActivity.this, new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        long time = System.currentTimeMillis();
                        // The message id is the prefixed user id followed by the current time in
                        // milliseconds; for example, user 42 at time 1700 gives "co.user.421700".
                        String id = "co.user." + voiceUsers.get(pos).getUserId() + time;
                        String content = "我被你的声音深深的吸引住了，可以交个朋友嘛？";
                        AdapterMessage msg = ChatMessages.createTextMessageWithId("co.user."
                                + voiceUsers.get(pos).getUserId(), content, null, id);

                        String msgContent = null;
                        // The JSON payload repeats the text message: a type tag, the same id, type
                        // "text" and the content under "text". If building it fails, msgContent
                        // stays null and is still passed to the presenter.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("im_type", "tim");
                            object.put("message_id", id);
                            object.put("message_type", "text");
                            JSONObject contentObj = new JSONObject();
                            contentObj.put("text", content);
                            object.put("message_content", contentObj);

                            msgContent = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // pos is passed along so that onMessageSent can update that same item.
                        presenter.sendVoiceMessage(voiceUsers.get(pos).getUserId(), content, msg, msgContent, 8, pos);
                    }

                    @Override
                    public void cancel() {
                    }
                }, "搭讪对方将会消耗一次私聊卡券或者2电量");

                dialog.setConfirmText("确定");
                dialog.show();
            }

            @Override
            public void onChatClick(int pos) {
                ChatActivity.startChatFrom(HeartVoiceSearchActivity.this, "co.user." +
                        voiceUsers.get(pos).getUserId(), 8);
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setWillPauseWhenDucked(true)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(focusListener)
                            .build();
        }
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected VoiceSearchPresenter createPresenter() {
        return new VoiceSearchPresenter();
    }

    @Override
    public void showVoiceSearchUsers(List<VoiceSearchUserBean> result) {
        this.voiceUsers = result;
        adapter.setDatas(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageError(String error) {
        showToast(error);
    }

    @Override
    public void onMessageSent(int pos) {
        showToast("搭讪成功，去私聊页开启私聊吧");
        // The item is marked as accosted today and redrawn by itself.
        voiceUsers.get(pos).setHasAccostToday(1);
        adapter.notifyItemChanged(pos);
    }

    @Override
    protected void onDestroy() {
        // Focus is released and ticking stopped before the player is freed. The player is then
        // nulled, so a late ticker run does nothing.
        abandonAudioFocus();
        stopVoice();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The audio manager is fetched on first use and kept. If the system returns none, no focus is
     * requested, but playback still goes ahead.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before API 26 transient focus is requested on the music stream through the listener
            // form.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * If focus was never requested, audioManager is still null and nothing is abandoned.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Clears the playing flag and progress at the given position, unlike updateVoiceProgress,
     * which always targets currentIndex.
     */
    private void resetItemState(int pos) {
        voiceUsers.get(pos).setPlaying(false);
        voiceUsers.get(pos).setVoiceProgress(0);
        adapter.notifyItemChanged(pos);
    }

    private void playVoice(String url) {
        if (url == null) return;
        // The previous player is released before a new one is made, so only one clip plays at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the progress is set to full and the ticker is removed.
                    updateVoiceProgress(100, false);
                    stopVoice();
                }
            });
            mediaPlayer.setDataSource(url);
            // prepare blocks until the source is ready, so start can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
            updateVoiceProgress(0, true);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the new player is released and nulled, so the ticker posted below
            // finds no player and stops.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The ticker is posted even after a failure, and its first update comes after one second.
        handler.postDelayed(progressTicker, 1000);
    }

    /**
     * Only removes pending ticks and stops the player. The player object is kept for a later
     * release, and the item state is left to callers, who set it with updateVoiceProgress.
     */
    private void stopVoice() {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Writes the state to the bean at currentIndex and redraws only that item.
     */
    private void updateVoiceProgress(int progress, boolean isPlaying) {
        voiceUsers.get(currentIndex).setVoiceProgress(progress);
        voiceUsers.get(currentIndex).setPlaying(isPlaying);
        adapter.notifyItemChanged(currentIndex);
    }

    // Refreshes the playback progress of the current item once a second
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                // The ticker reposts itself before computing, so it runs each second while a
                // player exists, until stopVoice removes it.
                handler.postDelayed(this, 1000);
                // Progress is a percentage of the clip with integer division: 3000 ms played of
                // 12000 ms gives 3000*100/12000 = 25.
                int progress = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
                updateVoiceProgress(progress, true);
            }
        }
    };
}
