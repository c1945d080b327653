/*
 * Each method returns a new array of runtime permission names for one feature, ready to pass to a
 * permission request.
 */
package app.util;

import android.Manifest;
import android.os.Build;

public class PermissionLists {
    public static String[] cameraPermissions() {
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    public static String[] microphonePermissions() {
        return new String[]{
                Manifest.permission.RECORD_AUDIO
        };
    }

    public static String[] storagePermissions() {
        // SDK levels above 32 are Android 13 and newer, where reading media uses the separate
        // video and image permissions instead of READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > 32) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    public static String[] cameraAndMicPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
    }
}
