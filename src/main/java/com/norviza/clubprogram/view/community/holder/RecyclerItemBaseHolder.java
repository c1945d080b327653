package com.norviza.clubprogram.view.community.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the video list holders; keeps the adapter that bound the holder.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter adapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
