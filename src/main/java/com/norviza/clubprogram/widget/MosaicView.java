/*
 * Lets the user paint a mosaic over a displayed image with touch strokes. Setting an image keeps a
 * copy shrunk to 20 px wide, and each layout stretches that copy over the rectangle the image
 * fills on screen, which gives coarse blocks. Touch events record strokes as paths. onDraw draws
 * them in an offscreen layer and then draws the block copy with SRC_IN, so blocks appear only
 * where strokes lie. getImageBitmap repeats that composition on a full-size copy of the source, so
 * it needs an image set and a layout done first.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class MosaicView extends AppCompatImageView {

    private Paint paint;
    private ArrayList<Stroke> strokes;
    private RectF bitmapRect;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    private PorterDuffXfermode xfermode;
    /**
     * Set only by getImageBitmap, to the ratio between output size and displayed size. drawMosaic
     * uses it to size its layer.
     */
    private float scale;
    private final float defaultSize = 20f;
    private Stroke currentStroke;

    public MosaicView(Context context) {
        super(context);
        init();
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MosaicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Strokes drawn before an image is set have no mosaic to reveal yet.
        if (strokes.isEmpty() || bitmap == null) {
            return;
        }

        // The layer isolates the composition, so SRC_IN keeps the blocks only where strokes were
        // painted rather than over the image beneath. The clip stops strokes outside the image
        // from staying visible as plain lines.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.clipRect(bitmapRect);
        for (Stroke stroke : strokes) {
            stroke.drawStroke(canvas);
        }

        // The paint is shared with the strokes, so the mode is cleared again before the next
        // stroke is drawn.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bitmap, bitmapRect.left, bitmapRect.top, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null) {
            bitmapRect = getBitmapRect();

            Matrix matrix = new Matrix();
            matrix.setTranslate(bitmapRect.left, bitmapRect.top);
            // Stretches the small bitmap to the displayed size. A 20 px-wide copy shown 1080 px
            // wide is scaled by 54, so each source pixel covers about 54 px. No filtering, so the
            // pixels stay hard-edged blocks.
            matrix.postScale((bitmapRect.right - bitmapRect.left) / bitmap.getWidth(), (bitmapRect.bottom - bitmapRect.top) / bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float newX;
        float newY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                newX = event.getX();
                newY = event.getY();
                currentStroke = new Stroke();
                currentStroke.startAt(newX, newY);
                strokes.add(currentStroke);
                invalidate();
                lastX = newX;
                lastY = newY;
                break;
            case MotionEvent.ACTION_MOVE:
                newX = event.getX();
                newY = event.getY();

                // Moves of 5 px or less on both axes add nothing, but lastX and lastY still
                // advance. The test therefore compares consecutive events only.
                if (Math.abs(newX - lastX) > 5 || Math.abs(newY - lastY) > 5) {
                    // The previous point becomes the curve's control point and the new point its
                    // end.
                    currentStroke.extendTo(lastX, lastY, newX, newY);
                    invalidate();
                }
                lastX = newX;
                lastY = newY;
                break;
            case MotionEvent.ACTION_UP:
                currentStroke.finishStroke();
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        scaleBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Drawable types other than BitmapDrawable leave the shrunk copy as it was.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            scaleBitmap(((BitmapDrawable) drawable).getBitmap());
        }
    }

    private int drawMosaic(Canvas canvas){
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        // The canvas is already scaled, so dividing by scale makes the layer cover the whole
        // output.
        int layer = canvas.saveLayer(0, 0, canvasWidth / scale, canvasHeight / scale, null, Canvas.ALL_SAVE_FLAG);
        canvas.save();
        // Strokes and the block copy are in view coordinates. Shifting by the image rect's corner
        // moves that corner to the output's origin.
        canvas.translate(-bitmapRect.left, -bitmapRect.top);
        for (Stroke stroke : strokes) {
            stroke.drawStroke(canvas);
        }

        paint.setXfermode(xfermode);
        canvas.drawBitmap(bitmap, bitmapRect.left, bitmapRect.top, paint);
        canvas.restore();
        paint.setXfermode(null);
        // The layer is left open, and the caller's restore composites it onto the output bitmap.
        return layer;
    }

    public Bitmap getImageBitmap() {
        Bitmap outputBitmap;

        if (getDrawable() instanceof BitmapDrawable) {
            outputBitmap = ((BitmapDrawable) getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        } else {
            outputBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }

        // For example, a 3000 px source shown 1000 px wide gives scale 3, which maps view pixels
        // onto source pixels.
        scale = (float) outputBitmap.getWidth() / bitmap.getWidth();

        Canvas outputCanvas = new Canvas(outputBitmap);

        outputCanvas.save();

        outputCanvas.scale(scale, scale);
        drawMosaic(outputCanvas);

        outputCanvas.restore();

        return outputBitmap;
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2f);
        paint.setPathEffect(new DiscretePathEffect(0.35f, 40f));

        strokes = new ArrayList<>();
        bitmapRect = new RectF();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    // Shrinks the source to a tiny width; drawing it enlarged later yields the mosaic blocks.
    private void scaleBitmap(Bitmap source){
        int sourceWidth = source.getWidth();
        // A 1080 x 1920 source gives scale 20 / 1080, about 0.0185, and a copy of about 20 x 36
        // px. Filtering is on here, so the shrink is smoothed.
        float scale = defaultSize / sourceWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, source.getHeight(), matrix, true);
        // onLayout enlarges the copy, and an image the size of the last one brings no layout.
        requestLayout();
    }

    private RectF getBitmapRect() {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return new RectF();
        }

        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X] + getPaddingLeft();
        float transY = matrixValues[Matrix.MTRANS_Y] + getPaddingTop();

        int origW = drawable.getIntrinsicWidth();
        int origH = drawable.getIntrinsicHeight();
        int intrinsicWidth = Math.round(origW * scaleX);
        int intrinsicHeight = Math.round(origH * scaleY);

        // Clamping handles offsets and sizes past the view. For example, a 1000 x 500 drawable fit
        // into a 1080 px square view with no padding has scale 1.08 and y offset 270, which gives
        // (0, 270, 1080, 810).
        float left = Math.max(transX, 0);
        float top = Math.max(transY, 0);
        float right = Math.min(left + intrinsicWidth, getWidth());
        float bottom = Math.min(top + intrinsicHeight, getHeight());
        return new RectF(left, top, right, bottom);
    }

    /**
     * This is an inner class, so it draws with the view's shared paint and can invalidate the
     * view.
     */
    public class Stroke {
        Path path = new Path();

        float startX;
        float startY;

        boolean hasCurve;

        Stroke() {

        }

        void drawStroke(Canvas canvas) {
            if (path != null) {
                canvas.drawPath(path, paint);
            }
        }

        void startAt(float x, float y) {
            startX = x;
            startY = y;
            path.moveTo(x, y);
        }

        void extendTo(float preX, float preY, float newX, float newY) {
            hasCurve = true;
            path.quadTo(preX, preY, newX, newY);
        }

        /**
         * A stroke with no curve, as from a tap, gets a 0.1 px line so the round caps draw a dot.
         */
        void finishStroke() {
            if (!hasCurve) {
                path.lineTo(startX, startY + .1f);
                invalidate();
            }
        }
    }
}
