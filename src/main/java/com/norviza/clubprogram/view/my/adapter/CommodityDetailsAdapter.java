/*
 * Plain RecyclerView adapter that shows one image per URL string in the given array; each row is
 * inflated from item_commodity_detail_image and filled through ImageLoader.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class CommodityDetailsAdapter extends RecyclerView.Adapter<CommodityDetailsAdapter.ViewHolder> {

    private String[] imageList;
    private Context context;

    public CommodityDetailsAdapter(Context context, String[] imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getItemCount() {
        // Reads the array length directly, so the array passed in must not be null; an empty array
        // gives an empty list.
        return imageList.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ImageLoader.loadImageDefault(viewHolder.imageView, imageList[i]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView then adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_detail_image, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The image view is looked up once per holder, so binding only has to set the image.
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
