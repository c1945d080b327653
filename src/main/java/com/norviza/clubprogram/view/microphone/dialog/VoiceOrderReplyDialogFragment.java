/*
 * Runs a dialog in which the user records a short microphone clip, replays it, uploads it and then
 * sends it as a reply to an order passed in through newInstance. Taps on the bound views all go
 * through onViewClicked, which moves a small state machine held in recording, recordingFinished
 * and recordingPath. The local recording, its replay and the uploaded clip all share one
 * MediaPlayer field and one self-reposting timerTask, so each start path releases or stops
 * whatever the other left behind. A successful upload copies the clip into voicePath,
 * voiceDuration and replyVoiceUrl, and the reply button sends those through the presenter. The
 * presenter answers through onReplySuccess or onReplyFailed, which notify the ReplyListener and
 * close the dialog.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VoiceMessageBean;

import java.io.File;
import java.util.Objects;

import permission.PermissionHelper;

import app.dialog.CommonWarningDialog;

import presenter.SummonReplyView;
import presenter.SummonReplyPresenter;

import config.AppConfig;

import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

/**
 * description：语音接单回复对话框
 */
public class VoiceOrderReplyDialogFragment extends BaseMvpDialogFragment<SummonReplyPresenter> implements SummonReplyView {
    @BindView(R.id.layout_voice_all)
    RelativeLayout layoutVoiceAll;//录音面板
    @BindView(R.id.iv_voice_bottom)
    ImageView ivVoiceBottom;//语音动图
    @BindView(R.id.view_start_record)
    LinearLayout viewStartRecord;//开始录音面板容器
    @BindView(R.id.tv_reply)
    TextView tvReplay;//语音回复
    @BindView(R.id.layout_voice)
    FrameLayout layoutVoiceItem;//一条语音的容器
    @BindView(R.id.view_voice_home)
    FrameLayout viewVoiceHome;//语音面板收起时

    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoiceContent;//语音播放动画
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;//一条语音的播放按钮

