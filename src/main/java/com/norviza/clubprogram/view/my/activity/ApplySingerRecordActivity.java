/*
 * Runs the screen for applying as a singer, where the user enters a song name, records and uploads
 * a voice clip, uploads a cover image and submits all three through ApplyPresenter. Recording and
 * local playback share one set of state (isRecording, hasRecording, recordSeconds, audioPath) and
 * one ticking runnable, and the centre icon chooses its action from those flags. Finished uploads
 * come back through the UploadListener callbacks, which fill audioUrl or photoUrl on the UI
 * thread. Each change to the inputs reruns validateInput, which sets the confirm button's look.
 * The same check gates the submit click.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.util.ArrayList;

import permission.PermissionHelper;

import app.presenter.ApplyPresenter;
import app.presenter.ApplyView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import config.AppConfig;

import shengyi.chat.app.R;

/**
 * 申请成为点唱歌手 , 录音文件
 */
public class ApplySingerRecordActivity extends BaseMvpActivity<ApplyPresenter> implements ApplyView, UploadManager.UploadListener {
    /**
     * Song name entry. Its text is the first field validateInput checks and the first argument to
     * submitApply, and initView caps it at maxContentLength characters.
     */
    @BindView(R.id.et_content)
    EditText contentEd;

    /**
     * Entry point that opens the record panel. It is hidden once an upload succeeds and shown
     * again when the voice bubble is deleted.
     */
    @BindView(R.id.view_start_record)
    LinearLayout startRecordView;
    /**
     * Bubble for the uploaded clip. Tapping it toggles between playVoice and stopVoicePlay.
     */
    @BindView(R.id.layout_voice)
    FrameLayout realVoiceLayout;
    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;
    @BindView(R.id.iv_voice)
    LottieAnimationView voicePlayAnim;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.layout_photo)
    FrameLayout viewRealPhoto;
    @BindView(R.id.iv_photo)
    RoundRectImageView imgRealPhoto;
    @BindView(R.id.img_cover)
    ImageView coverImg;
    @BindView(R.id.tv_sample)
    TextView sampleTv;

    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    /**
     * Record panel overlay. recordPanelShown mirrors whether it is visible, and back presses are
     * ignored while it is.
     */
    @BindView(R.id.view_record)
    FrameLayout recordLayout;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    /**
     * Playback progress from 0 to 100, written by durationTicker and reset to 0 by most panel
     * clicks.
     */
    @BindView(R.id.progress_bar_play)
    CircularProgressView progressBarPlay;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;

    /**
     * True from opening the record panel until it is closed or an audio upload succeeds.
     * onBackPressed reads it.
     */
    private boolean recordPanelShown = false;

    /**
     * Set only in onUploadSuccess and cleared by the delete clicks. validateInput needs both this
     * and audioUrl to be non-empty.
     */
    private String photoUrl;//封面
    private String audioUrl;//录音文件

    /**
     * Minimum clip length, set to 30 in initData. Both stopRecording and the send click refuse
     * shorter clips.
     */
    private int minRecordSeconds;
    private int maxContentLength = 40;
    private Handler handler = new Handler();
    /**
     * Local file of the current clip. startRecording sets it, resetRecord nulls it and
     * onUploadSuccess restores it from the task.
     */
    public String audioPath = null;

    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder sensorBinder = null;
    /**
     * Counted up once a second while recording. It is later the playback length, the divisor of
     * the progress percent and the duration sent with the upload.
     */
    private int recordSeconds = 0;
    private int totalSeconds = 0;    // 播放剩余的秒数
    /**
     * isRecording is true between a successful recorder.start and stopRecording. hasRecording is
     * true once a clip of at least minRecordSeconds has been kept, and together the two decide
     * what the centre icon does.
     */
    private boolean isRecording = false;
    private boolean hasRecording = false;
    /**
     * Fetched lazily by startRecording and playRecord. The focus helpers do nothing while it is
     * still null.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioFocusRequest focusRequest;


    /**
     * One runnable serves both modes, chosen by hasRecording. It reposts itself before doing its
     * work, so a removeCallbacks issued by stopRecording within the same run still cancels the
     * tick that was just queued.
     */
    private Runnable durationTicker = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (!hasRecording) {//正在录音
                recordSeconds++;
                // A value of 7 shows "07s" and a value of 12 shows "12s".
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                // Recording ends by itself after 300 ticks, roughly five minutes.
                if (recordSeconds >= 300) {
                    stopRecording();
                }
            } else {//语音播放中
                if (totalSeconds < 0) {
                    stopRecording();
                }
                totalSeconds--;
                // hasRecording becomes true only after recordSeconds reached minRecordSeconds, and
                // resetRecord clears both together, so the divisor is at least 30 here. With
                // recordSeconds 40, after ten ticks totalSeconds is 30 and the percent is
                // 100*10/40 = 25.
                int percent = 100 * (recordSeconds - totalSeconds) / recordSeconds;
                // Clamps into 0..100 because the ticker can run past the clip's end.
                percent = Math.max(Math.min(percent, 100), 0);
                progressBarPlay.setProgress(percent);
                progressBarPlay.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Opens the status screen and finishes this one, so back does not return to a form that has
     * already been submitted.
     */
    @Override
    public void onApplySuccess() {
        startActivity(new Intent(this, SingerStatusActivity.class));
        showToast("申请成功");
        finish();
    }

    /**
     * Shows the presenter's message unchanged. The form keeps its values so the user can submit
     * again.
     */
    @Override
    public void onApplyFailed(String message) {
        showToast(message);
    }

    @Override
    public void setCancelled(boolean cancelled) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_singer_record;
    }


    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    /**
     * Sets the minimum clip length that stopRecording and the send click rely on.
     */
    @Override
    protected void initData() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        minRecordSeconds = 30;
    }

    /**
     * Sets up the title, the bubble's Lottie asset and the length filter. On API 26 and later it
     * builds one AudioFocusRequest that is reused for every request and abandon. Each text change
     * restyles the confirm button.
     */
    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("申请点唱歌手");
        imgCloseVoiceItem.setVisibility(View.VISIBLE);
        voicePlayAnim.setAnimation("voicenew.json");

        InputFilter[] inputFilter = {new StringUtils.LengthLimitFilter(maxContentLength)};
        contentEd.setFilters(inputFilter);

        // Focus changes are received but ignored, so losing focus does not pause recording or
        // playback.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // focusRequest exists only on API 26 and later. requestAudioFocus and abandonAudioFocus
        // use it only on the same version branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
        contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * While the record panel is open, back does nothing. The panel is left through
     * iv_close_voice_bottom or a successful upload.
     */
    @Override
    public void onBackPressed() {
        if (!recordPanelShown) {
            super.onBackPressed();
        }
    }

    /**
     * Frees the native player, recorder and sensor binding before the activity goes away.
     */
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
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ticker and recorder must stop so neither keeps going while the activity is paused.
        if (isRecording) {
            stopVoiceAnimation();
            handler.removeCallbacks(durationTicker);
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException ignored) {
                ignored.printStackTrace();
            }
            isRecording = false;
        }
        // Any recording that hasn't been sent is discarded on every pause. An uploaded one keeps its
        // file for the voice bubble, which only stops playing.
        if (audioUrl == null) {
            resetRecord();
        } else {
            stopVoicePlay();
        }
    }

    @OnClick({
            R.id.delete_photo,
            R.id.img_cover,
            R.id.tv_sample,
            R.id.tv_confirm,
            R.id.view_start_record,

            R.id.iv_cancel_record,
            R.id.iv_center_icon,
            R.id.iv_close_voice,
            R.id.iv_close_voice_bottom,
            R.id.iv_send_voice,
            R.id.layout_voice,

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // validateInput returns the first missing field's message or null. The presenter gets
            // the name, the audio URL with its duration suffix and the photo URL, and answers
            // through onApplySuccess or onApplyFailed.
            case R.id.tv_confirm: //提交
                String validateResult = validateInput();
                if (!StringUtils.isEmptyOrNull(validateResult)) {
                    showToast(validateResult);
                    return;
                }
                presenter.submitApply(contentEd.getText().toString(), audioUrl, photoUrl);

                break;

            case R.id.view_start_record: //开始录音
                recordPanelShown = true;
                recordLayout.setVisibility(View.VISIBLE);
                break;
            // resetRecord zeroes recordSeconds before stopRecording runs, so a recording still in
            // progress when the panel is closed always falls under minRecordSeconds and is
            // discarded.
            case R.id.iv_close_voice_bottom:
                recordPanelShown = false;
                recordLayout.setVisibility(View.GONE);
                resetRecord();
                if (isRecording) {
                    stopRecording();
                }

                break;
            case R.id.iv_cancel_record://取消录音
                progressBarPlay.setProgress(0);
                resetRecord();
                break;
            // With no kept clip the icon starts or stops recording. With one, it toggles local
            // playback.
            case R.id.iv_center_icon:  // 开始录音 播放录音 停止录音
                if (!hasRecording) {
                    if (!isRecording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    } else {
                        playRecord(); //播放录音
                    }
                }
                progressBarPlay.setProgress(0);
                break;
            // For example, a 20 s clip is refused when the minimum is 30. Playback is stopped
            // before the upload so the player is not reading the file while it is uploaded.
            case R.id.iv_send_voice:  // 上传录音
                progressBarPlay.setProgress(0);
                if (audioPath != null) {
                    if (recordSeconds < minRecordSeconds) {
                        showToast("语音不能小于" + minRecordSeconds + "秒");
                        return;
                    }
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    }
                    //上传录音
                    showProgress("上传中");
                    UploadTask task = new UploadTask();
                    // Type 1 marks an audio upload; onUploadSuccess branches on this value.
                    task.setType(1);
                    task.setSourcePath(audioPath);
                    task.setDuration(recordSeconds);
                    // The result arrives in onUploadSuccess or onUploadFailed, which both move
                    // their work onto the UI thread.
                    UploadManager.getInstance().upload("singers/audios", task, this);

                } else {
                    showToast("请先录音");
                }
                break;

            // Plays or stops the uploaded clip from audioPath, separately from the record panel's
            // own player controls.
            case R.id.layout_voice://暂停播放语音文件
                if (player != null && player.isPlaying()) {
                    stopVoicePlay();
                } else {
                    playVoice();
                }
                break;


            // Clears audioUrl and the local clip. The confirm button returns to its disabled look
            // and the record entry is shown again.
            case R.id.iv_close_voice://删除语音文件
                startRecordView.setVisibility(View.VISIBLE);
                audioUrl = null;
                resetRecord();
                realVoiceLayout.setVisibility(View.GONE);
                updateConfirmButton();
                break;

            // After storage permission is granted, the user picks one image, with GIFs and the
            // camera turned off. The first result is uploaded with compression as type 2. A denial
            // or a cancel does nothing.
            case R.id.img_cover://选择手机图片
                PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(ApplySingerRecordActivity.this).openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageEngineFactory.create())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDisplayCamera(false)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {

                                        if (result != null && result.size() > 0) {
                                            LocalMedia localMedia = result.get(0);
                                            showProgress("处理中");
                                            UploadTask task = new UploadTask();
                                            task.setType(2);
                                            task.setSourcePath(localMedia.getPath());
                                            task.setNeedCompress(true);
                                            UploadManager.getInstance().upload("singers/images", task, ApplySingerRecordActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                break;
            // Clearing photoUrl makes validateInput fail again, so the confirm button goes back to
            // its disabled look.
            case R.id.delete_photo://删除照片
                viewRealPhoto.setVisibility(View.GONE);
                coverImg.setVisibility(View.VISIBLE);
                photoUrl = null;
                updateConfirmButton();
                break;
            // Opens a local sample image in the viewer screen.
            case R.id.tv_sample://查看样例
                VideoActivity.startWithLocalPic(this, R.mipmap.song_list_demo, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The task's type decides which field is filled: 1 is audio and 2 is the cover image.
     */
    @Override
    public void onUploadSuccess(UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (task.getType() == 1) {
                    // The duration is the one sent with the task, as a pause during the upload
                    // resets recordSeconds. A 45 s clip gives "<url>?duration=45".
                    audioUrl = task.getResultUrl() + "?duration=" + task.getDuration();
                    // The bubble plays the uploaded file, whose path such a pause also cleared.
                    audioPath = task.getSourcePath();
                    //播放语音的气泡
                    recordLayout.setVisibility(View.GONE);
                    recordPanelShown = false;
                    startRecordView.setVisibility(View.GONE);
                    realVoiceLayout.setVisibility(View.VISIBLE);
                    tvDuration.setText(String.format("%s''", task.getDuration()));
                } else if (task.getType() == 2) {
                    photoUrl = task.getResultUrl();
                    viewRealPhoto.setVisibility(View.VISIBLE);
                    coverImg.setVisibility(View.GONE);
                    ImageLoader.loadImageDefault(imgRealPhoto, task.getResultUrl());
                }
                // Runs for both types, since either upload may complete the form.
                updateConfirmButton();
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long current, long total) {

    }

    /**
     * No field changes on failure, so the user can simply send again.
     */
    @Override
    public void onUploadFailed(String message, UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }


    /**
     * Frame animation on the record panel's icon. It runs only while recording.
     */
    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * The null check covers callers such as onPause and stopRecording, which can run before any
     * animation was started. The icon always returns to its static frame.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    private AnimationDrawable voiceAnimation;

    @BindView(R.id.img_voice)
    ImageView ivVoice;

    /**
     * Checks the name, then the audio URL, then the photo URL and returns the first failing
     * message, or null when all are present. Both the submit click and updateConfirmButton use it.
     */
    private String validateInput() {
        if (contentEd.getText().toString().length() == 0) {
            return "请输入歌曲名";
        }
        if (StringUtils.isEmptyOrNull(audioUrl)) {
            return "请提交录制歌曲";
        }
        if (StringUtils.isEmptyOrNull(photoUrl)) {
            return "请上传歌单";
        }
        return null;
    }

    /**
     * Only restyles the button. The click itself still validates, so a dimmed button tapped anyway
     * just shows the toast.
     */
    private void updateConfirmButton() {
        String error = validateInput();
        if (StringUtils.isEmptyOrNull(error)) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_disable_bg);
        }
    }

    /**
     * Each play builds a fresh MediaPlayer from audioPath and releases the previous one. When
     * playback completes, stopVoicePlay resets the icon and the animation.
     */
    private void playVoice() {
        if (StringUtils.isEmptyOrNull(audioPath)) {
            return;
        }

        voicePlayAnim.playAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);

        if (player != null) {
            player.release();
            player = null;
        }

        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        stopVoicePlay();
                    }
                });
                player.setDataSource(audioPath);
                player.prepare();
                player.start();
            } catch (Exception err) {
                err.printStackTrace();
                player.release();
                player = null;
            }
        }
    }

    /**
     * 暂停播放
     */
    private void stopVoicePlay() {
        // Stops without releasing. The player is released on the next playVoice or in onDestroy.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (voicePlayAnim != null) {
            voicePlayAnim.cancelAnimation();
        }
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Takes audio focus, resets the label and posts the first tick one second ahead. It then
        // configures a mono AAC recorder in ADTS at 128 kbps and 44.1 kHz. Any failure clears the
        // recording state and asks for the microphone permission. A grant does nothing further, so
        // the user taps again. A denial offers a dialog that opens the app settings.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        handler.postDelayed(durationTicker, 1000);

        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            // The file name is fixed, so each new recording overwrites the last one.
            audioPath = FileDirs.getAppDir(this, AppConfig.STORAGE_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            isRecording = true;
            startVoiceAnimation();
        } catch (Exception err) {
            err.printStackTrace();
            isRecording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(durationTicker);
            resetRecord();
            showToast("请先开通录音权限");
            PermissionHelper.request(this, "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(ApplySingerRecordActivity.this, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                        AppUtils.openAppSettings(ApplySingerRecordActivity.this);
                        dialog.dismiss();
                    }).show();
                }
            });
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // recorder.stop can throw a RuntimeException, which is caught so the state below is still
        // reset. A 20 s clip is then dropped through resetRecord. A 45 s clip is kept, which sets
        // hasRecording and shows the cancel and send buttons.
        abandonAudioFocus();
        if (isRecording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException ignored) {
                ignored.printStackTrace();
            }
        }
        handler.removeCallbacks(durationTicker);
        stopVoiceAnimation();
        isRecording = false;
        if (recordSeconds < minRecordSeconds) {//录制时间小于规定录音时间不能发送
            showToast("录制时长不足" + minRecordSeconds + "秒，请重新录制");
            resetRecord();
            return;
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        hasRecording = true;
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }


    /**
     * Plays the local clip with a new player and a sensor binding. It counts totalSeconds down
     * from recordSeconds so the ticker can draw progress, and posts the ticker only after start
     * succeeds.
     */
    private void playRecord() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        requestAudioFocus();

        if (audioPath == null) {
            showToast("出错，请重新录制");
            resetRecord();
            return;
        }

        totalSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);

        player = null;
        sensorBinder = null;
        player = new MediaPlayer();
        // sensorBinder is tied to this player and released in stopPlayback or onDestroy.
        sensorBinder = new AudioSensorBinder(this, player);
        sensorBinder.register();
        try {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    stopPlayback();
                }
            });
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
        } catch (Exception err) {
            err.printStackTrace();
            // A player that failed to start is released and forgotten, and playback is stopped
            // as if it had ended, so no ticker runs for it.
            player.release();
            player = null;
            stopPlayback();
            return;
        }
        handler.postDelayed(durationTicker, 1000);
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        abandonAudioFocus();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(durationTicker);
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

    /**
     * Returns the panel to its initial state. audioUrl is left alone, so an uploaded clip
     * survives, and callers stop the recorder themselves.
     */
    private void resetRecord() {
        if (player != null && player.isPlaying()) {
            stopPlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        audioPath = null;
        hasRecording = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Asks for transient exclusive focus, using the AudioFocusRequest on API 26 and later and the
     * listener form below that.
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

    /**
     * Releases focus through the same API branch that requested it.
     */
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
}
