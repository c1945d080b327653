/*
 * Restricts the expandable text view so that only clicks on the expand_collapse view toggle it. It
 * also exposes field a as a TextView, so callers can read it or turn on link taps.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import shengyi.chat.app.R;

public class MyColTextView extends ExpandableTextView {

    public MyColTextView(Context context) {
        super(context);
    }

    public MyColTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTv() {
        return a;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.expand_collapse) {
            super.onClick(v);
        }
    }

    public void enableLinks() {
        // Clickable spans in its text then react to taps.
        a.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
