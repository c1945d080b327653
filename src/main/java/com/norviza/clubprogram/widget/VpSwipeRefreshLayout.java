/*
 * Keeps pull-to-refresh from taking gestures that belong to children, such as a horizontal pager.
 * Once a gesture turns mainly horizontal or moves upward, this layout stops intercepting it.
 * ACTION_DOWN records the start point, and each later move is measured against it. Once released,
 * the gesture stays with the children until up or cancel resets the flag.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * ViewPager与SwipeRefreshLayout嵌套
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    private float downY;
    /**
     * True once the current gesture has been left to the children for the rest of its duration.
     */
    private boolean intercepted;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                intercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (intercepted) {
                    return false;
                }
                float currentY = ev.getY();
                float currentX = ev.getX();
                float deltaX = Math.abs(currentX - downX);
                float deltaY = Math.abs(currentY - downY);
                // Example: with a slop of 24, moving 30 sideways and 10 down releases the gesture.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    intercepted = true;
                    return false;
                }
                // Upward movement cannot be a pull-down refresh, so the gesture is released.
                if (currentY - downY < 0) {
                    intercepted = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                intercepted = false;
                break;

            default:
                break;
        }
        // Otherwise SwipeRefreshLayout's own logic decides whether to start a refresh drag.
        return super.onInterceptTouchEvent(ev);
    }
}
