/*
 * Vertical index strip that draws a list of letters stacked top to bottom and reports which letter
 * the finger is over. setLetterIndexList supplies the letters and triggers a re-measure. onMeasure
 * sizes the view from the letters' text bounds, onDraw spreads them evenly over the actual height,
 * and dispatchTouchEvent maps the touch y coordinate to an index, notifying the listener and an
 * optional hint TextView when the index changes. selectedIndex links touch handling to drawing for
 * the highlight and returns to -1 when the touch ends.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import shengyi.chat.app.R;

public class SideBar extends View {

    /**
     * Both paddings stay 0 when the view is built without attributes, because initAttributes reads
     * them only from a non-null AttributeSet.
     */
    private float verticalPadding;
    private float horizontalPadding;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Empty until setLetterIndexList is called; until then measurement gives a zero size and
     * onDraw returns early.
     */
    private String[] letters = new String[0];
    private int textColor = Color.parseColor("#66FFFFFF");

    private Rect textBounds = new Rect();
    private OnTouchingLetterChangedListener touchListener;
    /**
     * -1 means no letter is selected; any other value is an index into letters that onDraw
     * highlights.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;

    public SideBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_15));
        if(null != attrs){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SideBar);
            // Index 0 of the SideBar styleable gives the horizontal padding and index 1 the
            // vertical one, each defaulting to 4 pixels when the attribute is absent.
            horizontalPadding = typedArray.getDimensionPixelSize(0, 4);
            verticalPadding = typedArray.getDimensionPixelSize(1, 4);
            typedArray.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = touchListener;
        // Maps y proportionally onto the letters. With height 520 and 26 letters, y = 130 gives
        // 130 / 520 * 26 = 6.5, truncated to index 6. A y at or below the bottom edge yields an
        // index of at least the length, which the range check below rejects.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release sets a fully transparent background and drops the highlight; the hint
                // view is hidden but keeps its last text.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;

            default:
                // The listener fires only when the index changes, so moving within one letter's
                // band sends one callback rather than one per move event.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[c]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event, including the down event, keeps the rest of the gesture
        // dispatched to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(letters.length == 0){
            return;
        }
        final int height = getHeight();
        final int width = getWidth();
        // Integer division: with height 500 and 26 letters each band is 19 pixels, so 6 pixels
        // below the last letter stay empty.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            // The paint is reset on each pass so the highlight colour and bold text apply only to
            // selectedIndex.
            paint.setColor(textColor);
            paint.setFakeBoldText(false);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#B8B8B8"));
                paint.setFakeBoldText(true);
            }
            float xPos = width/2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of band i, so letter 0 is drawn at y = singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.setColor(textColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width becomes the widest letter plus horizontalPadding, and height the sum over letters
        // of each height plus verticalPadding. Both are forced with EXACTLY, ignoring the parent's
        // measure specs.
        int w = 0;
        int h = 0;
        for (String letter : letters) {
            paint.getTextBounds(letter, 0, letter.length(), textBounds);
            int width = (int) (textBounds.width() + horizontalPadding);
            if (width > w) {
                w = width;
            }
            h += (verticalPadding + textBounds.height());
        }
        w = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        h = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
    }

    public void setLetterIndexList(String[] letters) {
        this.letters = letters;
        // The array is stored by reference and selectedIndex is left as is; requestLayout makes
        // onMeasure size the view for the new letters.
        requestLayout();
    }

    public void setOnTouchingLetterChangedListener(SideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.touchListener = onTouchingLetterChangedListener;
    }

    /**
     * Optional. When set, it shows the letter under the finger during a touch and is hidden on
     * release.
     */
    public void setTextView(TextView textView) {
        this.hintView = textView;
    }
}
