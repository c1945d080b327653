/*
 * A horizontal row of page dots for the emoji panel, one dot per page, with exactly one drawn as
 * selected. addDots builds the dots once, and updateDotCount later hides surplus dots or adds more
 * when the page count of the visible group changes. selectDot and swapSelectedDot move the
 * highlight by index. All dots share two decoded bitmaps, which are recycled on detach and decoded
 * again on the next attach.
 */
package com.norviza.clubprogram.easemob.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import shengyi.chat.app.R;

@SuppressLint("NewApi")
public class EaseEmojiconIndicatorView extends LinearLayout {

    private Context context;		
    private List<ImageView> dotViews;
    /**
     * Given in dp here and turned into pixels once in init, so init must run only once per
     * instance.
     */
    private int dotSize = 12;
    /**
     * Shared by every dot; which dot is selected is known only by which of these two bitmap
     * objects it shows.
     */
    private Bitmap selectedDot;
    private Bitmap unselectedDot;

	public EaseEmojiconIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		this(context, null);
	}

	public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EaseEmojiconIndicatorView(Context context) {
		this(context, null);
	}

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        dotSize = AppUtils.dpToPx(context, dotSize);
        selectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
        unselectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


    /**
     * add the indicator dot views
     * @param pageCount
     */
	public void addDots(int pageCount) {
	    // Each dot sits centred in its own RelativeLayout of dotSize square, and updateDotCount
	    // hides that wrapper along with the dot.
	    dotViews = new ArrayList<>();
	    for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParamsRelative.addRule(RelativeLayout.CENTER_IN_PARENT);

            ImageView dotImage = new ImageView(context);
            // The first dot starts selected, to match the pager's first page.
            if (i == 0) {
                dotImage.setImageBitmap(selectedDot);
                relativeLayout.addView(dotImage, layoutParamsRelative);
            } else {
                dotImage.setImageBitmap(unselectedDot);
                relativeLayout.addView(dotImage, layoutParamsRelative);
            }
            addView(relativeLayout, layoutParams);
            dotViews.add(dotImage);
        }
    }

    /**
     * select one dot
     * @param position
     */
	public void selectDot(int position) {
		// Clears every dot before marking one, so it works whatever was selected before; position
		// must be a valid index into dotViews.
		for (ImageView image : dotViews) {
			image.setImageBitmap(unselectedDot);
		}
		dotViews.get(position).setImageBitmap(selectedDot);
	}

    /**
     * swap the selected dot
     * @param outSelect
     * @param select
     */
	public void swapSelectedDot(int outSelect, int select) {
		// Touches only the two named dots, so the caller must pass the index that is really
		// selected now as outSelect.
		ImageView outImage = dotViews.get(outSelect);
		ImageView inImage = dotViews.get(select);
		outImage.setImageBitmap(unselectedDot);
		inImage.setImageBitmap(selectedDot);
	}


    /**
     * update view when page count changes
     * @param pageCount
     */
	public void updateDotCount(int pageCount) {
	    // Does nothing until addDots has created the list.
	    if (dotViews == null) {
	    	return;
		}
	    // Dots past pageCount are hidden with their wrapper and earlier ones shown again: with 5
	    // dots and pageCount 3, indices 3 and 4 go GONE; with pageCount 7, all 5 show and 2 new
	    // unselected dots are added.
	    for (int i = 0; i < dotViews.size(); i++) {
            if (i >= pageCount) {
                dotViews.get(i).setVisibility(View.GONE);
                ((View)dotViews.get(i).getParent()).setVisibility(View.GONE);
            } else {
                dotViews.get(i).setVisibility(View.VISIBLE);
                ((View)dotViews.get(i).getParent()).setVisibility(View.VISIBLE);
            }
		}
	    if (pageCount > dotViews.size()) {
	        int addCount = pageCount - dotViews.size();
	        for (int i = 0; i < addCount; i++) {
                LinearLayout.LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
                RelativeLayout relativeLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParamsRelative.addRule(RelativeLayout.CENTER_IN_PARENT);

                ImageView dotImage = new ImageView(context);
                dotImage.setImageBitmap(unselectedDot);
                relativeLayout.addView(dotImage, layoutParamsRelative);
                relativeLayout.setVisibility(View.VISIBLE);
                dotImage.setVisibility(View.VISIBLE);
                addView(relativeLayout, layoutParams);
                dotViews.add(dotImage);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps released on an earlier detach are decoded again and given back to the dots.
        Bitmap oldSelected = selectedDot;
        boolean reloaded = false;
        if (selectedDot != null && selectedDot.isRecycled()) {
            selectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
            reloaded = true;
        }
        if (unselectedDot != null && unselectedDot.isRecycled()) {
            unselectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
            reloaded = true;
        }
        // With nothing recycled, or no dots yet, the views already show valid bitmaps.
        if (!reloaded || dotViews == null) {
            return;
        }
        for (ImageView image : dotViews) {
            Drawable drawable = image.getDrawable();
            // A dot counts as selected only if its drawable is a BitmapDrawable holding the very
            // object that was selectedDot; every other dot gets the unselected bitmap.
            boolean selected = drawable instanceof BitmapDrawable
                    && ((BitmapDrawable) drawable).getBitmap() == oldSelected;
            image.setImageBitmap(selected ? selectedDot : unselectedDot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees both shared bitmaps while the dots still point at them;
        // onAttachedToWindow checks isRecycled to decode and reassign them.
        if (selectedDot != null) {
            selectedDot.recycle();
        }
        if (unselectedDot != null) {
            unselectedDot.recycle();
        }
    }
}
