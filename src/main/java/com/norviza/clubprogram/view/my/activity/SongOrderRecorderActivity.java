/*
 * Shows the requester of a song order (avatar, name, badge, song name and a live accept deadline)
 * and lets the user record a voice take, play it back, discard it or upload it. The center icon
 * moves through states kept by the recording and recorded flags: idle, recording, recorded and
 * stopped, playing. One Runnable ticker on the main Handler serves both phases, counting seconds
 * up while recording and down while playing. The uploaded file's URL, with the take length
 * appended, goes to TransferPresenter, and a successful transfer closes the screen with RESULT_OK.
 * A separate CountdownHandler refreshes the deadline text every second until onDestroy.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.norviza.clubprogram.widget.RoundImageView;

import permission.PermissionHelper;

import app.presenter.TransferPresenter;
import app.presenter.TransferView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import config.AppConfig;

import shengyi.chat.app.R;

public class SongOrderRecorderActivity extends BaseMvpActivity<TransferPresenter> implements TransferView, UploadManager.UploadListener {

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.img_avatar)
    RoundImageView avatarImg;
    @BindView(R.id.img_user_level)
    ImageView userLevelImg;
    @BindView(R.id.tv_count_down)
    TextView countTv;
    @BindView(R.id.tv_song_name)
    TextView songName;

    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.progress_bar_play)
    CircularProgressView progressBarPlay;
    /**
     * Path of the current take; null means there is nothing to play or send, and resetRecordState
     * puts it back to null.
     */
    public String audioPath = null;

    /**
     * Created with the activity on the main thread, so timerTask runs there; removing timerTask
     * from this Handler is how both phases stop ticking.
     */
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder sensorBinder = null;
    private AnimationDrawable voiceAnimation;
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Length of the take in whole seconds as counted by timerTask; it is also sent as the duration
     * value in the upload URL.
     */
    private int recordSeconds = 0;
    /**
     * Seconds of playback left: set to recordSeconds when playback starts and lowered by one on
     * each tick.
     */
    private int playSeconds = 0;
    private int minDuration;
    /**
     * recording means the recorder is running; recorded means a take of at least minDuration
     * seconds is kept. Both false is the idle state.
     */
    private boolean recording = false;
    private boolean recorded = false;

    private SongOrderInBean songOrderInBean;
    private CountdownHandler countdownHandler;

    /**
     * Passes the order as a Serializable extra under the key that initData reads back; the
     * fragment gets RESULT_OK for requestCode once the transfer succeeds.
     */
    public static void launchForResult(Fragment fragment, SongOrderInBean songOrderInBean, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SongOrderRecorderActivity.class);
        intent.putExtra("songOrderInBean", songOrderInBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected TransferPresenter createPresenter() {
        return new TransferPresenter();
    }

    @Override
    public void setCancelled(boolean cancelled) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_order_record;
    }

    @Override
    protected void initData() {
        new TitleBarHolder(this);
        // Takes shorter than 30 seconds are rejected twice: when recording stops and again when
        // sending.
        minDuration = 30;
        // Every header view and the deadline countdown read from this bean.
        songOrderInBean = (SongOrderInBean) getIntent().getSerializableExtra("songOrderInBean");
        ImageLoader.loadSmallImage(avatarImg, songOrderInBean.getAvatar());
        nameTv.setText(songOrderInBean.getNickname());
        // When getSex() returns 1 the badge comes from the VIP level; any other value uses the
        // charm level.
        if (songOrderInBean.getSex() == 1) {
            ImageLoader.loadResourceImage(userLevelImg, AppUtils.getVipBadgeIcon((int) songOrderInBean.getVip()));
        } else {
            ImageLoader.loadResourceImage(userLevelImg, AppUtils.getCharmIcon(songOrderInBean.getCharmLevel().intValue()));
        }
        songName.setText("点唱歌名：" + songOrderInBean.getSongName());
        // The first deadline refresh happens one second after the screen opens, not immediately.
        countdownHandler = new CountdownHandler();
        countdownHandler.startTimer();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("接单");
        // The listener ignores focus changes. It exists because the pre-O request and abandon
        // calls identify the focus request by this listener.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // On O and later focus goes through this request object, and the same object must be
        // passed when abandoning. Below O it stays null and is never read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Does nothing until startRecording or playRecording has fetched the AudioManager, which each
     * does just before calling this.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public void onUploadProgress(UploadTask uploadTask, long currentSize, long totalSize) {

    }

    @Override
    public void onUploadSuccess(UploadTask uploadTask) {
        // Hops to the main thread before touching the presenter and the activity's state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example a 45-second take uploaded to some URL u is sent as "u?duration=45".
                String audioUrl = uploadTask.getResultUrl() + "?duration=" + recordSeconds;
                presenter.transfer(songOrderInBean.getSongOrderId(), audioUrl);
            }
        });
    }

    @Override
    public void onUploadFailed(String s, UploadTask uploadTask) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The take is kept on failure, so tapping send again retries the upload.
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Removes the pending deadline refresh so the handler stops touching views after the
        // activity is gone.
        countdownHandler.stopTimer();
        super.onDestroy();
    }

    /**
     * Leaving the screen discards the current take: the ticker and recorder stop if recording,
     * and the state returns to "点击录音".
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recording) {
            stopVoiceAnimation();
            handler.removeCallbacks(timerTask);
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }
            recording = false;
        }
        // Runs even when not recording, so a finished take is discarded too and the send and
        // cancel buttons are hidden.
        resetRecordState();
    }

    private void startRecording() {

        // Fetched lazily here, so audio focus can only be requested from this point on.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The ticker is posted before the recorder starts; the catch block removes it again if
        // setup fails.
        handler.postDelayed(timerTask, 1000L);
        // Any earlier recorder is released before a new one is built.
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // AAC in an ADTS stream, mono, 128 kbps at 44.1 kHz.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128 * 1000);
            recorder.setAudioSamplingRate(44100);
            // The file name is fixed, so each take overwrites the previous one in the app's audio
            // directory.
            audioPath = FileDirs.getAppDir(this, AppConfig.AUDIO_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            recording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);
            resetRecordState();
            showToast("请先开通录音权限");
            PermissionHelper.request(this,
                    "录音功能需要手机的麦克风权限",
                    PermissionLists.microphonePermissions(),
                    new PermissionHelper.PermissionCallback() {
                        // Granting does not restart recording; the user taps the center icon
                        // again.
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(SongOrderRecorderActivity.this,
                                    "去申请录音权限",
                                    "录音权限被你禁止了，是否要去重新设置？",
                                    (dialog, which) -> openSettings(dialog, which)
                            ).show();
                        }

                        private void openSettings(DialogInterface dialog, int which) {
                            AppUtils.openAppSettings(SongOrderRecorderActivity.this);
                            dialog.dismiss();
                        }
                    });
        }
    }

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the ticker running every second until removeCallbacks, even if
            // the work below stops recording.
            handler.postDelayed(this, 1000L);
            if (!recorded) {
                recordSeconds++;
                // Pads to two digits below ten: 7 shows "07s", 42 shows "42s".
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                // Recording is cut off after 300 ticks, about five minutes.
                if (recordSeconds >= 300) {
                    stopRecording();
                }
            } else {
                // Playback branch: recorded is only true for takes of at least minDuration
                // seconds, so the division below never divides by zero.
                if (playSeconds < 0) {
                    stopRecording();
                }
                playSeconds -= 1;
                // Elapsed share of the take: with recordSeconds 40, the first tick lowers
                // playSeconds from 40 to 39, giving (40 - 39) * 100 / 40 = 2 by integer division.
                // Clamping keeps the value within 0 to 100.
                int percentage = (recordSeconds - playSeconds) * 100 / recordSeconds;
                percentage = Math.min(percentage, 100);
                percentage = Math.max(percentage, 0);
                progressBarPlay.setProgress(percentage);
                progressBarPlay.setVisibility(View.VISIBLE);
            }
        }
    };

    private void stopRecording() {
        abandonAudioFocus();
        // The recorder is stopped only if it is running. MediaRecorder.stop throws
        // RuntimeException when no valid audio was captured, and catching it lets the state still
        // settle below.
        if (recording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }
        }
        handler.removeCallbacks(timerTask);
        stopVoiceAnimation();
        recording = false;
        // A take that is too short is discarded: stopping at 20 seconds with minDuration 30 shows
        // the toast and returns to idle.
        if (recordSeconds < minDuration) {
            showToast("录制时长不足" + minDuration + "秒，请重新录制");
            resetRecordState();
            return;
        }
        // A kept take shows the paused-state icon plus the cancel and send buttons.
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        recorded = true;
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    private void resetRecordState() {
        // Playback is stopped first, so clearing the take never leaves audio playing.
        if (player != null && player.isPlaying()) {
            stopPlaying();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        audioPath = null;
        recorded = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    private void playRecording() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        // Focus has already been requested, but it is not abandoned on this early return.
        if (audioPath == null) {
            showToast("出错，请重新录制");
            resetRecordState();
            return;
        }
        // The countdown starts from the full take length.
        playSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // Each playback builds a new MediaPlayer and a new AudioSensorBinder registered for it;
        // stopPlaying releases the binder.
        player = null;
        sensorBinder = null;
        player = new MediaPlayer();
        sensorBinder = new AudioSensorBinder(this, player);
        sensorBinder.register();

        try {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    stopPlaying();
                }
            });
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A player that failed to start is released and forgotten, and playback is stopped
            // as if it had ended, so no ticker runs for it.
            player.release();
            player = null;
            stopPlaying();
            return;
        }
        // The ticker starts only after start() succeeds, so a failed playback never advances the
        // progress ring.
        handler.postDelayed(timerTask, 1000L);
    }

    private void stopPlaying() {
        abandonAudioFocus();
        // The player is stopped but kept; the next tap on the center icon finds it not playing and
        // builds a new one in playRecording.
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        // Reached with a null player when playback fails to start, so that path also shows this
        // toast.
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }
    }

    @OnClick({R.id.iv_cancel_record, R.id.iv_center_icon, R.id.iv_send_voice})
    public void onViewClicked(View view) {
        // Center icon: when no take is kept it toggles recording; once a take is kept it toggles
        // playback. Every tap also resets the progress ring to 0.
        switch (view.getId()) {
            case R.id.iv_center_icon:
                if (!recorded) {
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player == null || !player.isPlaying()) {
                        playRecording();
                    } else {
                        stopPlaying();
                    }
                }
                progressBarPlay.setProgress(0);
                break;
            case R.id.iv_cancel_record:
                progressBarPlay.setProgress(0);
                resetRecordState();
                break;
            case R.id.iv_send_voice:
                progressBarPlay.setProgress(0);
                // Send needs a kept take that is long enough; any playback is stopped before the
                // upload starts.
                if (audioPath == null) {
                    showToast("请先录音");
                    return;
                }
                if (recordSeconds < minDuration) {
                    showToast("语音不能小于" + minDuration + "秒");
                    return;
                }
                if (player != null && player.isPlaying()) {
                    stopPlaying();
                }
                showProgress("上传中");
                // The upload reports back to this activity through onUploadSuccess or
                // onUploadFailed, and the progress dialog stays up until one of them runs.
                UploadTask uploadTask = new UploadTask();
                uploadTask.setType(1);
                uploadTask.setSourcePath(audioPath);
                UploadManager.getInstance().upload("voice-verification", uploadTask, this);
                break;
        }
    }

    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        // The cast requires animation_voice_icon to be an animation-list drawable.
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    public void stopVoiceAnimation() {
        // voiceAnimation is null until the first recording starts; either way the icon returns to
        // its static frame.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public void onTransferSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onTransferFailed(String reason) {
        showToast(reason);
    }

    /**
     * Reschedules a single message to itself each second to refresh the accept deadline text;
     * stopTimer removes the pending message, which ends the loop.
     */
    private class CountdownHandler extends Handler {

        private final int WHAT = 0;

        public void startTimer() {
            sendEmptyMessageDelayed(WHAT, 1000);
        }

        public void stopTimer() {
            removeMessages(WHAT);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT) {
                // Recomputes the text from the order's acceptEndTime on every tick rather than
                // decrementing a counter.
                countTv.setText(AppUtils.getAcceptCountdown(songOrderInBean.getAcceptEndTime()));
                sendEmptyMessageDelayed(WHAT, 1000);
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
