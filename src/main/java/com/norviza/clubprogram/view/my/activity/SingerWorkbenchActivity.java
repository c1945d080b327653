/*
 * Runs a singer's song-order workbench screen: it shows the singer profile that the presenter
 * loads, and lets the singer switch song ordering on or off, pick a price, replace the cover
 * image, and record, replay and upload a sample song. Presenter results come back through the
 * SingerInfoView callbacks, which fill the views and keep singerInfo and priceList for later
 * clicks. Recording and replay share one Handler and the progressTimer runnable, and the
 * isRecording and hasRecording flags pick which mode the timer serves. Uploads go through
 * UploadManager and return to onUploadSuccess, which uses the task type to send either the voice
 * URL or the cover URL to the presenter.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.SingerPresenter;
import app.presenter.SingerInfoView;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

import config.AppConfig;

import shengyi.chat.app.R;

/**
 * Acts as the presenter's view for singer data and as the upload listener for both voice and cover
 * uploads, so one activity instance receives every result it starts.
 */
public class SingerWorkbenchActivity extends BaseMvpActivity<SingerPresenter> implements SingerInfoView, UploadManager.UploadListener {

    @BindView(R.id.iv_photo)
    RoundRectImageView imgRealPhoto;
    @BindView(R.id.tv_singer_level)
    TextView singerLevelTv;
    @BindView(R.id.tv_singer_status)
    TextView statusSwitchTv;
    @BindView(R.id.img_singer_status_switch)
    ImageView statusSwitchImg;
    @BindView(R.id.tv_singer_price)
    TextView singerPriceTv;
    @BindView(R.id.tv_song_name)
    TextView songNameTv;
    @BindView(R.id.img_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_voice)
    LottieAnimationView voicePlayAnim;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;
    @BindView(R.id.layout_voice)
    FrameLayout realVoiceLayout;

    /**
     * Bottom recording panel, opened by the update-song button and closed by the close button;
     * recordPanelVisible mirrors its visibility.
     */
    @BindView(R.id.view_record)
    FrameLayout recordLayout;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;

    /**
     * Song name sent with the recorded take; initView caps its length with maxSongNameLength.
     */
    @BindView(R.id.et_content)
    EditText songNameEd;

    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;

    @BindView(R.id.progress_bar_play)
    CircularProgressView progressBarPlay;

    /**
     * Set when a recording starts and cleared by resetRecording; a non-null value is the send
     * button's precondition for uploading a take.
     */
    public String recordPath = null;

    /**
     * Null until the first successful showSingerInfo, which is why the status switch and the
     * preview player return early without it.
     */
    private MySingerInfoBean singerInfo;

    /**
     * Price options from showSingerIds, replaced whole on each call; showPriceDialog does nothing
     * while it is null or empty.
     */
    private List<Integer> priceList;

    // 是否展示录音面板
    private boolean recordPanelVisible = false;

    // 歌名最大长度
    private int maxSongNameLength = 40;

    // 封面链接
    private String coverUrl;
    // 录音链接
    private String voiceUrl;

    /**
     * Created on the activity's thread, so progressTimer ticks run on the UI thread and can touch
     * views directly.
     */
    private Handler handler = new Handler();
    private MediaRecorder mediaRecorder = null;// MediaRecorder类实例化对象
    private MediaPlayer mediaPlayer = null;
    /**
     * Bound to the replay player in playRecording and released by stopPlayback or onDestroy.
     */
    private AudioSensorBinder audioSensor = null;
    /**
     * recordedSeconds counts up while recording and then stands as the take's length;
     * playedSeconds counts down from that length during replay.
     */
    private int recordedSeconds = 0, playedSeconds = 0;

    /**
     * isRecording is true only while the MediaRecorder is running; hasRecording becomes true once
     * a take of at least minRecordSeconds is kept, and resetRecording clears it.
     */
    private boolean isRecording = false;
    private boolean hasRecording = false;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioFocusRequest audioFocusRequest;
    /**
     * Shortest accepted take in seconds, enforced both when recording stops and again before
     * upload.
     */
    private int minRecordSeconds;

