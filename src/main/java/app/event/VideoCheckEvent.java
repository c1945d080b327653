package app.event;

/**
 * IM actions about video, video avatar and singer reviews: the review states should be loaded again.
 */
public class VideoCheckEvent {
}
