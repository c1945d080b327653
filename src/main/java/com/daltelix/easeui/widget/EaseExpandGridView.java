/*
 * Keeps GridView behaviour except for measuring, and for taps on empty grid space.
 */
package com.daltelix.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows (for use inside scrolling lists). A tap on the grid outside
 * any cell goes to the OnTouchInvalidPositionListener.
 */
public class EaseExpandGridView extends GridView {

    private OnTouchInvalidPositionListener touchInvalidPositionListener;

    public EaseExpandGridView(Context context) {
        super(context);
    }

    public EaseExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.touchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is 536870911, small enough for a MeasureSpec's size bits; with AT_MOST
        // the grid measures every row instead of scrolling within a bounded height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so the down and move of that gesture have already reached
        // GridView; when the lift point hits no cell, the listener runs and the up event is
        // consumed.
        if (touchInvalidPositionListener != null && event.getAction() == MotionEvent.ACTION_UP
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            touchInvalidPositionListener.onTouchInvalidPosition();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchInvalidPositionListener {
        void onTouchInvalidPosition();
    }
}
