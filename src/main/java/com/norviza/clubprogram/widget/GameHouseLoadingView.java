/*
 * Shows a progress bar as a bar image partly hidden by a cover view, both inflated from a layout
 * into this LinearLayout. setProgress reads the bar's current width and narrows the cover, which
 * is pinned to the right edge, to the share not yet done, so more of the bar shows as progress
 * rises.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import shengyi.chat.app.R;

public class GameHouseLoadingView extends LinearLayout {
    private View progressCover;
    private ImageView barImage;

    private int barWidth;

    public GameHouseLoadingView(Context context) {
        this(context, null);
    }

    public GameHouseLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHouseLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_game_house_loading, this, true);
        initViews();
    }

    private void initViews() {
        barImage = findViewById(R.id.img_bar);
        progressCover = findViewById(R.id.view_progress_cover);
    }

    private void updateBarWidth() {
        barWidth = barImage.getWidth();
    }

    public void setProgress(int progress) {
        updateBarWidth();

        // The width is 0 until the bar has been laid out, so calls made earlier change nothing.
        if (barWidth == 0) {
            return;
        }

        // Multiplying before dividing keeps integer precision: a 300 px bar at progress 40 gets
        // 300 * 60 / 100 = 180 px of cover.
        int coverWidth = barWidth * (100 - progress) / 100;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(coverWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        progressCover.setLayoutParams(layoutParams);
    }
}
