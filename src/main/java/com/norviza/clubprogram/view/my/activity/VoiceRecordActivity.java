/*
 * Records a short microphone clip, lets the user replay it, uploads it and hands the resulting URL
 * to the presenter, either as a voice introduction or as a skill submission depending on the
 * launch type. One center icon drives the cycle, and the recording and recorded flags decide
 * whether a tap starts recording, stops it, plays the clip or stops playback. A single
 * self-reposting timerTask on the shared handler counts recording seconds up to a 30-second cap
 * and also drives the playback progress ring. Audio focus is taken when recording or playback
 * starts and given back when either stops, and clips shorter than minDuration are thrown away.
 * Leaving the screen discards the clip, and upload results are moved onto the UI thread before the
 * presenter is called.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.widget.CircularProgressView;

import config.AppConfig;

import event.AvatarChangedEvent;

import java.util.Random;

import permission.PermissionHelper;

import app.presenter.VoiceIntroPresenter;
import app.presenter.VoiceIntroView;

import shengyi.chat.app.R;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.PermissionLists;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import org.greenrobot.eventbus.EventBus;

/**
 * VoiceIntroView receives presenter results and UploadListener receives upload results. Both paths
 * end either by finishing the screen or with an error toast.
 */
public class VoiceRecordActivity extends BaseMvpActivity<VoiceIntroPresenter> implements VoiceIntroView, UploadManager.UploadListener {
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.tv_content)
    TextView tvContent;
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
     * Prompt texts split on ';' from MyApplication's version data. Both initView and the iv_change
     * button pick one of them at random.
     */
    private String[] introTexts;
    /**
     * Null whenever there is no usable clip. resetRecording clears it, and the send button refuses
     * to upload while it is null.
     */
    public String audioPath = null;
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder audioSensor = null;
    //录制的秒数
    private int recordSeconds = 0;
    /**
     * Counts down from recordSeconds during playback so that timerTask can work out how far the
     * progress ring has moved.
     */
    private int playSeconds = 0;
    //是否正在录制
    private boolean recording = false;
    //是否已经录制完成
    private boolean recorded = false;
    //录制的类型，为0时代表录制声音介绍，否则是语聊技能点
    private int recordType;
    //最短录音的时长
    private int minDuration;
    /**
     * Fetched lazily by startRecording or playRecording. Until then, requestAudioFocus and
     * abandonAudioFocus do nothing.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Built only on API 26 and later, in initData. Older releases use focusListener with the
     * legacy focus calls instead.
     */
    private AudioFocusRequest focusRequest;
    private AnimationDrawable voiceAnimation;

    /**
     * Reposts itself before doing anything else. A removeCallbacks issued later in the same run,
     * through stopRecording, therefore cancels the tick that was just queued. While recording, it
     * counts and shows the seconds, so 7 is shown as 07s and 12 as 12s.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (recorded == false) {
                recordSeconds++;
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                //录制的声音不能超过30秒
                if (recordSeconds >= 30) {
                    stopRecording();
                }
            } else {
                // While playing, recordSeconds is at least minDuration, because stopRecording sets
                // recorded only in that case, so the division never divides by zero. With
                // recordSeconds 10, the first tick sets playSeconds to 9 and progress to 10, and
                // the tenth tick reaches 100. A negative playSeconds gives more than 100 (-1 gives
                // 110), which the clamp holds at 100. The tick after that sees the negative value
                // and calls stopRecording, which removes the timer but keeps the clip.
                if (playSeconds < 0) {
                    stopRecording();
                }
                playSeconds--;
                int percent = (recordSeconds - playSeconds) * 100 / recordSeconds;
                percent = Math.min(percent, 100);
                percent = Math.max(percent, 0);
                progressBarPlay.setProgress(percent);
                progressBarPlay.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Uses request code 120 for introType 1 and 121 for any other type. The type travels as the
     * "type" extra that initView reads.
     */
    public static void startFromActivity(Activity activity, int introType) {
        Intent intent = new Intent(activity, VoiceRecordActivity.class);
        intent.putExtra("type", introType);
        activity.startActivityForResult(intent, introType == 1 ? 120 : 121);
    }

    /**
     * Uses request code 120 whatever the type is.
     */
    public static void startFromFragment(Fragment fragment, int introType) {
        Intent intent = new Intent(fragment.getActivity(), VoiceRecordActivity.class);
        intent.putExtra("type", introType);
        fragment.startActivityForResult(intent, 120);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_record;
    }

    @Override
    protected void initView() {
        new TitleBarHolder(this);
        // A missing extra defaults to 0, which leads to the voice-introduction branch in
        // onUploadSuccess.
        recordType = getIntent().getIntExtra("type", 0);
        minDuration = 5;
        String voiceIntroText = MyApplication.getInstance().getVersionData().getVoiceIntroduce();
        introTexts = voiceIntroText.split(";");
        // split drops trailing empty strings, so text such as ";;" gives an empty array. This
        // guard keeps nextInt from receiving a zero bound, which it rejects.
        if (introTexts.length > 0) {
            int index = new Random().nextInt(introTexts.length);
            tvContent.setText(introTexts[index]);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("录制语音介绍");
        // Focus changes are ignored. The listener exists because the builder requires one once
        // setAcceptsDelayedFocusGain(true) is set, and the legacy request takes one too.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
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
     * The result of the request is not checked, so recording or playback goes ahead whether focus
     * is granted or not.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    //开始录制声音
    private void startRecording() {
        // Takes focus, resets the display and queues the first timer tick before the recorder is
        // built. If any recorder step throws, the catch removes that tick again.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        handler.postDelayed(timerTask, 1000);
        // Any earlier recorder is released before a new one is created for this take.
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置麦克风
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);//设置生成格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置编码格式
            recorder.setAudioChannels(1);//设置声道数
            recorder.setAudioEncodingBitRate(128000);//设置编码比特率
            recorder.setAudioSamplingRate(44100);//设置采样频率
            // The file name is the same every time, so each new take overwrites the previous clip.
            audioPath = FileDirs.getAppDir(this, AppConfig.RECORD_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            // Any failure while setting up or starting the recorder is treated as missing
            // microphone permission: state is reset and then permission is requested. Granting
            // does nothing further, so the user taps again to record.
            e.printStackTrace();
            recording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);
            resetRecording();
            showToast("请先开通录音权限");
            PermissionHelper.request(this, "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    // On denial, offers to open the app's system settings page.
                    DialogUtils.createConfirmDialog(VoiceRecordActivity.this, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                        AppUtils.openAppSettings(VoiceRecordActivity.this);
                        dialog.dismiss();
                    }).show();
                }
            });
        }
    }

    /**
     * 播放录制的声音
     */
    private void playRecording() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        // A null path means there is no clip, so the state is reset instead of playing.
        if (audioPath == null) {
            showToast("出错，请重新录制");
            resetRecording();
            return;
        }
        // Playback length is taken from the recorded seconds, not from the file.
        playSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        player = null;
        audioSensor = null;
        // A new player and a new sensor binder are created for every playback.
        player = new MediaPlayer();

        audioSensor = new AudioSensorBinder(this, player);
        // Registered for each playback and released in stopPlaying or onDestroy.
        audioSensor.register();

        try {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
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
        handler.postDelayed(timerTask, 1000);

    }

    /**
     * 停止播放声音
     */
    private void stopPlaying() {
        // Called from the completion listener, the center icon, the send button, resetRecording
        // and the failed-start path. It stops the player but keeps the object, so later isPlaying
        // checks read false.
        abandonAudioFocus();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
        if (null != audioSensor) {
            audioSensor.release();
            audioSensor = null;
        }
    }

    //停止录制声音
    private void stopRecording() {
        // Called from the center icon and from timerTask at the 30-second cap. The recorder is
        // touched only while recording is true.
        abandonAudioFocus();
        if (recording) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. It is
            // caught here so the length check below still runs.
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(timerTask);
        stopVoiceAnimation();
        recording = false;
        // Stopping at 4 seconds discards the clip. At 5 seconds the clip is kept and the cancel
        // and send buttons appear.
        if (recordSeconds < minDuration) {
            showToast("录制时长不足5秒，请重新录制");
            resetRecording();
        } else {
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            recorded = true;
            ivCancelRecord.setVisibility(View.VISIBLE);
            ivSendVoice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 重置录音的内容
     */
    private void resetRecording() {
        // Leaves the recording flag and the recorder alone. Callers that may be mid-recording,
        // such as onPause and the startRecording catch, clear those first.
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

    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        // The cast relies on animation_voice_icon being an animation drawable.
        voiceAnimation = (AnimationDrawable) (ivVoice).getDrawable();
        voiceAnimation.start();
    }

    public void stopVoiceAnimation() {
        // Stop is skipped if no animation was ever started, and the still frame is shown in both
        // cases.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }


    @Override
    public void onDestroy() {
        // Frees whatever player, sensor binder and recorder are still held when the screen is
        // destroyed.
        if (player != null) {
            player.release();
            player = null;
        }
        if (null != audioSensor) {
            audioSensor.release();
            audioSensor = null;
        }
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always discards the current clip. The timer and recorder are stopped
        // here only while recording; during playback resetRecording removes the timer via
        // stopPlaying.
        if (recording) {
            stopVoiceAnimation();
            handler.removeCallbacks(timerTask);
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recording = false;
        }
        resetRecording();
    }

    @OnClick({R.id.iv_change, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.iv_center_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                // Same random pick as initView, guarded the same way against an empty prompt list.
                if (introTexts.length > 0) {
                    int index = new Random().nextInt(introTexts.length);
                    tvContent.setText(introTexts[index]);
                }
                break;
            case R.id.iv_cancel_record:
                progressBarPlay.setProgress(0);
                resetRecording();
                break;
            case R.id.iv_send_voice:
                progressBarPlay.setProgress(0);
                // An upload needs a clip. The length check repeats the minimum that stopRecording
                // already enforces.
                if (audioPath != null) {
                    if (recordSeconds < minDuration) {
                        showToast("语音不能小于" + minDuration + "秒");
                        return;
                    }
                    if (player != null && player.isPlaying()) {
                        stopPlaying();
                    }
                    // onUploadFailed dismisses this dialog. On success the presenter call follows
                    // while the dialog is still shown.
                    showProgress("上传中");
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.setType(1);
                    uploadTask.setSourcePath(audioPath);
                    // Results come back to this activity through onUploadSuccess or
                    // onUploadFailed.
                    UploadManager.getInstance().upload("voice-verification", uploadTask, this);
                } else {
                    showToast("请先录音");
                }
                break;
            case R.id.iv_center_icon:
                // Picks one of four steps: start a recording, stop the current recording, stop a
                // playing clip, or play the recorded clip.
                if (!recorded) {
                    if (recording == false) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        stopPlaying();
                    } else {
                        playRecording();
                    }
                }
                // Every tap on the center icon clears the ring, which timerTask refills during
                // playback.
                progressBarPlay.setProgress(0);
                break;
        }
    }

    @Override
    public void onVoiceIntroSaved() {
        // Posts an AvatarChangedEvent with an empty string and 7, then returns RESULT_OK to the
        // screen that started this one.
        EventBus.getDefault().post(new AvatarChangedEvent("", 7));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSkillCheckSubmitted(String mp3Url) {
        showToast("提交审核成功");
        finish();
    }

    @Override
    public void setCancelled(boolean cancelled) {

    }

    @Override
    public void onUploadProgress(UploadTask task, long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        // Reads recordSeconds and calls the presenter from the UI thread. A 12-second clip
        // produces the result URL with "?duration=12" appended.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = task.getResultUrl() + "?duration=" + recordSeconds;
                // recordType 0 saves a voice introduction, and any other value submits the clip as
                // a skill check.
                if (recordType == 0) {
                    presenter.saveVoiceIntroduce(url, true);
                } else {
                    ((VoiceIntroPresenter) presenter).submitSkillCheck(url);
                }

            }
        });

    }

    @Override
    public void onUploadFailed(String err, UploadTask task) {
        // Dismisses the progress dialog and keeps the clip, so sending can be tried again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    protected VoiceIntroPresenter createPresenter() {
        return new VoiceIntroPresenter();
    }
}
