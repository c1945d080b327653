// Stand-in for Android-PickerView's WheelView: the platform NumberPicker showing an adapter's items and reporting the selected index.
package com.norviza.clubprogram.widget.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import adapter.ListWheelAdapter;
import listener.ItemSelectListener;

public class WheelView extends NumberPicker {
    private boolean cyclic = true;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            texts[i] = item instanceof b4.a_2 ? ((b4.a_2) item).getPickerViewText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(ItemSelectListener listener) {
        setOnValueChangedListener((picker, oldIndex, index) -> listener.onItemSelected(index));
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * NumberPicker.setTextColor colors every row, unlike Android-PickerView, which uses this color
     * for the centre item only.
     */
    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    /** The platform wheel draws its other rows and its divider itself: look only, kept as it is. */
    public void setTextColorOut(int color) {
    }

    /**
     * This stub ignores the color and keeps the platform divider, whereas Android-PickerView's
     * WheelView draws its divider in the given color.
     */
    public void setDividerColor(int color) {
    }
}
