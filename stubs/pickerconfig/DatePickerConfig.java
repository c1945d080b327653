// Stand-in for Android-PickerView: its PickerOptions for a date picker, filled by TimePickerBuilder.
package pickerconfig;

import android.view.Gravity;

import java.util.Calendar;

public class DatePickerConfig {
    /** Wheels shown: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public int gravity = Gravity.CENTER;
    public int textSize = 18;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar selectedDate;
    public int minYear;
    public int maxYear;
    public String labelYear = "";
    public String labelMonth = "";
    public String labelDay = "";
    public String labelHour = "";
    public String labelMinute = "";
    public String labelSecond = "";
    public int labelOffsetYear;
    public int labelOffsetMonth;
    public int labelOffsetDay;
    public int labelOffsetHour;
    public int labelOffsetMinute;
    public int labelOffsetSecond;
    public boolean cyclic;
    public boolean labelVisible = true;
    public int dividerColor = 0xFFd5d5d5;
    public int itemSpacing;
    public float lineSpacing = 1.6f;
    public int itemsVisible = 9;
    public int textColor = 0xFF2a2a2a;
    public int dividerWidth;
    public int centerOffset;
}
