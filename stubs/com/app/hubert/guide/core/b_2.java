// Stand-in for NewbieGuide: its Controller (obfuscated core.b_2): m = show, k = remove. Lays the guide pages over the activity one by one.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class b_2 {
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final r1.b_2 listener;
    private final List<s1.a_2> pages;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int current;

    public b_2(Activity activity, String label, boolean alwaysShow, r1.b_2 listener, List<s1.a_2> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.listener = listener;
        this.pages = pages;
        this.prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
    }

    /** Shows the first page; without alwaysShow a label is shown once only. */
    public void m() {
        if (overlay != null || pages.isEmpty() || (!alwaysShow && prefs.getBoolean(label, false))) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xb2000000);
        overlay.setClickable(true);
        overlay.setOnTouchListener(this::onTouch);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        showPage();
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Removes the guide. */
    public void k() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (listener != null) {
            listener.b(this);
        }
    }

    private void showPage() {
        // This stub only inflates the page's layout over a flat dimmed background, while
        // NewbieGuide also cuts the highlighted views' areas out of that background so they show
        // through.
        overlay.removeAllViews();
        s1.a_2 page = pages.get(current);
        if (page.getLayoutRes() != 0) {
            LayoutInflater.from(activity).inflate(page.getLayoutRes(), overlay, true);
        }
    }

    /** A tap on a highlighted view calls its listener; a tap elsewhere goes to the next page or closes the guide. */
    private boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        s1.a_2 page = pages.get(current);
        for (int i = 0; i < page.getHighlights().size(); i++) {
            Rect rect = new Rect();
            View view = page.getHighlights().get(i);
            View.OnClickListener click = page.getHighlightClickListener(i);
            if (click != null && view.getGlobalVisibleRect(rect) && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                click.onClick(view);
                return true;
            }
        }
        if (++current < pages.size()) {
            showPage();
        } else {
            k();
        }
        return true;
    }
}
