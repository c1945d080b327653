/*
 * Feeds a RecyclerView with one page per VideoUserData, always inflating the video-square page
 * layout and binding it through RecyclerItemNormalHolder. The owner supplies the list and a
 * VideoItemListener; each bind hands the holder this adapter, the position, the item and that
 * listener. setVideos swaps the list reference and redraws all pages.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.view.community.holder.RecyclerItemNormalHolder;

import java.util.List;

import shengyi.chat.app.R;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept by reference; a null value makes getItemCount throw, and changes the owner makes to the
     * list show only after a notify call.
     */
    private List<VideoUserData> videos;
    private Context context;
    private RecyclerItemNormalHolder.VideoItemListener callback;

    public ViewPagerAdapter(Context context, List<VideoUserData> videos, RecyclerItemNormalHolder.VideoItemListener callback) {
        this.videos = videos;
        this.context = context;
        this.callback = callback;
    }

    public void setVideos(List<VideoUserData> videos)
    {
        this.videos = videos;

        // Rebinds every attached page because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A single constant type keeps the cast in onBindViewHolder valid for every holder.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecyclerItemNormalHolder itemHolder = (RecyclerItemNormalHolder) holder;

        itemHolder.setAdapter(this);
        // videos.get(position) throws if the list shrank without a notify call before the
        // RecyclerView asked for that position.
        itemHolder.bindData(position, videos.get(position),callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false; RecyclerView attaches the view and only needs the parent to build
        // layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_video_square_item, parent, false);

        return new RecyclerItemNormalHolder(context, itemView);
    }
}
