/*
 * Shows a full-width bottom dialog with date wheels whose range runs from 50 years before now to
 * 18 years before now, and reports the confirmed choice as a Date. onCreateView builds the range
 * and a DatePickerConfig. setupPicker then creates the TimePickerView inside the layout's
 * time_picker container, validates and applies the range, moves the selected date into it,
 * positions the wheels and applies the styling. The confirm button parses the wheel's text with
 * TimePickerView.dateFormat and passes the Date to the DateSelectListener, and both buttons close
 * the dialog.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import shengyi.chat.app.R;

import pickerconfig.DatePickerConfig;
import timebuilder.TimePickerBuilder;
import timewheel.TimePickerView;

public class EditChooseDateDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private DateSelectListener listener;
    /**
     * Initial wheel date; when it is null at view creation it becomes the end of the range.
     */
    private Calendar defaultDate;
    private TimePickerView wheelView;
    /**
     * Built in onCreateView and read by every setup helper, which also writes its selectedDate, so
     * it must exist before setupPicker runs.
     */
    private DatePickerConfig pickerConfig;
    /**
     * Passed as the first flag of the picker type array, next to the month and day flags.
     */
    private boolean showYear = true;
    /**
     * Offsets subtracted from the current year for the two range ends; if the end offset exceeds
     * the start offset, the end falls before the start and setupPicker throws.
     */
    private int endYearsAgo=18;
    private int startYearsAgo=50;

    private static void noOp() { }

    /**
     * Hands the configured bounds to the wheel, then pulls the selected date inside them; every
     * branch of setupPicker that does not throw ends here.
     */
    private void applyDateRange() {
        wheelView.setRange(pickerConfig.startDate, pickerConfig.endDate);
        normalizeSelectedDate();
    }

    /**
     * Called only when both year limits are nonzero and ordered.
     */
    private void applyItemLimits() {
        wheelView.setMinYear(pickerConfig.minYear);
        wheelView.setMaxYear(pickerConfig.maxYear);
    }

    /**
     * With both bounds set, a missing or out-of-range selection becomes the start date; the bounds
     * count as inside the range. With only a start or only an end bound, the selection is always
     * replaced by that bound, and with neither it is left alone. The assignment shares the bound's
     * Calendar object. For example, a selection 10 years ago under a range of 50 to 18 years ago
     * lies after the end, so it moves to the start, 50 years ago.
     */
    private void normalizeSelectedDate() {
        if (pickerConfig.startDate != null && pickerConfig.endDate != null) {
            if (pickerConfig.selectedDate == null ||
                    (pickerConfig.selectedDate.getTimeInMillis() < pickerConfig.startDate.getTimeInMillis() ||
                            pickerConfig.selectedDate.getTimeInMillis() > pickerConfig.endDate.getTimeInMillis())) {
                pickerConfig.selectedDate = pickerConfig.startDate;
            }
        } else if (pickerConfig.startDate != null) {
            pickerConfig.selectedDate = pickerConfig.startDate;
        } else if (pickerConfig.endDate != null) {
            pickerConfig.selectedDate = pickerConfig.endDate;
        }
    }

    private void setPickerToSelectedDate() {
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int min = 0;
        int sec = 0;
        Calendar selected = Calendar.getInstance();
        // Without a selected date the wheels show the current moment. Calendar.MONTH is
        // zero-based, so January is passed as 0.
        if (pickerConfig.selectedDate == null) {
            selected.setTimeInMillis(System.currentTimeMillis());
            year = selected.get(Calendar.YEAR);
            month = selected.get(Calendar.MONTH);
            day = selected.get(Calendar.DAY_OF_MONTH);
            hour = selected.get(Calendar.HOUR_OF_DAY);
            min = selected.get(Calendar.MINUTE);
            sec = selected.get(Calendar.SECOND);
        } else {
            year = pickerConfig.selectedDate.get(Calendar.YEAR);
            month = pickerConfig.selectedDate.get(Calendar.MONTH);
            day = pickerConfig.selectedDate.get(Calendar.DAY_OF_MONTH);
            hour = pickerConfig.selectedDate.get(Calendar.HOUR_OF_DAY);
            min = pickerConfig.selectedDate.get(Calendar.MINUTE);
            sec = pickerConfig.selectedDate.get(Calendar.SECOND);
        }
        wheelView.setSelectedTime(year, month, day, hour, min, sec);
    }

    private void setupPicker(LinearLayout timePickerView) {
        LinearLayout llContent = timePickerView;
        wheelView = new TimePickerView(llContent, pickerConfig.type, pickerConfig.gravity, pickerConfig.textSize);
        wheelView.setOnReady(() -> noOp());
        // Year limits reach the wheel only when both are set and min does not exceed max.
        if (pickerConfig.minYear != 0 && pickerConfig.maxYear != 0 && pickerConfig.minYear <= pickerConfig.maxYear) {
            applyItemLimits();
        }
        // Reversed bounds throw, a lone start before year 1900 throws, and a lone end after year
        // 2100 throws.
        if (pickerConfig.startDate != null && pickerConfig.endDate != null) {
            // determine whether the start instant is later than the end
            if (pickerConfig.startDate.getTimeInMillis() > pickerConfig.endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                applyDateRange();
            }
        } else if (pickerConfig.startDate != null) {
            if (pickerConfig.startDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            }
            applyDateRange();
        } else if (pickerConfig.endDate != null) {
            if (pickerConfig.endDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            }
            applyDateRange();
        } else {
            applyDateRange();
        }
        // Must follow applyDateRange so the wheels are positioned on the normalized date.
        setPickerToSelectedDate();
        wheelView.setLabels(pickerConfig.labelYear, pickerConfig.labelMonth, pickerConfig.labelDay, pickerConfig.labelHour, pickerConfig.labelMinute, pickerConfig.labelSecond);
        wheelView.setRangeValues(pickerConfig.labelOffsetYear, pickerConfig.labelOffsetMonth, pickerConfig.labelOffsetDay, pickerConfig.labelOffsetHour, pickerConfig.labelOffsetMinute, pickerConfig.labelOffsetSecond);
        wheelView.setCyclic(pickerConfig.cyclic);
        wheelView.setLabelVisible(pickerConfig.labelVisible);
        wheelView.setDividerColor(pickerConfig.dividerColor);
        wheelView.setItemSpacing(pickerConfig.itemSpacing);
        wheelView.setLineSpacing(pickerConfig.lineSpacing);
        wheelView.setItemsVisible(pickerConfig.itemsVisible);
        wheelView.setTextColor(pickerConfig.textColor);
        wheelView.setDividerWidth(pickerConfig.dividerWidth);
        wheelView.setCenterOffset(pickerConfig.centerOffset);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            try {
                // A ParseException skips the listener, but the dialog still closes.
                Date date = TimePickerView.dateFormat.parse(wheelView.getSelectedTime());
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Runs for any click, so cancel closes the dialog without calling the listener.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_date_choose,null);
        final Calendar startDate = Calendar.getInstance();
        // If today is in year Y, start is the same moment in Y-50 and end is in Y-18. A February
        // 29 becomes March 1 under Calendar's default lenient handling, since neither target year
        // is a leap year.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - startYearsAgo);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - endYearsAgo);
        if (defaultDate == null) {
            defaultDate = endDate;
        }
        pickerConfig = new TimePickerBuilder(getContext())
                .setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.parseColor("#66ffffff"))
                .setGravity(0).setCyclic(true).setDate(defaultDate)
                .setTextSize(16)
                .setLineSpacing(3f)
                .setRangeDate(startDate, endDate)
                .setType(new boolean[]{showYear,true,true,false,false,false})
                .setLabel("", "", "", "时", "分", "秒")
                .setLabelOffsets(0,0,0,40,0,-40)
                .setDividerVisible(false)
                .setDividerColor(Color.parseColor("#66000000"))
                .build();
        setupPicker((LinearLayout) view.findViewById(R.id.time_picker));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Full screen width at the bottom with a transparent background, sliding with the
        // BottomDialog animation.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        // Both buttons share onClick, which branches on the view id.
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Receives the confirmed date; it is not called on cancel or on a parse failure.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }
}
