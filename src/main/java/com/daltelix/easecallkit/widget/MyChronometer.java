/*
 * Displays elapsed call time. The text is always recomputed from the clock minus base, and a
 * main-thread Runnable reposts itself each second only while started, updating the text and
 * calling the tick listener. start, stop and getCostSeconds each refresh the text first, so
 * costSeconds matches the clock at that moment.
 */
package com.daltelix.easecallkit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 通话计时：shows the time since base (elapsedRealtime) as mm:ss, or hh:mm:ss from one hour on,
 * and ticks its listener once a second while started.
 */
public class MyChronometer extends TextView {

    public interface OnChronometerTickListener {
        void onChronometerTick(MyChronometer chronometer);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long base;
    private long costSeconds;
    private boolean started;
    private OnChronometerTickListener tickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (started) {
                updateText(SystemClock.elapsedRealtime());
                if (tickListener != null) {
                    tickListener.onChronometerTick(MyChronometer.this);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MyChronometer(Context context) {
        this(context, null);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Base starts at construction time, so the view shows 00:00 until setBase moves it.
        base = SystemClock.elapsedRealtime();
        updateText(base);
    }

    public void setBase(long base) {
        this.base = base;
        updateText(SystemClock.elapsedRealtime());
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.tickListener = listener;
    }

    public void start() {
        started = true;
        // Removing a pending tick first keeps a second start from running two tick chains, which
        // would call the listener twice a second.
        handler.removeCallbacks(tick);
        updateText(SystemClock.elapsedRealtime());
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        // The text is refreshed once while still started, so costSeconds holds the value at the
        // moment of stopping rather than at the last tick.
        if (started) {
            updateText(SystemClock.elapsedRealtime());
        }
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    /** Seconds counted so far; after stop, the seconds at the moment it stopped. */
    public long getCostSeconds() {
        if (started) {
            updateText(SystemClock.elapsedRealtime());
        }
        return costSeconds;
    }

    private void updateText(long now) {
        // Spans below zero (base in the future) clamp to 0. Example: 3725 s gives h=1, m=2, s=5
        // and shows 01:02:05; 125 s shows 02:05.
        costSeconds = Math.max(0, (now - base) / 1000);
        long h = costSeconds / 3600;
        long m = costSeconds % 3600 / 60;
        long s = costSeconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s));
    }
}
