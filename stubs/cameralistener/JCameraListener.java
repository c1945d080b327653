// Stand-in for CJT CameraLibrary: listener.JCameraListener (named cameralistener by its callers), a photo taken or a video recorded.
package cameralistener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void onCaptured(Bitmap bitmap);

    void onRecorded(String url, Bitmap firstFrame);
}
