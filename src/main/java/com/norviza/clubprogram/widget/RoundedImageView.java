/*
 * Draws its image clipped to a rounded rectangle whose corner radii come from dimension resources,
 * with one corner or one edge kept smaller depending on shapeType. The attribute constructor reads
 * shapeType from the styleable. onDraw then picks one of three radius arrays, builds a clip path
 * covering the whole view and lets the parent ImageView draw inside it.
 */
package com.norviza.clubprogram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


import shengyi.chat.app.R;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Each array holds eight radii as x,y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners, the order Path.addRoundRect expects. Here top-right gets dimen_2 and
     * the rest dimen_16. Field initializers run after super(), so getResources() is already
     * available.
     */
    private float[] cornerRadiiTopRound = {getResources().getDimension(R.dimen.dimen_16),getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_2),getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_16),getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),getResources().getDimension(R.dimen.dimen_16)};
    /**
     * The small dimen_2 pair sits at top-left and the other three corners use dimen_16; onDraw
     * uses this array when shapeType is 1.
     */
    private float[] cornerRadiiBottomRound = {getResources().getDimension(R.dimen.dimen_2),getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_16),getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16),getResources().getDimension(R.dimen.dimen_16)};
    /**
     * The top corners use dimen_8 and the bottom corners dimen_2; onDraw uses this array for any
     * shapeType other than 0 and 1.
     */
    private float[] cornerRadiiMixed = {getResources().getDimension(R.dimen.dimen_8),getResources().getDimension(R.dimen.dimen_8),
            getResources().getDimension(R.dimen.dimen_8),getResources().getDimension(R.dimen.dimen_8),
            getResources().getDimension(R.dimen.dimen_2),getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_2),getResources().getDimension(R.dimen.dimen_2)};
    //0：右上角小圆角，1：左上角小圆角，其他：底部小圆角
    private int shapeType;

    /**
     * Leaves shapeType at its default of 0, so a view created in code gets the small top-right
     * corner.
     */
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // Reads index 0 of the RoundedImageView styleable, falling back to 0. recycle returns the
        // TypedArray to its pool, so ta must not be used afterwards.
        shapeType = ta.getInteger(0, 0);
        ta.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh path is built on every draw from the current width and height, so it follows
        // size changes; the lint warning about allocating in onDraw is suppressed above.
        Path clipPath = new Path();
        int width = getWidth();
        int height = getHeight();
        if (shapeType == 0) {
            clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadiiTopRound, Path.Direction.CW);
        } else if (shapeType == 1){
            clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadiiBottomRound, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadiiMixed, Path.Direction.CW);
        }
        // save and restore bracket the clip, so only the parent's drawing is clipped and the
        // canvas is back in its prior state for anything drawn afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
