/*
 * Records a microphone clip, lets the user play it back, and uploads it once it is at least 15
 * seconds long. The result URL, with the duration appended, is handed to an UploadCallback. A
 * single center icon drives a small state machine over the recording and recorded flags: idle to
 * recording, recording to recorded, and in the recorded state it toggles playback. One timerTask
 * on the Handler counts recording seconds and stops recording at 60; it also ticks during
 * playback. Starting a recording or a successful playback posts the timer, and both stop methods
 * remove it.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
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
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.utils.AudioSensorBinder;

import config.AppConfig;

import java.util.Objects;

import permission.PermissionHelper;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.PermissionLists;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

public class DynamicVoiceDialogFragment extends BaseDialogFragment implements UploadManager.UploadListener {

    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;

    /**
     * Set when recording starts and cleared by resetRecording; the send button reads null as
     * meaning no clip exists yet.
     */
    public String audioPath = null;
    private AnimationDrawable voiceAnimation;

    /**
     * Must be set before an upload succeeds, because onUploadSuccess calls it directly.
     */
    private UploadCallback uploadCallback;

    /**
     * Bound to the looper of the thread that creates the fragment; timerTask runs there and
     * updates views.
     */
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder audioSensorBinder = null;
    /**
     * Counted up by timerTask while recording. It is also the length checked against the 15-second
     * minimum and appended to the upload URL.
     */
    private int recordSeconds = 0;
    /**
     * Reset to recordSeconds at each playback start and decremented on every tick.
     */
    private int playbackSeconds = 0;
    /**
     * True only between a successful recorder.start and stopRecording, so stopRecording knows
     * whether a live recorder exists.
     */
    private boolean recording = false;
    /**
     * Becomes true when recording stops and switches both the center icon and the timer into
     * playback mode.
     */
    private boolean recorded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three are freed because the view holding the controls is gone; nulling them lets
        // later checks see there is nothing to free.
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a running recording has a pending tick to remove and a recorder to stop.
        // resetRecording then discards any clip, so pausing always returns to the initial state.
        if (recording) {
            stopRecording();
            stopVoiceAnimation();
            handler.removeCallbacks(timerTask);
        }
        resetRecording();
    }

    @OnClick({R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.layout_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_container:
                dismiss();
                break;
            // What the icon does depends on state: with no clip it starts or stops recording, and
            // with a clip it toggles playback. Example: the first tap records, the second stops
            // and sets recorded, and the third plays.
            case R.id.iv_center_icon:
                if (!recorded) {
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    // A null player (never played) or one stopped after completion both lead to a
                    // fresh startPlayback.
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    } else {
                        startPlayback();
                    }
                }
                break;
            // Cancel is shown only after stopRecording, so recording is already false when this
            // runs.
            case R.id.iv_cancel_record:
                resetRecording();
                break;
            case R.id.iv_send_voice:
                if (audioPath != null) {
                    // Example: a clip stopped at 12 seconds gets the toast and is not sent, while
                    // one stopped at 15 passes.
                    if (recordSeconds < 15) {
                        showToast("语音不能小于15秒");
                        return;
                    }
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    }
                    showProgress("上传中");
                    UploadTask task = new UploadTask();
                    task.setType(1);
                    task.setSourcePath(audioPath);
                    // Results come back through onUploadSuccess or onUploadFailed, which post
                    // their UI work to the activity's UI thread.
                    UploadManager.getInstance().upload("voice-verification", task, this);
                } else {
                    showToast("请先录音");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width and a transparent background; SOFT_INPUT_ADJUST_RESIZE resizes the
        // window when a keyboard appears.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Title and body are found by id here because they are not among the bound fields.
        TextView tvTitle = view.findViewById(R.id.tv_voice_title);
        TextView tvContent = view.findViewById(R.id.tv_voice_content);

        tvTitle.setText("请录制你的语音动态");
        tvContent.setText("请录制超过15s的音频\n你可以读一个故事、唱首歌等");
    }

    /**
     * Builds a new MediaPlayer for every play. The previous player and sensor binder are released
     * first, so only one of each is alive.
     */
    private void startPlayback() {
        // The countdown starts from the recorded length: a 20-second clip gives 20, then 19, 18
        // and so on, one step per tick.
        playbackSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        player = new MediaPlayer();
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) getActivity(), player);
        audioSensorBinder.register();
        try {
            // When the clip ends on its own, stopPlayback resets the icon and removes the tick.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            player.setDataSource(audioPath);

            // prepare is synchronous, so start runs only once the file is ready.
            player.prepare();
            player.start();

        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        // Reached only after start succeeds; a failure returns above without posting a tick.
        handler.postDelayed(timerTask, 1000L);
    }


    /**
     * Resets the icon and removes the tick. It stops the player without releasing it, so isPlaying
     * turns false and the next tap builds a new player through startPlayback.
     */
    private void stopPlayback() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
    }


    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The tick is posted before the recorder starts, which is why the catch has to remove it
        // again.
        handler.postDelayed(timerTask, 1000L);
        if (recorder != null) {
            recorder = null;
        }
        recorder = new MediaRecorder();
        try {
            // Mono AAC in an ADTS stream, at 128 kbps and 44.1 kHz.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            // The file name is fixed, so each new recording overwrites the previous one.
            audioPath = FileDirs.getAppDir(getActivity(), AppConfig.AUDIO_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            recording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);
            resetRecording();
            showToast("请先开通录音权限");
            PermissionHelper.request(getActivity(), "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialogInterface, i) -> openSettings(dialogInterface, i)).show();
                }

                private void openSettings(DialogInterface dialogInterface, int i) {
                    AppUtils.openAppSettings(getActivity());
                    dialogInterface.dismiss();
                }
            });
        }
    }

    /**
     * Can be called when nothing is recording, for example from the timer; it then skips the
     * recorder and only switches to the recorded state. MediaRecorder.stop throws a
     * RuntimeException if it is stopped before any data arrives, so it is caught, and release runs
     * in every case.
     */
    private void stopRecording() {
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                recorder.release();
            }
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        // From here on the center icon toggles playback and the timer counts down instead of up.
        recorded = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the controls to the idle state and drops the clip, but leaves the recording flag as
     * it is; callers stop a running recording first.
     */
    private void resetRecording() {
        if (player != null && player.isPlaying()) {
            stopPlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        audioPath = null;
        recorded = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    // Ticks every second: counts recording time, or counts down playback time
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps a steady one-second cadence, and only removeCallbacks ends the
            // loop.
            handler.postDelayed(this, 1000L);
            if (!recorded) {
                recordSeconds++;
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                // Example: on the tick that takes recordSeconds from 59 to 60, the display shows
                // 60s and recording stops, so clips are capped at 60 seconds.
                if (recordSeconds >= 60) {
                    stopRecording();
                }
            } else {
                if (playbackSeconds < 0) {
                    stopRecording();
                }
                playbackSeconds--;
            }
        }
    };

    /**
     * Must be called before the send button is used, because the success path calls this callback
     * without a null check.
     */
    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public interface UploadCallback {
        void onUploadSuccess(String url);
    }

    /**
     * The drawable from animation_voice_icon must be an AnimationDrawable, or the cast throws.
     */
    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Safe to call before any animation has started; the still image resets the icon either way.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public void onUploadProgress(UploadTask task, long num, long total) {

    }

    /**
     * The result is posted to the activity's UI thread before any views are touched. A fragment
     * with no activity ignores the result.
     */
    @Override
    public void onUploadSuccess(UploadTask task) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Example: a result URL u with 20 recorded seconds becomes u?duration=20.
                String url = task.getResultUrl()+"?duration="+recordSeconds;

                uploadCallback.onUploadSuccess(url);
                dismissProgress();
                dismiss();
            }
        });
    }

    @Override
    public void onUploadFailed(String msg, UploadTask uploadTask) {
        // Without an activity there is no UI thread to post to, so the failure is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重新上传");
            }
        });
    }

    /**
     * Cancellation is not supported: setCancelled ignores its argument and isCancelled always
     * returns false.
     */
    @Override
    public void setCancelled(boolean cancelled) {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
