/*
 * Runs the reply dialog shown after a chat order is accepted, letting the user answer with text or
 * a recorded voice clip plus an optional photo. Media is uploaded through UploadManager first, and
 * the returned URLs are kept in fields until the reply button hands them to the presenter, whose
 * result comes back through onReplySuccess or onReplyFailed and is passed on to the ReplyListener.
 * Recording and playback share one MediaPlayer, one MediaRecorder and a one-second Handler timer.
 * The recording/recordDone flags decide what the centre icon does next. A clip must be recorded,
 * stopped and uploaded before it can be sent as a voice reply.
 */
package com.norviza.clubprogram.view.microphone.dialog;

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
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VoiceMessageBean;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import permission.PermissionHelper;

import app.dialog.CommonWarningDialog;

import presenter.SummonReplyPresenter;
import presenter.SummonReplyView;

import config.AppConfig;

import app.util.ClickThrottle;
import app.util.DialogUtils;
import app.util.FileDirs;
import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.AppUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

/**
 * Presenter-backed dialog fragment. Most views are bound by ButterKnife, so they can only be
 * touched between onViewCreated and onDestroyView.
 */
public class SummonReplyDialogFragment extends BaseMvpDialogFragment<SummonReplyPresenter> implements SummonReplyView {
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;

    @BindView(R.id.layout_photo)
    FrameLayout layoutPhoto;

    @BindView(R.id.iv_photo)
    RoundRectImageView ivPhoto;

    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;

    @BindView(R.id.tv_reply)
    TextView tvReplay;

