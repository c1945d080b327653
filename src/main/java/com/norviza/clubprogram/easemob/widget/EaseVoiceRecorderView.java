/*
 * Records a voice clip while the user holds a button and hands the finished file to a callback.
 * The host forwards touch events to handleTouch, which starts recording on press and switches
 * hints as the finger moves above or below the button. On release it either discards the clip or
 * stops it and reports the path and length. The recorder reports through recordHandler, which
 * updates the volume image and stops and sends on its own once 60 seconds have passed. A
 * dim-screen wake lock is held from start until stop, cancel or a failed start, and the view is
 * shown only while recording.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.daltelix.easeui.model.EaseVoiceRecorder;
import com.daltelix.easeui.utils.EaseCommonUtils;

import audio.VoicePlayerManager;

import java.util.Date;

import permission.PermissionHelper;

import app.util.PermissionLists;
import app.util.AppUtils;
import app.util.DialogUtils;

import shengyi.chat.app.R;

public class EaseVoiceRecorderView extends RelativeLayout {
    protected Context context;
    protected ImageView micImage;
    protected Drawable[] volumeDrawables;
    protected TextView recordingHint;
    protected EaseVoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;
    /**
     * Wall-clock milliseconds set on each press; recordHandler measures the 60-second limit from
     * this value.
     */
    protected long recordStartTime;
    /**
     * Callback from the latest handleTouch call, kept so recordHandler can send a clip it stopped
     * on its own.
     */
    private VoiceSendCallback sendCallback;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseVoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * A message whose what is a valid index into volumeDrawables (0 to 2 for three images) picks
     * the mic image. Other values are ignored, and that includes the time check, so the limit is
     * tested only when a level message arrives.
     */
    protected Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what >= 0 && msg.what <= volumeDrawables.length - 1) {
                micImage.setImageDrawable(volumeDrawables[msg.what]);
                long currentTime = new Date().getTime();
                //录音满60秒后自动停止并发送
                if ((int) (currentTime - recordStartTime) / 1000 >= 60) {
                    try {
                        // The result is read as in handleTouch: a positive value other than 401 is
                        // the clip length, 401 means no record permission, and anything else is
                        // too short.
                        int recordTime = stopRecording();
                        if (recordTime > 0 && recordTime != 401) {
                            if (sendCallback != null) {
                                sendCallback.onVoiceRecorded(getVoiceFilePath(), recordTime);
                            }
                        } else if (recordTime == 401) {
                            Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Runs once from every constructor: inflates the recorder layout into this view, wires the
     * recorder to recordHandler, and prepares the volume images and wake lock.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        micImage = findViewById(R.id.mic_image);
        recordingHint = findViewById(R.id.recording_hint);
        voiceRecorder = new EaseVoiceRecorder(recordHandler);
        volumeDrawables = new Drawable[]{
                getResources().getDrawable(R.mipmap.club_icon_club_chat_vioce_big_one),
                getResources().getDrawable(R.mipmap.club_icon_club_chat_vioce_big_two),
                getResources().getDrawable(R.mipmap.club_icon_club_chat_vioce_big_three)
        };
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake lock keeps the screen on while recording. It is acquired in startRecording and
        // released in stopRecording, in cancelRecording, or when a start fails.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

    }

    /**
     * Releases the wake lock first, then discards and hides only if a recording is running.
     * Exceptions from the recorder are swallowed, so cancelling does not throw.
     */
    public void cancelRecording() {
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true for press, move and release so the view keeps receiving the gesture. Any other
     * action, such as a cancel, discards the recording and returns false.
     */
    public boolean handleTouch(View view, MotionEvent event, VoiceSendCallback callback) {
        sendCallback = callback;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the top edge of the pressed view, which
                // is the cancel zone.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpHint();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                try {
                    // Any voice message that is playing is stopped first, so playback does not
                    // overlap the recording.
                    VoicePlayerManager manager = VoicePlayerManager.getInstance(context);
                    if (manager.isPlaying()) {
                        manager.stop();
                    }
                    view.setPressed(true);
                    startRecording();
                    recordStartTime =   new Date().getTime();
                } catch (Exception e) {
                    view.setPressed(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                // Releasing in the cancel zone drops the clip instead of sending it.
                if (event.getY() < 0) {
                    cancelRecording();
                } else {
                    try {

                        int length = stopRecording();
                        // A positive value other than 401 (no permission) is the clip length passed
                        // to the callback. Zero or less is reported as too short.
                        if (length > 0 && length != 401) {
                            if (callback != null)
                                callback.onVoiceRecorded(getVoiceFilePath(), length);
                        }  else if (length == 401) {
                            Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                cancelRecording();
                return false;
        }
        return true;
    }

    public void showMoveUpHint() {
        recordingHint.setText(context.getString(R.string.move_up_to_cancel));
    }

    public void showReleaseToCancelHint() {
        recordingHint.setText(context.getString(R.string.release_to_cancel));
        micImage.setImageDrawable(context.getDrawable(R.mipmap.club_icon_club_chat_vioce_big_return));
    }


    /**
     * Needs external storage; without it, only a toast is shown and nothing else changes.
     */
    public void startRecording() {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            recordingHint.setText(context.getString(R.string.move_up_to_cancel));
            voiceRecorder.startRecording(context);

        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (voiceRecorder != null) {
                voiceRecorder.discardRecording();
            }
            setVisibility(View.INVISIBLE);

            PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    // If permission is refused, a confirm dialog offers to open the app settings;
                    // its button opens them and dismisses the dialog.
                    DialogUtils.createConfirmDialog(context, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                        openSettings(dialog, which);
                    }).show();
                }

                private void openSettings(DialogInterface dialog, int which) {
                    AppUtils.openAppSettings(context);
                    dialog.dismiss();
                }
            };
            // The context is cast to FragmentActivity, so the view must be hosted in one for this
            // request.
            PermissionHelper.request((FragmentActivity) context, "语音功能需要手机的麦克风权限",
                    PermissionLists.microphonePermissions(), permissionCallback);
        }
    }

    public String getVoiceFileName() {
        return voiceRecorder.getVoiceFileName();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    /**
     * Hides the view and releases the wake lock before asking the recorder for its result. Callers
     * read the result as a length, as 401 for no permission, or as zero or less for too short.
     */
    public int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return voiceRecorder.stopRecoding();
    }

    /**
     * Receives the path of the finished clip and its length as returned by stopRecording.
     */
    public interface VoiceSendCallback {
        void onVoiceRecorded(String filePath, int length);
    }
}
