/*
 * Draws the drawable through a matrix built in two steps. applyMatrix first fits the drawable's
 * intrinsic size into the view, centred, then appends the user's zoom matrix, so pinch and drag
 * always act on the fitted picture. The scale detector updates scale and zoom, a drag in
 * onTouchEvent translates zoom, and each of these changes, a new drawable or a size change
 * rebuilds the final matrix. reset clears both scale and zoom.
 */
package com.norviza.clubprogram.utils.pictureselector;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image page of the preview: the picture fits the view, two fingers zoom it (1x to 4x) around
 * their focus, one finger moves a zoomed picture.
 */
public class PinchImageView extends AppCompatImageView {

    /**
     * Upper limit for scale. The lower limit of 1 is set inside onScale.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Holds only the user's pinch and pan on top of the fitted picture; the fit itself is
     * recomputed on each rebuild.
     */
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Running product of the zoom factors applied so far. It lets the clamp and the pan check work
     * without reading values back out of the matrix.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view applies setImageMatrix only under the MATRIX scale type; with any other type
        // the matrix would be ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total. At scale 3.5, a factor of 1.5 gives 5.25, which is clamped
                // to 4, so the step actually applied is 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                // Scaling around the focus keeps the point between the fingers fixed on screen.
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** Back to the fitted picture, for a page that is reused. */
    public void reset() {
        // Clearing both scale and zoom together keeps scale equal to the zoom held in the matrix.
        scale = 1f;
        zoom.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Rebuilds the matrix for the new picture's size. The zoom is kept unless reset is called.
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits after layout; before that, width and height are 0 and applyMatrix does nothing.
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gets every event first, so the detector sees the whole pinch, including the extra
        // pointers.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stores where the finger went down, so the first move is measured from here.
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && scale > 1f && !scaleDetector.isInProgress()) {
            // Pans only with one finger, on a zoomed picture, and not during a pinch, so a pinch
            // does not also drag. The offset is the movement since the previous event.
            zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            applyMatrix();
        }
        // A zoomed picture keeps the gesture; a fitted one lets the pager swipe.
        if (getParent() != null) {
            // While zoomed in or using two fingers, the parent may not take over the gesture. When
            // fitted with one finger, it may take over to swipe.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Always consumes the event, so the later move events keep arriving at this view.
        return true;
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Waits until there is a drawable of known size and a laid-out view, since a zero-size
        // rect cannot be mapped. setImageDrawable and onSizeChanged call this again once both are
        // known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // postConcat applies zoom after the fit, so zoom works in view coordinates, which is where
        // the focus points and finger offsets are measured.
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }
}
