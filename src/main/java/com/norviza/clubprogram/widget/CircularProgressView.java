/*
 * Draws a progress ring: a full circle in the track colour, then an arc over it whose sweep is
 * proportional to the stored progress. setProgress clamps the value and triggers a redraw, and
 * onDraw recomputes the ring's bounds from the current size and padding on every frame.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 100 (recording and
 * playback progress).
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels for this screen; both paints use it so the arc lies exactly over
        // the track.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF5A8C"));
    }

    /** Clamped to 0..100. */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0, so the sweep never goes past a full
        // circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting the oval by half the stroke keeps it
        // from being cut off at the view's edges.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is 12 o'clock; progress 25 sweeps 360f * 25 / 100 = 90 degrees, ending at 3
        // o'clock, and the float multiply avoids integer truncation.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
