// Stand-in for AndroidPicker's BaseWheelLayout: inflates i() (provideLayoutRes), runs h (onInit) and g (onAttributeSet), and passes its wheels' (j) scroll states to b and selections to d.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout {

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, i(), this);
        h(context);
        g(context, attrs);
        for (WheelView wheel : j()) {
            wheel.setOnScrollListener((picker, state) -> b(wheel, state));
            wheel.setOnValueChangedListener((picker, oldPosition, position) -> d(wheel, position));
        }
    }

    protected abstract int i();

    protected void h(@NonNull Context context) {
    }

    protected void g(@NonNull Context context, @Nullable AttributeSet attrs) {
    }

    protected abstract List<WheelView> j();

    /** Scroll state of a wheel: 0 idle, 1 touch scroll, 2 fling. */
    public void b(WheelView wheelView, int state) {
    }

    public void d(WheelView wheelView, int position) {
    }
}
