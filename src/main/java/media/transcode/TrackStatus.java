/*
 * Names the states a media track can be in. isTranscoding returns true for PASS_THROUGH and
 * COMPRESSING, and false for REMOVING and ABSENT.
 */
package media.transcode;

public enum TrackStatus {

    ABSENT,

    REMOVING,
    /**
     * Passing track through without any processing.
     */
    PASS_THROUGH,

    COMPRESSING;

    public boolean isTranscoding() {
        switch (this) {
            case PASS_THROUGH:
            case COMPRESSING:
                return true;

            case REMOVING:
            case ABSENT:
                return false;
            // Reached only if a constant is added without a matching case here.
            default:
                throw new RuntimeException("Unexpected track status: " + this);
        }
    }
}
