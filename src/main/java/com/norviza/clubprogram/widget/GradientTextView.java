/*
 * Colors the text with a top-to-bottom gradient between two fixed colors while gradient mode is
 * on. The shader is set on the view's own text paint and sized to the current height. Because of
 * that, onSizeChanged rebuilds or removes it according to the flag that enableGradient and
 * disableGradient set.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private boolean gradientEnabled = false;
    private Shader shader;

    private TextPaint paint;

    public GradientTextView(Context context) {
        super(context);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void applyGradient() {
        // The gradient spans y 0 to the current height, so a shader built before layout has to be
        // rebuilt once the real height is known.
        shader = new LinearGradient(0f, 0f, 0f, getHeight(), new int[]{Color.parseColor("#FFD86D"), Color.parseColor("#3BFBFF")}, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        invalidate();
    }

    private void removeShader() {
        if (paint != null) {
            paint.setShader(null);
        }
        invalidate();
    }

    private void init() {
        paint = getPaint();
    }

    public void disableGradient() {
        gradientEnabled = false;
        removeShader();
    }

    public void enableGradient() {
        gradientEnabled = true;
        applyGradient();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shader != null) {
            shader = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize to zero width leaves the paint as it was.
        if (w > 0) {
            if (gradientEnabled) {
                applyGradient();
            } else {
                removeShader();
            }
        }
    }
}
