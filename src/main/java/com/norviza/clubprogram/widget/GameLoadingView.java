/*
 * Draws a loading bar by laying a cover view over the right part of a bar image, both found in a
 * layout inflated into this LinearLayout. Each setProgress call measures the bar anew and resizes
 * the cover to hide the percentage still missing.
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

public class GameLoadingView extends LinearLayout {
    private View progressCover;
    private ImageView barImage;

    private int barWidth;

    public GameLoadingView(Context context) {
        this(context, null);
    }

    public GameLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_game_loading, this, true);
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

        // Before layout the bar is 0 px wide, and the call then returns without touching the
        // cover.
        if (barWidth == 0) {
            return;
        }

        // Progress is a percent: a 250 px bar at progress 80 yields 250 * 20 / 100 = 50 px of
        // cover, and progress 100 yields none.
        int coverWidth = barWidth * (100 - progress) / 100;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(coverWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        progressCover.setLayoutParams(layoutParams);
    }
}
