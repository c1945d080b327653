// Stand-in for the FaceUnity video recording listener (record.RecordingListener).
package record;

import java.io.File;

public interface RecordingListener {
    void onStart();

    void onFinish(File file);

    void onProgress(Long durationMs);
}
