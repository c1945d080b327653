/*
 * Frame layout rounded through its outline: the outline provider reports a rounded rectangle at
 * the current size and corner radius, and clipping to the outline trims the children to that
 * shape.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout whose content is clipped to a rounded rectangle; the corner radius is in pixels.
 */
public class RoundRectLayout extends FrameLayout {

    /**
     * Defaults to 0, giving square corners until setCornerRadius is called.
     */
    private float cornerRadius;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // The outline is cached, so it must be invalidated before the new radius takes effect.
        invalidateOutline();
    }
}
