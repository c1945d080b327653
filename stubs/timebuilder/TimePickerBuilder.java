// Stand-in for Android-PickerView: its TimePickerBuilder; build() gives the options a date wheel is set up from.
package timebuilder;

import android.content.Context;

import java.util.Calendar;

import pickerconfig.DatePickerConfig;

public class TimePickerBuilder {
    private final DatePickerConfig config = new DatePickerConfig();

    public TimePickerBuilder(Context context) {
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        config.textColor = color;
        return this;
    }

    /** Look only: the platform wheel colours its other rows itself. */
    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        config.gravity = gravity;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        config.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        config.selectedDate = date;
        return this;
    }

    public TimePickerBuilder setTextSize(int size) {
        config.textSize = size;
        return this;
    }

    public TimePickerBuilder setLineSpacing(float spacing) {
        config.lineSpacing = spacing;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar start, Calendar end) {
        config.startDate = start;
        config.endDate = end;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        config.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        config.labelYear = year;
        config.labelMonth = month;
        config.labelDay = day;
        config.labelHour = hour;
        config.labelMinute = minute;
        config.labelSecond = second;
        return this;
    }

    public TimePickerBuilder setLabelOffsets(int year, int month, int day, int hour, int minute, int second) {
        config.labelOffsetYear = year;
        config.labelOffsetMonth = month;
        config.labelOffsetDay = day;
        config.labelOffsetHour = hour;
        config.labelOffsetMinute = minute;
        config.labelOffsetSecond = second;
        return this;
    }

    /** Look only: the platform wheel draws its divider itself. */
    public TimePickerBuilder setDividerVisible(boolean visible) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        config.dividerColor = color;
        return this;
    }

    /**
     * Returns this builder's own options object, not a picker, so setters called later still
     * change it; the library's build() makes a TimePickerView from its options.
     */
    public DatePickerConfig build() {
        return config;
    }
}
