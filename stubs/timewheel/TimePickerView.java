// Stand-in for Android-PickerView: its WheelTime, six wheels (year..second) in a layout, kept inside a date range.
package timewheel;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.norviza.clubprogram.widget.wheelview.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import adapter.ListWheelAdapter;

public class TimePickerView {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final int[] lows = new int[6];
    private String[] labels = {"", "", "", "", "", ""};
    private final Calendar selected = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private int minYear = 1900;
    private int maxYear = 2100;
    private Runnable onChanged;

    public TimePickerView(LinearLayout layout, boolean[] type, int gravity, int textSize) {
        for (int i = 0; i < 6; i++) {
            final int index = i;
            WheelView wheel = new WheelView(layout.getContext());
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    layout.getResources().getDisplayMetrics()));
            wheel.setOnItemSelectedListener(position -> onWheelSelected(index, position));
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        selected.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    /** Runs after the user moves a wheel. */
    public void setOnReady(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public void setMinYear(int year) {
        minYear = year;
        refresh();
    }

    public void setMaxYear(int year) {
        maxYear = year;
        refresh();
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        start = startDate;
        end = endDate;
        refresh();
    }

    /** month is zero-based, as in Calendar. */
    public void setSelectedTime(int year, int month, int day, int hour, int minute, int second) {
        selected.set(year, month, 1, hour, minute, second);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    /**
     * Pads each field through dateFormat, e.g. 2024-03-05 09:07:00, while the library's wheel
     * joins its numbers unpadded, as 2024-3-5 9:7:0.
     */
    public String getSelectedTime() {
        return dateFormat.format(selected.getTime());
    }

    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        labels = new String[]{year, month, day, hour, minute, second};
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(color);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(color);
        }
    }

    /** Look only (label offsets, label placement, spacing, rows shown, divider): the platform wheel lays itself out. */
    public void setRangeValues(int year, int month, int day, int hour, int minute, int second) {
    }

    public void setLabelVisible(boolean visible) {
    }

    public void setItemSpacing(int spacing) {
    }

    public void setLineSpacing(float spacing) {
    }

    public void setItemsVisible(int count) {
    }

    public void setDividerWidth(int width) {
    }

    public void setCenterOffset(int offset) {
    }

    private void onWheelSelected(int index, int position) {
        int value = lows[index] + position;
        if (FIELDS[index] == Calendar.YEAR || FIELDS[index] == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[index], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[index], value);
        }
        refresh();
        if (onChanged != null) {
            onChanged.run();
        }
    }

    /** Clamps the selection into the range and fills each wheel with the values allowed around it. */
    private void refresh() {
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int low = selected.getActualMinimum(field);
            int high = selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                low = minYear;
                high = maxYear;
            }
            if (atStart) {
                low = Math.max(low, start.get(field));
                atStart = selected.get(field) == start.get(field);
            }
            if (atEnd) {
                high = Math.min(high, end.get(field));
                atEnd = selected.get(field) == end.get(field);
            }
            List<String> texts = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                // The label is appended to every item's text, so month index 2 with label "m"
                // reads "3m"; by default the library's wheel draws the label once, beside the
                // centre row.
                texts.add((field == Calendar.MONTH ? v + 1 : v) + labels[i]);
            }
            lows[i] = low;
            wheels[i].setAdapter(new ListWheelAdapter<>(texts));
            wheels[i].setInitPosition(selected.get(field) - low);
        }
    }
}
