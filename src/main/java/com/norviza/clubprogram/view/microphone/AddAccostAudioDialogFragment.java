/*
 * Dialog that records a voice clip of at most 60 seconds, lets the user replay or discard it, and
 * uploads it to hand a result URL back to a listener. One Handler runnable ticks every second.
 * While recordFinished is false it counts recording seconds; afterwards it counts down playback
 * seconds. The centre button chooses what to do from the recording, recordFinished and player
 * state. stopRecording moves the dialog into review mode with the send and cancel icons shown, and
 * resetRecord returns it to the empty state. Audio focus is taken when the view is created, and it
 * is given back in onDestroyView after the recorder and player are released.
 */
package com.norviza.clubprogram.view.microphone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.PermissionLists;
import app.util.UploadManager;
import app.util.UploadTask;

import java.io.File;
import java.util.Objects;

import permission.PermissionHelper;

import config.AppConfig;

import shengyi.chat.app.R;

public class AddAccostAudioDialogFragment extends BaseDialogFragment {
    //屏蔽其它应用控制音频
    private AudioFocusRequest focusRequest;
    /**
     * The same listener instance is passed to both the request and the abandon call on older APIs,
     * so the abandon matches the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    @BindView(R.id.iv_voice_bottom)
    ImageView ivVoiceBottom;
    /**
     * Fetched lazily in requestAudioFocus; abandonAudioFocus treats null as "focus never
     * requested".
     */
    private AudioManager audioManager;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    /**
     * Set only on upload success, as the server URL plus a duration query.
     */
    private String recordUrl;
    private AudioUploadListener uploadListener;
    private AnimationDrawable voiceAnimation;
    //录好语音文件的地址
    public String recordPath = null;
    /**
     * sentPath and sentDuration are copied from recordPath and recordSeconds only after a
     * successful upload, and they stay readable after the dialog is dismissed.
     */
    public String sentPath = null;
    public int sentDuration = 0;
    //录音秒数
    private int recordSeconds = 0;
    //播放秒数
    private int playbackSeconds = 0;
    //是否正在录音
    private boolean recording = false;
    //用来标识 录音 还是 试听
    private boolean recordFinished = false;

