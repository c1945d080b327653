/*
 * Shows one challenge entry inflated from a layout. bindItem puts a name in the text view and
 * passes an icon URL to ImageLoader, and setLightVisible shows or hides a highlight image.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class HeartbeatChallengeItemView extends FrameLayout {

    private ImageView iconView;
    private ImageView lightView;

    private TextView nameView;

    public HeartbeatChallengeItemView(Context context) {
        this(context, null);
    }

    public HeartbeatChallengeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartbeatChallengeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_heatbeat_challenge, this, true);
    }

    /**
     * Child views are looked up on each call rather than in the constructor. The icon is made
     * visible before its image is requested.
     */
    public void bindItem(String name, String iconUrl) {
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);

        nameView.setText(name);
        iconView.setVisibility(VISIBLE);
        ImageLoader.loadImageDefault(iconView, iconUrl);
    }

    public void setLightVisible(boolean isVisible) {
        lightView = findViewById(R.id.iv_bg_light);
        // GONE, unlike INVISIBLE, also frees the highlight's space in the layout.
        lightView.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
