/*
 * Pages a full-screen preview of a post's media list. Each page is built in instantiateItem by
 * type: hidden items get a fixed placeholder image, videos get a new player whose cover is loaded
 * from the same URL, and pictures get a pinch-zoom view. Picture views removed in destroyItem go
 * into a pool and are reused for later picture pages, while video and placeholder views are
 * dropped. Returning POSITION_NONE from getItemPosition makes notifyDataSetChanged rebuild every
 * page.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.utils.pictureselector.PinchImageView;
import com.norviza.clubprogram.widget.DetailControlVideo;

import java.util.LinkedList;
import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

/**
 * 大图预览视频适配器
 */
public class DynamicPreViewPagerAdapter extends PagerAdapter {
    /**
     * Stored as the caller's list, not a copy, so the caller's later edits show up after
     * notifyDataSetChanged.
     */
    private List<DynamicMediaData> mediaList;
    private Context context;
    /**
     * Pool of detached picture views; only PinchImageView instances enter it, so placeholders and
     * video players are never reused.
     */
    private LinkedList<PinchImageView> recycledViews = new LinkedList<PinchImageView>();


    public DynamicPreViewPagerAdapter(Context context,List<DynamicMediaData> mediaList) {
        super();
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The hidden-item placeholder is a plain ImageView and the video page is a player, so
        // neither passes this check and neither is pooled.
        if (object instanceof PinchImageView) {
            PinchImageView view = (PinchImageView) object;
            recycledViews.add(view);
        }
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages after a data
        // change, instead of keeping stale views for positions whose media changed.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DynamicMediaData data = mediaList.get(position);
        // Checked before the video flag, so a hidden video shows the placeholder and no player is
        // created for it.
        if (data.getIsHide() == 1) {
            ImageView v = new ImageView(context);
            v.setImageResource(R.mipmap.club_icon_dynamic_release_picture_null_big);
            container.addView(v);
            return v;
        }
        String _url = data.getUrl();
        if (data.isVideo()) {
            DetailControlVideo innerView = new DetailControlVideo(context);
            //封面图配置
            ImageView thumbImageView = new ImageView(context);
            // The cover image is loaded from the same URL as the video itself.
            ImageLoader.loadPreviewImage(thumbImageView, _url);
            innerView.setThumbImageView(thumbImageView);
            innerView.setUp(_url, true, "");
            innerView.setShowPauseCover(true);
            innerView.setIsTouchWiget(true);
            container.addView(innerView);
            return innerView;
        } else {
            PinchImageView view;
            // Takes a pooled view when one exists and calls reset on it before loading the new
            // image; a new view is created only when the pool is empty.
            if (recycledViews.size() > 0) {
                view = recycledViews.remove();
                view.reset();
            } else {
                view = new PinchImageView(context);
            }
            ImageLoader.loadImageDefault(view, _url);
            container.addView(view);
            return view;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }
}
