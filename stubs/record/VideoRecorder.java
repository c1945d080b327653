// Stand-in for the FaceUnity video recorder (record.VideoRecorder): reports the start and, per frame handed in, the time
// recorded; there is no video encoder here, so stopping writes a clip file of placeholder bytes to the cache and hands it
// to onFinish, as the recorder hands over the clip it made.
package record;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoRecorder {
    private final Context context;
    private final RecordingListener listener;
    private long startedAt;

    public VideoRecorder(Context context, RecordingListener listener) {
        this.context = context;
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
        if (startedAt == 0) {
            return;
        }
        startedAt = 0;
        File clip = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24});
        } catch (IOException e) {
            return;
        }
        listener.onFinish(clip);
    }
}
