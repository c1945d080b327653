/*
 * Self-drawn toggle switch. A click listener installed at construction flips the state through
 * setChecked, which redraws the view and notifies the listener. onDraw paints the track colour for
 * the current state and places the thumb at the left or right end. The default size is 44x24dp
 * where the parent allows it.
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
 * An on/off switch: a rounded track with a round thumb, toggled by a tap.
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through setChecked means a tap notifies the listener just as a change made
                // in code does.
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /** Tells the listener only when the state really changes. */
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing: there is no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The state is stored before the callback, so isChecked already returns the new value
        // inside it.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // resolveSize keeps 44x24dp for WRAP_CONTENT, takes an exact size when one is given, and
        // shrinks to an AT_MOST bound.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#FF5A8C") : Color.parseColor("#DDDDDD"));
        // A corner radius of h/2 makes the short ends fully round.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        float inset = h / 10;
        // With h 24, the inset is 2.4 and the thumb radius 9.6, leaving a 2.4px ring of track
        // around the thumb.
        float radius = h / 2 - inset;
        // The thumb centre sits h/2 from either end; with w 44 and h 24, it is at 12 when off and
        // 32 when on.
        float cx = checked ? w - h / 2 : h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, radius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
