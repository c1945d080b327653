/*
 * ImageView forced square by measuring with the width spec on both axes.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square ImageView: its height always equals the width it is given.
 */
public class WEqualsHImageView extends AppCompatImageView {

    public WEqualsHImageView(Context context) {
        super(context);
    }

    public WEqualsHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the same constraints, so the
        // parent's height limits are ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
