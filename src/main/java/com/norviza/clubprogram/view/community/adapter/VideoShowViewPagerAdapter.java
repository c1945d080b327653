/*
 * Shows one item view per VideoUserData in a RecyclerView, inflating the same video-show layout
 * for every position and leaving all per-item rendering to RecyclerVideoShowItemNormalHolder. The
 * list and the item listener are handed in by the owner, and setVideos replaces the list and
 * redraws every item.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.view.community.holder.RecyclerVideoShowItemNormalHolder;

import java.util.List;

import shengyi.chat.app.R;

public class VideoShowViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference, not copied; getItemCount calls size() on it, so a null list from the
     * constructor or setVideos throws when the RecyclerView asks for a count.
     */
    private List<VideoUserData> videos;
    private Context context;
    private RecyclerVideoShowItemNormalHolder.VideoShowItemListener callback;

    public VideoShowViewPagerAdapter(Context context, List<VideoUserData> videos, RecyclerVideoShowItemNormalHolder.VideoShowItemListener callback) {
        this.videos = videos;
        this.context = context;
        this.callback = callback;
    }

    public void setVideos(List<VideoUserData> videos)
    {
        this.videos = videos;

        // The whole list is swapped without diffing, so every visible item is rebound, and no
        // insert or move animations run.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
   public int getItemViewType(int position) {

        // Only one view type exists, so every holder comes from onCreateViewHolder below and the
        // cast in onBindViewHolder always matches.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecyclerVideoShowItemNormalHolder itemHolder = (RecyclerVideoShowItemNormalHolder ) holder;

        // The adapter and the shared callback are passed again on every bind, so a recycled holder
        // always refers to this adapter and to the item now at its position.
        itemHolder.setAdapter(this);
        itemHolder.bindData(position, videos.get(position),callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed only so the layout's root params are resolved.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_video_show_item, parent, false);

        return new RecyclerVideoShowItemNormalHolder(context, itemView);
    }
}
