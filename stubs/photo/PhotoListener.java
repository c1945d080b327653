// Stand-in for the FaceUnity photo capture listener (photo.PhotoListener).
package photo;

import android.graphics.Bitmap;

public interface PhotoListener {
    void onPhotoCaptured(Bitmap photo);
}
