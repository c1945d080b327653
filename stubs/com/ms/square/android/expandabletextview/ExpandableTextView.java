// Stand-in for ExpandableTextView (ms-square): a text cut to a few lines that its toggle view expands and collapses; a is the text view.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 8;
    protected TextView a;
    private View toggle;
    private boolean collapsed = true;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The text is the child with id expandable_text (else the first child), the toggle expand_collapse (else the second). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        a = (TextView) child("expandable_text", 0);
        toggle = child("expand_collapse", 1);
        if (toggle != null) {
            toggle.setOnClickListener(this);
        }
        apply();
    }

    private View child(String idName, int index) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return view != null ? view : getChildAt(index);
    }

    /** Sets the text; the collapsed state of the row at position is kept in collapsedStatus (collapsed by default). */
    public void setCollapsibleText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        collapsed = collapsedStatus.get(position, true);
        a.setText(text);
        apply();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }
        apply();
        if (listener != null) {
            listener.onExpandStateChanged(a, !collapsed);
        }
    }

    private void apply() {
        if (a != null) {
            a.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
            a.post(() -> {
                if (toggle != null) {
                    toggle.setVisibility(a.getLineCount() > MAX_COLLAPSED_LINES ? VISIBLE : GONE);
                    toggle.setSelected(!collapsed);
                }
            });
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
