package app.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * The app's one entry to Glide: every image view loads its picture through these calls.
 */
public class ImageLoader {

    /** Longest side, in pixels, of a thumbnail such as an avatar, a gift icon or a label. */
    private static final int SMALL_SIZE = 300;

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Loads with the default cache policy: both the source and the resized result are kept. */
    public static void loadImageDefault(ImageView view, String url) {
        Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /** Loads a downsampled copy, for avatars and icons. */
    public static void loadSmallImage(ImageView view, String url) {
        Glide.with(view).load(url).apply(new RequestOptions().override(SMALL_SIZE)).into(view);
    }

    /** A downsampled copy, with placeholder shown while loading and when the load fails. */
    public static void loadSmallImageWithPlaceholder(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url)
                .apply(new RequestOptions().override(SMALL_SIZE).placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /** Loads any model Glide takes (url, Uri string, file path, File, Uri). */
    public static void loadImageFromModel(ImageView view, Object model) {
        Glide.with(view).load(model).into(view);
    }

    public static void loadImageFromModelWithPlaceholder(ImageView view, Object model, int placeholder) {
        Glide.with(view).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /** Drawable, mipmap or animated resource of the app. */
    public static void loadResourceImage(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    /** The first frame of a video (local path or url) as its preview. */
    public static void loadPreviewImage(ImageView view, String videoUrl) {
        Glide.with(view).asBitmap().load(videoUrl).apply(RequestOptions.frameOf(0)).into(view);
    }

    /** A video's cover when it has one, otherwise the first frame of the video itself. */
    public static void loadBackgroundImage(ImageView view, String videoUrl, String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            loadImageDefault(view, coverUrl);
        } else {
            loadPreviewImage(view, videoUrl);
        }
    }

    /** Calls listener.onLoaded once the picture is on screen; a failed load does not call it. */
    public static void loadImageWithCallback(ImageView view, String url, final ImageLoadListener listener) {
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoaded();
                }
                return false;
            }
        }).into(view);
    }

    public interface ImageLoadListener {
        void onLoaded();
    }
}
