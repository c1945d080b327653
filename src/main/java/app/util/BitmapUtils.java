package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reading a picture file into a Bitmap and writing a Bitmap back as a JPEG file.
 */
public class BitmapUtils {

    /** null when the file is missing or not a picture. */
    public static Bitmap decodeBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes bitmap as JPEG at quality (0–100) into the app's cache dir under fileName and
     * answers the file's path; null when bitmap is null or the file cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