    @BindView(R.id.layout_voice)
    FrameLayout layoutVoiceItem;

    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;

    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoiceContent;

    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.layout_voice_all)
    RelativeLayout layoutVoiceAll;

    @BindView(R.id.layout_mask)
    FrameLayout maskLayout;

    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;

    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;

    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;

    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;

    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;

    @BindView(R.id.iv_voice_bottom)
    ImageView ivVoiceBottom;

    @BindView(R.id.tv_voice_content)
    TextView tvVoiceContent;

    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;

    /**
     * Stores the order under the "chatOrderBean" key. onViewCreated reads it back from that same
     * key and dismisses the dialog if the key or the bean is missing.
     */
    public static SummonReplyDialogFragment newInstance(ChatOrderBean chatOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatOrderBean", chatOrderBean);
        SummonReplyDialogFragment fragment = new SummonReplyDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set from the arguments in onViewCreated. The reply button dismisses the dialog if this is
     * still null.
     */
    private ChatOrderBean orderBean;
    /**
     * Result URL of the last photo upload. The delete_photo click clears it, and the reply then
     * goes out with no photo.
     */
    private String photoUrl;
    /**
     * Uploaded voice URL with a duration query appended. When it is non-empty, the reply is sent
     * as voice (type 2) instead of text.
     */
    private String voiceUrl;
    private ReplyListener listener;

    @Override
    protected SummonReplyPresenter createPresenter() {
        return new SummonReplyPresenter();
    }

    /**
     * Only messages containing the literal checked here notify the listener and close the dialog.
     * Any other failure, or a null or empty message, leaves the dialog open and shows nothing.
     */
    @Override
    public void onReplyFailed(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("超时")) {
            if (listener != null) {
                listener.onCancelled();
            }
            dismiss();
        }
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: onReplied after a successful reply, and onCancelled when the user
     * exits or the reply times out.
     */
    public interface ReplyListener {
        void onReplied();

        void onCancelled();
    }

    /**
     * The listener is called before dismiss, so the host learns of the reply while this fragment
     * is still attached.
     */
    @Override
    public void onReplySuccess(int orderResult) {
        if (listener != null) {
            listener.onReplied();
        }
        dismiss();
    }

    /**
     * Kept so stopVoiceAnimation can stop the same frame animation that startVoiceAnimation began.
     */
    private AnimationDrawable voiceAnimation;

    public void startVoiceAnimation() {
        // The resource must be set first so that getDrawable returns the animation-list drawable.
        // The cast fails if that resource is not an AnimationDrawable.
        ivVoiceBottom.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoiceBottom.getDrawable();
        voiceAnimation.start();
    }

    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // Puts back the static first frame so the bottom icon does not freeze mid-animation.
        ivVoiceBottom.setImageResource(R.mipmap.voice_00);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params are not applied. The window width is
        // set separately in onStart.
        return inflater.inflate(R.layout.dialog_fragment_summon_reply, null);
    }

    /**
     * Releases the media objects and nulls the fields before the views go away, so later null
     * checks see them as gone. Audio focus is given up here as well.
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
        abandonAudioFocus();
        super.onDestroyView();
    }

    /**
     * An active recording is stopped and marked done, so the finished clip is shown on return. If
     * a finished clip is playing, it is paused and the timer is cancelled.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!recordDone) {
            if (recording) {
                stopRecord();
            }
        } else {
            if (player != null && player.isPlaying()) {
                pausePlayback();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment is shown without a dialog. Width is forced to the
        // full screen width, and ADJUST_RESIZE lets the keyboard shrink the dialog rather than
        // cover the input.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etContent.setSingleLine(false);
        // The filter limits input by maxTextLength (100). The counter below shows half of that,
        // 50, as the visible maximum.
        InputFilter[] filters = {new StringUtils.LengthLimitFilter(maxTextLength)};
        etContent.setFilters(filters);

        // Returning here skips the key listener, text watcher and audio focus setup, because the
        // dialog is already closing.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        orderBean = (ChatOrderBean) getArguments().getSerializable("chatOrderBean");
        if (orderBean == null) {
            dismiss();
            return;
        }
        etContent.setHint("用心回复，才能有更多互动");
        tvTitle.setText("接单成功");
        tvVoiceTitle.setText("请录制超过3s的音频回复接单");
        tvReplay.setText("回复");
        tvVoiceContent.setText("请根据对方话题内容针对性回复\n更有机会获得小哥哥的私聊搭讪\n请勿使用简单的词语敷衍回复");

        // Type 1 selects one prefix; every other type gets the second.
        if (orderBean.getType() == 1) {
            tvOrderContent.setText("小酒馆接单：" + orderBean.getChatTopicName());
        } else {
            tvOrderContent.setText("文字接单：" + orderBean.getChatTopicName());
        }
        tvOrderContent.setVisibility(View.VISIBLE);
        imgCloseVoiceItem.setVisibility(View.VISIBLE);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed on key-down so the dialog does not close by itself. Only the
                // warning's cancel() callback, under the exit label, notifies the listener and
                // dismisses. The confirm-side button does nothing beyond closing the warning.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    CommonWarningDialog warningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void cancel() {
                            if (listener != null) {
                                listener.onCancelled();
                            }
                            dismiss();
                        }
                    }, "您已接单成功，退出将无法回复。浪费1次接单机会。");
                    warningDialog.setCancelText("退出接单");
                    warningDialog.setConfirmText("取消");
                    warningDialog.show();
                    return true;
                }
                return false;
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Halves the measured width, rounding up, and caps it at 50. For example, a width
                // of 7 gives (7+1)/2 = 4 and shows "4/50". A width of 120 gives 60, which is
                // capped to "50/50".
                int currentLength = (StringUtils.getTextWidth(etContent.getText().toString()) + 1) / 2;
                int lastLength = maxTextLength / 2;
                currentLength = Math.min(currentLength, lastLength);
                tvInputInfo.setText(String.format("%d/%d", currentLength, lastLength));
            }
        });

        // Focus changes are ignored. The listener exists only because both focus request APIs take
        // one.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // The request object is built only on API 26 and later. requestAudioFocus and
        // abandonAudioFocus use the same version check, so older versions use the listener form
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
        }
    }

    @OnClick({R.id.iv_center_icon, R.id.iv_cancel_record, R.id.layout_voice,
            R.id.tv_reply, R.id.iv_send_voice, R.id.iv_choose_photo, R.id.iv_choose_voice,
            R.id.iv_close_voice, R.id.tv_cancel, R.id.iv_close_voice_bottom, R.id.delete_photo})
    public void onViewClicked(View view) {
        // A single handler serves every bound click; each case ends with break or return.
        switch (view.getId()) {
            case R.id.iv_center_icon:
                // Acts as a state machine. With no finished clip, a tap starts recording or stops
                // an active one. With a finished clip, a tap toggles playback.
                if (!recordDone) {
                    if (!recording) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        pausePlayback();
                    } else {
                        playRecord();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                resetVoice();
                break;
            case R.id.iv_send_voice:
                // Needs a stopped recording of at least 3 counted seconds; for example,
                // recordSeconds 2 shows the too-short toast and nothing is uploaded.
                if (recordPath == null) {
                    showToast("请先录音");
                    return;
                }
                if (recordSeconds < 3) {
                    showToast("语音不能小于3秒");
                    return;
                }
                if (player != null && player.isPlaying()) {
                    pausePlayback();
                }
                showProgress("发送中");
                UploadTask uploadTask = new UploadTask();
                uploadTask.setType(1);
                uploadTask.setSourcePath(recordPath);

                // Uploaded as type 1 to "pm/voice". The callbacks switch to the UI thread via
                // runOnUiThread because they may arrive on another thread.
                UploadManager.getInstance().upload("pm/voice", uploadTask, new UploadManager.UploadListener() {
                    @Override
                    public void onUploadSuccess(UploadTask uploadTask) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // recordPath and recordSeconds are copied before cancelVoiceMode,
                                // whose resetVoice clears them. Chip playback relies on
                                // localVoicePath instead.
                                localVoicePath = recordPath;
                                voiceLength = recordSeconds;
                                layoutVoiceItem.setVisibility(View.VISIBLE);
                                tvDuration.setText(String.format("%s''", recordSeconds));
                                // The duration travels with the URL. For example, a 5-second clip
                                // gives the result URL followed by "?duration=5".
                                voiceUrl = uploadTask.getResultUrl() + "?duration=" + recordSeconds;
                                dismissProgress();
                                cancelVoiceMode();
                                // The text box is hidden so a reply carries either text or voice,
                                // not both. Closing the voice chip shows it again.
                                etContent.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onUploadProgress(UploadTask uploadTask, long uploadCount, long totalCount) {

                    }

                    @Override
                    public void setCancelled(boolean cancelled) {

                    }

                    @Override
                    public void onUploadFailed(String message, UploadTask uploadTask) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("发送失败");
                            }
                        });
                    }

                    @Override
                    public boolean isCancelled() {
                        // This screen never cancels an in-flight upload.
                        return false;
                    }
                });
                break;
            case R.id.iv_choose_voice:
                // Voice replies are blocked while the user's voice flag is 0.
                if (MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return;
                }
                switchToVoiceMode();
                break;
            case R.id.iv_close_voice_bottom:
                // An active recording is stopped first so the recorder is finalized and released.
                // cancelVoiceMode then discards the clip that has not been sent.
                if (!recordDone) {
                    if (recording) {
                        stopRecord();
                    }
                }
                if (player != null && player.isPlaying()) {
                    pausePlayback();
                }
                cancelVoiceMode();
                break;
            case R.id.iv_choose_photo:
                // The gallery opens only after the storage permission is granted. A denial does
                // nothing.
                PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {

                        PictureSelector.create(SummonReplyDialogFragment.this)
                                .openGallery(1)
                                .setImageEngine(ImageEngineFactory.create())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(2)
                                .isDisplayCamera(true)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first selected item is used. Unsupported MIME
                                        // types are skipped without any message.
                                        if (result != null && result.size() > 0) {
                                            LocalMedia localMedia = result.get(0);

                                            if (!MimeTypeUtils.isUnsupportedType(localMedia.getMimeType())) {
                                                showProgress("处理中");
                                                UploadTask uploadTask = new UploadTask();
                                                uploadTask.setType(2);
                                                uploadTask.setSourcePath(localMedia.getPath());
                                                // Photos are uploaded as type 2 to "pm/images" with
                                                // compression requested.
                                                uploadTask.setNeedCompress(true);
                                                UploadManager.getInstance().upload("pm/images", uploadTask, new UploadManager.UploadListener() {
                                                    @Override
                                                    public void onUploadSuccess(UploadTask uploadTask) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                photoUrl = uploadTask.getResultUrl();
                                                                dismissProgress();
                                                                // The views may already be gone by the time the
                                                                // upload completes, so the photo frame is
                                                                // null-checked before it is shown.
                                                                if (layoutPhoto != null) {
                                                                    layoutPhoto.setVisibility(View.VISIBLE);
                                                                }
                                                                ImageLoader.loadSmallImageWithPlaceholder(ivPhoto, uploadTask.getResultUrl(), R.mipmap.club_bg_picture_preload_06);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onUploadProgress(UploadTask uploadTask, long uploadCount, long totalCount) {

                                                    }

                                                    @Override
                                                    public void setCancelled(boolean cancelled) {

                                                    }

                                                    @Override
                                                    public void onUploadFailed(String message, UploadTask uploadTask) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dismissProgress();
                                                                showToast("上传失败，请重试");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public boolean isCancelled() {
                                                        return false;
                                                    }
                                                });
                                            }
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
            case R.id.delete_photo:
                // Resets the thumbnail to the placeholder and hides the frame. With photoUrl null,
                // the next reply carries no photo.
                photoUrl = null;
                ivPhoto.setImageResource(R.mipmap.club_bg_picture_preload_06);
                layoutPhoto.setVisibility(View.GONE);
                break;
            case R.id.iv_close_voice:
                // Returns to text mode. Clearing voiceUrl makes the reply button take the text
                // branch, and any chip playback is stopped.
                etContent.setVisibility(View.VISIBLE);
                layoutVoiceItem.setVisibility(View.GONE);
                voiceUrl = null;
                localVoicePath = null;
                stopPlayback();
                break;
            case R.id.layout_voice:
                // Toggles playback of the uploaded clip's local copy through playVoice.
                if (player != null && player.isPlaying()) {
                    stopPlayback();
                } else {
                    playVoice();
                }
                break;
            case R.id.tv_cancel:
                // Shows the same exit warning as the back key, with the same callbacks.
                CommonWarningDialog warningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void cancel() {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                        dismiss();
                    }
                }, "您已接单成功，退出将无法回复。浪费1次接单机会。");
                warningDialog.setCancelText("退出接单");
                warningDialog.setConfirmText("取消");
                warningDialog.show();
                break;
            case R.id.tv_reply:
                // Repeated fast taps are dropped so the same reply is not sent twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (orderBean == null) {
                    dismiss();
                    return;
                }
                // A voice reply takes precedence over any text. It is sent as type 2 with the URL
                // as the content, and the bean carries the length, local path and remote URL.
                if (!StringUtils.isEmptyOrNull(voiceUrl)) {
                    VoiceMessageBean voiceMessageBean = new VoiceMessageBean();
                    voiceMessageBean.setLength(voiceLength);
                    voiceMessageBean.setLocalPath(localVoicePath);
                    voiceMessageBean.setRemotePath(voiceUrl);
                    presenter.replyOrder(orderBean, voiceUrl, 2,
                            photoUrl, voiceMessageBean);
                } else {
                    // Whitespace-only input counts as empty because it is checked after trim.
                    if (etContent.getText().toString().trim().length() == 0) {
                        showToast("请输入文字或语音内容");
                        return;
                    }
                    String content = etContent.getText().toString().trim();
                    showProgress("发送中");
                    // Text replies are sent as type 1. The trimmed text is the content and no
                    // voice bean is attached.
                    presenter.replyOrder(orderBean, content, 1,
                            photoUrl, null);
                }
                break;
        }
    }

    /**
     * Plays localVoicePath, because recordPath has already been cleared after the upload. Each
     * call builds a new player, since any existing one is released first. If setup fails, the
     * player is released and set back to null.
     */
    private void playVoice() {
        if (StringUtils.isEmptyOrNull(localVoicePath)) {
            return;
        }
        ivVoiceContent.playAnimation();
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
                    public void onCompletion(MediaPlayer mp) {
                        // When playback ends, stopPlayback restores the play icon and cancels the
                        // Lottie animation.
                        stopPlayback();
                    }
                });
                player.setDataSource(localVoicePath);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
    }

    /**
     * Limit passed to the input filter. The on-screen counter shows half of it.
     */
    private int maxTextLength = 100;

    /**
     * Fetches AudioManager lazily from the host activity and asks for transient focus. The result
     * of the request is not checked.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Puts the recording panel back to its start state without deleting the file. recordDone false
     * means the next centre tap starts a new recording.
     */
    private void resetVoice() {
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        recordPath = null;
        recordDone = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Shows the mask and recording panel, hides the keyboard and stops chip playback, so only one
     * audio source runs at a time.
     */
    private void switchToVoiceMode() {
        showToast("文字和语音只能二选一哦");
        requestAudioFocus();
        maskLayout.setVisibility(View.VISIBLE);
        layoutVoiceAll.setVisibility(View.VISIBLE);
        AppUtils.hideKeyboard(etContent, activity);
        stopPlayback();
    }

    /**
     * After the reset, the player is released and set to null, so the next playback builds a new
     * one.
     */
    private void cancelVoiceMode() {
        resetVoice();
        maskLayout.setVisibility(View.GONE);
        layoutVoiceAll.setVisibility(View.GONE);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * recordPath is the current recording file. localVoicePath and voiceLength hold the uploaded
     * clip's copy and its length in seconds.
     */
    public String recordPath = null;
    public String localVoicePath = null;
    public int voiceLength = 0;
    /**
     * recordSeconds is incremented by timerTask while recording. playSeconds is counted down
     * during playback.
     */
    private int recordSeconds = 0;
    private int playSeconds = 0;
    /**
     * recording is true between a successful recorder start and stopRecord. recordDone is true
     * once a clip is finished, until resetVoice.
     */
    private boolean recording = false;
    private boolean recordDone = false;
    private MediaRecorder recorder = null;
    /**
     * One player is shared by the panel playback and the chip playback, so starting either one
     * releases the other.
     */
    private MediaPlayer player = null;

    /**
     * A no-argument Handler posts to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself before doing its work, so removeCallbacks inside stopRecord
            // also cancels the run just posted. It repeats every 1000 ms until removed.
            handler.postDelayed(this, 1000);
            if (!recordDone) {
                recordSeconds++;
                // Pads to two digits; for example, 9 shows "09s" and 12 shows "12s". When the
                // count reaches 60, recording stops automatically.
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                if (recordSeconds >= 60) {
                    stopRecord();
                }
            } else {
                if (playSeconds < 0) {
                    stopRecord();
                }
                playSeconds--;
            }
        }
    };

    /**
     * Without a recording file, the dialog is dismissed. playSeconds starts from the recorded
     * length, and the completion listener pauses playback, which also cancels the timer.
     */
    private void playRecord() {
        if (recordPath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }
        playSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        if (player != null) {
            player.release();
        }
        player = null;
        player = new MediaPlayer();
        try {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    pausePlayback();
                }
            });
            player.setDataSource(recordPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
        // The timer is posted even when setup fails, so the icon and counter still follow the tap.
        handler.postDelayed(timerTask, 1000);
    }

    /**
     * The timer is posted before the recorder is set up, so the failure path has to remove it
     * again. Recording uses AAC in ADTS format, mono, at 128 kbps and 44.1 kHz.
     */
    private void startRecord() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        handler.postDelayed(timerTask, 1000);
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
            recorder.setAudioEncodingBitRate(128000);  // 设置录音的比特率，这里是128kbps
            recorder.setAudioSamplingRate(44100);     // 设置录音的采样率，这里是44.1kHz

            // The file goes in the external cache if there is one, then the internal cache, then
            // the app directory. The millisecond prefix keeps each file name distinct.
            if (activity.getExternalCacheDir() != null) {
                recordPath = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + "Ateen_Audio.mp3").getAbsolutePath();
            } else {
                if (activity.getCacheDir() != null) {
                    recordPath = new File(activity.getCacheDir(), System.currentTimeMillis() + "_Audio.mp3").getAbsolutePath();
                } else {
                    recordPath = FileDirs.getAppDir(activity, AppConfig.APP_DIR_NAME) + "/" + System.currentTimeMillis() + "_Audio.mp3";
                }
            }
            recorder.setOutputFile(recordPath);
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
            resetVoice();
            showToast("请先开通录音权限");
            PermissionHelper.request(getActivity(),
                    "录音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {

                            DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？",
                                    (dialog, which) -> {
                                        AppUtils.openAppSettings(getActivity());
                                        dialog.dismiss();
                                    }).show();
                        }
                    });
        }
    }

    /**
     * Uses stop() rather than pause(), so the next playRecord builds a new player and plays from
     * the start. The icon is reset and the timer is cancelled.
     */
    private void pausePlayback() {
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
    }

    /**
     * The recorder is only touched while recording. MediaRecorder.stop throws a RuntimeException
     * when no valid data was captured, and catching it lets release still run. The clip is marked
     * done and the cancel and send buttons are shown.
     */
    private void stopRecord() {
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException stopException) {
                stopException.printStackTrace();
            }
            recorder.release();
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        recordDone = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * Used for the voice chip. The animation view is null-checked because this can run while the
     * views are gone.
     */
    private void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (ivVoiceContent != null) {
            ivVoiceContent.cancelAnimation();
        }
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * Stays null until requestAudioFocus runs, so abandonAudioFocus skips the release when focus
     * was never requested.
     */
    private AudioManager audioManager;


    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    /**
     * Releases focus the same way it was requested, based on the API level.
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
