// Stand-in for AndroidPicker's WheelView: the platform NumberPicker showing a list of items (their TextProvider text) and reporting the selected one.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = Collections.emptyList();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : data;
        String[] texts = new String[Math.max(1, this.data.size())];
        texts[0] = "";
        for (int i = 0; i < this.data.size(); i++) {
            Object item = this.data.get(i);
            texts[i] = item instanceof e6.b_2 ? ((e6.b_2) item).provideText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    public void setDefaultPosition(int position) {
        setValue(position);
    }

    /** The selected item, or null when the wheel has no data. */
    public Object getCurrentItem() {
        int position = getValue();
        return position < data.size() ? data.get(position) : null;
    }
}
