/*
 * Supplies one shared ImageEngine, created once in a static field, that the picture selector calls
 * to load images with Glide. Each load method first checks that the context can still take a
 * request and silently does nothing if it cannot; otherwise it starts a Glide load into the view.
 * The pause and resume methods pass straight through to Glide for that context.
 */
package com.norviza.clubprogram.utils.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * The picture selector's image loading, done with Glide.
 */
public class ImageEngineFactory {

    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) return;
            // Loads at Glide's default size for the view, with no override or crop.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (!ActivityCompatHelper.assertValidRequest(context)) return;
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) return;
            // Album covers load as bitmaps sized to 180x180 and centre-cropped, so the cover fills
            // its square instead of being letterboxed.
            Glide.with(context).asBitmap().load(url).override(180, 180)
                    .apply(RequestOptions.centerCropTransform()).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) return;
            // Grid cells use 200x200 with centre crop. override sets the size of the decoded
            // image, not the size of the view.
            Glide.with(context).load(url).override(200, 200)
                    .apply(RequestOptions.centerCropTransform()).into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Unlike the load methods, pause and resume do not check the context first.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    /**
     * Returns the same instance on every call. The engine keeps no fields of its own, so all
     * callers share it.
     */
    public static ImageEngine create() {
        return ENGINE;
    }
}
