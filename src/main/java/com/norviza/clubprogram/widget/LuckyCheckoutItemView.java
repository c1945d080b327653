/*
 * Shows one shop item inflated from a layout. setInfo fills in the goods name, loads the icon and,
 * when the item has a label URL, a tag image, while setLightVisible toggles a highlight image.
 * Child views are looked up again on each call.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norviza.clubprogram.entiy.SignShopListBean;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class LuckyCheckoutItemView extends FrameLayout {

    private ImageView iconView;
    private ImageView lightView;
    private ImageView tagView;

    private TextView nameView;

    public LuckyCheckoutItemView(Context context) {
        this(context, null);
    }

    public LuckyCheckoutItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyCheckoutItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_lucky_checkout, this, true);
    }

    public void setLightVisible(boolean isVisible) {
        lightView = findViewById(R.id.iv_bg_light);
        // GONE removes the highlight from the layout as well as from view.
        lightView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * info must not be null.
     */
    public void setInfo(SignShopListBean info) {
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);
        tagView = findViewById(R.id.iv_tag);

        nameView.setText(info.getGoodsName());
        iconView.setVisibility(VISIBLE);
        ImageLoader.loadImageDefault(iconView, info.getIconUrl());
        // Without a label the tag turns INVISIBLE, which keeps its space so the other children do
        // not shift. With a label it is shown and loaded.
        if (StringUtils.isEmptyOrNull(info.getLabelUrl())) {
            tagView.setVisibility(INVISIBLE);
        } else {
            tagView.setVisibility(VISIBLE);
            ImageLoader.loadImageDefault(tagView, info.getLabelUrl());
        }
    }
}
