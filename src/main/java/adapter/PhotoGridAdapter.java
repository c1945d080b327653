/*
 * Adapts an array of image urls to a grid with one ImageView cell per entry, in array order, each
 * filled through ImageLoader.loadSmallImage.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norviza.clubprogram.widget.WEqualsHImageView;

import app.util.ImageLoader;

/**
 * Grid of a dynamic's pictures: one square cell per url, in the given order.
 */
public class PhotoGridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] urls;

    public PhotoGridAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null array yields an empty grid instead of failing.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only a fresh cell gets the CENTER_CROP setup.
        // The image load runs on every bind, so a reused cell shows the url for its new position.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new WEqualsHImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.loadSmallImage(imageView, urls[position]);
        return imageView;
    }
}
