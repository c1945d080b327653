// Stand-in for the FaceUnity video recorder (record.VideoRecorder): reports the start and, per frame handed in, the time
// recorded; there is no video encoder here, so no clip file is written and onFinish is never called.
package record;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

public class VideoRecorder {
    private final RecordingListener listener;
    private long startedAt;

    public VideoRecorder(Context context, RecordingListener listener) {
        this.listener = listener;
    }

    public void startRecord(GLSurfaceView surfaceView, int width, int height) {
        startedAt = SystemClock.elapsedRealtime();
        listener.onStart();
    }

    public void frameAvailable(int textureId, float[] texMatrix, float[] mvpMatrix) {
        if (startedAt != 0) {
            listener.onProgress(SystemClock.elapsedRealtime() - startedAt);
        }
    }

    public void stopRecord() {
        startedAt = 0;
    }
}
