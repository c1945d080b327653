/*
 * Frame the user can drag with a finger while its children still receive taps.
 * onInterceptTouchEvent watches gestures aimed at a child and takes them over once the finger
 * moves past the touch slop. From then on, onTouchEvent moves the frame by the finger's raw offset
 * from where it went down. Both handlers share the down point, start position and dragging flag,
 * and both reset them on ACTION_DOWN, because whichever handler sees the down first must record
 * it. moveTo clamps every move so the frame stays inside its parent.
 */
package com.norviza.clubprogram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame (small video window, task info) the user can drag anywhere inside its parent.
 * A touch that does not move past the touch slop stays a normal click.
 */
public class RemovableView extends FrameLayout {

    private final int touchSlop;
    /**
     * Raw coordinates are screen-based, so they stay stable while the view moves; view-relative
     * coordinates would shift with every setX and setY.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public RemovableView(Context context) {
        this(context, null);
    }

    public RemovableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        // Returning true on the move that crosses the slop takes the gesture from the child, which
        // gets ACTION_CANCEL, and later events reach onTouchEvent with dragging already true.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Consuming the down is required to receive the MOVE and UP events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downRawX;
                float dy = ev.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // For example, a start at x 100 and a finger 30px right of its down point puts
                    // the frame at x 130 before clamping.
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A touch that never crossed the slop counts as a tap.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Keeps the whole view inside its parent. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // With a parent 1080 wide and a view 300 wide, x is kept in 0..780; if the view is
            // wider than its parent, the result is 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
