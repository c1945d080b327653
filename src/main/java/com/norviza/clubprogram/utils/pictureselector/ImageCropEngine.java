/*
 * Implements the selector's crop hook without opening a crop screen. onStartCrop decodes the
 * source through the content resolver and cuts the square on the calling thread. It writes the
 * square as JPEG to the destination URI, then calls the fragment's onActivityResult itself with
 * the request code it was given. Any exception inside the try block becomes an error result that
 * carries that exception.
 */
package com.norviza.clubprogram.utils.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Avatar crop for the picture selector: the largest centred square of the picture is written to
 * the selector's destination, and the result goes back to the selector as a crop result.
 */
public class ImageCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                            int requestCode) {
        Context context = fragment.requireContext();
        Intent result = new Intent();
        // Try-with-resources closes both streams even when a later step throws. If the picture
        // cannot be decoded, decodeStream returns null, the getWidth call throws, and the error
        // lands in the catch.
        try (InputStream in = context.getContentResolver().openInputStream(srcUri);
             OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            // Side of the largest square that fits. For a 1200x800 picture, size is 800 and the
            // offsets are (200, 0), which keeps the middle of the wider side.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // Quality 90 out of 100; JPEG does not keep transparency.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
            // Reports success straight to the fragment, with the square's side given as both width
            // and height.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result);
        }
    }
}