    @BindView(R.id.tv_title)
    TextView tvTitle;//接单成功
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;//请录制超过3s的音频回复接单
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;//录音时长
    @BindView(R.id.tv_voice_content)
    TextView tvVoiceContent;//录音内容的一些说明
    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;//xxxx主题接单
    @BindView(R.id.tv_duration)
    TextView tvDuration;//语音的时长
    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;//关闭一条语音，重新录制
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;//取消
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;//发送
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;//中间的按钮
    /**
     * Set only by startRecording and cleared by resetRecording, so a null value tells the send and
     * replay paths that no usable clip exists.
     */
    public String recordingPath = null;//本地录音的路径
    /**
     * Copy of recordingPath taken when the upload succeeds, so it survives the reset that clears
     * recordingPath; playRemoteVoice plays this local file.
     */
    public String voicePath = null;//要回复的语音的本地路径
    public int voiceDuration = 0;//要回复的语音的长度
    /**
     * Counted in whole timer ticks, not measured from the file, so a clip stopped at 2.9 s counts
     * as 2 and fails the 3-second send check.
     */
    private int recordSeconds = 0;//录音的时长
    private int playSeconds = 0;//播放录音的时长
    /**
     * recording is true only while the MediaRecorder is running; recordingFinished switches the
     * centre button and timerTask from record mode to replay mode.
     */
    private boolean recording = false;//是否正在录音
    private boolean recordingFinished = false;//录音是否结束
    private MediaRecorder recorder = null;//录音
    /**
     * The replay of the recording and the playback of the uploaded clip both use this one player,
     * so each start releases the previous instance.
     */
    private MediaPlayer player = null;//播放
    private AnimationDrawable voiceAnimation;//录音动画的效果
    /**
     * Bound to the looper of the thread that constructs the fragment, and timerTask runs there, so
     * it can touch views directly.
     */
    private Handler handler = new Handler();
    private AudioManager.OnAudioFocusChangeListener focusListener;//处理焦点变换的监听器
    private AudioFocusRequest audioFocusRequest;
    private AudioManager audioManager;
    private ReplyListener listener;
    private ChatOrderBean chatOrder;//接的订单
    private String replyVoiceUrl;//远端语音的地址
    /**
     * Ticks once a second in two modes chosen by recordingFinished: counting up while recording,
     * or counting down as a fallback stop while replaying.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before doing any work, so the only way to stop the loop is
            // handler.removeCallbacks; stopRecording calls it, which also cancels the tick just
            // posted.
            handler.postDelayed(this, 1000);
            if (!recordingFinished) {//录音中
                recordSeconds++;
                // Pads single digits, so 7 shows as "07s" and 12 as "12s".
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");

                // The 60th tick ends the take, which caps a recording at about one minute.
                if (recordSeconds >= 60) {//录制超过1分钟则停止
                    stopRecording();
                }

            } else {//播放中
                // Seeded from recordSeconds in playRecording. With a 5-second clip the checks see
                // 5, 4, 3, 2, 1, 0, and the seventh tick sees -1 and stops, normally after the
                // completion listener has already done so. With recording false, stopRecording
                // skips the recorder and only cancels the timer and restores the buttons.
                if (playSeconds < 0) {//播放时长已到
                    stopRecording();
                }
                playSeconds--;
            }
        }
    };

    /**
     * 重新进行录音，即显示未开始录音的状态
     */
    private void resetRecording() {
        // Stops a replay first so that no sound keeps playing from a file the state no longer
        // points to.
        if (player != null && player.isPlaying()) {
            stopPlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        // Clearing the path and the finished flag sends the next centre tap back to
        // startRecording; the old file is left on disk.
        recordingPath = null;
        recordingFinished = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("\u70b9\u51fb\u5f55\u97f3");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Takes audio focus before the user can record or replay, and stops any playback of the
     * uploaded clip because it would hold the shared player.
     */
    private void showVoicePanel() {
        requestAudioFocus();
        layoutVoiceAll.setVisibility(View.VISIBLE);
        viewVoiceHome.setVisibility(View.GONE);
        stopVoicePlayback();
    }

    private void hideVoicePanel() {
        // Closing the panel discards any recording that was not uploaded and frees the shared
        // player, so the next replay builds a new one.
        resetRecording();
        layoutVoiceAll.setVisibility(View.GONE);
        viewVoiceHome.setVisibility(View.VISIBLE);
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    /**
     * 播放录音
     */
    private void playRecording() {
        // Losing the path after a finished take is treated as fatal: the whole dialog is dismissed
        // rather than reset.
        if (recordingPath == null) {//录音路径为空，不能播放
            showToast("\u51fa\u9519\uff0c\u8bf7\u91cd\u65b0\u5f55\u5236");
            dismiss();
            return;
        }
        // Seeds the timer's countdown, so a replay is forced to stop about two ticks after the
        // recorded length even if completion never fires.
        playSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // A player left over from stopPlayback has only been stopped, so it is released here
        // before a fresh one is created.
        if (player != null) {
            player.release();
        }
        player = null;
        player = new MediaPlayer();//创建音频播放器
        try {
            // Registered before setDataSource, so the end of the file resets the icon and cancels
            // the timer in the same way a manual stop does.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            player.setDataSource(recordingPath);
            // The synchronous prepare is acceptable for a local cache file; any failure falls into
            // the catch, which restores the paused icon and skips the timer.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            return;
        }
        // Started only after playback has really begun, so a failed prepare leaves no countdown
        // running.
        handler.postDelayed(timerTask, 1000);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The first tick is queued before the recorder is prepared; the catch below removes it
        // again if setup fails.
        handler.postDelayed(timerTask, 1000);
        recorder = null;
        recorder = new MediaRecorder();
        try {
            //指定音频来源（麦克风）
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //指定音频输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //指定音频编码方式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Mono AAC at 128 kbps and 44.1 kHz; the file gets an .mp3 name, but its content is
            // the AAC ADTS stream chosen above.
            recorder.setAudioChannels(1);//单声道录音
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            //指定录音文件保存的路径
            if (this.activity.getExternalCacheDir() != null) {
                recordingPath = new File(this.activity.getExternalCacheDir(), System.currentTimeMillis() + "Ateen_Audio.mp3").getAbsolutePath();
            } else if (this.activity.getCacheDir() != null) {
                recordingPath = new File(this.activity.getCacheDir(), System.currentTimeMillis() + "_Audio.mp3").getAbsolutePath();
            } else {
                recordingPath = FileDirs.getAppDir(this.activity, AppConfig.AUDIO_DIR) + "/" + System.currentTimeMillis() + "_Audio.mp3";
            }

            recorder.setOutputFile(recordingPath);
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
            showToast("\u8bf7\u5148\u5f00\u901a\u5f55\u97f3\u6743\u9650");
            PermissionHelper.request(getActivity(), "\u5f55\u97f3\u529f\u80fd\u9700\u8981\u624b\u673a\u7684\u9ea6\u514b\u98ce\u6743\u9650", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    // After a denial the confirm dialog offers to open the app's system settings
                    // page, where the permission can be turned on by hand.
                    DialogUtils.createConfirmDialog(getActivity(), "\u53bb\u7533\u8bf7\u5f55\u97f3\u6743\u9650", "\u5f55\u97f3\u6743\u9650\u88ab\u4f60\u7981\u6b62\u4e86\uff0c\u662f\u5426\u8981\u53bb\u91cd\u65b0\u8bbe\u7f6e\uff1f", (dialog, which) -> {
                        openSettings(dialog, which);
                    }).show();
                }

                private void openSettings(DialogInterface dialog, int which) {
                    AppUtils.openAppSettings(getActivity());
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 停止播放录音
     */
    private void stopPlayback() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        // Reaching this with no player only shows a notice; the icon and timer have already been
        // reset above.
        if (player == null) {
            showToast("\u60a8\u8fd8\u6ca1\u64ad\u653e\u4efb\u4f55\u97f3\u9891");
        } else {
            // Stops without releasing, so isPlaying turns false and the next centre tap goes to
            // playRecording, which releases this instance.
            player.stop();
        }
    }

    /**
     * 结束录音
     */
    private void stopRecording() {
        // The recorder is touched only while it runs, so the same method can end a replay through
        // timerTask without hitting a stopped recorder.
        if (recording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
                recorder.release();
            }
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        // Setting this flag switches the centre button to replay mode and reveals the cancel and
        // send buttons.
        recordingFinished = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the uploaded-clip controls: stops the shared player only if it is playing, cancels
     * the Lottie animation and restores the play icon.
     */
    private void stopVoicePlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (ivVoiceContent != null) {
            ivVoiceContent.cancelAnimation();
        }

        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * 放弃音频焦点
     */
    private void abandonAudioFocus() {
        // audioManager is created lazily by requestAudioFocus, so when focus was never requested
        // there is nothing to give up.
        if (audioManager == null) {
            return;
        }
        // The branch matches requestAudioFocus: on API 26 and later the request object from
        // onViewCreated is used, earlier versions use the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * The order is stored under the key that onViewCreated reads back; a fragment built without
     * this factory dismisses itself on creation.
     */
    public static VoiceOrderReplyDialogFragment newInstance(ChatOrderBean chatOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatOrderBean", chatOrderBean);
        VoiceOrderReplyDialogFragment fragment = new VoiceOrderReplyDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void playRemoteVoice() {
        // Does nothing until an upload has filled voicePath, or after the clip has been deleted.
        if (StringUtils.isEmptyOrNull(voicePath)) {
            return;
        }
        // The animation and the pause icon are set before playback starts; the completion listener
        // puts them back through stopVoicePlayback.
        ivVoiceContent.playAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        if (player != null) {
            player.release();
            player = null;
        }
        if (player == null) {
            player = new MediaPlayer();//创建音频播放器

            try {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopVoicePlayback();
                    }
                });
                player.setDataSource(voicePath);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
    }

    private void requestAudioFocus() {
        // Fetched on first use from the host activity; if the service cannot be obtained, focus is
        // simply not requested.
        if (audioManager == null) {
            audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        // Asks for transient focus only; the result is not checked, so recording and replay go
        // ahead even when focus is refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            //音乐流，临时获取焦点
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReplyFailed(String str) {
        // Only a failure message containing one specific marker text closes the dialog and cancels
        // through the listener; any other failure leaves the dialog open.
        if (!TextUtils.isEmpty(str) && str.contains("\u8d85\u65f6")) {
            if (this.listener != null) {
                this.listener.onCancel();
            }
            dismiss();
        }
    }

    public void startVoiceAnimation() {
        // The cast below relies on this resource being a frame animation, so it yields an
        // AnimationDrawable.
        ivVoiceBottom.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoiceBottom.getDrawable();
        voiceAnimation.start();
    }

    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoiceBottom.setImageResource(R.mipmap.voice_00);
    }

    @Override
    protected SummonReplyPresenter createPresenter() {
        return new SummonReplyPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog window sizing in onStart decides the width
        // rather than any container.
        return inflater.inflate(R.layout.dialog_fragment_voice_order_reply, null);
    }

    @Override
    public void onDestroyView() {
        // Frees both media objects and then drops audio focus when the view goes away, so nothing
        // keeps the microphone or the speaker.
        if (player != null) {
            player.release();
        }
        player = null;
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        abandonAudioFocus();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Going to the background ends an active take, which keeps the clip so far and offers
        // send; if a take is finished, an ongoing replay is stopped instead.
        if (!recordingFinished) {//录音中
            if (recording) {//是否在录音中
                stopRecording();
            }
        } else {//录音结束，在播放
            if (player != null && player.isPlaying()) {
                stopPlayback();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fails fast if the fragment is not shown as a dialog, since the window setup below needs
        // one.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the dialog to the full screen width over a transparent background.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.iv_cancel_record, R.id.iv_center_icon, R.id.view_start_record, R.id.iv_send_voice, R.id.tv_cancel, R.id.tv_reply, R.id.iv_close_voice_bottom, R.id.iv_close_voice, R.id.layout_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_start_record://展开录音面板
                showVoicePanel();
                break;
            case R.id.iv_cancel_record://取消录音
                resetRecording();
                break;
            case R.id.iv_close_voice_bottom://关闭录音界面
                // Any active take is finalised first so the recorder is released; hideVoicePanel
                // then discards it together with the replay state.
                if (!recordingFinished) {//录音中
                    if (recording) {//是否在录音中
                        stopRecording();
                    }
                }
                if (player != null && player.isPlaying()) {
                    stopPlayback();
                }
                hideVoicePanel();
                break;
            case R.id.iv_center_icon://录音
                // Before a take is finished the button toggles between start and stop; afterwards
                // it toggles replay of the recorded clip.
                if (!recordingFinished) {//录音中
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {//播放录音
                    // Any exception from replay is swallowed, so a failure only leaves the icon as
                    // the catch inside playRecording set it.
                    try {
                        if (player != null && player.isPlaying()) {
                            stopPlayback();
                        } else {
                            playRecording();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.iv_send_voice://发送录音
                if (recordingPath == null) {
                    showToast("\u8bf7\u5148\u5f55\u97f3");
                    return;
                }
                // Rejects short takes measured in timer ticks; for example a take with
                // recordSeconds at 2 is refused.
                if (recordSeconds < 3) {
                    showToast("\u8bed\u97f3\u4e0d\u80fd\u5c0f\u4e8e3\u79d2");
                    return;
                }
                if (player != null && player.isPlaying()) {
                    stopPlayback();
                }
                showProgress("\u53d1\u9001\u4e2d");
                UploadTask uploadTask = new UploadTask();
                // Uploads the local file to the "pm/voice" target; the callbacks may arrive off
                // the main thread, so the view work is posted with runOnUiThread.
                uploadTask.setType(1);
                uploadTask.setSourcePath(recordingPath);
                UploadManager.getInstance().upload("pm/voice", uploadTask, new UploadManager.UploadListener() {
                    @Override
                    public void setCancelled(boolean cancelled) {

                    }

                    @Override
                    public void onUploadProgress(UploadTask uploadTask, long curSize, long total) {

                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onUploadSuccess(UploadTask uploadTask) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Returns early when the bound view is already null, so a late
                                // callback changes nothing.
                                if (layoutVoiceItem == null) {
                                    return;
                                }
                                // Must read recordingPath and recordSeconds before hideVoicePanel,
                                // because its resetRecording nulls the path and zeroes the count.
                                voicePath = recordingPath;
                                voiceDuration = recordSeconds;
                                layoutVoiceItem.setVisibility(View.VISIBLE);
                                tvDuration.setText(String.format("%s''", recordSeconds));

                                // Appends the length in seconds to the uploaded URL, so a
                                // 12-second take gets "?duration=12" and the duration label shows
                                // 12''.
                                replyVoiceUrl = uploadTask.getResultUrl() + "?duration=" + recordSeconds;
                                viewStartRecord.setVisibility(View.GONE);
                                dismissProgress();
                                hideVoicePanel();
                            }
                        });

                    }

                    @Override
                    public void onUploadFailed(String msg, UploadTask uploadTask) {
                        showToast("\u53d1\u9001\u5931\u8d25");
                        activity.runOnUiThread(() -> dismissProgress());
                    }
                });
                break;
            case R.id.iv_close_voice://删除语音
                // Deleting the uploaded clip clears replyVoiceUrl, which blocks the reply button
                // until a new clip is uploaded.
                viewStartRecord.setVisibility(View.VISIBLE);
                layoutVoiceItem.setVisibility(View.GONE);
                replyVoiceUrl = null;
                voicePath = null;
                stopVoicePlayback();
                break;
            case R.id.layout_voice://播放已上传的语音
                if (player != null && player.isPlaying()) {
                    stopVoicePlayback();
                } else {
                    playRemoteVoice();
                }
                break;
            case R.id.tv_cancel:
                // In this warning dialog the cancel callback, relabelled by setCancelText, is the
                // one that abandons the order; onConfirm only closes the warning.
                CommonWarningDialog closeDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void cancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                        dismiss();
                    }
                }, "\u60a8\u5df2\u63a5\u5355\u6210\u529f\uff0c\u9000\u51fa\u5c06\u65e0\u6cd5\u56de\u590d\u3002\u6d6a\u8d391\u6b21\u63a5\u5355\u673a\u4f1a\u3002");
                closeDialog.setCancelText("\u9000\u51fa\u63a5\u5355");
                closeDialog.setConfirmText("\u53d6\u6d88");
                closeDialog.show();
                break;
            case R.id.tv_reply:
                // Ignores rapid repeat taps, so a double tap does not send the reply twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (chatOrder == null) {
                    dismiss();
                    return;
                }
                if (StringUtils.isEmptyOrNull(replyVoiceUrl)) {
                    showToast("\u8bf7\u5148\u5f55\u97f3");
                    return;
                }
                // Carries both the local file and the uploaded URL with its length; the
                // presenter's answer arrives through onReplySuccess or onReplyFailed.
                VoiceMessageBean voice = new VoiceMessageBean();
                voice.setLength(voiceDuration);
                voice.setLocalPath(voicePath);
                voice.setRemotePath(replyVoiceUrl);
                presenter.replyOrder(chatOrder, replyVoiceUrl, 2, null, voice);

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the order passed through newInstance the dialog cannot reply, so it closes
        // before any view is filled.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        chatOrder = (ChatOrderBean) getArguments().getSerializable("chatOrderBean");
        if (chatOrder == null) {
            dismiss();
            return;
        }
        tvTitle.setText("\u63a5\u5355\u6210\u529f");
        tvVoiceTitle.setText("\u8bf7\u5f55\u5236\u8d85\u8fc73s\u7684\u97f3\u9891\u56de\u590d\u63a5\u5355");
        tvReplay.setText("\u8bed\u97f3\u56de\u590d");
        tvVoiceContent.setText("\u8bf7\u6839\u636e\u5bf9\u65b9\u8bdd\u9898\u5185\u5bb9\u9488\u5bf9\u6027\u56de\u590d\n\u66f4\u6709\u673a\u4f1a\u83b7\u5f97\u5c0f\u54e5\u54e5\u7684\u79c1\u804a\u642d\u8baa\n\u8bf7\u52ff\u4f7f\u7528\u7b80\u5355\u7684\u8bcd\u8bed\u6577\u884d\u56de\u590d");
        tvOrderContent.setText("\u8bed\u97f3\u63a5\u5355\uff1a" + chatOrder.getChatTopicName());
        imgCloseVoiceItem.setVisibility(View.VISIBLE);
        // Intercepts the back key to show the same exit warning as the cancel button; reacting
        // only to ACTION_DOWN fires it once per press, and returning true stops the default
        // dismiss.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    CommonWarningDialog closeDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void cancel() {
                            if (listener != null) {
                                listener.onCancel();
                            }
                            dismiss();
                        }
                    }, "\u60a8\u5df2\u63a5\u5355\u6210\u529f\uff0c\u9000\u51fa\u5c06\u65e0\u6cd5\u56de\u590d\u3002\u6d6a\u8d391\u6b21\u63a5\u5355\u673a\u4f1a\u3002");
                    closeDialog.setCancelText("\u9000\u51fa\u63a5\u5355");
                    closeDialog.setConfirmText("\u53d6\u6d88");
                    closeDialog.show();
                    return true;
                }
                return false;
            }
        });
        // A no-op listener: focus loss does not pause recording or playback, but the framework
        // calls need a listener object.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // Built only on API 26 and later, matching the version branches in requestAudioFocus and
        // abandonAudioFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
    }

    @Override
    public void onReplySuccess(int orderId) {
        // The order id is not used; success notifies the listener and closes the dialog.
        if (listener != null) {
            listener.onDone();
        }
        dismiss();
    }

    /**
     * 该页面的操作监听
     */
    public interface ReplyListener {
        /**
         * 接单操作完成
         */
        void onDone();

        /**
         * 取消接单
         */
        void onCancel();
    }
}
