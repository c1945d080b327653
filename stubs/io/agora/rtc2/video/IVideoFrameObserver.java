// Stand-in for the Agora RTC SDK (io.agora.rtc2.video.IVideoFrameObserver): raw-frame hooks; the stand-in engine captures no frames.
package io.agora.rtc2.video;

import io.agora.base.VideoFrame;

/**
 * Raw-frame hooks plus the mode, format and position queries an observer answers.
 */
public interface IVideoFrameObserver {
    int POSITION_POST_CAPTURER = 1;
    int PROCESS_MODE_READ_WRITE = 1;
    int VIDEO_PIXEL_DEFAULT = 0;

    boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame);

    boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame);

    boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId);

    boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame);

    int getVideoFrameProcessMode();

    int getVideoFormatPreference();

    boolean getRotationApplied();

    boolean getMirrorApplied();

    int getObservedFramePosition();
}
