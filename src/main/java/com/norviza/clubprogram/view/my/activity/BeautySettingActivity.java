/*
 * Shows a live camera preview through an Agora RtcEngine so the user can adjust and save beauty
 * settings. initData creates the engine from the call kit's app id, wires a frame observer that
 * hands each captured frame to a BeautyVideoProcessor, sets a portrait encoder, and starts a local
 * preview on the TextureView. initListener swaps between the beauty button and the FaceUnityView
 * panel, saves beautyConfig through BeautyProfileStore from the panel's save callback, and
 * switches camera. The back button, onBackPressed and onDestroy each destroy the engine and
 * release the processor, nulling both fields so that onDestroy skips whatever a back path already
 * released.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.faceunity.nama.data.b1_2;
import com.faceunity.nama.data.q2_2;
import com.faceunity.nama.ui.FaceUnityView;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.norviza.clubprogram.base.activity.BaseActivity;

import app.dialog.NoChooseWarningDialog;

import io.agora.base.VideoFrame;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import beauty.BeautyEngine;

import beautyresource.BeautyResources;

import beauty.BeautyConfig;
import beauty.BeautyProfileStore;

import app.util.BeautyVideoProcessor;

import shengyi.chat.app.R;

public class BeautySettingActivity extends BaseActivity {

    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.view_switch_camera)
    FrameLayout switchCameraLayout;
    @BindView(R.id.fu_view)
    FaceUnityView fuView;
    @BindView(R.id.btn_beauty)
    LinearLayout beautyButton;
    @BindView(R.id.local_video_view)
    TextureView localVideo;
    /**
     * Stays null when the call kit has no config, so handlers that use it check for null first.
     */
    private RtcEngine rtcEngine;
    private BeautyVideoProcessor beautyProcessor;
    private BeautyConfig beautyConfig;
    private q2_2 beautyRenderer;

    /**
     * Shared BeautyEngine singleton, released from the processor's destroy callback.
     */
    private BeautyEngine settingsManager = BeautyEngine.getInstance();

    /**
     * Must run before the frame observer is registered, because onCaptureVideoFrame dereferences
     * beautyProcessor on every captured frame.
     */
    private void initBeauty() {
        beautyProcessor = new BeautyVideoProcessor();

        FaceUnityView v = findViewById(R.id.fu_view);
        beautyRenderer = new q2_2(0);
        v.d(beautyRenderer);

        // Lifecycle hooks of the processor: creation calls into the renderer, and destruction
        // releases the shared BeautyEngine.
        beautyProcessor.setCallback(new BeautyVideoProcessor.EffectCallback() {
            @Override
            public void onCreate() {
                beautyRenderer.a();
            }

            @Override
            public void onDestroy() {
                settingsManager.release();
            }
        });
    }

    private void initRtcEngine() {
        EaseCallKitConfig easeCallKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        // Without a call kit config there is no Agora app id, so the screen shows no preview and
        // beautyProcessor stays null.
        if (easeCallKitConfig == null) {
            return;
        }

        try {
            rtcEngine = RtcEngine.create(getApplicationContext(), easeCallKitConfig.getAgoraAppId(), new IRtcEngineEventHandler() {
                @Override
                public void onError(int err) {
                    super.onError(err);
                }
            });
        } catch (Exception e) {
            // A creation failure is rethrown unchecked, which ends startup instead of continuing
            // with a null engine.
            throw new RuntimeException(e);
        }
        if (rtcEngine == null) {
            return;
        }
        // Called only after the engine exists, so a missing config or engine leaves the processor
        // uncreated.
        initBeauty();
        // 开启美颜插件
        rtcEngine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);
        // Captured frames pass through the processor in read-write mode after capture; the other
        // frame hooks return false and do no processing here.
        rtcEngine.registerVideoFrameObserver(new IVideoFrameObserver() {
            @Override
            public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
//                Process the captured video data.
                return beautyProcessor.processFrame(videoFrame);
            }

            @Override
            public boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame) {
                return false;
            }

            @Override
            public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
                return false;
            }

            @Override
            public boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
                return false;
            }

            @Override
            public int getVideoFrameProcessMode() {
//                Set the video data process mode.
                return IVideoFrameObserver.PROCESS_MODE_READ_WRITE;
            }

            @Override
            public int getVideoFormatPreference() {
                return IVideoFrameObserver.VIDEO_PIXEL_DEFAULT;
            }

            @Override
            public boolean getRotationApplied() {
//                Indicate whether to rotate the video frame before rendering it.
                return false;
            }

            @Override
            public boolean getMirrorApplied() {
//                Indicate whether the locally captured video observed by the SDK is mirrored
                return false;
            }

            @Override
            public int getObservedFramePosition() {
//                Set the observation position of the video data. Choose whether to observe post-capture or pre-rendering video data.
                return IVideoFrameObserver.POSITION_POST_CAPTURER;
            }
        });
        /**
         * 设置视频描述信息，此信息会影响观众端的观看体验。
         */
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        // Fixed portrait at 1280x720 and 15 fps, applied before video is enabled and before the
        // preview starts.
        rtcEngine.setVideoEncoderConfiguration(configuration);
        rtcEngine.enableVideo();

        setupLocalVideo();
    }

    private void setupLocalVideo() {
        // Hidden render mode fills the TextureView and crops any overflow; uid 0 refers to the
        // local user.
        VideoCanvas localVideoCanvas = new VideoCanvas(localVideo,
                VideoCanvas.RENDER_MODE_HIDDEN,
                0);
        localVideoCanvas.mirrorMode = 0;
        // Runs after enableVideo in initRtcEngine, so the preview starts with video already
        // enabled.
        rtcEngine.setupLocalVideo(localVideoCanvas);

        // Start local video preview
        rtcEngine.startPreview();
    }

    /**
     * 返回
     */
    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_setting;
    }

    @Override
    protected void initData() {
        initRtcEngine();
    }

    @Override
    protected void initListener() {
        // Readiness is checked once, at listener setup; the warning dialog does not block the rest
        // of the screen.
        if (!BeautyEngine.getInstance().isReady()) {
            new NoChooseWarningDialog(
                    this,
                    null,
                    "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~"
            ).show();
        }

        // On save, the current config is stored under the current profile id, then the panel is
        // hidden and the beauty button restored.
        fuView.setSaveCallback(new FaceUnityView.b_2() {
            @Override
            public void a() {
                // beautyConfig is assigned at the end of initListener; this callback only runs
                // when the user saves later.
                BeautyProfileStore.save(beautyConfig, b1_2.g, BeautyResources.getCurrentProfileId());
                showToast("保存成功");
                beautyButton.setVisibility(View.VISIBLE);
                fuView.setVisibility(View.GONE);
            }
        });
        // Taps are ignored when no engine was created.
        switchCameraLayout.setOnClickListener((v) -> {
            if (rtcEngine == null) {
                return;
            }
            rtcEngine.switchCamera();
        });
        // The button and the panel are shown one at a time: this opens the panel, and tapping the
        // video closes it again.
        beautyButton.setOnClickListener((View v) -> {
            beautyButton.setVisibility(View.GONE);
            fuView.setVisibility(View.VISIBLE);
        });
        localVideo.setOnClickListener((View v) -> {
            beautyButton.setVisibility(View.VISIBLE);
            fuView.setVisibility(View.GONE);
        });

        rlBtnBack.setOnClickListener(this::onBackClicked);

        // This listener is the one left on the back view; it tears down the engine and processor
        // before finishing, and the nulled fields make onDestroy skip both.
        rlBtnBack.setOnClickListener((View v) -> {
            RtcEngine.destroy();
            rtcEngine = null;
            if (beautyProcessor != null) {
                beautyProcessor.setEnabled(false);
                beautyProcessor.release();
                beautyProcessor = null;
            }
            finish();
        });

        beautyConfig = new BeautyConfig();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // RtcEngine.destroy is static, so it destroys the engine even though the field is only
        // nulled afterwards.
        RtcEngine.destroy();
        rtcEngine = null;
        // Null when no processor was created or a back path already released it; disabling comes
        // before release.
        if (beautyProcessor != null) {
            beautyProcessor.setEnabled(false);
            beautyProcessor.release();
            beautyProcessor = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroys the engine and releases the processor only if no back path already did so.
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (beautyProcessor != null) {
            beautyProcessor.setEnabled(false);
            beautyProcessor.release();
            beautyProcessor = null;
        }
        super.onDestroy();
    }
}