    // 录音时每秒计时，回放时每秒更新播放进度
    private Runnable progressTimer = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the one-second tick going; whoever stops recording or playback
            // must remove the callback, or it keeps firing.
            handler.postDelayed(this, 1000);
            if (!hasRecording) {
                recordedSeconds++;
                // Pads single digits, so 7 seconds shows as "07s" and 12 shows as "12s".
                tvVoiceDuration.setText((recordedSeconds < 10 ? "0" : "") + recordedSeconds + "s");

                // Caps a take at 300 seconds by stopping the recorder from the timer itself.
                if (recordedSeconds >= 300) {
                    stopRecording();
                }
            } else {
                if (playedSeconds < 0) {
                    stopRecording();
                }
                playedSeconds--;

                // Elapsed share of the take as a percentage; with recordedSeconds 40, after one
                // tick playedSeconds is 39 and the progress is 1*100/40 = 2, and after twenty
                // ticks it is 20*100/40 = 50. A kept take is at least minRecordSeconds long, so
                // the divisor is above zero here.
                int progress = Math.min(100, (recordedSeconds - playedSeconds) * 100 / recordedSeconds);
                // Clamps the value to 0..100 once playedSeconds runs past the take length.
                progress = Math.max(progress, 0);

                progressBarPlay.setProgress(progress);
                progressBarPlay.setVisibility(View.VISIBLE);
            }
        }
    };

    private void abandonAudioFocus() {
        // Nothing to abandon until startRecording or playRecording has fetched the AudioManager.
        if (audioManager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later focus is released with the same AudioFocusRequest object built
            // in initView.
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Turns a dialog label back into a number: "50电量/首" splits on "电量" into "50" and "/首", and 50
     * goes to the presenter. It depends on showPriceDialog building labels that start with the
     * plain integer.
     */
    private void applySongPrice(String option) {
        String[] split = option.split("电量");
        int price = Integer.parseInt(split[0]);
        presenter.updateSingerSetting(price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singer_workbench;
    }

    @Override
    protected void initData() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);

        // Thirty-second minimum used by stopRecording and by the send check.
        minRecordSeconds = 30;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("点唱工作台");

        voicePlayAnim.setAnimation("voicenew.json");
        realVoiceLayout.setVisibility(View.VISIBLE);

        // Applies the song-name length limit through the project's own filter instead of a layout
        // attribute.
        InputFilter[] filters = {new StringUtils.LengthLimitFilter(maxSongNameLength)};
        songNameEd.setFilters(filters);

        // Focus changes are ignored; the listener exists so the same object can be passed when
        // requesting and abandoning focus on older API levels.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built only on API 26 and later, where requestAudioFocus and abandonAudioFocus use
            // this request; it asks for short exclusive focus and accepts a delayed grant.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }

        // Starts the first profile load; the result arrives in showSingerInfo.
        presenter.loadSingerInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onUploadSuccess(final UploadTask task) {
        // Moves to the UI thread before touching the progress dialog, the EditText and the
        // presenter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                // Type 1 is set for the recorded voice and type 2 for the cover image where each
                // upload is started.
                if (task.getType() == 1) {
                    // Adds the take length as a duration query parameter, for example
                    // "?duration=45"; showSingerInfo reads the same parameter back from the song
                    // recording URL to show "45''". It reads recordedSeconds at completion time,
                    // so the take must not be reset while the upload runs.
                    voiceUrl = task.getResultUrl() + "?duration=" + recordedSeconds;
                    presenter.updateSingerProfile(songNameEd.getText().toString(), voiceUrl);
                } else if (task.getType() == 2) {
                    coverUrl = task.getResultUrl();
                    // Cover uploads report their URL through updateSingerBio, as the method
                    // stands.
                    presenter.updateSingerBio(coverUrl);
                }
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long progress, long total) {
    }

    @Override
    protected SingerPresenter createPresenter() {
        return new SingerPresenter();
    }

    /**
     * 开启录音动画
     */
    public void startRecordingAnim() {
        // Swaps in the animated drawable and keeps a handle to it so stopRecordingAnim can halt it
        // later.
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * 停止录音动画
     */
    public void stopRecordingAnim() {
        // voiceAnimation is null until the first recording animation starts, so stop can run
        // before any start.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Holds the running recording animation between startRecordingAnim and stopRecordingAnim.
     */
    private AnimationDrawable voiceAnimation;

    @Override
    public void onBackPressed() {
        // While the recording panel is open, back presses are swallowed; the panel's close button
        // is the way out.
        if (!recordPanelVisible)
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the preview or replay player, the audio sensor binding and the recorder, each
        // only if one exists, and nulls each field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (audioSensor != null) {
            audioSensor.release();
            audioSensor = null;
        }

        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the tick, the animation and the recorder of a running
        // recording. resetRecording below then discards any take and its path.
        if (isRecording) {
            // Same teardown as stopRecording, minus the minimum-length check and the focus
            // release.
            stopRecordingAnim();
            handler.removeCallbacks(progressTimer);
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
            isRecording = false;
        }

        resetRecording();
    }

    /**
     * Returns the panel to its idle "tap to record" state and drops the take, stopping replay
     * first if it is playing. It does not touch isRecording or the recorder, so callers that may
     * be recording stop it themselves.
     */
    private void resetRecording() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback();
        }

        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        this.recordPath = null;
        this.hasRecording = false;
        this.recordedSeconds = 0;
        tvVoiceDuration.setText("点击录音");

        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_close_voice_bottom, R.id.tv_update_song, R.id.tv_update_cover,
            R.id.layout_voice,
            R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice,
            R.id.layout_singer_switch, R.id.layout_singer_price, R.id.tv_singer_level})
    public void onViewClicked(View v) {
        // Each button id leads to one action; handlers that need data, such as the status switch,
        // return early when it is missing.
        switch (v.getId()) {
            case R.id.tv_update_song:
                recordLayout.setVisibility(View.VISIBLE);
                recordPanelVisible = true;
                break;

            case R.id.iv_close_voice_bottom:
                recordPanelVisible = false;
                recordLayout.setVisibility(View.GONE);
                // Because resetRecording has already zeroed recordedSeconds, the stopRecording
                // call below takes its too-short branch and resets once more.
                resetRecording();
                if (isRecording) {
                    stopRecording();
                }
                break;

            case R.id.layout_singer_switch:
                if (singerInfo == null) return;
                // Flips the on/off value: 1 becomes (1+1)%2 = 0 and 0 becomes 1.
                presenter.updateSingerStatus((singerInfo.getIsSongOrder() + 1) % 2);
                break;

            case R.id.layout_singer_price:
                showPriceDialog();
                break;

            case R.id.tv_singer_level:
                // Opens the singer-level page in the in-app web view, with user parameters added
                // by AppUtils.
                WebviewActivity.startWithUrl(SingerWorkbenchActivity.this, AppUtils.addUserParamsSafe("https://app.example//background/singer-level.html"));
                break;

            // The center icon has three modes: idle starts recording, recording stops it, and once
            // a take is kept it toggles replay.
            case R.id.iv_center_icon:
                if (!hasRecording) {
                    if (!isRecording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stopPlayback();
                    } else {
                        playRecording();
                    }
                }
                // Clears the progress ring on every tap so a new recording or replay starts from
                // zero.
                progressBarPlay.setProgress(0);
                break;
            case R.id.iv_cancel_record:
                progressBarPlay.setProgress(0);
                resetRecording();
                break;
            case R.id.iv_send_voice:
                // Upload needs a song name, a recorded path and a take of at least
                // minRecordSeconds, checked in that order.
                if (StringUtils.isEmptyOrNull(songNameEd.getText().toString())) {
                    showToast("请输入歌名");
                    return;
                }
                progressBarPlay.setProgress(0);
                if (recordPath != null) {
                    if (recordedSeconds < minRecordSeconds) {
                        showToast("语音不能小于" + minRecordSeconds + "秒");
                        return;
                    } else {
                        // Stops replay first so the file is not playing while it is read for
                        // upload.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            stopPlayback();
                        }
                        showProgress("上传中");

                        UploadTask task = new UploadTask();
                        task.setType(1);
                        task.setSourcePath(recordPath);
                        // The result comes back to onUploadSuccess with type 1, where the voice
                        // URL and song name go to the presenter.
                        UploadManager.getInstance().upload("singers/audios", task, this);
                    }
                } else {
                    showToast("请先录音");
                }
                break;

            case R.id.layout_voice:
                // Toggles the preview of the saved song; it shares mediaPlayer with take replay.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoicePreview();
                } else {
                    playVoicePreview();
                }
                break;

            case R.id.tv_update_cover:
                // Asks for storage permission first; the gallery opens only after it is granted,
                // and a denial leaves the screen unchanged.
                PermissionHelper.request(this,
                        "获取手机图片，需要获取读取多媒体权限",
                        PermissionLists.storagePermissions(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                PictureSelector.create(SingerWorkbenchActivity.this)
                                        .openGallery(1)
                                        .setImageEngine(ImageEngineFactory.create())
                                        .isPageSyncAlbumCount(true)
                                        .isGif(false)
                                        .setSelectionMode(2)
                                        .isDisplayCamera(false)
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // A null or empty result does nothing; only the
                                                // first item is used.
                                                if (result != null && result.size() > 0) {
                                                    LocalMedia media = result.get(0);
                                                    showProgress("处理中");

                                                    UploadTask task = new UploadTask();
                                                    task.setSourcePath(media.getPath());
                                                    task.setType(2);
                                                    // Cover images are compressed before upload and come
                                                    // back to onUploadSuccess as type 2.
                                                    task.setNeedCompress(true);
                                                    UploadManager.getInstance().upload(
                                                            "singers/images",
                                                            task,
                                                            SingerWorkbenchActivity.this);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
                break;
        }
    }

    private void showPriceDialog() {
        if (priceList == null || priceList.size() == 0) return;

        List<String> optionList = new ArrayList<>();
        // Each label starts with the bare number, for example 50 becomes "50电量/首", which
        // applySongPrice parses back.
        for (int price : priceList) {
            optionList.add(price + "电量/首");
        }
        SelectListDialogFragment dialogFragment = new SelectListDialogFragment(optionList.toArray(new String[0]), "点唱价格");
        dialogFragment.setChooseListener(val -> applySongPrice(val));
        // The chosen label goes through the choose listener to applySongPrice and from there to
        // the presenter.
        dialogFragment.show(getSupportFragmentManager(), "点唱价格");
    }

    private void playVoicePreview() {
        if (singerInfo == null) return;

        // The stored recording URL goes through the media cache proxy, so the player reads the
        // proxied address.
        Uri songUri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(singerInfo.getSongRecording()));

        voicePlayAnim.playAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        // Any earlier player, whether preview or take replay, is released so only one plays at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion resets the play icon and the Lottie animation the same way a
                        // manual stop does.
                        stopVoicePreview();
                    }
                });
                mediaPlayer.setDataSource(SingerWorkbenchActivity.this, songUri);
                // prepare runs synchronously on the UI thread; any failure in setup or start
                // releases the player and leaves the animation running until the next stop.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void stopVoicePreview() {
        // The player is stopped but kept, and it is released on the next play or in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (voicePlayAnim != null) {
            voicePlayAnim.cancelAnimation();
        }
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    private void playRecording() {
        // Fetches the AudioManager on first use and reuses it after that.
        audioManager = audioManager == null ? (AudioManager) getSystemService(Context.AUDIO_SERVICE) : audioManager;
        requestAudioFocus();
        if (this.recordPath == null) {
            showToast("出错，请重新录制");
            resetRecording();
            return;
        }

        // Seeds the countdown that progressTimer uses to compute replay progress.
        playedSeconds = recordedSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        audioSensor = null;
        mediaPlayer = new MediaPlayer();
        // A new sensor binding is made for each new player and registered before playback starts.
        audioSensor = new AudioSensorBinder(this, mediaPlayer);
        audioSensor.register();
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            mediaPlayer.setDataSource(this.recordPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Playback is stopped as if it had ended, so no progress timer runs for it.
            mediaPlayer.release();
            mediaPlayer = null;
            stopPlayback();
            return;
        }
        // The first tick comes one second after start; with hasRecording true the timer counts
        // playedSeconds down and updates the ring.
        handler.postDelayed(progressTimer, 1000);
    }

    private void requestAudioFocus() {
        if (audioManager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        }
    }

    private void startRecording() {
        audioManager = audioManager == null ? (AudioManager) getSystemService(Context.AUDIO_SERVICE) : audioManager;
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder is set up; the catch block removes it again if
        // setup fails.
        handler.postDelayed(progressTimer, 1000);

        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = null;
        mediaRecorder = new MediaRecorder();

        // 设置音频的来源
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            // 设置音频编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Mono AAC at 44.1 kHz and 128 kbps in an ADTS stream.
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioEncodingBitRate(128000);
            mediaRecorder.setAudioSamplingRate(44100);
            // 设置输出文件
            this.recordPath = FileDirs.getAppDir(this, AppConfig.RECORD_DIR) + "/Ateen_Audio.mp3";
            mediaRecorder.setOutputFile(this.recordPath);
            mediaRecorder.prepare();
            // 语音录音
            mediaRecorder.start();
            isRecording = true;
            startRecordingAnim();
        } catch (Exception ex) {
            ex.printStackTrace();
            isRecording = false;
            stopRecordingAnim();
            this.recordedSeconds = 0;
            handler.removeCallbacks(progressTimer);
            resetRecording();
            showToast("请先开通录音权限");
            PermissionHelper.request(this,
                    "录音功能需要手机的麦克风权限",
                    PermissionLists.microphonePermissions(),
                    new PermissionHelper.PermissionCallback() {
                        // Granting does not restart the recording; the user taps the icon again.
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                            // On denial, a confirm dialog offers to open the app's system settings
                            // page.
                            DialogUtils.createConfirmDialog(
                                    SingerWorkbenchActivity.this,
                                    "去申请录音权限",
                                    "录音权限被你禁止了，是否要去重新设置？",
                                    (dialog, which) -> {
                                        goToSettings(dialog, which);
                                    }
                            ).show();
                        }

                        private void goToSettings(DialogInterface dialog, int which) {
                            AppUtils.openAppSettings(SingerWorkbenchActivity.this);
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Releases audio focus, stops the tick, and stops the player without releasing it. On
     * playRecording's failure path the player is already null, so the "nothing played" toast shows
     * there.
     */
    private void stopPlayback() {
        abandonAudioFocus();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(progressTimer);
        if (mediaPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mediaPlayer.stop();
        }
        // Releases the sensor binding made in playRecording.
        if (audioSensor != null) {
            audioSensor.release();
            audioSensor = null;
        }
    }

    private void stopRecording() {
        abandonAudioFocus();
        // The recorder is stopped only if one is running; a failing stop is caught and logged so
        // the state reset below still runs.
        if (isRecording) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
        }
        handler.removeCallbacks(progressTimer);
        stopRecordingAnim();
        isRecording = false;

        // Worked case with the 30-second minimum: a 25-second take is dropped with a toast, while
        // a 45-second take is kept, sets hasRecording and shows the cancel and send buttons.
        if (recordedSeconds < minRecordSeconds) {
            showToast("录制时长不足" + minRecordSeconds + "秒，请重新录制");
            resetRecording();
            return;
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        hasRecording = true;

        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    public void showLoading(boolean isLoading) {

    }

    @Override
    public void showSingerInfo(MySingerInfoBean singerInfo, String nickname) {
        // A null singerInfo means the load failed; the second argument then holds the reason.
        if (singerInfo == null) {
            showToast(nickname);
            return;
        }
        this.singerInfo = singerInfo;
        // Asks for the price options of this singer's level; they arrive in showSingerIds.
        presenter.loadSongOrderPrices(singerInfo.getSingerLevel());

        singerLevelTv.setText(singerInfo.getSingerLevel() + "级");
        singerPriceTv.setText(singerInfo.getSongOrderPrice() + "电量/首");
        songNameTv.setText("·点唱作品：" + singerInfo.getSongName());
        // The photo is loaded from getSongList(), as the bean exposes it.
        ImageLoader.loadImageDefault(imgRealPhoto, singerInfo.getSongList());
        // An isSongOrder value of 1 shows the switch as on; any other value shows it as off.
        statusSwitchImg.setImageResource(singerInfo.getIsSongOrder() == 1 ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
        statusSwitchTv.setText(singerInfo.getIsSongOrder() == 1 ? "点唱已开启" : "点唱已关闭");

        Uri songUri = Uri.parse(singerInfo.getSongRecording());
        // Reads back the duration parameter written in onUploadSuccess; "?duration=45" shows as
        // "45''".
        String duration = songUri.getQueryParameter("duration");
        tvDuration.setText(String.format("%s''", duration));

        // A successful load closes the recording panel and clears its flag, so back navigation
        // works again.
        recordLayout.setVisibility(View.GONE);
        recordPanelVisible = false;
    }

    @Override
    public void showSingerStatusError(String errMsg) {
        // Status and save errors from the presenter are only shown as toasts; no screen state
        // changes.
        showToast(errMsg);
    }

    @Override
    public void showSingerSaveError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onUploadFailed(String error, UploadTask task) {
        // Both voice and cover failures end the same way: the progress dialog closes and one
        // generic retry message shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void showSingerIds(List<Integer> priceList) {
        // Keeps the presenter's price list for the next time the price dialog opens.
        this.priceList = priceList;
    }
}