    /**
     * Replaced on every startRecording. Released in stopRecording only while recording, and again
     * in onDestroyView.
     */
    private MediaRecorder recorder = null;
    /**
     * Recreated on every startPlayback and released in onDestroyView; a failed start leaves it
     * null.
     */
    private MediaPlayer player = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * timerTask runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself before doing any work, so it keeps ticking every second until stopRecording
     * or stopPlayback removes it.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            // Recording mode: single digits get a leading zero, so 7 shows as "07s" and 12 as
            // "12s". Reaching 60 ends the recording automatically.
            if (!recordFinished) {
                recordSeconds++;
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                if (recordSeconds >= 60) {
                    stopRecording();
                }
            } else {
                // Playback mode: startPlayback seeds playbackSeconds with recordSeconds. From 5 it
                // falls to -1 after six ticks, and on the seventh tick stopRecording runs. That
                // removes the timer, and because recording is false it leaves the recorder alone.
                if (playbackSeconds < 0) {
                    stopRecording();
                }
                playbackSeconds--;
            }
        }
    };

    public static AddAccostAudioDialogFragment newInstance() {
        return new AddAccostAudioDialogFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable
            Bundle bundle) {
        // Inflated with no parent, so the dialog width is applied in onStart instead.
        return layoutInflater.inflate(R.layout.dialog_fragment_add_accost_audio, null);
    }

    /**
     * Each object is nulled after release so later null checks never reach a released instance.
     */
    @Override
    public void onDestroyView() {
        if (player != null) {
            player.release();
        }
        player = null;
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        //释放audio焦点
        abandonAudioFocus();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Leaving the screen ends an active recording, which puts the dialog into review mode, or
        // stops a running playback.
        super.onPause();
        if (!recordFinished) {
            if (recording) {
                stopRecording();
            }
        } else {
            if (player != null && player.isPlaying()) {
                stopPlayback();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws when the fragment is not shown as a dialog. The window is then
        // stretched to the full screen width in pixels.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
    }

    @OnClick({R.id.iv_center_icon, R.id.iv_close_voice_bottom, R.id.iv_send_voice, R.id.iv_cancel_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_icon:
                // Before a recording is finished, the centre button toggles recording; after that
                // it toggles playback of the recorded file.
                if (!recordFinished) {
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    } else {
                        startPlayback();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                resetRecord();
                break;
            case R.id.iv_close_voice_bottom:
                //关闭录音
                //关闭录音按钮
                if (!recordFinished) {
                    if (recording) {
                        stopRecording();
                    }
                }
                // Recorder and player are not released here; that happens in onDestroyView after
                // dismiss.
                if (player != null && player.isPlaying()) {
                    stopPlayback();
                }


                dismiss();
                break;
            case R.id.iv_send_voice:
                // recordPath is null before the first recording, and again after resetRecord or a
                // failed startRecording.
                if (recordPath != null) {
                    // The check uses the whole seconds counted by timerTask, so a clip stopped at
                    // 2 is refused while 3 passes.
                    if (recordSeconds < 3) {
                        showToast("语音不能小于3秒");
                        return;
                    }
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    }
                    showProgress("发送中");
                    UploadTask task = new UploadTask();
                    task.setType(1);
                    task.setSourcePath(recordPath);
                    // Both outcome callbacks do their work through runOnUiThread before they touch
                    // views or fields.
                    UploadManager.getInstance().upload("accost/voice", task, new UploadManager.UploadListener() {
                        @Override
                        public void onUploadProgress(UploadTask task, long uploadedLength, long totalLength) {

                        }

                        @Override
                        public boolean isCancelled() {
                            return false;
                        }

                        @Override
                        public void setCancelled(boolean cancelled) {

                        }

                        @Override
                        public void onUploadSuccess(UploadTask task) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sentPath = recordPath;
                                    sentDuration = recordSeconds;

                                    // Example: a result URL u for a 7-second clip becomes
                                    // u?duration=7.
                                    recordUrl = task.getResultUrl() + "?duration=" + recordSeconds;
                                    dismissProgress();
                                    if (uploadListener != null) {
                                        uploadListener.onAudioUploaded(recordUrl);
                                    }
                                    // The listener is called before dismiss, so it receives the
                                    // URL while the dialog is still attached.
                                    dismiss();
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed(String errorMessage, UploadTask task) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    showToast("发送失败");
                                }
                            });
                        }
                    });
                } else {
                    showToast("请先录音");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the bottom icon to its static frame even if no animation was ever started.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoiceBottom.setImageResource(R.mipmap.voice_00);
    }

    public void setUploadListener(AudioUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //实现AudioManager.OnAudioFocusChangeListener接口
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // AudioFocusRequest exists only from API 26. On older devices focusRequest stays null and
        // the listener-based focus calls are used.
        if (android.os.Build.VERSION.SDK_INT >= 26) {    //构建音频焦点请求
            focusRequest = new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
        //获取最新的audio录音焦点，所以会停止其他音乐播放
        requestAudioFocus();
    }

    //录音波纹动画（真正录音开始后执行）
    public void startVoiceAnimation() {
        ivVoiceBottom.setImageResource(R.drawable.animation_voice_icon);
        // The cast assumes the animation_voice_icon drawable is an AnimationDrawable.
        voiceAnimation = (AnimationDrawable) ivVoiceBottom.getDrawable();
        voiceAnimation.start();
    }

    //开始录音
    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder is prepared; the catch block removes it again if
        // setup fails.
        handler.postDelayed(timerTask, 1000);

        // Any recorder left from an earlier attempt is released before a new one is built.
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // AAC audio in an ADTS container, mono, 128 kbps at 44.1 kHz.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            // Chooses the first available of external cache, internal cache and the app audio
            // directory. The current time in milliseconds prefixes the name, so each recording
            // gets its own file.
            if (getActivity().getExternalCacheDir() != null) {
                recordPath = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() +
                        "Ateen_Audio.mp3").getAbsolutePath();
            } else {
                if (getActivity().getCacheDir() != null) {
                    recordPath = new File(getActivity().getCacheDir(), System.currentTimeMillis() +
                            "_Audio.mp3").getAbsolutePath();
                } else {
                    recordPath = FileDirs.getAppDir(getActivity(), AppConfig.AUDIO_DIR) + "/" + System.currentTimeMillis() + "_Audio.mp3";
                }
            }

            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            // recording is set only after start succeeds, so stopRecording never calls stop on a
            // recorder that never started.
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            // Every setup failure is handled as a missing microphone permission. The timer,
            // counter and UI are rolled back, then the permission is requested, and a denial
            // offers to open the app settings.
            e.printStackTrace();
            recording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);
            // Clearing recordPath here makes the send button answer with its "record first" toast.
            resetRecord();
            showToast("请先开通录音权限");
            PermissionHelper.request(getActivity(), "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            //用户拒绝授权，引导或强制去设置
                            DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                                AppUtils.openAppSettings(getActivity());
                                dialog.dismiss();
                            }).show();
                        }
                    });
        }
    }

    //停止录音
    private void stopRecording() {
        // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for example
        // when it is stopped right after start. In that case release is skipped here and happens
        // on the next startRecording or in onDestroyView.
        if (recording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        // Once this is true, the centre button and timerTask switch to playback mode until
        // resetRecord clears it.
        recordFinished = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    //播放录音
    private void startPlayback() {
        // Without a file there is nothing to play, so the dialog closes.
        if (recordPath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }
        // The countdown starts from the recorded length, so a 5-second clip counts 5, 4, ... down.
        playbackSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        if (player != null) {
            player.release();
        }
        player = null;
        player = new MediaPlayer();
        try {
            // Normal completion routes through stopPlayback, which also removes the countdown
            // timer.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            player.setDataSource(recordPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The timer below is still posted after a failure, so the countdown later ends through
            // stopRecording.
            player.release();
            player = null;
        }
        handler.postDelayed(timerTask, 1000);
    }

    //停止播放录音
    private void stopPlayback() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
    }

    //audio焦点获取
    private void requestAudioFocus() {
        // Looked up once and then reused by abandonAudioFocus.
        if (audioManager == null) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //录音焦点请求，会控制其他音乐停止播放
            audioManager.requestAudioFocus(focusRequest);
        } else {
            //录音焦点请求，会控制其他音乐停止播放
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    //录音，试听文件重置
    private void resetRecord() {
        // Any running playback is stopped before the file reference is dropped.
        if (player != null) {
            if (player.isPlaying()) {
                stopPlayback();
            }
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        recordPath = null;

        recordFinished = false;
        recordSeconds = 0;

        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    //释放audio录音焦点，使其他播放按钮播放。包括其他播放器，直播声音等
    private void abandonAudioFocus() {
        // Returns early when requestAudioFocus never obtained the service.
        if (audioManager == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //释放audio焦点
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Receives the uploaded URL with the duration query, called on the UI thread right before the
     * dialog dismisses.
     */
    public interface AudioUploadListener {
        void onAudioUploaded(String url);
    }
}
